/*
 * Shows one RecyclerView row per RamdanTime entry, filling five text fields with its Hijri date,
 * weekday, Gregorian date, sehri and iftari strings. onCreateViewHolder inflates a row, and the
 * nested holder looks up its text views once; onBindViewHolder then only copies the strings of the
 * entry at the given position into those cached views.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.model.RamdanTime;

import java.util.ArrayList;

public class RmadanTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<RamdanTime> ramdanTimeList;
    private Typeface robotoRegular;

    /**
     * Keeps the caller's list itself, so getItemCount and binding follow whatever that list holds
     * at the time.
     */
    public RmadanTimeAdapter(Context context, ArrayList<RamdanTime> ramdanTimeList) {
        this.context = context;
        this.ramdanTimeList = ramdanTimeList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ramdan_time_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always builds this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;


        RamdanTime model = ramdanTimeList.get(position);
        String ramdanTime = model.getRamdanTime();
        String day = model.getDay();
        String gregorianDate = model.getGregorianDate();
        String sehri = model.getSehri();
        String iftari = model.getIftari();

        viewHolder.txtRamdan.setText(ramdanTime);
        viewHolder.txtDay.setText(day);
        viewHolder.txtDate.setText(gregorianDate);
        viewHolder.txtSehri.setText(sehri);
        viewHolder.txtIftari.setText(iftari);


    }

    @Override
    public int getItemCount() {
        return ramdanTimeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtRamdan;
        private TextView txtDay;
        private TextView txtDate;
        private TextView txtSehri;
        private TextView txtIftari;

        /**
         * Lookups run once per inflated row, and recycled rows reuse these references on each
         * bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            txtRamdan = itemView.findViewById(R.id.hijriDate);
            txtDay = itemView.findViewById(R.id.Day);
            txtDate = itemView.findViewById(R.id.gregorianDate);
            txtSehri = itemView.findViewById(R.id.sehri);
            txtIftari = itemView.findViewById(R.id.iftari);

        }


    }
}
