package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.audios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.MediaSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudiosActivityTest {

    private static RecyclerView listOf(AudiosActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        MediaSet.waitFor(() -> list.getAdapter() != null);
        // lays the rows out
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void allTracksAreListedAndATrackGoesToThePlayer() {
        MediaSet.install(true);
        MediaSet.addAudio("Music/Rock/one.mp3", "Rock Hits", "Ann");
        MediaSet.addAudio("Music/Jazz/two.mp3", "Jazz Night", "Bob");
        AudiosActivity activity = Robolectric.buildActivity(AudiosActivity.class).setup().get();

        RecyclerView list = listOf(activity, R.id.allAudios_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        assertEquals("content", play.getData().getScheme());
        assertEquals("com.aldenex.tv.remote.control.smart.tv.remote.controller.provider", play.getData().getAuthority());
    }
}
