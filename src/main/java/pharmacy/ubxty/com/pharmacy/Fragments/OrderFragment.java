package pharmacy.ubxty.com.pharmacy.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pharmacy.ubxty.com.pharmacy.R;

/**
 * The order page that TestFragmentActivity puts into its frame.
 * It shows its own layout, which holds its title.
 */
public class OrderFragment extends Fragment {

    public static final String TAG = OrderFragment.class.getSimpleName();

    public OrderFragment() {
        // Required empty public constructor
    }

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    /**
     * Implemented by the activities that host this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
