// Stand-in for Crashlytics' NativeSessionFileProvider (firebase-crashlytics, not served): the
// files of one native crash session.
package crash.nativebridge;

import java.io.File;

public interface NativeFiles {
    File getMinidumpFile();

    File getBinaryImagesFile();

    File getMetadataFile();

    File getSessionFile();

    File getAppFile();

    File getDeviceFile();
}
