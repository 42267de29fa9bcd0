package installations;

import com.google.firebase.installations.InstallationTokenResult;

import tasks.AsyncResult;

/**
 * Asynchronous access to the installation ID and its token, both delivered through AsyncResult.
 */
public interface InstallationsApi {
    AsyncResult<String> getId();

    AsyncResult<InstallationTokenResult> getToken(boolean refresh);
}
