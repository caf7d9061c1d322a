/*
 * Shows a fixed confirmation layout with no arguments, state or view logic; newInstance only calls
 * the empty constructor.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pharmacy.ubxty.com.pharmacy.R;

/**
 * Shown after the appointment form is confirmed: a plain confirmation message.
 */
public class AppointmentRequestConfirmFragment extends Fragment {

    /**
     * Android re-creates fragments through this no-argument constructor, so it must stay public
     * and empty.
     */
    public AppointmentRequestConfirmFragment() {
        // Required empty public constructor
    }

    public static AppointmentRequestConfirmFragment newInstance() {
        return new AppointmentRequestConfirmFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appointment_request_confirm, container, false);
    }

    /**
     * Declared for hosts to implement; nothing in this class calls it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
