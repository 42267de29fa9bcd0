/*
 * Lets callers use the native crash component before it has loaded by wrapping a Firebase Deferred
 * provider. Queries read an atomic reference that the availability handler fills, answering false
 * or with a file set whose getters return null until then. openSession does not read that
 * reference; it registers its own handler, so each open runs on the real bridge once the component
 * is available.
 */
package crash.nativebridge;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import session.SessionSettings;

public final class DeferredNativeBridge implements NativeBridge {

  private final Deferred<NativeBridge> deferredBridgeProvider;
  /**
   * Atomic, so a value set by the availability handler is visible to whichever thread later reads
   * it.
   */
  private final AtomicReference<NativeBridge> nativeBridge = new AtomicReference<>(null);

  public DeferredNativeBridge(Deferred<NativeBridge> deferredBridgeProvider) {
    this.deferredBridgeProvider = deferredBridgeProvider;
    deferredBridgeProvider.whenAvailable(this::onNativeBridgeAvailable);
  }

  private void onNativeBridgeAvailable(Provider<NativeBridge> deferredBridge) {
    PayloadReader.getInstance().debug("Crashlytics native component now available.");
    nativeBridge.set(deferredBridge.get());
  }

  /**
   * Takes the provider passed to the handler, so a queued open resolves the bridge at the time it
   * runs.
   */
  private static void openSessionOn(
      String sessionId,
      String sessionTag,
      long startedAtSeconds,
      SessionSettings sessionSample,
      Provider<NativeBridge> deferredBridge) {
    deferredBridge.get().openSession(sessionId, sessionTag, startedAtSeconds, sessionSample);
  }

  @Override
  public NativeFiles getFilesFor(String sessionId) {
    NativeBridge bridge = nativeBridge.get();
    return bridge == null ? noOpFileProvider : bridge.getFilesFor(sessionId);
  }

  @Override
  public boolean hasNativeComponent() {
    NativeBridge bridge = nativeBridge.get();
    return bridge != null && bridge.hasNativeComponent();
  }

  @Override
  public boolean hasSessionFiles(String sessionId) {
    NativeBridge bridge = nativeBridge.get();
    return bridge != null && bridge.hasSessionFiles(sessionId);
  }

  @Override
  public void openSession(
      String sessionId, String sessionTag, long startedAtSeconds, SessionSettings sessionSample) {
    PayloadReader.getInstance().verbose("Deferring native open session: " + sessionId);
    // Each call registers its own handler, so opens made before the component loads are all
    // replayed, each with its own arguments.
    deferredBridgeProvider.whenAvailable(
        deferredBridge -> openSessionOn(sessionId, sessionTag, startedAtSeconds, sessionSample, deferredBridge));
  }

  /**
   * A no-op {@code NativeFiles} that does not have any session files.
   */
  private static final NativeFiles noOpFileProvider = new NoOpFileProvider();

  /**
   * Every getter returns null, so callers must treat each file as absent until the real bridge is
   * set.
   */
  private static final class NoOpFileProvider implements NativeFiles {

    @Override
    public File getMinidumpFile() {
      return null;
    }

    @Override
    public File getBinaryImagesFile() {
      return null;
    }

    @Override
    public File getMetadataFile() {
      return null;
    }

    @Override
    public File getSessionFile() {
      return null;
    }

    @Override
    public File getAppFile() {
      return null;
    }

    @Override
    public File getDeviceFile() {
      return null;
    }
  }
}
