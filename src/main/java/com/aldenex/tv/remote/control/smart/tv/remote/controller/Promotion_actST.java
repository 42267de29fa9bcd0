package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import ui.AppRater;

/**
 * Opened from a promotion push. Shows the promoted app (extra "package_name", null when the
 * message had none) and opens its store page.
 */
public class Promotion_actST extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion);
        String packageName = getIntent().getStringExtra("package_name");

        Button storeButton = findViewById(R.id.promo_store_btn);
        storeButton.setEnabled(packageName != null);
        storeButton.setOnClickListener(v -> AppRater.show(this, packageName));
        findViewById(R.id.promo_close_btn).setOnClickListener(v -> finish());
    }
}
