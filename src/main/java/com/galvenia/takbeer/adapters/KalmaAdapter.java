/*
 * List adapter for Kalma rows. It fills four text views per row and reports row taps to the
 * Callback by position, leaving what a tap does to the caller.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenia.takbeer.Interfaces.Callback;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.model.Kalma;

import java.util.ArrayList;

/**
 * One row per kalma with its number and titles. A row tap goes to onListClick.
 */
public class KalmaAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Kalma> list;
    private Callback callback;

    public KalmaAdapter(Context context, ArrayList<Kalma> list, Callback callback) {
        this.context = context;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the Integer position, not the Kalma.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        // Only a new row is inflated; a recycled one keeps its old text and listener until the
        // lines below overwrite them.
        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflate.inflate(R.layout.item_kalma, null);
        }

        Kalma model = list.get(position);

        TextView txtNo = v.findViewById(R.id.txtNo);
        TextView txtTitleArabic = v.findViewById(R.id.txtTitleArabic);
        TextView txtTitleEnglish = v.findViewById(R.id.txtTitleEnglish);
        TextView txtTitleEnglishTrans = v.findViewById(R.id.txtTitleEnglishTrans);

        // String.valueOf makes the id into text, so setText shows the number instead of reading an
        // int as a resource id; id 3 shows "3".
        txtNo.setText(String.valueOf(model.getId()));
        txtTitleArabic.setText(model.getTitleArabic());
        txtTitleEnglish.setText(model.getTitleEnglish());
        txtTitleEnglishTrans.setText(model.getTitleEnglishTrans());

        // Set again on every call so the tap reports the row's current position, not the one the
        // recycled view last showed.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onListClick(position);
            }
        });

        return v;
    }
}
