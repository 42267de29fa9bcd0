package legal;

import android.content.Context;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * Links shown on the terms screen (1 terms of service, 2 privacy policy, 3 learn more): each is the
 * app's privacy policy page, the only legal page the app names.
 */
public class LegalLinks {
    public static String getUrl(Context context, int which) {
        return context.getString(R.string.legal_privacy_url);
    }
}
