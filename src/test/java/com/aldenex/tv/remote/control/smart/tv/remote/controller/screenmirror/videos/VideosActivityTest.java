/*
 * Checks the video browser under Robolectric. Tab 0 lists playable videos and sends a tapped one
 * to an outside player through the app's content provider. Tab 1 groups videos by folder and opens
 * AlbumVideosActivity with that folder's videos. Rows are added with MediaSet.add on the video
 * content URI, with a DURATION value, and rows with a zero or non-numeric duration or a deleted
 * file are checked to be left out. The last test checks the empty views of both tabs.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.MediaSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideosActivityTest {

    /**
     * Adds a video row whose DURATION column, in milliseconds, holds the given value, and returns
     * the File behind it.
     */
    private static File addVideo(String path, long duration) {
        return MediaSet.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, path, MediaStore.Video.Media.DURATION, duration);
    }

    @Test
    public void allVideosAreListedAndAVideoGoesToThePlayer() {
        MediaSet.install();
        addVideo("DCIM/Camera/party.mp4", 30000);
        addVideo("Movies/trip.mp4", 60000);
        addVideo("Movies/broken.mp4", 0);
        // a row whose duration is no number, scanned first, leaves the others listed
        MediaSet.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/odd.mp4",
                MediaStore.Video.Media.DURATION, "n/a", MediaStore.Video.Media.DATE_TAKEN, 9000000000000L);
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();

        RecyclerView grid = MediaSet.tabList(activity, 0, R.id.recycler_view);
        // Four rows were added and two are listed, party.mp4 and trip.mp4; broken.mp4 with
        // duration 0 and odd.mp4 with a duration that is no number are left out.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Either listed video may be at position 0; the checks below hold for both.
        grid.getChildAt(0).performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertEquals("com.aldenex.tv.remote.control.smart.tv.remote.controller.provider", play.getData().getAuthority());
    }

    @Test
    public void anAlbumOpensItsOwnVideosOnly() throws InterruptedException {
        MediaSet.install();
        addVideo("DCIM/Camera/party.mp4", 30000);
        addVideo("Movies/trip.mp4", 60000);
        addVideo("Movies/walk.mp4", 60000);
        addVideo("Movies/deleted.mp4", 60000).delete(); // still in the media store
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();

        // The albums page reuses the id recycler_view and is reached as tab 1.
        RecyclerView albums = MediaSet.tabList(activity, 1, R.id.recycler_view);
        // Two albums, Camera and Movies; deleted.mp4 still has a row in Movies.
        assertEquals(2, albums.getAdapter().getItemCount());
        Thread.sleep(1250); // the grid takes no tap in its first 1.2 s
        MediaSet.cellNamed(albums, "Movies").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumVideosActivity.class.getName(), open.getComponent().getClassName());

        AlbumVideosActivity album = Robolectric.buildActivity(AlbumVideosActivity.class, open).setup().get();
        // Movies shows 2 videos, trip.mp4 and walk.mp4, not 3: the row whose file was deleted is
        // not counted.
        assertEquals(2, MediaSet.filled(album.findViewById(R.id.videoRVFA)).getAdapter().getItemCount());
    }

    @Test
    public void noVideosShowTheEmptyViews() {
        MediaSet.install();
        VideosActivity activity = Robolectric.buildActivity(VideosActivity.class).setup().get();
        // Passes once two tab fragments are attached and each shows its empty_view as VISIBLE.
        MediaSet.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 2
                && activity.getSupportFragmentManager().getFragments().stream().allMatch(
                        tab -> tab.getView().findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
    }
}
