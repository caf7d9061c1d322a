/*
 * Lists the user's sent requests in two tabs, Prescription and Smart, each fetched with
 * WebService.getAllRequest and drawn in one RecyclerView by its own adapter. onCreateView draws
 * the selected tab's last cached JSON from SessionManager at once. onResume calls setTabs, which
 * selects the tab saved under "user_tabs" and fetches fresh data; a "000" reply is cached and, if
 * its tab is still showing, parsed with Gson and sorted newest first by the last step's date
 * string. The field type ("1" or "2") is shared state: the tab listener sets it, and the reply
 * handlers, filter and detail navigation read it. When the session holds a pending order id, the
 * matching parsed item opens its detail fragment, and the search box filters the current tab's
 * list.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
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
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser.AllStep;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser.GetAllRequestUserSend;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser.InfoPharmacie;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser.Information;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.UserSendSmart;

/**
 * The host activity must implement OnFragmentInteractionListener, or onAttach throws before any
 * view is built. View setup, the progress bar and the fragment transactions all go through
 * getActivity(), so the methods below expect the fragment to be attached.
 */
public class UserSendInquireFragment extends Fragment {

    /**
     * Bundle keys for the two strings that newInstance(String, String) stores and onCreate copies
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set from the host in onAttach and cleared in onDetach; onButtonPressed forwards to it only
     * while it is non-null.
     */
    private OnFragmentInteractionListener mListener;

    RecyclerView recylerView;
    EditText edit_search_byName;
    TabLayout tab_layout;
    Button btn_create;
    /**
     * Shared by both adapters to turn a step's date string into the time text of a row.
     */
    TimeUtil timeUtil = new TimeUtil();
    View view;
    String userId = "";
    Gson gson = new Gson();
    /**
     * Prescription items from the last setData call; filter searches this list, and sendRequest
     * replaces it with an empty list on status "003". setAdpter may sort it in place, so it then
     * holds the displayed order.
     */
    List<Information> informationList = new ArrayList<>();
    /**
     * Smart items from the last setDataSmart call. It becomes null when a parsed reply has no
     * information list, which is why filter checks it for null.
     */
    List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information> informationSmart=new ArrayList<>();
    SessionManager manager;
    HelperDialog helperDialog;
    /**
     * Lives in the activity layout rather than in this fragment's view; each request shows it, and
     * both the response and error callbacks hide it.
     */
    ProgressBar progress_bar;
    /**
     * Pending order id read from the session key "order" when the fragment has arguments. While it
     * is non-empty, onCreateView skips drawing the cached data, and setData and setDataSmart
     * compare parsed ids with it; onPause resets it to empty.
     */
    String sendOrder = "";
    /**
     * Session value compared ignoring case with "ph" or "smart"; it picks the starting tab in
     * onCreateView and decides whether setData or setDataSmart searches for sendOrder.
     */
    String requestType = "";
    /**
     * "1" selects the prescription path and "2" the smart path in filter. It is also passed on as
     * the detail fragment's "type".
     */
    String type = "1";
    /**
     * Session keys under which the raw JSON of the last "000" prescription and smart replies are
     * cached.
     */
    String key_user_ph = "key_user_ph";
    String key_user_smart = "key_user_smart";

    public UserSendInquireFragment() {
        // Required empty public constructor
    }

    ImageView iv_notification;

    /**
     * Creates the fragment without arguments, so onCreateView reads no pending order or request
     * type from the session.
     */
    public static UserSendInquireFragment newInstance() {
        return new UserSendInquireFragment();
    }

    /**
     * The two strings only reach mParam1 and mParam2, but having any arguments at all makes
     * onCreateView read "order" and "requestType" from SessionManager.
     */
    public static UserSendInquireFragment newInstance(String param1, String param2) {
        UserSendInquireFragment fragment = new UserSendInquireFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_user_send_inquire, container, false);
        // The progress bar is looked up in the activity, so the activity's layout must contain
        // R.id.progress_bar.
        progress_bar = getActivity().findViewById(R.id.progress_bar);
        manager = new SessionManager(getActivity());
        helperDialog = new HelperDialog(getActivity());
        userId = manager.getUserId();
        // The arguments only gate this block: sendOrder and requestType come from SessionManager,
        // and the bundle's "order" entry is only logged. For example, requestType "smart" stores
        // "2" under "user_tabs", so the setTabs call in onResume selects the Smart tab. Any other
        // value than "ph" or "smart" leaves "user_tabs" as it was.
        if (getArguments() != null) {
            Log.w("Bundel ", "data " + getArguments().getString("order"));
            sendOrder = manager.getString("order");
            requestType = manager.getString("requestType");
            if (requestType.equalsIgnoreCase("smart")) manager.putString("user_tabs", "2");
            if (requestType.equalsIgnoreCase("ph")) manager.putString("user_tabs", "1");
        }
        // initVar must run first, because setListener attaches listeners to the views it finds,
        // and setData or setDataSmart below need the RecyclerView and its layout manager.
        initVar();
        setListener();
        // Show the selected tab's cached results right away unless a specific order has to be opened
        boolean smartTab = manager.getString("user_tabs").equalsIgnoreCase("2");
        // Example: "user_tabs" is "1" or empty, key_user_ph holds a cached reply and sendOrder is
        // "", so setData draws the cache. With sendOrder "57", nothing is drawn here, and the list
        // appears when the reply requested from onResume arrives.
        if (!smartTab && !manager.getString(key_user_ph).equalsIgnoreCase("") && sendOrder.equalsIgnoreCase("")) {
            setData(manager.getString(key_user_ph));
        }
        if (smartTab && !manager.getString(key_user_smart).equalsIgnoreCase("") && sendOrder.equalsIgnoreCase("")) {
            setDataSmart(manager.getString(key_user_smart));
        }
        return view;
    }

    /**
     * Called from onResume. The value "1" or an empty value selects tab 0 and fetches
     * prescriptions, and any other value selects tab 1 and fetches smart requests. Selecting the
     * tab that is already selected runs no onTabSelected. Moving to the other tab also runs the
     * listener in setListener, which sets type and sends its own request.
     */
    void setTabs() {
        if (!manager.getString("user_tabs").equalsIgnoreCase("")) {
            if (manager.getString("user_tabs").equalsIgnoreCase("1")) {
                tab_layout.getTabAt(0).select();
                sendRequest();
            } else {
                tab_layout.getTabAt(1).select();
                sendRequestSmart();
            }
        } else {
            tab_layout.getTabAt(0).select();
            sendRequest();
        }
    }

    /**
     * Tabs are added in this order, so position 0 is Prescription and position 1 is Smart, the
     * positions that setTabs and the tab listener rely on. TabLayout selects the first tab added
     * before setListener attaches the listener, so that first selection is not reported.
     */
    private void initVar() {
        recylerView = view.findViewById(R.id.recylerView);
        edit_search_byName = view.findViewById(R.id.edit_search_byName);
        tab_layout = view.findViewById(R.id.tab_layout);
        btn_create = view.findViewById(R.id.btn_create);
        recylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        tab_layout.addTab(tab_layout.newTab().setText("Prescription"));
        tab_layout.addTab(tab_layout.newTab().setText("Smart"));


    }

    /**
     * Fetches the prescription requests for the session's user id and coordinates. The fourth
     * argument is "2" here and "1" in sendRequestSmart; the two calls differ in nothing else.
     */
    private void sendRequest() {

        Log.w("User", "ID " + manager.getUserId());
        Log.w("Type", "ACCOUNT " + manager.getAccountType());
        progress_bar.setVisibility(View.VISIBLE);
        WebService.getAllRequest("" + manager.getUserId(), "" + manager.getUserlati(), "" + manager.getUserLong(), "2", "1", getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                Log.w("Response", "Response +" + response);

                String status = "";
                // If the reply is not JSON or has no "status", status stays "" and neither branch
                // below runs, so the list and cache stay as they were and only the progress bar is
                // hidden.
                try {
                    JSONObject object = new JSONObject(response);
                    status = object.getString("status");
                    String message = object.getString("message");
                } catch (Exception e) {
                    Log.w("Exception", "EEE>> " + e.getMessage());
                }
                // Only "000" responses are cached, so the cached prescription JSON always came
                // from a "000" reply. "003" empties the list, the search's list and the cache; any
                // other status leaves the list unchanged. Only the Prescription tab draws the
                // reply.
                if (status.equalsIgnoreCase("000")) {
                    manager.putString(key_user_ph, response);
                    if (type.equals("1")) setData(response);
                }
                if (status.equalsIgnoreCase("003")) {
                    manager.putString(key_user_ph, "");
                    informationList = new ArrayList<>();
                    if (type.equals("1")) setAdpter(new ArrayList<Information>());
                }
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void onError(VolleyError error) {
                // Errors change neither the cache nor the list, so the data already shown stays.
                Log.w("Error", "Some Null");

                progress_bar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Parses a prescription reply with Gson into GetAllRequestUserSend and makes its information
     * list the current one. With a pending order and requestType "ph", the first item whose
     * ordonnance id, as a string, equals sendOrder ignoring case opens UserFragmentInquireProfile;
     * for example, id 57 gives "57" and matches sendOrder "57". The list is handed to setAdpter
     * whether or not an item matched.
     */
    void setData(String data) {
        Log.w("Set", "Data >> " + data);
        GetAllRequestUserSend inquires = gson.fromJson(data, GetAllRequestUserSend.class);
        informationList.clear();
        informationList = inquires.getInformation();
        Log.w("info", "List >> " + informationList.size());
        if (!sendOrder.equalsIgnoreCase("")) {
            if (requestType.equalsIgnoreCase("ph")) {
                for (Information item : informationList) {
                    if (String.valueOf(item.getInfoSearch().getIdOrdonnance()).equalsIgnoreCase(sendOrder)) {
                        manager.putString("order", "");
                        UserFragmentInquireProfile nextFrag = new UserFragmentInquireProfile();
                        Bundle bundle = new Bundle();
                        // Passes the current value of the type field, whereas a row click in
                        // MyAdapter passes the literal "1".
                        bundle.putString("type", "" + type);
                        bundle.putSerializable("data", item);
                        nextFrag.setArguments(bundle);
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.main_frame, nextFrag, SearchFragment.TAG)
                                .addToBackStack(null)
                                .commit();
                        break;
                    }
                }
            }
            // Cleared even without a match, so a later onCreateView finds no pending order; the
            // sendOrder field itself stays set until onPause.
            manager.putString("order", "");
        }
        Log.w("List", " informationList Size >>  " + informationList.size());

        setAdpter(informationList);
    }

    /**
     * Shows a prescription list. An empty list gets an empty adapter. A non-empty list is sorted
     * and shown only when its first item has at least one pharmacy; otherwise the RecyclerView
     * keeps its current adapter.
     */
    private void setAdpter(List<Information> list) {
        Log.w("List", "Size list >>  " + list.size());
        if (list != null) {
            if (list.size() == 0) {
                Log.w("List", "Size >>  " + list.size());
                MyAdapter adapter = new MyAdapter(new ArrayList<Information>());
                recylerView.setAdapter(adapter);
            } else {
                if (list.size() > 0 && list.get(0).getInfoPharmacie().size() > 0) {
                    // Newest last step first
                    Collections.sort(list, new Comparator<Information>() {
                        @Override
                        public int compare(Information lhs, Information rhs) {
                            // The sort reorders the caller's list in place and compares, as plain
                            // strings, the date of the last step of each item's first pharmacy,
                            // with rhs before lhs so the larger string comes first. Each compared
                            // item needs a first pharmacy with at least one step, since these
                            // lines read them without checks.
                            List<AllStep> listStep1 = lhs.getInfoPharmacie().get(0).getAllStep();
                            List<AllStep> listStep2 = rhs.getInfoPharmacie().get(0).getAllStep();
                            String pharmacy1Order = listStep1.get(listStep1.size() - 1).getDateRequest();
                            String pharmacy2Order = String.valueOf(listStep2.get(listStep2.size() - 1).getDateRequest());
                            return pharmacy2Order.compareTo(String.valueOf(pharmacy1Order));
                        }
                    });
                    MyAdapter adapter = new MyAdapter(list);
                    recylerView.setAdapter(adapter);
                }
            }

        } else {
            MyAdapter adapter = new MyAdapter(new ArrayList<Information>());
            recylerView.setAdapter(adapter);
        }

    }

    private void setListener() {

        // Opens CreatePrescriptionFragment in main_frame and keeps this fragment on the back
        // stack, so Back returns here.
        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CreatePrescriptionFragment createPrescription = CreatePrescriptionFragment.newInstance();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, createPrescription, "createPres").addToBackStack(null).commit();
            }
        });

        edit_search_byName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased here and filter lowercases each name, so matching
                // ignores case. An empty query keeps every item of the current tab, or for Smart
                // every item that has a pharmacy.
                filter(s.toString().toLowerCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // type is set before the request so that the reply, which arrives later in its
                // callback, is drawn only by the tab now showing; a reply still pending for the
                // other tab is not drawn. Switching tabs does not clear the search text.
                if (tab.getPosition() == 0) {
                    Log.w("TAb", "Selected " + tab.getText());
                    type = "1";
                    manager.putString("user_tabs", "1");
                    sendRequest();

                } else if (tab.getPosition() == 1) {
                    type = "2";
                    sendRequestSmart();

                    manager.putString("user_tabs", "2");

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
     * Keeps the items of the tab named by type whose first pharmacy's getDenominationPlace,
     * lowercased, contains the text, then hands the result to that tab's adapter method, which
     * sorts it. Example: text "cen" keeps an item with "Central", because "central" contains
     * "cen". Prescription items are read without checking that they have a pharmacy; smart items
     * without one are skipped, and a null smart list gives an empty result.
     */
    void filter(String text) {
        if (type.equals("1")) {
            List<Information> filtered = new ArrayList();
            for (int i = 0; i < informationList.size(); i++) {
                if (informationList.get(i).getInfoPharmacie().get(0).getDenominationPlace().toLowerCase().contains(text)) {
                    filtered.add(informationList.get(i));
                }

            }
            setAdpter(filtered);
        } else {
            List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information> filtered = new ArrayList();
            if (informationSmart != null) {
                for (int i = 0; i < informationSmart.size(); i++) {
                    if(informationSmart.get(i).getInfoPharmacie().size()>0){
                        if (informationSmart.get(i).getInfoPharmacie().get(0).getDenominationPlace().toLowerCase().contains(text)) {
                            filtered.add(informationSmart.get(i));
                        }
                    }

                }
            }

            // An empty result reaches setAdapterSmart as an empty list, so it shows no toast; only
            // a null list does.
            setAdapterSmart(filtered);
        }

    }

    /**
     * Clearing both the field and the session copy means a later resume or new view does not open
     * the order again, since setData skips its matching once sendOrder is empty.
     */
    @Override
    public void onPause() {
        super.onPause();
        sendOrder = "";
        manager.putString("order", "");
    }

    /*********************************** Smart Code *******************/
    private void sendRequestSmart() {

        // Fetches smart requests. The progress bar is hidden before parsing, and the cache is
        // updated before the tab check, so a "000" reply that arrives after a switch to
        // Prescription is still cached.
        Log.w("User", "ID " + manager.getUserId());
        Log.w("Type", "ACCOUNT " + manager.getAccountType());
        progress_bar.setVisibility(View.VISIBLE);
        WebService.getAllRequest("" + manager.getUserId(), "" + manager.getUserlati(), "" + manager.getUserLong(), "1", "1", getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                progress_bar.setVisibility(View.GONE);
                String status = "";
                try {
                    // A reply that is not JSON leaves status "", so the cache is untouched; the
                    // second parse below then throws into the empty catch, and nothing is drawn.
                    status = new JSONObject(response).getString("status");
                } catch (Exception e) {
                }
                // As in sendRequest, only a "000" reply is cached and "003" empties the cache.
                if (status.equalsIgnoreCase("000")) manager.putString(key_user_smart, response);
                if (status.equalsIgnoreCase("003")) manager.putString(key_user_smart, "");
                // Only the Smart tab draws the reply.
                if (!type.equals("2")) return;
                Log.w("Response", "Response +" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("000")) {

                        setDataSmart(response);

                    } else {
                        // Any status other than "000", including "003", shows an empty list
                        // without a toast; exceptions thrown inside setDataSmart also end in the
                        // empty catch.
                        setAdapterSmart(new ArrayList<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information>());
                    }
                } catch (Exception e) {


                }


            }

            @Override
            public void onError(VolleyError error) {
                Log.w("Error", "Some Null");

                progress_bar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Parses a smart reply into UserSendSmart and keeps its information list for filter. A null
     * list returns at once, so the displayed rows and the session "order" stay unchanged. When
     * requestType is "smart", the first item whose getIdMedicamentUser, as a string, equals
     * sendOrder ignoring case opens StatusFragment with type "2"; the list is then shown either
     * way.
     */
    void setDataSmart(String data) {

        UserSendSmart sendInquire = gson.fromJson(data, UserSendSmart.class);
       informationSmart= sendInquire.getInformation();
        if(informationSmart==null){
            return;
        }
        if( informationSmart.size()>0 &&requestType.equalsIgnoreCase("smart")){
            for (int i=0;i< informationSmart.size();i++) {
                if (String.valueOf(informationSmart.get(i).getInfoSearch().getIdMedicamentUser()).equalsIgnoreCase(sendOrder)) {
                    manager.putString("order", "");
                    StatusFragment nextFrag = new StatusFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putSerializable("data", informationSmart.get(i));
                    nextFrag.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_frame, nextFrag, SearchFragment.TAG)
                            .addToBackStack(null)
                            .commit();
                    break;
                }

            }
        }
        // As in setData, the session copy is cleared whether or not an item matched.
        manager.putString("order", "");

        setAdapterSmart( informationSmart);
    }

    /**
     * Shows a smart list. A null list gives a "No Data Found !" toast, when attached, and an empty
     * adapter; an empty list gives an empty adapter without a toast. Any other list is sorted in
     * place, so informationSmart keeps the displayed order when it is passed from setDataSmart.
     */
    void setAdapterSmart(List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information> list) {
        if (list == null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "No Data Found !", Toast.LENGTH_LONG).show();
            }
            MyAdapterSmart adapter = new MyAdapterSmart(new ArrayList<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information>());
            recylerView.setAdapter(adapter);
            return;
        } else if (list.size() == 0) {
            MyAdapterSmart adapter = new MyAdapterSmart(new ArrayList<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information>());
            recylerView.setAdapter(adapter);
            return;
        }
        // Newest last step first; entries without pharmacy keep their order
        Collections.sort(list, new Comparator<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information>() {
            @Override
            public int compare(pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information lhs, pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information rhs) {
                if (lhs.getInfoPharmacie().size() != 0 && rhs.getInfoPharmacie().size() != 0) {
                    List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.AllStep> listStep1 = lhs.getInfoPharmacie().get(0).getAllStep();
                    List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.AllStep> listStep2 = rhs.getInfoPharmacie().get(0).getAllStep();
                    String pharmacy1Order = listStep1.get(listStep1.size() - 1).getDateRequest();
                    String pharmacy2Order = listStep2.get(listStep2.size() - 1).getDateRequest();
                    return pharmacy2Order.compareTo(pharmacy1Order);
                }
                return 0;


            }
        });
        MyAdapterSmart adapter = new MyAdapterSmart(list);
        recylerView.setAdapter(adapter);
    }

    /**
     * Binds smart requests to item_smart_pres rows and keeps the list reference it is given.
     */
    class MyAdapterSmart extends RecyclerView.Adapter<MyAdapterSmart.MyHolder> {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information> list = new ArrayList<>();

        MyAdapterSmart(List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_pres, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // Each item needs drug info, which is read here without a check.
            holder.txt_name.setText(list.get(position).getInfoDrugs().getNomMedicament());

            // The size test holds for any bound position, so the pharmacy check alone decides
            // whether the last step's status and time are set.
            if (list.size() >= 1 && list.get(position).getInfoPharmacie().size() > 0) {

                List<pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.AllStep> listStep = list.get(position).getInfoPharmacie().get(0).getAllStep();
                pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.AllStep step = listStep.get(listStep.size() - 1);
                String status = Utils.pharmacyStatusClient(step.getStepRequest());
                holder.txt_status.setText(status);
                String time = Utils.returnDay(step.getDateRequest());
                holder.txt_time.setText("" + time);
                // Replaces the returnDay text just set, so the row shows timeUtil.dateCalculate of
                // the step date.
                holder.txt_time.setText(timeUtil.dateCalculate(step.getDateRequest()));

            }
            // Overwrites any step status set above, so the row shows Utils.smartSearchStatus of
            // the item's status_search.
            holder.txt_status.setText(Utils.smartSearchStatus(list.get(position).getStatus_search()));
            if(list.get(position).getInfoPharmacie().size()>0){
                // txt_address is set to GONE in MyHolder, so this text is set but not visible.
                holder.txt_address.setText(list.get(position).getInfoPharmacie().get(0).getAdressePlace());
            }
            // Reads list.get(position) with the position of this bind. An item without a pharmacy
            // only gets a toast; any other opens StatusFragment with type "2", and
            // executePendingTransactions runs the commit at once.
            holder.cv_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(list.get(position).getInfoPharmacie().size()==0){
                        if(getActivity()!=null){
                            Toast.makeText(getActivity(),"No Pharmacy Avaliable !",Toast.LENGTH_LONG).show();
                        }
                        return;
                    }
                    StatusFragment nextFrag = new StatusFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    bundle.putSerializable("data", list.get(position));
                    nextFrag.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_frame, nextFrag, SearchFragment.TAG)
                            .addToBackStack(null)
                            .commit();
                    getActivity().getSupportFragmentManager().executePendingTransactions();
                }
            });
        }

        @Override
        public int getItemCount() {
            if(list==null){
                return 0;
            }
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView txt_name, txt_status, txt_time,txt_address;
            CircleImageView profile_pic;
            CardView cv_layout;
            LinearLayout layout_sts;

            public MyHolder(View v) {
                super(v);
                txt_name = v.findViewById(R.id.txt_name);
                txt_status = v.findViewById(R.id.txt_status);
                txt_time = v.findViewById(R.id.txt_time);
                txt_address=v.findViewById(R.id.txt_address);
                profile_pic = v.findViewById(R.id.profile_pic);
                cv_layout = v.findViewById(R.id.cv_layout);
                layout_sts = v.findViewById(R.id.layout_sts);
                txt_address.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Binds prescription requests to user_item_send_inquire rows. Unlike MyAdapterSmart, it reads
     * each item's first pharmacy and that pharmacy's last step without checks, and getItemCount
     * needs a non-null list.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        List<Information> list = new ArrayList<>();

        MyAdapter(List<Information> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_send_inquire, parent, false);

            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            holder.txt_name.setText(list.get(position).getInfoPharmacie().get(0).getDenominationPlace());
            // getJsonOrdonnance holds a JSON array whose length is shown as the medicine count;
            // for example, a two-element array shows "( 2 )". Text that does not parse is logged,
            // and the count view keeps its old text.
            String order = list.get(position).getInfoSearch().getJsonOrdonnance();
            try {
                JSONArray array = new JSONArray(order);
                holder.txt_no_of_medicin.setText("( " + array.length() + " )");
            } catch (Exception e) {
                Log.w("Exception", "EE" + e.getMessage());
            }

            if (list.size() >= 1) {
                List<AllStep> listStep = list.get(position).getInfoPharmacie().get(0).getAllStep();
                AllStep step = listStep.get(listStep.size() - 1);
                String status = Utils.pharmacyStatusClient(step.getStepRequest().toString());
                holder.txt_status.setText("" +status);
                String time = Utils.returnDay(step.getDateRequest());
                holder.txt_time.setText("" +time);
                // Overwrites the returnDay text, so the row shows timeUtil.dateCalculate of the
                // date, while the returnDay value still decides the check below.
                holder.txt_time.setText(timeUtil.dateCalculate(step.getDateRequest()));
                // For "Today" or "Yesterday", ignoring case, the clock time goes to txt_time_date,
                // which MyHolder sets to GONE, so it is set but not shown.
                if (time.equalsIgnoreCase("Today") || time.equalsIgnoreCase("Yesterday")) {
                    time = Utils.getTime(step.getDateRequest());
                    holder.txt_time_date.setText("" + time);
                }

            }
            holder.txt_address.setText(list.get(position).getInfoPharmacie().get(0).getAdressePlace());
            holder.cv_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the literal "1" as type, whatever the field holds, plus the clicked
                    // item; executePendingTransactions runs the replace at once.
                    UserFragmentInquireProfile nextFrag = new UserFragmentInquireProfile();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putSerializable("data", list.get(position));
                    nextFrag.setArguments(bundle);
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.main_frame, nextFrag, SearchFragment.TAG)
                            .addToBackStack(null)
                            .commit();
                    getActivity().getSupportFragmentManager().executePendingTransactions();
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView txt_name, txt_status, txt_time, txt_no_of_medicin, txt_address, txt_time_date;
            CircleImageView profile_pic;
            CardView cv_layout;

            public MyHolder(View v) {
                super(v);
                txt_name = v.findViewById(R.id.txt_name);
                txt_status = v.findViewById(R.id.txt_status);
                txt_time = v.findViewById(R.id.txt_time);
                profile_pic = v.findViewById(R.id.profile_pic);
                cv_layout = v.findViewById(R.id.cv_layout);
                txt_address = v.findViewById(R.id.txt_address);
                txt_no_of_medicin = v.findViewById(R.id.txt_no_of_medicin);
                txt_time_date = v.findViewById(R.id.txt_time_date);
                txt_time_date.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards uri to the host listener only when one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a RuntimeException whose
        // message includes the context's string form.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    //toolbar
    @Override
    public void onResume() {
        // Runs on each resume: sets the title text, the toolbar title and the drawer icon, then
        // calls setTabs, so each return to this fragment sends a fresh request for the saved tab.
        super.onResume();
        TextView main_title = this.getActivity().findViewById(R.id.titleMain);
        main_title.setText(R.string.send_inquiries);

        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_main);

        toolbar.setTitle("Nearby");

        toolbar.setNavigationIcon(R.mipmap.menu_xhdpi);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer is looked up through the static MainMenuActivity.activity, not
                // through getActivity().
                DrawerLayout drawer = (DrawerLayout) MainMenuActivity.activity.findViewById(R.id.drawer_layout);
                drawer.openDrawer(Gravity.START);
            }
        });

        getActivity().findViewById(R.id.iv_notification);
        setTabs();


    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
