// Stand-in for Play Core's AppUpdateInfo (com.google.android.play:core, not served): the store's
// answer, here only its availability (UpdateAvailability values: 1 none, 2 available, 3 in progress).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    static final int UPDATE_NOT_AVAILABLE = 1;
    private final int availability;

    AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
