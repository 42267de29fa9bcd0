package connection;

/**
 * The one connection manager of the app; RemoteBase fetches it for every remote session.
 */
public class ConnectionManager {
    private static ConnectionManager instance;

    public static synchronized ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }
}
