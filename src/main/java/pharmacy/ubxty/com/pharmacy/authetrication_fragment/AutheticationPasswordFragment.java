package pharmacy.ubxty.com.pharmacy.authetrication_fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * The password step of the activation flow. Authenticastion_Activity implements its listener;
 * nothing shows this fragment yet.
 */
public class AutheticationPasswordFragment extends Fragment {

    public AutheticationPasswordFragment() {
        // Required empty public constructor
    }

    /**
     * Implemented by the activities that host this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
