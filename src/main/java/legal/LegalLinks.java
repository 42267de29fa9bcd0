package legal;

import android.content.Context;

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R;

/**
 * Links shown on the terms screen: 1 terms of service, 2 privacy policy, 3 learn more.
 */
public class LegalLinks {
    public static String getUrl(Context context, int which) {
        switch (which) {
            case 1:
                return context.getString(R.string.legal_terms_url);
            case 2:
                return context.getString(R.string.legal_privacy_url);
            default:
                return context.getString(R.string.legal_learn_more_url);
        }
    }
}
