// Stand-in for the Branch SDK (io.branch.referral), because install attribution needs the Branch
// service and cannot run here (issue decision). Plain stand-in: a session always starts with no
// referral data.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

/** Branch singleton; initSession reports an empty referral JSON and no error. */
public class Branch {

    private static Branch instance;

    private final Context context;
    private Uri lastSessionUri;

    private Branch(Context context) {
        this.context = context;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new Branch(app != null ? app : context);
        }
        return instance;
    }

    /**
     * The instance made by getAutoInstance; if none was made yet, one without a context (so
     * callers never get null from this stand-in).
     */
    public static synchronized Branch getInstance() {
        if (instance == null) {
            instance = new Branch(null);
        }
        return instance;
    }

    /**
     * Calls back, in a post to the main looper, with an empty JSONObject and a null error.
     * Returns true (session start accepted).
     */
    public boolean initSession(final BranchReferralInitListener callback, Uri data,
                               Activity activity) {
        lastSessionUri = data;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onInitFinished(new JSONObject(), null);
                }
            });
        }
        return true;
    }

    /** Stand-in inspection: the link Uri passed to the last initSession (may be null). */
    public Uri getLastSessionUri() {
        return lastSessionUri;
    }

    public interface BranchReferralInitListener {

        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
