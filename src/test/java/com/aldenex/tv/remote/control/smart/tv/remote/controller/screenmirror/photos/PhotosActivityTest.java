/*
 * Checks the photo browser under Robolectric. Tab 0 shows every photo, and a tapped photo opens
 * ImageViewActivity titled with its file name. Tab 1 groups photos by folder and opens
 * AlbumPhotosActivity with that folder's photos only. Photos are added with MediaSet.add on the
 * images content URI, which returns the File behind the row so a test can write its bytes or
 * delete it. Other tests cover an animated GIF album cover and the empty state, polling view
 * visibility with MediaSet.waitFor.
 */
package com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.photos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;
import com.aldenex.tv.remote.control.smart.tv.remote.controller.screenmirror.MediaSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PhotosActivityTest {

    /**
     * Registers a media-store image row for the relative path and returns the File behind it.
     */
    private static File addPhoto(String path) {
        return MediaSet.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path);
    }

    @Test
    public void allPhotosAreListedAndAPhotoOpensFullScreen() {
        MediaSet.install();
        File photo = addPhoto("DCIM/Camera/beach.jpg");
        addPhoto("Pictures/Screenshots/shot.png");
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class).setup().get();

        RecyclerView grid = MediaSet.tabList(activity, 0, R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Cells are tapped in turn until one's started intent carries beach.jpg's absolute path in
        // photoPath, so the test does not depend on which photo the grid puts first; intents for
        // other photos are dropped.
        Intent open = null;
        for (int i = 0; open == null; i++) {
            grid.getChildAt(i).performClick();
            open = shadowOf(activity).getNextStartedActivity();
            if (!photo.getAbsolutePath().equals(open.getStringExtra("photoPath"))) open = null;
        }
        assertEquals(ImageViewActivity.class.getName(), open.getComponent().getClassName());

        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, open).setup().get();
        // The viewer's title is the file name without its extension: beach.jpg shows as beach.
        assertEquals("beach", ((TextView) viewer.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void anAlbumOpensItsOwnPhotosOnly() throws InterruptedException {
        MediaSet.install();
        addPhoto("DCIM/Camera/one.jpg");
        addPhoto("DCIM/Camera/two.jpg");
        addPhoto("DCIM/Camera/deleted.jpg").delete(); // still in the media store
        addPhoto("Pictures/Screenshots/three.png");
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class).setup().get();

        RecyclerView albums = MediaSet.tabList(activity, 1, R.id.photoAlbum_rv);
        // Two albums, Camera and Screenshots; the deleted file's row still names the Camera
        // folder.
        assertEquals(2, albums.getAdapter().getItemCount());
        Thread.sleep(450); // the grid takes no tap in its first 400 ms
        MediaSet.cellNamed(albums, "Camera").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumPhotosActivity.class.getName(), open.getComponent().getClassName());

        AlbumPhotosActivity album = Robolectric.buildActivity(AlbumPhotosActivity.class, open).setup().get();
        // Camera lists 2 photos, not 3: one.jpg and two.jpg, while deleted.jpg, whose file is gone
        // but whose row remains, is left out.
        assertEquals(2, MediaSet.filled(album.findViewById(R.id.videoRVFA)).getAdapter().getItemCount());
    }

    /** A 1x1 GIF of two frames: Glide hands its album cell a GifDrawable, not a BitmapDrawable. */
    private static final int[] ANIMATED_GIF = {
        0x47, 0x49, 0x46, 0x38, 0x39, 0x61, 0x01, 0x00, 0x01, 0x00, 0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0xFF, 0xFF, 0xFF,
        0x21, 0xFF, 0x0B, 0x4E, 0x45, 0x54, 0x53, 0x43, 0x41, 0x50, 0x45, 0x32, 0x2E, 0x30, 0x03, 0x01, 0x00, 0x00, 0x00,
        0x21, 0xF9, 0x04, 0x04, 0x0A, 0x00, 0x00, 0x00, 0x2C, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x01, 0x00, 0x00, 0x02, 0x02, 0x44, 0x01, 0x00,
        0x21, 0xF9, 0x04, 0x04, 0x0A, 0x00, 0x00, 0x00, 0x2C, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x01, 0x00, 0x00, 0x02, 0x02, 0x4C, 0x01, 0x00,
        0x3B};

    @Test
    public void anAlbumWhoseCoverIsAnAnimatedGifShowsIt() throws IOException {
        MediaSet.install();
        // The GIF bytes are written into the file behind the new row; write(int) keeps only the
        // low 8 bits of each value.
        try (FileOutputStream out = new FileOutputStream(addPhoto("Pictures/Fun/dance.gif"))) {
            for (int b : ANIMATED_GIF) out.write(b);
        }
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class).setup().get();

        View cell = MediaSet.cellNamed(MediaSet.tabList(activity, 1, R.id.photoAlbum_rv), "Fun");
        // The Fun album cell's progress view must reach GONE once its animated cover is handed to
        // the cell.
        MediaSet.waitFor(() -> cell.findViewById(R.id.progress_item).getVisibility() == View.GONE);
    }

    @Test
    public void noPhotosShowTheEmptyViews() {
        MediaSet.install();
        PhotosActivity activity = Robolectric.buildActivity(PhotosActivity.class).setup().get();
        // Both empty-state views are looked up once on the activity and polled until each is
        // VISIBLE.
        View all = activity.findViewById(R.id.empty_view);
        View albums = activity.findViewById(R.id.no_media);
        MediaSet.waitFor(() -> all.getVisibility() == View.VISIBLE && albums.getVisibility() == View.VISIBLE);
    }
}
