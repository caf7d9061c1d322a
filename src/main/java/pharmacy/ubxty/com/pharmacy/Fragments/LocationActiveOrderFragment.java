/*
 * Shows nearby supported places in a list and sends an order to a chosen subset of them.
 * onCreateView reads the device location, session limits and the order details from the arguments,
 * then fetches places with WebService.get_place. setData keeps only places whose supported flag is
 * "1", and filter narrows that list by name as the user types. Taps in RecyclerAdapter mark places
 * selected and add them to inSelect, capped by near_Pharmacy through the shared count field. The
 * confirm button calls sendOrder, which posts the selected ids and the stored order details
 * through Retrofit.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import im.delight.android.location.SimpleLocation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.healperdialog.HelperDialog;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.retro.JsonToString;
import pharmacy.ubxty.com.pharmacy.retro.RetroApi;
import pharmacy.ubxty.com.pharmacy.utils.UnitConvertUtil;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.common.Constants;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.getplace.GetPlace;
import pharmacy.ubxty.com.pharmacy.webservice.model.getplace.Information;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class LocationActiveOrderFragment extends Fragment {

    /**
     * These keys are written only by the two-argument newInstance and read only in onCreate into
     * mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    ImageView cancel, back;
    View view;
    RecyclerView recyclerView;
    EditText et_search;
    SimpleLocation location;
    Gson gson = new Gson();
    /**
     * The location strings stay empty when location access is off, and they are still sent that
     * way to get_place and sendOrder; radius comes from the session.
     */
    String latitude = "", longtitude = "", radius = "";
    /**
     * list holds only the supported places from the last response, and filter always searches this
     * full list. listTemp is the raw server list that setData replaces on each response.
     */
    List<Information> list = new ArrayList<>();
    List<Information> listTemp = new ArrayList<>();
    List<Information> selectedList = new ArrayList<>();
    Location mlocation;
    Button btn_confirm;
    HelperDialog helperDialog;
    SessionManager manager;
    Bundle args;
    /**
     * These fields are filled from the arguments in onCreateView; sendOrder sends json as notes,
     * docName as post_code and image as an optional file.
     */
    String userName = "", docName = "", date = "", json = "", image = "";
    /**
     * The adapter reads this TinyDB key to decide whether each row shows its direction text.
     */
    private String directionKey = "diraction_Key";

    public LocationActiveOrderFragment() {
        // Required empty public constructor
    }

    public static LocationActiveOrderFragment newInstance() {
        return new LocationActiveOrderFragment();
    }

    /**
     * This factory stores only param1 and param2, so the order fields it leaves unset come back
     * null from Bundle.getString rather than staying empty.
     */
    public static LocationActiveOrderFragment newInstance(String param1, String param2) {
        LocationActiveOrderFragment fragment = new LocationActiveOrderFragment();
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
        view = inflater.inflate(R.layout.fragment_location_active_order, container, false);

        manager = new SessionManager(getActivity());
        // The session value caps how many places can be selected; Integer.parseInt throws
        // NumberFormatException if it is missing or not numeric.
        near_Pharmacy = Integer.parseInt(manager.getString("near_ph"));
        helperDialog = new HelperDialog(getActivity());
        btn_confirm = view.findViewById(R.id.btn_confirm);
        recyclerView = view.findViewById(R.id.recyclerView);
        et_search = view.findViewById(R.id.et_search);
        sessionManager = new SessionManager(getActivity());
        radius = sessionManager.getKeyRadius();
        // The arguments carry "username", "docname", "json", "date" and "image". newInstance()
        // sets no arguments, and then the fields keep their empty values.
        args = getArguments();
        if (args != null) {
            userName = args.getString("username");
            docName = args.getString("docname");
            json = args.getString("json");
            date = args.getString("date");
            image = args.getString("image");
        }
        Log.w("User ", "Name" + userName);
        Log.w("Doc ", "Name" + docName);
        Log.w("Json ", "Name" + json);
        Log.w("Image ", "Name" + image);


        // getLocation must run before getPlace, because getPlace sends the latitude and longitude
        // strings that getLocation fills.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getLocation();
        selListener();
        getPlace();
        return view;
    }


    private void selListener() {

        // Every change of the search text rebuilds the list through filter, so an empty query
        // shows all supported places again.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {


                filter(arg0.toString());


            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sendOrder();

            }
        });


    }

    private OnFragmentInteractionListener mListener;
    private String mParam1;
    private String mParam2;
    SessionManager sessionManager;

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }


    /**
     * Selected places in tap order; it survives filtering because filter only swaps the adapter.
     */
    List<Information> inSelect = new ArrayList<>();
    /**
     * count starts at 1 and goes up by one per selection, so count minus one is the number
     * selected. With near_Pharmacy at 3, taps succeed at count 1, 2 and 3, and the fourth is
     * refused at count 4.
     */
    int count = 1;
    int near_Pharmacy = 0;

    /**
     * Builds the order from the selected places and the stored fields, posts it as a multipart
     * request and routes the reply by its status code.
     */
    void sendOrder() {


        String idS = "";
        // The ids are joined with commas in selection order. Ids 4 then 9 give "4,9", and an empty
        // selection sends an empty string.
        for (Information place : inSelect) {

            if (idS.equalsIgnoreCase("")) {
                idS = String.valueOf(place.getIdPlace());
            } else {
                idS = idS + "," + place.getIdPlace();
            }
        }
        Log.w("Pharmacy", "IDS >> " + idS);
        Log.w("User", "id " + manager.getUserId());


        // The selected ids travel in the audio field and the doc name in post_code; dmn_request
        // and cellphone_id are fixed values.
        String app_id = WebService.app_login;
        String name = userName;
        String id = manager.getUserId();
        String notes = json;
        String dmn_request = "1";
        String cellphone_id = "12345";
        String longtitude = this.longtitude;
        String latitude = this.latitude;
        String post_code = this.docName;
        String audio = idS;

        // An empty image path sends no file part, since imageFile stays null.
        TypedFile imageFile = null;
        if (!image.isEmpty()) {
            imageFile = new TypedFile("multipart/form-data", new File(image));
        }
        // Both callbacks dismiss this loader, so it closes on success and on network failure.
        helperDialog.showLoader(new Dialog(getActivity()));

        RestAdapter adapter = new RestAdapter.Builder().setEndpoint(Constants.base_urlRetro).build();
        RetroApi api = adapter.create(RetroApi.class);
        api.APISendOrder(name + "", app_id + "", id + "", notes + "", dmn_request, cellphone_id, longtitude + "",
                latitude + "", post_code + "", audio + "", imageFile, new Callback<Response>() {
                    @Override
                    public void success(Response res, Response response) {
                        helperDialog.dismissLoader();
                        JsonToString jsonToString = JsonToString.getInstance();
                        // The response body is turned into text first, so it can be parsed and
                        // logged whatever its content.
                        String ping_res = jsonToString.convertToString(res);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(ping_res);
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            // "000" clears the back stack and replaces the main frame with the
                            // inquiry screen. "005" only shows the server message. Any other
                            // status just gets logged; a reply without status and message shows
                            // that the operation failed.
                            if (status.equals("000")) {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                                clearBackStack();
                                Fragment fragment = new UserSendInquireFragment();
                                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
                                getActivity().getSupportFragmentManager().executePendingTransactions();

                            } else if (status.equals("005")) {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Operation failed !", Toast.LENGTH_LONG).show();
                        }

                        Log.w("Response ", "res " + ping_res);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Toast.makeText(getActivity(), "Operation failed !", Toast.LENGTH_LONG).show();
                        helperDialog.dismissLoader();
                    }
                });
    }

    /**
     * popBackStack only queues a pop, so the entry count stays the same during the loop and one
     * pop is queued per entry. The queued pops run with the replace when
     * executePendingTransactions is called in sendOrder.
     */
    private void clearBackStack() {
        FragmentManager manager = (getActivity()).getSupportFragmentManager();

        for(int i=0 ;i<manager.getBackStackEntryCount();i++){

            manager.popBackStack();

        }
    }


    /**
     * Matches names as lowercase substrings against the full supported list. Selection flags live
     * on the shared Information objects, so a filtered row keeps its highlight.
     */
    void filter(String charText) {

        List<Information> filtered = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getDenominationPlace().toLowerCase().contains(charText.toLowerCase())) {
                filtered.add(list.get(i));
            }
        }
        setAdapter(filtered);
    }

    /**
     * Reads the position once when the view is created. If location is off, the settings screen
     * opens and both coordinates stay empty for the request that follows.
     */
    void getLocation() {

        location = new SimpleLocation(getActivity());

        // if we can't access the location yet
        if (!location.hasLocationEnabled()) {
            // ask the user to enable location access
            SimpleLocation.openSettings(getActivity());
        } else {
            // we can now (try to) use the location
            // get latitude, longitude, and other information from the GPS
            latitude = String.valueOf(location.getLatitude());
            longtitude = String.valueOf(location.getLongitude());

        }

    }

    /**
     * The loader closes on both paths. On error the list keeps its previous contents, which is
     * empty on first load.
     */
    void getPlace() {
        helperDialog.showLoader(new Dialog(getActivity()));
        WebService.get_place("1", latitude, longtitude, radius, getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                helperDialog.dismissLoader();
                setData(response);


            }

            @Override
            public void onError(VolleyError volleyError) {
                helperDialog.dismissLoader();
            }
        });
    }

    /**
     * Parses the reply with Gson, refills list with only the places whose supported flag is "1"
     * (ignoring case), and shows them.
     */
    void setData(String response) {
        GetPlace getPlace = gson.fromJson(response, GetPlace.class);

        list.clear();
        listTemp = getPlace.getInformation();
        Log.w("Size", "List " + list.size());
        for (int i = 0; i < listTemp.size(); i++) {

            if (listTemp.get(i).getSupported().equalsIgnoreCase("1")) {
                list.add(listTemp.get(i));
            }
        }

        Log.w("Size", "List " + list.size());

        setAdapter(list);

    }

    /**
     * Each call builds a new adapter over the given list, so setData and filter both redraw the
     * whole list this way.
     */
    void setAdapter(List<Information> places) {
        RecyclerAdapter adapter = new RecyclerAdapter(places);
        recyclerView.setAdapter(adapter);
        // A view cache as large as the list keeps rows that scroll off screen in the cache instead
        // of sending them back for rebinding.
        recyclerView.setItemViewCacheSize(places.size());
    }

    /**
     * The toolbar belongs to the activity, so each resume sets its back icon, back action and
     * title again for this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.mipmap.back_arr);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });


        TextView titleMain = getActivity().findViewById(R.id.titleMain);
        titleMain.setText(R.string.pharmacys);

    }

    /**
     * This method forwards to the host activity only while attached, because onDetach clears
     * mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Attaching to a host that does not implement OnFragmentInteractionListener throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    /**
     * The adapter shows whichever list it is given, either the fragment's full list or a filtered
     * copy holding the same Information objects. Selection changes made through it also update the
     * fragment's count and inSelect fields.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MYHolder> {

        List<Information> list;
        String distance;
        TinyDB tinyDB;

        RecyclerAdapter(List<Information> places) {
            this.list = places;
            tinyDB = new TinyDB(getActivity());

        }

        @NonNull
        @Override
        public MYHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_view_item, viewGroup, false);
            return new MYHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final MYHolder myHolder, final int i) {

            final Information info = list.get(i);
            myHolder.tv_pharmacey_name.setText(info.getDenominationPlace());
            // A rebound row shows its own place's selection, as a tap sets it.
            myHolder.cv_home_place.setBackgroundColor(getResources().getColor(info.getSelected().equalsIgnoreCase("1") ? R.color.colorPrimary : R.color.white));
            // Direction text shows only while the stored flag is true; otherwise it is cleared, so
            // a reused row shows no old text.
            if (tinyDB.getDBoolean(directionKey)) {
                myHolder.tv_pharmacy_direction.setText(list.get(i).getDirection());
            } else {
                myHolder.tv_pharmacy_direction.setText("");
            }


            // A distance of "-1" shows "~." plus the unit. Any unit other than "km" (ignoring
            // case) goes to the miles branch.
            if (list.get(i).getDistance().equals("-1")) {
                myHolder.tv_pharmacy_distance.setText("~." + sessionManager.getKeyRadiusUnit());
            } else {

                if (sessionManager.getKeyRadiusUnit().equalsIgnoreCase("km")) {
                    // Values under 199 show as zero. For example "150" shows "0 Km"; larger values
                    // are converted and formatted to two decimals.
                    if (Double.parseDouble(list.get(i).getDistance()) < 199) {
                        distance = "0";


                    } else {
                        distance = UnitConvertUtil.LengthConvert(UnitConvertUtil.Length.M_TO_KM, list.get(i).getDistance());
                        distance = String.format("%.2f", Double.parseDouble(distance));
                    }

                    myHolder.tv_pharmacy_distance.setText(distance + " Km");
                } else {
                    if (Double.parseDouble(list.get(i).getDistance()) < 199) {
                        distance = "0";

                    } else {
                        distance = UnitConvertUtil.LengthConvert(UnitConvertUtil.Length.M_TO_MILE, list.get(i).getDistance());
                        distance = String.format("%.2f", Double.parseDouble(distance));
                    }
                    myHolder.tv_pharmacy_distance.setText(distance + " Mi");
                }

            }


            // Only taps on the name text toggle selection. The highlight, the place's selected
            // flag, count and inSelect change together.
            myHolder.tv_pharmacey_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (list.get(i).getSelected().equalsIgnoreCase("0")) {

                        // A tap past the cap changes nothing and only shows a toast naming the
                        // limit.
                        if (count <= near_Pharmacy) {
                            list.get(i).setSelected("1");
                            myHolder.cv_home_place.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                            inSelect.add(list.get(i));
                            count = count + 1;
                        } else {
                            if (getActivity() != null) {
                                {
                                    Toast.makeText(getActivity(), "Maxmium Item " + near_Pharmacy + " Selected !", Toast.LENGTH_LONG).show();
                                }
                            }

                        }


                    } else {
                        // Deselecting also removes the place from inSelect, so sendOrder never
                        // sends an id the user has cleared.
                        if (count > 0) {

                            myHolder.cv_home_place.setBackgroundColor(getResources().getColor(R.color.white));
                            list.get(i).setSelected("0");
                            count = count - 1;
                            // This loop variable hides the row position i inside the listener; it
                            // removes the first inSelect entry with the tapped place's id.
                            for (int i = 0; i < inSelect.size(); i++) {


                                if (inSelect.get(i).getIdPlace() == info.getIdPlace()) {

                                    inSelect.remove(i);
                                    break;
                                }


                            }


                        }
                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MYHolder extends RecyclerView.ViewHolder {

            TextView tv_pharmacey_name, tv_pharmacy_distance, tv_pharmacy_direction;
            CardView cv_home_place;

            public MYHolder(@NonNull View itemView) {
                super(itemView);

                tv_pharmacey_name = itemView.findViewById(R.id.tv_pharmacey_name);
                tv_pharmacy_distance = itemView.findViewById(R.id.tv_pharmacy_distance);
                cv_home_place = itemView.findViewById(R.id.cv_home_place);
                tv_pharmacy_direction = itemView.findViewById(R.id.tv_pharmacy_direction);
            }
        }
    }

}
