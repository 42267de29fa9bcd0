package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The how-to screen: the steps to set up and use a remote.
 */
public class InstructionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);
    }
}
