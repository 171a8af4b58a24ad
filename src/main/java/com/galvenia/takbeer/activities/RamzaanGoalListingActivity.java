/*
 * Shows a 4-column grid of Ramadan day numbers 1 to 30 under the Hijri date received from the
 * caller, and opens RamzanGoalsActivity for a tapped day. onCreate copies the prayer lists,
 * current prayer, English date and three-element Hijri array from the launching Intent into
 * fields. onListClick forwards those fields unchanged, with only the day replaced. The activity
 * passes itself to the adapter as its Callback, which is how taps reach onListClick.
 */
package com.galvenia.takbeer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvenia.takbeer.Interfaces.Callback;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.GoalsListingRcvAdapter;

import java.util.ArrayList;

public class RamzaanGoalListingActivity extends AppCompatActivity implements Callback {
    private ArrayList<String> prayerNames,prayerTimes;
    private String currentSalah,currentEngDate;
    /**
     * Holds day, month and year at indexes 0, 1 and 2. A missing extra leaves it null, and
     * onCreate then fails at the first index read.
     */
    String[] hijriDateArr;
    private ArrayList<Integer> dayList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramzaan_goal_listing);

        prayerNames = getIntent().getStringArrayListExtra("prayerNames");
        prayerTimes = getIntent().getStringArrayListExtra("prayerTimes");
        currentSalah = getIntent().getStringExtra("currentPrayer");
        currentEngDate=getIntent().getStringExtra("currentDate");
        hijriDateArr = getIntent().getStringArrayExtra("hijriCal");
        String hijriDate = hijriDateArr[0];
        String hijriMonth = hijriDateArr[1];
        String hijriYear = hijriDateArr[2];

        RecyclerView goalsRcv = findViewById(R.id.goalsRcv);
        ImageView imgHome=findViewById(R.id.imgHome);
        TextView txtDate = findViewById(R.id.txtDate);
        txtDate.setText(hijriDate + " " + hijriMonth + ", " + hijriYear);

        // Four columns for 30 days give seven full rows and a last row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        goalsRcv.setLayoutManager(gridLayoutManager);
        setDayList();
        GoalsListingRcvAdapter goalsListingRcvAdapter = new GoalsListingRcvAdapter(this, dayList,this);

        goalsRcv.setAdapter(goalsListingRcvAdapter);

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Appends 1 through 30 to a list that starts empty; onCreate calls it once, and a second call
     * would duplicate the days.
     */
    private void setDayList() {
       for(int i=0;i<30;i++){
           dayList.add(i+1);
       }
    }



    @Override
    public void onListClick(int day) {
        // The adapter's day number becomes the day string as is, while month and year come
        // from the incoming array.
        String hijriDate=String.valueOf(day);
        String hijriMonth=hijriDateArr[1];
        String hijriYear=hijriDateArr[2];
        String []hijriCal={hijriDate,hijriMonth,hijriYear};

        // Uses the same extra keys this screen reads, so the goals screen gets the caller's data
        // with the chosen day placed first in hijriCal.
        Intent intent=new Intent(this, RamzanGoalsActivity.class);
        intent.putExtra("prayerNames",prayerNames);
        intent.putExtra("prayerTimes",prayerTimes);
        intent.putExtra("currentPrayer",currentSalah);
        intent.putExtra("hijriCal",hijriCal);
        intent.putExtra("currentDate",currentEngDate);
        startActivity(intent);
    }

    /**
     * Left empty; day taps are handled in onListClick.
     */
    @Override
    public void onItemClick(int position) {

    }
}
