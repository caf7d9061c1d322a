/*
 * Lists incoming requests in two tabs, prescriptions and smart requests, each fetched through
 * WebService.getAllRequest, cached as raw JSON in SessionManager and parsed with Gson into its own
 * list. setData and setDataSmart store a reply, may open a pending order in
 * ProfileInquireFragment, then call applyFilter, which narrows the list by each item's last step,
 * sorts it, updates the tab count and installs a new adapter. The shared field type, "1" or "2",
 * decides which list the filter, the search box and the row clicks use. onCreateView draws cached
 * data, and each onResume restores the saved tab and refetches it.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.MainMenuActivity;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.healperdialog.HelperDialog;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.utils.TimeUtil;
import pharmacy.ubxty.com.pharmacy.utils.Utils;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequest.GetAllRequest;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequest.Information;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequest.StepSearch;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.GetAllRequestSingle;

/**
 * The host activity must implement OnFragmentInteractionListener, since onAttach throws otherwise.
 * It must also hold the progress_bar, titleMain and toolbar_main views, which this class looks up
 * in the activity rather than in its own layout, and a main_frame container that profile screens
 * are placed into.
 */
public class IncomingInquiesFragment extends Fragment {
    /**
     * Session storage for the cached replies under ph_agent and ph_smart and for the saved tab,
     * filter, order and requestType keys. It is created in onCreateView and replaced with a fresh
     * instance at the start of every applyFilter call.
     */
    SessionManager manager;
    View view;
   RecyclerView recylerView;
   EditText edit_search_byName;
    private OnFragmentInteractionListener mListener;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    TabLayout tab_layout;
    LinearLayout ll_filter;
    TextView tv_txt_filter;
    TextView txt_filter_text;
    /**
     * Logged-in account id, read in onCreateView. It is sent with both requests and compared as a
     * string with each row's pharmacy user id to choose lock icons and to decide whether a click
     * needs confirmation.
     */
    String userId = "";
    Gson gson = new Gson();
    /**
     * Full prescription list from the latest parsed reply. applyFilter and filter build narrowed
     * copies from it and never remove items from it, but the All filter sorts it in place, so its
     * order changes.
     */
    List<Information> informationList = new ArrayList<>();
    /**
     * Which tab the list logic acts on: "1" for prescriptions, "2" for smart. The tab listener,
     * setTabs and onResume set it, and every row click passes it on as the "type" argument of
     * ProfileInquireFragment.
     */
    String type = "1";
    TimeUtil timeUtil = new TimeUtil();
    HelperDialog helperDialog;
    ProgressBar progress_bar;
    /**
     * Full smart list from the latest parsed reply, the counterpart of informationList when type
     * is "2". The All filter also reorders this list in place.
     */
    List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> informationSingle = new ArrayList<>();
    /**
     * Sizes of the last unfiltered lists, set in setData and setDataSmart respectively.
     */
    int pr_pharmacy = 0;
    int pr_smart = 0;
    /**
     * Id of an order waiting to be opened, read from the "order" session key; an empty string
     * means none is pending. The parser that opens the matching item clears the key, so it opens
     * only once.
     */
    String sendOrder = "";
    /**
     * Selects which parser may open the pending order: "ph" lets setData match it against
     * prescription ids, "smart" lets setDataSmart match it against medicament user ids. It is
     * loaded only when the fragment has arguments.
     */
    String requestType = "";

    /**
     * Builds the fragment with a non-null arguments bundle. onCreateView checks for that bundle
     * before it reads the pending order and requestType from the session, so a fragment made
     * without it never opens an order.
     */
    public static IncomingInquiesFragment newInstance(String param1, String param2) {
        IncomingInquiesFragment fragment = new IncomingInquiesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the two factory arguments when a bundle is present; without one both fields stay
        // null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Wires the filter button, the search box and the tab switcher. It dereferences the views that
     * initVar finds, so it must run after initVar.
     */
    private void setListener() {
        ll_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInformationDialog();
            }
        });
        edit_search_byName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is lower-cased here and filter lower-cases each name, so matching
                // ignores case. Each keystroke rebuilds the adapter from the whole list of the
                // current tab, so any status filter from applyFilter stops showing until
                // applyFilter runs again.
                filter(charSequence.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Position 0 is the prescription tab and position 1 the smart tab, matching the
                // order in which initVar adds them. The cached JSON is drawn first so the switch
                // shows data at once, then a network request replaces it.
                if (tab.getPosition() == 0) {
                    Log.w("TAb", "Selected " + tab.getText());
                    type = "1";

                    if (!manager.getString("ph_agent").equalsIgnoreCase("")) {
                        setData(manager.getString("ph_agent"));
                    }

                    ll_filter.setVisibility(View.VISIBLE);
                    // Saves the chosen tab so that setTabs can restore it on the next onResume.
                    manager.putString("tab_filter", "1");
                    sendRequest();

                } else if (tab.getPosition() == 1) {
                    type = "2";
                    if (!manager.getString("ph_smart").equalsIgnoreCase("")) {
                        setDataSmart(manager.getString("ph_smart"));
                    }
                    ll_filter.setVisibility(View.VISIBLE);
                    manager.putString("tab_filter", "2");
                    sendRequestSmart();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Reads the saved filter code and keeps only the items whose last step matches it. It sorts
     * the result, writes the count into the tab title and the label into txt_filter_text, and
     * installs a new adapter. It works on informationList when type is "1" and on
     * informationSingle otherwise. Every branch reads the last entry of each item's step list, so
     * an item with an empty step list throws IndexOutOfBoundsException.
     */
    void applyFilter() {
        manager = new SessionManager(getActivity());
        String manFilter = manager.getString("filter_apply");
        // An empty or never-saved code falls back to "2", so a first visit shows the urgent
        // selection rather than everything.
        if (manFilter.equalsIgnoreCase("")) {
            manFilter = "2";
        }
//        5 complete
//        4  canceld
//        3  accpted
//        2 pending
//        1 all

        if (manFilter.equalsIgnoreCase("1")) {
            if (type.equalsIgnoreCase("1")) {
                // Orders items by the date string of their last step in reverse lexicographic
                // order. o2 is compared with o1, so of two items dated "B" and "A" the one with
                // "B" comes first. The same comparator is repeated in every branch below.
                Collections.sort(informationList, new Comparator<Information>() {
                    @Override
                    public int compare(Information o1, Information o2) {
                        StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();

                        StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = String.valueOf(current2.getDateRequest());
                        return oldestDate2.compareTo(String.valueOf(oldestDate));
                    }
                });
                // No item is removed here, so the tab shows the full count, for example
                // "Prescription (12)" for twelve loaded items.
                tabsPH(informationList);
                setAdpter(informationList);
                txt_filter_text.setText(getString(R.string.all));
            } else {
                Collections.sort(informationSingle, new Comparator<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information>() {
                    @Override
                    public int compare(pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o1, pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o2) {
                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();

                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = current2.getDateRequest();
                        return oldestDate2.compareTo(oldestDate);
                    }
                });
                setAdapterSmart(informationSingle);
                tabsSmart(informationSingle);
                txt_filter_text.setText(getString(R.string.all));
            }
        } else if (manFilter.equalsIgnoreCase("2")) {
            if (type.equalsIgnoreCase("1")) {
                // Keeps prescriptions whose last step is 20, 30, 40, 50 or 60. For example, items
                // whose last steps are 20, 70 and 50 leave two items, and the tab reads
                // "Prescription (2)".
                List<Information> listApply = new ArrayList<>();
                for (int i = 0; i < informationList.size(); i++) {
                    StepSearch stepSearch = informationList.get(i).getStepSearch().get(informationList.get(i).getStepSearch().size() - 1);
                    if (stepSearch.getStepRequest() == 20 || stepSearch.getStepRequest() == 30 || stepSearch.getStepRequest() == 40 || stepSearch.getStepRequest() == 50 || stepSearch.getStepRequest() == 60) {
                        listApply.add(informationList.get(i));
                    }
                }
                txt_filter_text.setText(getString(R.string.urgent));
                Collections.sort(listApply, new Comparator<Information>() {
                    @Override
                    public int compare(Information o1, Information o2) {
                        StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();
                        StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = String.valueOf(current2.getDateRequest());
                        return oldestDate2.compareTo(String.valueOf(oldestDate));
                    }
                });
                tabsPH(listApply);
                setAdpter(listApply);
            } else {
                // On the smart tab this test reads the item's own status string rather than its
                // last step, keeping codes 20 through 60 in steps of ten. A null status throws
                // NullPointerException.
                List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> listApply = new ArrayList<>();
                for (int i = 0; i < informationSingle.size(); i++) {
                    pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch stepSearch = informationSingle.get(i).getStepSearch().get(informationSingle.get(i).getStepSearch().size() - 1);
                    String status = informationSingle.get(i).getStatus();
                    if (status.equalsIgnoreCase("20")||status.trim().equalsIgnoreCase("30")||status.equalsIgnoreCase("40")||status.equalsIgnoreCase("50")||status.equalsIgnoreCase("60") ) {
                        listApply.add(informationSingle.get(i));
                    }
                }

                Collections.sort(listApply, new Comparator<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information>() {
                    @Override
                    public int compare(pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o1, pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o2) {
                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();

                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = current2.getDateRequest();
                        return oldestDate2.compareTo(oldestDate);
                    }
                });
                tabsSmart(listApply);
                setAdapterSmart(listApply);
                txt_filter_text.setText(getString(R.string.urgent));
            }
        } else if (manFilter.equalsIgnoreCase("3")) {
            if (type.equalsIgnoreCase("1")) {
                // Keeps only last step 70. It is compared as a number here and as the string "70"
                // on the smart side.
                List<Information> listApply = new ArrayList<>();
                for (int i = 0; i < informationList.size(); i++) {
                    StepSearch stepSearch = informationList.get(i).getStepSearch().get(informationList.get(i).getStepSearch().size() - 1);
                    if (stepSearch.getStepRequest() == 70) {
                        listApply.add(informationList.get(i));
                    }
                }
                txt_filter_text.setText(R.string.pickup);
                Collections.sort(listApply, new Comparator<Information>() {
                    @Override
                    public int compare(Information o1, Information o2) {
                        StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();
                        StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = String.valueOf(current2.getDateRequest());
                        return oldestDate2.compareTo(String.valueOf(oldestDate));
                    }
                });
                tabsPH(listApply);
                setAdpter(listApply);
            } else {
                List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> listApply = new ArrayList<>();
                for (int i = 0; i < informationSingle.size(); i++) {
                    pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch stepSearch = informationSingle.get(i).getStepSearch().get(informationSingle.get(i).getStepSearch().size() - 1);
                    if (stepSearch.getStepRequest().equalsIgnoreCase("70")) {
                        listApply.add(informationSingle.get(i));
                    }
                }

                Collections.sort(listApply, new Comparator<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information>() {
                    @Override
                    public int compare(pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o1, pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o2) {
                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();

                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = current2.getDateRequest();
                        return oldestDate2.compareTo(oldestDate);
                    }
                });
                tabsSmart(listApply);
                setAdapterSmart(listApply);
                txt_filter_text.setText(R.string.pickup);
            }
        } else if (manFilter.equalsIgnoreCase("4")) {
            if (type.equalsIgnoreCase("1")) {
                // Keeps items whose last step is 90 or 100.
                List<Information> listApply = new ArrayList<>();
                for (int i = 0; i < informationList.size(); i++) {
                    StepSearch stepSearch = informationList.get(i).getStepSearch().get(informationList.get(i).getStepSearch().size() - 1);
                    if (stepSearch.getStepRequest() == 90 || stepSearch.getStepRequest() == 100) {
                        listApply.add(informationList.get(i));
                    }
                }
                txt_filter_text.setText(R.string.rejected);
                Collections.sort(listApply, new Comparator<Information>() {
                    @Override
                    public int compare(Information o1, Information o2) {
                        StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();
                        StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = String.valueOf(current2.getDateRequest());
                        return oldestDate2.compareTo(String.valueOf(oldestDate));
                    }
                });
                tabsPH(listApply);
                setAdpter(listApply);
            } else {
                List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> listApply = new ArrayList<>();
                for (int i = 0; i < informationSingle.size(); i++) {
                    pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch stepSearch = informationSingle.get(i).getStepSearch().get(informationSingle.get(i).getStepSearch().size() - 1);
                    if (stepSearch.getStepRequest().equalsIgnoreCase("90") || stepSearch.getStepRequest().equalsIgnoreCase("100")) {
                        listApply.add(informationSingle.get(i));
                    }
                }

                Collections.sort(listApply, new Comparator<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information>() {
                    @Override
                    public int compare(pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o1, pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o2) {
                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();

                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = current2.getDateRequest();
                        return oldestDate2.compareTo(oldestDate);
                    }
                });
                tabsSmart(listApply);
                setAdapterSmart(listApply);
                txt_filter_text.setText(R.string.rejected);
            }
        } else if (manFilter.equalsIgnoreCase("5")) {
            if (type.equalsIgnoreCase("1")) {
                // Keeps only last step 80.
                List<Information> listApply = new ArrayList<>();
                for (int i = 0; i < informationList.size(); i++) {
                    StepSearch stepSearch = informationList.get(i).getStepSearch().get(informationList.get(i).getStepSearch().size() - 1);
                    if (stepSearch.getStepRequest() == 80) {
                        listApply.add(informationList.get(i));
                    }
                }
                txt_filter_text.setText(R.string.deleivered);
                Collections.sort(listApply, new Comparator<Information>() {
                    @Override
                    public int compare(Information o1, Information o2) {
                        StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();
                        StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = String.valueOf(current2.getDateRequest());
                        return oldestDate2.compareTo(String.valueOf(oldestDate));
                    }
                });
                tabsPH(listApply);
                setAdpter(listApply);
            } else {
                List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> listApply = new ArrayList<>();
                for (int i = 0; i < informationSingle.size(); i++) {
                    pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch stepSearch = informationSingle.get(i).getStepSearch().get(informationSingle.get(i).getStepSearch().size() - 1);
                    if (stepSearch.getStepRequest().equalsIgnoreCase("80")) {
                        listApply.add(informationSingle.get(i));
                    }
                }
                Collections.sort(listApply, new Comparator<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information>() {
                    @Override
                    public int compare(pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o1, pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o2) {
                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();
                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = current2.getDateRequest();
                        return oldestDate2.compareTo(oldestDate);
                    }
                });
                tabsSmart(listApply);
                setAdapterSmart(listApply);
                txt_filter_text.setText(R.string.deleivered);
            }
        } else {
            if (type.equalsIgnoreCase("1")) {
                // Any code outside 1 to 5 arrives here. It keeps last steps 10 and 20 and shows
                // the urgent label, a different set from code "2", which keeps 20 through 60.
                List<Information> listApply = new ArrayList<>();
                for (int i = 0; i < informationList.size(); i++) {
                    StepSearch stepSearch = informationList.get(i).getStepSearch().get(informationList.get(i).getStepSearch().size() - 1);
                    if (stepSearch.getStepRequest() == 20 || stepSearch.getStepRequest() == 10) {
                        listApply.add(informationList.get(i));
                    }
                }
                txt_filter_text.setText(R.string.urgent);
                Collections.sort(listApply, new Comparator<Information>() {
                    @Override
                    public int compare(Information o1, Information o2) {
                        StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();
                        StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = String.valueOf(current2.getDateRequest());
                        return oldestDate2.compareTo(String.valueOf(oldestDate));
                    }
                });
                tabsPH(listApply);
                setAdpter(listApply);
            } else {
                List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> listApply = new ArrayList<>();
                for (int i = 0; i < informationSingle.size(); i++) {
                    pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch stepSearch = informationSingle.get(i).getStepSearch().get(informationSingle.get(i).getStepSearch().size() - 1);
                    if (stepSearch.getStepRequest().equalsIgnoreCase("20") || stepSearch.getStepRequest().equalsIgnoreCase("10")) {
                        listApply.add(informationSingle.get(i));
                    }
                }

                Collections.sort(listApply, new Comparator<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information>() {
                    @Override
                    public int compare(pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o1, pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information o2) {
                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current = o1.getStepSearch().get(o1.getStepSearch().size() - 1);
                        String oldestDate = current.getDateRequest();

                        pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch current2 = o2.getStepSearch().get(o2.getStepSearch().size() - 1);
                        String oldestDate2 = current2.getDateRequest();
                        return oldestDate2.compareTo(oldestDate);
                    }
                });
                tabsSmart(listApply);
                setAdapterSmart(listApply);
                txt_filter_text.setText(R.string.urgent);
            }
        }
    }

    /**
     * Shows the filter chooser. Each option saves its code under "filter_apply", filters the lists
     * already loaded without a new request, and closes the dialog. The view names differ from the
     * labels applyFilter shows: cv_pending saves "2", shown as urgent, and cv_accepted saves "3",
     * shown as pickup. The saved code stays in the session, so it also applies to later replies
     * and on later visits.
     */
    private void showInformationDialog() {
        Dialog alertDialog = new Dialog(getActivity());

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so it closes only through one of the
        // options.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setContentView(R.layout.dailog_pre_filter);
        // Setting the window layout after setContentView makes the dialog span the screen width
        // and wrap its content height.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView cv_pending = alertDialog.findViewById(R.id.cv_pending);
        TextView cv_accepted = alertDialog.findViewById(R.id.cv_accepted);
        TextView cv_rejected = alertDialog.findViewById(R.id.cv_rejected);
        TextView cv_all = alertDialog.findViewById(R.id.cv_all);
        TextView cv_deliver = alertDialog.findViewById(R.id.cv_deliver);


        cv_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.putString("filter_apply", "5");
                applyFilter();
                alertDialog.dismiss();
            }
        });
        cv_accepted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.putString("filter_apply", "3");
                applyFilter();
                alertDialog.dismiss();
            }
        });
        cv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.putString("filter_apply", "1");
                applyFilter();
                alertDialog.dismiss();
            }
        });
        cv_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.putString("filter_apply", "2");
                applyFilter();
                alertDialog.dismiss();
            }
        });
        cv_rejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.putString("filter_apply", "4");
                applyFilter();
                alertDialog.dismiss();
            }
        });

        alertDialog.show();

    }

    /**
     * Searches the whole list of the current tab by the info user's full name. This is a different
     * field from the name that each row displays. An empty query matches every item, and the tab
     * count keeps the value applyFilter last set.
     */
    void filter(String query) {
        if ((type.equals("1"))) {
            List<Information> listFilter = new ArrayList<>();
            for (int i = 0; i < informationList.size(); i++) {
                String fullName = informationList.get(i).getInfoUser().getFullName();
                if (fullName.toLowerCase().contains(query)) {
                    listFilter.add(informationList.get(i));
                }
            }
            setAdpter(listFilter);
        } else {
            List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> listFilter = new ArrayList<>();
            for (int i = 0; i < informationSingle.size(); i++) {
                String fullName = informationSingle.get(i).getInfoUser().getFullName();
                if (fullName.toLowerCase().contains(query)) {
                    listFilter.add(informationSingle.get(i));
                }
            }
            setAdapterSmart(listFilter);
        }
    }

    /**
     * Fetches prescription requests with the extra arguments "2" and "2" and shows the activity's
     * progress bar until a reply or error arrives. Only a reply whose status field is "000" is
     * cached under ph_agent and parsed. Any other status shows the server message and passes null
     * to setAdpter, which shows zero rows. An exception while parsing is swallowed and leaves the
     * screen as it stands.
     */
    private void sendRequest() {
        Log.w("User", "ID " + manager.getUserId());
        Log.w("Type", "ACCOUNT " + manager.getAccountType());
        progress_bar.setVisibility(View.VISIBLE);
        WebService.getAllRequest(userId, "" + manager.getUserlati(), "" + manager.getUserLong(),
                "2", "2", getActivity(), new WebservicesVolleyListener() {
                    @Override
                    public void onResponse(String response) {
                        progress_bar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("000")) {
                                Log.w("Response", "Response +" + response);
                                manager.putString("ph_agent", "" + response);
                                setData(response);
                            } else {
                                Log.w("Response", "Response +" + response);
                                Toast.makeText(getActivity(), "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                                setAdpter(null);
                            }

                        } catch (Exception e) {

                        }
                    }

                    // On a network error only the progress bar is hidden, and the list already on
                    // screen stays.
                    @Override
                    public void onError(VolleyError error) {
                        Log.w("Error", "Some Null");
                        progress_bar.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Same request with "1" and "2" for the smart tab. Unlike sendRequest it does not check the
     * status field: every reply is cached under ph_smart and handed to setDataSmart, which shows
     * no rows when the reply has no information list.
     */
    private void sendRequestSmart() {
        Log.w("User", "ID " + manager.getUserId());
        Log.w("Type", "ACCOUNT " + manager.getAccountType());
        progress_bar.setVisibility(View.VISIBLE);
        WebService.getAllRequest(userId, "" + manager.getUserlati(), "" + manager.getUserLong(),
                "1", "2", getActivity(), new WebservicesVolleyListener() {
                    @Override
                    public void onResponse(String response) {
                        // The raw reply is cached before parsing, so the next onCreateView draws
                        // it from the session even if parsing here fails.
                        manager.putString("ph_smart", response);
                        progress_bar.setVisibility(View.GONE);
                        Log.w("Response", "Response +" + response);
                        setDataSmart(response);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        Log.w("Error", "Some Null");
                        progress_bar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Writes the size of the given list into the first tab title. applyFilter passes its filtered
     * list, so with twelve items loaded and three urgent the title reads "Prescription (3)". A
     * null list leaves the title unchanged.
     */
    void tabsPH(List<Information> informationList) {
        if (informationList != null) {
            tab_layout.getTabAt(0).setText("Prescription (" + informationList.size() + ")");
        }
    }

    /**
     * Smart-tab counterpart of tabsPH; it writes into the tab at position 1.
     */
    void tabsSmart(List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> informationList) {
        if (informationList != null) {
            tab_layout.getTabAt(1).setText("Smart (" + informationList.size() + ")");
        }
    }

    /**
     * Parses a smart reply. When the reply carries a list, a pending order with requestType
     * "smart" is opened first. The list is then stored, its unfiltered count set, and applyFilter
     * run, and applyFilter's filtered count and adapter replace the ones set just before. Without
     * a list the screen shows no rows, but informationSingle keeps its previous contents, so
     * filter and applyFilter still act on the earlier list.
     */
    void setDataSmart(String response) {
        GetAllRequestSingle getAllRequest = gson.fromJson(response, GetAllRequestSingle.class);
        List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> list = getAllRequest.getInformation();
        if (list != null) {
            sendOrder = manager.getString("order");
            if (!sendOrder.equalsIgnoreCase("") && requestType.equalsIgnoreCase("smart")) {
                for (int i = 0; i < list.size(); i++) {
                    // The id is compared as text with the saved order, so a numeric id 42 matches
                    // a saved order "42".
                    if (String.valueOf(list.get(i).getInfoSearch().getIdMedicamentUser()).equalsIgnoreCase(sendOrder)) {
                        manager.putString("order", "");
                        ProfileInquireFragment profileInquireFragment = new ProfileInquireFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "2");
                        // The smart item is passed as a Serializable. The profile replaces this
                        // fragment on main_frame with a back-stack entry, so Back returns here.
                        bundle.putSerializable("data", list.get(i));
                        profileInquireFragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.main_frame, profileInquireFragment, "Incoming")
                                .addToBackStack(null)
                                .commit();
                        // Stops at the first match, so only one profile is opened even if several
                        // items share the id.
                        break;
                    }
                }
            }

            // The count and adapter set here are overwritten by applyFilter on the following line.
            pr_smart = list.size();
            informationSingle = list;
            tab_layout.getTabAt(1).setText("Smart (" + informationSingle.size() + ")");
            setAdapterSmart(list);
            applyFilter();
        } else {
           setAdapterSmart(new ArrayList<>());
        }
    }

    /**
     * Builds a new adapter around the given list on every call. The adapter keeps a reference to
     * the list, not a copy.
     */
    void setAdapterSmart(List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> informationList) {
        MyAdapterSmart myAdapterSmart = new MyAdapterSmart(informationList);
        recylerView.setAdapter(myAdapterSmart);
    }
    /**
     * Prescription counterpart of setDataSmart. A pending order with requestType "ph" is matched
     * against each item's prescription id and opened with type "1", the item serialized to a JSON
     * string.
     */
    void setData(String response) {
        GetAllRequest getAllRequest = gson.fromJson(response, GetAllRequest.class);
        // The field is assigned before the null check. A response without a list sets it to an
        // empty list below, so a later filter or applyFilter on this tab finds nothing.
        informationList = getAllRequest.getInformation();
        if (informationList != null) {
            sendOrder = manager.getString("order");
            if (!sendOrder.equalsIgnoreCase("") && requestType.equalsIgnoreCase("ph")) {

                for (int i = 0; i < informationList.size(); i++) {
                    if (String.valueOf(informationList.get(i).getInfoSearch().getIdOrdonnance()).equalsIgnoreCase(sendOrder)) {
                        manager.putString("order", "");
                        String json = gson.toJson(informationList.get(i));
                        ProfileInquireFragment profileInquireFragment = new ProfileInquireFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putString("data", json);
                        profileInquireFragment.setArguments(bundle);
                        // This path adds the profile on top of this fragment instead of replacing
                        // it, under tag "In", so this fragment stays in the container beneath the
                        // profile.
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .add(R.id.main_frame, profileInquireFragment, "In")
                                .addToBackStack(null)
                                .commit();
                        break;
                    }
                }

            }

            // The title receives the unfiltered count and the adapter the full list; applyFilter
            // immediately overwrites both with the filtered result.
            pr_pharmacy = informationList.size();
            tab_layout.getTabAt(0).setText("Prescription (" + informationList.size() + ")");
            setAdpter(getAllRequest.getInformation());
            applyFilter();
        } else {
            informationList = new ArrayList<>();
            setAdpter(informationList);
        }

    }

    /**
     * Wraps the given list, which may be null, in a new MyAdapter; getItemCount turns null into
     * zero rows.
     */
    private void setAdpter(List<Information> informations) {
        MyAdapter myAdapter = new MyAdapter(informations);
        recylerView.setAdapter(myAdapter);
    }

    /**
     * Finds the views of the fragment's own layout and adds the two tabs. Tab positions 0 and 1
     * used throughout this class depend on the order of these addTab calls.
     */
    private void initVar() {
        recylerView = view.findViewById(R.id.recylerView);
        edit_search_byName = view.findViewById(R.id.edit_search_byName);
        tab_layout = view.findViewById(R.id.tab_layout);
        ll_filter = view.findViewById(R.id.ll_filter);
        tv_txt_filter = view.findViewById(R.id.tv_txt_filter);
        txt_filter_text = view.findViewById(R.id.txt_filter_text);
        recylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tab_layout.addTab(tab_layout.newTab().setText("Prescription"));
        tab_layout.addTab(tab_layout.newTab().setText("Smart"));
    }

    /**
     * The progress bar belongs to the activity layout and outlives this fragment's view, so it is
     * hidden whenever the fragment pauses, whether or not a request is still running.
     */
    @Override
    public void onPause() {
        super.onPause();
        progress_bar.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_incoming_inquies, container, false);
        // Session access and the account id are set up first, because the listener callbacks, the
        // cached-data calls below and both requests read them.
        manager = new SessionManager(getActivity());
        helperDialog = new HelperDialog(getActivity());
        userId = manager.getUserId();
        // Looked up in the activity rather than in the inflated layout, since the bar is not part
        // of this fragment's view.
        progress_bar = getActivity().findViewById(R.id.progress_bar);
        initVar();
        setListener();
        // The pending order and requestType are read from the session, not from the bundle; the
        // bundle's "order" value is only logged. Without arguments both stay empty.
        if (getArguments() != null) {
            Log.w("Bundel ", "data " + getArguments().getString("order"));
            sendOrder = manager.getString("order");
            requestType = manager.getString("requestType");
        }

        // Cached replies are drawn only when no order is pending, so here the cache is never
        // searched for the order. In that case only fetched replies are checked.
        if (!manager.getString("ph_agent").equalsIgnoreCase("") && (sendOrder).equalsIgnoreCase("")) {
            setData(manager.getString("ph_agent"));
        }

        if (!manager.getString("ph_smart").equalsIgnoreCase("") && sendOrder.equalsIgnoreCase("")) {
            setDataSmart(manager.getString("ph_smart"));
        }
        // A smart order fetches the smart list at once so that setDataSmart can find and open it.
        // onResume still fetches the saved tab through setTabs afterwards.
        if (requestType.equalsIgnoreCase("smart")) {
            manager.putString("smart", "");
            sendRequestSmart();
        }
        return view;
    }

    /**
     * Restores the tab saved under "tab_filter", sets type to match and fetches that tab's data.
     * When nothing is saved it fetches prescriptions and leaves the tab selection as it is.
     */
    private void setTabs() {
        String tab_filter = manager.getString("tab_filter");
        if (tab_filter.equalsIgnoreCase("1")) {
            TabLayout.Tab tab = tab_layout.getTabAt(0);
            type = "1";
            tab.select();
            sendRequest();
        } else if (tab_filter.equalsIgnoreCase("2")) {
            TabLayout.Tab tab = tab_layout.getTabAt(1);
            type = "2";
            tab.select();
            sendRequestSmart();
        } else {
            sendRequest();
        }
    }

    /**
     * Forwards a Uri to the host activity. Once onDetach has cleared the listener it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the interface fails here with a RuntimeException,
        // before a view is created.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to this fragment, including Back from ProfileInquireFragment, so
        // the list is refetched each time. type is reset to "1" before setTabs, which changes it
        // to "2" only when the smart tab was saved.
        super.onResume();
        TextView textView = getActivity().findViewById(R.id.titleMain);
        textView.setText(R.string.incoming_inquiries_s);
        type = "1";
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar_main);
        toolbar.setTitle("Nearby");
        toolbar.setNavigationIcon(R.mipmap.menu_xhdpi);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is reached through the static MainMenuActivity.activity field, so
                // that field must be set before the navigation icon is tapped.
                DrawerLayout drawer = MainMenuActivity.activity.findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });
        setTabs();

    }

    @Override
    public void onDetach() {
        // Drops the host reference taken in onAttach, so onButtonPressed does nothing after
        // detachment.
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Binds smart requests into list_view_incoming, the same row layout MyAdapter uses. Only the
     * name, status, time, photo, pharmacy name and lock views of that layout are filled here.
     */
    class MyAdapterSmart extends RecyclerView.Adapter<MyAdapterSmart.MyHolder> {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> list;

        MyAdapterSmart(List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information> informations) {
            this.list = informations;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_view_incoming, viewGroup, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
            String txt_status_text = "";
           // The first letter is upper-cased and the rest lower-cased, so "aBC" becomes "Abc". An
           // empty name throws StringIndexOutOfBoundsException and a null name
           // NullPointerException.
           String name = list.get(i).getInfoSearch().getNameUser();
           myHolder.txt_name.setText(name.substring(0,1).toUpperCase()+name.substring(1).toLowerCase());
            // This always holds while a row is bound, since i is a valid index. The shown status
            // comes from the item's status string, while the time comes from its last step.
            if (list.size()>=1) {
                List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch> steps = list.get(i).getStepSearch();
               pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.StepSearch step_search = steps.get(steps.size()-1);
               txt_status_text = list.get(i).getStatus().trim();
                String pharmacyStatus = Utils.pharmacyStatusAgent(list.get(i).getStatus().trim());
               myHolder.txt_status.setText(pharmacyStatus);
                // Of the three values written to txt_time, the TimeUtil.dateCalculate result
                // written last is the one that stays on screen.
                String date = Utils.returnDay(step_search.getDateRequest());
               myHolder.txt_time.setText("" + date);
               myHolder.txt_time.setText(timeUtil.dateCalculate(step_search.getDateRequest()));
            }
            // Glide loads the photo only when a file name is present, appending it to a fixed
            // server path.
            if (!list.get(i).getInfoUser().getUserPhoto().equalsIgnoreCase("")){
                Glide.with(getActivity()).load("https://pharmacy-api.example/fichier/photo_ordonnance/"+list.get(i).getInfoUser().getUserPhoto()).into(myHolder.profile_pic);
            }

            // Rows that name a pharmacy user show that name; otherwise the view is hidden, which
            // matters because RecyclerView reuses holders between rows.
            if (!list.get(i).getNameUserpharmacy().equalsIgnoreCase("")) {
                myHolder.user_pharmacyname.setVisibility(View.VISIBLE);
                myHolder.user_pharmacyname.setText(list.get(i).getNameUserpharmacy());
            } else {
                myHolder.user_pharmacyname.setVisibility(View.GONE);
            }
                // Status is parsed as a whole number, so it must hold only digits, or this throws.
                // A lock icon is considered only for statuses 30 to 70. The logged-in account's id
                // shows lock_img, any other positive id shows lock_img_other, and zero, negative
                // or null shows neither.
                if (Integer.parseInt(txt_status_text) >= 30 && Integer.parseInt(txt_status_text) <= 70) {
                    if (list.get(i).getIdPharmacy() != null) {
                    if (String.valueOf(list.get(i).getIdUserpharmacy()).equals(userId)) {
                        myHolder.lock_img.setVisibility(View.VISIBLE);
                        myHolder.lock_img_other.setVisibility(View.GONE);
                    } else if ((list.get(i).getIdPharmacy()) > 0) {
                        myHolder.lock_img.setVisibility(View.GONE);
                        myHolder.lock_img_other.setVisibility(View.VISIBLE);
                    } else {
                        myHolder.lock_img.setVisibility(View.GONE);
                        myHolder.lock_img.setVisibility(View.GONE);
                        myHolder.lock_img_other.setVisibility(View.GONE);
                    }
                } else {
                    myHolder.lock_img.setVisibility(View.GONE);
                    myHolder.lock_img.setVisibility(View.GONE);
                    myHolder.lock_img_other.setVisibility(View.GONE);
                }
            } else {
                myHolder.lock_img.setVisibility(View.GONE);
                myHolder.lock_img.setVisibility(View.GONE);
                myHolder.lock_img_other.setVisibility(View.GONE);
            }

            // This runs after the block above and hides both icons for status 40 and higher.
            // Together they leave a lock visible only for statuses 30 to 39: "35" can show one,
            // "45" never does.
            if ((Integer.parseInt(txt_status_text) >= 40)) {
                myHolder.lock_img.setVisibility(View.GONE);
                myHolder.lock_img_other.setVisibility(View.GONE);
            }

            myHolder.cv_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        // Id 0 and the logged-in account's id open the request directly. Any
                        // other id asks for confirmation first through showDialog.
                        if (list.get(i).getIdUserpharmacy() == 0) {
                            ProfileInquireFragment profileInquireFragment = new ProfileInquireFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "" + type);
                            bundle.putSerializable("data", list.get(i));
                            profileInquireFragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.main_frame, profileInquireFragment, SearchFragment.TAG)
                                    .addToBackStack(null)
                                    .commit();
                            // executePendingTransactions runs the committed transaction at once
                            // instead of on a later pass of the main thread.
                            getActivity().getSupportFragmentManager()
                                    .executePendingTransactions();

                        } else if (String.valueOf(list.get(i).getIdUserpharmacy()).equals(userId)) {
                            ProfileInquireFragment profileInquireFragment = new ProfileInquireFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "" + type);
                            bundle.putSerializable("data", list.get(i));
                            profileInquireFragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.main_frame, profileInquireFragment, SearchFragment.TAG)
                                    .addToBackStack(null)
                                    .commit();
                            getActivity().getSupportFragmentManager()
                                    .executePendingTransactions();
                        } else {
                            showDialog(list.get(i));
                        }
                }
            });

        }

        /**
         * Asks before opening a Smart request whose idUserpharmacy is neither 0 nor the logged-in
         * account's id. "No" only closes the dialog; "Yes" opens the profile with the item as a
         * Serializable.
         */
        private void showDialog(pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information data) {
            Dialog alertDialog = new Dialog(getActivity());

            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touches outside do not close the confirmation, so the user must pick Yes or No.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setContentView(R.layout.dilaog_confirm_open);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            Button btn_no = alertDialog.findViewById(R.id.btn_no);
            Button btn_yes = alertDialog.findViewById(R.id.btn_yes);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();

                    ProfileInquireFragment profileInquireFragment = new ProfileInquireFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "" + type);
                    bundle.putSerializable("data", data);
                    profileInquireFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_frame, profileInquireFragment, SearchFragment.TAG)
                            .addToBackStack(null)
                            .commit();
                    getActivity().getSupportFragmentManager()
                            .executePendingTransactions();
                }
            });
            alertDialog.show();
        }

        /**
         * A null list yields zero rows instead of throwing.
         */
        @Override
        public int getItemCount() {
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        /**
         * Caches the view lookups of one row; all ids come from list_view_incoming.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView txt_name;
            TextView txt_status;
            TextView txt_time;
            CircleImageView profile_pic;
            CardView cv_layout;
            ImageView lock_img;
            ImageView lock_img_other;
            TextView user_pharmacyname;

            public MyHolder(@NonNull View itemView) {
                super(itemView);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_status = itemView.findViewById(R.id.txt_status);
                txt_time = itemView.findViewById(R.id.txt_time);
                profile_pic = itemView.findViewById(R.id.profile_pic);
                cv_layout = itemView.findViewById(R.id.cv_layout);
                lock_img = itemView.findViewById(R.id.lock_img);
                lock_img_other = itemView.findViewById(R.id.lock_img_other);
                user_pharmacyname = itemView.findViewById(R.id.user_pharmacyname);
            }
        }
    }

    /**
     * Binds prescription requests. Besides the fields the smart rows show, it fills in the
     * medicine count, a lock label, coloured dots and a separate clock-time view.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        List<Information> list;

        MyAdapter(List<Information> informations) {
            this.list = informations;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_view_incoming, viewGroup, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder myHolder, final int i) {
            // The name is capitalized by the same rule as the smart rows, with the same failures
            // on an empty or null name.
            String name = list.get(i).getInfoSearch().getName_user();
            myHolder.txt_name.setText(name.substring(0,1).toUpperCase()+name.substring(1).toLowerCase());

            if (!list.get(i).getName_userpharmacy().equalsIgnoreCase("")){
                myHolder.user_pharmacyname.setVisibility(View.VISIBLE);
                myHolder.user_pharmacyname.setText(list.get(i).getName_userpharmacy());
            } else {
                myHolder.user_pharmacyname.setVisibility(View.GONE);
            }
            // The prescription's medicine list arrives as a JSON array string, and its length
            // becomes the count, so three entries show "( 3 )". If parsing fails the exception is
            // logged and the count view keeps its previous text, which may come from a reused row.
            String array = list.get(i).getInfoSearch().getJsonOrdonnance();
            try {
                JSONArray jsonArray = new JSONArray(array);
                myHolder.txt_no_of_medicin.setText("( " + jsonArray.length() + " )");
            } catch (Exception e) {
                Log.w("Exception", "" + e.getMessage());

            }
            // Unlike the smart rows there is no status range here. Lock icons follow the pharmacy
            // user id alone: the logged-in account gets lock_img, another positive id gets
            // lock_img_other, and zero, negative or null gets neither. txt_lock receives a
            // matching label each time.
            if (list.get(i).getId_userpharmacy() != null) {
                if (String.valueOf(list.get(i).getId_userpharmacy()).equals(userId)) {
                    myHolder.lock_img.setVisibility(View.VISIBLE);
                    myHolder.lock_img_other.setVisibility(View.GONE);
                    myHolder.txt_lock.setText("Lock By Me");
                } else if ((list.get(i).getId_userpharmacy()) > 0) {
                    myHolder.txt_lock.setText("Locked By User");
                    myHolder.lock_img.setVisibility(View.GONE);
                    myHolder.lock_img_other.setVisibility(View.VISIBLE);
                } else {
                    myHolder.txt_lock.setText("Unlocked");
                    myHolder.lock_img.setVisibility(View.GONE);
                    myHolder.lock_img.setVisibility(View.GONE);
                    myHolder.lock_img_other.setVisibility(View.GONE);
                }
            } else {
                myHolder.lock_img.setVisibility(View.GONE);
                myHolder.lock_img.setVisibility(View.GONE);
                myHolder.lock_img_other.setVisibility(View.GONE);
                myHolder.txt_lock.setText("Unlocked");
            }
            // This always holds during binding. The last step picks the marker: 20 or 50 shows the
            // red dot, 70 the yellow dot, any other code neither. Both views are set on every
            // branch, so a reused row loses its old dot.
            if (list.size()>=1) {
                List<StepSearch> steps = list.get(i).getStepSearch();
                StepSearch step_search = steps.get(steps.size()-1);
                String pharmacyStatusAssigned = Utils.pharmacyStatusAgent(step_search.getStepRequest().toString());
                if (step_search.getStepRequest().toString().equalsIgnoreCase("20")||step_search.getStepRequest().toString().equalsIgnoreCase("50")){
                    myHolder.red_dot.setVisibility(View.VISIBLE);
                    myHolder.yellow_dot.setVisibility(View.GONE);
                } else if (step_search.getStepRequest().toString().equalsIgnoreCase("70")){
                    myHolder.red_dot.setVisibility(View.GONE);
                    myHolder.yellow_dot.setVisibility(View.VISIBLE);
                }else {
                    myHolder.red_dot.setVisibility(View.GONE);
                    myHolder.yellow_dot.setVisibility(View.GONE);
                }
                myHolder.txt_status.setText(pharmacyStatusAssigned);
                // txt_time receives three values in turn, and the dateCalculate result set last is
                // the one shown.
                myHolder.txt_time.setText("" + step_search.getDateRequest());
                String date = Utils.returnDay(step_search.getDateRequest());
                myHolder.txt_time.setText("" + date);
                myHolder.txt_time.setText(timeUtil.dateCalculate(step_search.getDateRequest()));

                // The label returned by returnDay is still needed here even though txt_time was
                // overwritten. For "Today" or "Yesterday" the clock time goes in txt_time_date;
                // any other day hides that view.
                if (date.equalsIgnoreCase("Today") || date.equalsIgnoreCase("Yesterday")) {
                    myHolder.txt_time_date.setVisibility(View.VISIBLE);
                    String time = Utils.getTime(step_search.getDateRequest());
                    myHolder.txt_time_date.setText("" + time);

                } else {
                    myHolder.txt_time_date.setVisibility(View.GONE);
                    String dateget = Utils.getDate(step_search.getDateRequest());
                    Log.w("Userdate", "Get Date" + dateget);
                }
                // For last steps 90, 100 and 110 the own-lock icon is hidden, overriding the lock
                // block above. lock_img_other keeps the state set there.
                if (step_search.getStepRequest()==90 || step_search.getStepRequest()==100 || step_search.getStepRequest()==110){
                    myHolder.lock_img.setVisibility(View.GONE);
                    myHolder.lock_img.setVisibility(View.GONE);
                }
            }

            // As in the smart rows, the photo is loaded only when a file name is present.
            if (!list.get(i).getInfoUser().getUserPhoto().equalsIgnoreCase("")){
                Glide.with(getActivity()).load("https://pharmacy-api.example/fichier/photo_ordonnance/"+list.get(i).getInfoUser().getUserPhoto()).into(myHolder.profile_pic);
            }

            myHolder.cv_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null id, the logged-in account's id, or zero and below open the request
                    // directly. Only another positive id asks for confirmation. The item is passed
                    // on as a Gson JSON string.
                    if (list.get(i).getId_userpharmacy() != null) {
                        // The item is sent to ProfileInquireFragment as a Gson JSON string, not as
                        // a Serializable like the smart rows.
                        String sendData  = gson.toJson(list.get(i));
                        if (String.valueOf(list.get(i).getId_userpharmacy()).equals(userId)) {
                            ProfileInquireFragment profileInquireFragment = new ProfileInquireFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "" + type);
                            bundle.putString("data", sendData);
                            profileInquireFragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.main_frame, profileInquireFragment, SearchFragment.TAG)
                                    .addToBackStack(null)
                                    .commit();
                            getActivity().getSupportFragmentManager()
                                    .executePendingTransactions();

                        } else if ((list.get(i).getId_userpharmacy()) > 0) {
                            showDialog(list.get(i));
                        } else {
                            String gson_string = gson.toJson(list.get(i));
                            ProfileInquireFragment profileInquireFragment = new ProfileInquireFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "" + type);
                            bundle.putString("data", gson_string);
                            profileInquireFragment.setArguments(bundle);
                            getActivity().getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(R.id.main_frame, profileInquireFragment, SearchFragment.TAG)
                                    .addToBackStack(null)
                                    .commit();
                            getActivity().getSupportFragmentManager()
                                    .executePendingTransactions();
                        }
                    } else {
                        String gson_string = gson.toJson(list.get(i));
                        ProfileInquireFragment profileInquireFragment = new ProfileInquireFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "" + type);
                        bundle.putString("data", gson_string);
                        profileInquireFragment.setArguments(bundle);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.main_frame, profileInquireFragment, SearchFragment.TAG)
                                .addToBackStack(null)
                                .commit();
                        getActivity().getSupportFragmentManager()
                                .executePendingTransactions();
                    }
                }
            });

        }

        /**
         * Asks before opening a prescription held by another positive pharmacy user id. The item
         * is serialized when the dialog is built, so the JSON reflects the item at that moment. No
         * only closes the dialog, Yes opens the profile, and touches outside do not dismiss it.
         */
        private void showDialog(Information information) {
            String informationJson = gson.toJson(information);
            Dialog alertDialog = new Dialog(getActivity());

            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setContentView(R.layout.dilaog_confirm_open);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            Button btn_no = alertDialog.findViewById(R.id.btn_no);
            Button btn_yes = alertDialog.findViewById(R.id.btn_yes);
            btn_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            btn_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    ProfileInquireFragment profileInquireFragment = new ProfileInquireFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "" + type);
                    bundle.putString("data", informationJson);
                    profileInquireFragment.setArguments(bundle);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_frame, profileInquireFragment, SearchFragment.TAG)
                            .addToBackStack(null)
                            .commit();
                    getActivity().getSupportFragmentManager()
                            .executePendingTransactions();
                }
            });
            alertDialog.show();
        }

        /**
         * A null list, as passed after a failed prescription request, yields zero rows.
         */
        @Override
        public int getItemCount() {
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        /**
         * Finds each row view once and starts the dots, the clock-time line and the lock label
         * hidden. onBindViewHolder then shows the dots and the clock time only where the data
         * calls for them.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView txt_name;
            TextView txt_status;
            TextView txt_time;
            TextView txt_time_date;
            CircleImageView profile_pic;
            CardView cv_layout;
            ImageView lock_img;
            ImageView lock_img_other;
            TextView txt_lock;
            TextView txt_no_of_medicin;
            TextView yellow_dot;
            TextView red_dot;
            TextView user_pharmacyname;
            public MyHolder(@NonNull View itemView) {
                super(itemView);
                txt_name = itemView.findViewById(R.id.txt_name);
                txt_status = itemView.findViewById(R.id.txt_status);
                txt_time = itemView.findViewById(R.id.txt_time);
                profile_pic = itemView.findViewById(R.id.profile_pic);
                cv_layout = itemView.findViewById(R.id.cv_layout);
                txt_lock = itemView.findViewById(R.id.txt_lock);
                lock_img = itemView.findViewById(R.id.lock_img);
                lock_img_other = itemView.findViewById(R.id.lock_img_other);
                txt_no_of_medicin = itemView.findViewById(R.id.txt_no_of_medicin);
                txt_time_date = itemView.findViewById(R.id.txt_time_date);
                user_pharmacyname= itemView.findViewById(R.id.user_pharmacyname);
                yellow_dot=itemView.findViewById(R.id.yellow_dot);
                red_dot=itemView.findViewById(R.id.red_dot);
                yellow_dot.setVisibility(View.GONE);
                red_dot.setVisibility(View.GONE);
                txt_time_date.setVisibility(View.GONE);
                txt_lock.setVisibility(View.GONE);
            }
        }
    }
}
