/*
 * Lists Quran juz entries in a ListView: every row of the Juzz table in the page-image database,
 * or thirty entries from two string-array resources, as the "quraan_read_image" preference decides
 * each time the view is built. Each juz is stored as a Surah model and shown through
 * JuzListingAdapter. onCreate must prepare the image database before onViewCreated queries it
 * through QuraanImageDBHelper's static rawQuery.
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

import com.galvenia.takbeer.DB.QuraanImageDBHelper;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.JuzListingAdapter;
import com.galvenia.takbeer.model.Surah;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import java.util.ArrayList;

public class JuzFragment extends Fragment {

    private ListView listView;
    private JuzListingAdapter adapter;
    private ArrayList<Surah> juzList = new ArrayList<>();
    private SharedPrefUtils prefUtils;
    private String TAG = "juzzFragmentTAG";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefUtils = new SharedPrefUtils(getActivity());
        // The returned instance is discarded; the call prepares the helper for the named database
        // file, which the static rawQuery in getListOfJuzFromDB then uses.
        QuraanImageDBHelper.getInstance(getActivity(), "QURAAN_DB.db");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.surah_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        listView = itemView.findViewById(R.id.surahListView);

        TextView emptyView = itemView.findViewById(R.id.emptyView);
        // When the list has no rows, this text view shows instead.
        listView.setEmptyView(emptyView);
        // A view recreated from the back stack refills the list from the start.
        juzList.clear();
        if(prefUtils.getBool("quraan_read_image")){
            getListOfJuzFromDB();
            Log.d(TAG, "From Image DB : ");
        } else {
            addModel();
            Log.d(TAG, "From Text DB : ");

        }

    }

    // Get list of total Juzz in Quraan from single sqlite table
    private void getListOfJuzFromDB() {

        Cursor cursor = QuraanImageDBHelper.rawQuery("SELECT * FROM Juzz");

        // An empty or missing result leaves juzList empty, yet the adapter is still set below so
        // the empty view appears.
        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    Surah surah = new Surah();

                    int juzzId = cursor.getInt(cursor.getColumnIndex("id"));
                    String arabicName = cursor.getString(cursor.getColumnIndex("Juzz_Name"));
                    String engName = cursor.getString(cursor.getColumnIndex("Juzz_Name_English"));
                    int pageNum = cursor.getInt(cursor.getColumnIndex("Page_No"));

                    surah.setSurahId(juzzId);
                    surah.setSurahNameArabic(arabicName);
                    surah.setSurahNameEng(engName);
                    // Only the image path records a page number; the resource path leaves it
                    // unset.
                    surah.setPageNum(pageNum);

                    juzList.add(surah);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        adapter = new JuzListingAdapter(getActivity(), juzList);
        listView.setAdapter(adapter);
    }

    private void addModel() {
        String[] juzListArabic = getResources().getStringArray(R.array.juz_arabic_name);
        String[] juzListEng = getResources().getStringArray(R.array.juz_english_name);

        // Both arrays need at least 30 items or the indexing throws; entry i gets id i + 1, so the
        // first juz is id 1 and the last is id 30.
        for (int i = 0; i < 30; i++) {
            Surah surah = new Surah();
            surah.setSurahId(i + 1);
            surah.setSurahNameArabic(juzListArabic[i]);
            surah.setSurahNameEng(juzListEng[i]);

            juzList.add(surah);
            // The adapter is rebuilt on each pass, so after the loop the list view holds one
            // adapter over all 30 entries.
            adapter = new JuzListingAdapter(getActivity(), juzList);
            listView.setAdapter(adapter);

        }
    }
}
