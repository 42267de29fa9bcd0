package crash.nativebridge;

import session.SessionSettings;

/**
 * Access to the Crashlytics native component.
 */
public interface NativeBridge {

  /**
   * Returns whether there is an available Crashlytics Native component.
   */
  boolean hasNativeComponent();

  /**
   * Returns whether there are native crash report files present for the
   * specified session ID.
   *
   * @param sessionId the session to check.
   */
  boolean hasSessionFiles(String sessionId);

  /**
   * Returns a {@code NativeFiles} that provides access to the native files for the given
   * sessionId.
   *
   * @param sessionId Id of the session to get the files for.
   */
  NativeFiles getFilesFor(String sessionId);

  /**
   * Opens a native crash session with the given ID.
   *
   * @param sessionId        The ID of the crash session with which to open a native crash session.
   * @param sessionTag       The session tag of the crash session
   * @param startedAtSeconds epoch seconds of when the session was created.
   * @param settings         The session data handed to the native component
   */
  void openSession(
      String sessionId, String sessionTag, long startedAtSeconds, SessionSettings settings);
}
