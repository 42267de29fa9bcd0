/*
 * Activity that only inflates the shared activity_main layout and adds no behavior of its own.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.TVs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

public class Accer_Act extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



    }
}
