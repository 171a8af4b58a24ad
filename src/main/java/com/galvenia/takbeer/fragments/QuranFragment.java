/*
 * Shows either a surah list or a juz list inside quranFragmentContainer and switches between them
 * with two buttons. When the view is created, a SurahFragment is loaded. Each button tap swaps in
 * a new child fragment only if that tab is not already showing, then recolours both buttons so the
 * active one uses mainFontColor. The flag field tracks the showing tab across taps, and every swap
 * goes through the activity's fragment manager onto the back stack.
 */
package com.galvenia.takbeer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvenia.takbeer.R;

public class QuranFragment extends Fragment implements View.OnClickListener{

      /**
       * Current tab: 1 for surah, 2 for juz. It starts at 1 because onViewCreated always loads the
       * surah list first.
       */
      int flag=1;
    TextView btnSurah,btnJuz;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.quran_fragment,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        btnSurah=view.findViewById(R.id.btnSurah);
        btnJuz=view.findViewById(R.id.btnJuz);

        SurahFragment surahFragment=new SurahFragment();
        // Adding to the back stack means a back press first undoes this replace before it leaves
        // the screen.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.quranFragmentContainer,surahFragment).addToBackStack(null).commit();

        btnSurah.setOnClickListener(this);
        btnJuz.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

            switch (v.getId()){
                case R.id.btnJuz:
                    // A repeat tap on the active tab skips the transaction, so no duplicate
                    // entries pile up on the back stack. For example, with flag at 2 a second Juz
                    // tap only reapplies the colours.
                    if(flag!=2){
                        flag=2;
                        JuzFragment juzFragment=new JuzFragment();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.quranFragmentContainer,juzFragment).addToBackStack(null).commit();
                    }
                    // Colours are applied even when no swap happened.
                    btnSurah.setTextColor(getResources().getColor(R.color.ramdanTextColor));
                    btnJuz.setTextColor(getResources().getColor(R.color.mainFontColor));

                    break;

                case R.id.btnSurah:
                    if(flag!=1){
                        flag=1;
                        SurahFragment surahFragment=new SurahFragment();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.quranFragmentContainer,surahFragment).addToBackStack(null).commit();
                    }
                    btnSurah.setTextColor(getResources().getColor(R.color.mainFontColor));
                    btnJuz.setTextColor(getResources().getColor(R.color.ramdanTextColor));
                    break;
            }
    }
}
