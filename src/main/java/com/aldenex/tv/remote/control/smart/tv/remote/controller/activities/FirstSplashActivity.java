/*
 * Shows a full-screen layout and, after 2000 ms posted on a Handler, opens SplashActivityST and
 * finishes. onStop removes the pending runnable so leaving the screen does not launch the next
 * activity; onRestart posts it again with a fresh 2000 ms delay when the user comes back.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.SplashActivityST;

public class FirstSplashActivity extends AppCompatActivity {

    private final Handler handler = new Handler();
    private Runnable launchNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme and window feature must be set before setContentView so the layout inflates
        // with them.
        setTheme(R.style.launcher_Setting);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_splash);

        launchNext = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(FirstSplashActivity.this, SplashActivityST.class));
                finish();
            }
        };
        handler.postDelayed(launchNext, 2000);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(launchNext, 2000);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(launchNext);
        super.onStop();
    }
}
