/*
 * Shows a list of Events as read-only rows with no click handling. The date line joins eventDay
 * and monthName with one space, so day "10" and month "Rajab" give "10 Rajab".
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.model.Events;

import java.util.List;

/**
 * The Hijri month's events: day and month, then the English and Arabic names.
 */
public class EventsAdapter extends BaseAdapter {

    private Context context;
    private List<Events> list;

    public EventsAdapter(Context context, List<Events> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer position rather than the Events, as the other list adapters here do.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        // Only a new row is inflated; a recycled v is refilled below, because all three of its
        // text views are set on each call.
        if (v == null) {
            LayoutInflater inflate = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflate.inflate(R.layout.item_event, null);
        }

        Events model = list.get(position);

        TextView txtEventDate = v.findViewById(R.id.txtEventDate);
        TextView txtEnglish = v.findViewById(R.id.txtEnglish);
        TextView txtArabic = v.findViewById(R.id.txtArabic);

        txtEventDate.setText(model.getEventDay() + " " + model.getMonthName());
        txtEnglish.setText(model.getEnglish());
        txtArabic.setText(model.getArabic());

        return v;
    }
}
