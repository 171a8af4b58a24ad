/*
 * Hosts one dua fragment at a time and switches between the "Dua" and "Fav" listings with two tab
 * buttons. type records the active tab, so tapping the active tab does nothing. Each switch pops
 * the current back-stack entry and pushes a replacement, which leaves one entry on the stack. Home
 * and back both pop every entry before the default back handling runs.
 */
package com.galvenia.takbeer.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.R;
import com.galvenia.takbeer.fragments.duaFragment;
import com.galvenia.takbeer.utils.SharedPrefUtils;

public class DuaListActivity extends AppCompatActivity {
    private int type;
    private SharedPrefUtils prefUtils;
    private DBSqli info;

    /**
     * Starts on the Dua tab, matching the fragment added in onCreate.
     */
    public DuaListActivity() {
        type = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dua_list);

        TextView btnDua = (TextView) findViewById(R.id.btnDua);
        TextView btnFav = (TextView) findViewById(R.id.btnFav);
        ImageView imgHome = (ImageView) findViewById(R.id.imgHome);

        prefUtils = new SharedPrefUtils(this);
        info = new DBSqli(DuaListActivity.this);

        Fragment fragment = duaFragment.newInstance("Dua");
        // Added to the back stack, so the stack holds one entry from the start.
        getSupportFragmentManager().beginTransaction().replace(R.id.duaFragmentContainer, fragment).addToBackStack(null).commit();


        btnDua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps on the tab that is already active.
                if (type != 1) {
                    type = 1;
                    if (getSupportFragmentManager().getFragments() != null) {
                        // popBackStack is queued rather than run at once; the replace committed
                        // after it is queued behind it, so the old entry is removed before the new
                        // one is pushed.
                        getSupportFragmentManager().popBackStack();
                        // The active tab's text uses mainFontColor and the other tab's uses
                        // ramdanTextColor.
                        btnDua.setTextColor(getResources().getColor(R.color.mainFontColor));
                        btnFav.setTextColor(getResources().getColor(R.color.ramdanTextColor));
                        Fragment frag = duaFragment.newInstance("Dua");
                        getSupportFragmentManager().beginTransaction().replace(R.id.duaFragmentContainer, frag).addToBackStack(null).commit();
                    }
                }
            }
        });

        btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type != 2) {

                    type = 2;
                    if (getSupportFragmentManager().getFragments() != null) {
                        getSupportFragmentManager().popBackStack();
                        btnFav.setTextColor(getResources().getColor(R.color.mainFontColor));
                        btnDua.setTextColor(getResources().getColor(R.color.ramdanTextColor));
                        Fragment frag = duaFragment.newInstance("Fav");
                        getSupportFragmentManager().beginTransaction().replace(R.id.duaFragmentContainer, frag).addToBackStack(null).commit();
                    }
                }
            }
        });

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getSupportFragmentManager();
                int count = fm.getBackStackEntryCount();

                // Pops once for each entry counted before the loop.
                for (int i = 0; i < count; i++) {
                    fm.popBackStack();
                }
                DuaListActivity.super.onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();

        for (int i = 0; i < count; i++) {
            fm.popBackStack();
        }
        super.onBackPressed();
    }
}
