/*
 * Shows the game's mode menu, where one choice opens WithFriendNameActivity and the other opens
 * AIPlayerNameActivity, and a back control closes the menu. Neither launch finishes this activity,
 * so returning from a name screen lands back on this menu.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.gamework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public class GameMainActivity extends androidx.appcompat.app.AppCompatActivity {

    private RelativeLayout friendButton;   //choice 2

    private RelativeLayout aiButton;  //choice 1

    private final boolean enabled = false;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window and the inflated layout pick it
        // up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.game_main_activity);

        // getSupportActionBar can return null when the theme has no action bar; the empty catch
        // lets the screen open either way.
        try {
            this.getSupportActionBar().hide();  //Hide action bar
        } catch (Exception e) {
        }

        // The back control only finishes this activity; there is no state to save.
        findViewById(R.id.back_press_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        friendButton = findViewById(R.id.btn_choice2_offline_menu);
        aiButton = findViewById(R.id.btn_choice1_offline_menu);

        friendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameMainActivity.this, WithFriendNameActivity.class);
                startActivity(intent);
            }
        });

        aiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GameMainActivity.this, AIPlayerNameActivity.class);
                startActivity(intent);
            }
        });
    }
}
