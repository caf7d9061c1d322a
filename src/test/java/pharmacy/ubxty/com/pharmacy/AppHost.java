package pharmacy.ubxty.com.pharmacy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.StubServer;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the app under Robolectric: the backend replacement, the permissions a
 * user grants on first run, Firebase's init provider, and starting the activities the app asks for.
 */
public final class AppHost {

    private static StubServer server;

    private AppHost() {
    }

    /** Starts the replacement server once and points the app's settings at it. */
    public static synchronized String server() {
        if (server == null) {
            server = StubServer.start(0);
            StubServer.pointAppAt(server.url());
        }
        return server.url();
    }

    /** Each test class starts from the data file's state (the server and its address stay). */
    public static synchronized void freshData() {
        server();
        server.reset();
    }

    public static void grantFirstRunPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA);
    }

    /** Creates the manifest's content providers, as Android does before the app runs. */
    public static void startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Launches the splash as Android would and returns the main menu that it opens. */
    public static MainMenuActivity launch() {
        server();
        grantFirstRunPermissions();
        startProviders();
        Activity splash = Robolectric.buildActivity(MainSplashScreen.class).setup().get();
        Intent next = waitForStarted(splash);
        return Robolectric.buildActivity(MainMenuActivity.class, next).setup().get();
    }

    /** Opens the main menu directly, as the splash does once it has passed. */
    public static MainMenuActivity openMainMenu() {
        server();
        grantFirstRunPermissions();
        startProviders();
        return Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    /** The session that Login_Activity stores for the data file's user account. */
    public static void logInAsUser() {
        logIn("1", "221770000001", "Awa", "Diop", "1", "1234");
    }

    /** The session that Login_Activity stores for the data file's pharmacy account. */
    public static void logInAsPharmacy() {
        logIn("7", "221770000015", "Mariama", "Fall", "2", "");
    }

    private static void logIn(String id, String phone, String firstName, String lastName, String type, String pin) {
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.createLoginSession("", "", firstName, lastName, id, phone, type);
        session.putUserActive(true);
        session.putString("pin_lock", pin);
        session.putString("near_ph", "3");
        session.putString("user_filter_date_set", "1");
    }

    /** The device's position, as Android's location service reports it. */
    public static void setLocation(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).simulateLocation(location);
        }
    }

    /** Waits for the activity to start another one, and returns that intent. */
    public static Intent waitForStarted(Activity from) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper (where Volley delivers) until the condition holds, 15 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the shown text views below the root, in layout order. */
    public static void visibleTexts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                into.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), into);
            }
        }
    }

    public static void savePng(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
