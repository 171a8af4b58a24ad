/*
 * Shows the list of names under a header made of the Hijri and Gregorian dates passed in by the
 * caller. onCreate binds the adapter to the static list before setNamesOfAllah fills that list
 * from a bundled JSON asset. onDestroy empties the list so the next visit loads it fresh.
 * showDialogName opens a detail fragment for one list position.
 */
package com.galvenia.takbeer.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.NamesOfAllahAdapter;
import com.galvenia.takbeer.fragments.NamesOfAllahFragment;
import com.galvenia.takbeer.model.NamesOfAllah;
import com.galvenia.takbeer.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NamesOfAllahActivity extends AppCompatActivity {
    /**
     * Static and shared with the adapter. It holds entries only while this activity is alive,
     * because onDestroy clears it.
     */
    public static ArrayList<NamesOfAllah> list = new ArrayList<>();
    private ListView listView;
    private NamesOfAllahAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_names_of_allah);
        listView = (ListView) findViewById(R.id.namesOfAllahListView);
        TextView tvDate = (TextView)findViewById(R.id.namesDate);
        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);
        String engDate = getIntent().getStringExtra("engDate");
        String hijridate = getIntent().getStringExtra("hijriDate");
        // Reformats the caller's date from a short-month pattern to a full-month pattern with a
        // comma after the weekday; the Hijri date sits above it, separated by a line break.
        String formattedDate = Utils.changeDateFormate("EEEE MMM dd, yyyy", "EEEE, MMMM dd, yyyy", engDate);
        String date = hijridate+" \n "+formattedDate;
        tvDate.setText(date);
        adapter = new NamesOfAllahAdapter(NamesOfAllahActivity.this, list);
        listView.setAdapter(adapter);
        // Loading after the adapter is set lets each added entry appear through
        // notifyDataSetChanged.
        setNamesOfAllah();
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NamesOfAllahActivity.super.onBackPressed();
            }
        });


    }

    private void setNamesOfAllah() {
        // Read from the app's assets; a null result leaves the list empty and the screen shows no
        // names.
        String str_json = Utils.loadJSONFromAsset(this, "json/names.json");
        if (str_json != null) {

            JSONObject rootObject = null;
            try {
                rootObject = new JSONObject(str_json);

                JSONArray jsonArray = rootObject.getJSONArray("data");

                // Each element must carry all seven string fields. A missing one throws
                // JSONException, which ends the loop, and the entries already read stay in the
                // list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    NamesOfAllah namesOfAllah = new NamesOfAllah();
                    namesOfAllah.setId(jsonObject.getString("id"));
                    namesOfAllah.setArabicName(jsonObject.getString("name"));
                    namesOfAllah.setEngName(jsonObject.getString("engName"));
                    namesOfAllah.setEngMeaning(jsonObject.getString("engMeaning"));
                    namesOfAllah.setDesc(jsonObject.getString("desc"));
                    namesOfAllah.setBenefits(jsonObject.getString("benefits"));
                    namesOfAllah.setCount(jsonObject.getString("count"));
                    list.add(namesOfAllah);
                    adapter.notifyDataSetChanged();

                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The position travels as a string under "position". The fragment replaces whatever is in
     * fragmentContainer and joins the back stack, so Back returns to the list.
     */
    public void showDialogName(int position) {
        NamesOfAllahFragment nameDialog = new NamesOfAllahFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position",String.valueOf(position));
        nameDialog.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fragmentContainer, nameDialog)
                .addToBackStack(null)
                .commit();

    }
    int DEVICE_WIDTH = 0;
    int DEVICE_HEIGHT = 0;

    /**
     * Stores the display size in pixels into the two fields above and prints both values.
     */
    private void getLayouts() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        DEVICE_WIDTH = metrics.widthPixels;
        DEVICE_HEIGHT = metrics.heightPixels;
        System.out.println(DEVICE_HEIGHT+"  "+DEVICE_WIDTH);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the static list would keep its entries and the next onCreate would append
        // the whole set again after them.
        list.clear();
    }
}
