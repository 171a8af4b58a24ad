/*
 * Shows the dua records whose "type" column is "Tasbeeh" and, when one is tapped, hands it back to
 * the caller as one "name&meaning&count" string in the "result" extra with RESULT_OK, then
 * finishes. loadList reads the records through DBSqli on create and on every restart, and
 * DuaListAdapter shows them and reports taps through the Callback methods. The add button opens
 * AddTasbeehActivity, and the home image acts as back.
 */
package com.galvenia.takbeer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.Interfaces.Callback;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.DuaListAdapter;
import com.galvenia.takbeer.model.Duas;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import java.util.ArrayList;

public class TasbeehListActivity extends AppCompatActivity implements Callback {
    private DuaListAdapter adapter;
    private ListView listView;
    private ArrayList<Duas> list = new ArrayList<>();
    ArrayList<Duas> tasbeehList = new ArrayList<>();
    private SharedPrefUtils prefUtils;
    private DBSqli info;
    /**
     * Set only here, so the check in onListClick passes for every tap.
     */
    private String from = "Tasbeeh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbeeh_list);
        listView = findViewById(R.id.duaListView);
        ImageView imgHome = findViewById(R.id.imgHome);
        TextView btnAdd = findViewById(R.id.btnAdd);
        info = new DBSqli(TasbeehListActivity.this);
        loadList();
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setting a result, so the caller's RESULT_OK check does not
                // pass.
                TasbeehListActivity.super.onBackPressed();
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TasbeehListActivity.this,AddTasbeehActivity.class));
            }
        });
    }



    /**
     * Reads the tasbeeh list. It runs again on return from AddTasbeehActivity, so a tasbeeh added
     * there shows up.
     */
    private void loadList() {
        info.open();

        // list is replaced with the freshly read records and the same list goes to the adapter, so
        // positions from onListClick index into what is on screen.
        list = info.getDuasByType("type", "Tasbeeh");

        info.close();



        adapter = new DuaListAdapter(TasbeehListActivity.this, list, this, "Tasbeeh");
        listView.setAdapter(adapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadList();
    }

    @Override
    public void onListClick(int position) {
        if (from.equalsIgnoreCase("Tasbeeh")){
            // TasbeehActivity splits this on "&" and takes parts 0, 1 and 2 in this order, so an
            // "&" inside a field would shift the parts.
            String result = list.get(position).getArabicName()+"&"+
                    list.get(position).getEngTranslation()+"&"+list.get(position).getCount();

            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onItemClick(int position) {

    }
}
