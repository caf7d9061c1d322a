package pharmacy.ubxty.com.pharmacy.Fragments;

import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Only its listener is used: the host implements it. Nothing opens this screen.
 */
public class PrescriptionRecivedFragment extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
