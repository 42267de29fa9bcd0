/*
 * Lists the remotes saved in the local database, newest first, with an empty-state view when there
 * are none. onCreate hides the action bar and requests a native ad into its container. It then
 * starts an AsyncTask that reads every remote off the main thread and builds the MelleTraAdapter
 * back on the main thread. The adapter can report an empty list through onEmpty to reveal the
 * empty view. The bouncing add button shows a splash ad via SplashAdManager and passes
 * onRemoteAdded as the callback that closes this screen.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.Wifi_remote;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.ir.support.AppPrefs;
import app.ir.support.AppUtils;
import app.ir.support.NativeAdLoader;

import ads.interstitial.SplashAdManager;
import melletra.MelleTraAdapter;
import melletra.RemoteDatabase;
import melletra.Remote;

public class MyRemotesActivity extends AppCompatActivity implements MelleTraAdapter.OnListEmptyListener {

    private RecyclerView remoteList;
    private LinearLayout emptyView;
    private Button addRemoteButton;
    /**
     * Set by the background task; the same list object reaches onPostExecute, where it is reversed
     * in place and handed to the adapter.
     */
    private List<Remote> remotes;
    AppPrefs preferences;


    /**
     * Only switches the empty view on; hiding it happens in the load task.
     */
    @Override
    public void onEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_remotes);

        // requireNonNull makes a missing action bar fail right here with a NullPointerException.
        Objects.requireNonNull(getSupportActionBar()).hide();
        new NativeAdLoader().loadNativeAd(this, (FrameLayout)findViewById(R.id.native_container_id), false);
        preferences = AppPrefs.getInstance(this);

        remoteList = (RecyclerView) findViewById(R.id.ir_lv);
        emptyView = (LinearLayout) findViewById(R.id.no_tv_remote_found_txt_id);
        addRemoteButton = (Button) findViewById(R.id.add_remote_btn);


        remoteList.setLayoutManager(new LinearLayoutManager(this));

        // The layout manager is already in place before the async load can attach the adapter.
        loadRemotes();

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Plays the bounce animation resource on the add button when the screen opens.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_animation);
        addRemoteButton.startAnimation(animation);

        addRemoteButton.setOnClickListener(this::onAddRemoteClicked);
    }

    private void onAddRemoteClicked(View view) {
        AppUtils.logEvent(this, "add_remote_btn_clicked");
        // The click is logged first, then the splash flow receives onRemoteAdded as its completion
        // callback.
        SplashAdManager.getInstance().showSplash(this, this::onRemoteAdded);
    }

    private void loadRemotes() {

        class LoadRemotesTask extends AsyncTask<Void, Void, List<Remote>> {

            @Override
            protected List<Remote> doInBackground(Void... voids) {
                // The database read runs on AsyncTask's worker thread, off the main thread.
                remotes = RemoteDatabase.getInstance(getApplicationContext()).getAppDatabase().remoteDao().getAll();
                return remotes;
            }

            /**
             * Runs back on the main thread, so views can be updated here.
             */
            @Override
            protected void onPostExecute(List<Remote> remotes) {
                super.onPostExecute(remotes);

                // Newest remotes first.
                Collections.reverse(remotes);

                // An empty list shows the empty view and any remotes hide it; the adapter is set
                // in both cases.
                if (remotes.size() > 0) {
                    emptyView.setVisibility(View.GONE);

                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                MelleTraAdapter adapter = new MelleTraAdapter(MyRemotesActivity.this, remotes);
                remoteList.setAdapter(adapter);

            }
        }

        LoadRemotesTask loadRemotesTask = new LoadRemotesTask();
        loadRemotesTask.execute();
    }

    /**
     * A true flag resets the user action counter to 0; either way the screen closes.
     */
    private void onRemoteAdded(boolean shouldLoadAd) {
        if (shouldLoadAd) {
            preferences.setUserActionCounter(0);
        }
        finish();
    }
}
