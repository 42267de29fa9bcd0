package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote.AddRemoteActivity;

import app.ir.support.AppPrefs;

/**
 * The how-to screen: the steps to set up and use a remote. The splash opens it on the first run
 * (until the home screen has been shown once), and Continue then goes on to the home screen;
 * opened from elsewhere, Continue just closes it.
 */
public class InstructionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
        findViewById(R.id.instruction_continue).setOnClickListener(v -> {
            if (AppPrefs.getInstance(this).isAppOpenFirstTime()) {
                startActivity(new Intent(this, AddRemoteActivity.class));
            }
            finish();
        });
    }
}
