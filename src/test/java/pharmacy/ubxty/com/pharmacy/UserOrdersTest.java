/*
 * Drives a user's prescriptions through the real screens under Robolectric: building one from
 * catalogue medicines, a doctor and a photo, sending it to chosen pharmacies, listing requests and
 * smart searches, and acting on one request's estimate or answer. Each test gets the main menu
 * from userMenu and reaches the other screens by clicking, reading the fragment in the main frame
 * through shown. The helpers near the end post straight to the stub server as the pharmacy account
 * (user 7) to move requests through their steps, and read back what the server stored to check
 * what the screens sent. StubServer.noReply names an action the server leaves unanswered, so tests
 * can force failures. MediaImages.file is a static the picked-image query reads.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.StubServer;

import pharmacy.ubxty.com.pharmacy.Fragments.CreatePrescriptionFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.LocationActiveOrderFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.MapFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.SendPrescriptionFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.StatusFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.UserFragmentInquireProfile;
import pharmacy.ubxty.com.pharmacy.Fragments.UserSendInquireFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pharmacy.ubxty.com.pharmacy.AppHost.back;
import static pharmacy.ubxty.com.pharmacy.AppHost.click;
import static pharmacy.ubxty.com.pharmacy.AppHost.idle;
import static pharmacy.ubxty.com.pharmacy.AppHost.post;
import static pharmacy.ubxty.com.pharmacy.AppHost.session;
import static pharmacy.ubxty.com.pharmacy.AppHost.sharedText;
import static pharmacy.ubxty.com.pharmacy.AppHost.text;

/**
 * Issue 7: a user's prescriptions, from the main menu as the data file's user account against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserOrdersTest {

    /**
     * Runs once before the whole class, not before each test, so prescriptions and answers one
     * test posts stay on the server for later tests; pharmacyAnswer therefore finds its request by
     * id and place.
     */
    @BeforeClass
    public static void freshData() {
        AppHost.freshData();
    }

    /** The replacement server answers every call again, even after a test that failed midway. */
    @After
    public void replyToAll() {
        // Without this reset, a test that failed between setting noReply and clearing it would
        // leave that action unanswered for every later test.
        StubServer.noReply = null;
    }

    // ---- 1. Create a prescription ----

    @Test
    public void createPrescriptionAndOpenTheSendScreen() throws Exception {
        MainMenuActivity menu = userMenu();
        CreatePrescriptionFragment create = openCreate(menu);
        View screen = create.getView();

        // Row 2 is filled while row 1 stays blank, which checks that a blank row adds nothing to
        // the totals and is left out of the json handed on.
        pickMedicine(screen, 0, "Amoxicilline 1 g", "2");
        click(screen.findViewById(R.id.txt_add_item));
        click(screen.findViewById(R.id.txt_add_item));
        pickMedicine(screen, 2, "Paracétamol 500 mg", "1");
        // Catalogue prices behind these totals: Amoxicilline 1 g at 2500, so row 0 is 2 × 2500 =
        // 5000, and Paracétamol 500 mg at 850, so the screen total is 5000 + 850 = 5850.
        assertEquals("5000", text(row(list(screen), 0), R.id.txt_total_cost));
        assertEquals("5850", text(screen, R.id.total_cost_price));

        // Tapping the doctor field opens a dialog with a list; tapping a row there copies its name
        // into the field.
        click(screen.findViewById(R.id.et_doc_name));
        click(rowWithText(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), R.id.txt_name, "Dr Khady Thiam"));
        assertEquals("Dr Khady Thiam", text(screen, R.id.et_doc_name));

        // The camera entry starts an ACTION_PICK for result, which answerPicker answers with the
        // generated JPEG; the image card then turns visible with a drawable.
        click(screen.findViewById(R.id.txt_camera));
        answerPicker(menu, pickedImage());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cv_image).getVisibility());
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_selected)).getDrawable());

        click(screen.findViewById(R.id.btn_send_prescription));
        Fragment send = shown(menu);
        assertTrue(send instanceof SendPrescriptionFragment);
        // The send screen gets all its input as string arguments: the json has one object per
        // filled row, in row order, with catalogue ids 2 and 1, and nothing for the blank row.
        Bundle args = send.getArguments();
        assertEquals("Awa Diop", args.getString("username"));
        assertEquals("Dr Khady Thiam", args.getString("docname"));
        assertEquals("[{\"id_medicament\":\"2\",\"qte\":\"2\"},{\"id_medicament\":\"1\",\"qte\":\"1\"}]", args.getString("json"));
        assertTrue(Long.parseLong(args.getString("date")) > 0);
        assertTrue(new File(args.getString("image")).isFile());
        // The compressed copy, not the picked original.
        assertTrue(args.getString("image"), args.getString("image").startsWith(menu.getCacheDir().getPath()));

        // Back, once the send screen's places have come: the row after the blank one is still the one edited.
        AppHost.waitUntil(() -> list(send.getView()).getAdapter() != null);
        // Back returns to the same create fragment with its rows kept, so refilling row 2 with
        // Ibuprofène 400 mg (id 3) changes only the second json entry.
        back(menu);
        pickMedicine(shown(menu).getView(), 2, "Ibuprofène 400 mg", "1");
        click(shown(menu).getView().findViewById(R.id.btn_send_prescription));
        assertEquals("[{\"id_medicament\":\"2\",\"qte\":\"2\"},{\"id_medicament\":\"3\",\"qte\":\"1\"}]", shown(menu).getArguments().getString("json"));
    }

    @Test
    public void createPrescriptionTotalsFollowEditsAndDeletedRows() {
        MainMenuActivity menu = userMenu();
        View screen = openCreate(menu).getView();
        // Unit prices worked out from these totals: Ibuprofène 1200, Vitamine C 1500, rehydration
        // salts 300, so 3 × 1200 + 2 × 1500 + 4 × 300 = 3600 + 3000 + 1200 = 7800.
        pickMedicine(screen, 0, "Ibuprofène 400 mg", "3");
        click(screen.findViewById(R.id.txt_add_item));
        pickMedicine(screen, 1, "Vitamine C 1000 mg", "2");
        click(screen.findViewById(R.id.txt_add_item));
        pickMedicine(screen, 2, "Sels de réhydratation orale", "4");
        assertEquals("7800", text(screen, R.id.total_cost_price));

        // Editing row 1 again replaces its medicine: 7800 − 3000 + 1 × 850 = 5650, and the row
        // total reads 850.
        pickMedicine(screen, 1, "Paracétamol 500 mg", "1");
        assertEquals("850", text(row(list(screen), 1), R.id.txt_total_cost));
        assertEquals("5650", text(screen, R.id.total_cost_price));

        // Swiping away row 2 removes the 4 × 300 of salts: 5650 − 1200 = 4450, and the adapter
        // drops to two rows.
        swipeDelete(list(screen), 2);
        assertEquals("Item Deleted !", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list(screen).getAdapter().getItemCount());
        assertEquals("4450", text(screen, R.id.total_cost_price));

        // The cancel icon of row 0 removes the Ibuprofène row, leaving the Paracétamol row alone
        // at position 0: 4450 − 3600 = 850.
        click(row(list(screen), 0).findViewById(R.id.iv_cancel));
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertEquals("Paracétamol 500 mg", text(row(list(screen), 0), R.id.txt_medicin_name));
        assertEquals("850", text(screen, R.id.total_cost_price));
    }

    @Test
    public void createPrescriptionHidesPricesWhenTheAccountDoes() {
        // With the session entry user_filter_date_set at 0 the row cost, row total and screen
        // total are all GONE, while the medicine name still shows.
        MainMenuActivity menu = userMenu("user_filter_date_set", "0");
        View screen = openCreate(menu).getView();
        pickMedicine(screen, 0, "Amoxicilline 1 g", "2");
        View first = row(list(screen), 0);
        assertEquals(View.GONE, first.findViewById(R.id.txt_cost).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.txt_total_cost).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.total_cost_price).getVisibility());
        assertEquals("Amoxicilline 1 g", text(first, R.id.txt_medicin_name));
    }

    @Test
    public void createPrescriptionSendNeedsTheDoctorAndTheSaveComesBack() {
        MainMenuActivity menu = userMenu();
        View screen = openCreate(menu).getView();
        pickMedicine(screen, 0, "Vitamine C 1000 mg", "2");
        // With no doctor chosen, sending stays on the create screen, shows a toast and sets an
        // error on the doctor field.
        click(screen.findViewById(R.id.btn_send_prescription));
        assertEquals("Please Enter Doctor Name !", ShadowToast.getTextOfLatestToast());
        assertNotNull(((EditText) screen.findViewById(R.id.et_doc_name)).getError());
        assertTrue(shown(menu) instanceof CreatePrescriptionFragment);

        // As many rows as the catalogue has medicines.
        for (int i = 0; i < 4; i++) click(screen.findViewById(R.id.txt_add_item));
        // Saving keeps the rows, so leaving and opening the create screen again shows the Vitamine
        // C row with quantity 2 and a total of 2 × 1500 = 3000.
        click(screen.findViewById(R.id.btn_save));
        assertEquals("Saved !", ShadowToast.getTextOfLatestToast());
        back(menu);
        click(menu.findViewById(R.id.btn_create));
        View again = shown(menu).getView();
        assertEquals("Vitamine C 1000 mg", text(row(list(again), 0), R.id.txt_medicin_name));
        assertEquals("2", text(row(list(again), 0), R.id.et_qty));
        assertEquals("3000", text(again, R.id.total_cost_price));
    }

    // ---- 2. Send it to pharmacies ----

    @Test
    public void sendPrescriptionToTheChosenPharmacies() throws Exception {
        MainMenuActivity menu = userMenu();
        // openSend types the doctor by hand and attaches the picked image through the browse
        // entry; the place list then holds three pharmacies in the order asserted.
        View send = openSend(menu, "Dr Job Two", pickedImage()).getView();
        RecyclerView places = list(send);
        assertEquals(3, places.getAdapter().getItemCount());
        assertEquals("Pharmacie de la Médina", text(row(places, 0), R.id.tv_pharmacey_name));
        assertEquals("Pharmacie du Plateau", text(row(places, 1), R.id.tv_pharmacey_name));
        assertEquals("Pharmacie de Pikine", text(row(places, 2), R.id.tv_pharmacey_name));
        // Two places are selected, then the name filter leaves the Pikine row alone at position 0,
        // still drawn in colorPrimary, so the selection follows the place and not its position in
        // the list.
        click(rowWithText(places, R.id.tv_pharmacey_name, "Pharmacie du Plateau"));
        click(rowWithText(places, R.id.tv_pharmacey_name, "Pharmacie de Pikine"));
        ((EditText) send.findViewById(R.id.et_search)).setText("Pikine");
        assertEquals(menu.getResources().getColor(R.color.colorPrimary), ((ColorDrawable) row(places, 0).getBackground()).getColor());
        ((EditText) send.findViewById(R.id.et_search)).setText("");
        // The filter is cleared first; confirm sends to both selected places, empties the back
        // stack and lands on the requests list, whose two first rows are the two chosen places.
        click(send.findViewById(R.id.btn_confirm));

        AppHost.waitUntil(() -> shown(menu) instanceof UserSendInquireFragment);
        assertEquals("Your prescription has been sent to 2 pharmacies", ShadowToast.getTextOfLatestToast());
        assertEquals(0, menu.getSupportFragmentManager().getBackStackEntryCount());
        RecyclerView requests = menu.findViewById(R.id.recylerView);
        AppHost.waitUntil(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() >= 2);
        assertEquals("Pharmacie du Plateau", text(row(requests, 0), R.id.txt_name));
        assertEquals("Pharmacie de Pikine", text(row(requests, 1), R.id.txt_name));
        // newestPrescription reads back what reached the server: the typed doctor, the single
        // Ibuprofène line (id 3, quantity 1) and a photo name ending in .jpg.
        JSONObject sent = newestPrescription();
        assertEquals("Dr Job Two", sent.getString("name_docteur"));
        assertEquals("[{\"id_medicament\":\"3\",\"qte\":\"1\"}]", sent.getString("json_ordonnance"));
        assertTrue(sent.getString("photo_ordonnance").endsWith(".jpg"));
    }

    @Test
    public void sendScreenKeepsTheAccountsLimitAndShowsA005Reply() {
        // The session entry near_ph at 1 caps the selection at one place, so the second tap is
        // refused with a toast.
        MainMenuActivity menu = userMenu("near_ph", "1");
        View send = openSend(menu, "Dr Limit", null).getView();
        RecyclerView places = list(send);
        click(rowWithText(places, R.id.tv_pharmacey_name, "Pharmacie du Plateau"));
        click(rowWithText(places, R.id.tv_pharmacey_name, "Pharmacie de la Médina"));
        assertEquals("Maxmium Item 1 Selected !", ShadowToast.getTextOfLatestToast());

        // Tapping the selected place again deselects it, so confirm finds none selected and the
        // send screen stays shown.
        click(rowWithText(places, R.id.tv_pharmacey_name, "Pharmacie du Plateau"));
        click(send.findViewById(R.id.btn_confirm));
        AppHost.waitUntil(() -> "Please select at least one pharmacy".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(menu) instanceof SendPrescriptionFragment);

        // A LocationActiveOrderFragment made by newInstance, with no arguments, still loads all
        // three places.
        menu.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, LocationActiveOrderFragment.newInstance()).commitNow();
        RecyclerView bare = list(shown(menu).getView());
        AppHost.waitUntil(() -> bare.getAdapter() != null && bare.getAdapter().getItemCount() == 3);
    }

    // ---- 3. My requests ----

    @Test
    public void myRequestsShowPrescriptionsAndSmartSearches() throws Exception {
        prescription("Dr Job Three", "[{\"id_medicament\":\"3\",\"qte\":\"2\"},{\"id_medicament\":\"4\",\"qte\":\"1\"},{\"id_medicament\":\"5\",\"qte\":\"1\"}]");
        // The session entry key_user_smart is filled with a real get_all_request reply for smart
        // searches (type_request 1), so that cached list is there when the tab opens; the
        // prescription above has three medicines, so its row shows ( 3 ).
        MainMenuActivity menu = userMenu("key_user_smart", post("action", "get_all_request", "id_user", "1", "type_request", "1", "type_account", "1"));
        // What the Prescription tab draws from the caches, before any reply can land.
        String[] drawn = new String[1];
        // Records the list's adapter when the requests fragment's view is created; "" + adapter
        // turns a missing adapter into the text null, which the assertion expects, so no rows are
        // drawn before the server replies.
        menu.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof UserSendInquireFragment) drawn[0] = "" + ((RecyclerView) v.findViewById(R.id.recylerView)).getAdapter();
            }
        }, false);
        RecyclerView rows = requestRows(openRequests(menu), 3);
        assertEquals("null", drawn[0]);
        View first = row(rows, 0);
        assertEquals("Pharmacie du Plateau", text(first, R.id.txt_name));
        assertEquals("( 3 )", text(first, R.id.txt_no_of_medicin));
        assertEquals("Sent", text(first, R.id.txt_status));

        ((EditText) menu.findViewById(R.id.edit_search_byName)).setText("PIKINE");
        // The upper-case search still matches, so the filter ignores case; layout rebinds the
        // filtered rows, and every one left must be the Pikine place.
        layout(rows);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            assertEquals("Pharmacie de Pikine", text(row(rows, i), R.id.txt_name));
        }
        ((EditText) menu.findViewById(R.id.edit_search_byName)).setText("");
        // Each row opens its own kind of page, even tapped once the other tab is picked.
        View prescription = row(rows, 0).findViewById(R.id.cv_layout);
        ((TabLayout) menu.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The row view was taken before the Smart tab was selected, and tapping it still opens the
        // prescription profile, so a row opens its own kind of page whatever tab is current.
        click(prescription);
        assertTrue(shown(menu) instanceof UserFragmentInquireProfile);

        back(menu);
        RecyclerView smart = smartTab(menu);
        assertEquals("Amoxicilline 1 g", text(row(smart, 0), R.id.txt_name));
        View search = row(smart, 0).findViewById(R.id.cv_layout);
        ((TabLayout) menu.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Likewise the captured smart row opens a StatusFragment with the Prescription tab
        // selected, and its pharmacy row then leads to that pharmacy's profile.
        click(search);
        assertTrue(shown(menu) instanceof StatusFragment);
        click(statusRow(menu, "Pharmacie du Plateau"));
        assertTrue(shown(menu) instanceof UserFragmentInquireProfile);
    }

    @Test
    public void myRequestsOpenFromTheDrawerAndFromMyHealth() {
        MainMenuActivity menu = userMenu();
        NavigationView drawer = menu.findViewById(R.id.nav_view);
        // performIdentifierAction with flags 0 runs the drawer item's handler as a tap would; the
        // My health page's prescription frame leads to the same requests fragment.
        drawer.getMenu().performIdentifierAction(R.id.nav_user_test, 0);
        assertTrue(shown(menu) instanceof UserSendInquireFragment);
        drawer.getMenu().performIdentifierAction(R.id.nav_my_health, 0);
        click(shown(menu).getView().findViewById(R.id.frame_my_prescription));
        assertTrue(shown(menu) instanceof UserSendInquireFragment);
    }

    @Test
    public void myRequestsShowTheNewestStepFirst() throws Exception {
        // The older prescription is posted first and answered last, with a sleep of over a second
        // between posts, so the newer prescription and then the answer each come more than a
        // second later than the step before.
        int older = prescription("Dr Older", "[{\"id_medicament\":\"1\",\"qte\":\"1\"}]");
        Thread.sleep(1100);
        prescription("Dr Newer", "[{\"id_medicament\":\"1\",\"qte\":\"1\"},{\"id_medicament\":\"2\",\"qte\":\"1\"}]");
        Thread.sleep(1100);
        answer(older, 2, 30, "");
        MainMenuActivity menu = userMenu();
        // Both prescriptions went to all three places, making six rows: the older one's answered
        // place comes first as In processing, then the newer prescription's three Sent rows, then
        // the older one's Sent rows.
        RecyclerView rows = requestRows(openRequests(menu), 6);
        assertRow(row(rows, 0), "Pharmacie de la Médina", "( 1 )", "In processing");
        assertRow(row(rows, 1), "Pharmacie du Plateau", "( 2 )", "Sent");
        assertRow(row(rows, 2), "Pharmacie de la Médina", "( 2 )", "Sent");
        assertRow(row(rows, 3), "Pharmacie de Pikine", "( 2 )", "Sent");
        assertRow(row(rows, 4), "Pharmacie du Plateau", "( 1 )", "Sent");
    }

    @Test
    public void smartRowStillOpensItsAnswersAfterTheListResumes() throws Exception {
        // A priced answer (step 40) from place 1 to smart search 1, so the smart list has a row
        // whose answers can be opened.
        answerSmart(1, 40, "2400", "5", "", "");
        AppHost.server();
        AppHost.logInAsUser();
        AppHost.setLocation(14.6928, -17.4467);
        AppHost.grantFirstRunPermissions();
        AppHost.startProviders();
        // Built by hand rather than through userMenu, to keep the ActivityController for the pause
        // and resume below.
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity menu = controller.get();
        openRequests(menu);
        smartTab(menu);

        // After pause and resume the shown requests fragment is read again, and its smart row must
        // still open the answer list and then the chosen pharmacy's profile.
        controller.pause().resume();
        RecyclerView smart = requestRows((UserSendInquireFragment) shown(menu), 1);
        click(row(smart, 0).findViewById(R.id.cv_layout));
        click(statusRow(menu, "Pharmacie du Plateau"));
        Fragment profile = shown(menu);
        assertTrue(profile instanceof UserFragmentInquireProfile);
        assertEquals("Pharmacie du Plateau", text(profile.getView(), R.id.txt_name));
    }

    // ---- 4. One request ----

    @Test
    public void oneRequestAcceptsTheEstimate() throws Exception {
        // estimate leaves place 1's answer at step 40 with prices 2400 and 800: 2 × 2400 = 4800
        // plus 1 × 800 = 800 gives a total of 5600.
        int id = estimate("Dr Estimate");
        MainMenuActivity menu = userMenu();
        View profile = openPrescription(menu);
        assertEquals("Pharmacie du Plateau", text(profile, R.id.txt_name));
        assertEquals("Dr Estimate", text(profile, R.id.et_doc_name));
        assertEquals("Estimate ready", text(profile, R.id.txt_status_value));
        assertRowPrice(row(list(profile), 0), "Amoxicilline 1 g", "2", "2400", "4800");
        assertRowPrice(row(list(profile), 1), "Paracétamol 500 mg", "1", "800", "800");
        assertEquals("5600", text(profile, R.id.total_cost_price));

        // With send_presponse left unanswered, accept shows the error toast and the status stays
        // Estimate ready; once noReply is cleared the same button succeeds and shows Ordered.
        StubServer.noReply = "send_presponse";
        click(profile.findViewById(R.id.btn_accept));
        AppHost.waitUntil(() -> "Something  went  Wrong !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Estimate ready", text(profile, R.id.txt_status_value));
        StubServer.noReply = null;
        click(profile.findViewById(R.id.btn_accept));
        AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sucess"));
        assertEquals("Ordered", text(profile, R.id.txt_status_value));
        // The server then holds step 50 and an order json with the price added to each line, in
        // the estimate's order.
        JSONObject answer = pharmacyAnswer(id, 1);
        assertEquals(50, answer.getInt("status_request"));
        assertEquals("[{\"id_medicament\":\"2\",\"price\":\"2400\",\"qte\":\"2\"},{\"id_medicament\":\"1\",\"price\":\"800\",\"qte\":\"1\"}]",
                answer.getString("json_ordonnance"));
    }

    @Test
    public void estimateQuantityEditChangesTheTotalsAndTheOrder() throws Exception {
        int id = estimate("Dr Quantity");
        // Also priced: a medicine the catalogue lacks, which gets no row and no line in the order.
        answer(id, 1, 40, "[{\"id_medicament\":\"9\",\"qte\":\"1\",\"price\":\"500\"},{\"id_medicament\":\"2\",\"qte\":\"2\",\"price\":\"2400\"},{\"id_medicament\":\"1\",\"qte\":\"1\",\"price\":\"800\"}]");
        MainMenuActivity menu = userMenu();
        View profile = openPrescription(menu);
        // In the quantity dialog 0 is refused with a toast and the dialog stays open; 3 gives 3 ×
        // 2400 = 7200 and a total of 7200 + 800 = 8000.
        click(row(list(profile), 0).findViewById(R.id.txt_edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_qty)).setText("0");
        click(edit.findViewById(R.id.btn_ok));
        assertEquals("Qty Should be greater then 0", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.et_qty)).setText("3");
        click(edit.findViewById(R.id.btn_ok));
        assertRowPrice(row(list(profile), 0), "Amoxicilline 1 g", "3", "2400", "7200");
        assertEquals("8000", text(profile, R.id.total_cost_price));

        // The accepted order carries the edited quantity 3 and no line for id 9.
        click(profile.findViewById(R.id.btn_accept));
        AppHost.waitUntil(() -> pharmacyAnswer(id, 1).optInt("status_request") == 50);
        assertEquals("[{\"id_medicament\":\"2\",\"price\":\"2400\",\"qte\":\"3\"},{\"id_medicament\":\"1\",\"price\":\"800\",\"qte\":\"1\"}]",
                pharmacyAnswer(id, 1).getString("json_ordonnance"));
    }

    @Test
    public void oneRequestRejectsWithAReasonAndAComment() throws Exception {
        int id = estimate("Dr Reject");
        MainMenuActivity menu = userMenu();
        View profile = openPrescription(menu);
        // First try with send_presponse unanswered: the failure toast shows and the loading dialog
        // is no longer showing afterwards.
        StubServer.noReply = "send_presponse";
        click(profile.findViewById(R.id.btn_reject));
        Dialog failing = ShadowDialog.getLatestDialog();
        ((EditText) failing.findViewById(R.id.txt_comment)).setText("Too dear");
        click(failing.findViewById(R.id.btn_confirm));
        AppHost.waitUntil(() -> "Something Wrong !".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the loader", ShadowDialog.getLatestDialog().isShowing());
        StubServer.noReply = null;
        click(profile.findViewById(R.id.btn_reject));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spinner)).setSelection(1);
        idle();
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("Please Enter Comment !", ShadowToast.getTextOfLatestToast());
        // Without a comment confirm is refused, and the answer still has its three steps, so
        // nothing reached the server.
        assertEquals(3, pharmacyAnswer(id, 1).getJSONArray("all_step").length());

        ((EditText) dialog.findViewById(R.id.txt_comment)).setText("Bought it nearer home");
        click(dialog.findViewById(R.id.btn_confirm));
        AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sucess"));
        // The server then stores step 90 with the chosen nature and the typed comment.
        assertEquals("Cancelled", text(profile, R.id.txt_status_value));
        JSONObject answer = pharmacyAnswer(id, 1);
        assertEquals(90, answer.getInt("status_request"));
        assertEquals("found elsewhere", answer.getString("nature_rejection"));
        assertEquals("Bought it nearer home", answer.getString("comment_rejection"));
    }

    @Test
    public void rejectedRequestShowsTheNatureAndTheCommentInTheirOwnViews() throws Exception {
        // Posted straight as the pharmacy with status 100, a nature and an empty comment.
        int id = prescription("Dr Rejected", "[{\"id_medicament\":\"1\",\"qte\":\"1\"}]");
        post("action", "send_presponse", "id_user", "7", "id_pharmacy", "1", "id_ordonnance", "" + id, "status", "100",
                "nature_rejection", "Out of stock", "comment_rejection", "");
        MainMenuActivity menu = userMenu();
        View profile = openPrescription(menu);
        assertEquals("Rejected by pharmacy", text(profile, R.id.txt_status_value));
        // Only the nature view shows, while the empty comment's view is GONE; the smart answer
        // below is the reverse, with a comment only and the nature GONE.
        assertShown(profile, R.id.txt_nature_rejection, "Out of stock");
        assertEquals(View.GONE, profile.findViewById(R.id.txt_comment_rejection).getVisibility());

        answerSmart(2, 100, "2500", "0", "", "Call us before coming");
        back(menu);
        View smart = openSmartAnswer(menu, "Pharmacie de la Médina");
        assertShown(smart, R.id.txt_comment_rejection, "Call us before coming");
        assertEquals(View.GONE, smart.findViewById(R.id.txt_nature_rejection).getVisibility());
    }

    @Test
    public void readyRequestShowsThePickupAndConfirmsDelivery() throws Exception {
        // Steps 50, 60 and 70 in turn bring place 1's answer to Ready for pickup.
        int id = estimate("Dr Pickup");
        answer(id, 1, 50, "");
        answer(id, 1, 60, "");
        answer(id, 1, 70, "");
        MainMenuActivity menu = userMenu();
        View profile = openPrescription(menu);
        assertEquals("Ready for pickup", text(profile, R.id.txt_status_value));
        // The notification icon opens a pickup dialog whose code is O, the request id, a dash and
        // the place, so request 12 at place 1 reads O12-1.
        click(menu.findViewById(R.id.iv_notification));
        Dialog pickup = ShadowDialog.getLatestDialog();
        assertEquals("O" + id + "-1", text(pickup.findViewById(android.R.id.content), R.id.txt_pre_name));
        assertEquals("Pharmacie du Plateau", text(pickup.findViewById(android.R.id.content), R.id.pharmacy_name));
        pickup.dismiss();

        // Confirming delivery moves the server to step 80, shows Delivered and hides the deliver
        // button.
        click(profile.findViewById(R.id.btn_deliver));
        AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sucess"));
        assertEquals("Delivered", text(profile, R.id.txt_status_value));
        assertEquals(View.GONE, profile.findViewById(R.id.btn_deliver).getVisibility());
        assertEquals(80, pharmacyAnswer(id, 1).getInt("status_request"));
    }

    @Test
    public void sharedCodeIsReportedAndTheSharedEstimateCanStillBeOrdered() throws Exception {
        int id = estimate("Dr Share");
        MainMenuActivity menu = userMenu();
        openPrescription(menu);
        // Sharing starts an activity whose shared text is the code the server holds for this
        // answer; the server then records step 44, shown as Shared.
        click(menu.findViewById(R.id.tv_share_code));
        String code = sharedText(shadowOf(menu).getNextStartedActivity());
        assertEquals(pharmacyAnswer(id, 1).getString("share_code"), code);
        AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sucess"));
        assertEquals(44, pharmacyAnswer(id, 1).getInt("status_request"));

        back(menu);
        // The list first shows what it had kept: wait for the fresh reply before tapping.
        RecyclerView rows = requestRows(openRequests(menu), 1);
        AppHost.waitUntil(() -> "Shared".equals(text(row(rows, 0), R.id.txt_status)));
        click(row(rows, 0).findViewById(R.id.cv_layout));
        View profile = drawnProfile(menu);
        assertEquals("Shared", text(profile, R.id.txt_status_value));
        // A shared estimate can still be edited and accepted: the wait ends once the step is no
        // longer 44, then step 50 with quantity 3 is expected.
        click(row(list(profile), 0).findViewById(R.id.txt_edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_qty)).setText("3");
        click(edit.findViewById(R.id.btn_ok));
        click(profile.findViewById(R.id.btn_accept));
        AppHost.waitUntil(() -> !pharmacyAnswer(id, 1).optString("status_request").equals("44"));
        assertEquals(50, pharmacyAnswer(id, 1).getInt("status_request"));
        assertEquals("[{\"id_medicament\":\"2\",\"price\":\"2400\",\"qte\":\"3\"},{\"id_medicament\":\"1\",\"price\":\"800\",\"qte\":\"1\"}]",
                pharmacyAnswer(id, 1).getString("json_ordonnance"));
    }

    @Test
    public void smartAnswerIsOrderedThroughMresponseAndCallsAndMapsThePharmacy() throws Exception {
        // Place 1's step-40 answer to smart search 1, with quantity 5 and price 2400.
        answerSmart(1, 40, "2400", "5", "", "");
        MainMenuActivity menu = userMenu();
        View profile = openSmartAnswer(menu, "Pharmacie du Plateau");
        assertEquals("Estimate ready", text(profile, R.id.txt_status_value));
        assertRowPrice(row(list(profile), 0), "Amoxicilline 1 g", "2", "2500", "5000");

        // The call icon's dialog starts an ACTION_CALL intent whose data is a tel: uri of the
        // pharmacy's number.
        click(menu.findViewById(R.id.tv_call));
        Dialog call = ShadowDialog.getLatestDialog();
        click(call.findViewById(R.id.btn_dialog_call));
        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:+221338210001", dial.getDataString());

        // Smart answers go through send_mresponse, so leaving that action unanswered brings this
        // screen's own error toast and keeps the status.
        StubServer.noReply = "send_mresponse";
        click(profile.findViewById(R.id.btn_accept));
        AppHost.waitUntil(() -> "Some thing wrong !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Estimate ready", text(profile, R.id.txt_status_value));
        StubServer.noReply = null;
        click(profile.findViewById(R.id.btn_accept));
        AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sucess"));
        assertEquals("Ordered", text(profile, R.id.txt_status_value));
        // The server stores status 50 and a qte_command of 2, the quantity the row shows, not the
        // 5 sent in the answer.
        JSONObject answer = smartAnswer(1);
        assertEquals("50", answer.getString("status"));
        assertEquals("2", answer.getString("qte_command"));

        // The map icon replaces the profile with a MapFragment.
        click(menu.findViewById(R.id.iv_map));
        assertTrue(shown(menu) instanceof MapFragment);
    }

    @Test
    public void smartRejectNeedsACommentAndSendsMresponse() throws Exception {
        answerSmart(1, 40, "2400", "5", "", "");
        MainMenuActivity menu = userMenu();
        View profile = openSmartAnswer(menu, "Pharmacie du Plateau");
        // An empty comment is refused with a toast; once one is typed, the server stores status
        // 90, the comment and the spinner's default nature.
        click(profile.findViewById(R.id.btn_reject));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.btn_confirm));
        assertEquals("Please Enter Comment !", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.txt_comment)).setText("Too far");
        click(dialog.findViewById(R.id.btn_confirm));
        AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sucess"));
        assertEquals("Cancelled", text(profile, R.id.txt_status_value));
        JSONObject answer = smartAnswer(1);
        assertEquals("90", answer.getString("status"));
        assertEquals("Too far", answer.getString("comment_rejection"));
        assertEquals("None available", answer.getString("nature_rejection"));
    }

    // ---- 5. A smart search's answers ----

    @Test
    public void smartSearchListsThePharmaciesThatAnswered() throws Exception {
        // Two answers to smart search 1, place 1 priced at step 40 and place 2 at step 30, after
        // which the smart row reads Found.
        answerSmart(1, 40, "2400", "5", "", "");
        answerSmart(2, 30, "", "", "", "");
        MainMenuActivity menu = userMenu();
        openRequests(menu);
        RecyclerView smart = smartTab(menu);
        assertEquals("Found", text(row(smart, 0), R.id.txt_status));
        click(row(smart, 0).findViewById(R.id.cv_layout));

        // The answer list has one row per answering place, place 1 first; tapping its row opens
        // that place's profile.
        RecyclerView answers = list(shown(menu).getView());
        assertEquals(2, answers.getAdapter().getItemCount());
        assertStatusRow(row(answers, 0), "Pharmacie du Plateau", "Amoxicilline 1 g", "Estimate ready");
        assertStatusRow(row(answers, 1), "Pharmacie de la Médina", "Amoxicilline 1 g", "In processing");
        click(row(answers, 0));
        Fragment profile = shown(menu);
        assertTrue(profile instanceof UserFragmentInquireProfile);
        assertEquals("Pharmacie du Plateau", text(profile.getView(), R.id.txt_name));
    }

    // ---- helpers ----

    /** The main menu, logged in as the data file's user, with the session values given in pairs. */
    private static MainMenuActivity userMenu(String... session) {
        // Arguments come as key, value pairs and are written after logInAsUser; an odd count fails
        // with ArrayIndexOutOfBoundsException. The location is set before the menu opens.
        AppHost.server();
        AppHost.logInAsUser();
        for (int i = 0; i < session.length; i += 2) {
            session().putString(session[i], session[i + 1]);
        }
        AppHost.setLocation(14.6928, -17.4467);
        return AppHost.openMainMenu();
    }

    /** Bottom tab 2 of a logged-in user: the user's requests. */
    private static UserSendInquireFragment openRequests(MainMenuActivity menu) {
        ((AHBottomNavigation) menu.findViewById(R.id.bottom_menu)).setCurrentItem(2);
        // setCurrentItem(2) picks the third bottom item, counted from 0; idle lets the fragment
        // transaction run before shown reads the frame.
        idle();
        return (UserSendInquireFragment) shown(menu);
    }

    /** The requests' create button, once the medicines and doctors have arrived. */
    private static CreatePrescriptionFragment openCreate(MainMenuActivity menu) {
        openRequests(menu);
        click(menu.findViewById(R.id.btn_create));
        // The wait ends once both the medicin and doc session entries are non-empty, before the
        // edit and doctor dialogs are used.
        AppHost.waitUntil(() -> !session().getString("medicin").isEmpty() && !session().getString("doc").isEmpty());
        return (CreatePrescriptionFragment) shown(menu);
    }

    /** Row position's edit dialog: picks the medicine, sets the quantity and confirms. */
    private static void pickMedicine(View screen, int position, String medicine, String qty) {
        // The medicine picker is a second dialog over the edit dialog, so the edit dialog is kept
        // first and the quantity is set and confirmed on it after the pick.
        click(row(list(screen), position).findViewById(R.id.txt_edit));
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.txt_medicin_name));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(rowWithText(picker.findViewById(R.id.recyclerView), R.id.txt_medicin_name, medicine));
        ((EditText) edit.findViewById(R.id.et_qty)).setText(qty);
        click(edit.findViewById(R.id.btn_ok));
    }

    /** The request list once it holds at least count rows. */
    private static RecyclerView requestRows(UserSendInquireFragment requests, int count) {
        RecyclerView rows = requests.getView().findViewById(R.id.recylerView);
        // Waits for an adapter with at least count rows, since the list fills only after the
        // server replies.
        AppHost.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= count);
        return rows;
    }

    /**
     * The Smart tab of the shown requests, tapped once the prescriptions have loaded (the spinner
     * has gone), and its rows once they have loaded.
     */
    private static RecyclerView smartTab(MainMenuActivity menu) {
        // The spinner is waited out before and after selecting tab 1, and the adapter class is
        // checked because the same list can still hold the prescription adapter with rows.
        View spinner = menu.findViewById(R.id.progress_bar);
        AppHost.waitUntil(() -> spinner.getVisibility() == View.GONE);
        ((TabLayout) menu.findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppHost.waitUntil(() -> spinner.getVisibility() == View.GONE);
        RecyclerView rows = requestRows((UserSendInquireFragment) shown(menu), 1);
        AppHost.waitUntil(() -> rows.getAdapter().getClass().getSimpleName().equals("MyAdapterSmart"));
        return rows;
    }

    /** Taps the newest prescription row and returns the request's screen once its rows are drawn. */
    private static View openPrescription(MainMenuActivity menu) {
        // Row 0 is the request the list shows first, the one the test just created.
        RecyclerView rows = requestRows(openRequests(menu), 1);
        click(row(rows, 0).findViewById(R.id.cv_layout));
        return drawnProfile(menu);
    }

    /** The Smart tab's search, then the given pharmacy's answer. */
    private static View openSmartAnswer(MainMenuActivity menu, String pharmacy) {
        openRequests(menu);
        RecyclerView smart = smartTab(menu);
        click(row(smart, 0).findViewById(R.id.cv_layout));
        click(statusRow(menu, pharmacy));
        return drawnProfile(menu);
    }

    private static View statusRow(MainMenuActivity menu, String pharmacy) {
        // Finds the answer row showing the given pharmacy name; position throws an AssertionError
        // when none does.
        RecyclerView answers = list(shown(menu).getView());
        return row(answers, position(answers, R.id.txt_pharmacy_name, pharmacy));
    }

    private static int position(RecyclerView list, int id, String wanted) {
        // Scans every adapter position after a full layout; the first match wins, so with
        // duplicates the lowest position is returned.
        layout(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (wanted.equals(text(row(list, i), id))) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + wanted);
    }

    private static View drawnProfile(MainMenuActivity menu) {
        // Waits until the session's medicin entry is non-empty, then idles so everything posted
        // runs before the view is returned.
        Fragment profile = shown(menu);
        assertTrue(profile instanceof UserFragmentInquireProfile);
        AppHost.waitUntil(() -> !session().getString("medicin").isEmpty());
        idle();
        return profile.getView();
    }

    private static void assertRow(View row, String pharmacy, String count, String status) {
        assertEquals(pharmacy, text(row, R.id.txt_name));
        assertEquals(count, text(row, R.id.txt_no_of_medicin));
        assertEquals(status, text(row, R.id.txt_status));
    }

    private static void assertRowPrice(View row, String medicine, String qty, String price, String total) {
        assertEquals(medicine, text(row, R.id.txt_medicin_name));
        assertEquals(qty, text(row, R.id.et_qty));
        assertEquals(price, text(row, R.id.txt_cost));
        assertEquals(total, text(row, R.id.txt_total_cost));
        // Also checks the unit price is visible, which the account setting in
        // createPrescriptionHidesPricesWhenTheAccountDoes turns off.
        assertEquals(View.VISIBLE, row.findViewById(R.id.txt_cost).getVisibility());
    }

    private static void assertStatusRow(View row, String pharmacy, String medicine, String status) {
        assertEquals(pharmacy, text(row, R.id.txt_pharmacy_name));
        assertEquals(medicine, text(row, R.id.txt_medicin_name));
        assertEquals(status, text(row, R.id.txt_status));
    }

    private static void assertShown(View parent, int id, String value) {
        // Visibility first, so a value hidden by GONE fails even when its text matches.
        assertEquals(View.VISIBLE, parent.findViewById(id).getVisibility());
        assertEquals(value, text(parent, id));
    }

    // ---- the other side, straight to the replacement server ----

    /** A prescription of the user, sent to every pharmacy that takes orders; returns its id. */
    private static int prescription(String doctor, String json) throws Exception {
        // The server answers with a JSON object whose id_ordonnance is the new prescription's id;
        // user 1 is the data file's user.
        return new JSONObject(post("action", "send_ordonnance", "id_user", "1", "json_ordonnance", json,
                "name_docteur", doctor)).getInt("id_ordonnance");
    }

    /** The pharmacy account's answer to a prescription at place: the next step and its json. */
    private static void answer(int id, int place, int step, String json) throws Exception {
        // json is empty for steps that carry no prices.
        post("action", "send_presponse", "id_user", "7", "id_pharmacy", "" + place, "id_ordonnance", "" + id,
                "status", "" + step, "json", json);
    }

    /** A two-medicine prescription that Pharmacie du Plateau has priced (step 40). */
    private static int estimate(String doctor) throws Exception {
        // Catalogue ids 2 and 1 with quantities 2 and 1, then step 30 followed by step 40 with
        // prices 2400 and 800.
        int id = prescription(doctor, "[{\"id_medicament\":\"2\",\"qte\":\"2\"},{\"id_medicament\":\"1\",\"qte\":\"1\"}]");
        answer(id, 1, 30, "");
        answer(id, 1, 40, "[{\"id_medicament\":\"2\",\"qte\":\"2\",\"price\":\"2400\"},{\"id_medicament\":\"1\",\"qte\":\"1\",\"price\":\"800\"}]");
        return id;
    }

    /** A pharmacy's answer to the data file's smart search (id 1) of the user. */
    private static void answerSmart(int place, int step, String price, String qty, String nature, String comment) throws Exception {
        // id_medicament_user 1 is the user's smart search from the data file; nature and comment
        // may be empty.
        post("action", "send_mresponse", "id_user", "7", "id_pharmacy", "" + place, "id_medicament_user", "1",
                "status", "" + step, "price", price, "qte", qty, "nature_rejection", nature, "comment_rejection", comment);
    }

    /** What the user's request list holds for the prescription at place. */
    private static JSONObject pharmacyAnswer(int id, int place) {
        try {
            // type_request 2 lists prescriptions; only index 0 of each entry's info_pharmacie is
            // compared.
            JSONArray all = new JSONObject(post("action", "get_all_request", "id_user", "1", "type_request", "2",
                    "type_account", "1")).getJSONArray("information");
            for (int i = 0; i < all.length(); i++) {
                JSONObject pharmacy = all.getJSONObject(i).getJSONArray("info_pharmacie").getJSONObject(0);
                if (all.getJSONObject(i).getJSONObject("info_search").getInt("id_ordonnance") == id
                        && pharmacy.getInt("id_place") == place) {
                    return pharmacy;
                }
            }
        } catch (JSONException e) {
            // JSONException becomes an AssertionError, so waitUntil lambdas can call this without
            // a try.
            throw new AssertionError(e);
        }
        // Reached when no entry matches both the id and the place.
        throw new AssertionError("no request " + id + " at " + place);
    }

    /** The search part of the user's newest prescription. */
    private static JSONObject newestPrescription() throws JSONException {
        // Takes index 0 of the prescription list, which the other tests rely on being the newest.
        return new JSONObject(post("action", "get_all_request", "id_user", "1", "type_request", "2", "type_account", "1"))
                .getJSONArray("information").getJSONObject(0).getJSONObject("info_search");
    }

    /** What the user's smart search 1 holds for place. */
    private static JSONObject smartAnswer(int place) throws JSONException {
        // Index 0 of the smart list is taken as search 1; its pharmacies are then scanned by
        // id_place.
        JSONArray all = new JSONObject(post("action", "get_all_request", "id_user", "1", "type_request", "1",
                "type_account", "1")).getJSONArray("information");
        JSONArray pharmacies = all.getJSONObject(0).getJSONArray("info_pharmacie");
        for (int i = 0; i < pharmacies.length(); i++) {
            if (pharmacies.getJSONObject(i).getInt("id_place") == place) {
                return pharmacies.getJSONObject(i);
            }
        }
        throw new AssertionError("no answer of " + place);
    }

    /** A one-medicine prescription with a doctor typed by hand (and the photo, if any), sent on to the pharmacies screen. */
    private static SendPrescriptionFragment openSend(MainMenuActivity menu, String doctor, File photo) {
        // One Ibuprofène row, then the photo through the browse entry when one is given.
        View screen = openCreate(menu).getView();
        pickMedicine(screen, 0, "Ibuprofène 400 mg", "1");
        if (photo != null) {
            click(screen.findViewById(R.id.txt_browser));
            answerPicker(menu, photo);
        }
        click(screen.findViewById(R.id.et_doc_name));
        // The doctor dialog's manual field takes the typed name when the Done action is sent, with
        // no list pick.
        EditText manual = ShadowDialog.getLatestDialog().findViewById(R.id.edit_add_mnually);
        manual.setText(doctor);
        manual.onEditorAction(EditorInfo.IME_ACTION_DONE);
        click(screen.findViewById(R.id.btn_send_prescription));
        SendPrescriptionFragment send = (SendPrescriptionFragment) shown(menu);
        RecyclerView places = list(send.getView());
        // Waits until the places have loaded, so callers can read rows at once.
        AppHost.waitUntil(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0);
        return send;
    }

    /** Drags the row's foreground left and taps the Delete option it uncovers. */
    private static void swipeDelete(RecyclerView list, int position) {
        View row = row(list, position);
        // Touches are in list coordinates at the row's vertical centre: a drag from x 1000 to 100
        // uncovers the Delete option, which is then tapped at its own horizontal centre.
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 1000, y);
        touch(list, MotionEvent.ACTION_MOVE, 600, y);
        touch(list, MotionEvent.ACTION_MOVE, 100, y);
        touch(list, MotionEvent.ACTION_UP, 100, y);
        View delete = row.findViewById(R.id.txt_delete);
        float x = delete.getLeft() + delete.getWidth() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0 with no meta state; recycle hands the event back to the
        // pool after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The fragment in the main menu's frame, once what is due has run. */
    private static Fragment shown(MainMenuActivity menu) {
        // Idle first, so pending fragment transactions commit before the frame is read.
        idle();
        return AppHost.shown(menu);
    }

    private static RecyclerView list(View parent) {
        // Lists here use the id recyclerView; the requests list uses recylerView and is looked up
        // separately.
        return parent.findViewById(R.id.recyclerView);
    }

    /** Lays the list out and returns the view of the row at position. */
    private static View row(RecyclerView list, int position) {
        // Without a layout a RecyclerView binds no rows, and findViewHolderForAdapterPosition
        // returns null for them.
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static View rowWithText(RecyclerView list, int id, String wanted) {
        return row(list, position(list, id, wanted)).findViewById(id);
    }

    private static void layout(RecyclerView list) {
        idle();
        // 1080 wide exactly and up to 20000 high, so every row of these short lists is laid out
        // and gets a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** An image file, as a camera or gallery leaves one on the device. */
    private static File pickedImage() throws IOException {
        // A 40 × 60 bitmap written as JPEG at quality 90 into the app's files dir; the create
        // screen later keeps its own copy in the cache dir.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "prescription.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Answers the image picker (request code 203 of the cropper's stand-in) with a media store item
     * whose file is the given one.
     */
    private static void answerPicker(Activity activity, File image) {
        // peek leaves the intent queued; it must be an ACTION_PICK, or the screen did not ask for
        // an image.
        Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The static file is set before the provider is registered for the MediaStore authority,
        // since query reads it.
        MediaImages.file = image;
        Robolectric.setupContentProvider(MediaImages.class, MediaStore.AUTHORITY);
        // The result uri is media item 1; the provider ignores the id and answers any query with
        // the file.
        Intent result = new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
        idle();
    }

    /** The device's media store, as far as the picked image goes: its file path (_data). */
    public static class MediaImages extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Ignores projection, selection and sort, and returns a single row with the DATA
            // column; file must be set first, or getAbsolutePath throws NullPointerException.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports a JPEG type.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored, and writes return null or 0.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
