/*
 * Browses for TVs over NSD and reports them to a listener. startScan first stops any earlier scan,
 * then registers one Discovery listener per entry of SERVICE_TYPES. Each service found queues a
 * resolve, and the queue runs one resolve at a time. A resolved address is posted to the handler,
 * where deliverFound compares it with the devices map to report a new or a changed TV, and
 * deliverLost reports losses there the same way. stopScan bumps generation so callbacks from an
 * older scan are dropped, and release also clears the listener and handler so later posts do
 * nothing.
 */
package discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Finds Android TVs through the system's NSD service discovery: browses the v1 and v2 remote
 * service types, resolves each service found (one at a time) and reports found, changed and
 * removed TVs to the listener on the given handler.
 */
public class DeviceScanner {
    /**
     * Each type is browsed with "._tcp" appended, and the plain type is stored as the TvDevice's
     * serviceType and as part of its map key.
     */
    public static final String[] SERVICE_TYPES = {"_androidtvremote", "_androidtvremote2"};

    /**
     * Every callback runs on the handler passed to startScan, and only if a listener is still set
     * when the posted runnable runs.
     */
    public abstract static class ScanListener {
        public abstract void onDeviceFound(TvDevice device);

        public abstract void onDeviceRemoved(TvDevice device);

        public abstract void onDeviceChanged(TvDevice oldDevice, TvDevice newDevice);

        public abstract void onScanStarted();

        public abstract void onScanFinished();

        public abstract void onScanError(int errorCode);
    }

    private final NsdManager nsdManager;
    /**
     * Holds one Discovery per service type while a scan runs; stopScan stops each one and empties
     * the list.
     */
    private final List<NsdManager.DiscoveryListener> discoveryListeners = new ArrayList<>();
    /** Found TVs by service type and name. */
    private final Map<String, TvDevice> devices = new HashMap<>();
    /**
     * Guarded by this object's lock, together with resolving and generation, because NSD callbacks
     * arrive on their own threads.
     */
    private final LinkedList<Runnable> pendingResolves = new LinkedList<>();
    /**
     * True from the moment a queued resolve is started until its callback arrives or stopScan
     * resets it.
     */
    private boolean resolving = false;
    /** Bumped on every stop so resolves begun by an earlier scan are ignored. */
    private int generation = 0;
    /**
     * Set by startScan and cleared by release; NSD callbacks read it only inside runnables posted
     * to the handler.
     */
    private ScanListener listener;
    private Handler handler;

    public DeviceScanner(Context context) {
        nsdManager = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
    }

    public void startScan(ScanListener listener, Handler handler) {
        // Stopping first keeps a second startScan from leaving the first scan's listeners
        // registered, and drops its devices and pending resolves.
        stopScan();
        this.listener = listener;
        this.handler = handler;
        for (String type : SERVICE_TYPES) {
            NsdManager.DiscoveryListener discoveryListener = new Discovery(type);
            discoveryListeners.add(discoveryListener);
            // For example, "_androidtvremote2" is browsed as "_androidtvremote2._tcp".
            nsdManager.discoverServices(type + "._tcp", NsdManager.PROTOCOL_DNS_SD, discoveryListener);
        }
    }

    public void stopScan() {
        for (NsdManager.DiscoveryListener discoveryListener : discoveryListeners) {
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (IllegalArgumentException e) {
                // Discovery never started for this listener.
            }
        }
        discoveryListeners.clear();
        devices.clear();
        synchronized (this) {
            pendingResolves.clear();
            // Resetting this lets the next scan start resolving even if an old resolve's callback
            // never counts as current.
            resolving = false;
            // A resolve queued at generation 3 whose callback arrives after this sees 4, so it
            // neither delivers a device nor advances the queue.
            generation++;
        }
    }

    public void release() {
        stopScan();
        // After this, post drops every runnable and deliverFound returns early.
        listener = null;
        handler = null;
    }

    private void post(Runnable r) {
        // The local copy keeps a release on another thread from nulling the handler between the
        // check and the post.
        Handler h = handler;
        if (h != null) h.post(r);
    }

    private static String key(String type, String name) {
        // key("_androidtvremote2", "Den") gives "_androidtvremote2/Den", so one name seen under
        // both types makes two entries.
        return type + "/" + name;
    }

    private synchronized void resolve(final NsdServiceInfo info, final String type) {
        final int gen = generation;
        // The lambda only wraps resolveService; it runs when resolveNext takes it from the queue.
        pendingResolves.add(() -> nsdManager.resolveService(info, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                resolvedFor(gen);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                // With no host, nothing is reported, but resolvedFor still runs so the queue moves
                // on.
                if (serviceInfo.getHost() != null) {
                    final TvDevice device = new TvDevice(serviceInfo.getServiceName(),
                            serviceInfo.getHost().getHostAddress(), serviceInfo.getPort(), type);
                    // generation is checked again on the handler thread, because a stop can come
                    // after the resolve but before this runs.
                    post(() -> { if (isCurrent(gen)) deliverFound(device); });
                }
                resolvedFor(gen);
            }
        }));
        // This starts the resolve at once only if no other resolve is outstanding.
        resolveNext();
    }

    private synchronized boolean isCurrent(int gen) {
        return gen == generation;
    }

    private synchronized void resolvedFor(int gen) {
        if (gen == generation) resolved();
    }

    /** The system resolves one service at a time, so resolves are queued. */
    private synchronized void resolveNext() {
        if (resolving || pendingResolves.isEmpty()) return;
        resolving = true;
        pendingResolves.removeFirst().run();
    }

    private synchronized void resolved() {
        resolving = false;
        resolveNext();
    }

    private void deliverFound(TvDevice device) {
        ScanListener l = listener;
        if (l == null) return;
        // When the key is already present, the entry is replaced; an identical re-resolve reports
        // nothing, while a new address or port reports a change.
        TvDevice old = devices.put(key(device.getServiceType(), device.getName()), device);
        if (old == null) {
            l.onDeviceFound(device);
        } else if (!old.equals(device)) {
            l.onDeviceChanged(old, device);
        }
    }

    private void deliverLost(String type, String name) {
        ScanListener l = listener;
        // The entry is removed even with no listener; a loss for a key never found reports
        // nothing.
        TvDevice old = devices.remove(key(type, name));
        if (l != null && old != null) l.onDeviceRemoved(old);
    }

    private class Discovery implements NsdManager.DiscoveryListener {
        private final String type;

        Discovery(String type) {
            this.type = type;
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, final int errorCode) {
            // This is posted once per failing service type, so both types failing gives two
            // onScanError calls.
            post(() -> { if (listener != null) listener.onScanError(errorCode); });
        }

        @Override
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
        }

        @Override
        public void onDiscoveryStarted(String serviceType) {
            // Started and finished each arrive once per service type, so twice per scan.
            post(() -> { if (listener != null) listener.onScanStarted(); });
        }

        @Override
        public void onDiscoveryStopped(String serviceType) {
            post(() -> { if (listener != null) listener.onScanFinished(); });
        }

        @Override
        public void onServiceFound(NsdServiceInfo serviceInfo) {
            // This runs on an NSD thread; the browsed type travels with the service so the device
            // is tagged with it.
            resolve(serviceInfo, type);
        }

        @Override
        public void onServiceLost(final NsdServiceInfo serviceInfo) {
            final String name = serviceInfo.getServiceName();
            post(() -> deliverLost(type, name));
        }
    }
}
