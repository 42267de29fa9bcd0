/*
 * Full-screen notice about connection problems that leads into MainCoreActivity. In default mode
 * it shows an OK button and a don't-show-again checkbox. OK stores the preference when the box is
 * checked, then opens MainCoreActivity and closes. With the isFromCoreRemote extra set to true,
 * those controls are hidden and a back button is shown, and closing only finishes. Both exit paths
 * read the same flag, set once in onCreate.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote.android.tv.remote.MainCoreActivity;

import app.ir.support.BooleanPrefs;

/**
 * Shown either before MainCoreActivity or, when the intent sets isFromCoreRemote, as a help page
 * opened from it.
 */
public class Connecting_issues_Act extends AppCompatActivity {

    TextView okButton;
    CheckBox dontShowAgainCheckBox;
    ImageView backButton;
    /**
     * Defaults to false, so a launch without extras behaves as the first-run notice.
     */
    boolean isFromCoreRemote = false;

    /**
     * The on-screen back button goes through the same logic as the system back key.
     */
    private void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
    // From the core remote, back just closes this screen. Otherwise MainCoreActivity is started
    // without animation before closing.
    if (isFromCoreRemote)
        {
            finish();
        }

        if (!isFromCoreRemote) {
            // The no-animation flag makes the hand-off to the remote screen look like a direct
            // switch.
            startActivity(new Intent(this, MainCoreActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Used to hide the statusBar on connecting_issue_activity
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Content is set only after the window feature and fullscreen flags, because
        // requestWindowFeature is rejected once content exists.
        setContentView(R.layout.activity_connecting_issues);


        try {

            // getSupportActionBar can return null, for example under a theme without an action
            // bar; the catch logs it and continues.
            getSupportActionBar().hide();
        } catch (Exception e) {
            Log.d("TAG", "onCreate: " + e.getMessage());
        }

        okButton = findViewById(R.id.button_ok);
        dontShowAgainCheckBox = findViewById(R.id.dont_show_again);
        backButton = findViewById(R.id.back_btn);
        LinearLayout checkBoxLayout =  findViewById(R.id.cb_lo);
        // Hidden by default; only core-remote mode shows it.
        backButton.setVisibility(View.GONE);



        // With no extras at all, the flag keeps its false default.
        if (getIntent().getExtras() != null) {
            isFromCoreRemote = getIntent().getBooleanExtra("isFromCoreRemote",
                    false);
        }

        if (isFromCoreRemote) {
            okButton.setVisibility(View.GONE);
            checkBoxLayout.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }

        backButton.setOnClickListener(view ->
        { onBackButtonClick(view);});

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dontShowAgainCheckBox.isChecked()) {

                    // The preference key comes from a string resource and is stored as true only
                    // when the box is ticked.
                    BooleanPrefs.getInstance().putBoolean2(getResources().getString(R.string.dont_show_again_connectivity_issue_pref), Boolean.TRUE, getApplicationContext());

                }

                // Matches onBackPressed: MainCoreActivity is opened unless this screen came from
                // the core remote.
                if (!isFromCoreRemote) {
                    startActivity(new Intent(Connecting_issues_Act.this, MainCoreActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
                }
                finish();
            }
        });

    }
}
