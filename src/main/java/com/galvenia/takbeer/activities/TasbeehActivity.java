/*
 * Runs a tap counter against a target: the user picks 33, 41, 99 or a typed custom number, taps
 * Start, then taps the click area until counter reaches total, with two circular progress views
 * showing counter out of total. A dua's name, meaning and count arrive either as launch extras or
 * as the result of TasbeehListActivity, and setUpData applies them by setting counter to 0 and
 * total to the count. counter and total are shared by the radio listener, the text watcher,
 * onClick and setUpData, and each change to total is also pushed to both progress maxima. The
 * Start or Complete label on btnStart is read back in onClick to decide what a tap on the start
 * container does.
 */
package com.galvenia.takbeer.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.galvenia.takbeer.Interfaces.ITasbeeh;
import com.galvenia.takbeer.R;

public class TasbeehActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, ITasbeeh {
    private DashedCircularProgress progressBar;
    private CircularProgressIndicator circularProgress;
    private TextView btnReset, btnStart, txtTotal, txtCounter, txtDua, txtDuaTrans;
    /**
     * Taps made so far; onClick only raises it while it is below total, and every reset path sets
     * it back to 0.
     */
    private int counter = 0;
    /**
     * Current target, replaced by a radio choice, a parsed custom entry or setUpData; while it is
     * 0 no tap counts.
     */
    private int total = 33;
    private EditText editCustom;
    private RadioGroup radioGroup;
    private RelativeLayout clickLayout;
    private LinearLayout counterContainer;
    private LinearLayout startStopContainer;
    private RadioButton customRadio;
    /**
     * count holds the target as text and is parsed with Integer.parseInt in setUpData, so a null
     * or non-numeric count throws there.
     */
    private String count, duaName,duaMeaning, TAG="tasbeeh";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasbeeh);
        // A null duaName, such as when the extras are absent, makes setUpData keep the default
        // total of 33.
        duaName = getIntent().getStringExtra("duaName");
        duaMeaning = getIntent().getStringExtra("duaMeaning");
        count = getIntent().getStringExtra("count");

        btnReset = findViewById(R.id.btnReset);
        progressBar = findViewById(R.id.progressBar);
        circularProgress = findViewById(R.id.circularProgress);
        ImageView imgHome = findViewById(R.id.imgHome);
        TextView txtSelectTasbeeh = findViewById(R.id.txtSelectTasbeeh);

        txtDua = findViewById(R.id.txtDua);
        txtDuaTrans = findViewById(R.id.txtDuaTrans);
        txtCounter = findViewById(R.id.txtCounterView);
        txtTotal = findViewById(R.id.txtTotalView);
        btnStart = findViewById(R.id.btnStart);
        editCustom = findViewById(R.id.editCustom);
        radioGroup = findViewById(R.id.radioGroup);
        clickLayout = findViewById(R.id.clickLayout);
        counterContainer = findViewById(R.id.counterLayout);
        startStopContainer = findViewById(R.id.startStopContainer);
        customRadio = findViewById(R.id.countCustom);

       // Runs before the radio listener and the text watcher are registered, so its setChecked and
       // setText reach neither of them here; setUpData sets total and the maxima itself.
       setUpData();

        radioGroup.setOnCheckedChangeListener(this);

        editCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                // The whole field is parsed on every edit, so typing 1, 0, 0 sets total to 1, then
                // 10, then 100, and counter is left as it is.
                String customTotal = String.valueOf(s);

                try {
                    total = Integer.parseInt(customTotal);
                    txtTotal.setText(String.valueOf(total));
                    //set max of progress bar
                    progressBar.setMax(total);
                    circularProgress.setMaxProgress(total);
                }
                catch (NumberFormatException e){
                    e.printStackTrace();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        counterContainer.setOnClickListener(this);
        startStopContainer.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        txtSelectTasbeeh.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        clickLayout.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        //radio select
        if (i == R.id.count33) {

            // Each preset branch starts the count over at 0, locks and clears the custom field,
            // refreshes both views and hides the keyboard.
            counter = 0;
            total = 33;

            editCustom.setEnabled(false);
            // Clearing the field fires the watcher with an empty string; its parse fails and is
            // caught, so the total set just above survives.
            editCustom.setText("");
            txtCounter.setText(String.valueOf(counter));
            txtTotal.setText(String.valueOf(total));
            progressBar.setMax(total);
            circularProgress.setMaxProgress(total);
            progressBar.setValue(counter);
            circularProgress.setCurrentProgress(counter);
            hideKeyboard(TasbeehActivity.this);
        } else if (i == R.id.count41) {

            counter = 0;
            total = 41;

            editCustom.setEnabled(false);
            editCustom.setText("");
            txtCounter.setText(String.valueOf(counter));
            txtTotal.setText(String.valueOf(total));
            progressBar.setMax(total);
            circularProgress.setMaxProgress(total);
            progressBar.setValue(counter);
            circularProgress.setCurrentProgress(counter);
            hideKeyboard(TasbeehActivity.this);

        } else if (i == R.id.count99) {

            counter = 0;
            total = 99;

            editCustom.setEnabled(false);
            editCustom.setText("");
            txtCounter.setText(String.valueOf(counter));
            txtTotal.setText(String.valueOf(total));
            progressBar.setMax(total);
            circularProgress.setMaxProgress(total);
            progressBar.setValue(counter);
            circularProgress.setCurrentProgress(counter);
            hideKeyboard(TasbeehActivity.this);

        } else if (i == R.id.countCustom) {

            counter = 0;
            // With total at 0, counter < total is false in onClick, so taps do nothing until a
            // number is typed; the progress maxima keep their old value until then.
            total = 0;

            txtCounter.setText(String.valueOf(counter));
            txtTotal.setText(String.valueOf(total));
            progressBar.setValue(counter);
            circularProgress.setCurrentProgress(counter);

            requestFocus(editCustom);

        }

    }

    private void requestFocus(View view) {

        showKeyboard(TasbeehActivity.this);
        // A disabled field can't take focus, so it is enabled first. The keyboard is pinned only
        // if focus was actually taken.
        view.setEnabled(true);
        if (view.requestFocus()) {

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    private static void showKeyboard(Activity context) {
        context.getCurrentFocus();

        InputMethodManager mImMgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's current state rather than only showing it, so what
        // the user sees depends on whether it was already up.
        mImMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)  activity.getSystemService(INPUT_METHOD_SERVICE);
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            // When nothing has focus, a fresh View stands in so getWindowToken can be called on
            // something.
            currentFocusedView = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Reset returns to the start state with counter and progress at 0, but total is kept.
            case R.id.btnReset:

                btnStart.setText("Start");
                clickLayout.setVisibility(View.GONE);
                startStopContainer.setVisibility(View.VISIBLE);
                counterContainer.setVisibility(View.GONE);
                counter = 0;
                txtCounter.setText(String.valueOf(counter));
                //set progress of progress bar

                progressBar.setValue(counter);
                circularProgress.setCurrentProgress(counter);

                break;

            case R.id.clickLayout:

                // Taps at or past the target (a custom target can be lowered while counting) do nothing.
                if (counter < total) {
                    counter++;
                    txtCounter.setText(String.valueOf(counter));
                    //set progress of progress bar
                    progressBar.setValue(counter);
                    circularProgress.setCurrentProgress(counter);

                    // With total 33, the 33rd tap makes counter equal to total, hides the counting
                    // views and relabels the start button Complete.
                    if (counter == total) {
                        clickLayout.setVisibility(View.GONE);
                        counterContainer.setVisibility(View.GONE);
                        startStopContainer.setVisibility(View.VISIBLE);
                        btnStart.setText("Complete");
                    }
                }

                break;

            case R.id.imgHome:

              Intent intent=  new Intent(TasbeehActivity.this, MainActivity.class);
                // If MainActivity is already in the task, the activities above it, this one
                // included, are finished and it comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                break;

            case R.id.txtSelectTasbeeh:
                Intent i = new Intent(this,TasbeehListActivity.class);
                // Request code 1 is the one onActivityResult checks before reading the result.
                startActivityForResult(i,1);

                break;

            case R.id.startStopContainer:

                // The label is the state: Start shows the counting views, and Complete only zeroes
                // counter and relabels to Start while the start container stays shown, so one more
                // tap is needed to count again.
                String buttonTxt = btnStart.getText().toString();
                if (buttonTxt.equalsIgnoreCase("Start")) {
                    clickLayout.setVisibility(View.VISIBLE);
                    counterContainer.setVisibility(View.VISIBLE);
                    startStopContainer.setVisibility(View.GONE);
                } else {

                    if (buttonTxt.equalsIgnoreCase("Complete")) {
                        btnStart.setText("Start");
                        counterContainer.setVisibility(View.GONE);
                        counter = 0;
                        txtCounter.setText(String.valueOf(counter));
                        //set progress of progress bar
                        progressBar.setValue(counter);
                        circularProgress.setCurrentProgress(counter);
                    }
                }

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The result is name, meaning and count joined by "&" in
            // TasbeehListActivity.onListClick; for "A&B&33" the fields become A, B and "33". A
            // result with fewer than three parts throws ArrayIndexOutOfBoundsException.
            String result = data.getStringExtra("result");
            String[] seperated = result.split("&");
            for (int i = 0; i < seperated.length; i++) {
                duaName = seperated[0];
                duaMeaning = seperated[1];
                count = seperated[2];
            }
            setUpData();
        }
    }

    private void setUpData(){
        // With a dua, resets to the start state and loads its text and target; without one, only
        // the click area is hidden. Both paths then show counter and total and set the progress
        // maxima.
        if (duaName != null) {
            clickLayout.setVisibility(View.GONE);
            startStopContainer.setVisibility(View.VISIBLE);
            counterContainer.setVisibility(View.GONE);
            counter = 0;
            // If count is null or not a number, Integer.parseInt throws NumberFormatException
            // here.
            int count1 = Integer.parseInt(count);
            total = count1;
            txtDua.setText(duaName);
            txtDuaTrans.setText(duaMeaning);

            // If this changes the selection, it runs onCheckedChanged first, and that sets counter
            // and total to 0; setting the field to count1 restores the total through the watcher.
            customRadio.setChecked(true);
            editCustom.setEnabled(true);
            // When the watcher is registered, this text is parsed back into total and the maxima.
            editCustom.setText(String.valueOf(count1));

            // A meaning of "Custom", compared ignoring case, hides the translation line; any
            // other meaning shows it again.
            if (duaMeaning.equalsIgnoreCase("Custom")){
                txtDuaTrans.setVisibility(View.GONE);
            } else {
                txtDuaTrans.setVisibility(View.VISIBLE);
            }


        } else {
            clickLayout.setVisibility(View.GONE);
        }
        txtCounter.setText(String.valueOf(counter));
        txtTotal.setText(String.valueOf(total));
        //set max of progress bar
        progressBar.setMax(total);
        circularProgress.setMaxProgress(total);
    }

    //ITasbeeh Interface
    @Override
    public void onClickReturnHome() {

        Log.d(TAG, "Return to Home: ");

    }

    @Override
    public void onClickReStart() {

        Log.d(TAG, "Start Over: ");

    }


    @Override
    public void onClickNext() {

        Log.d(TAG, "Go to next Tasbeeh: ");

    }
}
