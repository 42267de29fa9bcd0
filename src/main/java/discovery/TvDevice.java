package discovery;

import android.text.TextUtils;

/**
 * A TV found on the network: its service name, address, port and the NSD service type it was
 * found under ("_androidtvremote" for the v1 remote, "_androidtvremote2" for v2).
 */
public class TvDevice {
    private final String name;
    private final String ipAddress;
    private final int port;
    private final String serviceType;

    public TvDevice(String name, String ipAddress, int port, String serviceType) {
        this.name = name;
        this.ipAddress = ipAddress;
        this.port = port;
        this.serviceType = serviceType;
    }

    public String getName() {
        return name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public int getPort() {
        return port;
    }

    public String getServiceType() {
        return serviceType;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TvDevice)) return false;
        TvDevice d = (TvDevice) o;
        return TextUtils.equals(name, d.name) && TextUtils.equals(ipAddress, d.ipAddress)
                && port == d.port && TextUtils.equals(serviceType, d.serviceType);
    }

    @Override
    public int hashCode() {
        return (name + "|" + ipAddress + "|" + port + "|" + serviceType).hashCode();
    }

    // The list rows show getName(); toString is what ArrayAdapter and logs fall back to.
    @Override
    public String toString() {
        return name + " (" + ipAddress + ":" + port + ")";
    }
}
