/*
 * Stateless static helpers used across screens: a connectivity check, the app's date format,
 * hiding the keyboard of the focused view, and a recursive emptying of the cache directory.
 */
package pharmacy.ubxty.com.pharmacy.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers: network check, date text, keyboard and cache.
 */
public class Utility {

    /**
     * True when the device has a connected network.
     */
    public static boolean isConnect(Context context) {
        // getSystemService may return null, which is reported as not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null when there is no default network, which also counts as not connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * A date as the app shows it, "dd/MM/yyyy" (the form of the prescription date).
     */
    public static String getDate(Date date) {
        // Locale.US keeps the digits and separators fixed whatever the device locale; each call
        // makes its own formatter, so none is shared between threads.
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // With no focused view there is no window token to use and the keyboard is left as it is.
        View view = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Empties the app's cache directory.
     */
    public static void deleteCache(Context context) {
        if (context != null) {
            // Only the contents go; the cache directory itself is kept.
            deleteContents(context.getCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        // listFiles gives null for a non-directory or on an I/O error, and recursion then stops
        // for that branch.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are removed first because File.delete does nothing on a non-empty
            // directory; a file that cannot be deleted is left in place without notice.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
