// Stands in for the phone's media store (the system's MediaStore provider under the "media" authority;
// Robolectric's is empty). Media come in as the system's scanner would add them: insert() with the path of
// a real file (and what a scanner reads from it: title, duration, album, artist, date taken); the store fills
// in id, size, names, folder (bucket), relative path, dates and album/artist ids from the file, keeps the rows
// in SQLite and answers the collections' queries (projection, selection, order) as the system does.
// Like the system's, it shows other apps' media only to a caller holding the media read permission.
package devices;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

public class MediaStoreDevice extends ContentProvider {
    private static final String[] COLLECTIONS = {"images", "video", "audio"};
    private SQLiteDatabase db;

    /** Registers a new, empty media store for MediaStore.AUTHORITY; call it before the app queries. */
    public static MediaStoreDevice install() {
        return Robolectric.setupContentProvider(MediaStoreDevice.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_type INTEGER, _data TEXT,"
                + " _display_name TEXT, title TEXT, _size INTEGER, mime_type TEXT, bucket_id TEXT,"
                + " bucket_display_name TEXT, relative_path TEXT, date_added INTEGER, date_modified INTEGER,"
                + " datetaken INTEGER, duration INTEGER, album TEXT, album_id INTEGER, artist TEXT, artist_id INTEGER)");
        return true;
    }

    // 0 images, 1 video, 2 audio, from content://media/<volume>/<collection>/media
    private static int collection(Uri uri) {
        if (uri.getPathSegments().size() < 3 || !"media".equals(uri.getPathSegments().get(2))) {
            return -1;
        }
        for (int i = 0; i < COLLECTIONS.length; i++) {
            if (COLLECTIONS[i].equals(uri.getPathSegments().get(1))) {
                return i;
            }
        }
        return -1;
    }

    private boolean mayRead(int collection) {
        String permission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_EXTERNAL_STORAGE
                : new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO}[collection];
        return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int collection = collection(uri);
        if (collection < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (!mayRead(collection)) {
            return new MatrixCursor(projection);
        }
        String where = "media_type = " + (collection + 1) + (selection == null ? "" : " AND (" + selection + ")");
        return db.query("files", projection, where, selectionArgs, null, null, sortOrder);
    }

    /** Adds the real file at values' DATA path to the collection of uri. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int collection = collection(uri);
        File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        if (collection < 0 || !file.isFile()) {
            throw new IllegalArgumentException("No media file " + file + " for " + uri);
        }
        ContentValues row = new ContentValues(values);
        File folder = file.getParentFile();
        String name = file.getName();
        long modified = file.lastModified() / 1000;
        row.put("media_type", collection + 1);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        if (!row.containsKey(MediaStore.MediaColumns.TITLE)) {
            row.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        }
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.BUCKET_ID, String.valueOf(folder.getAbsolutePath().toLowerCase().hashCode()));
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, folder.getAbsolutePath().substring(root.length()) + "/");
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, modified);
        if (!row.containsKey(MediaStore.MediaColumns.DATE_TAKEN)) {
            row.put(MediaStore.MediaColumns.DATE_TAKEN, modified * 1000);
        }
        // like the system's, album and artist ids are derived from their names
        if (row.containsKey(MediaStore.Audio.AudioColumns.ALBUM)) {
            row.put(MediaStore.Audio.AudioColumns.ALBUM_ID, row.getAsString(MediaStore.Audio.AudioColumns.ALBUM).hashCode() & 0x7fffffff);
        }
        if (row.containsKey(MediaStore.Audio.AudioColumns.ARTIST)) {
            row.put(MediaStore.Audio.AudioColumns.ARTIST_ID, row.getAsString(MediaStore.Audio.AudioColumns.ARTIST).hashCode() & 0x7fffffff);
        }
        return ContentUris.withAppendedId(uri, db.insert("files", null, row));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
