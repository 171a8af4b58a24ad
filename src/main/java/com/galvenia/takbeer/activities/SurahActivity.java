/*
 * Hosts the Quran section under a date header and a bottom navigation bar. onCreate builds the
 * header from the "engDate" and "hijriDate" extras and places a QuranFragment in the container.
 * The navigation handler swaps in the Quran or bookmark fragment, or opens the last reading
 * position from stored preferences in either the page-image viewer or the text detail screen. The
 * back button and the home icon both clear the fragment back stack before leaving.
 */
package com.galvenia.takbeer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.fragments.QuranBookmarkFragment;
import com.galvenia.takbeer.fragments.QuranFragment;
import com.galvenia.takbeer.utils.SharedPrefUtils;

public class SurahActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private BottomNavigationView navBottom;
    private TextView txtTitle;
    private SharedPrefUtils prefUtils;
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_surah);
        prefUtils = new SharedPrefUtils(this);

        String engDate = getIntent().getStringExtra("engDate");
        String hijriDates[] = getIntent().getStringArrayExtra("hijriDate");
        // Expects at least three parts and joins them as "part0 part1, part2".
        String hijriDate = hijriDates[0] + " " + hijriDates[1] + ", " + hijriDates[2];

        QuranFragment quranFragment = new QuranFragment();
        // Only this first fragment is added to the back stack; the later swaps in
        // onNavigationItemSelected are not.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, quranFragment).addToBackStack(null).commit();

        // init all ids
        TextView txtDate = findViewById(R.id.txtDate);
        ImageView imgHome = findViewById(R.id.imgHome);
        txtTitle = findViewById(R.id.txtTitle);
        navBottom = findViewById(R.id.navBottom);

        // set values
        txtDate.setText(engDate + " \n " + hijriDate);

        // listeners
        imgHome.setOnClickListener(this);
        navBottom.setOnNavigationItemSelectedListener(this);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Asks for one pop per back stack entry before default back handling runs.
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_quran:
                flag = 0;
                QuranFragment quranFragment = new QuranFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, quranFragment).commit();
                break;
            case R.id.action_resume:
                // Image mode takes priority. With no stored page it starts at page 1; otherwise
                // the stored page string is parsed to an int.
                if (prefUtils.getBool("quraan_read_image")) {
                    String resumeImgNumber = prefUtils.get("img_resume_num");
                    if (resumeImgNumber == null) {
                        resumeImgNumber = "1";
                    }
                    Intent imgIntent = new Intent(SurahActivity.this, QuranImageActivity.class);
                    imgIntent.putExtra("pageNum", Integer.parseInt(resumeImgNumber));
                    // QuranImageActivity reads its page ranges from the table named by "from".
                    imgIntent.putExtra("from", "Surah");
                    startActivity(imgIntent);
                } else {
                    // A missing "resume_from" fails this match, so the juz branch below is taken.
                    if ("surah".equalsIgnoreCase(prefUtils.get("resume_from"))) {
                        String resumeSurahNo = prefUtils.get("resume_surah_no");
                        String resumeAyahNo = prefUtils.get("resume_ayah_no");
                        // Opens the detail screen only when an ayah was stored, either as a real
                        // null or as the text "null"; otherwise this tap does nothing.
                        if (resumeAyahNo != null && !resumeAyahNo.equalsIgnoreCase("null")) {
                            Intent intent = new Intent(SurahActivity.this, QuranDetailActivity.class);
                            intent.putExtra("surahNum", Integer.parseInt(resumeSurahNo));
                            intent.putExtra("ayahNum", resumeAyahNo);
                            startActivity(intent);
                        }
                    } else {
                        String resumeJuzNo = prefUtils.get("resume_juz_no");
                        String resumeAyahNo = prefUtils.get("resume_ayah_no");
                        if (resumeAyahNo != null && !resumeAyahNo.equalsIgnoreCase("null")) {
                            Intent intent = new Intent(SurahActivity.this, QuranDetailActivity.class);
                            // The same ayah check applies, but the position is passed as a juz
                            // number rather than a surah number.
                            intent.putExtra("juzNum", Integer.parseInt(resumeJuzNo));
                            intent.putExtra("ayahNum", resumeAyahNo);
                            startActivity(intent);
                        }
                    }
                }
                break;
            case R.id.action_bookmark:
                flag = 2;
                QuranBookmarkFragment quranBookmarkFragment = new QuranBookmarkFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, quranBookmarkFragment).commit();
                break;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgHome:
                // Runs the same steps as onBackPressed, but calls the superclass's handler
                // directly and skips this class's override.
                FragmentManager fm = getSupportFragmentManager();
                for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                    fm.popBackStack();
                }
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
