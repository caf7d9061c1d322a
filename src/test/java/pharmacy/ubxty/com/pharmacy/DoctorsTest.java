/*
 * Tests the doctors screen that the main menu's drawer opens, a doctor's page, and the appointment
 * request form, all fed by the replacement server. The server's data is reset once for the whole
 * class in freshData, not before each test, and every test builds its own main menu through
 * openDoctors. Rows and dialog lists arrive after the server replies, which Volley delivers on the
 * main looper, so the helpers wait through AppHost.waitUntil before reading. Expected names are
 * compared as ordered lists of the laid-out rows' texts, which is why the screen is tall enough to
 * lay out every row.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import pharmacy.ubxty.com.pharmacy.Fragments.AppointmentRequestConfirmFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.DoctorPlaceFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.DoctorsFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.RequestAppointmentFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pharmacy.ubxty.com.pharmacy.AppHost.click;
import static pharmacy.ubxty.com.pharmacy.AppHost.find;
import static pharmacy.ubxty.com.pharmacy.AppHost.shown;
import static pharmacy.ubxty.com.pharmacy.AppHost.text;
import static pharmacy.ubxty.com.pharmacy.AppHost.texts;

/** The doctors list, a doctor's page and the appointment request, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so that every row of the lists is laid out.
@Config(qualifiers = "w360dp-h1600dp")
public class DoctorsTest {

    /**
     * Runs once, before the first test of the class, so every test starts from the data file's
     * state only as far as earlier tests here left it unchanged.
     */
    @BeforeClass
    public static void freshData() {
        AppHost.freshData();
    }

    /**
     * Set by openDoctors in each test; find and shown read the fragment in this activity's frame.
     */
    private MainMenuActivity menu;

    /**
     * List equality compares element by element in order, so the expected names must be given in
     * the order the rows are laid out.
     */
    private static List<String> names(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }

    /** The doctors screen from the drawer, once its list has come. */
    private RecyclerView openDoctors() {
        // openMainMenu also makes sure the server runs, grants the permissions and starts the
        // providers.
        menu = AppHost.openMainMenu();
        // The activity's own listener is called with the drawer's item, and the assertion right
        // after relies on the fragment being in the frame without the main looper being run first.
        menu.onNavigationItemSelected(((android.support.design.widget.NavigationView)
                menu.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_doctor));
        assertTrue(shown(menu) instanceof DoctorsFragment);
        RecyclerView doctors = find(menu, R.id.recycler_view);
        // Waits for the adapter and exactly three laid-out rows, the doctors the data file holds;
        // any other count ends in an AssertionError after 15 seconds.
        AppHost.waitUntil(() -> doctors.getAdapter() != null && doctors.getChildCount() == 3);
        return doctors;
    }

    /** The latest dialog once its list holds rows. */
    private static Dialog dialogWithRows(int listId) {
        // The latest dialog is looked up on each pass, because it may not exist yet (null) or its
        // list may still be empty until the server's reply is delivered.
        AppHost.waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            RecyclerView rows = dialog == null ? null : dialog.findViewById(listId);
            return rows != null && rows.getChildCount() > 0;
        });
        // Returns the latest dialog again, the one the condition saw unless another dialog was
        // shown in between.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Name search: an upper-case query still matches, a fragment of a name matches anywhere in it,
     * and the clear button empties the field and hides itself.
     */
    @Test
    public void doctorsListsTheDoctorsAndFiltersThemByName() {
        RecyclerView doctors = openDoctors();
        assertEquals(names("Dr Moussa Camara", "Dr Khady Thiam", "Dr Pape Gueye"), texts(doctors, R.id.txt_doc_name));
        EditText name = find(menu, R.id.edit_search_byName);
        // "THIAM" finding "Dr Khady Thiam" shows that the search ignores case.
        name.setText("THIAM");
        AppHost.waitUntil(() -> doctors.getChildCount() == 1);
        assertEquals(names("Dr Khady Thiam"), texts(doctors, R.id.txt_doc_name));
        // "am" occurs in "Camara" and in "Thiam" but not in "Gueye", hence two rows, kept in list
        // order.
        name.setText("am");
        AppHost.waitUntil(() -> doctors.getChildCount() == 2);
        assertEquals(names("Dr Moussa Camara", "Dr Khady Thiam"), texts(doctors, R.id.txt_doc_name));
        click(find(menu, R.id.clear_filter));
        AppHost.waitUntil(() -> doctors.getChildCount() == 3);
        assertEquals("", name.getText().toString());
        assertEquals(View.GONE, find(menu, R.id.clear_filter).getVisibility());
    }

    /**
     * Picking a speciality closes its dialog, writes its name on the label and keeps two doctors;
     * "All" puts back the label's resource text and all three.
     */
    @Test
    public void specialityDialogFiltersTheDoctorsAndAllBringsThemBack() {
        RecyclerView doctors = openDoctors();
        TextView speciality = find(menu, R.id.tv_specilist);
        click(speciality);
        Dialog dialog = dialogWithRows(R.id.recyclerViewSpe);
        RecyclerView specialities = dialog.findViewById(R.id.recyclerViewSpe);
        assertEquals(names("Médecine générale", "Pédiatrie", "Cardiologie"), texts(specialities, R.id.txt_spec_name));
        // A doctor with several specialities is found by any of them.
        click(specialities.getChildAt(0).findViewById(R.id.txt_spec_name));
        assertFalse(dialog.isShowing());
        assertEquals("Médecine générale", speciality.getText().toString());
        AppHost.waitUntil(() -> doctors.getChildCount() == 2);
        assertEquals(names("Dr Moussa Camara", "Dr Khady Thiam"), texts(doctors, R.id.txt_doc_name));
        click(speciality);
        Dialog again = dialogWithRows(R.id.recyclerViewSpe);
        click(again.findViewById(R.id.tv_all));
        // The label returns to the string resource child_specialist, the text it shows when no
        // speciality is chosen.
        assertEquals(menu.getString(R.string.child_specialist), speciality.getText().toString());
        AppHost.waitUntil(() -> doctors.getChildCount() == 3);
    }

    /**
     * Row 1 is the second doctor in list order, Dr Khady Thiam, whose page lists her specialities
     * one per line in her own order.
     */
    @Test
    public void aDoctorShowsItsSpecialitiesAndHoursAndOffersAnAppointment() {
        RecyclerView doctors = openDoctors();
        click(doctors.getChildAt(1).findViewById(R.id.doctor_card));
        assertTrue(shown(menu) instanceof DoctorPlaceFragment);
        assertEquals("Dr Khady Thiam", text(find(menu, R.id.txt_doc_name)));
        assertEquals("Pédiatrie\nMédecine générale", text(find(menu, R.id.txt_doc_specialities)));
        assertEquals("Hôpital Central, Tuesday 9:00 - 13:00", text(find(menu, R.id.txt_doc_hours)));
        click(find(menu, R.id.btn_request_appointment));
        assertTrue(shown(menu) instanceof RequestAppointmentFragment);
        // The tag "selectdoc" marks a form opened from a doctor's page; with it the doctor is
        // filled in and the doctor-type row is hidden.
        assertEquals("selectdoc", shown(menu).getArguments().getString("tag"));
        assertEquals("Dr Khady Thiam", text(find(menu, R.id.txt_doctor_name)));
        assertEquals(View.GONE, find(menu, R.id.linear_doc_type).getVisibility());
    }

    /**
     * Each picker is filled in turn: preferred time, reason, speciality, date, then confirm.
     */
    @Test
    public void requestFormShowsWhatIsPickedInItsDialogsAndConfirms() {
        RecyclerView doctors = openDoctors();
        click(doctors.getChildAt(1).findViewById(R.id.doctor_card));
        click(find(menu, R.id.btn_request_appointment));

        // The time and reason dialogs are read right after the click, without waiting, unlike the
        // speciality dialog, whose rows come from the server.
        click(find(menu, R.id.txt_pre_time));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_doc_morning));
        assertEquals("Morning", text(find(menu, R.id.txt_pre_time)));

        click(find(menu, R.id.txt_would_you_like));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_reqular_check));
        assertEquals("Reqular Check Up", text(find(menu, R.id.txt_would_you_like)));

        click(find(menu, R.id.doc_specilites));
        // Only the chosen doctor's two specialities are offered, in the order of her page.
        Dialog specialities = dialogWithRows(R.id.recclerViewSpec);
        RecyclerView rows = specialities.findViewById(R.id.recclerViewSpec);
        assertEquals(names("Pédiatrie", "Médecine générale"), texts(rows, R.id.tv_doc_name));
        click(rows.getChildAt(0).findViewById(R.id.tv_doc_name));
        assertEquals("Pédiatrie", text(find(menu, R.id.doc_specilites)));
        assertFalse(specialities.isShowing());

        click(find(menu, R.id.txt_date));
        Dialog date = ShadowDialog.getLatestDialog();
        ((DatePicker) date.findViewById(R.id.datePicker)).updateDate(2025, 2, 5);
        click(date.findViewById(R.id.btn_ok));
        assertEquals("5/3/2025", text(find(menu, R.id.txt_date)));
        assertFalse(date.isShowing());

        click(find(menu, R.id.btn_confirm_appointment));
        assertTrue(shown(menu) instanceof AppointmentRequestConfirmFragment);
    }

    /**
     * With the tag "" the form starts with no doctor, shows the doctor-type row, and both dialogs
     * list the server's doctors.
     */
    @Test
    public void withoutAPresetDoctorBothDoctorDialogsPickFromTheServerAndClose() {
        // After a doctor's own form, a form made afresh has no doctor.
        RecyclerView doctors = openDoctors();
        click(doctors.getChildAt(1).findViewById(R.id.doctor_card));
        click(find(menu, R.id.btn_request_appointment));
        // Building the form by hand with an empty tag gives the state of a form not opened from a
        // doctor's page.
        RequestAppointmentFragment form = new RequestAppointmentFragment();
        Bundle args = new Bundle();
        args.putString("tag", "");
        form.setArguments(args);
        // commitNow runs the replacement at once, so find on the next line already sees the new
        // form's views.
        menu.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, form).commitNow();
        TextView doctor = find(menu, R.id.txt_doctor_name);
        assertEquals("", doctor.getText().toString());
        assertEquals(View.VISIBLE, find(menu, R.id.linear_doc_type).getVisibility());

        click(doctor);
        Dialog byName = dialogWithRows(R.id.home_recycler);
        RecyclerView rows = byName.findViewById(R.id.home_recycler);
        assertEquals(names("Dr Moussa Camara", "Dr Khady Thiam", "Dr Pape Gueye"), texts(rows, R.id.tv_doc_name));
        // Child 2 is the third row, Dr Pape Gueye.
        click(rows.getChildAt(2).findViewById(R.id.tv_doc_name));
        assertEquals("Dr Pape Gueye", doctor.getText().toString());
        assertFalse(byName.isShowing());

        click(find(menu, R.id.card_doctor_type));
        Dialog byType = dialogWithRows(R.id.home_recycler);
        RecyclerView typeRows = byType.findViewById(R.id.home_recycler);
        // The by-type dialog uses the same list id and row view as the by-name one; its first row
        // sets Dr Moussa Camara.
        click(typeRows.getChildAt(0).findViewById(R.id.tv_doc_name));
        assertEquals("Dr Moussa Camara", doctor.getText().toString());
        assertFalse(byType.isShowing());
    }
}
