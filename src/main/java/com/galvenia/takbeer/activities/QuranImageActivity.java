/*
 * Shows one page image of the Quran at a time, taken from Constants.pages by the index pageNum,
 * with next and previous buttons and a movable bookmark icon. On start it loads a table of surahs
 * or juzs, named by the "from" extra, into listOfSurah; each entry holds its starting page. A
 * short tap on the page records a position and opens UDIBookmarkFragment. The onAdded, onUpdated
 * and onDeleted callbacks then insert, update or delete a BookMarks row, using the surah whose
 * page range holds the current page, and move the icon to match. Back saves the current page
 * index.
 */
package com.galvenia.takbeer.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvenia.takbeer.DB.QuraanImageDBHelper;
import com.galvenia.takbeer.Interfaces.onBookmarkUDIClick;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.fragments.UDIBookmarkFragment;
import com.galvenia.takbeer.model.Surah;
import com.galvenia.takbeer.utils.Constants;
import com.galvenia.takbeer.utils.SharedPrefUtils;

import java.util.ArrayList;

public class QuranImageActivity extends AppCompatActivity implements View.OnTouchListener,View.OnClickListener,onBookmarkUDIClick {

    /**
     * Index into Constants.pages and the page number shown; static, so it is shared across
     * instances.
     */
    public static int pageNum;
    private String TAG = "mainTag";
    private ImageView imgQuraan,btnBookmark;
    private TextView txtPageNum;
    private ViewGroup mainLayout;
    private ConstraintLayout.LayoutParams btnBookmarkLayoutParams;
    private ScrollView mScrollView;
    private ArrayList<Surah> listOfSurah = new ArrayList<>();
    private String from;
    /**
     * x_axis and y_axis are the bookmark icon's left and top margins; bookmarkId -1 means no
     * bookmark id is known for the current page.
     */
    private int x_axis=0,y_axis=0,bookmarkId=-1;
    private int xDelta, yDelta;
    private SharedPrefUtils prefUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pageNum = getIntent().getIntExtra("pageNum",0);
        from    = getIntent().getStringExtra("from");
        bookmarkId  = getIntent().getIntExtra("id",-1);
        x_axis   = getIntent().getIntExtra("x_axis",0);
        y_axis   = getIntent().getIntExtra("y_axis",0);

        setContentView(R.layout.activity_quran_image);
        prefUtils = new SharedPrefUtils(this);
        mainLayout      = findViewById(R.id.main);
        ImageView btnNext = findViewById(R.id.btnNext);
        ImageView btnPre = findViewById(R.id.btnPre);
        txtPageNum      = findViewById(R.id.txtPageNum);
        imgQuraan       = findViewById(R.id.imgQuraan);
        mScrollView     = findViewById(R.id.scrollView);
        btnBookmark     = findViewById(R.id.btnBookmark);

        // Places the bookmark icon at the coordinates passed in, or at 0,0 when none were given.
        btnBookmarkLayoutParams = (ConstraintLayout.LayoutParams) btnBookmark.getLayoutParams();
        btnBookmarkLayoutParams.setMargins(x_axis,y_axis,0,0);
        btnBookmark.setLayoutParams(btnBookmarkLayoutParams);

        imgQuraan.setImageResource(Constants.pages[pageNum]);
        txtPageNum.setText(String.valueOf(pageNum));
        // The "from" extra is used directly as the table name, and its value also selects the
        // column set in getAllSurah.
        getAllSurah(from);

        imgQuraan.setOnTouchListener(this);
        btnNext.setOnClickListener(this);
        btnPre.setOnClickListener(this);
        Log.d(TAG, "page No : " + pageNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Saves the page index as a string under img_resume_num after the back navigation starts.
        prefUtils.set("img_resume_num",String.valueOf(pageNum));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Raw coordinates are screen-relative, so the scroll offset is added below to map a tap
        // onto the scrolled page.
        final int X = (int) event.getRawX();
        final int Y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) v.getLayoutParams();
                xDelta = X - lParams.leftMargin;
                yDelta = Y - lParams.topMargin;
                break;
            case MotionEvent.ACTION_UP:
                // a short press counts as a tap on the page
                if (event.getEventTime() - event.getDownTime() < 200L){
                    int scrollViewX=mScrollView.getScrollX();
                    int scrollViewY=mScrollView.getScrollY();
                    Log.d(TAG, "Clicked Position : X => " + X + " Y => " + Y);
                    Log.d(TAG, "Scroll Position : X => " + scrollViewX + " Y => " + scrollViewY);
                    x_axis=X+scrollViewX-40;
                    y_axis=Y+scrollViewY-60;
                    // A known bookmark id goes straight to the fragment; otherwise getInsertedId
                    // looks the page up in BookMarks first.
                    if(bookmarkId!=-1){
                        Bundle bundle;
                        UDIBookmarkFragment frg     = new UDIBookmarkFragment();
                        bundle = new Bundle();
                        bundle.putInt("id",bookmarkId);
                        frg.setArguments(bundle);
                        frg.show(getSupportFragmentManager(), frg.getTag());
                    }else {
                        getInsertedId();
                    }
                } else {
                    Log.d(TAG, "Not Clicked : ");
                }
                break;
        }
        mainLayout.invalidate();
        // Returning true consumes every touch on the image, including events other than down and
        // up.
        return true;
    }

    /**
     * This function is used for getting all Surah.
     */
    private void getAllSurah(String tableName) {
        // Reads all rows of the table in cursor order. The range search in insertBookmark and
        // updateBookmark expects them in ascending Page_No order. A null or empty cursor leaves
        // listOfSurah unchanged.
        Cursor cursor = QuraanImageDBHelper.rawQuery("SELECT * FROM "+tableName);
        if(cursor!=null)
        {
            if(cursor.getCount() != 0) {
                if(cursor.moveToFirst()){
                    do {
                        Surah surah=new Surah();
                        if(tableName.equals("Surah")){
                            surah.setId(cursor.getInt(cursor.getColumnIndex("id")));
                            surah.setSurahNameArabic(cursor.getString(cursor.getColumnIndex("Surah_Name")));
                            surah.setSurahNameEng(cursor.getString(cursor.getColumnIndex("Surah_Name_English")));
                            surah.setPageNum(cursor.getInt(cursor.getColumnIndex("Page_No")));
                            surah.setSurahTransEng(cursor.getString(cursor.getColumnIndex("Surah_Meaning")));

                        }else {
                            surah.setId(cursor.getInt(cursor.getColumnIndex("id")));
                            surah.setSurahNameArabic(cursor.getString(cursor.getColumnIndex("Juzz_Name")));
                            surah.setSurahNameEng(cursor.getString(cursor.getColumnIndex("Juzz_Name_English")));
                            int juzPageNum=cursor.getInt(cursor.getColumnIndex("Page_No"));
                            surah.setPageNum(juzPageNum);
                            surah.setSurahTransEng("P-"+juzPageNum);
                        }

                        listOfSurah.add(surah);
                    } while(cursor.moveToNext());

                }
            }
            cursor.close();
        }
    }
    /**
     * Takes the id of the first BookMarks row for the current page, or -1 when there is none, and
     * opens the bookmark fragment with that id.
     */
    private void getInsertedId() {
        int id=-1;
        Cursor cursor = QuraanImageDBHelper.rawQuery("SELECT * FROM BookMarks WHERE pageNo = "+pageNum);
        if(cursor!=null) {
            if(cursor.getCount() != 0) {
                if(cursor.moveToFirst()){
                    id=cursor.getInt(cursor.getColumnIndex("id"));
                }
            }
            cursor.close();
        }

        Bundle bundle;
        UDIBookmarkFragment frg     = new UDIBookmarkFragment();
        bundle = new Bundle();
        bundle.putInt("id",id);
        frg.setArguments(bundle);
        frg.show(getSupportFragmentManager(), frg.getTag());
    }
    /**
     * Picks the entry whose page range holds pageNum. Here "end" is the entry's own page and
     * "start" is the next entry's page, giving a half-open range; the last entry runs to the last
     * page. With entries at pages 2 and 50, page 10 matches the first entry.
     */
    private void insertBookmark(){
        for (int i=0; i<listOfSurah.size();i++){
            Surah surah=listOfSurah.get(i);
            // The last entry has no next entry, so its range ends at the total page count.
            int start=Constants.pages.length;
            int end=surah.getPageNum();
            if(i<listOfSurah.size()-1){
                Surah nextSurah=listOfSurah.get(i+1);
                start=nextSurah.getPageNum();
            }
            // If no range holds pageNum, for example a page before the first entry's page, nothing
            // is inserted and no toast is shown.
            if(pageNum<start && pageNum>=end){
                Log.d(TAG, "Select Query Data : " +
                        "\nid: " + surah.getId() + "\nsurahName: " + surah.getSurahNameArabic() + "\nsurahNameEng: " + surah.getSurahNameEng() + "\nsurahNameTrans: " + surah.getSurahTransEng() + "\npageNum: " + pageNum);
                long result=QuraanImageDBHelper.insertBookmark(surah.getSurahNameArabic(), surah.getSurahNameEng(), surah.getSurahTransEng(),from,pageNum,x_axis,y_axis);
                // An insert result of -1 is treated as failure. Any other value becomes
                // bookmarkId, so the next tap opens the fragment with this id.
                if(result!=-1){
                    bookmarkId=(int)result;
                    btnBookmarkLayoutParams.setMargins(x_axis,y_axis,0,0);
                    btnBookmark.setLayoutParams(btnBookmarkLayoutParams);
                    Toast.makeText(this,  "Bookmark Added Successfully", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this,  "Can't Added bookmark", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
    /**
     * Uses the same range search as insertBookmark, then rewrites the row's names, page and icon
     * coordinates by id. Text values go through escapeSql, while the numbers are inserted as they
     * are.
     */
    private void updateBookmark(int id){
        Log.d(TAG, "Update id: " +id);
        for (int i=0; i<listOfSurah.size();i++){
            Surah surah=listOfSurah.get(i);
            int start=Constants.pages.length;
            int end=surah.getPageNum();
            if(i<listOfSurah.size()-1){
                Surah nextSurah=listOfSurah.get(i+1);
                start=nextSurah.getPageNum();
            }
            if(pageNum<start && pageNum>=end){
                Log.d(TAG, "Select Query Data : " +
                        "\nid: " + surah.getId() + "\nsurahName: " + surah.getSurahNameArabic() + "\nsurahNameEng: " + surah.getSurahNameEng() + "\nsurahNameTrans: " + surah.getSurahTransEng() + "\npageNum: " + pageNum);

                QuraanImageDBHelper.execute(" UPDATE BookMarks set arabicName='"+     escapeSql(surah.getSurahNameArabic()) +
                                "' ,engName='"          +     escapeSql(surah.getSurahNameEng()) +
                                "' , engTranslation='"      + escapeSql(surah.getSurahTransEng()) +
                                "' , pageNo='"          +   pageNum +
                                "' , X_axis='"          +   x_axis +
                                "' , Y_axis='"          +   y_axis +
                                "' where id='"+id+"' ");
                btnBookmarkLayoutParams.setMargins(x_axis,y_axis,0,0);
                btnBookmark.setLayoutParams(btnBookmarkLayoutParams);
                Toast.makeText(this,  "Bookmark Updated Successfully", Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    // doubles single quotes so the value can sit inside a quoted SQL literal
    private static String escapeSql(String value){
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Deletes the row and puts the icon back at 0,0. Clearing bookmarkId makes the next tap look
     * the page up again.
     */
    private void removeBookmark(int id){
        Log.d(TAG, "Delete id: " + id);
        QuraanImageDBHelper.execute("DELETE FROM BookMarks WHERE id="+id);
        btnBookmarkLayoutParams.setMargins(0,0,0,0);
        btnBookmark.setLayoutParams(btnBookmarkLayoutParams);
        Toast.makeText(this,  "Deleted"+" Successfully", Toast.LENGTH_SHORT).show();
        bookmarkId=-1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // Keeps pageNum within the last valid index of Constants.pages. The bookmark id
                // and icon position belong to the old page, so both are reset.
                if (pageNum >= 0 && pageNum < Constants.pages.length - 1) {
                    pageNum++;
                    bookmarkId=-1;
                    imgQuraan.setImageResource(Constants.pages[pageNum]);
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    imgQuraan.startAnimation(anim);
                    txtPageNum.setText(String.valueOf(pageNum));
                    btnBookmarkLayoutParams.setMargins(0,0,0,0);
                    btnBookmark.setLayoutParams(btnBookmarkLayoutParams);
                }
                break;

            case R.id.btnPre:
                // Page 0 is the floor; the same resets as in Next apply.
                if (pageNum > 0 && pageNum < Constants.pages.length) {
                    pageNum--;
                    bookmarkId=-1;
                    imgQuraan.setImageResource(Constants.pages[pageNum]);
                    mScrollView.fullScroll(ScrollView.FOCUS_UP);
                    Animation anim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
                    imgQuraan.startAnimation(anim2);
                    txtPageNum.setText(String.valueOf(pageNum));
                    btnBookmarkLayoutParams.setMargins(0,0,0,0);
                    btnBookmark.setLayoutParams(btnBookmarkLayoutParams);
                }
                break;

            case R.id.imgQuraan:
                int scrollViewX=mScrollView.getScrollX();
                int scrollViewY=mScrollView.getScrollY();
                Log.d(TAG, "Clicked Position : X => " + scrollViewX + " Y => " + scrollViewY);
                break;
        }
    }

    @Override
    public void onAdded() {
        insertBookmark();
    }

    @Override
    public void onUpdated(int id) {
        updateBookmark(id);
    }

    @Override
    public void onDeleted(int id) {
        removeBookmark(id);
    }
}
