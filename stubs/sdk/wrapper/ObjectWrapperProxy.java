// Stand-in for play-services-basement's IObjectWrapper proxy (not served): wraps a binder from
// another process.
package wrapper;

import android.os.IBinder;

public class ObjectWrapperProxy implements ObjectWrapper {
    private final IBinder remote;

    public ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
