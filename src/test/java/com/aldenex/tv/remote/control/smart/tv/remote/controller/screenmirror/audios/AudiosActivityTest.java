/*
 * Checks the audio browser's three tabs under Robolectric. Tab 0 lists every track and hands a
 * tapped one to an outside player as a content URI. Tab 1 groups tracks by album and tab 2 by
 * artist, and each opens a second activity showing only that group's tracks. Tracks are registered
 * with MediaSet.addAudio(path, album, artist) after MediaSet.install(). The Intent a tab starts is
 * replayed into the child activity, so the child gets exactly the extras the tab sent.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.audios;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class AudiosActivityTest {

    @Test
    public void allTracksAreListedAndATrackGoesToThePlayer() {
        MediaSet.install();
        MediaSet.addAudio("Music/Rock/one.mp3", "Rock Hits", "Ann");
        MediaSet.addAudio("Music/Jazz/two.mp3", "Jazz Night", "Bob");
        // The activity is built only after the tracks are added, so its first load already sees
        // both rows.
        AudiosActivity activity = Robolectric.buildActivity(AudiosActivity.class).setup().get();

        // Tab 0 is the all-tracks page, and its list is looked up by its own id.
        RecyclerView list = MediaSet.tabList(activity, 0, R.id.allAudios_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        // Whichever track sits at position 0 is tapped; the checks below hold for either track.
        list.getChildAt(0).performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        // The track leaves as a content URI under the app's provider authority, so the player
        // never gets a file path.
        assertEquals("content", play.getData().getScheme());
        assertEquals("com.aldenex.tv.remote.control.smart.tv.remote.controller.provider", play.getData().getAuthority());
    }

    /**
     * Two Rock tracks by Ann and one Jazz track by Bob give two albums and two artists whose sizes
     * differ, 2 and 1, so the track count shows which group was opened.
     */
    private static void addRockAndJazz() {
        MediaSet.addAudio("Music/Rock/one.mp3", "Rock Hits", "Ann");
        MediaSet.addAudio("Music/Rock/two.mp3", "Rock Hits", "Ann");
        MediaSet.addAudio("Music/Jazz/three.mp3", "Jazz Night", "Bob");
    }

    @Test
    public void anAlbumOpensItsOwnTracksOnly() {
        MediaSet.install();
        addRockAndJazz();
        AudiosActivity activity = Robolectric.buildActivity(AudiosActivity.class).setup().get();
        RecyclerView albums = MediaSet.tabList(activity, 1, R.id.audiosAlbumRv);
        assertEquals(2, albums.getAdapter().getItemCount());
        // The album cell is picked by the name it shows, not by its position in the grid.
        MediaSet.cellNamed(albums, "Rock").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumAudiosActivity.class.getName(), open.getComponent().getClassName());

        // Passing the started intent to buildActivity gives the album screen the same extras it
        // would get in the app.
        AlbumAudiosActivity album = Robolectric.buildActivity(AlbumAudiosActivity.class, open).setup().get();
        RecyclerView tracks = MediaSet.filled(album.findViewById(R.id.videoRVFA));
        // Two tracks means only the Rock album's rows; the Jazz track is left out.
        assertEquals(2, tracks.getAdapter().getItemCount());
    }

    @Test
    public void anArtistOpensItsOwnTracksOnly() {
        MediaSet.install();
        addRockAndJazz();
        AudiosActivity activity = Robolectric.buildActivity(AudiosActivity.class).setup().get();
        RecyclerView artists = MediaSet.tabList(activity, 2, R.id.audiosArtistRv);
        assertEquals(2, artists.getAdapter().getItemCount());
        // Bob's cell is chosen so the expected count, 1, cannot be mistaken for the Rock group's
        // 2.
        MediaSet.cellNamed(artists, "Bob").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArtistAudiosActivity.class.getName(), open.getComponent().getClassName());

        ArtistAudiosActivity artist = Robolectric.buildActivity(ArtistAudiosActivity.class, open).setup().get();
        RecyclerView tracks = MediaSet.filled(artist.findViewById(R.id.videoRVFA));
        assertEquals(1, tracks.getAdapter().getItemCount());
        // Once the tracks are shown, the album progress view must be GONE.
        assertEquals(View.GONE, artist.findViewById(R.id.progress_album).getVisibility());
    }

    @Test
    public void noMediaShowsTheEmptyViews() {
        MediaSet.install();
        AudiosActivity activity = Robolectric.buildActivity(AudiosActivity.class).setup().get();
        // The middle page keeps all three tabs' fragments alive
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The check below passes only when three tab fragments are attached and every one shows
        // its no_media view as VISIBLE.
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments();
        MediaSet.waitFor(() -> tabs.size() == 3 && tabs.stream().allMatch(
                tab -> tab.getView().findViewById(R.id.no_media).getVisibility() == View.VISIBLE));
    }
}
