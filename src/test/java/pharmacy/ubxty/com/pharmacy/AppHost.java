package pharmacy.ubxty.com.pharmacy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.StubServer;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /** While down, the replacement server answers every request with a 503. */
    public static synchronized void serverDown(boolean down) {
        server();
        server.setUnavailable(down);
    }

    public static void grantFirstRunPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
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
        SessionManager session = session();
        session.createLoginSession("", "", firstName, lastName, id, phone, type);
        session.putUserActive(true);
        session.putString("pin_lock", pin);
        session.putString("near_ph", "3");
        session.putString("user_filter_date_set", "1");
    }

    /** The application under test. */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The session that the app keeps (who is logged in, and their settings). */
    public static SessionManager session() {
        return new SessionManager(app());
    }

    /** The device's position, as Android's location service reports it. */
    public static void setLocation(double latitude, double longitude) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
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
            idle();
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

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, which must be there, and runs what the tap posted to the main looper. */
    public static void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Presses back on the activity and runs what that posted to the main looper. */
    public static void back(Activity activity) {
        activity.onBackPressed();
        idle();
    }

    /** Picks the main menu's drawer item, as a tap on it does, and runs what that posted. */
    public static void drawer(MainMenuActivity menu, int item) {
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    /** The fragment in the main menu's frame. */
    public static Fragment shown(MainMenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    /** A view of the fragment in the main menu's frame. */
    public static <T extends View> T find(MainMenuActivity menu, int id) {
        return shown(menu).getView().findViewById(id);
    }

    /** The text of a text view, as it stands (not trimmed). */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the text view with that id below the parent. */
    public static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    /** The text of the activity's text view with that id. */
    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The text of the dialog's text view with that id. */
    public static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }

    /** The texts of that text view in the list's laid-out rows, in order. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), id));
        }
        return texts;
    }

    /** The text that the chooser the app started offers to share (its intent must be a send). */
    public static String sharedText(Intent chooser) {
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Runs one of the app's WebService calls and returns its reply. */
    public static JSONObject call(Consumer<WebservicesVolleyListener> request) throws JSONException {
        final String[] reply = new String[1];
        request.accept(new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                reply[0] = response;
            }

            @Override
            public void onError(VolleyError error) {
                reply[0] = "{\"error\": \"" + error + "\"}";
            }
        });
        waitUntil(() -> reply[0] != null);
        return new JSONObject(reply[0]);
    }

    /** A form POST to the replacement server, as the other side of a request sends it; returns the reply. */
    public static String post(String... fields) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
        }
        return send("", "application/x-www-form-urlencoded", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A POST of the body to the replacement server's path; returns the reply. */
    public static String send(String path, String contentType, byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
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
