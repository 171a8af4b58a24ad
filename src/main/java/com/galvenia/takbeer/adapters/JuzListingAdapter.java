/*
 * Lists juz rows and, on a tap, starts one of two activities depending on a boolean preference.
 * The preference is read at tap time, so a change of reading mode takes effect on the next tap
 * without rebuilding the list. The image path passes only the page number, while the text path
 * passes the juz number and a start ayah.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.activities.QuranDetailActivity;
import com.galvenia.takbeer.activities.QuranImageActivity;
import com.galvenia.takbeer.model.Surah;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import java.util.ArrayList;

/**
 * Juz rows, carried in the Surah model (surahId is the juz number). A tap opens the juz's first
 * page in image mode, or its ayahs from the top in text mode, per "quraan_read_image".
 */
public class JuzListingAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Surah> list;
    private SharedPrefUtils prefUtils;

    public JuzListingAdapter(Context context, ArrayList<Surah> list) {
        this.context = context;
        this.list = list;
        // One SharedPrefUtils is built per adapter and reused for every click.
        prefUtils = new SharedPrefUtils(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflate.inflate(R.layout.item_juz, null);
        }

        // Final so the listener below captures this row's Surah; a recycled view gets a new model
        // and a new listener on each call.
        final Surah model = list.get(position);

        TextView txtJuzNo = v.findViewById(R.id.txtJuzNo);
        TextView txtArabicName = v.findViewById(R.id.txtArabicName);
        TextView txtEngName = v.findViewById(R.id.txtEngName);

        // String.valueOf turns the juz number into text, so setText shows the number rather than
        // treating an int as a resource id.
        txtJuzNo.setText(String.valueOf(model.getSurahId()));
        txtArabicName.setText(model.getSurahNameArabic());
        txtEngName.setText(model.getSurahNameEng());

        // Set on every call so a recycled row opens the juz it now shows, not the one it showed
        // before.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (prefUtils.getBool("quraan_read_image")) {
                    Intent in = new Intent(context, QuranImageActivity.class);
                    in.putExtra("pageNum", model.getPageNum());
                    in.putExtra("from", "Juzz");
                    context.startActivity(in);
                } else {
                    Intent intent = new Intent(context, QuranDetailActivity.class);
                    intent.putExtra("juzNum", model.getSurahId());
                    // ayahNum goes as a String, as QuranDetailActivity reads it
                    intent.putExtra("ayahNum", "0");
                    context.startActivity(intent);
                }
            }
        });

        return v;
    }
}
