package pharmacy.ubxty.com.pharmacy.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pharmacy.ubxty.com.pharmacy.R;

/**
 * "Add a place" page, opened from the settings. It shows a small form for a new place's details.
 */
public class AddaPlaceFragment extends Fragment {

    public AddaPlaceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adda_place, container, false);
    }

    /**
     * Implemented by the host activities and by SettingFragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
