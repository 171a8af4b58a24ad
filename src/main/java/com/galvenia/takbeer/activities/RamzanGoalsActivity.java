/*
 * Shows one day's goals for the five daily prayers and lets the user browse them. onCreate reads
 * the prayer times, the current prayer and the Hijri date from the launching Intent, binds the
 * views in init, then parses a bundled JSON asset into ramzaanGoalsList. That list holds one entry
 * per prayer, each entry holds one goal per day, and each goal holds its duas. setupData fills
 * each prayer's row from the first dua of the goal at hijriDay, and tapping a row opens a dialog
 * listing every dua of that goal. The calendar dialog changes hijriDay and reruns setupData, so
 * hijriDay and ramzaanGoalsList are the state these paths share.
 */
package com.galvenia.takbeer.activities;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.Interfaces.Callback;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.RamdaanDuaDetailAdapter;
import com.galvenia.takbeer.model.Duas;
import com.galvenia.takbeer.model.Goals;
import com.galvenia.takbeer.model.RamzaanGoals;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.galvenia.takbeer.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for every tappable view, and as the Callback handed to the dua
 * list adapter in showDialog.
 */
public class RamzanGoalsActivity extends AppCompatActivity implements View.OnClickListener, Callback {

    /**
     * Filled once by getRamzaanGoals in file order. Positions 0 to 4 are read as Fajr, Dhuhr, Asr,
     * Maghrib and Isha by setupData and onClick.
     */
    ArrayList<RamzaanGoals> ramzaanGoalsList = new ArrayList<RamzaanGoals>();
    /**
     * Replaced by onClick just before showDialog, which hands this list to the adapter. The field
     * always points at the duas of the prayer most recently tapped.
     */
    ArrayList<Duas> detailDuaList = new ArrayList<Duas>();
    private ArrayList<String> prayerNames;
    private ArrayList<String> prayerTimes;
    /**
     * The title, detail, count and time views belong to each prayer's light row, which setupData
     * and setupNamazTime fill.
     */
    private TextView txtHDate, txtEDate, txtFajrCount, txtZhrCount, txtAsrCount, txtMagribCount, txtIshaCount, txtFajrTime, txtZhrTime,
            txtAsrTime, txtMagribTime, txtIshaTime, txtFajrTitle, txtZhrTitle, txtAsrTitle, txtMagribTitle,
            txtIshaTitle, txtFajrDetail, txtZhrDetail, txtAsrDetail, txtMagribDetail, txtIshaDetail, txtFajrCounts,
            txtZhrCounts, txtAsrCounts, txtMagribCounts, txtIshaCounts;
    /**
     * Each prayer has a light container and a dark container. setupCurrentSalah swaps them for the
     * current prayer, and both of them open the same dua dialog.
     */
    private LinearLayout txtFajrCont, txtZhrCont, txtAsrCont, txtMagribCont, txtIshaCont, fajrDarkCont,
            zhrDarkCont, asrDarkCont, magribDarkCont, ishaDarkCont;
    private String currentSalah, currentDateHijri, currentEngDate;
    private SharedPrefUtils prefUtils;
    /**
     * hijriDay is a zero-based day index into each prayer's goal list, so day 15 is stored as 14.
     * timePosition is the prayer index, 0 to 4, of the last tapped row.
     */
    private int hijriDay, timePosition =0;
    private CheckBox chkFajr, chkZhr,chkAsr, chkMagrib,chkIsha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ramzan_goals);

        // The extras must be present: hijriCal is indexed directly, and currentPrayer and
        // prayerTimes are dereferenced during init.
        prayerNames = getIntent().getStringArrayListExtra("prayerNames");
        prayerTimes = getIntent().getStringArrayListExtra("prayerTimes");
        currentSalah=getIntent().getStringExtra("currentPrayer");
        currentEngDate=getIntent().getStringExtra("currentDate");
        // hijriCal is read as day, month and year at positions 0, 1 and 2. A day of "15" gives the
        // title "15 Day Goals".
        String[] hijriDate=getIntent().getStringArrayExtra("hijriCal");
        String title = hijriDate[0] + " Day Goals";
        TextView txtTitle = (TextView) findViewById(R.id.txtDayGoal);

        String day = hijriDate[0];
        String month = hijriDate[1];
        String year = hijriDate[2];

        // Created before init, because init calls setupNamazTime, which reads the time format
        // preference from prefUtils.
        prefUtils = new SharedPrefUtils(this);
        // The day string must parse as an integer, or Integer.parseInt throws here. The minus one
        // turns the one-based day into the list index used by setupData.
        hijriDay = Integer.parseInt(hijriDate[0]) - 1;
        // Built before init, which writes it into txtHDate, in the form "month day, year".
        currentDateHijri = month + " " + day + ", " + year;

        init();

        txtTitle.setText(title);

        // Parsing runs after init because getRamzaanGoals ends in setupData, which writes into the
        // views that init looks up.
        String ramazannGoals = Utils.loadJSONFromAsset(this, "json/ramzaan_goals.json");
        getRamzaanGoals(ramazannGoals);
    }

    private void init() {
        txtHDate = (TextView) findViewById(R.id.txtHDate);
        txtEDate = (TextView) findViewById(R.id.txtEDate);

        ImageView imgCal = (ImageView) findViewById(R.id.imgCal);
        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);

        txtFajrCont = (LinearLayout) findViewById(R.id.fajarLightCont);
        txtZhrCont = (LinearLayout) findViewById(R.id.zhrLightCont);
        txtAsrCont = (LinearLayout) findViewById(R.id.asrLightCont);
        txtMagribCont = (LinearLayout) findViewById(R.id.magribLightCont);
        txtIshaCont = (LinearLayout) findViewById(R.id.ishaLightCont);

        fajrDarkCont = (LinearLayout) findViewById(R.id.fjrDarkCont);
        zhrDarkCont = (LinearLayout) findViewById(R.id.zhrDarkCont);
        asrDarkCont = (LinearLayout) findViewById(R.id.asrDarkCont);
        magribDarkCont = (LinearLayout) findViewById(R.id.maghribDarkCont);
        ishaDarkCont = (LinearLayout) findViewById(R.id.ishaDarkCont);

        txtFajrTitle = (TextView) findViewById(R.id.txtFajarTitle);
        txtZhrTitle = (TextView) findViewById(R.id.txtZhrTitle);
        txtAsrTitle = (TextView) findViewById(R.id.txtAsrTitle);
        txtMagribTitle = (TextView) findViewById(R.id.maghribTitle);
        txtIshaTitle = (TextView) findViewById(R.id.txtIshaTitle);

        txtFajrCount = (TextView) findViewById(R.id.txtFajarCount);
        txtZhrCount = (TextView) findViewById(R.id.txtZhrCount);
        txtAsrCount = (TextView) findViewById(R.id.txtAsrCount);
        txtMagribCount = (TextView) findViewById(R.id.txtMaghribCount);
        txtIshaCount = (TextView) findViewById(R.id.txtIshaCount);

        txtFajrTime = (TextView) findViewById(R.id.txtFajarTimeLight);
        txtZhrTime = (TextView) findViewById(R.id.txtZhrTimeLight);
        txtAsrTime = (TextView) findViewById(R.id.txtAsrTimeLight);
        txtMagribTime = (TextView) findViewById(R.id.txtMagribTimeLight);
        txtIshaTime = (TextView) findViewById(R.id.txtIshaTimeLight);

        txtFajrDetail = (TextView) findViewById(R.id.txtFajarDetail);
        txtZhrDetail = (TextView) findViewById(R.id.txtZhrDetail);
        txtAsrDetail = (TextView) findViewById(R.id.txtAsrDetail);
        txtMagribDetail = (TextView) findViewById(R.id.maghribDetail);
        txtIshaDetail = (TextView) findViewById(R.id.txtIshaDetail);

        txtFajrCounts = (TextView) findViewById(R.id.txtFajarCounts);
        txtZhrCounts = (TextView) findViewById(R.id.txtZhrCounts);
        txtAsrCounts = (TextView) findViewById(R.id.txtAsrCounts);
        txtMagribCounts = (TextView) findViewById(R.id.txtMaghribCounts);
        txtIshaCounts = (TextView) findViewById(R.id.txtIshaCounts);

        LinearLayout fjrClickCont = (LinearLayout) findViewById(R.id.fjrClickCont);
        LinearLayout zhrClickCont = (LinearLayout) findViewById(R.id.zhrClickCont);
        LinearLayout asrClickCont = (LinearLayout) findViewById(R.id.asrClickCont);
        LinearLayout maghribClickCont = (LinearLayout) findViewById(R.id.maghribClickCont);
        LinearLayout ishaClickCont = (LinearLayout) findViewById(R.id.ishaClickCont);

        chkFajr=(CheckBox)findViewById(R.id.fjrStatus);
        chkZhr=(CheckBox)findViewById(R.id.zhrStatus);
        chkAsr=(CheckBox)findViewById(R.id.asrStatus);
        chkMagrib=(CheckBox)findViewById(R.id.magribStatus);
        chkIsha=(CheckBox)findViewById(R.id.ishaStatus);

        fjrClickCont.setOnClickListener(this);
        zhrClickCont.setOnClickListener(this);
        asrClickCont.setOnClickListener(this);
        maghribClickCont.setOnClickListener(this);
        ishaClickCont.setOnClickListener(this);

        fajrDarkCont.setOnClickListener(this);
        zhrDarkCont.setOnClickListener(this);
        asrDarkCont.setOnClickListener(this);
        magribDarkCont.setOnClickListener(this);
        ishaDarkCont.setOnClickListener(this);
        imgCal.setOnClickListener(this);
        imgHome.setOnClickListener(this);

        // Both calls depend on fields set earlier: currentSalah for the first, and prayerTimes and
        // prefUtils for the second.
        setupCurrentSalah();
        setupNamazTime();

        txtEDate.setText(currentEngDate);
        txtHDate.setText(currentDateHijri);
    }

    /**
     * Reveals the light row for the prayer named in currentSalah, compared without regard to case,
     * and hides its dark container. A name matching none of the five leaves every row as the
     * layout defines it.
     */
    private void setupCurrentSalah() {
        if (currentSalah.equalsIgnoreCase("Fajr")) {
            fajrDarkCont.setVisibility(View.GONE);
            txtFajrCont.setVisibility(View.VISIBLE);
        } else if (currentSalah.equalsIgnoreCase("Dhuhr")) {
            zhrDarkCont.setVisibility(View.GONE);
            txtZhrCont.setVisibility(View.VISIBLE);
        } else if (currentSalah.equalsIgnoreCase("Asr")) {
            asrDarkCont.setVisibility(View.GONE);
            txtAsrCont.setVisibility(View.VISIBLE);
        } else if (currentSalah.equalsIgnoreCase("Maghrib")) {
            magribDarkCont.setVisibility(View.GONE);
            txtMagribCont.setVisibility(View.VISIBLE);
        } else if(currentSalah.equalsIgnoreCase("Isha")) {
            ishaDarkCont.setVisibility(View.GONE);
            txtIshaCont.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns 1 when the whole document parsed and 0 when data is null or a JSONException was
     * thrown. Entries parsed before an exception stay in ramzaanGoalsList.
     */
    private int getRamzaanGoals(String data) {
        int status = 0;
        if (data != null) {
            try {
                JSONObject jsonObject = new JSONObject(data);

                // The expected nesting is data, then cont per prayer, then dua per goal. Any
                // missing required key throws JSONException out of the getter.
                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);

                    RamzaanGoals ramzaanGoals = new RamzaanGoals();
                    ramzaanGoals.setId(jsonObj.getInt("id"));
                    ramzaanGoals.setType(jsonObj.getString("type"));

                    ArrayList<Goals> ramzaanGoalsArrayList = new ArrayList<>();
                    JSONArray jsonArray1 = jsonObj.getJSONArray("cont");

                    for (int j = 0; j < jsonArray1.length(); j++) {
                        JSONObject jsonObj1 = jsonArray1.getJSONObject(j);
                        Goals goals = new Goals();
                        goals.setId(jsonObj1.getInt("id"));

                        ArrayList<Duas> ramzaanDuaList = new ArrayList<>();
                        JSONArray jsonArray2 = jsonObj1.getJSONArray("dua");

                        for (int k = 0; k < jsonArray2.length(); k++) {
                            JSONObject jsonObj2 = jsonArray2.getJSONObject(k);
                            Duas duas = new Duas();
                            duas.setId(jsonObj2.getInt("dua_id"));
                            duas.setTitle(jsonObj2.getString("title"));
                            duas.setArabicName(jsonObj2.getString("dua_content"));
                            duas.setCount(jsonObj2.getString("count"));
                            duas.setEngTranslation(jsonObj2.getString("meaning"));
                            duas.setStatus(jsonObj2.getInt("status"));

                            // detail is optional, so an absent key leaves the dua's detail unset
                            // instead of aborting the parse.
                            if(jsonObj2.has("detail"))
                            duas.setDetail(jsonObj2.getString("detail"));

                            ramzaanDuaList.add(duas);
                        }

                        goals.setDuasList(ramzaanDuaList);

                        ramzaanGoalsArrayList.add(goals);
                    }

                    ramzaanGoals.setGoalsList(ramzaanGoalsArrayList);

                    // Entries are appended, so a second call would add another set after the
                    // first, and indexes 0 to 4 would still read the first set.
                    ramzaanGoalsList.add(ramzaanGoals);
                }

                status = 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Runs after the try block whenever data is not null, and renders the rows for the
            // current hijriDay.
            setupData();

        }

        return status;
    }

    /**
     * Reads the first dua of the goal at hijriDay for each of the five prayers, and overwrites
     * every row each time it is called. Each prayer needs at least hijriDay + 1 goals, each with
     * at least one dua, or get throws IndexOutOfBoundsException.
     */
    private void setupData() {

        String Ftit = ramzaanGoalsList.get(0).getGoalsList().get(hijriDay).getDuasList().get(0).getTitle();
        String Zhrtit = ramzaanGoalsList.get(1).getGoalsList().get(hijriDay).getDuasList().get(0).getTitle();
        String Atit = ramzaanGoalsList.get(2).getGoalsList().get(hijriDay).getDuasList().get(0).getTitle();
        String Mtit = ramzaanGoalsList.get(3).getGoalsList().get(hijriDay).getDuasList().get(0).getTitle();
        String Itit = ramzaanGoalsList.get(4).getGoalsList().get(hijriDay).getDuasList().get(0).getTitle();

        String Fcount = ramzaanGoalsList.get(0).getGoalsList().get(hijriDay).getDuasList().get(0).getCount();
        String Zhrcount = ramzaanGoalsList.get(1).getGoalsList().get(hijriDay).getDuasList().get(0).getCount();
        String Acount = ramzaanGoalsList.get(2).getGoalsList().get(hijriDay).getDuasList().get(0).getCount();
        String Mcount = ramzaanGoalsList.get(3).getGoalsList().get(hijriDay).getDuasList().get(0).getCount();
        String Icount = ramzaanGoalsList.get(4).getGoalsList().get(hijriDay).getDuasList().get(0).getCount();

        // The title row joins the title and the count with a space, so a title "X" with a count
        // "33" shows "X 33". The detail and counts views below show each part alone.
        txtFajrTitle.setText(Ftit + " " +Fcount);
        txtZhrTitle.setText(Zhrtit + " " +Zhrcount);
        txtAsrTitle.setText(Atit + " " +Acount);
        txtMagribTitle.setText(Mtit + " " +Mcount);
        txtIshaTitle.setText(Itit + " " +Icount);

        txtFajrDetail.setText(ramzaanGoalsList.get(0).getGoalsList().get(hijriDay).getDuasList().get(0).getTitle());
        txtZhrDetail.setText(ramzaanGoalsList.get(1).getGoalsList().get(hijriDay).getDuasList().get(0).getTitle());
        txtAsrDetail.setText(ramzaanGoalsList.get(2).getGoalsList().get(hijriDay).getDuasList().get(0).getTitle());
        txtMagribDetail.setText(ramzaanGoalsList.get(3).getGoalsList().get(hijriDay).getDuasList().get(0).getTitle());
        txtIshaDetail.setText(ramzaanGoalsList.get(4).getGoalsList().get(hijriDay).getDuasList().get(0).getTitle());


        txtFajrCounts.setText(ramzaanGoalsList.get(0).getGoalsList().get(hijriDay).getDuasList().get(0).getCount());
        txtZhrCounts.setText(ramzaanGoalsList.get(1).getGoalsList().get(hijriDay).getDuasList().get(0).getCount());
        txtAsrCounts.setText(ramzaanGoalsList.get(2).getGoalsList().get(hijriDay).getDuasList().get(0).getCount());
        txtMagribCounts.setText(ramzaanGoalsList.get(3).getGoalsList().get(hijriDay).getDuasList().get(0).getCount());
        txtIshaCounts.setText(ramzaanGoalsList.get(4).getGoalsList().get(hijriDay).getDuasList().get(0).getCount());

        // A status of 1 marks the prayer's checkbox as done. Any other value clears it.
        int fajrStatus =ramzaanGoalsList.get(0).getGoalsList().get(hijriDay).getDuasList().get(0).getStatus();
        int zhrStatus= ramzaanGoalsList.get(1).getGoalsList().get(hijriDay).getDuasList().get(0).getStatus();
        int asrStatus =ramzaanGoalsList.get(2).getGoalsList().get(hijriDay).getDuasList().get(0).getStatus();
        int magribStatus= ramzaanGoalsList.get(3).getGoalsList().get(hijriDay).getDuasList().get(0).getStatus();
        int ishaStatus = ramzaanGoalsList.get(4).getGoalsList().get(hijriDay).getDuasList().get(0).getStatus();

        chkFajr.setChecked(fajrStatus==1);
        chkZhr.setChecked(zhrStatus==1);
        chkAsr.setChecked(asrStatus==1);
        chkMagrib.setChecked(magribStatus==1);
        chkIsha.setChecked(ishaStatus==1);
    }

    /**
     * prayerTimes holds the seven PrayTime entries. Index 0 is Fajr, 2 and 3 are Dhuhr and Asr, 5
     * and 6 are Maghrib and Isha; Sunrise (1) and Sunset (4) are skipped.
     */
    private void setupNamazTime() {
        // The times are read as 24-hour "HH:mm" strings, the source pattern passed to the
        // conversion below.
        String fajarTime = prayerTimes.get(0);

        String zhrTime = prayerTimes.get(2);
        String asrTime = prayerTimes.get(3);
        String maghribTime = prayerTimes.get(5);
        String ishaTime = prayerTimes.get(6);

        // When time_format_24 is false, each time is reformatted to "hh:mm a". In those patterns
        // "18:05" reads as "06:05 PM".
        if (!prefUtils.getBool("time_format_24")) {
            fajarTime = Utils.changeDateFormate("HH:mm", "hh:mm a", fajarTime);
            zhrTime = Utils.changeDateFormate("HH:mm", "hh:mm a", zhrTime);
            asrTime = Utils.changeDateFormate("HH:mm", "hh:mm a", asrTime);
            maghribTime = Utils.changeDateFormate("HH:mm", "hh:mm a", maghribTime);
            ishaTime = Utils.changeDateFormate("HH:mm", "hh:mm a", ishaTime);
        }

        txtFajrTime.setText(fajarTime);
        txtZhrTime.setText(zhrTime);
        txtAsrTime.setText(asrTime);
        txtMagribTime.setText(maghribTime);
        txtIshaTime.setText(ishaTime);
    }

    /**
     * Rebuilds a JSON document from ramzaanGoalsList, mirroring the data, cont and dua nesting
     * that getRamzaanGoals reads. On a JSONException it returns whatever had been built up to that
     * point.
     */
    private String reverseRamzaanJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            JSONArray dataArray = new JSONArray();

            for (int i = 0; i < ramzaanGoalsList.size(); i++) {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("id", ramzaanGoalsList.get(i).getId());
                jsonObj.put("type", ramzaanGoalsList.get(i).getType());

                ArrayList<Goals> goalsArrayList = ramzaanGoalsList.get(i).getGoalsList();
                JSONArray jsonArray1 = new JSONArray();

                for (int j = 0; j < goalsArrayList.size(); j++) {

                    JSONObject jsonObj1 = new JSONObject();
                    jsonObj1.put("id", goalsArrayList.get(j).getId());

                    ArrayList<Duas> duaList = goalsArrayList.get(j).getDuasList();
                    JSONArray jsonArray2 = new JSONArray();

                    for (int k = 0; k < duaList.size(); k++) {
                        JSONObject jsonObj2 = new JSONObject();

                        jsonObj2.put("dua_id", duaList.get(k).getId());
                        jsonObj2.put("title", duaList.get(k).getTitle());
                        jsonObj2.put("meaning", duaList.get(k).getEngTranslation());
                        jsonObj2.put("dua_content", duaList.get(k).getArabicName());
                        jsonObj2.put("count", duaList.get(k).getCount());
                        jsonObj2.put("status", duaList.get(k).getStatus());

                        jsonArray2.put(jsonObj2);
                    }

                    jsonObj1.put("dua", jsonArray2);

                    jsonArray1.put(jsonObj1);
                }

                jsonObj.put("cont", jsonArray1);

                dataArray.put(jsonObj);
            }

            jsonObject.put("data", dataArray);

            String s = jsonObject.toString();
            // Writes the serialized document to standard output before it is returned.
            System.out.println("" + s);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public void onClick(View view) {

        // Each dark and light container pair maps to the same prayer index. The dua list must be
        // assigned before showDialog, because the dialog reads detailDuaList when it builds its
        // adapter.
        switch (view.getId()) {

            case R.id.imgHome:
                // Calls the superclass back handling directly, so the Home icon leaves the screen
                // the same way the back button does.
                super.onBackPressed();
                break;

            case R.id.imgCal:
                showCalDialog();
                break;

            case R.id.fjrDarkCont:
                timePosition =0;
                // Uses the hijriDay current at the time of the tap, so a day chosen in the
                // calendar dialog also changes which duas open here.
                detailDuaList = ramzaanGoalsList.get(timePosition).getGoalsList().get(hijriDay).getDuasList();
                showDialog();
                break;

            case R.id.fjrClickCont:
                timePosition =0;
                detailDuaList = ramzaanGoalsList.get(timePosition).getGoalsList().get(hijriDay).getDuasList();
                showDialog();
                break;

            case R.id.zhrDarkCont:
                timePosition =1;
                detailDuaList = ramzaanGoalsList.get(timePosition).getGoalsList().get(hijriDay).getDuasList();
                showDialog();
                break;

            case R.id.zhrClickCont:
                timePosition =1;
                detailDuaList = ramzaanGoalsList.get(timePosition).getGoalsList().get(hijriDay).getDuasList();
                showDialog();
                break;

            case R.id.asrDarkCont:
                timePosition =2;
                detailDuaList = ramzaanGoalsList.get(timePosition).getGoalsList().get(hijriDay).getDuasList();
                showDialog();
                break;

            case R.id.asrClickCont:
                timePosition =2;
                detailDuaList = ramzaanGoalsList.get(timePosition).getGoalsList().get(hijriDay).getDuasList();
                showDialog();
                break;

            case R.id.maghribDarkCont:
                timePosition =3;
                detailDuaList = ramzaanGoalsList.get(timePosition).getGoalsList().get(hijriDay).getDuasList();
                showDialog();
                break;

            case R.id.maghribClickCont:
                timePosition =3;
                detailDuaList = ramzaanGoalsList.get(timePosition).getGoalsList().get(hijriDay).getDuasList();
                showDialog();
                break;

            case R.id.ishaDarkCont:
                timePosition =4;
                detailDuaList = ramzaanGoalsList.get(timePosition).getGoalsList().get(hijriDay).getDuasList();
                showDialog();
                break;

            case R.id.ishaClickCont:
                timePosition =4;
                detailDuaList = ramzaanGoalsList.get(timePosition).getGoalsList().get(hijriDay).getDuasList();
                showDialog();
                break;

        }
    }

    /**
     * Opens a dialog listing every dua of detailDuaList through RamdaanDuaDetailAdapter, with this
     * activity passed as the adapter's context.
     */
    private void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        // The title feature is dropped and the window background made transparent before show, so
        // that only the inflated layout is drawn.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.ramdaan_dua_detail_list_dialog, null);

        alertDialog.setView(view);

        ListView listView = (ListView) view.findViewById(R.id.ramdaanGoalDetailList);
        Button btnClose = (Button) view.findViewById(R.id.btnClose);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);

        RamdaanDuaDetailAdapter ramdaanDuaDetailAdapter = new RamdaanDuaDetailAdapter(this, detailDuaList);

        listView.setAdapter(ramdaanDuaDetailAdapter);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // Because the dialog is not cancelable, back presses and outside taps do not close it.
        // Only the close button dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Lets the user choose which day's goals to display. The entered day, 1 to 30, is stored in
     * hijriDay as index day - 1, as the day tiles do, and the rows are refreshed through setupData().
     */
    private void showCalDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = builder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = getLayoutInflater();
        // Uses the same untitled, transparent, non-cancelable dialog setup as showDialog, but with
        // the day entry layout.
        View view = inflater.inflate(R.layout.ramzaan_date_selec_dialogh, null);

        alertDialog.setView(view);

        final EditText editDay = (EditText) view.findViewById(R.id.ramzaanEditDt);
        Button btnOk = (Button) view.findViewById(R.id.btnOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Empty or non-numeric input throws NumberFormatException, which is caught
                    // below and shown as the same toast as an out-of-range day.
                    int pos = Integer.parseInt(editDay.getText().toString());

                    // Accepts 1 to 30 inclusive, the days that have goals.
                    if (pos >= 1 && pos <= 30) {
                        // Entering "15" sets hijriDay to 14 and rewrites every prayer row. The
                        // header title and the dates set in onCreate are not changed.
                        hijriDay = pos - 1;
                        setupData();
                    } else {
                        Toast.makeText(RamzanGoalsActivity.this, "Please Enter correct Date", Toast.LENGTH_LONG).show();
                    }
                } catch (NumberFormatException ex){
                    Toast.makeText(RamzanGoalsActivity.this, "Please Enter correct Date", Toast.LENGTH_LONG).show();
                }
                // Sits after the try and catch, so the dialog closes whether the input was
                // accepted or rejected.
                alertDialog.dismiss();
            }
        });

        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    @Override
    public void onListClick(int position) {
        System.out.println(""+position);
    }

    @Override
    public void onItemClick(int position) {

    }
}
