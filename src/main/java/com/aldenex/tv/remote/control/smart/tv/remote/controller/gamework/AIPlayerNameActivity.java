/*
 * Shows the name form for a game against the phone. On continue it starts AIChooseSymbolActivity
 * with the trimmed name under "p1", then finishes so back from the picker does not return here. An
 * empty field is passed on as an empty string.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.gamework;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * Takes the player's name for a game against the phone and hands it to the symbol picker as "p1".
 */
public class AIPlayerNameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen has its own back button, so the action bar is hidden.
        getSupportActionBar().hide();
        setContentView(R.layout.activity_ai_player_name);

        EditText nameInput = findViewById(R.id.ai_player_name_et);

        findViewById(R.id.player_names_back_btn).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ai_player_name_continue_btn).setOnClickListener(v -> {
            Intent intent = new Intent(AIPlayerNameActivity.this, AIChooseSymbolActivity.class);
            intent.putExtra("p1", nameInput.getText().toString().trim());
            startActivity(intent);
            finish();
        });
    }
}
