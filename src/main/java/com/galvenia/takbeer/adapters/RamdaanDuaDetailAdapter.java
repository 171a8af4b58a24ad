/*
 * List adapter that shows Duas rows for reading only: each call fills five text views from the
 * entry at the given position and sets no listeners.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.model.Duas;

import java.util.ArrayList;

/**
 * The duas of one prayer's goal: title, Arabic, meaning, count and detail.
 */
public class RamdaanDuaDetailAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Duas> list;

    public RamdaanDuaDetailAdapter(Context context, ArrayList<Duas> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer position, not the Duas.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // Only a new row is inflated; reuse works because all five fields are overwritten below.
        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflate.inflate(R.layout.item_ramdaan_dua, null);
        }

        // list is read on each call, so edits to it show after the adapter is told its data
        // changed.
        Duas model = list.get(position);

        TextView txtTitle = v.findViewById(R.id.txtTitle);
        TextView txtArabic = v.findViewById(R.id.txtArabic);
        TextView txtMeaning = v.findViewById(R.id.txtMeaning);
        TextView txtCount = v.findViewById(R.id.txtCount);
        TextView txtDetail = v.findViewById(R.id.txtDetail);

        txtTitle.setText(model.getTitle());
        txtArabic.setText(model.getArabicName());
        txtMeaning.setText(model.getEngTranslation());
        // Any null field, such as a missing detail, shows as empty text, because TextView treats
        // null as empty.
        txtCount.setText(model.getCount());
        txtDetail.setText(model.getDetail());

        return v;
    }
}
