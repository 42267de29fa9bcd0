// Stand-in for Play Core's AppUpdateInfo (com.google.android.play:core, not served): the store's
// answer. There is no Play Store here, so no update is available (UpdateAvailability 1).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    public int updateAvailability() {
        return 1;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
