/*
 * Lists the duas for one category from the local database and lets the user toggle each one's
 * favourite flag. The "cat" extra picks the query: "Dua" looks rows up by title, "Fav" by content
 * id. The adapter reports item taps back through Callback. Each toggle writes the database before
 * it updates the in-memory row and refreshes the list.
 */
package com.galvenia.takbeer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.Interfaces.Callback;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.DuaDetailListAdapter;
import com.galvenia.takbeer.model.Duas;

import java.util.ArrayList;

public class DuaDetailActivity extends AppCompatActivity implements Callback {
    private String category, title, contentId;
    private ListView duaList;
    private ArrayList<Duas> list = new ArrayList<>();
    private DuaDetailListAdapter adapter;
    private DBSqli info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_detail);
        category = getIntent().getStringExtra("cat");
        title = getIntent().getStringExtra("title");
        contentId = getIntent().getStringExtra("contentId");

        info = new DBSqli(this);

        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);
        TextView duaTitle = (TextView) findViewById(R.id.duaTitle);
        duaList = (ListView) findViewById(R.id.detailDuaList);

        duaTitle.setText(title);

        // Category must be present; any value other than the two below leaves the list without an
        // adapter.
        if (category.equalsIgnoreCase("Dua")) {
            getDBData();
        } else if (category.equalsIgnoreCase("Fav")) {
            getFavDetailData();
        }

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DuaDetailActivity.super.onBackPressed();
            }
        });
    }

    /**
     * Each database access opens the connection and closes it around a single query.
     */
    private void getDBData() {
        info.open();
        list = info.getDuasByType("title", title);
        info.close();

        adapter = new DuaDetailListAdapter(this, list, this, category);
        duaList.setAdapter(adapter);
    }

    private void getFavDetailData() {
        info.open();
        list = info.getDuasByType("content_id", contentId);
        info.close();

        adapter = new DuaDetailListAdapter(this, list, this, category);
        duaList.setAdapter(adapter);
    }

    /**
     * Flips the is_fav string stored as "0" or "1": a row at 1 becomes 0, and any other value
     * becomes 1. The database is written first, then the list row, then the adapter is refreshed.
     */
    public void addToFav(int pos) {
        int isFav = Integer.parseInt(list.get(pos).getIs_fav());
        int id = list.get(pos).getId();

        if (isFav == 1) {
            updateDB(id, "0");
            list.get(pos).setIs_fav("0");
            adapter.notifyDataSetChanged();
        } else {
            updateDB(id, "1");
            list.get(pos).setIs_fav("1");
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * A failed update is only logged; the connection is still closed, and the caller still changes
     * the row in memory.
     */
    private void updateDB(int id, String isFav) {
        info.open();
        try {
            info.duaUpdateIsFav(id, isFav);
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.close();
    }

    @Override
    public void onListClick(int pos) {

    }

    @Override
    public void onItemClick(int pos) {
        addToFav(pos);
    }
}
