/*
 * Shows the kalmas read from a bundled JSON asset in a list, and opens a dialog with the Arabic
 * title, Arabic text and English text of a tapped entry. The adapter is attached while the list is
 * still empty; getJson then fills the list and notifies the adapter. Row taps arrive through
 * Callback's onListClick, and onItemClick does nothing here.
 */
package com.galvenia.takbeer.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.Interfaces.Callback;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.KalmaAdapter;
import com.galvenia.takbeer.model.Kalma;
import com.galvenia.takbeer.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KalmaActivity extends AppCompatActivity implements Callback {
    private ListView listView;
    private KalmaAdapter adapter;
    private ArrayList<Kalma> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kalma);
        listView = (ListView) findViewById(R.id.kalmaListView);
        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);

        // Set before loading; getJson notifies it once the entries are added.
        adapter = new KalmaAdapter(this, list, this);
        listView.setAdapter(adapter);
        getJson();

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KalmaActivity.super.onBackPressed();
            }
        });
    }

    /**
     * Reads the "kalma" array, where each entry needs all seven keys and the "counts" key feeds
     * setCount. On a JSON error, entries parsed so far stay in the list but the notify call is
     * skipped.
     */
    private void getJson() {
        String jstring = Utils.loadJSONFromAsset(this, "json/dua_kalma.json");

        try {
            JSONObject jsonObject = new JSONObject(jstring);

            JSONArray jsonArray = jsonObject.getJSONArray("kalma");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jObjs = jsonArray.getJSONObject(i);

                Kalma kalma = new Kalma();
                kalma.setId(jObjs.getInt("id"));
                kalma.setTitleArabic(jObjs.getString("titleArabic"));
                kalma.setTitleEnglish(jObjs.getString("titleEnglish"));
                kalma.setTitleEnglishTrans(jObjs.getString("titleEnglishTrans"));
                kalma.setArabic(jObjs.getString("arabic"));
                kalma.setCount(jObjs.getString("counts"));
                kalma.setEnglish(jObjs.getString("english"));
                list.add(kalma);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog each time, with no title and a transparent window background, over
     * kalma_detail_dialog. pos indexes list directly, so it must refer to a current row.
     */
    private void showKalmaDialog(int pos) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        final AlertDialog dialogDetail = dialog.create();
        dialogDetail.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogDetail.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.kalma_detail_dialog, null);
        dialogDetail.setView(dialogView);

        TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
        TextView txtArabic = (TextView) dialogView.findViewById(R.id.txtArabic);
        TextView txtEnglish = (TextView) dialogView.findViewById(R.id.txtEnglish);
        Button btnClose = (Button) dialogView.findViewById(R.id.btnClose);

        txtTitle.setText(list.get(pos).getTitleArabic());
        txtArabic.setText(list.get(pos).getArabic());
        txtEnglish.setText(list.get(pos).getEnglish());

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDetail.dismiss();
            }
        });

        // Not cancelable by the back key or an outside touch, so the close button is the only way
        // to dismiss it.
        dialogDetail.setCancelable(false);
        dialogDetail.show();
    }

    @Override
    public void onListClick(int pos) {
        showKalmaDialog(pos);
    }

    @Override
    public void onItemClick(int pos) {
    }
}
