// Stand-in for OneSignal's influence model (onesignal, not served). The SDK copy only names the
// type.
package channel;

public class ChannelInfluence {
}
