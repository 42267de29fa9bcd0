/*
 * Builds the Room database file "remotes" once, on the first getInstance call, so every caller
 * shares one AppDatabase and its RemoteDao.
 */
package melletra;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The saved remotes, in one Room database reached as getInstance(context).getAppDatabase().
 * Callers query it off the main thread.
 */
public class RemoteDatabase {
    private static RemoteDatabase instance;
    private final AppDatabase appDatabase;

    private RemoteDatabase(Context context) {
        // Using the application context keeps the singleton from holding the first caller's
        // activity.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "remotes").build();
    }

    public static synchronized RemoteDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteDatabase(context);
        }
        return instance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    /**
     * Schema version 1 with no migrations, so changing Remote's fields needs a version change and
     * a migration before Room will open an existing file.
     */
    @Database(entities = {Remote.class}, version = 1, exportSchema = false)
    public abstract static class AppDatabase extends RoomDatabase {
        public abstract RemoteDao remoteDao();
    }
}
