/*
 * Lets the user name a remote, tag it with a room, pick a tint color and an icon, then store it
 * through SaveRemoteTask. onCreate reads the brand and the TV type from the launching intent,
 * sends clicks on every option container to the shared onClick, and sets the starting color and
 * icon. onClick keeps one tick per group (room, color, icon) by swapping the old tick for the new
 * one, and it updates colorHex, iconResId or the name field. Saving goes through SplashAdManager,
 * whose callback saveAndFinish starts the background task, may launch a pending intent held by
 * ST_Select_IR_TV_BrandST, and closes the screen.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.activities;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ImageViewCompat;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.ST_Select_IR_TV_BrandST;

import ads.interstitial.SplashAdManager;
import app.ir.support.AppPrefs;
import app.ir.support.AppUtils;
import app.ir.support.BannerAdLoader;
import melletra.Remote;
import melletra.RemoteDatabase;

public class AddToRecentActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton, saveButton;
    /**
     * These hold the tick view currently shown in the icon, room and color groups; swapTick hides
     * this view before showing the new choice, and the field then moves to the new tick.
     */
    View selectedIconTick, selectedRoomTick, selectedColorTick;
    String brandName;
    String colorHex;
    /**
     * This is the brand name from the intent. It restores the name field, serves as the database
     * lookup key, and is the brand stored with the remote, whatever the user types.
     */
    String defaultRemoteName;
    EditText remoteNameInput;
    ConstraintLayout defaultLayout, bedroomLayout, livingRoomLayout, bathroomLayout, homeTheaterLayout, officeLayout;
    ConstraintLayout color1Layout, color2Layout, color3Layout, color4Layout, color5Layout, color6Layout;
    ConstraintLayout icon1Layout, icon2Layout, icon3Layout, icon4Layout;
    ImageView defaultTick, bedroomTick, livingRoomTick, bathroomTick, homeTheaterTick, officeTick;
    ImageView color1Tick, color2Tick, color3Tick, color4Tick, color5Tick, color6Tick;
    ImageView iconPreview1, iconPreview2, iconPreview3, iconPreview4;
    ImageView icon1Tick, icon2Tick, icon3Tick, icon4Tick;
    /**
     * This is the drawable id of the chosen icon, and it is stored with the remote.
     */
    int iconResId;
    String tvType;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_recent);

        BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
        bannerAdLoader.loadBanner((LinearLayout) findViewById(R.id.banner_container_id));
        saveButton = findViewById(R.id.save_tv);

        brandName = getIntent().getStringExtra("brand_name");
        defaultRemoteName = brandName;
        // The type falls back to "IR" when the extra is absent, so saveAndFinish's
        // case-insensitive check treats a missing type as an IR remote.
        tvType = (getIntent() == null || getIntent().getStringExtra("tv_type") == null) ? "IR" : getIntent().getStringExtra("tv_type");

        // Option containers (room names, colors, icons)
        defaultLayout = findViewById(R.id.defaultlo);
        bedroomLayout = findViewById(R.id.bedroomlo);
        livingRoomLayout = findViewById(R.id.livingroomlo);
        bathroomLayout = findViewById(R.id.bathroomlo);
        homeTheaterLayout = findViewById(R.id.hometheaterlo);
        officeLayout = findViewById(R.id.officelo);

        color1Layout = findViewById(R.id.color1lo);
        color2Layout = findViewById(R.id.color2lo);
        color3Layout = findViewById(R.id.color3lo);
        color4Layout = findViewById(R.id.color4lo);
        color5Layout = findViewById(R.id.color5lo);
        color6Layout = findViewById(R.id.color6lo);

        icon1Layout = findViewById(R.id.sl_icon_1);
        icon2Layout = findViewById(R.id.sl_icon_2);
        icon3Layout = findViewById(R.id.sl_icon_3);
        icon4Layout = findViewById(R.id.sl_icon_4);

        // Tick marks
        defaultTick = findViewById(R.id.defaulttick);
        bedroomTick = findViewById(R.id.bedroomtick);
        livingRoomTick = findViewById(R.id.livingroomtick);
        bathroomTick = findViewById(R.id.bathroomtick);
        homeTheaterTick = findViewById(R.id.hometheatertickbr);
        officeTick = findViewById(R.id.officetick);

        color1Tick = findViewById(R.id.color1tick);
        color2Tick = findViewById(R.id.color2tick);
        color3Tick = findViewById(R.id.color3tick);
        color4Tick = findViewById(R.id.color4tick);
        color5Tick = findViewById(R.id.color5tick);
        color6Tick = findViewById(R.id.color6tick);

        icon1Tick = findViewById(R.id.sl_icon_1_tick);
        icon2Tick = findViewById(R.id.sl_icon_2_tick);
        icon3Tick = findViewById(R.id.sl_icon_3_tick);
        icon4Tick = findViewById(R.id.sl_icon_4_tick);

        iconPreview1 = findViewById(R.id.sl_1);
        iconPreview2 = findViewById(R.id.sl_2);
        iconPreview3 = findViewById(R.id.sl_3);
        iconPreview4 = findViewById(R.id.sl_4);


        remoteNameInput = findViewById(R.id.etRemoteName);
        // The field starts with the brand name, which matches the room tick selected below.
        remoteNameInput.setText(brandName);

        backButton = findViewById(R.id.back_btn);


        // The starting ticks must agree with the defaults set at the end of onCreate (first color,
        // first icon), or the visible tick and the saved values would differ until the user
        // clicks.
        selectedRoomTick = defaultTick;
        selectedColorTick = color1Tick;
        selectedIconTick = icon1Tick;

        defaultLayout.setOnClickListener(this);
        bedroomLayout.setOnClickListener(this);
        livingRoomLayout.setOnClickListener(this);
        bathroomLayout.setOnClickListener(this);
        homeTheaterLayout.setOnClickListener(this);
        officeLayout.setOnClickListener(this);

        color1Layout.setOnClickListener(this);
        color2Layout.setOnClickListener(this);
        color3Layout.setOnClickListener(this);
        color4Layout.setOnClickListener(this);
        color5Layout.setOnClickListener(this);
        color6Layout.setOnClickListener(this);

        icon1Layout.setOnClickListener(this);
        icon2Layout.setOnClickListener(this);
        icon3Layout.setOnClickListener(this);
        icon4Layout.setOnClickListener(this);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // Default
        colorHex = "#85e592";
        iconResId = R.drawable.ic_select_first;
        // This tints all four icon previews with the starting color before any click.
        applyColor(colorHex);
    }

    /**
     * GONE is applied first and VISIBLE last. If both arguments are the same view, as when the
     * current option is tapped again, the tick stays shown.
     */
    public void swapTick(View oldTick, View newTick) {
        oldTick.setVisibility(View.GONE);
        newTick.setVisibility(View.VISIBLE);
    }

    @Override

    public void onClick(View v) {
        // Every clickable view on the screen routes here and the view id picks the branch; an id
        // not listed does nothing.
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.save_tv) {
            // The name is trimmed before the check, so a name of only spaces counts as empty and
            // blocks saving.
            if (TextUtils.isEmpty(remoteNameInput.getText().toString().trim())) {
                AppUtils.showToast(AddToRecentActivity.this, "Please enter remote name");
            } else {
                /*save tv*/
                SplashAdManager.getInstance().showSplash(AddToRecentActivity.this, AddToRecentActivity.this::saveAndFinish);
            }
        } else if (id == R.id.defaultlo) {
            // This restores the brand name rather than a room label.
            remoteNameInput.setText(defaultRemoteName);
            swapTick(selectedRoomTick, findViewById(R.id.defaulttick));
            selectedRoomTick = findViewById(R.id.defaulttick);
        } else if (id == R.id.bedroomlo) {
            swapTick(selectedRoomTick, findViewById(R.id.bedroomtick));
            selectedRoomTick = findViewById(R.id.bedroomtick);
            // Each room branch replaces the typed name with the room label; SaveRemoteTask later
            // joins the brand and this text into the stored name.
            remoteNameInput.setText(R.string.bedroom);
        } else if (id == R.id.livingroomlo) {
            swapTick(selectedRoomTick, findViewById(R.id.livingroomtick));
            selectedRoomTick = findViewById(R.id.livingroomtick);
            remoteNameInput.setText(R.string.livingroom);
        } else if (id == R.id.bathroomlo) {
            swapTick(selectedRoomTick, findViewById(R.id.bathroomtick));
            selectedRoomTick = findViewById(R.id.bathroomtick);
            remoteNameInput.setText(R.string.bathroom);
        } else if (id == R.id.hometheaterlo) {
            swapTick(selectedRoomTick, findViewById(R.id.hometheatertickbr));
            selectedRoomTick = findViewById(R.id.hometheatertickbr);
            remoteNameInput.setText(R.string.hometheater);
        } else if (id == R.id.officelo) {
            swapTick(selectedRoomTick, findViewById(R.id.officetick));
            selectedRoomTick = findViewById(R.id.officetick);
            remoteNameInput.setText(R.string.office);
        } else if (id == R.id.color1lo) {
            // Each color branch sets colorHex before applyColor, so the previews and the value
            // saved by SaveRemoteTask stay in step.
            colorHex = "#85e592";
            swapTick(selectedColorTick, findViewById(R.id.color1tick));
            selectedColorTick = findViewById(R.id.color1tick);
            applyColor(colorHex);
        } else if (id == R.id.color2lo) {
            colorHex = "#db85e5";
            swapTick(selectedColorTick, findViewById(R.id.color2tick));
            selectedColorTick = findViewById(R.id.color2tick);
            applyColor(colorHex);
        } else if (id == R.id.color3lo) {
            colorHex = "#85c7e5";
            swapTick(selectedColorTick, findViewById(R.id.color3tick));
            selectedColorTick = findViewById(R.id.color3tick);
            applyColor(colorHex);
        } else if (id == R.id.color4lo) {
            colorHex = "#e5e585";
            swapTick(selectedColorTick, findViewById(R.id.color4tick));
            selectedColorTick = findViewById(R.id.color4tick);
            applyColor(colorHex);
        } else if (id == R.id.color5lo) {
            colorHex = "#ff9191";
            swapTick(selectedColorTick, findViewById(R.id.color5tick));
            selectedColorTick = findViewById(R.id.color5tick);
            applyColor(colorHex);
        } else if (id == R.id.color6lo) {
            colorHex = "#8588e5";
            swapTick(selectedColorTick, findViewById(R.id.color6tick));
            selectedColorTick = findViewById(R.id.color6tick);
            applyColor(colorHex);
        } else if (id == R.id.sl_icon_1) {
            // Icon branches change only iconResId and the tick; the preview tints are left as they
            // are.
            iconResId = R.drawable.ic_select_first;
            swapTick(selectedIconTick, findViewById(R.id.sl_icon_1_tick));
            selectedIconTick = findViewById(R.id.sl_icon_1_tick);
        } else if (id == R.id.sl_icon_2) {
            iconResId = R.drawable.ic_select_seconf;
            swapTick(selectedIconTick, findViewById(R.id.sl_icon_2_tick));
            selectedIconTick = findViewById(R.id.sl_icon_2_tick);
        } else if (id == R.id.sl_icon_3) {
            iconResId = R.drawable.ic_select_third;
            swapTick(selectedIconTick, findViewById(R.id.sl_icon_3_tick));
            selectedIconTick = findViewById(R.id.sl_icon_3_tick);
        } else if (id == R.id.sl_icon_4) {
            iconResId = R.drawable.ic_select_forth;
            swapTick(selectedIconTick, findViewById(R.id.sl_icon_4_tick));
            selectedIconTick = findViewById(R.id.sl_icon_4_tick);
        }
    }

    /**
     * This is the SplashAdManager callback. A true flag resets the user action counter in
     * AppPrefs. The task is started and not awaited, so the activity can finish before the
     * database write completes.
     */
    private void saveAndFinish(boolean fromInterstitial) {
        if (fromInterstitial) AppPrefs.getInstance(AddToRecentActivity.this)
                .setUserActionCounter(0);

        new SaveRemoteTask().execute();
        // Only for IR remotes: the intent held statically in ST_Select_IR_TV_BrandST is started
        // once and then cleared, so a later save will not start it again.
        if (tvType != null && tvType.equalsIgnoreCase("IR")) {
            if (ST_Select_IR_TV_BrandST.pendingIntent != null) {
                startActivity(ST_Select_IR_TV_BrandST.pendingIntent);
                ST_Select_IR_TV_BrandST.pendingIntent = null;
            }
        }
        // Observers of AppUtils.connectionLiveData receive true before this screen closes.
        AppUtils.connectionLiveData.setValue(true);
        finish();
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string; every value passed
     * here is a fixed "#rrggbb" literal.
     */
    public void applyColor(String hex) {
        ImageViewCompat.setImageTintList(iconPreview1, ColorStateList.valueOf(Color.parseColor(hex)));
        ImageViewCompat.setImageTintList(iconPreview2, ColorStateList.valueOf(Color.parseColor(hex)));
        ImageViewCompat.setImageTintList(iconPreview3, ColorStateList.valueOf(Color.parseColor(hex)));
        ImageViewCompat.setImageTintList(iconPreview4, ColorStateList.valueOf(Color.parseColor(hex)));
    }

    /**
     * The task looks up a stored remote by the brand name. Only when none is found does it build
     * one from the current selections, call deleteAll, and insert it. When a match exists nothing
     * is written, so new name, color or icon choices for that brand are not saved.
     */
    class SaveRemoteTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            Remote remote = RemoteDatabase.getInstance(AddToRecentActivity.this).getAppDatabase().remoteDao().findByBrandName(defaultRemoteName);
            if (remote == null) {
                Remote remote1 = new Remote();
                remote1.setBrandName(defaultRemoteName);
                // Example: brand "Sony" with the field "Bedroom" stores "Sony Bedroom"; a field of
                // " sony " trims to a case-insensitive match and stores just "Sony".
                if (defaultRemoteName.equalsIgnoreCase(remoteNameInput.getText().toString().trim())) {
                    remote1.setName(defaultRemoteName);
                } else {
                    remote1.setName(defaultRemoteName + " " + remoteNameInput.getText().toString().trim());
                }
                remote1.setType(tvType);
                remote1.setIconRes(iconResId);
                remote1.setColorHex(colorHex);

                // deleteAll runs before insert so the new row is not among those removed.
                RemoteDatabase.getInstance(AddToRecentActivity.this).getAppDatabase().remoteDao().deleteAll();
                RemoteDatabase.getInstance(AddToRecentActivity.this).getAppDatabase().remoteDao().insert(remote1);

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // No work follows the save on the main thread.
            super.onPostExecute(aVoid);

        }
    }
}
