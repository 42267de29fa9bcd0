// Stand-in for OneSignal's influence channel type (onesignal, not served). The SDK copy only
// names the type.
package channel;

public interface Channel {
}
