/*
 * Drives the app's account screens under Robolectric against the test server that AppHost.server
 * starts. Results are checked in three places: the next started Intent, the toasts and field
 * errors on screen, and the stored SessionManager, TinyDB or server records read back through
 * WebService. Tests build their start state with helpers such as screen, loggedInMenu or
 * AppHost.logInAsUser, and they wait for replies with AppHost.waitForStarted or waitUntil because
 * the server answers asynchronously. The data file's accounts used are 221770000001 (password
 * user1234, PIN 1234) and 221770000002, which is not yet activated.
 */
package pharmacy.ubxty.com.pharmacy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.andrognito.pinlockview.PinLockView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import pharmacy.ubxty.com.pharmacy.Fragments.MyHealthFragment;
import pharmacy.ubxty.com.pharmacy.authetrication_fragment.AutheticationFragment;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pharmacy.ubxty.com.pharmacy.AppHost.app;
import static pharmacy.ubxty.com.pharmacy.AppHost.call;
import static pharmacy.ubxty.com.pharmacy.AppHost.click;
import static pharmacy.ubxty.com.pharmacy.AppHost.idle;
import static pharmacy.ubxty.com.pharmacy.AppHost.session;
import static pharmacy.ubxty.com.pharmacy.AppHost.shown;
import static pharmacy.ubxty.com.pharmacy.AppHost.text;

/** Register, log in, set and enter the PIN, log out, and the main menu's inactivity lock. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Runs once for the whole class, not before each test, so accounts that one test registers
     * stay on the server for the rest. That is why each registering test uses its own phone
     * number, 779990001 and 779990002.
     */
    @BeforeClass
    public static void freshData() {
        AppHost.freshData();
    }

    /**
     * Tests mask an Intent's flags with this value and compare, so both flags must be set while
     * any other flags are ignored. For NEW_TASK | CLEAR_TASK | NO_HISTORY, the mask leaves exactly
     * these two bits and the check passes.
     */
    private static final int CLEAR_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    // Register

    @Test
    public void registerSendsTheFormWithTheDeviceAndOpensLogin() throws JSONException {
        // Fixes Build.BOARD and Build.BRAND so the stored account below can be checked for the
        // device fields the registration sends.
        ShadowBuild.setBoard("msm8996");
        ShadowBuild.setBrand("acme");
        Login_Activity login = screen(Login_Activity.class);
        click(login.findViewById(R.id.et_sign_up));
        Register_Activity register = open(Register_Activity.class, AppHost.waitForStarted(login));
        fillRegister(register, "Fatou Sarr", "fatou@example.org", "779990001", "fatou1234", "fatou1234");
        click(register.findViewById(R.id.et_account_type));
        // Picking the pharmacy entry in the account-type dialog fills the field with "Pharmacy",
        // which the server stores as type_account "2" further down.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_pharmacy));
        assertEquals("Pharmacy", text(register, R.id.et_account_type));

        click(register.findViewById(R.id.btn_sign_in));
        Intent next = AppHost.waitForStarted(register);
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEAR_TASK, next.getFlags() & CLEAR_TASK);

        // Reads the stored account by logging in through WebService directly, with the full number
        // the form produced.
        JSONObject account = call(l -> WebService.login("221779990001", "fatou1234", "", app(), l))
                .getJSONObject("information");
        assertEquals("Fatou Sarr", account.getString("full_name"));
        assertEquals("fatou@example.org", account.getString("email_adress"));
        assertEquals("2", account.getString("type_account"));
        assertEquals("msm8996", account.getString("device_board"));
        assertEquals("acme", account.getString("device_brand"));
    }

    @Test
    public void registerShowsRuleErrorsOnTheFieldsAndSendsNothing() {
        Register_Activity register = screen(Register_Activity.class);
        // Three rules are broken at once: an empty name, an email without an at sign and two
        // different passwords. The phone is valid, so each broken field gets its own error and the
        // phone field gets none.
        fillRegister(register, "", "fatou.example.org", "779990009", "fatou1234", "fatou4321");
        click(register.findViewById(R.id.btn_sign_in));

        assertEquals("This field is required", error(register, R.id.et_full_name));
        assertEquals("Invalid email", error(register, R.id.et_email));
        assertEquals("Passwords don't match", error(register, R.id.et_re_passsword));
        assertNull(error(register, R.id.et_phone));
        // No request should have gone out. The wait gives a stray reply time to arrive, so the
        // empty checks below mean nothing was started and nothing was toasted.
        sleepAndIdle();
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithAKnownPhoneShowsTheServersMessage() {
        Register_Activity register = screen(Register_Activity.class);
        // 221770000001 is the data file's existing user, so the server refuses the registration.
        fillRegister(register, "Awa Diop", "awa@example.org", "770000001", "awa12345", "awa12345");
        click(register.findViewById(R.id.btn_sign_in));

        // The refusal arrives asynchronously, so the test polls for the toast rather than checking
        // at once.
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This phone number is already registered", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    // Log in

    @Test
    public void logInFromTheMenuStoresTheSessionAndAsksForThePin() {
        MainMenuActivity menu = AppHost.openMainMenu();
        NavigationView nav = menu.findViewById(R.id.nav_view);
        click(nav.getHeaderView(0).findViewById(R.id.txt_login));
        Login_Activity login = open(Login_Activity.class, AppHost.waitForStarted(menu));
        logIn(login, "221770000001", "user1234");

        assertEquals(LginPINActivity.class.getName(), AppHost.waitForStarted(login).getComponent().getClassName());
        SessionManager session = session();
        // Every value below comes from the server's reply for the data file's user 1, copied into
        // the session by the login screen. pin_lock holds that user's PIN.
        assertTrue(session.getUserActive());
        assertEquals("1", session.getUserId());
        assertEquals("Awa Diop", session.getFirstName());
        assertEquals("awa@example.org", session.getString("email_adress"));
        assertEquals("221770000001", session.getString("phone_number"));
        assertEquals("1", session.getAccountType());
        assertEquals("1234", session.getString("pin_lock"));
        assertEquals("3", session.getString("near_ph"));
        assertEquals("1", session.getString("user_filter_date_set"));
        // pin_user is the key under which the server sends a PIN, as the getPIN check further down
        // reads it. No log line may contain it.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("pin_user")));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNoSession() {
        Login_Activity login = screen(Login_Activity.class);
        logIn(login, "221770000001", "wrong");

        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(session().getUserActive());
    }

    @Test
    public void accountNotActivatedOpensTheActivationCodeScreen() {
        Login_Activity login = screen(Login_Activity.class);
        // This account exists but is not activated, so the login leads to the activation-code
        // screen instead of the PIN screen.
        logIn(login, "221770000002", "pending1234");

        Intent next = AppHost.waitForStarted(login);
        assertEquals("2", next.getStringExtra("user_id"));
        Authenticastion_Activity auth = open(Authenticastion_Activity.class, next);
        Fragment code = auth.getSupportFragmentManager().findFragmentByTag(AutheticationFragment.TAG);
        assertEquals("2", code.getArguments().getString("user_id"));
        assertEquals(View.VISIBLE, code.getView().findViewById(R.id.verfiy1).getVisibility());
        // Typing a digit into each of the four code boxes must turn that box's background black.
        for (int box : new int[]{R.id.verfiy1, R.id.verfiy2, R.id.verfiy3, R.id.verfiy4}) {
            EditText digit = code.getView().findViewById(box);
            digit.setText("5");
            assertEquals(Color.BLACK, ((ColorDrawable) digit.getBackground()).getColor());
        }
        assertFalse(session().getUserActive());
        // The session stays logged out but keeps the phone for the activation step.
        assertEquals("221770000002", session().getUserPhoneRe());
    }

    @Test
    public void skipAndForgotPasswordOpenTheirScreens() {
        Login_Activity login = screen(Login_Activity.class);
        click(login.findViewById(R.id.txt_skip));
        MainMenuActivity menu = open(MainMenuActivity.class, AppHost.waitForStarted(login));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(menu).getLastRequestedPermission().requestedPermissions[0]);
        click(login.findViewById(R.id.txt_forget_password));
        open(ForgetPasswordActivity.class, AppHost.waitForStarted(login));
    }

    // Set the PIN

    @Test
    public void newAccountSetsItsPinTwiceAndOpensTheMainMenu() throws JSONException {
        // Registers a new account straight through WebService. Unlike the data file's user, which
        // goes to LginPINActivity, this fresh account is sent to PINSetActivity after login.
        AppHost.server();
        call(l -> WebService.register("", "{}", "221779990002", "Ibou Ndiaye", "1", "ibou1234", "ibou@example.org", app(), l));
        Login_Activity login = screen(Login_Activity.class);
        logIn(login, "221779990002", "ibou1234");
        PINSetActivity pinSet = open(PINSetActivity.class, AppHost.waitForStarted(login));

        enter(pinSet, "1357");
        // The first entry is held and the title asks for it again. The second, equal entry saves
        // it.
        assertEquals("Confirm PIN", text(pinSet, R.id.txt_title));
        enter(pinSet, "1357");
        Intent next = AppHost.waitForStarted(pinSet);
        assertEquals("PIN Set", ShadowToast.getTextOfLatestToast());
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEAR_TASK, next.getFlags() & CLEAR_TASK);
        String id = session().getUserId();
        // The PIN must reach the server, checked here with getPIN, and must also be kept locally
        // as pin_lock.
        assertEquals("1357", call(l -> WebService.getPIN(id, "", app(), l)).getString("pin_user"));
        assertEquals("1357", session().getString("pin_lock"));
    }

    @Test
    public void differentPinEntriesSaySoAndStartAgain() {
        AppHost.server();
        AppHost.logInAsUser();
        PINSetActivity pinSet = Robolectric.buildActivity(PINSetActivity.class).setup().get();
        enter(pinSet, "1111");
        enter(pinSet, "2222");
        assertEquals("Wrong PIN Try Agin !", text(pinSet, R.id.txt_title));
        // A mismatch starts over. 3333 is then taken as a new first entry, so the title asks for
        // confirmation again and nothing is started.
        enter(pinSet, "3333");
        assertEquals("Confirm PIN", text(pinSet, R.id.txt_title));
        sleepAndIdle();
        assertNull(shadowOf(pinSet).getNextStartedActivity());
    }

    // Enter the PIN

    @Test
    public void enteringThePinOpensTheMainMenu() {
        AppHost.server();
        AppHost.logInAsUser();
        LginPINActivity pin = Robolectric.buildActivity(LginPINActivity.class).setup().get();
        enter(pin, "1234");
        Intent next = AppHost.waitForStarted(pin);
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEAR_TASK, next.getFlags() & CLEAR_TASK);
    }

    @Test
    public void pinIsCheckedWithTheServerOnlineAndWithTheStoredPinOffline() {
        AppHost.server();
        AppHost.logInAsUser();
        // The stored PIN now differs from the server's 1234, which lets the test tell which one
        // each check uses. Online, 2468 is refused by the server; offline, 1234 is refused and
        // 2468 is accepted.
        session().putString("pin_lock", "2468");
        LginPINActivity pin = Robolectric.buildActivity(LginPINActivity.class).setup().get();

        enter(pin, "2468");
        AppHost.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Pin is not valid !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pin).getNextStartedActivity());

        // With no active network the screen checks against pin_lock locally, so the toast and the
        // started activity appear without waiting.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        enter(pin, "1234");
        assertEquals("Wrong PIN try Again !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pin).getNextStartedActivity());
        enter(pin, "2468");
        assertEquals(MainMenuActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPinClearsTheLoginAndOpensPinSetting() {
        AppHost.server();
        AppHost.logInAsUser();
        LginPINActivity pin = Robolectric.buildActivity(LginPINActivity.class).setup().get();
        click(pin.findViewById(R.id.txt_forget));
        assertEquals(PINSetActivity.class.getName(), shadowOf(pin).getNextStartedActivity().getComponent().getClassName());
        // Forgetting the PIN logs the user out and empties pin_lock before the new PIN is set.
        assertFalse(session().getUserActive());
        assertEquals("", session().getString("pin_lock"));
    }

    // Log out

    @Test
    public void logOutFromTheDrawerClearsTheSessionButKeepsTheRadius() {
        MainMenuActivity menu = loggedInMenu();
        NavigationView nav = menu.findViewById(R.id.nav_view);
        // Fires the drawer's logout item as a tap would, which opens the confirmation dialog.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        confirmLogout(menu);

        SessionManager session = session();
        assertFalse(session.getUserActive());
        assertEquals("", session.getUserId());
        assertEquals("", session.getString("pin_lock"));
        // The radius of 5 Km set by loggedInMenu survives logout, while the cached TinyDB value is
        // emptied.
        assertEquals("5", session.getKeyRadius());
        assertEquals("Km", session.getKeyRadiusUnit());
        assertEquals("", new TinyDB(app()).getString("cached"));
    }

    @Test
    public void logOutFromTheBottomTab() {
        MainMenuActivity menu = loggedInMenu();
        AHBottomNavigation tabs = menu.findViewById(R.id.bottom_menu);
        // Position 3 is the fourth tab, which also asks to log out.
        click(tabs.getViewAtPosition(3));
        confirmLogout(menu);
        assertFalse(session().getUserActive());
        assertEquals("5", session().getKeyRadius());
    }

    @Test
    public void logOutFromMyHealth() {
        MainMenuActivity menu = loggedInMenu();
        NavigationView nav = menu.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_my_health, 0);
        Fragment health = shown(menu);
        assertTrue(health instanceof MyHealthFragment);
        click(health.getView().findViewById(R.id.frame_logout));
        confirmLogout(menu);
        assertFalse(session().getUserActive());
        assertEquals("", session().getUserId());
        assertEquals("5", session().getKeyRadius());
        assertEquals("Km", session().getKeyRadiusUnit());
    }

    // The inactivity lock

    @Test
    public void afterFiveIdleMinutesThePinDialogLocksAndTheStoredPinUnlocks() {
        MainMenuActivity menu = loggedInMenu();
        // Advances the main looper's clock to one second past five minutes with no touch, so the
        // inactivity timer fires and the PIN dialog shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1));
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        // Back must not dismiss the lock; only the right PIN does, here 1234 after a wrong 9999.
        lock.onBackPressed();
        assertTrue(lock.isShowing());
        PinLockView keys = lock.findViewById(R.id.pin_lock_view);
        enter(keys, "9999");
        assertEquals("Wrong PIN try Again !", ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isShowing());
        enter(keys, "1234");
        assertFalse(lock.isShowing());
        assertTrue(menu.isTouch);
    }

    @Test
    public void touchesRestartTheTimerAndAClosedMenuNeverLocks() {
        AppHost.server();
        AppHost.logInAsUser();
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity menu = controller.get();
        // Four idle minutes, a touch, then four more. Eight minutes pass in all, but never five
        // without a touch, so no lock comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        long now = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertTrue(menu.isTouch);

        // After destroy, a further 1 min 1 s brings the time since the touch to 5 min 1 s, past
        // the lock delay. isTouch must still stay true, because a destroyed menu must not lock.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1).plusSeconds(1));
        assertTrue(menu.isTouch);
    }

    // Helpers

    /** The login or register screen, started on its own with the server up. */
    private static <T extends Activity> T screen(Class<T> type) {
        // Starts the server and AppHost's providers, then builds the screen through create, start
        // and resume with no intent extras.
        AppHost.server();
        AppHost.startProviders();
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The main menu of the data file's user, with a search radius set and a cached value stored. */
    private static MainMenuActivity loggedInMenu() {
        AppHost.server();
        AppHost.logInAsUser();
        // Sets a radius and a TinyDB value so the logout tests can check that the first survives
        // and the second is cleared.
        session().setRadius("5", "Km");
        new TinyDB(app()).putString("cached", "x");
        return AppHost.openMainMenu();
    }

    private static void confirmLogout(MainMenuActivity menu) {
        // Presses OK in the latest dialog, which is the logout confirmation, and expects the login
        // screen on a cleared task.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Intent next = AppHost.waitForStarted(menu);
        assertEquals(Login_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(CLEAR_TASK, next.getFlags() & CLEAR_TASK);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails first if the Intent names another screen, then starts that screen with the Intent
        // so its extras reach it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void logIn(Login_Activity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.btn_login));
    }

    /** The register form: the phone goes after the code 221. */
    private static void fillRegister(Register_Activity register, String name, String email, String phone, String password, String repeat) {
        type(register, R.id.et_full_name, name);
        type(register, R.id.et_email, email);
        // The country code has its own field, and the server sees it joined to the phone: 221 and
        // 779990001 become 221779990001.
        type(register, R.id.et_phone_code, "221");
        type(register, R.id.et_phone, phone);
        type(register, R.id.et_passowrd, password);
        type(register, R.id.et_re_passsword, repeat);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(Activity activity, int id) {
        // Returns null when the field shows no error, and a String otherwise so assertEquals
        // compares by text; a Spanned error would not equal a String.
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static void enter(Activity activity, String pin) {
        enter((PinLockView) activity.findViewById(R.id.pin_lock_view), pin);
    }

    /** Taps the keypad's digit keys. */
    private static void enter(PinLockView keys, String pin) {
        for (char digit : pin.toCharArray()) {
            // Turns a digit character into its key value, so '7' - '0' is 7. Only the characters 0
            // to 9 give values from 0 to 9.
            keys.enterDigit(digit - '0');
        }
        // Runs pending main-thread work so the effects of the entered PIN, such as a toast or a
        // title change, are visible to the caller's checks.
        idle();
    }

    /** Gives a request that should not have been sent the time to come back. */
    private static void sleepAndIdle() {
        try {
            // A fixed half-second wait. idle then delivers anything that arrived on the main
            // thread in that time.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // An interrupted wait cannot show that no reply came, so the test fails rather than
            // passing early.
            throw new AssertionError(e);
        }
        idle();
    }
}
