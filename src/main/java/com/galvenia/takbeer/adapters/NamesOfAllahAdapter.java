/*
 * List adapter for NamesOfAllah rows. getView fills four text views from the entry at the given
 * position and sets a tap listener that passes that position to the host activity. The adapter
 * keeps no selection state, so a tap only forwards the position.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.activities.NamesOfAllahActivity;
import com.galvenia.takbeer.model.NamesOfAllah;

import java.util.ArrayList;

/**
 * One row per name: number, Arabic name, English name and meaning. A tap opens the name's page
 * through NamesOfAllahActivity.showDialogName, so context must be that activity.
 */
public class NamesOfAllahAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<NamesOfAllah> list;

    public NamesOfAllahAdapter(Context context, ArrayList<NamesOfAllah> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives back the Integer position rather than the NamesOfAllah.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {

        // Only a new row is inflated; recycled rows are refilled in full below.
        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflate.inflate(R.layout.item_names, null);
        }

        NamesOfAllah model = list.get(position);

        TextView txtNo = v.findViewById(R.id.txtNo);
        TextView txtArabicName = v.findViewById(R.id.txtArabicName);
        TextView txtEngName = v.findViewById(R.id.txtEngName);
        TextView txtEngMeaning = v.findViewById(R.id.txtEngMeaning);

        txtNo.setText(model.getId());
        txtArabicName.setText(model.getArabicName());
        txtEngName.setText(model.getEngName());
        txtEngMeaning.setText(model.getEngMeaning());

        // A new listener on each call makes a recycled row open the name now at its position: a
        // view moved from row 10 to row 40 opens 40.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NamesOfAllahActivity) context).showDialogName(position);
            }
        });

        return v;
    }
}
