/*
 * Starts each of the app's lesser screens through Robolectric and checks what it shows or opens.
 * The screens are the test launcher's buttons, the fragment tester's frame, the three-tab
 * prescriptions list with its long-press options, MainActivity's bottom navigation and back
 * behaviour across a recreation, the settings language change left before its reply, the
 * activation-code focus chain, and the map and small static activities. List rows are read after a
 * forced measure and layout, and static screens are read by collecting their visible texts through
 * AppHost.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.model.Marker;

import backend.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import pharmacy.ubxty.com.pharmacy.Fragments.AboutFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.HelpFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.HomeFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.NotificationFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.OrderFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.OrderFragmentFinal;
import pharmacy.ubxty.com.pharmacy.Fragments.SearchFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.SettingFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pharmacy.ubxty.com.pharmacy.AppHost.idle;
import static pharmacy.ubxty.com.pharmacy.AppHost.text;

/**
 * The test launcher, the fragment tester, the prescriptions activity, MainActivity, the
 * activation-code screen and the small activities, each started as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @BeforeClass
    public static void freshData() {
        AppHost.freshData();
    }

    @Test
    public void testAppButtonsOpenTheirActivities() {
        // Each button is paired by index with the activity it must start; the two arrays must stay
        // the same length and order.
        Activity launcher = Robolectric.buildActivity(test_app.class).setup().get();
        int[] buttons = {R.id.login, R.id.register, R.id.aut, R.id.forget, R.id.pres, R.id.next};
        Class<?>[] opened = {Login_Activity.class, Register_Activity.class, Authenticastion_Activity.class,
                ForgetPasswordActivity.class, PresciptionActivity.class, TestFragmentActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            launcher.findViewById(buttons[i]).performClick();
            // Reads the launcher's own queue of started intents, so each click is checked before
            // the next one.
            assertEquals(opened[i].getName(),
                    shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void fragmentTesterPutsEachFragmentIntoTheFrame() {
        TestFragmentActivity tester = Robolectric.buildActivity(TestFragmentActivity.class).setup().get();
        int[] buttons = {R.id.help, R.id.notification, R.id.order, R.id.order_final};
        Class<?>[] shown = {HelpFragment.class, NotificationFragment.class, OrderFragment.class, OrderFragmentFinal.class};
        for (int i = 0; i < buttons.length; i++) {
            tester.findViewById(buttons[i]).performClick();
            // The fragment transaction is carried out by idling the main looper, before the frame
            // is read.
            idle();
            Fragment inFrame = tester.getSupportFragmentManager().findFragmentById(R.id.frame);
            assertEquals(shown[i], inFrame.getClass());
            // A non-null view shows the fragment went as far as onCreateView, not only that it was
            // added.
            assertNotNull(inFrame.getView());
        }
    }

    @Test
    public void prescriptionsShowEachTabsListAndLongPressOpensTheOptions() {
        PresciptionActivity prescriptions = Robolectric.buildActivity(PresciptionActivity.class).setup().get();
        // The first tab's list holds three rows straight after setup.
        assertEquals(3, prescriptions.recyler_view_first.getAdapter().getItemCount());
        assertEquals("Pharmacy 1", rowText(prescriptions.recycler_view, 0, R.id.pharmacy_name));
        assertEquals("Ready", rowText(prescriptions.recycler_view, 0, R.id.pharmacy_order_type));

        TabLayout tabs = prescriptions.findViewById(R.id.tab_layout);
        // Each tab shows its own list and hides the previous one; the first row's status label
        // tells the lists apart.
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, prescriptions.recycler_view2.getVisibility());
        assertEquals(View.GONE, prescriptions.recycler_view.getVisibility());
        assertEquals("open", rowText(prescriptions.recycler_view2, 0, R.id.pharmacy_order_type));

        tabs.getTabAt(2).select();
        assertEquals(View.VISIBLE, prescriptions.recycler_view3.getVisibility());
        assertEquals(View.GONE, prescriptions.recycler_view2.getVisibility());
        assertEquals("close", rowText(prescriptions.recycler_view3, 0, R.id.pharmacy_order_type));

        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, prescriptions.recycler_view.getVisibility());
        assertEquals("Ready", rowText(prescriptions.recycler_view, 0, R.id.pharmacy_order_type));

        // A long press on a row's linear_view opens an options dialog that contains the
        // call-pharmacy entry.
        row(prescriptions.recycler_view, 0).findViewById(R.id.linear_view).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        assertTrue(options.isShowing());
        assertNotNull(options.findViewById(R.id.call_pharmacy));
    }

    @Test
    public void mainActivityStartsNearbyShowsEachBottomItemAndBackLeaves() {
        AppHost.server();
        AppHost.grantFirstRunPermissions();
        MainMenuActivity.activity = null; // no main menu in this process, as when MainActivity is started alone
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // HomeFragment is in the main frame on start, and the nearby item brings it back at the
        // end of the loop.
        assertTrue(inMainFrame(main) instanceof HomeFragment);
        int[] items = {R.id.navigation_about, R.id.navigation_search, R.id.navigation_settings, R.id.navigation_nearby};
        Class<?>[] shown = {AboutFragment.class, SearchFragment.class, SettingFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            idle();
            assertEquals(shown[i], inMainFrame(main).getClass());
            // isResumed shows each fragment reached the resumed state after the click, not only
            // that it was attached.
            assertTrue(inMainFrame(main).isResumed());
        }
        long end = System.currentTimeMillis() + 2000; // the fragments' replies arrive
        AppHost.waitUntil(() -> System.currentTimeMillis() > end);
        main = controller.recreate().get(); // as after a rotation
        // After the items were visited and the activity recreated, the back stack holds a single
        // entry, so one back press finishes the activity.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void settingsLanguageFailureAfterLeavingTheScreenShowsNothing() {
        AppHost.logInAsUser();
        MainMenuActivity menu = AppHost.openMainMenu();
        AppHost.drawer(menu, R.id.nav_setting);
        View page = AppHost.shown(menu).getView();
        page.findViewById(R.id.rl_lang).performClick();
        // The stub server is told to leave this action unanswered; the finally block clears the
        // static setting so later tests get their replies even if a step throws.
        StubServer.noReply = "setLangue_user";
        try {
            // The screen is left before the reply comes.
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_french).performClick();
            menu.onBackPressed();
            menu.getSupportFragmentManager().executePendingTransactions();
            // The progress bar of the page that was left must end up GONE, so the late outcome
            // does not leave the screen busy.
            AppHost.waitUntil(() -> page.findViewById(R.id.pr_bar).getVisibility() == View.GONE);
        } finally {
            StubServer.noReply = null;
        }
    }

    @Test
    public void activationBoxesMoveTheFocusForwardAndBack() {
        Authenticastion_Activity activation = Robolectric.buildActivity(Authenticastion_Activity.class).setup().get();
        idle();
        EditText[] boxes = {activation.findViewById(R.id.verfiy1), activation.findViewById(R.id.verfiy2),
                activation.findViewById(R.id.verfiy3), activation.findViewById(R.id.verfiy4)};
        // Typing one digit into a box moves focus to the next box, for the first three boxes.
        boxes[0].requestFocus();
        for (int i = 0; i < 3; i++) {
            boxes[i].setText(String.valueOf(i + 1));
            assertTrue(boxes[i + 1].hasFocus());
        }
        // The fourth box keeps focus after a digit, because it has no next box.
        boxes[3].setText("4");
        assertTrue(boxes[3].hasFocus());
        // Clearing boxes four to two in turn moves focus back one box each time.
        for (int i = 3; i > 0; i--) {
            boxes[i].setText("");
            assertTrue(boxes[i - 1].hasFocus());
        }
    }

    @Test
    public void locationShowsItsMarkerAndTheSmallActivitiesShowTheirLayouts() {
        Location location = Robolectric.buildActivity(Location.class).setup().get();
        idle();
        // The map's markers are read after idling, so the map callback has already added them.
        List<Marker> markers = location.mMap.getMarkers();
        assertEquals(1, markers.size());
        assertEquals("Marker in Sydney", markers.get(0).getTitle());
        assertEquals(-34, markers.get(0).getPosition().latitude, 0);
        assertEquals(151, markers.get(0).getPosition().longitude, 0);

        assertTrue(texts(About.class).contains("About"));
        assertTrue(texts(Add_Place.class).contains("Add a place"));
        assertTrue(texts(Pharmacey_Setting.class).contains("Pharmacy settings"));
        assertTrue(texts(PasswordRecoverActivity.class).contains("Password recovery"));
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080×1920 measure and layout makes the RecyclerView create and bind view
        // holders. Without that pass, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Reads the text of the view with that id inside the laid-out row at that position.
        return text(row(list, position), id);
    }

    private static Fragment inMainFrame(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_main_activity);
    }

    private static List<String> texts(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        List<String> texts = new ArrayList<>();
        // Collects the visible texts under the decor view, so an activity's layout can be checked
        // by a title it shows.
        AppHost.visibleTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }
}
