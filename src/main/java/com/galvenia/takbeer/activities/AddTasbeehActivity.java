/*
 * Collects a name and a target count for a user-defined tasbeeh and saves it through DBSqli.
 * onCreate binds the views and sends their clicks to onClick. On Done, both checks run in order,
 * and the entry is written only when both pass; the screen then closes. A failed check puts an
 * error on that field instead of saving.
 */
package com.galvenia.takbeer.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvenia.takbeer.DB.DBSqli;
import com.galvenia.takbeer.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddTasbeehActivity extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout dhikarName;
    private TextView txtDhikarName;
    private Button btnIdeas,btnDone;
    private EditText dhikerCount,dhikarInc,dhikarDec,btnDaily,btnWeekly,btnInfinity;
    /**
     * Opened and closed around each write in onClick rather than held open.
     */
    private DBSqli info;
    /**
     * Accepts one or more ASCII digits and nothing else. With the ^ and $ anchors, find acts as a
     * whole-string match, so "12" passes while "1a", "-3" and "1.5" fail.
     */
    String regex="^[0-9]+$";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tasbeeh);

         info=new DBSqli(this);

        dhikarName = (LinearLayout)findViewById(R.id.dhikarName);
        txtDhikarName = (TextView) findViewById(R.id.txtDhikarName);
        btnIdeas = (Button)findViewById(R.id.btnIdeas);
        dhikerCount = (EditText) findViewById(R.id.dhikarCount);
        dhikarInc = (EditText) findViewById(R.id.edtInc);
        dhikarDec = (EditText) findViewById(R.id.edtDec);
        btnDaily = (EditText) findViewById(R.id.btnDaily);
        btnWeekly = (EditText) findViewById(R.id.btnWeekly);
        btnInfinity = (EditText) findViewById(R.id.btnInfinite);
        btnDone = (Button) findViewById(R.id.btnDone);



        dhikarName.setOnClickListener(this);
        dhikarInc.setOnClickListener(this);
        dhikarDec.setOnClickListener(this);
        btnIdeas.setOnClickListener(this);
        btnDaily.setOnClickListener(this);
        btnWeekly.setOnClickListener(this);
        btnInfinity.setOnClickListener(this);
        btnDone.setOnClickListener(this);


    }

    /**
     * Checks only that the trimmed name is not empty; on failure it marks the name view with an
     * error and focuses it.
     */
    private boolean validateDhikarName(){

        if(txtDhikarName.getText().toString().trim().isEmpty()){
            txtDhikarName.setError("Field Can't be empty");
            requestFocus(txtDhikarName);
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * The empty test comes before the pattern test so an empty field gets its own message, though
     * the pattern would reject it too. There is no upper bound, so a long digit string such as
     * 99999999999 still passes.
     */
    private boolean validateCount(){

        String regexTxt=dhikerCount.getText().toString().trim();
        Pattern pattern=Pattern.compile(regex);
        Matcher matcher=pattern.matcher(regexTxt);
        boolean isNumeric=matcher.find();

        if(regexTxt.isEmpty()){
            dhikerCount.setError("Field Can't be empty");
            return false;
        }
        else if(!isNumeric){
            dhikerCount.setError("Count Should be Numeric");
            requestFocus(dhikerCount);
            return false;
        }

        else {
            return true;
        }
    }


    /**
     * Forces the soft keyboard to show only when the view actually took focus.
     */
    private void requestFocus(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            // With the short-circuit &&, the count is checked only after the name passes, so at
            // most one field shows an error per press.
            case R.id.btnDone:
                // A custom tasbeeh is stored as a dua of type "Tasbeeh" whose meaning is "Custom",
                // which TasbeehActivity reads to hide the translation line.
                if (validateDhikarName() && validateCount()) {
                    String name = txtDhikarName.getText().toString().trim();
                    // The database is opened for this one write and closed before the screen
                    // finishes.
                    info.open();
                    info.DuaEntry("custom", name, "Tasbeeh", name, "Custom",
                            dhikerCount.getText().toString().trim(), 0, 0, "", "0", "0", "custom");
                    info.close();
                    finish();
                }
                break;

            default:
                break;
        }



    }
}
