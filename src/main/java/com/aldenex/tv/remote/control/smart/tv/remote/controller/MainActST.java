/*
 * Opens one remote screen for the brand label passed in the "brand_name" extra. A static table
 * maps exact labels to remote fragment classes. onCreate looks the label up: an unknown label
 * shows a toast and closes the screen, and a known one titles the screen and places a new instance
 * of the mapped fragment in remote_container. The table is filled once, when the class loads, and
 * is only read afterwards.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.remote.*;

/**
 * One remote for the brands that have no model list of their own: the "brand_name" extra alone
 * decides which remote fragment is shown.
 */
public class MainActST extends AppCompatActivity {
    /**
     * Brand label, as the saved-remote routers pass it, to the remote fragment shown for it.
     */
    static final Map<String, Class<? extends Fragment>> REMOTES = new HashMap<>();

    static {
        // Keys match only by exact, case-sensitive equality with the extra, so "Samsung" would
        // find nothing. "SAMSUNG" and "SAMSUNG 2" are separate entries with different fragments. A
        // second put with the same key would silently replace the earlier class.
        REMOTES.put("Mitsai", HaierRemoteFragment.class);
        REMOTES.put("Promac", HaierRemoteFragment2.class);
        REMOTES.put("Singer", HaierRemoteFragment4.class);
        REMOTES.put("Hitachi", HaierRemoteFragment5.class);
        REMOTES.put("Skywirth", HaierRemoteFragment7.class);
        REMOTES.put("Micromax", HaierRemoteFragment8.class);
        REMOTES.put("Isymphony", HaierRemoteFragment10.class);
        REMOTES.put("Mystery", HaierRemoteFragment12.class);
        REMOTES.put("AudioSonic", HaierRemoteFragment13.class);
        REMOTES.put("Reliance STB", HaierRemoteFragment15.class);
        REMOTES.put("Shivaki", HaierRemoteFragment16.class);
        REMOTES.put("Blaupunkt", HaierRemoteFragment18.class);
        REMOTES.put("SAMSUNG 2", HaierRemoteFragment19.class);
        REMOTES.put("Chanllenger TV", HaierRemoteFragment21.class);
        REMOTES.put("Chanllenger STB", HaierRemoteFragment23.class);
        REMOTES.put("Magnavox", HaierRemoteFragment24.class);
        REMOTES.put("LG", HaierRemoteFragment26.class);
        REMOTES.put("VU", HaierRemoteFragment27.class);
        REMOTES.put("BBK", HaierRemoteFragment29.class);
        REMOTES.put("BGH", HaierRemoteFragment31.class);
        REMOTES.put("CCE", HaierRemoteFragment32.class);
        REMOTES.put("Ilo", HaierRemoteFragment34.class);
        REMOTES.put("JVC", HaierRemoteFragment35.class);
        REMOTES.put("OKI", HaierRemoteFragment37.class);
        REMOTES.put("TCL", HaierRemoteFragment38.class);
        REMOTES.put("UMC", HaierRemoteFragment41.class);
        REMOTES.put("ASUS", HaierRemoteFragment43.class);
        REMOTES.put("Acer", HaierRemoteFragment44.class);
        REMOTES.put("Aiwa", HaierRemoteFragment46.class);
        REMOTES.put("Atec", HaierRemoteFragment47.class);
        REMOTES.put("Beko", HaierRemoteFragment49.class);
        REMOTES.put("Bush", HaierRemoteFragment50.class);
        REMOTES.put("DEXP", HaierRemoteFragment52.class);
        REMOTES.put("Dell", HaierRemoteFragment54.class);
        REMOTES.put("Ecco", HaierRemoteFragment55.class);
        REMOTES.put("SONY", HaierRemoteFragment57.class);
        REMOTES.put("Saba", HaierRemoteFragment58.class);
        REMOTES.put("Teac", IrRemoteFragment2.class);
        REMOTES.put("Veon", IrRemoteFragment4.class);
        REMOTES.put("Colby", IrRemoteFragment5.class);
        REMOTES.put("Denon", IrRemoteFragment7.class);
        REMOTES.put("Humax", IrRemoteFragment8.class);
        REMOTES.put("Kendo", IrRemoteFragment10.class);
        REMOTES.put("Kogan", IrRemoteFragment11.class);
        REMOTES.put("Kolin", IrRemoteFragment13.class);
        REMOTES.put("Konka", IrRemoteFragment16.class);
        REMOTES.put("Loewe", IrRemoteFragment17.class);
        REMOTES.put("Nikai", IrRemoteFragment19.class);
        REMOTES.put("Onida", IrRemoteFragment20.class);
        REMOTES.put("SHARP", IrRemoteFragment22.class);
        REMOTES.put("Rubin", IrRemoteFragment23.class);
        REMOTES.put("Sanyo", IrRemoteFragment25.class);
        REMOTES.put("Scott", IrRemoteFragment27.class);
        REMOTES.put("Seiki", IrRemoteFragment29.class);
        REMOTES.put("Vivax", IrRemoteFragment31.class);
        REMOTES.put("Vizio", IrRemoteFragment32.class);
        REMOTES.put("Wansa", IrRemoteFragment34.class);
        REMOTES.put("Comcast STB", IrRemoteFragment36.class);
        REMOTES.put("PHILIPS", IrRemoteFragment37.class);
        REMOTES.put("NFusion STB", IrRemoteFragment39.class);
        REMOTES.put("Telefunken", IrRemoteFragment40.class);
        REMOTES.put("Thomson", IrRemoteFragment42.class);
        REMOTES.put("Panasonic", IrRemoteFragment43.class);
        REMOTES.put("Continental", RemoteControlFragment.class);
        REMOTES.put("Admiral", RemoteControlFragment3.class);
        REMOTES.put("Toshiba", RemoteControlFragment4.class);
        REMOTES.put("Insignia", RemoteControlFragment6.class);
        REMOTES.put("Polytron", RemoteControlFragment7.class);
        REMOTES.put("Broksonic", RemoteControlFragment9.class);
        REMOTES.put("ELENBERG", RemoteControlFragment10.class);
        REMOTES.put("Telstra STB", RemoteControlFragment12.class);
        REMOTES.put("Orange STB", RemoteControlFragment14.class);
        REMOTES.put("Arcelik", RemoteControlFragment15.class);
        REMOTES.put("AudioVox", RemoteControlFragment17.class);
        REMOTES.put("Fujitsu", RemoteFragment.class);
        REMOTES.put("Proscan", RemoteFragment3.class);
        REMOTES.put("Horizon STB", TvRemoteFragment2.class);
        REMOTES.put("Symphonic", TvRemoteFragment3.class);
        REMOTES.put("Condor", TvRemoteFragment5.class);
        REMOTES.put("Elekta", TvRemoteFragment7.class);
        REMOTES.put("Venturer", TvRemoteFragment9.class);
        REMOTES.put("Noblex", TvRemoteFragment10.class);
        REMOTES.put("SAMSUNG", TvRemoteFragment12.class);
        REMOTES.put("TataSKY STB", TvRemoteFragment14.class);
        REMOTES.put("Vestel", TvRemoteFragment15.class);
        REMOTES.put("EchoStar STB", TvRemoteFragment17.class);
        REMOTES.put("HiSense", TvRemoteFragment18.class);
        REMOTES.put("Sansui", TvRemoteFragment20.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_act);
        // getStringExtra gives null when the extra is absent. HashMap accepts a null key, and
        // since none is stored, the lookup below then also gives null.
        String brandName = getIntent().getStringExtra("brand_name");
        // The lookup yields a class rather than an instance, so nothing is created for a label
        // that turns out to be unknown.
        Class<? extends Fragment> remote = REMOTES.get(brandName);
        // A missing or unknown label takes this branch. The toast shows the label as passed, which
        // is the text "null" when the extra was missing, and the screen closes.
        if (remote == null) {
            Toast.makeText(this, brandName + " Comming Soon", Toast.LENGTH_SHORT).show();
            finish();
            // The return stops the rest of onCreate from titling the screen and adding a fragment
            // for a brand that has none; finish only schedules the close.
            return;
        }
        ((TextView) findViewById(R.id.brand_title)).setText(brandName);
        // The back arrow goes through onBackPressed, so it closes the screen the same way the
        // system back key does.
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
        // On a recreation such as a rotation, the fragment manager restores the fragment already
        // placed, and adding another here would stack a second copy over it. Only a fresh start
        // adds one.
        if (savedInstanceState == null) {
            // replace with a class makes the fragment manager build the instance itself, with no
            // arguments Bundle, so each mapped fragment needs a public no-argument constructor.
            getSupportFragmentManager().beginTransaction().replace(R.id.remote_container, remote, null).commit();
        }
    }
}
