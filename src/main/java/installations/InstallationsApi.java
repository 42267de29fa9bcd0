package installations;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

/**
 * Asynchronous access to the installation ID and its token, both delivered through Task.
 */
public interface InstallationsApi {
    Task<String> getId();

    Task<InstallationTokenResult> getToken(boolean refresh);
}
