package pharmacy.ubxty.com.pharmacy.Fragments;

/**
 * The appointments screen under the name that MyHealthFragment and the host use: it is
 * MyAppointmentsFragment.
 */
public class AppoinmentsFragment extends MyAppointmentsFragment {

    public AppoinmentsFragment() {
        // Required empty public constructor
    }

    public static AppoinmentsFragment newInstance() {
        return new AppoinmentsFragment();
    }

    /**
     * The same listener as MyAppointmentsFragment's, under this name.
     */
    public interface OnFragmentInteractionListener extends MyAppointmentsFragment.OnFragmentInteractionListener {
    }
}
