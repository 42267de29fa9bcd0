/*
 * Shows the exit layout and does nothing else.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivityST extends AppCompatActivity {
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_exit);
   }
}
