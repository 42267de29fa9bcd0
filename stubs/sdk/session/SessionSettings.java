// Stand-in for Crashlytics' StaticSessionData (firebase-crashlytics, not served): the session data
// handed to the native component. The SDK copies only pass it on.
package session;

public final class SessionSettings {
}
