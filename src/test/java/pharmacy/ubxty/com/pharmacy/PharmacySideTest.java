/*
 * Exercises the pharmacy side of the app. It logs in as the data file's pharmacy account, opens
 * the incoming requests from the drawer, and drives the request list and a request's detail
 * screen: search, tabs, filter, locks, edits, accept, reject, ready, deliver and cancel. The
 * client side is played by posting forms straight to the stub server: it registers clients, sends
 * prescriptions and moves requests through numbered steps. After each action in the app, the test
 * reads the client's get_all_request reply to see what the pharmacy's answer became. List rows are
 * read by binding fresh view holders from the adapter, so every row can be reached whatever is on
 * screen.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import pharmacy.ubxty.com.pharmacy.Fragments.IncomingInquiesFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.ProfileInquireFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pharmacy.ubxty.com.pharmacy.AppHost.back;
import static pharmacy.ubxty.com.pharmacy.AppHost.drawer;
import static pharmacy.ubxty.com.pharmacy.AppHost.idle;
import static pharmacy.ubxty.com.pharmacy.AppHost.session;
import static pharmacy.ubxty.com.pharmacy.AppHost.shown;
import static pharmacy.ubxty.com.pharmacy.AppHost.text;

/**
 * A pharmacy's side, logged in as the data file's pharmacy account (of Pharmacie du Plateau, place
 * 1): its incoming requests and the answers it sends. Other clients' requests are made on the
 * replacement server as those clients' phones would make them.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacySideTest {

    @BeforeClass
    public static void freshData() {
        AppHost.freshData();
    }

    /** Paracétamol 500 mg × 2 and Ibuprofène 400 mg × 1. */
    private static final String MEDICINES = "[{\"id_medicament\":\"1\",\"qte\":\"2\"},{\"id_medicament\":\"3\",\"qte\":\"1\"}]";
    /**
     * The pharmacy's priced answer to MEDICINES. Its total is 2 × 850 + 1 × 1200 = 2900, the
     * figure the detail screen shows.
     */
    private static final String ESTIMATE = "[{\"id_medicament\":\"1\",\"price\":\"850\",\"qte\":\"2\"},"
            + "{\"id_medicament\":\"3\",\"price\":\"1200\",\"qte\":\"1\"}]";
    /** The data file's client whose single-medicine requests 2 and 3 went to Pharmacie du Plateau only. */
    private static final String SMART_CLIENT = "3";

    @Test
    public void incomingRequestsListSearchAndOpenFromTheDrawer() {
        // Each test registers its own clients with distinct names, so its rows can be picked out
        // from the data file's requests.
        String id = prescriptionOf(register("Entrant", "1"));
        IncomingInquiesFragment incoming = openIncoming();
        RecyclerView list = list(incoming);
        AppHost.waitUntil(() -> names(list).contains("Entrant"));
        TabLayout tabs = incoming.getView().findViewById(R.id.tab_layout);
        // The first tab's label carries the list's item count in parentheses.
        assertEquals("Prescription (" + list.getAdapter().getItemCount() + ")", tabs.getTabAt(0).getText().toString());

        ((EditText) incoming.getView().findViewById(R.id.edit_search_byName)).setText("ENTR");
        // An uppercase fragment of the name still matches, and only the matching row remains.
        assertEquals(Collections.singletonList("Entrant"), names(list));

        tabs.getTabAt(1).select();
        AppHost.waitUntil(() -> names(list).contains("Ibrahima sarr"));
        tabs.getTabAt(0).select();
        AppHost.waitUntil(() -> names(list).contains("Entrant"));
        row(list, "Entrant", null).findViewById(R.id.cv_layout).performClick();
        assertTrue(current() instanceof ProfileInquireFragment);
        // The opened request shows the order number the server returned for this prescription.
        assertEquals("Order No : " + id, text(incoming.getActivity().findViewById(R.id.txt_orderno)));
    }

    @Test
    public void anAnsweredPrescriptionShowsItsStepsToTheClient() {
        String client = register("Devis", "1");
        String id = prescriptionWithPhotoOf(client);
        // A device location is set before the request is opened; the cancel test shows that some
        // actions do nothing while the position is unknown.
        AppHost.setLocation(14.6680, -17.4380);
        View detail = open(openIncoming(), "Devis", null);
        // Opening an unlocked request makes the client see status 30 at this pharmacy.
        AppHost.waitUntil(() -> clientSees(client, id).get("status_request").getAsInt() == 30);
        AppHost.waitUntil(() -> ((ImageView) detail.findViewById(R.id.image_Medicin)).getDrawable() != null);
        assertEquals("Dr Pape Gueye", text(detail.findViewById(R.id.et_doc_name)));
        assertEquals(Arrays.asList("Paracétamol 500 mg", "Ibuprofène 400 mg"),
                texts(detail.findViewById(R.id.recyclerView), R.id.txt_medicin_name));
        assertEquals("2900", text(detail.findViewById(R.id.total_cost_price)));
        TextView counter = current().getActivity().findViewById(R.id.txt_time_counter);
        // The counter reads between 10 and 15 minutes, in "mm:ss" form.
        AppHost.waitUntil(() -> text(counter).matches("1[0-5]:\\d+"));

        detail.findViewById(R.id.btn_accept).performClick();
        // Accepting sends the estimate: the client sees status 40 and exactly the ESTIMATE lines.
        AppHost.waitUntil(() -> clientSees(client, id).get("status_request").getAsInt() == 40);
        assertEquals(JsonParser.parseString(ESTIMATE), estimate(client, id));
    }

    @Test
    public void theFilterDialogKeepsTheChosenSteps() {
        String me = pharmacy();
        prescriptionOf(register("Nouveau", "1"));
        // Pret stops at step 70 and Livre at step 80 (see answer below), while Rejete is moved
        // straight to 100.
        answer(me, register("Pret", "1"), 70);
        answer(me, register("Livre", "1"), 80);
        step(me, prescriptionOf(register("Rejete", "1")), 100, "");
        IncomingInquiesFragment incoming = openIncoming();
        RecyclerView list = list(incoming);
        AppHost.waitUntil(() -> names(list).contains("Nouveau"));

        // Each filter keeps only the statuses shown: pending keeps the new one, accepted keeps 70,
        // delivered keeps 80 and rejected keeps 100.
        assertFilter(incoming, R.id.cv_all, R.string.all, "Nouveau", "Pret", "Livre", "Rejete");
        assertFilter(incoming, R.id.cv_pending, R.string.urgent, "Nouveau");
        assertFilter(incoming, R.id.cv_accepted, R.string.pickup, "Pret");
        assertFilter(incoming, R.id.cv_rejected, R.string.rejected, "Rejete");
        assertFilter(incoming, R.id.cv_deliver, R.string.deleivered, "Livre");
    }

    @Test
    public void theRequestWhoseLastStepIsNewestComesFirst() throws InterruptedException {
        String older = prescriptionOf(register("Ancien", "1"));
        prescriptionOf(register("Recent", "1"));
        // The sleep makes the later step's date at least one second newer than both prescriptions.
        Thread.sleep(1100); // the server keeps dates to the second
        step(pharmacy(), older, 30, "");
        RecyclerView list = list(openIncoming());
        AppHost.waitUntil(() -> names(list).containsAll(Arrays.asList("Ancien", "Recent")));
        // Ancien was created first, but its newer step puts it ahead of Recent.
        assertTrue(names(list).indexOf("Ancien") < names(list).indexOf("Recent"));
    }

    @Test
    public void aRequestLockedByAnotherAccountAsksBeforeOpeningAndMineOpensAtOnce() {
        String me = pharmacy();
        step(me, prescriptionOf(register("Moi", "1")), 30, "");
        // Type "2" registers a second pharmacy-side account, which locks Autre's request at the
        // same place 1.
        step(register("Autre Pharmacien", "2"), prescriptionOf(register("Autre", "1")), 30, "");
        prescriptionOf(register("Libre", "1"));
        IncomingInquiesFragment incoming = openIncoming();
        AppHost.waitUntil(() -> names(list(incoming)).containsAll(Arrays.asList("Moi", "Autre", "Libre")));
        assertEquals("Lock By Me", text(row(list(incoming), "Moi", null).findViewById(R.id.txt_lock)));
        assertEquals("Locked By User", text(row(list(incoming), "Autre", null).findViewById(R.id.txt_lock)));
        // A holder bound first to Autre and then to Libre must hide the pharmacy name again, so
        // the other lock's label does not carry over to an unlocked row.
        assertEquals(View.GONE, reused(list(incoming), "Autre", "Libre").findViewById(R.id.user_pharmacyname).getVisibility());

        row(list(incoming), "Autre", null).findViewById(R.id.cv_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Declining the confirm closes it and leaves the list on screen; a second tap followed by
        // yes opens the request.
        confirm.findViewById(R.id.btn_no).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(current() instanceof IncomingInquiesFragment);
        row(list(incoming), "Autre", null).findViewById(R.id.cv_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(current() instanceof ProfileInquireFragment);

        back(incoming.getActivity());
        AppHost.waitUntil(() -> names(list(incoming)).contains("Moi"));
        // A request locked by this account opens at once, without the confirm.
        row(list(incoming), "Moi", null).findViewById(R.id.cv_layout).performClick();
        assertTrue(current() instanceof ProfileInquireFragment);
    }

    @Test
    public void editingARowChangesTheTotalAndTheEstimateSent() {
        String client = register("Total", "1");
        String id = prescriptionOf(client);
        AppHost.setLocation(14.6680, -17.4380);
        View detail = open(openIncoming(), "Total", null);
        AppHost.waitUntil(() -> clientSees(client, id).get("status_request").getAsInt() == 30);

        Dialog edit = editRow(detail, "3", "900");
        edit.findViewById(R.id.btn_ok).performClick();
        // Only the first row is edited: 3 × 900 + 1 × 1200 = 3900.
        assertEquals("3900", text(detail.findViewById(R.id.total_cost_price))); // 2900 - 2 × 850 + 3 × 900

        detail.findViewById(R.id.btn_accept).performClick();
        AppHost.waitUntil(() -> clientSees(client, id).get("status_request").getAsInt() == 40);
        assertEquals(JsonParser.parseString("[{\"id_medicament\":\"1\",\"price\":\"900\",\"qte\":\"3\"},"
                + "{\"id_medicament\":\"3\",\"price\":\"1200\",\"qte\":\"1\"}]"), estimate(client, id));
    }

    @Test
    public void anEstimateRefusedForWantOfMedicinesIsSentAgainOnceOneIsAdded() {
        String client = register("Inconnu", "1");
        // The prescription is sent with a single line that the app then refuses to send as an
        // estimate.
        String id = post("action", "send_ordonnance", "id_user", client, "name_docteur", "Dr Pape Gueye",
                "json_ordonnance", "[{\"id_medicament\":\"99\",\"qte\":\"1\"}]").get("id_ordonnance").getAsString();
        step(pharmacy(), id, 30, "");
        AppHost.setLocation(14.6680, -17.4380);
        View detail = open(openIncoming(), "Inconnu", null);
        AppHost.waitUntil(() -> ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter() != null);
        detail.findViewById(R.id.btn_accept).performClick();
        // The refusal comes back as a toast. Waiting for it proves the reply arrived before a line
        // is added.
        AppHost.waitUntil(() -> ShadowToast.showedToast("Failed : The estimate has no medicine"));

        detail.findViewById(R.id.iv_addmore).performClick();
        Dialog edit = editRow(detail, "2", "850");
        edit.findViewById(R.id.txt_medicin_name).performClick();
        RecyclerView medicines = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // In the picker dialog, the row named "Paracétamol 500 mg" is chosen by its index among
        // the bound rows' names.
        rows(medicines).get(texts(medicines, R.id.txt_medicin_name).indexOf("Paracétamol 500 mg"))
                .findViewById(R.id.txt_medicin_name).performClick();
        edit.findViewById(R.id.btn_ok).performClick();
        detail.findViewById(R.id.btn_accept).performClick();
        AppHost.waitUntil(() -> clientSees(client, id).get("status_request").getAsInt() == 40);
        // The estimate sent holds only the added line, medicine 1 ×2 at 850.
        assertEquals(JsonParser.parseString("[{\"id_medicament\":\"1\",\"price\":\"850\",\"qte\":\"2\"}]"), estimate(client, id));
    }

    @Test
    public void aRejectionNeedsACommentAndTellsTheClientWhy() {
        String client = register("Refus", "1");
        String id = prescriptionOf(client);
        step(pharmacy(), id, 30, "");
        AppHost.setLocation(14.6680, -17.4380);
        View detail = open(openIncoming(), "Refus", null);
        AppHost.waitUntil(() -> text(detail.findViewById(R.id.total_cost_price)).equals("2900"));

        detail.findViewById(R.id.btn_reject).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        reject.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no comment shows a toast and keeps the dialog open.
        assertEquals("Please Enter Comment !", ShadowToast.getTextOfLatestToast());
        assertTrue(reject.isShowing());
        ((Spinner) reject.findViewById(R.id.spinner)).setSelection(1);
        idle();
        ((EditText) reject.findViewById(R.id.txt_comment)).setText("Rupture de stock");
        reject.findViewById(R.id.btn_confirm).performClick();

        // A confirmed rejection moves the client's view to status 100 and carries the nature and
        // comment.
        AppHost.waitUntil(() -> clientSees(client, id).get("status_request").getAsInt() == 100);
        assertEquals("Call pharmacy", clientSees(client, id).get("nature_rejection").getAsString());
        assertEquals("Rupture de stock", clientSees(client, id).get("comment_rejection").getAsString());
    }

    @Test
    public void anOrderIsMadeReadyThenDelivered() {
        String client = register("Retrait", "1");
        String id = prescriptionOf(client);
        // The prescription is taken through steps 30 to 50, so the client has already answered the
        // estimate.
        answer(pharmacy(), client, id, 50);
        AppHost.setLocation(14.6680, -17.4380);
        View detail = open(openIncoming(), "Retrait", null);
        AppHost.waitUntil(() -> text(detail.findViewById(R.id.total_cost_price)).equals("2900"));

        detail.findViewById(R.id.btn_accept).performClick();
        String ready = RuntimeEnvironment.getApplication().getString(R.string.ready);
        AppHost.waitUntil(() -> text(detail.findViewById(R.id.btn_accept)).equals(ready)); // once the reply is in
        // The first accept makes the client see 60 and relabels the button to the ready string;
        // the second makes it 70 and reveals the deliver button.
        assertEquals(60, clientSees(client, id).get("status_request").getAsInt());
        detail.findViewById(R.id.btn_accept).performClick();
        AppHost.waitUntil(() -> detail.findViewById(R.id.btn_deliver).getVisibility() == View.VISIBLE);
        assertEquals(70, clientSees(client, id).get("status_request").getAsInt());
        detail.findViewById(R.id.btn_deliver).performClick();
        // Delivering makes it 80, and the estimate from step 40 is unchanged.
        AppHost.waitUntil(() -> clientSees(client, id).get("status_request").getAsInt() == 80);
        assertEquals(JsonParser.parseString(ESTIMATE), estimate(client, id));
    }

    @Test
    public void aReadyOrderIsCancelledOnceThePositionIsKnown() {
        String client = register("Annule", "1");
        String id = answer(pharmacy(), client, 70);
        IncomingInquiesFragment incoming = openIncoming();
        // Filtering to accepted brings the status-70 row into the list.
        incoming.getView().findViewById(R.id.ll_filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_accepted).performClick();
        View detail = open(incoming, "Annule", null);
        AppHost.waitUntil(() -> text(detail.findViewById(R.id.total_cost_price)).equals("2900"));
        Dialog before = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.btn_cancel).performClick(); // no position yet
        // With no position, the cancel tap opens no new dialog, so the latest dialog is still the
        // earlier one.
        assertEquals(before, ShadowDialog.getLatestDialog());

        AppHost.setLocation(14.6680, -17.4380);
        idle();
        detail.findViewById(R.id.btn_cancel).performClick();
        Dialog cancel = ShadowDialog.getLatestDialog();
        ((EditText) cancel.findViewById(R.id.txt_comment)).setText("Client injoignable");
        cancel.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitUntil(() -> clientSees(client, id).get("status_request").getAsInt() == 100);
        // The screen's own reply lands before it is left.
        AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sucess"));
    }

    @Test
    public void aSmartRequestTakesAPriceAndAQuantity() {
        // Single-medicine request 2 is locked for place 1 by this pharmacy before the list is
        // loaded.
        smartStep(pharmacy(), "2", 30);
        AppHost.setLocation(14.6680, -17.4380);
        IncomingInquiesFragment incoming = openIncoming();
        ((TabLayout) incoming.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The second tab lists single-medicine requests; the row is matched on the in-processing
        // label as well as the name.
        View detail = open(incoming, "Ibrahima sarr", R.string.in_processing);
        AppHost.waitUntil(() -> text(detail.findViewById(R.id.total_cost_price)).equals("4500")); // Vitamine C 1500 × 3

        Dialog edit = editRow(detail, "2", "1400");
        edit.findViewById(R.id.btn_ok).performClick();
        // The first row is edited to 2 × 1400 = 2800, and the client then sees status "40" with
        // that price and an available quantity of "2".
        assertEquals("2800", text(detail.findViewById(R.id.total_cost_price)));
        detail.findViewById(R.id.btn_accept).performClick();

        AppHost.waitUntil(() -> "40".equals(clientSeesSmart("2").get("status").getAsString()));
        assertEquals("1400", clientSeesSmart("2").get("price_drugs").getAsString());
        assertEquals("2", clientSeesSmart("2").get("qte_available").getAsString());
    }

    @Test
    public void aSmartRequestLockedByMeOpensAtOnceAndItsRejectionListsUnderRejected() {
        smartStep(pharmacy(), "3", 30);
        AppHost.setLocation(14.6680, -17.4380);
        IncomingInquiesFragment incoming = openIncoming();
        ((TabLayout) incoming.getView().findViewById(R.id.tab_layout)).getTabAt(1).select();
        AppHost.waitUntil(() -> smartRow(incoming) != null);
        // A request locked by this account shows the own-lock icon and hides the other-lock icon.
        assertEquals(View.VISIBLE, smartRow(incoming).findViewById(R.id.lock_img).getVisibility());
        assertEquals(View.GONE, smartRow(incoming).findViewById(R.id.lock_img_other).getVisibility());
        smartRow(incoming).findViewById(R.id.cv_layout).performClick();
        View detail = current().getView();
        // Tapping the row opens the detail at once, without a confirm dialog.
        AppHost.waitUntil(() -> text(detail.findViewById(R.id.total_cost_price)).equals("1200"));

        detail.findViewById(R.id.btn_reject).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        ((EditText) reject.findViewById(R.id.txt_comment)).setText("Plus en stock");
        reject.findViewById(R.id.btn_confirm).performClick();
        AppHost.waitUntil(() -> "100".equals(clientSeesSmart("3").get("status").getAsString()));
        assertEquals("Plus en stock", clientSeesSmart("3").get("comment_rejection").getAsString());
        // The screen's own reply lands before it is left.
        AppHost.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Sucess"));

        back(incoming.getActivity());
        incoming.getView().findViewById(R.id.ll_filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cv_rejected).performClick();
        String rejected = RuntimeEnvironment.getApplication().getString(R.string.rejected_by_pharmacy);
        // After going back, the rejected filter shows the request with the rejected-by-pharmacy
        // label.
        AppHost.waitUntil(() -> row(list(incoming), "Ibrahima sarr", rejected) != null);
    }

    @Test
    public void aNotificationOpensTheSmartRequestItNames() {
        pharmacy();
        AppHost.grantFirstRunPermissions();
        AppHost.startProviders();
        // A DRUGS message naming single-medicine request 2, handed to a newly built main menu as
        // its "data" extra.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class).putExtra("data",
                "{\"type\":\"DRUGS\",\"title\":\"Nouvelle demande\",\"message\":\"Vitamine C 1000 mg\","
                        + "\"content\":{\"info_search\":{\"id_medicament_user\":2}}}");
        Robolectric.buildActivity(MainMenuActivity.class, notification).setup();
        // Taps Open on every shown dialog that has one, so whichever notification dialog was
        // raised is acted on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.btn_Open) != null) {
                dialog.findViewById(R.id.btn_Open).performClick();
            }
        }
        AppHost.waitUntil(() -> current() instanceof ProfileInquireFragment);
        // The opened detail belongs to the client who sent request 2.
        assertEquals("Ibrahima Sarr", text(current().getView().findViewById(R.id.txt_name)));
    }

    // --- the pharmacy's screens ---

    /** Logs in as the data file's pharmacy account and returns its id. */
    private static String pharmacy() {
        // The stub server is started before logging in, and the id comes from the session that the
        // login fills.
        AppHost.server();
        AppHost.logInAsPharmacy();
        return session().getUserId();
    }

    /** The incoming requests, opened from the main menu's drawer. */
    private static IncomingInquiesFragment openIncoming() {
        pharmacy();
        MainMenuActivity menu = AppHost.openMainMenu();
        // The nav_test drawer entry is what shows the incoming requests; the cast fails if another
        // fragment appears.
        drawer(menu, R.id.nav_test);
        return (IncomingInquiesFragment) current();
    }

    private static Fragment current() {
        // Reads the fragment shown by the static MainMenuActivity instance, which is the menu
        // opened last.
        return shown((MainMenuActivity) MainMenuActivity.activity);
    }

    private static RecyclerView list(IncomingInquiesFragment incoming) {
        return incoming.getView().findViewById(R.id.recylerView);
    }

    /** Waits for the row of that name (and status label) and taps it; returns the request's screen. */
    private static View open(IncomingInquiesFragment incoming, String name, Integer status) {
        // A null status means any status label matches; otherwise the string resource is resolved
        // to the label text.
        String label = status == null ? null : RuntimeEnvironment.getApplication().getString(status);
        // Waits until the row appears, then looks it up again for the tap, because each lookup
        // binds fresh holders.
        AppHost.waitUntil(() -> row(list(incoming), name, label) != null);
        row(list(incoming), name, label).findViewById(R.id.cv_layout).performClick();
        assertTrue(current() instanceof ProfileInquireFragment);
        return current().getView();
    }

    /** The smart row of request 3, which the data file's client 3 sent; it is the one in processing. */
    private static View smartRow(IncomingInquiesFragment incoming) {
        // Matches on the name and the in-processing label, which picks request 3's row out of that
        // client's other requests.
        return row(list(incoming), "Ibrahima sarr", RuntimeEnvironment.getApplication().getString(R.string.in_processing));
    }

    /** Opens the first row's edit dialog and types a quantity and a unit price. */
    private static Dialog editRow(View detail, String quantity, String price) {
        // Works on the first row only, and returns the dialog still open so the caller decides
        // when to tap ok.
        rows(detail.findViewById(R.id.recyclerView)).get(0).findViewById(R.id.txt_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_qty)).setText(quantity);
        ((EditText) edit.findViewById(R.id.txt_cost)).setText(price);
        return edit;
    }

    private static void assertFilter(IncomingInquiesFragment incoming, int choice, int label, String... kept) {
        incoming.getView().findViewById(R.id.ll_filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Keeps only this test's four names, so requests from the data file or from other tests do
        // not affect the comparison; sets ignore order.
        List<String> shown = new ArrayList<>(names(list(incoming)));
        shown.retainAll(Arrays.asList("Nouveau", "Pret", "Livre", "Rejete"));
        assertEquals(new HashSet<>(Arrays.asList(kept)), new HashSet<>(shown));
        // The filter's label must change to the chosen option's string.
        assertEquals(RuntimeEnvironment.getApplication().getString(label), text(incoming.getView().findViewById(R.id.txt_filter_text)));
    }

    /** The list's rows, each bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // An adapter that is not yet set gives an empty list, so waitUntil callers keep polling
        // instead of failing.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            // Each position gets its own newly created holder, so no state from an earlier binding
            // is carried over.
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** One row bound to the first name's request, then reused for the second's, as scrolling does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View reused(RecyclerView list, String first, String then) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        // One holder is bound twice, first to one name's position and then to the other's. Any
        // view state the second binding leaves unset stays from the first.
        adapter.bindViewHolder(holder, names(list).indexOf(first));
        adapter.bindViewHolder(holder, names(list).indexOf(then));
        return holder.itemView;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Reads the text under that id in every bound row, in adapter order.
            texts.add(text(row.findViewById(id)));
        }
        return texts;
    }

    private static List<String> names(RecyclerView list) {
        return texts(list, R.id.txt_name);
    }

    /**
     * Returns the first row, in adapter order, with that name and, when status is non-null, that
     * status label; otherwise it returns null.
     */
    private static View row(RecyclerView list, String name, String status) {
        for (View row : rows(list)) {
            if (text(row.findViewById(R.id.txt_name)).equals(name)
                    && (status == null || text(row.findViewById(R.id.txt_status)).equals(status))) {
                return row;
            }
        }
        return null;
    }

    // --- the other side, through the replacement server ---

    /** A new account of that type; returns its id. */
    private static String register(String name, String type) {
        // The phone number is "2217" followed by the nanoTime modulo 10^8, so numbers differ from
        // call to call within a run.
        return post("action", "register_user", "phone_number", "2217" + System.nanoTime() % 100000000L,
                "password", "secret", "full_name", name, "type_account", type).get("id_user").getAsString();
    }

    /** The client's prescription, sent to the pharmacies that take orders (Pharmacie du Plateau among them). */
    private static String prescriptionOf(String client) {
        // Sends MEDICINES as the prescription's lines and returns the id the server gives it.
        return post("action", "send_ordonnance", "id_user", client, "name_docteur", "Dr Pape Gueye",
                "json_ordonnance", MEDICINES).get("id_ordonnance").getAsString();
    }

    /** The client's prescription with its photo, uploaded as the app uploads an order, to Pharmacie du Plateau. */
    private static String prescriptionWithPhotoOf(String client) {
        try {
            // The boundary carries nanoTime, so it differs for each upload.
            String boundary = "part" + System.nanoTime();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Text parts in the order id, notes, post_code, audio, each closed by CRLF before the
            // next boundary.
            for (String[] part : new String[][]{{"id", client}, {"notes", MEDICINES}, {"post_code", "Dr Pape Gueye"}, {"audio", "1"}}) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part[0] + "\"\r\n\r\n"
                        + part[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"image\"; filename=\"ordonnance.png\"\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            // The image bytes come from the stub server's uploads folder, relative to the working
            // directory.
            body.write(Files.readAllBytes(Paths.get("stubs", "backend", "uploads", "post.png")));
            // The final boundary ends with "--", which closes the multipart body.
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            // Posts to the send_order action with the content type naming this boundary, and
            // returns the new id_ordonnance.
            return json(AppHost.send("send_order", "multipart/form-data; boundary=" + boundary, body.toByteArray()))
                    .get("id_ordonnance").getAsString();
        } catch (IOException e) {
            // Wraps the I/O failure so the helper can be called from tests that declare no checked
            // exception.
            throw new UncheckedIOException(e);
        }
    }

    /** A new prescription of the client, taken by the pharmacy through the steps up to the last one. */
    private static String answer(String me, String client, int last) {
        String id = prescriptionOf(client);
        answer(me, client, id, last);
        return id;
    }

    private static void answer(String me, String client, String id, int last) {
        // Steps run from 30 to last in tens. Step 50 is sent as the client and step 40 carries
        // ESTIMATE. For example, last = 70 sends 30, 40 (estimate), 50 (client), 60 and 70.
        for (int s = 30; s <= last; s += 10) {
            step(s == 50 ? client : me, id, s, s == 40 ? ESTIMATE : "");
        }
    }

    /** A step at Pharmacie du Plateau (place 1) of a prescription, sent by that account. */
    private static void step(String from, String id, int status, String json) {
        // The reply's status must be "000", so a refused step fails the test where it was sent.
        assertEquals("000", post("action", "send_presponse", "id_pharmacy", "1", "id_ordonnance", id, "id_user", from,
                "status", "" + status, "json", json).get("status").getAsString());
    }

    private static void smartStep(String from, String id, int status) {
        // The single-medicine form of step, which addresses the request by id_medicament_user and
        // sends no JSON.
        assertEquals("000", post("action", "send_mresponse", "id_pharmacy", "1", "id_medicament_user", id, "id_user", from,
                "status", "" + status).get("status").getAsString());
    }

    /** Pharmacie du Plateau's part of the prescription, as the client's next load shows it. */
    private static JsonObject clientSees(String client, String id) {
        // type_request "2" lists the client's prescriptions. The entry must match the id, and its
        // first pharmacy must be place 1.
        for (JsonElement e : post("action", "get_all_request", "id_user", client, "type_request", "2", "type_account", "1")
                .getAsJsonArray("information")) {
            JsonObject ph = e.getAsJsonObject().getAsJsonArray("info_pharmacie").get(0).getAsJsonObject();
            if (e.getAsJsonObject().getAsJsonObject("info_search").get("id_ordonnance").getAsString().equals(id)
                    && ph.get("id_place").getAsInt() == 1) {
                return ph;
            }
        }
        // Thrown when no entry matches, which includes before the server has recorded the
        // prescription for place 1.
        throw new AssertionError("The client does not see prescription " + id);
    }

    private static JsonElement estimate(String client, String id) {
        // The pharmacy's json_ordonnance is stored as a string, so it is parsed again for
        // structural comparison with the expected estimate.
        return JsonParser.parseString(clientSees(client, id).get("json_ordonnance").getAsString());
    }

    /** Pharmacie du Plateau's answer to the single-medicine request, as its client's next load shows it. */
    private static JsonObject clientSeesSmart(String id) {
        // type_request "1" lists SMART_CLIENT's single-medicine requests, and the first pharmacy
        // entry of the matching request is returned.
        for (JsonElement e : post("action", "get_all_request", "id_user", SMART_CLIENT, "type_request", "1", "type_account", "1")
                .getAsJsonArray("information")) {
            if (e.getAsJsonObject().getAsJsonObject("info_search").get("id_medicament_user").getAsString().equals(id)) {
                JsonArray pharmacies = e.getAsJsonObject().getAsJsonArray("info_pharmacie");
                return pharmacies.get(0).getAsJsonObject();
            }
        }
        throw new AssertionError("The client does not see request " + id);
    }

    /** A form post to the replacement server, as the app's other users send them; its reply. */
    private static JsonObject post(String... fields) {
        // Fields alternate name, value, name, value; the stub server's reply is parsed as a JSON
        // object.
        return json(AppHost.post(fields));
    }

    private static JsonObject json(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject();
    }
}
