/*
 * Collects both player names for a two-player game. It starts ChooseSymbolActivity with them
 * trimmed under "p1" and "p2", then finishes so back from the picker does not come here. Empty
 * fields are passed on as empty strings.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.gamework;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * Takes the two player names and hands them to the symbol picker as "p1" and "p2".
 */
public class WithFriendNameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_with_friend_name);

        EditText playerOneInput = findViewById(R.id.player_one_name_et);
        EditText playerTwoInput = findViewById(R.id.player_two_name_et);

        // Back goes through onBackPressed, the same path as the system back key.
        findViewById(R.id.player_names_back_btn).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.player_names_continue_btn).setOnClickListener(v -> {
            Intent intent = new Intent(WithFriendNameActivity.this, ChooseSymbolActivity.class);
            intent.putExtra("p1", playerOneInput.getText().toString().trim());
            intent.putExtra("p2", playerTwoInput.getText().toString().trim());
            startActivity(intent);
            // Finishing keeps the name form out of the back stack.
            finish();
        });
    }
}
