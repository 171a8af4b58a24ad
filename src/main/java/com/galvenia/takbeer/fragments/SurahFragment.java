/*
 * Fills a ListView of surahs from one of two sources, chosen by the "quraan_read_image"
 * preference: the Surah table of the image database or the bundled json/surah.json asset. Both
 * loaders append Surah objects to surahList and then attach a new SurahListingAdapter, passing
 * this fragment as its long-click handler. onCreate prepares the database helpers before
 * onViewCreated reads from them. onViewCreated clears the list first, so a recreated view does not
 * show entries twice.
 */
package com.galvenia.takbeer.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.DB.QuraanImageDBHelper;
import com.galvenia.takbeer.Interfaces.onLongClick;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.SurahListingAdapter;
import com.galvenia.takbeer.model.Surah;
import com.galvenia.takbeer.utils.SharedPrefUtils;
import com.galvenia.takbeer.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurahFragment extends Fragment implements onLongClick{

    private DBSqli info;
    private SharedPrefUtils prefUtils;
    private ListView listView;
    /**
     * Belongs to the fragment instance, not the view, so it keeps old rows when the view is
     * rebuilt from the back stack.
     */
    private ArrayList<Surah> surahList=new ArrayList<>();
    private SurahListingAdapter adapter;
    private String TAG="surahFragmentTAG";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        info =new DBSqli(getActivity());
        prefUtils=new SharedPrefUtils(getActivity());

        // The returned helper is not kept; this call sets up the shared instance for QURAAN_DB.db,
        // and getListOfSurahfromDB later queries through the static rawQuery.
        QuraanImageDBHelper.getInstance(getActivity(),"QURAAN_DB.db");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.surah_fragment,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        listView=view.findViewById(R.id.surahListView);

        TextView emptyView=view.findViewById(R.id.emptyView);

        // Shown whenever the adapter has no rows, for example after an empty query or a JSON error
        // on the first entry.
        listView.setEmptyView(emptyView);
        // A view recreated from the back stack refills the list from the start.
        surahList.clear();

        if (prefUtils.getBool( "quraan_read_image")){
            getListOfSurahfromDB();
            Log.d(TAG,"From Image DB : ");
        }else {
            getQuranData();
            Log.d(TAG,"From Text DB : ");
        }

    }

    private void getListOfSurahfromDB(){

        Cursor cursor = QuraanImageDBHelper.rawQuery("SELECT * FROM Surah");
        Surah surah;
        // A null cursor or one with zero rows skips the loop. The adapter is still set below, so
        // the empty view appears.
        if (cursor != null && cursor.getCount() != 0){

            if (cursor.moveToFirst()){
                do {
                    surah=new Surah();

                    // Columns are looked up by name. This path sets the starting page but leaves
                    // revelation type and ayah count unset on each Surah.
                    int ID=cursor.getInt(cursor.getColumnIndex("id"));
                    String nameArabic=cursor.getString(cursor.getColumnIndex("Surah_Name"));
                    String nameEng=cursor.getString(cursor.getColumnIndex("Surah_Name_English"));
                    int pageNum=cursor.getInt(cursor.getColumnIndex("Page_No"));
                    String transEng=cursor.getString(cursor.getColumnIndex("Surah_Meaning"));

                    surah.setSurahId(ID);
                    surah.setSurahNameArabic(nameArabic);
                    surah.setSurahNameEng(nameEng);
                    surah.setPageNum(pageNum);
                    surah.setSurahTransEng(transEng);

                    surahList.add(surah);


                }while (cursor.moveToNext());

            }
        }
        // The cursor is closed on both the filled and the empty path, but only after the loop has
        // finished reading it.
        if (cursor != null) {
            cursor.close();
        }

        adapter=new SurahListingAdapter(getActivity(),surahList,this);
        listView.setAdapter(adapter);
    }

    private void getQuranData(){
        String jsondata= Utils.loadJSONFromAsset(getActivity(),"json/surah.json");
        // A JSONException stops the loop at the failing entry. Surahs parsed before it stay in
        // surahList and are still shown, because the adapter is set after the catch.
        try {
            JSONObject mainJsonObject=new JSONObject(jsondata);
            JSONArray jsonArray=mainJsonObject.getJSONArray("data");
            for (int a=0; a<jsonArray.length();a++){
                JSONObject jsonObject=jsonArray.getJSONObject(a);

                Surah surah=new Surah();

                int number=jsonObject.getInt("number");
                String araName=jsonObject.getString("name");
                String englishName=jsonObject.getString("englishName");
                String transEng=jsonObject.getString("englishNameTranslation");
                String revelType=jsonObject.getString("revelationType");
                // getString also returns the text form of a numeric JSON value, which is what
                // setTotalAyahs receives.
                String numberAyah=jsonObject.getString("numberOfAyahs");

                surah.setSurahId(number);
                surah.setSurahNameArabic(araName);
                surah.setSurahNameEng(englishName);
                surah.setSurahTransEng(transEng);
                surah.setRevelationType(revelType);
                surah.setTotalAyahs(numberAyah);
                // Every surah from the JSON path starts at ayah 0.
                surah.setAyahNum(0);
                surahList.add(surah);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        adapter=new SurahListingAdapter(getActivity(),surahList,this);
        listView.setAdapter(adapter);
    }

    /**
     * Long presses reach this fragment but have no effect.
     */
    @Override
    public void onLongClick(int position) {
    }
}
