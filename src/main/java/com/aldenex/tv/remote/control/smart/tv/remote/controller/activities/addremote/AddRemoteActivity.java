/*
 * Home screen that lists the user's saved remotes and hosts a navigation drawer with rating,
 * feedback, sharing, store, language, settings and exit actions. On creation it binds the views
 * and registers a connection observer. It then loads the saved remotes from the database on a
 * background task and shows either a two-column grid or an empty-state layout. Several actions go
 * through SplashAdManager.showSplash first, and the target screen opens in the callback. A boolean
 * handed to that callback, when true, resets the user action counter. Locale changes reapply the
 * stored language code and re-set every visible string through onConfigurationChanged.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.addremote;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.Choose_tv_typeST;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.LanguageActivity;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.activities.SettingActivity;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

import ads.interstitial.SplashAdManager;
import melletra.Remote;
import melletra.RemoteDatabase;
import app.ir.support.AppPrefs;
import app.ir.support.AppUtils;
import app.ir.support.NativeAdLoader;

public class AddRemoteActivity extends AppCompatActivity implements RecentRemotesAdapter.EmptyListListener,View.OnClickListener {

    /**
     * Reset to false whenever the add-remote button is clicked; nothing else in this class reads
     * it.
     */
    public static boolean addRemoteFlag = false;
    /**
     * Points at the most recently created instance of this activity; it is assigned in onCreate.
     */
    public static AddRemoteActivity instance;
    /**
     * Static flags checked in onResume; if either is true, both are cleared and the stored
     * language is applied again.
     */
    public static boolean languageChanged;
    public static boolean localeChanged;
    private RecyclerView remoteList;
    private RelativeLayout addRemoteLayout;
    ImageView drawerButton;
    /**
     * Written on the background thread by the loader and later read in onPostExecute; it is the
     * same list object that gets reversed there.
     */
    private List<Remote> recentRemotes;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    TextView moreAppsText;
    TextView rateUsText;
    TextView shareAppText;
    TextView privacyPolicyText;
    TextView exitText;
    TextView changeLanguageText;
    TextView feedbackText;
    TextView noRemoteText;
    ImageView navBackButton;
    ImageView settingButton;
    AppPrefs prefs;
    Button addRemoteButton;

    /**
     * reloads list whenever the connection state changes
     */
    private Observer<Boolean> connectionObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean isInternetAvailable) {
            AddRemoteActivity.this.loadRecentRemotes();
        }
    };


    /**
     * Each call starts a new AsyncTask, so repeated connection changes can run several loads, and
     * each replaces the adapter. onPostExecute is posted to the main thread, so it runs after
     * onCreate has assigned remoteList and addRemoteLayout.
     */
    private void loadRecentRemotes() {
        @SuppressLint("StaticFieldLeak")
        class RecentRemotesLoader extends AsyncTask<Void, Void, List<Remote>> {

            @Override
            protected List<Remote> doInBackground(Void... voids) {
                // Runs the full remote query off the main thread and also stores the result in the
                // field.
                recentRemotes = RemoteDatabase.getInstance(getApplicationContext()).getAppDatabase().remoteDao().getAll();
                return recentRemotes;
            }

            @Override
            protected void onPostExecute(final List<Remote> remotes) {
                super.onPostExecute(remotes);
                // Reverses the query order in place before display; because this is the same list
                // as recentRemotes, the size check below sees the same items.
                Collections.reverse(remotes);
                // If the query returned no rows, the empty-state layout stays visible behind an
                // empty adapter; otherwise it is hidden.
                if (recentRemotes.size() > 0) {
                    addRemoteLayout.setVisibility(View.GONE);
                } else {
                    addRemoteLayout.setVisibility(View.VISIBLE);
                }
                RecentRemotesAdapter adapter = new RecentRemotesAdapter(AddRemoteActivity.this, remotes);
                remoteList.setAdapter(adapter);
            }
        }

        RecentRemotesLoader remotesLoader = new RecentRemotesLoader();
        remotesLoader.execute();
    }

    /**
     * Used as a showSplash callback; the boolean comes from SplashAdManager, and when true the
     * user action counter is reset to 0 before the language screen opens.
     */
    private void openLanguageScreen(boolean addBack) {
        if (addBack)
            AppPrefs.getInstance(this).setUserActionCounter(0);

        Intent intent=new Intent(this,LanguageActivity.class);
        startActivity(intent);
    }

    private void openSettingsScreen(boolean addBack) {
        if (addBack)
            AppPrefs.getInstance(this).setUserActionCounter(0);
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Callback after the add-remote splash ad. The first-time-language preference decides between
     * the language screen and the TV type chooser, and the chooser opens without a transition
     * animation.
     */
    private void openAddRemoteNext(boolean addBack) {
        if (addBack)
            prefs.setUserActionCounter(0);

        if (prefs.isAppOpenFirstTimeLanguage()) {
            startActivity(new Intent(this, LanguageActivity.class));
        } else {
            startActivity(new Intent(this, Choose_tv_typeST.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        }
    }

    /**
     * When the add-remote ad preference is on, navigation waits for the splash ad callback.
     * Otherwise it goes straight to the language screen or the TV type chooser, depending on the
     * first-time-open preference.
     */
    private void onAddRemoteClick(View view) {
        addRemoteFlag = false;
        AppUtils.logEvent(this, "add_remote_btn_clicked");
        if (prefs.isAddRemoteShowAd()) {
            SplashAdManager.getInstance().showSplash(this, this::openAddRemoteNext);
        } else {
            if (prefs.isAppOpenFirstTime()) {
                startActivity(new Intent(this, LanguageActivity.class));
            } else {
                startActivity(new Intent(this, Choose_tv_typeST.class).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        }
    }


    /**
     * Logs the requested brand as an analytics event name with spaces turned into underscores,
     * e.g. "Smart TV" becomes "required_brand_Smart_TV", then confirms with a toast and closes the
     * sheet.
     */
    private void submitBrand(EditText mbrand, BottomSheetDialog mbottomFeedback, boolean addBack) {
        if (addBack)
            AppPrefs.getInstance(this).setUserActionCounter(0);
        String feedBackStr = mbrand.getText().toString().trim();
        String analyticBrand = feedBackStr.replace(" ", "_");
        AppUtils.logEvent(this, "required_brand_" + analyticBrand);
        AppUtils.showToast(this, getString(R.string.submitted));
        mbottomFeedback.dismiss();
    }

    /**
     * A blank or whitespace-only brand name shows a prompt and returns early, leaving the sheet
     * open; valid input is submitted only after the splash ad callback.
     */
    private void validateBrand(EditText mbrand, BottomSheetDialog mbottomFeedback, View v) {
        if (TextUtils.isEmpty(mbrand.getText().toString().trim())) {
            AppUtils.showToast(this, getString(R.string.enter_tv_brand_name));
            return;
        }
        SplashAdManager.getInstance().showSplash(this, s -> submitBrand(mbrand, mbottomFeedback, s));
    }

    /**
     * Builds a five-star rating dialog. Submit with a rating below zero starts an email feedback
     * chooser; any other rating opens this package's store listing.
     */
    private void showRatingDialog() {
        final Dialog dialog = new Dialog(this);
        if (dialog.isShowing()) {
            return;
        }
        try {
            // ColorDrawable(0) is a fully transparent colour, so only the layout's own background
            // shows. The catch absorbs a missing window.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
        }
        // Feature id 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.rating_dialoug);
        View submit = (Button) dialog.findViewById(R.id.submit);
        View cancel = (ImageView) dialog.findViewById(R.id.rating_close);
        final RatingBar bar = (RatingBar) dialog.findViewById(R.id.rating_bar);
        bar.setNumStars(5);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (((double) bar.getRating()) < 0.0d) {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("*/*");
                    sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{AddRemoteActivity.this.getResources().getString(R.string.account_email)});
                    sendIntent.putExtra("android.intent.extra.SUBJECT", new StringBuilder(String.valueOf(AddRemoteActivity.this.getResources().getString(R.string.app_name) + " FeedBack")).toString());
                    try {
                        AddRemoteActivity.this.startActivity(AddRemoteActivity.this.createEmailChooser(sendIntent, "Send via email"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(AddRemoteActivity.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                } else {
                    String appUrl = AddRemoteActivity.this.getPackageName();
                    try {
                        // Tries the market: scheme first; if no app can handle it, the catch opens
                        // the same listing as a web URL.
                        AddRemoteActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appUrl)));
                    } catch (ActivityNotFoundException e) {
                        AddRemoteActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appUrl)));
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }


    @Override
    protected void onDestroy() {
        // Passes the same observer instance that onCreate handed to observeForever(), so connectionObserver
        // must stay a single, unchanged field.
        AppUtils.connectionLiveData.removeObserver(connectionObserver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (languageChanged || localeChanged) {
            languageChanged = false;
            localeChanged = false;
            setLocale(prefs.getSelectedLangCode());
        }
    }


    /**
     * Callback from RecentRemotesAdapter.EmptyListListener; it shows the empty-state layout again
     * once the adapter reports an empty list.
     */
    @Override
    public void onListEmpty() {
        addRemoteLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Back never leaves directly; it always goes through the exit confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Single click handler for the drawer entries and toolbar icons, dispatched on view id. Nearly
     * every branch closes the drawer before acting, so the drawer is not left open behind a dialog
     * or a new screen.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.nav_rateUs:
                AppUtils.logEvent(this, "rete_us_btn_click");
                drawerLayout.closeDrawer(GravityCompat.START);
                showRatingDialog();
                return;
            case R.id.nav_feedback:
                drawerLayout.closeDrawer(GravityCompat.START);
                showFeedbackSheet();
                return;
            case R.id.nav_shareApp:
                AppUtils.logEvent(this, "share_app_btn_click");
                drawerLayout.closeDrawer(GravityCompat.START);
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name) + " App");
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    // The shared link is built from a fixed package id string, not from
                    // getPackageName().
                    shareMessage = new StringBuilder(String.valueOf(shareMessage)).append("https://play.google.com/store/apps/details?id=").append("com.aldenex.tv.remote.control.smart.tv.remote.controller").append("\n\n").toString();
                    sendIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                    startActivity(Intent.createChooser(sendIntent, "choose one"));
                    return;
                } catch (Exception e) {
                    // Any failure while building or launching the share chooser is swallowed, so
                    // the click simply does nothing.
                    e.toString();
                    return;
                }
            case R.id.nav_ppolicy:
                AppUtils.logEvent(this, "privacy_policy_btn_click");
                drawerLayout.closeDrawer(GravityCompat.START);
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://policy.example/2021/03/privacy-policy_5.html")));
                return;
            case R.id.nav_moreApps:
                drawerLayout.closeDrawer(GravityCompat.START);
                AppUtils.logEvent(this, "more_apps_btn_click");
                try {
                    // Searches the store by the publisher name from resources; with no market
                    // handler, the catch opens the developer page on the web instead.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:" + getResources().getString(R.string.account_name))));
                    return;
                } catch (ActivityNotFoundException e2) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.account_name))));
                    return;
                }
            case R.id.drawer_btn:
                try {
                    drawerLayout.openDrawer(GravityCompat.START);
                    return;
                } catch (Exception e3) {
                    return;
                }
            case R.id.Nav_back_btn:
                drawerLayout.closeDrawer(GravityCompat.START);
                return;
            case R.id.setting_btn:
                drawerLayout.closeDrawer(GravityCompat.START);
                // Settings and language both open only from the splash ad callback, which passes
                // the boolean that decides whether the action counter is reset.
                SplashAdManager.getInstance().showSplash(this, this::openSettingsScreen);
                return;
            case R.id.na_changeLng:
                drawerLayout.closeDrawer(GravityCompat.START);
                SplashAdManager.getInstance().showSplash(this, this::openLanguageScreen);
                return;
            case R.id.nav_exit:
                drawerLayout.closeDrawer(GravityCompat.START);
                showExitDialog();
                return;
            default:
                return;
        }
    }

    /**
     * Limits the chooser to apps that answer a mailto SENDTO query. Each matching package gets its
     * own copy of sourceIntent; the first becomes the chooser target and the rest go in
     * EXTRA_INITIAL_INTENTS. For example, three mail apps give one target plus two initial
     * intents. With no matches it falls back to a plain chooser over sourceIntent.
     */
    public Intent createEmailChooser(Intent sourceIntent, CharSequence tittle) {
        Intent emailMsg = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "", (String) null));
        Stack<Intent> targetedShareIntents = new Stack();
        List<ResolveInfo> emailApps = getPackageManager().queryIntentActivities(emailMsg, 0);
        if (emailApps.isEmpty()) {
            return Intent.createChooser(sourceIntent, tittle);
        }
        for (ResolveInfo res : emailApps) {
            Intent targetedShareIntent = new Intent(sourceIntent);
            targetedShareIntent.setPackage(res.activityInfo.packageName);
            targetedShareIntents.add(targetedShareIntent);
        }
        // Stack extends Vector, so remove(0) takes the first-added copy, not the top of the stack.
        Intent chooserIntent = Intent.createChooser((Intent) targetedShareIntents.remove(0), tittle);
        chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
        return chooserIntent;
    }

    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, sizing the dialog to its layout in both
        // directions.
        dialog.getWindow().setLayout(-2, -2);
        dialog.show();
        try {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        } catch (Exception e) {
        }
        View rateUs = (Button) dialog.findViewById(R.id.exit_rateUs);
        View yes = (Button) dialog.findViewById(R.id.exit_yes);
        View no = (Button) dialog.findViewById(R.id.exit_no);
        View noBtn = (Button) dialog.findViewById(R.id.exit_noBtn);
        rateUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String appUrl = AddRemoteActivity.this.getPackageName();
                try {
                    AddRemoteActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appUrl)));
                } catch (ActivityNotFoundException e) {
                    AddRemoteActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + appUrl)));
                }
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Finishes this activity and then ends the whole process, so no other activity in
                // the task stays alive.
                AddRemoteActivity.this.finish();
                System.exit(0);
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Starts Mobile Ads SDK initialization each time the exit dialog is shown; the completion
        // callback ignores the status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Builds a Locale from the stored code and pushes it into the shared Resources configuration.
     * It then calls onConfigurationChanged directly so the texts are re-set, which needs the views
     * bound first; onCreate therefore calls this last.
     */
    public void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
        onConfigurationChanged(conf);
    }

    /**
     * Only the brand field is validated and submitted; the sheet is dismissed in submitBrand after
     * the ad callback.
     */
    public void showFeedbackSheet() {
        BottomSheetDialog mbottomFeedback =
                new BottomSheetDialog(this, R.style.sheetDialog);
        mbottomFeedback.setContentView(R.layout.feedback);
        EditText mbrand = mbottomFeedback.findViewById(R.id.fb_brand_name);
        EditText mmodel = mbottomFeedback.findViewById(R.id.fb_model_no);
        Button mfeedButton = mbottomFeedback.findViewById(R.id.submit_fb);
        mfeedButton.setOnClickListener(v -> validateBrand(mbrand, mbottomFeedback, v));
        mbottomFeedback.show();
    }

    /**
     * Re-reads each static label from the current resources, so strings loaded after setLocale
     * appear in the selected language. Any newly added translatable view needs a line here too.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        addRemoteButton.setText(R.string.add_remote);
        noRemoteText.setText(R.string.no_remote_added);
        moreAppsText.setText(R.string.MoreApp);
        changeLanguageText.setText(R.string.select_language);
        feedbackText.setText(R.string.Feedback);
        rateUsText.setText(R.string.RateUs);
        shareAppText.setText(R.string.ShareApp);
        privacyPolicyText.setText(R.string.privacy_policy);
        exitText.setText(R.string.exit);

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Feature 1 (no title) and flag 1024 (FLAG_FULLSCREEN) must both be set before
        // setContentView inflates the layout.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_add_remote);

        // observeForever is not tied to the lifecycle, which is why onDestroy removes it. If the
        // LiveData already holds a value, the observer fires at once and starts a load.
        AppUtils.connectionLiveData.observeForever(connectionObserver);

        prefs = AppPrefs.getInstance(this);
        instance = this;

        // The native ad preference decides whether the container loads an ad or is hidden
        // entirely.
        if (prefs.isAddRemoteNative()) {
            final NativeAdLoader nativeAdLoader = new NativeAdLoader();
            FrameLayout addViewContainer = findViewById(R.id.native_container_id);
            nativeAdLoader.loadNativeAd(this, addViewContainer, true);
        } else
            findViewById(R.id.native_container_id).setVisibility(View.GONE);

        // Marks the app as opened once the home screen is reached.
        prefs.setAppOpenFirstTime(false);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        drawerButton = (ImageView) findViewById(R.id.drawer_btn);
        drawerLayout.setScrimColor(ContextCompat.getColor(this, R.color.drawer_scrim_color));

        changeLanguageText = (TextView) findViewById(R.id.na_changeLng);
        feedbackText = (TextView) findViewById(R.id.nav_feedback);
        moreAppsText = (TextView) findViewById(R.id.nav_moreApps);
        rateUsText = (TextView) findViewById(R.id.nav_rateUs);
        shareAppText = (TextView) findViewById(R.id.nav_shareApp);
        privacyPolicyText = (TextView) findViewById(R.id.nav_ppolicy);
        exitText = (TextView) findViewById(R.id.nav_exit);
        navBackButton = (ImageView) findViewById(R.id.Nav_back_btn);
        settingButton = (ImageView) findViewById(R.id.setting_btn);
        noRemoteText = (TextView) findViewById(R.id.tv_no_remote);
        addRemoteButton = (Button) findViewById(R.id.add_remote_btn);
        Animation animBounce;
        animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_animation);
        addRemoteButton.startAnimation(animBounce);
        rateUsText.setOnClickListener(this);
        moreAppsText.setOnClickListener(this);
        changeLanguageText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        shareAppText.setOnClickListener(this);
        privacyPolicyText.setOnClickListener(this);
        exitText.setOnClickListener(this);
        navBackButton.setOnClickListener(this);
        drawerButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);


        remoteList = (RecyclerView) findViewById(R.id.ir_lv);
        addRemoteLayout = (RelativeLayout) findViewById(R.id.add_remote_iv);

        // Shows saved remotes in a grid of two columns.
        remoteList.setLayoutManager(new GridLayoutManager(this, 2));

        loadRecentRemotes();
        addRemoteButton.setOnClickListener(v -> onAddRemoteClick(v));
        // Applied after all labelled views are bound, because setLocale ends in
        // onConfigurationChanged, which writes to those views.
        setLocale(prefs.getSelectedLangCode());

    }
}
