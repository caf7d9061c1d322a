/*
 * Tests My health, with its greeting, tiles and logout, and the appointments, prescriptions and
 * About screens, each opened from the main menu's drawer. The server's data is reset once per
 * class. Tests that need a user write the session with AppHost.logInAsUser before opening the
 * menu, so the screens read it when they are built. Lists fill from server replies, so row counts
 * are awaited before rows are read.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pharmacy.ubxty.com.pharmacy.Fragments.AboutFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.AppoinmentsFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.CreatePrescriptionFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.DoctorsFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.MyHealthFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.PrescciptionFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.UserSendInquireFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pharmacy.ubxty.com.pharmacy.AppHost.back;
import static pharmacy.ubxty.com.pharmacy.AppHost.click;
import static pharmacy.ubxty.com.pharmacy.AppHost.find;
import static pharmacy.ubxty.com.pharmacy.AppHost.idle;
import static pharmacy.ubxty.com.pharmacy.AppHost.session;
import static pharmacy.ubxty.com.pharmacy.AppHost.shown;
import static pharmacy.ubxty.com.pharmacy.AppHost.text;

/** My health with its tiles and logout, the appointments, the prescriptions and About. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every row of the lists is laid out.
@Config(qualifiers = "w360dp-h1600dp")
public class HealthTest {

    /**
     * Runs once before the class's first test; the server and its address are kept, only its data
     * goes back to the file's state.
     */
    @BeforeClass
    public static void freshData() {
        AppHost.freshData();
    }

    /**
     * Set by openFromDrawer in each test.
     */
    private MainMenuActivity menu;

    /** The main menu with the drawer's item chosen. */
    private void openFromDrawer(int item) {
        // A new main menu each time; the item is passed to the activity's listener, and idle then
        // runs what that selection posted to the main looper.
        menu = AppHost.openMainMenu();
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        menu.onNavigationItemSelected(drawer.getMenu().findItem(item));
        idle();
    }

    @Test
    public void myHealthGreetsTheUserAndItsTilesOpenDoctorsAndPrescriptions() {
        // The session is written before the menu is built, so the greeting reads the stored first
        // and last names "Awa" and "Diop".
        AppHost.logInAsUser();
        openFromDrawer(R.id.nav_my_health);
        assertTrue(shown(menu) instanceof MyHealthFragment);
        assertEquals("Welcome Awa Diop", text(find(menu, R.id.username)));
        assertEquals(View.VISIBLE, find(menu, R.id.frame_logout).getVisibility());
        click(find(menu, R.id.frame_doctor));
        assertTrue(shown(menu) instanceof DoctorsFragment);
        // Back returns to My health, so the next tile can be found in the frame.
        back(menu);
        click(find(menu, R.id.frame_my_prescription));
        assertTrue(shown(menu) instanceof UserSendInquireFragment);
    }

    @Test
    public void logoutEndsTheSessionAndOpensTheLogin() {
        AppHost.logInAsUser();
        openFromDrawer(R.id.nav_my_health);
        click(find(menu, R.id.frame_logout));
        // Confirms the logout in the dialog it shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        Intent login = shadowOf(menu).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), login.getComponent().getClassName());
        // The flags are compared exactly, so no flag besides these two may be set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        // logInAsUser set the user active; after logout the session reports false.
        assertEquals(false, session().getUserActive());
    }

    @Test
    public void appointmentsTileShowsTheAppointmentsList() {
        AppHost.logInAsUser();
        openFromDrawer(R.id.nav_my_health);
        // The appointments screen has three tabs and lists five appointments for the user; the
        // date text is compared as it is shown, double space included.
        click(find(menu, R.id.frame_appointment));
        assertTrue(shown(menu) instanceof AppoinmentsFragment);
        assertEquals("My Appointment", text(menu, R.id.titleMain));
        assertEquals(3, ((TabLayout) find(menu, R.id.tablayout)).getTabCount());
        RecyclerView appointments = find(menu, R.id.recyclerView);
        AppHost.waitUntil(() -> appointments.getChildCount() == 5);
        assertEquals("Doctor1", text(appointments.getChildAt(0), R.id.txt_doc_name));
        assertEquals("21  july 2018", text(appointments.getChildAt(0), R.id.txt_date));
        // Back from the settings, the list is built again and holds the same five.
        AppHost.drawer(menu, R.id.nav_setting);
        back(menu);
        assertEquals(5, ((RecyclerView) find(menu, R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void prescriptionsShowTheirTabsLongPressOptionsAndCreate() {
        // Runs without logging in.
        openFromDrawer(R.id.nav_prescription);
        assertTrue(shown(menu) instanceof PrescciptionFragment);
        RecyclerView all = find(menu, R.id.recycler_view);
        RecyclerView open = find(menu, R.id.recycler_view2);
        RecyclerView strip = find(menu, R.id.recyler_view_first);
        // Waits for six rows in the full list and at least one in the status strip; the strip's
        // adapter holds three items.
        AppHost.waitUntil(() -> all.getChildCount() == 6 && strip.getChildCount() > 0);
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("Ready", text(strip.getChildAt(0), R.id.pharmacy_order_type));
        assertEquals("Pharmacy 1", text(all.getChildAt(0), R.id.pharmacy_name));
        assertEquals("11/2/2018", text(all.getChildAt(0), R.id.pharmact_date));
        TabLayout tabs = find(menu, R.id.tab_layout);
        // Choosing the second tab hides the full list and shows the second one, whose six rows all
        // fill in before reading.
        tabs.getTabAt(1).select();
        AppHost.waitUntil(() -> open.getChildCount() == 6);
        assertEquals(View.GONE, all.getVisibility());
        assertEquals(View.VISIBLE, open.getVisibility());
        assertEquals("open", text(open.getChildAt(0), R.id.pharmacy_order_type));
        // A long press on a row opens its options dialog; the call option only shows the toast
        // "Call" here.
        open.getChildAt(0).findViewById(R.id.linear_view).performLongClick();
        Dialog options = ShadowDialog.getLatestDialog();
        click(options.findViewById(R.id.call_pharmacy));
        assertEquals("Call", ShadowToast.getTextOfLatestToast());
        click(find(menu, R.id.btn_create));
        assertTrue(shown(menu) instanceof CreatePrescriptionFragment);
    }

    @Test
    public void aboutShowsThePartnersAndThePage() {
        // About lists two partners in server order and loads the page whose address is the string
        // resource myurl.
        openFromDrawer(R.id.nav_about);
        assertTrue(shown(menu) instanceof AboutFragment);
        RecyclerView partners = find(menu, R.id.recycler_view_about);
        AppHost.waitUntil(() -> partners.getChildCount() == 2);
        assertEquals("Ordre des Pharmaciens", text(partners.getChildAt(0), R.id.recycler_about_name));
        assertEquals("Mutuelle Santé Plus", text(partners.getChildAt(1), R.id.recycler_about_name));
        WebView page = find(menu, R.id.webview);
        assertEquals(menu.getString(R.string.myurl), shadowOf(page).getLastLoadedUrl());
    }
}
