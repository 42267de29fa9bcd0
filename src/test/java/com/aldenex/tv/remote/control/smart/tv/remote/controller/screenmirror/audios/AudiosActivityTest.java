package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.audios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.MediaSet;

import java.util.List;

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

    private static View cellNamed(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.albumName);
            if (name.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no cell " + name);
    }

    private static void addRockAndJazz() {
        MediaSet.addAudio("Music/Rock/one.mp3", "Rock Hits", "Ann");
        MediaSet.addAudio("Music/Rock/two.mp3", "Rock Hits", "Ann");
        MediaSet.addAudio("Music/Jazz/three.mp3", "Jazz Night", "Bob");
    }

    @Test
    public void anAlbumOpensItsOwnTracksOnly() {
        MediaSet.install(true);
        addRockAndJazz();
        AudiosActivity activity = Robolectric.buildActivity(AudiosActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);

        RecyclerView albums = listOf(activity, R.id.audiosAlbumRv);
        assertEquals(2, albums.getAdapter().getItemCount());
        cellNamed(albums, "Rock").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumAudiosActivity.class.getName(), open.getComponent().getClassName());

        AlbumAudiosActivity album = Robolectric.buildActivity(AlbumAudiosActivity.class, open).setup().get();
        RecyclerView tracks = album.findViewById(R.id.videoRVFA);
        MediaSet.waitFor(() -> tracks.getAdapter() != null);
        assertEquals(2, tracks.getAdapter().getItemCount());
    }

    @Test
    public void anArtistOpensItsOwnTracksOnly() {
        MediaSet.install(true);
        addRockAndJazz();
        AudiosActivity activity = Robolectric.buildActivity(AudiosActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);

        RecyclerView artists = listOf(activity, R.id.audiosArtistRv);
        assertEquals(2, artists.getAdapter().getItemCount());
        cellNamed(artists, "Bob").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistAudiosActivity.class.getName(), open.getComponent().getClassName());

        ArtistAudiosActivity artist = Robolectric.buildActivity(ArtistAudiosActivity.class, open).setup().get();
        RecyclerView tracks = artist.findViewById(R.id.videoRVFA);
        MediaSet.waitFor(() -> tracks.getAdapter() != null);
        assertEquals(1, tracks.getAdapter().getItemCount());
    }

    // The middle page keeps all three tabs' fragments alive
    private static void assertEveryTabShowsNoMedia() {
        AudiosActivity activity = Robolectric.buildActivity(AudiosActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        MediaSet.waitFor(() -> tabs.size() == 3 && tabs.stream().allMatch(
                tab -> tab.getView().findViewById(R.id.no_media).getVisibility() == View.VISIBLE));
    }

    @Test
    public void noMediaShowsTheEmptyViews() {
        MediaSet.install(true);
        assertEveryTabShowsNoMedia();
    }

    @Test
    public void permissionRefusedLeavesTheListsEmpty() {
        MediaSet.install(false);
        addRockAndJazz();
        assertEveryTabShowsNoMedia();
    }
}
