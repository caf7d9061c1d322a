/*
 * Drives the app's Firebase messaging service with hand-built data messages and checks what
 * follows. It covers the posted notification with its title, big text and action order, and shows
 * that silent messages post nothing. It checks Open and Dismiss sent through the actions' pending
 * intents, the in-app dialog when a main menu is live or the splash intent when none is, and the
 * screen each message type opens for a user or a pharmacy account. Messages go in through push(),
 * the single posted notification is read by shownNotification(), and the dialog is found by its
 * Open button. Topic subscription is checked by reading the Firebase client's own preference file.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pharmacy.ubxty.com.pharmacy.Fragments.IncomingInquiesFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.ProfileInquireFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.StatusFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.UserFragmentInquireProfile;
import pharmacy.ubxty.com.pharmacy.Fragments.UserSendInquireFragment;
import pharmacy.ubxty.com.pharmacy.fcm.MyFirebaseMessagingService;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pharmacy.ubxty.com.pharmacy.AppHost.call;
import static pharmacy.ubxty.com.pharmacy.AppHost.idle;
import static pharmacy.ubxty.com.pharmacy.AppHost.shown;
import static pharmacy.ubxty.com.pharmacy.AppHost.text;

/**
 * Pushed messages as Firebase delivers them to the app's messaging service, their Open and
 * Dismiss actions, the in-app dialog and the topics the main menu asks Firebase's client for.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @BeforeClass
    public static void freshData() {
        AppHost.freshData();
    }

    /**
     * A DRUGS message that names medicine request 1 under content.info_search; its silence is "0",
     * so it is shown.
     */
    private static final String DRUGS = "{\"silence\":\"0\",\"title\":\"Medicine found\","
            + "\"message\":\"A pharmacy has your medicine\",\"type\":\"DRUGS\","
            + "\"content\":{\"info_search\":{\"id_medicament_user\":1}}}";

    /**
     * The application's notification manager, fetched again before each test; its shadow lists
     * every notification the service posted.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // Every test starts with the stub server, the first-run permissions and the providers in
        // place, in the same order the splash test uses.
        AppHost.server();
        AppHost.grantFirstRunPermissions();
        AppHost.startProviders();
        notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushedMessageShowsItsTitleTextAndTheOpenAndDismissActions() {
        push(prescription(7));
        Notification shown = shownNotification();
        assertEquals("Prescription answered", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A pharmacy answered your prescription",
                shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("Open", shown.actions[0].title.toString());
        assertEquals("Dismiss", shown.actions[1].title.toString());
    }

    @Test
    public void silentMessagesShowNothing() {
        // Neither of these two non-"0" silence values may post a notification.
        push(prescription(7).replace("\"silence\":\"0\"", "\"silence\":\"1\""));
        push(prescription(7).replace("\"silence\":\"0\"", "\"silence\":\"\""));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void openWithTheMainMenuLiveCancelsTheNotificationAndShowsTheDialog() throws Exception {
        AppHost.openMainMenu();
        push(prescription(7));
        press(shownNotification(), "Open");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        Dialog dialog = notificationDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Prescription answered", text(dialog, R.id.txt_title));
        assertEquals("A pharmacy answered your prescription", text(dialog, R.id.txt_message));
    }

    @Test
    public void openWithoutTheMainMenuStartsTheSplashWithTheMessage() throws Exception {
        // The menu is built and then destroyed, so no main menu is live when Open is pressed.
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        menu.pause().stop().destroy();
        push(prescription(7));
        press(shownNotification(), "Open");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainSplashScreen.class.getName(), started.getComponent().getClassName());
        // The splash receives the pushed JSON unchanged under the "data" extra.
        assertEquals(prescription(7), started.getStringExtra("data"));
    }

    @Test
    public void dismissCancelsTheNotification() throws Exception {
        push(prescription(7));
        press(shownNotification(), "Dismiss");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(notificationDialog());
    }

    @Test
    public void informationMessagesListDismissFirstAndOpenOnlyCancelsThem() throws Exception {
        String information = "{\"silence\":\"0\",\"title\":\"News\",\"message\":\"Open on Sunday\","
                + "\"type\":\"INFORMATION\"}";
        AppHost.openMainMenu();
        push(information);
        Notification shown = shownNotification();
        // For INFORMATION messages the action order is reversed: Dismiss comes first and Open
        // second.
        assertEquals("Dismiss", shown.actions[0].title.toString());
        assertEquals("Open", shown.actions[1].title.toString());
        press(shown, "Open");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        assertNull(notificationDialog());
        // A main menu started with the information message as its data extra also shows no dialog,
        // unlike a menu started with a prescription message.
        Robolectric.buildActivity(MainMenuActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class).putExtra("data", information)).setup();
        assertNull(notificationDialog());
    }

    /** The main menu started with a message shows it; Open lists the user's requests, which open the order. */
    @Test
    public void dialogOpensTheUsersPrescriptionNamedInTheMessage() throws Exception {
        AppHost.logInAsUser();
        // The real order id goes into the message, so the later argument check proves the dialog
        // opened this very prescription.
        int order = sendPrescription();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class)
                .putExtra("data", prescription(order));
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
        Dialog dialog = notificationDialog();
        assertEquals("Prescription answered", text(dialog, R.id.txt_title));
        assertEquals("A pharmacy answered your prescription", text(dialog, R.id.txt_message));
        // Open first shows the user's request list. The test then waits for the profile fragment,
        // whose serialized "data" argument holds the matching request.
        dialog.findViewById(R.id.btn_Open).performClick();
        assertTrue(shown(menu) instanceof UserSendInquireFragment);
        AppHost.waitUntil(() -> shown(menu) instanceof UserFragmentInquireProfile);
        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser.Information data =
                (pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser.Information)
                        shown(menu).getArguments().getSerializable("data");
        assertEquals(order, data.getInfoSearch().getIdOrdonnance().intValue());
    }

    /** Any account type but "1" gets the incoming requests; a DRUGS message names info_search.id_medicament_user. */
    @Test
    public void pharmacyOpensTheIncomingMedicineRequestNamedInTheMessage() throws Exception {
        AppHost.logInAsPharmacy();
        MainMenuActivity menu = AppHost.openMainMenu();
        // The pharmacy account's menu is already open, so pressing Open raises the in-app dialog
        // rather than starting the splash.
        push(DRUGS);
        press(shownNotification(), "Open");
        notificationDialog().findViewById(R.id.btn_Open).performClick();
        assertTrue(shown(menu) instanceof IncomingInquiesFragment);
        AppHost.waitUntil(() -> shown(menu) instanceof ProfileInquireFragment);
        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information data =
                (pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information)
                        shown(menu).getArguments().getSerializable("data");
        // The request on screen is the one named by the message's info_search.id_medicament_user,
        // which is 1 in DRUGS.
        assertEquals(1, data.getInfoSearch().getIdMedicamentUser().intValue());
    }

    @Test
    public void userOpensTheMedicineRequestNamedInTheMessage() throws Exception {
        AppHost.logInAsUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class)
                .putExtra("data", DRUGS);
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
        notificationDialog().findViewById(R.id.btn_Open).performClick();
        assertTrue(shown(menu) instanceof UserSendInquireFragment);
        // For a user account, a DRUGS message ends on StatusFragment, while a prescription ends on
        // UserFragmentInquireProfile.
        AppHost.waitUntil(() -> shown(menu) instanceof StatusFragment);
        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information data =
                (pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information)
                        shown(menu).getArguments().getSerializable("data");
        assertEquals(1, data.getInfoSearch().getIdMedicamentUser().intValue());
    }

    /**
     * Google's server is absent, so the tasks never complete: what shows that the app asked
     * Firebase's client is the queue of topic operations that the client keeps until the server
     * confirms them.
     */
    @Test
    public void loggedInMenuSubscribesToRegisAndLogoutDoesTheReverse() {
        // Takes a snapshot of the queue before logging in, so that only operations queued
        // afterwards are compared.
        String before = topicQueue();
        AppHost.logInAsUser();
        MainMenuActivity menu = AppHost.openMainMenu();
        // Logging in queues an unsubscribe from "unregis" followed by a subscribe to "regis".
        AppHost.waitUntil(() -> queuedSince(before).contains("U!unregis,S!regis,"));
        String loggedIn = topicQueue();
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) menu.findViewById(R.id.bottom_menu)).setCurrentItem(3);
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AppHost.waitUntil(() -> queuedSince(loggedIn).contains("U!regis,S!unregis,"));
    }

    /**
     * Builds a shown PRESCRIPTION message that names the order under
     * content.info_ordonnance.id_ordonnance. For example, prescription(7) ends with
     * "id_ordonnance":7}}}.
     */
    private static String prescription(int order) {
        return "{\"silence\":\"0\",\"title\":\"Prescription answered\","
                + "\"message\":\"A pharmacy answered your prescription\",\"type\":\"PRESCRIPTION\","
                + "\"content\":{\"info_ordonnance\":{\"id_ordonnance\":" + order + "}}}";
    }

    private static void push(String data) {
        // Each push creates a new service instance and hands it a RemoteMessage whose only data
        // entry is the JSON under the key "data".
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("to").addData("data", data).build());
    }

    private Notification shownNotification() {
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        // Fails unless exactly one notification was posted, so a second post from the same push is
        // also caught.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** Taps the notification's action with that title, as the user does in the shade. */
    private static void press(Notification notification, String title) throws Exception {
        for (Notification.Action action : notification.actions) {
            // contentEquals compares against the action's CharSequence title. Every action with
            // that title is sent, not only the first.
            if (title.contentEquals(action.title)) {
                action.actionIntent.send();
            }
        }
        // Runs the work queued by the sent pending intent before the caller's assertions.
        idle();
    }

    /** The in-app notification dialog, if one was shown. */
    private static Dialog notificationDialog() {
        Dialog found = null;
        // Checks every dialog shown so far and keeps the last one with an Open button. It returns
        // null if none has one.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.btn_Open) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** The user's prescription, sent through the app's call; returns its id. */
    private static int sendPrescription() throws JSONException {
        // Sends the order through the app's own WebService.sendOrder and reads id_ordonnance from
        // the reply object that call returns.
        return call(l -> WebService.sendOrder("1", "[]", "2", "", "2024-12-02", "14.6928", "-17.4467", "Dr Sall",
                RuntimeEnvironment.getApplication(), l)).getInt("id_ordonnance");
    }

    /**
     * The topic operations ("S!topic" subscribe, "U!topic" unsubscribe) that Firebase's client
     * keeps in its settings file until Google's server confirms them, read from the file itself:
     * the client holds its own handle on the settings.
     */
    private static String topicQueue() {
        // The Firebase client's shared-preferences XML, read straight from the app's data
        // directory.
        File file = new File(FirebaseApp.getInstance().getApplicationContext().getDataDir(),
                "shared_prefs/com.google.android.gms.appid.xml");
        try {
            // The group captures the element's text up to the next '<'. A missing file gives ""
            // through the IOException branch, and a missing entry gives "" through find().
            Matcher queue = Pattern.compile("name=\"topic_operation_queue\">([^<]*)<")
                    .matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            return queue.find() ? queue.group(1) : "";
        } catch (IOException e) {
            return "";
        }
    }

    /** The operations queued after the given queue. */
    private static String queuedSince(String before) {
        String queue = topicQueue();
        // Returns only what was appended. For example, before "S!a," and now "S!a,U!x," gives
        // "U!x,". If the queue no longer starts with the snapshot, it returns "", so a waitUntil
        // poll simply keeps waiting.
        return queue.startsWith(before) ? queue.substring(before.length()) : "";
    }
}
