/*
 * Shows the About screen: a horizontal list of partners fetched from the server, plus a web view
 * that loads the URL held in the myurl string resource. onCreateView inflates the layout, finds
 * the text views, sets up the RecyclerView and calls fetchSponsors. fetchSponsors asks
 * WebService.get_partenaire for JSON, parses it with Gson into Sponsors, and maps each Information
 * entry to an AboutData item for a RecyclerViewAbout adapter. onResume retitles the host's toolbar
 * and makes its navigation icon act as back. The host context must implement
 * OnFragmentInteractionListener, which onAttach enforces.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;

import pharmacy.ubxty.com.pharmacy.DataModels.AboutData;
import pharmacy.ubxty.com.pharmacy.Holder.RecyclerViewAbout;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_partenaire.Information;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_partenaire.Sponsors;

import vcm.github.webkit.proview.ProWebView;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link AboutFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link AboutFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AboutFragment extends Fragment {

    public static final String TAG = "AboutFragment";

    RecyclerView recyclerView;
    ProWebView webview;

    /**
     * Created in onCreateView before fetchSponsors runs, and the response callback depends on it
     * being non-null.
     */
    Gson gson;

    private TextView tv_about_phone;
    private TextView tv_about_email;
    private TextView tv_about_about;

    View v;
    private OnFragmentInteractionListener mListener;

    public AboutFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment without an arguments bundle.
     */
    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        gson = new Gson();
        v = inflater.inflate(R.layout.fragment_about, container, false);

        tv_about_phone = (TextView) v.findViewById(R.id.et_about_phone);
        tv_about_email = (TextView) v.findViewById(R.id.et_about_email);
        tv_about_about = (TextView) v.findViewById(R.id.tv_about_about);

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view_about);
        // Partner items scroll horizontally in normal, non-reversed order.
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The request is started while the view is still being built; recyclerView is already
        // assigned above, so the later callback can set its adapter.
        fetchSponsors();
        webview = (ProWebView) v.findViewById(R.id.webview);
        // JavaScript and automatic image loading are enabled so the page from R.string.myurl
        // renders fully.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setLoadsImagesAutomatically(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.loadUrl(getString(R.string.myurl));
        return v;
    }

    public void fetchSponsors() {
        WebService.get_partenaire(getContext(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                // The whole response body is parsed into Sponsors, and the size of its information
                // list drives the loop. For example, three entries produce three AboutData items
                // in server order.
                Sponsors sponsors = gson.fromJson(response, Sponsors.class);
                int size = sponsors.getInformation().size();
                ArrayList<AboutData> arrayList = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    Information information = sponsors.getInformation().get(i);
                    // Each partner contributes only its name and photo value to the list item.
                    arrayList.add(new AboutData(information.getDenominationPartenaire(), information.getPhoto_partenaire()));
                    Log.e("SponsorName", information.getDenominationPartenaire());
                }
                // A new adapter replaces any previous one each time a response arrives.
                recyclerView.setAdapter(new RecyclerViewAbout(arrayList, getContext()));
            }

            @Override
            public void onError(VolleyError error) {
                // The toast is shown only while the fragment is still attached, since
                // getActivity() returns null after detaching.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Some Error !", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this fragment restores the back icon and the About
        // title. It expects the host layout to contain toolbar_main and titleMain.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.mipmap.back_arr);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the activity's back handling, which pops the fragment back stack or
                // finishes the activity.
                getActivity().onBackPressed();
            }
        });
        TextView title = (TextView) getActivity().findViewById(R.id.titleMain);
        title.setText("About");
    }

    /**
     * Forwards the uri to the host only while a listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails fast at attach time if the host does not implement the listener, rather than
            // failing later in onButtonPressed.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the detached fragment from holding the activity; the null
        // check in onButtonPressed covers this state.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
