/*
 * Renders Duas rows for one of three list kinds, fixed by type at construction, and sends row and
 * heart taps to the Callback by position. All five text views are filled on each call, whether
 * shown or not. Visibility is also set on all five each time, so a recycled view never keeps the
 * layout of a different kind.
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
 * Rows for three lists, picked by type: "Dua" shows category names, "Fav" the favourite duas with
 * a heart, "Tasbeeh" the Arabic, meaning and count. A row tap goes to onListClick and a heart tap
 * to onItemClick.
 */
public class DuaListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Duas> list;
    private Callback callback;
    private String type;

    public DuaListAdapter(Context context, ArrayList<Duas> list, Callback callback, String type) {
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.type = type;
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
            v = inflate.inflate(R.layout.item_dua_list, null);
        }

        Duas model = list.get(position);

        TextView txtTitle = v.findViewById(R.id.txtTitle);
        TextView txtArabic = v.findViewById(R.id.txtArabic);
        TextView txtMeaning = v.findViewById(R.id.txtMeaning);
        TextView txtCount = v.findViewById(R.id.txtCount);
        TextView txtFav = v.findViewById(R.id.txtFav);

        // The match is case-insensitive; any other value, such as "Dua", leaves both flags false,
        // so only the title shows.
        boolean tasbeeh = type.equalsIgnoreCase("Tasbeeh");
        boolean fav = type.equalsIgnoreCase("Fav");

        txtTitle.setVisibility(tasbeeh ? View.GONE : View.VISIBLE);
        // Worked case: for "Fav" the title, Arabic and heart show while meaning and count hide;
        // for "Tasbeeh" the Arabic, meaning and count show while the title and heart hide.
        txtArabic.setVisibility(tasbeeh || fav ? View.VISIBLE : View.GONE);
        txtMeaning.setVisibility(tasbeeh ? View.VISIBLE : View.GONE);
        txtCount.setVisibility(tasbeeh ? View.VISIBLE : View.GONE);
        txtFav.setVisibility(fav ? View.VISIBLE : View.GONE);

        txtTitle.setText(model.getTitle());
        txtArabic.setText(model.getArabicName());
        txtMeaning.setText(model.getEngTranslation());
        txtCount.setText(model.getCount());
        // is_fav is "1" for a favourite
        txtFav.setTextColor(context.getResources().getColor(
                "1".equals(model.getIs_fav()) ? R.color.colorAccent : R.color.grey));

        // Both listeners are set again on each call so a recycled row reports its current
        // position. The heart has its own listener and takes its own taps, so a heart tap reaches
        // only onItemClick, not onListClick.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onListClick(position);
            }
        });

        txtFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onItemClick(position);
            }
        });

        return v;
    }
}
