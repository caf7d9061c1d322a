package pharmacy.ubxty.com.pharmacy.Fragments;

/**
 * The screen that sends a prescription to the chosen nearby pharmacies. It is
 * LocationActiveOrderFragment under the name its callers use: they pass "username", "docname",
 * "json", "date" and "image" in the arguments, which LocationActiveOrderFragment reads.
 */
public class SendPrescriptionFragment extends LocationActiveOrderFragment {

    public SendPrescriptionFragment() {
        // Required empty public constructor
    }

    public static SendPrescriptionFragment newInstance() {
        return new SendPrescriptionFragment();
    }

    /**
     * The host implements this under either name; onAttach checks the
     * LocationActiveOrderFragment one, which this extends.
     */
    public interface OnFragmentInteractionListener extends LocationActiveOrderFragment.OnFragmentInteractionListener {
    }
}
