/*
 * Pages through the names held in NamesOfAllahActivity.list, starting at the index passed as the
 * "position" argument. A ViewPager shows each name, and showPosition tracks the current page so
 * the previous and next buttons step on from wherever a swipe stopped. The Tasbeeh button starts a
 * counter for the current name when its count is non-zero, and Cancel empties the back stack to
 * close the view.
 */
package com.galvenia.takbeer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.activities.NamesOfAllahActivity;
import com.galvenia.takbeer.activities.TasbeehActivity;
import com.galvenia.takbeer.adapters.NamesOfAllahPagerAdapter;

public class NamesOfAllahFragment extends Fragment {

    private int showPosition;
    /**
     * Static, so the direction of the last step, -1 for previous or 1 for next, is shared across
     * instances and outlives this fragment.
     */
    public static int click = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.names_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // The argument is a string; a missing or non-numeric value makes parseInt throw, so it has
        // to be supplied every time.
        showPosition = Integer.parseInt(getArguments().getString("position", null));

        final Button btnPre = view.findViewById(R.id.btnPre);
        Button btnNext = view.findViewById(R.id.btnNext);
        TextView btnCancel = view.findViewById(R.id.btnCancel);
        TextView btnTaspeeh = view.findViewById(R.id.btnTasbeeh);
        RelativeLayout namesView = view.findViewById(R.id.container);

        final ViewPager viewPager = view.findViewById(R.id.namesOfAllahPager);

        viewPager.setAdapter(new NamesOfAllahPagerAdapter(getActivity(), NamesOfAllahActivity.list));
        viewPager.setCurrentItem(showPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Reading the pager here keeps showPosition in step with swipes, not just with
                // button presses.
                showPosition = viewPager.getCurrentItem();
                System.out.println("int " + i + showPosition);
            }
        });
        btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard keeps the index at 0 or above; on the first name the button does
                // nothing.
                if (showPosition > 0) {
                    click = -1;
                    --showPosition;
                    viewPager.setCurrentItem(showPosition);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops at the last index, size - 1; with 10 names the button goes no further than
                // index 9.
                if (showPosition < NamesOfAllahActivity.list.size() - 1) {
                    click = 1;
                    ++showPosition;
                    viewPager.setCurrentItem(showPosition);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                // popBackStack only enqueues a pop, so the count stays fixed during the loop and
                // one pop is queued per entry, which clears the whole stack.
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
            }
        });
        // Swallows taps so they don't reach the views behind the dialog
        namesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btnTaspeeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TasbeehActivity.class);
                intent.putExtra("duaName", NamesOfAllahActivity.list.get(showPosition).getArabicName());
                intent.putExtra("duaMeaning", NamesOfAllahActivity.list.get(showPosition).getEngMeaning());
                intent.putExtra("count", NamesOfAllahActivity.list.get(showPosition).getCount());
                // The count is stored as a string; a count of "0" leaves the button inert, while a
                // count such as "33" opens the counter and passes the count along.
                if (Integer.parseInt(NamesOfAllahActivity.list.get(showPosition).getCount()) != 0)
                    startActivity(intent);
            }
        });
    }
}
