/*
 * AppLog routes log output through android.util.Log, gated by the isDebug constant; setting that
 * constant to false silences both methods.
 */
package pharmacy.ubxty.com.pharmacy.webservice.networking;

import android.util.Log;

public class AppLog {

    public static final boolean isDebug = true;

    public static final void Log(String tag, String message) {
        if (!isDebug) {
            return;
        }
        // Concatenating with an empty string turns a null message into the text null before it is
        // logged.
        Log.i(tag, "" + message);
    }

    public static final void handleException(String tag, Exception e) {
        if (!isDebug) {
            return;
        }
        if (e == null) {
            return;
        }
        Log.d(tag, "" + e.getMessage());
        e.printStackTrace();
    }

}
