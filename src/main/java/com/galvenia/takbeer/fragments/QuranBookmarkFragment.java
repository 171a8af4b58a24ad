/*
 * Lists bookmarked Quran entries in a ListView and opens BottomSheetFragment on a long press to
 * remove one. In image-reading mode the rows come from the BookMarks table through
 * QuraanImageDBHelper; in text mode they are the ayahs DBSqli returns with is_fav equal to 1.
 * Either way the rows become Surah models in surahList. This fragment is the adapter's onLongClick
 * callback, so a row position maps back to the database id passed to the sheet.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.DB.QuraanImageDBHelper;
import com.galvenia.takbeer.Interfaces.onLongClick;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.adapters.SurahListingAdapter;
import com.galvenia.takbeer.model.DBQuran;
import com.galvenia.takbeer.model.Surah;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import java.util.ArrayList;

public class QuranBookmarkFragment extends Fragment implements onLongClick {

    private ListView listView;
    /**
     * Used in text mode only: holds the DBQuran rows in the same order as surahList, so one
     * position indexes both lists.
     */
    private ArrayList<DBQuran> quraanList = new ArrayList<>();
    private SurahListingAdapter adapter;
    private DBSqli info;
    private ArrayList<Surah> surahList = new ArrayList<>();
    private SharedPrefUtils prefUtils;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so the text path can open and close it each time the view is built.
        info = new DBSqli(getActivity());
        prefUtils = new SharedPrefUtils(getActivity());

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
        listView.setEmptyView(emptyView);
        // A recreated view refills the list from the start.
        surahList.clear();

        // The preference is read on every view creation, so switching reading modes changes the
        // source the next time this list is shown.
        if(prefUtils.getBool("quraan_read_image")) {
            getBookmarkImage();
        } else {
            getBookmarkText();

        }

    }
    // Get bookmark for Image viewer Quraan
    private void getBookmarkImage() {

        Cursor cursor = QuraanImageDBHelper.rawQuery("SELECT * FROM BookMarks");

        if (cursor != null && cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                do {
                    Surah surah = new Surah();

                    // The BookMarks id doubles as the number shown on the row, since setSurahId
                    // gets the same value below.
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int pageNo = cursor.getInt(cursor.getColumnIndex("pageNo"));
                    String engName = cursor.getString(cursor.getColumnIndex("engName"));
                    String arabicName = cursor.getString(cursor.getColumnIndex("arabicName"));
                    String transEng = cursor.getString(cursor.getColumnIndex("engTranslation"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    // The saved X and Y values are passed by the adapter to the image reader as
                    // extras.
                    int X = cursor.getInt(cursor.getColumnIndex("X_axis"));
                    int Y = cursor.getInt(cursor.getColumnIndex("Y_axis"));


                    surah.setId(id);
                    surah.setPageNum(pageNo);
                    surah.setSurahNameEng(engName);
                    surah.setSurahNameArabic(arabicName);
                    surah.setSurahTransEng(transEng);
                    surah.setType(type);
                    surah.setSurahId(id);
                    surah.setX_axis(X);
                    surah.setY_axis(Y);
                    Log.d("bookMark", "Bookmark axis: X=> " + X + " Y=> " + Y);

                    surahList.add(surah);
                } while (cursor.moveToNext());
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // The adapter is set even when there is no bookmark, so the empty view shows.
        adapter = new SurahListingAdapter(getActivity(), surahList, this);
        listView.setAdapter(adapter);

    }

    // Get bookmark for Text viewer Quraan
    private void getBookmarkText(){

        info.open();
        // getQuraanByType replaces quraanList, so no rows from an earlier build remain in it.
        quraanList = info.getQuraanByType("is_fav", "1");
        info.close();

        if(quraanList.size()>0) {
            for (int i = 0; i < quraanList.size(); i++) {
                Surah surah = new Surah();
                surah.setSurahId(quraanList.get(i).getSurahNum());
                surah.setSurahNameArabic(quraanList.get(i).getSurahNameAr());
                surah.setSurahTransEng(quraanList.get(i).getSurahNameEnTrans());
                surah.setSurahNameEng(quraanList.get(i).getSurahNameEn());
                surah.setAyahNum(quraanList.get(i).getAyahNumInSurah());
                // In text mode the adapter only forwards a long press when this favId is non-zero.
                surah.setFavId(quraanList.get(i).getIsFav());

                surahList.add(surah);


            }
            adapter = new SurahListingAdapter(getActivity(), surahList, this);
            listView.setAdapter(adapter);
        }
        else {
            // With no bookmarks, no adapter is set and only a toast appears.
            Toast.makeText(getActivity(), "You don't have any Bookmarks", Toast.LENGTH_SHORT).show();

        }
    }
    @Override
    public void onLongClick(int position) {

        BottomSheetFragment bottomSheetDialog = new BottomSheetFragment();

        Bundle bundle = new Bundle();

        if(prefUtils.getBool("quraan_read_image")) {

            // Image rows are identified by their BookMarks id, which the sheet uses to delete that
            // row.
            bundle.putInt("id", surahList.get(position).getId());

        } else {
            // Text rows send the ayah's database id and its favourite flag; the sheet clears the
            // flag when fav is non-zero.
            bundle.putInt("id", quraanList.get(position).getId());
            bundle.putInt("fav", quraanList.get(position).getIsFav());
        }

        bottomSheetDialog.setArguments(bundle);
        bottomSheetDialog.show(getActivity().getSupportFragmentManager(), bottomSheetDialog.getTag());

    }
}
