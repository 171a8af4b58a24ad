/*
 * Builds one row view per Duas entry in list, fills four text fields and colours a heart, and
 * sends heart taps to the Callback by position. The list is held by reference, so the caller
 * changes the rows by editing that list and then telling the adapter its data changed. The
 * ListView recycles rows, so getView sets every field, colour and listener on each call.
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
import com.galvenia.takbeer.model.Duas;

import java.util.ArrayList;

/**
 * The duas of one category or favourite: Arabic, translation, reference and count. The heart shows
 * is_fav and a tap on it goes to onItemClick. Both categories ("Dua", "Fav") show the same row.
 */
public class DuaDetailListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Duas> list;
    private Callback callback;

    public DuaDetailListAdapter(Context context, ArrayList<Duas> list, Callback callback, String category) {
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
        // Returns the Integer position, not the Duas at that position; a caller that needs the
        // model must index the list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        // A recycled row arrives as v still holding the last row's text, colour and listener; only
        // a brand-new row is inflated here.
        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflate.inflate(R.layout.item_dua_detail, null);
        }

        Duas model = list.get(position);

        TextView txtArabic = v.findViewById(R.id.txtArabic);
        TextView txtTranslation = v.findViewById(R.id.txtTranslation);
        TextView txtRef = v.findViewById(R.id.txtRef);
        TextView txtCount = v.findViewById(R.id.txtCount);
        TextView txtFav = v.findViewById(R.id.txtFav);

        txtArabic.setText(model.getArabicName());
        txtTranslation.setText(model.getEngTranslation());
        txtRef.setText(model.getRef());
        txtCount.setText(model.getCount());
        // is_fav is "1" for a favourite
        txtFav.setTextColor(context.getResources().getColor(
                "1".equals(model.getIs_fav()) ? R.color.colorAccent : R.color.grey));

        // A new listener on each call replaces the one left from the view's previous row, so a tap
        // reports this position: a row view reused from position 7 for position 2 sends 2.
        txtFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClick(position);
            }
        });

        return v;
    }
}
