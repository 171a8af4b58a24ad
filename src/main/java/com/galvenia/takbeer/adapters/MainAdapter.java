/*
 * RecyclerView adapter for the home tiles. Each holder keeps its icon and title views, binding
 * fills them from two parallel lists, and a click calls back into the host activity. Tiles are
 * matched to actions by their title text, not by position.
 */
package com.galvenia.takbeer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.activities.MainActivity;

import java.util.ArrayList;

/**
 * Home tiles: icon and title at the same index. A tap hands the title to
 * MainActivity.handleClickItem.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> titles;
    private ArrayList<Integer> icons;

    public MainAdapter(Context context, ArrayList<String> titles, ArrayList<Integer> icons) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the listener sends this tile's title; a rebind replaces the listener.
        final String title = titles.get(position);

        holder.txtTitle.setText(title);
        // icons is read at the same index as titles, but the item count comes from titles, so
        // icons needs at least as many entries or this throws IndexOutOfBoundsException.
        holder.imgIcon.setImageResource(icons.get(position));

        // The cast inside the listener needs context to be a MainActivity; any other Context
        // throws ClassCastException on a tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) context).handleClickItem(title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgIcon;
        private TextView txtTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }
}
