/*
 * Shows the ayahs of one surah or one juz in a vertical RecyclerView, read from the database
 * through DBSqli. The static surahNum and juzNum fields choose the mode: a nonzero surahNum means
 * surah mode, otherwise juz mode. Both modes go through getAyahFromSurah or getAyahFromJuz, which
 * load the rows, set the title and bind a new adapter. The next and previous buttons step through
 * surahs 1 to 114 or juzs 1 to 30. Back saves a resume point to shared preferences, and a long
 * press opens a bottom sheet for the pressed row.
 */
package com.galvenia.takbeer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.Interfaces.onLongClick;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.AyahsRcvAdapter;
import com.galvenia.takbeer.fragments.BottomSheetFragment;
import com.galvenia.takbeer.model.Ayahs;
import com.galvenia.takbeer.model.DBQuran;
import com.galvenia.takbeer.model.Quran;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.galvenia.takbeer.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This activity is responsible for showing SURAT/JUZ Detail
 */
public class QuranDetailActivity extends AppCompatActivity implements  View.OnClickListener, onLongClick {

    /**
     * Static, so these values are shared by every instance and outlive the activity; onClick and
     * saveLatestAyah test surahNum != 0 to tell the modes apart.
     */
    public static int juzNum,surahNum;
    private RecyclerView listView;
    private AyahsRcvAdapter             adapter;
    private LinearLayoutManager         manager;
    private Quran                       quranModel;
    /**
     * Filled only by the JSON loaders at the end of the class; the rows on screen come from
     * quraanList.
     */
    ArrayList<Ayahs> ayahsList  = new ArrayList<>();
    /**
     * Rows currently shown; the loaders below replace this reference with a new list.
     */
    ArrayList<DBQuran> quraanList  = new ArrayList<>();
    /**
     * Scroll target passed in by the caller, kept as a string and parsed to an int when used.
     */
    private String ayahNum;
    private TextView    txtSurahTitle;
    private DBSqli info;
    private SharedPrefUtils prefUtils;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quran);
        prefUtils = new SharedPrefUtils(this);
        info=new DBSqli(this);
        juzNum     = getIntent().getIntExtra("juzNum",0);
        surahNum   = getIntent().getIntExtra("surahNum",0);
        ayahNum     = getIntent().getStringExtra("ayahNum");

        listView        = findViewById(R.id.quranListView);
        txtSurahTitle   = findViewById(R.id.txtSurahTitle);
        ImageView btnPre = findViewById(R.id.btnPre);
        ImageView btnNext = findViewById(R.id.btnNext);
        ImageView btnBack = findViewById(R.id.btnBack);

        manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listView.setLayoutManager(manager);
        // Binds an adapter to the empty initial list so the view has one before the data arrives;
        // the loader called below replaces it.
        adapter = new AyahsRcvAdapter(this,quraanList,this);
        listView.setAdapter(adapter);

        // Parses ayahNum as an int, so the caller is expected to pass this extra as a numeric
        // string.
        listView.scrollToPosition(Integer.parseInt(ayahNum));

        // Surah mode wins when both extras are set; with neither set, juz 0 is requested.
        if (surahNum != 0) {
            getAyahFromSurah(surahNum);
        } else {
            getAyahFromJuz(juzNum);
        }

        btnNext.setOnClickListener(this);
        btnPre.setOnClickListener(this);
        btnBack.setOnClickListener(this);

    }

    /**
     * Reads rows whose surah_num column matches, with the database opened just for the query.
     * Because quraanList becomes a new list object, the old adapter would still point at the
     * previous list, so a new adapter is built and bound. An empty result leaves the title as it
     * was.
     */
    private void getAyahFromSurah(int surahNum) {
        info.open();
       quraanList=info.getQuraanByType( "surah_num" ,String.valueOf(surahNum));
        info.close();
        if (quraanList.size()!=0)
        {
            txtSurahTitle.setText(quraanList.get(0).getSurahNameAr());
        }

        Log.i("size => ", quraanList.size() + "");
        adapter = new AyahsRcvAdapter(QuranDetailActivity.this,quraanList,this);
        listView.setAdapter(adapter);
    }
    /**
     * Same steps as getAyahFromSurah, filtered on the juz_num column, with the juz's Arabic name
     * from the first row as the title.
     */
    private void getAyahFromJuz(int juzNum) {
        info.open();
        quraanList=info.getQuraanByType( "juz_num" ,String.valueOf(juzNum));
        info.close();
        if (quraanList.size()!=0)
        {
            txtSurahTitle.setText(quraanList.get(0).getJuzNameAr());
        }

        Log.i("size => ", quraanList.size() + "");
        adapter = new AyahsRcvAdapter(QuranDetailActivity.this,quraanList,this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick (View v)
    {
        switch (v.getId())
        {

            case R.id.btnBack :
                saveLatestAyah();
                super.onBackPressed();
                break;

            case R.id.btnNext :
                // Bounded stepping with no wrap-around: from surah 114 or juz 30, Next does
                // nothing. Each step reloads from the database and jumps back to the first row.
                if(surahNum != 0 ){
                    if (surahNum < 114){
                        ayahsList.clear();
                        surahNum++;
                        getAyahFromSurah(surahNum);
                        listView.scrollToPosition(0);
                    }

                }
                else {
                    if(juzNum < 30) {
                        ayahsList.clear();
                        juzNum++;
                        getAyahFromJuz(juzNum);
                        listView.scrollToPosition(0);
                    }
                }
                break;

            case R.id.btnPre:
                // Mirrors Next: surah 1 or juz 1 is the floor, and pressing Previous there does
                // nothing.
                if(surahNum != 0 ){
                    if (surahNum > 1) {
                        ayahsList.clear();
                        surahNum--;
                        getAyahFromSurah(surahNum);
                        listView.scrollToPosition(0);
                    }
                } else {
                    if (juzNum > 1) {
                        ayahsList.clear();
                        juzNum--;
                        getAyahFromJuz(juzNum);
                        listView.scrollToPosition(0);
                    }
                }
                break;
        }
    }

    private void saveLatestAyah()
    {
        // Stores the last visible position minus one as the ayah to resume from. If position 12 is
        // the last visible row, "11" is saved. With no visible item, the manager returns -1 and
        // "-2" is saved.
        int index = manager.findLastVisibleItemPosition();
        String idx = String.valueOf(index-1);
        // Writes the mode and the surah or juz number under separate keys. A reader of resume_from
        // knows which number key to use.
        if (surahNum != 0)
        {
            String num = String.valueOf(surahNum);
            prefUtils.set("resume_from","surah");
            prefUtils.set("resume_ayah_no",idx);
            prefUtils.set("resume_surah_no",num);
        }
        else
        {
            String num = String.valueOf(juzNum);
            prefUtils.set("resume_from","juz");
            prefUtils.set("resume_ayah_no",idx);
            prefUtils.set("resume_juz_no",num);
        }
        System.out.println(index+"");
    }

    @Override
    public void onBackPressed() {
        // The back key and the on-screen back button both save the resume point before the
        // activity closes.
        saveLatestAyah();
        super.onBackPressed();
    }

    /**
     * Opens the bottom sheet with the row's id and favourite flag. The same one-position shift as
     * in saveLatestAyah is applied before indexing quraanList.
     */
    @Override
    public void onLongClick(int position) {

        // Both modes put the same two values, the row's id and its isFav flag, into the fragment's
        // arguments. A long press on position 5 reads quraanList index 4.
        Bundle bundle;
        BottomSheetFragment frg = new BottomSheetFragment();
        bundle = new Bundle();
        position=position-1;

        if (surahNum != 0) {

            bundle.putInt("id",quraanList.get(position).getId());
            bundle.putInt("fav",quraanList.get(position).getIsFav());
            frg.setArguments(bundle);
            frg.show(getSupportFragmentManager(),frg.getTag());

        } else {

            bundle.putInt("id",quraanList.get(position).getId());
            bundle.putInt("fav",quraanList.get(position).getIsFav());
            frg.setArguments(bundle);
            frg.show(getSupportFragmentManager(),frg.getTag());
        }

    }

    /**
     * Parses the asset json/quran/surah_N.json into a Quran model and appends one Ayahs per entry
     * of data.ayahs to ayahsList, without clearing it first. The adapter is notified and the title
     * set from the surah's Arabic name. If ayahNum is present, the list scrolls to it.
     */
    private void getAyahFromSurahJson (int surahNumber)
    {
        String json = Utils.loadJSONFromAsset(QuranDetailActivity.this,"json/quran/surah_"+surahNumber+".json");

        if (json != null)
        {
            try {
                 Ayahs ayahsModel;
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.getJSONObject("data");

                quranModel = new Quran();
                quranModel.setSurahNum(data.getInt("number"));
                quranModel.setSurahNameAr(data.getString("name"));
                quranModel.setSurahNameEn(data.getString("englishName"));
                quranModel.setSurahNameEnTrans(data.getString("englishNameTranslation"));
                quranModel.setRevelationType(data.getString("revelationType"));
                quranModel.setTotalNumAyahInSurah(data.getInt("numberOfAyahs"));

                JSONArray ayahs = data.getJSONArray("ayahs");
                int length = ayahs.length();
                for (int i=0; i<length; i++)
                {
                    JSONObject object = ayahs.getJSONObject(i);
                    ayahsModel = new Ayahs();
                    ayahsModel.setAyahNumber(object.getInt("number"));
                    ayahsModel.setAyahAr(object.getString("text"));
                    ayahsModel.setAyahEnTrans(object.getString("engTrans"));
                    ayahsModel.setAyahNumInSurah(object.getInt("numberInSurah"));
                    ayahsModel.setJuzNum(object.getInt("juz"));
                    ayahsModel.setManzil(object.getInt("manzil"));
                    ayahsModel.setRuku(object.getInt("ruku"));
                    ayahsModel.setSajda(object.getBoolean("sajda"));
                    ayahsList.add(ayahsModel);
                }


                adapter.notifyDataSetChanged();
                quranModel.setAyahsList(ayahsList);

                txtSurahTitle.setText(quranModel.getSurahNameAr());
                if (ayahNum != null)
                {
                    int position = Integer.parseInt(ayahNum);
                    listView.scrollToPosition(position);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reads json/juz/juz_N.json. The title becomes "Juz " followed by the number field of data.
     */
    private void getAyahFromJuzJson (int juzNumber)
    {
        String json = Utils.loadJSONFromAsset(QuranDetailActivity.this,"json/juz/juz_"+juzNumber+".json");

        if (json != null)
        {
            try {
                Ayahs ayahsModel;
                JSONObject jsonObject = new JSONObject(json);
                JSONObject data = jsonObject.getJSONObject("data");

                quranModel = new Quran();
                quranModel.setSurahNum(data.getInt("number"));

                JSONArray ayahs = data.getJSONArray("ayahs");
                int length = ayahs.length();
                int counter = 0;
                for (int i=0; i<length; i++)
                {
                    // counter gives each ayah its 1-based place within the juz, stored as
                    // ayahNumInSurah. The file's numberInSurah value goes into ayahNumber instead.
                    counter++;
                    JSONObject object = ayahs.getJSONObject(i);
                    ayahsModel = new Ayahs();
                    // Removes every occurrence of a fixed string from the ayah text before storing
                    // it.
                    ayahsModel.setAyahAr(object.getString("text").replace("\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u0651\u064e\u0647\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645",""));
                    ayahsModel.setAyahEnTrans(object.getString("engTrans"));
                    ayahsModel.setAyahNumInSurah(counter);
                    ayahsModel.setAyahNumber(object.getInt("numberInSurah"));
                    ayahsModel.setSurahNum(object.getInt("surahNum"));
                    ayahsModel.setJuzNum(object.getInt("juz"));
                    ayahsModel.setSurahNameArabic(object.getString("surahNameAr"));
                    ayahsModel.setSurahNameEng(object.getString("surahNameEng"));
                    ayahsModel.setSurahNameTrans(object.getString("surahNameTrans"));
                    ayahsModel.setSajda(object.getBoolean("sajda"));
                    ayahsList.add(ayahsModel);
                }


                adapter.notifyDataSetChanged();
                quranModel.setAyahsList(ayahsList);

                txtSurahTitle.setText("Juz " + quranModel.getSurahNum());
                if (ayahNum != null)
                {
                    int position = Integer.parseInt(ayahNum);
                    listView.scrollToPosition(position);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
