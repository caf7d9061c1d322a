/*
 * Shows one doctor read back from the fragment arguments. onCreate turns the JSON that newInstance
 * stored into an Information object, and onCreateView fills three text views from it. The button
 * replaces the main frame with a RequestAppointmentFragment for the same doctor. The doctor field
 * is set in onCreate and read in onCreateView, so that order must hold, and the fragment lifecycle
 * provides it.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Intervension;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Specialite;

/**
 * One doctor from the doctors list: the name, the specialities and the hours at each hospital,
 * and a button that opens RequestAppointmentFragment with this doctor preset.
 */
public class DoctorPlaceFragment extends Fragment {

    /**
     * The key under which newInstance writes the doctor JSON and onCreate reads it back, so both
     * go through this constant.
     */
    private static final String ARG_DOCTOR = "doctor";
    Information doctor;
    TextView txt_doc_name, txt_doc_specialities, txt_doc_hours;
    Button btn_request_appointment;

    public DoctorPlaceFragment() {
        // Required empty public constructor
    }

    /**
     * The doctor travels in the arguments as JSON, so it survives re-creation.
     */
    public static DoctorPlaceFragment newInstance(Information doctor) {
        DoctorPlaceFragment fragment = new DoctorPlaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DOCTOR, new Gson().toJson(doctor));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        doctor = new Gson().fromJson(getArguments().getString(ARG_DOCTOR), Information.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_place, container, false);
        txt_doc_name = view.findViewById(R.id.txt_doc_name);
        txt_doc_specialities = view.findViewById(R.id.txt_doc_specialities);
        txt_doc_hours = view.findViewById(R.id.txt_doc_hours);
        btn_request_appointment = view.findViewById(R.id.btn_request_appointment);

        txt_doc_name.setText(doctor.getNomMedecin());
        // One line per speciality and one per hospital visit; a missing list shows nothing.
        String specialities = "";
        if (doctor.getSpecialite() != null) {
            for (Specialite specialite : doctor.getSpecialite()) {
                // Denominations are trimmed and joined by newlines, so "Cardio " then "ENT" gives
                // "Cardio\nENT".
                specialities += (specialities.isEmpty() ? "" : "\n") + specialite.getDenomination().trim();
            }
        }
        txt_doc_specialities.setText(specialities);
        String hours = "";
        if (doctor.getIntervension() != null) {
            for (Intervension intervension : doctor.getIntervension()) {
                // Each visit becomes "hospital, day start - end": hospital "Central", day
                // "Monday", 9 and "5" to 12 and "30" gives "Central, Monday 9:05 - 12:30".
                hours += (hours.isEmpty() ? "" : "\n") + intervension.getHospital() + ", " + intervension.getDay() + " "
                        + time(intervension.getHeureDebut(), intervension.getMinDebut()) + " - "
                        + time(intervension.getHeureFin(), intervension.getMinFin());
            }
        }
        txt_doc_hours.setText(hours);

        btn_request_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "selectdoc" tells RequestAppointmentFragment that the doctor is preset and fixed.
                RequestAppointmentFragment fragment = RequestAppointmentFragment.newInstance(doctor);
                Bundle args = new Bundle();
                args.putString("tag", "selectdoc");
                fragment.setArguments(args);
                // Replaces whatever main_frame holds, under the tag "requestappointment";
                // addToBackStack(null) lets Back return to this doctor page.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, "requestappointment").addToBackStack(null).commit();
            }
        });
        return view;
    }

    /**
     * Hour and minute strings as "9:05".
     */
    static String time(String hour, String minute) {
        // Only a one-character minute is padded: "5" becomes "05" and "30" stays. The hour is
        // never padded, and a null minute is appended as the text "null".
        return hour + ":" + (minute != null && minute.length() == 1 ? "0" + minute : minute);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
