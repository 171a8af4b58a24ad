/*
 * RecyclerView adapter that inflates one day tile per holder, then on each bind writes the day
 * number and sets a click listener. The holder keeps its TextView, so binding does no view lookup.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvenia.takbeer.Interfaces.Callback;
import com.galvenia.takbeer.R;

import java.util.ArrayList;

/**
 * One tile per Ramadan day. A tap hands the day number (1 to 30), not the position, to
 * onListClick.
 */
public class GoalsListingRcvAdapter extends RecyclerView.Adapter<GoalsListingRcvAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Integer> dayList;
    private Callback callback;

    public GoalsListingRcvAdapter(Context context, ArrayList<Integer> dayList, Callback callback) {
        this.context = context;
        this.dayList = dayList;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the tile the parent's layout params,
        // and RecyclerView attaches the tile itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goal_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The value goes into a final local so the listener sends the day bound here: with dayList
        // [1, 2, 3], the tile at position 2 sends 3. A rebind replaces the listener.
        final int day = dayList.get(position);

        holder.txtDay.setText(String.valueOf(day));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onListClick(day);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtDay;

        public ViewHolder(View itemView) {
            super(itemView);
            txtDay = itemView.findViewById(R.id.txtDay);
        }
    }
}
