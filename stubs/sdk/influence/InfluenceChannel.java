// Stand-in for OneSignal's InfluenceChannel (onesignal, not served). The SDK copy only names the
// type.
package influence;

public interface InfluenceChannel {
}
