/*
 * Shows one pharmacy request as editable medicine rows with prices and a running total, and moves
 * the request through numbered steps on the server. The request is either a prescription order
 * (type "1", Gson JSON in the arguments) or a single-drug request (a serialized model).
 * onCreateView reads the request into username, docname, mDate and status, binds the views, asks
 * for a location fix and lays out the controls by status. The medicine catalogue then comes from
 * the session cache and the network, and setAdapter builds itemListTemp, the index-paired
 * sendMedicinsList and totlaCostPrice. Step changes raise status by 10 before
 * sendRequesToResponse, which takes it back if the server refuses or fails. A countdown runs only
 * while the fragment is resumed.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vistrav.ask.Ask;

import id.zelory.compressor.Compressor;

import im.delight.android.location.SimpleLocation;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.MainMenuActivity;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.healperdialog.HelperDialog;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.utils.Utility;
import pharmacy.ubxty.com.pharmacy.utils.Utils;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.common.Constants;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.SendPReponse;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.GetDoctors;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequest.StepSearch;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.InfoDrugs;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestsingle.Information;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor.GetDoctor;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.GetMedicin;
import pharmacy.ubxty.com.pharmacy.webservice.model.send_order.SendMedicin;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ProfileInquireFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ProfileInquireFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProfileInquireFragment extends Fragment {

    /**
     * Host activity callback, set in onAttach (which throws if the host lacks the interface) and
     * cleared in onDetach; onButtonPressed forwards to it only while it is set.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Built fresh by each startTimer call. onPause cancels it, and setStatus and startCounter
     * cancel it when the step reaches 40.
     */
    CountDownTimer countDownTimer;

    /**
     * Android re-creates fragments through a public no-argument constructor, so all setup happens
     * in the lifecycle methods rather than here.
     */
    public ProfileInquireFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment ProfileInquireFragment.
     */
    public static ProfileInquireFragment newInstance() {
        // Returns a fragment with no arguments. onCreateView reads the "type" and "data" arguments
        // to decide which request model to load, so a caller must supply them through setArguments
        // before the view is built.
        ProfileInquireFragment fragment = new ProfileInquireFragment();
        return fragment;
    }


    /**
     * Keys used only by the two-argument factory and onCreate; they are separate from the "type"
     * and "data" keys that onCreateView reads.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Puts the two strings under the param keys, and onCreate copies them back into mParam1 and
     * mParam2.
     */
    public static ProfileInquireFragment newInstance(String param1, String param2) {
        ProfileInquireFragment fragment = new ProfileInquireFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment may be created without arguments, so this null check stops getString being
        // called on a missing bundle.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Single-drug request model, set only when type is not "1". The single-drug paths of
     * setAdapter, sendRequesToResponse and showConfrimSmart read their ids, prices and quantities
     * from it.
     */
    Information infoSingle;
    Button btn_send_prescription;
    TextView txt_camera;
    RecyclerView recyclerView;
    /**
     * Adapter over itemListTemp itself, so edits made to that list appear after
     * notifyDataSetChanged. setAdapter replaces it whenever the catalogue is reloaded.
     */
    MyRecycler adpter;
    JSONArray jsonArray;
    TextView txt_add_item;
    Button btn_save;
    TextView total_cost_price;
    View view;
    ImageView iv_selected;
    CardView cv_image;
    ImageView iv_img_cancel;
    TextView txt_name;
    Button btn;
    ImageView iv_addmore;
    ImageView image_Medicin;
    /**
     * Prescription request model, parsed from JSON when type is "1". The prescription paths of
     * setAdapter, showConfrim and sendRequesToResponse read the pharmacy id, order id and stored
     * JSON from it.
     */
    pharmacy.ubxty.com.pharmacy.webservice.model.getRequest.Information information;
    Bundle bundle;
    /**
     * Medicine catalogue, sorted by name in setMedicinData. setAdapter looks up names and prices
     * here by id, and the picker dialog lists and filters it.
     */
    List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list = new ArrayList<>();
    List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> listorder = new ArrayList<>();
    /**
     * Doctor names filled by setDoctor; the doctor filter searches it for MyAdapter.
     */
    List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> listDoc = new ArrayList<>();
    List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> itemList = new ArrayList<>();
    /**
     * Rows shown by MyRecycler. Each index is expected to line up with the same index in
     * sendMedicinsList, so every add and remove touches both lists together.
     */
    List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> itemListTemp = new ArrayList<>();
    SessionManager manager;


    RecyclerTouchListener recyclerTouchListener;
    Button btn_accept;
    Button btn_reject;
    LinearLayout ll_layout_accept;
    TextView txt_status_value;
    TextView txt_status_user;
    Button btn_deliver;

    /**
     * Saripaar checks these three annotated views for content when validation runs; on success the
     * listener in onCreateView builds the bundle for SendPrescriptionFragment from them.
     */
    @NotEmpty
    @NonNull
    TextView txt_date;

    @NotEmpty
    @NonNull
    EditText et_doc_name;

    @NotEmpty
    @NonNull
    EditText txt_user_name;

    /**
     * Created in onCreateView on this fragment, so it finds the annotated fields above by
     * reflection.
     */
    Validator validator;


    Button btn_cancel;
    Button btn_marke_deliver;
    ImageView cancel;
    ImageView back;
    Compressor compressor;
    File file;
    Uri fileUri;
    /**
     * Same value as the literal 1 tested in onActivityResult's fallback branch.
     */
    final int RC_TAKE_PHOTO = 1;
    HelperDialog helperDialog;

    /**
     * Choices for qtyAdapter, one to ten.
     */
    String[] qty = {"1", "2", "3","4","5","6","7","8","9","10"};

    TextView txt_orderno;


    /**
     * Static, so its value is shared by every instance of this fragment. It is reset to 1 in
     * onCreateView and onResume, and set to 0 when setAdapter loads a non-empty prescription.
     */
    static int count = 1;
    /**
     * Medicine id and quantity pairs handed to SendPrescriptionFragment as JSON. Entries with an
     * empty id are placeholders and are dropped before sending.
     */
    List<SendMedicin> sendMedicinsList = new ArrayList<>();
    /**
     * Running sum of the row totals. Each edit subtracts the old row total and adds the new one,
     * so it matches the rows only if every change goes through that pair of steps.
     */
    int totlaCostPrice = 0;
    /**
     * Path of the picked and compressed image, passed on as "image". The empty string means no
     * image, which is what the cancel icon restores.
     */
    String imgDecodableString = "";
    String rejection = "";
    String re_comment = "";
    /**
     * True only between onResume and onPause. The timer's onFinish and timeOver check it so the
     * expiry dialog never opens over another screen.
     */
    boolean isForground=false;

    String jsonMedicin = "";

    TextView txt_time_counter;
    /**
     * Remaining seconds held as a string. "0" means expired and "-1" hides the counter, and each
     * tick writes the current value back so a restarted timer continues from there.
     */
    String timeRemaing;

    /**
     * JSON array of id, quantity and price lines sent with prescription step changes. setAdapter
     * builds it from the loaded lines, accept rebuilds it from the edited rows when the step
     * reaches 40, and "[]" is sent as an empty string.
     */
    String sendPreposneJson = "";

    /**
     * Set by the one-shot fix in getLocation. The reject and cancel dialogs and the automatic step
     * change in setAdapter read its coordinates.
     */
    Location mlocation = null;

    /**
     * Used to check that location is enabled, and as the coordinate source for the deliver and
     * mark-delivered buttons, which do not wait for mlocation.
     */
    SimpleLocation location;

    /**
     * "1" selects the prescription path in onCreateView, setStatus, the edit rules and the reject
     * dialogs. setAdapter and sendRequesToResponse instead test for "2" to take the single-drug
     * path.
     */
    String type = "";
    String username = "";
    String docname = "";
    String proflePic = "";
    String orderacnePic = "";
    /**
     * Current step of the request, compared by setStatus against 20, 30, 40, 50, 60, 70, 80, 90
     * and 100. Button handlers add 10 and the reject dialogs set 100.
     */
    int status = 0;
    /**
     * Reason picked in the reject dialog's spinner; it starts as the first spinner entry and is
     * sent as the reason in both request calls.
     */
    String value = "None available";

    Gson gson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.frament_profile_inquire, container, false);
        // Also re-created further down; this first instance is needed here to parse the
        // prescription JSON.
        gson = new Gson();
        helperDialog = new HelperDialog(getActivity());
        // Looked up in the activity rather than this layout, so it may be null; every use below
        // checks it first.
        txt_orderno = getActivity().findViewById(R.id.txt_orderno);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            // type is read from the arguments, so a bundle with a "data" key but no "type" key
            // would fail on this call.
            if (type.equals("1")) {

                String dataJson = getArguments().getString("data");

                // The prescription arrives as a Gson JSON string, while the single-drug request
                // below arrives as a Serializable extra.
                information = gson.fromJson(dataJson, pharmacy.ubxty.com.pharmacy.webservice.model.getRequest.Information.class);
                Log.w("JSON_DATA", "DATA >>>  " + gson.toJson(information));
                username = information.getInfoSearch().getName_user();
                docname = information.getInfoSearch().getNameDocteur();
                List<StepSearch> stepSearch = information.getStepSearch();
                // Takes the date from the last step, which is the most recent one.
                if (stepSearch != null) {
                    mDate = stepSearch.get(stepSearch.size() - 1).getDateRequest();

                }
                Log.w("DOC ", "NAME " + docname);
                proflePic = information.getInfoUser().getUserPhoto();
                orderacnePic = information.getInfoSearch().getPhotoOrdonnance();

                timeRemaing = information.getRemaining_time();
                Log.w("Time", "Remaing" + timeRemaing);
                // Reads the last step again, unguarded, to get the current step number; mDate is
                // overwritten with the same last-step date.
                StepSearch search = information.getStepSearch().get(information.getStepSearch().size() - 1);
                status = search.getStepRequest();
                mDate = search.getDateRequest();

                if (txt_orderno != null) {
                    txt_orderno.setVisibility(View.VISIBLE);
                    txt_orderno.setText("Order No : " + information.getInfoSearch().getIdOrdonnance());
                }
            } else {
                // Single-drug path; takes its step from the request's own status string rather
                // than from its step list.
                infoSingle = (Information) getArguments().getSerializable("data");
                username = infoSingle.getInfoSearch().getNameUser();
                proflePic = infoSingle.getInfoUser().getUserPhoto();
                docname = infoSingle.getInfoSearch().getNameDocteur();


                timeRemaing = infoSingle.getRemainingTime();

                Log.w("DOC ", "NAME " + docname);
                mDate = infoSingle.getStepSearch().get(infoSingle.getStepSearch().size() - 1).getDateRequest();

                // Trimmed before parsing, so surrounding spaces such as " 30 " still give 30; a
                // non-numeric status throws NumberFormatException.
                status = Integer.parseInt(infoSingle.getStatus().trim());



                if (txt_orderno != null) {
                    txt_orderno.setVisibility(View.VISIBLE);
                    txt_orderno.setText("Order No : " + infoSingle.getInfoDrugs().getIdMedicament());
                }
            }
        }
        // Resets the static counter, which another instance may have left at 0.
        count = 1;
        manager = new SessionManager(getActivity());
        // Cached medicine JSON from the session.
        jsonMedicin = manager.getMedicinJson();
        location = new SimpleLocation(getContext());

        btn_send_prescription = view.findViewById(R.id.btn_send_prescription);
        txt_camera = view.findViewById(R.id.txt_camera);
        recyclerView = view.findViewById(R.id.recyclerView);
        txt_add_item = view.findViewById(R.id.txt_add_item);
        btn_save = view.findViewById(R.id.btn_save);
        et_doc_name = view.findViewById(R.id.et_doc_name);
        total_cost_price = view.findViewById(R.id.total_cost_price);
        iv_selected = view.findViewById(R.id.iv_selected);
        cv_image = view.findViewById(R.id.cv_image);
        iv_img_cancel = view.findViewById(R.id.iv_img_cancel);
        txt_name = view.findViewById(R.id.txt_name);
        iv_addmore = view.findViewById(R.id.iv_addmore);
        txt_user_name = view.findViewById(R.id.txt_user_name);
        txt_date = view.findViewById(R.id.txt_date);
        image_Medicin = view.findViewById(R.id.image_Medicin);
        btn_accept = view.findViewById(R.id.btn_accept);
        btn_reject = view.findViewById(R.id.btn_reject);
        ll_layout_accept = view.findViewById(R.id.ll_layout_accept);
        txt_status_value = view.findViewById(R.id.txt_status_value);
        btn_marke_deliver = view.findViewById(R.id.btn_marke_deliver);
        txt_status_user = view.findViewById(R.id.txt_status_user);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_deliver = view.findViewById(R.id.btn_deliver);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        manager = new SessionManager(getActivity());
        gson = new Gson();
        // User id sent with every catalogue fetch and step request.
        userId = manager.getUserId();

        // setData later replaces this with the request's username.
        txt_user_name.setText(manager.getUserName());
        // Activity-level reject button, separate from this layout's btn_reject; onResume hides it.
        btn = getActivity().findViewById(R.id.btn_reject);

        // Starts an asynchronous one-shot fix. mlocation stays null until it arrives, and that
        // controls the automatic step change in setAdapter and the reject and cancel buttons.
        getLocation();

        // Order matters: setData needs the username, docname, mDate and picture read above, and
        // setStatus and setListener need the views bound just before.
        askPermission();
        setData();
        setStatus();
        setListener();

        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {

                // Walks backwards so removing a placeholder line with an empty id does not shift
                // the next index and skip it.
                for (int i = sendMedicinsList.size() - 1; i >= 0; i--) {
                    if (sendMedicinsList.get(i).getIdMedicament().equalsIgnoreCase("")) {
                        sendMedicinsList.remove(i);
                    }
                }
                String json = gson.toJson(sendMedicinsList);


                Bundle bundle = new Bundle();
                bundle.putString("username", txt_user_name.getText().toString());
                bundle.putString("docname", et_doc_name.getText().toString());
                bundle.putString("json", json);
                bundle.putString("date", txt_date.getText().toString());
                bundle.putString("image", imgDecodableString);
                SendPrescriptionFragment fragment = SendPrescriptionFragment.newInstance();
                fragment.setArguments(bundle);
                // Replaces this screen in main_frame and adds it to the back stack, so back
                // returns here.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, "send presc").addToBackStack(null).commit();

            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Errors on EditTexts are shown inline; errors on other views, such as the date
                // TextView, go to a toast.
                for (ValidationError error : errors) {
                    View view = error.getView();
                    String message = error.getCollatedErrorMessage(getActivity());

                    if (view instanceof EditText) {
                        ((EditText) view).setError(message);
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });


        // Seeds one placeholder row (id 0, price "0", quantity "1", total "0") and its empty send
        // line. setAdapter replaces them for single drugs, and for prescriptions whose stored JSON
        // is non-empty.
        itemListTemp.add(new pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information(0, "", "", "", "0", "", "1", "0"));
        sendMedicinsList.add(new SendMedicin("", ""));

        // Quantity spinner adapter built from qty.
        qtyAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, qty);
        qtyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jsonArray = new JSONArray();
        // A cached catalogue fills the rows at once; getMedicin then fetches it again and rebuilds
        // the rows when the response arrives.
        if (!manager.getString("medicin").equalsIgnoreCase("")) {
            setMedicinData(manager.getString("medicin"));

        }
        getMedicin();
        // Must exist before scrollListener, which configures it and attaches it to the list.
        recyclerTouchListener = new RecyclerTouchListener(getActivity(), recyclerView);
        scrollListener();
        return view;
    }

    /**
     * Row taps and independent-view taps do nothing. Swiping a row's fg view reveals its bg view,
     * and txt_delete there removes the row.
     */
    void scrollListener() {
        recyclerTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {

            }
        }).setSwipeOptionViews(R.id.txt_delete)
                .setSwipeable(R.id.fg, R.id.bg, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {

                        if (viewID == R.id.txt_delete) {
                            // The last remaining row cannot be deleted, so the list always keeps
                            // at least one row and its send line.
                            if (itemListTemp.size() != 1) {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Item Deleted !", Toast.LENGTH_LONG).show();
                                }
                                // The row total is taken off the running total before the row is
                                // removed.
                                int cost = Integer.parseInt(itemListTemp.get(position).getTotalCost());
                                totlaCostPrice = totlaCostPrice - cost;
                                total_cost_price.setText("" + totlaCostPrice);
                                // The line at position always matches its own id, so the loop
                                // reaches at most that index; whichever index matches first, the
                                // line removed is the one at position, keeping the list paired
                                // with itemListTemp.
                                for (int i = 0; i < sendMedicinsList.size(); i++) {
                                    Log.w("ID", "Send I " + sendMedicinsList.get(i).getIdMedicament());
                                    if (sendMedicinsList.get(i).getIdMedicament().equalsIgnoreCase(sendMedicinsList.get(position).getIdMedicament())) {
                                        Log.w("ID", "Send I " + sendMedicinsList.get(i).getIdMedicament());
                                        Log.w("ID", "Send postion " + sendMedicinsList.get(position).getIdMedicament());
                                        sendMedicinsList.remove(position);
                                        break;
                                    }
                                }

                                itemListTemp.remove(position);
                                Log.w("Data ", "GSON " + gson.toJson(sendMedicinsList));
                                adpter.notifyDataSetChanged();
                            } else {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "You Can't be delete Single Item ! !", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });

        recyclerView.addOnItemTouchListener(recyclerTouchListener);

    }

    /**
     * Sets button visibility and labels from status. The checks run in order and later ones
     * override earlier ones; for example status 30 first hides ll_layout_accept in no branch, then
     * shows it, labels accept as send price and hides btn_save.
     */
    private void setStatus() {

        if (type.equalsIgnoreCase("1")) {


            // Prescription path: 80 and 100 hide the accept/reject bar, and the checks that follow
            // refine the bar for other steps.
            if (status == 80) {
                ll_layout_accept.setVisibility(View.GONE);
            }
            if (status == 100) {
                ll_layout_accept.setVisibility(View.GONE);
            }
            if (status < 50) {
                btn_reject.setEnabled(true);
            }
            if (status >= 50) {
                btn_reject.setEnabled(true);
            }

            // Only steps 50 and 30 keep the accept/reject bar visible at this point; 60 turns it
            // back on further down.
            if (status == 50 || status == 30) {
                ll_layout_accept.setVisibility(View.VISIBLE);
            } else {
                Utils.pharmacyStatusAgent("" + status);
                ll_layout_accept.setVisibility(View.GONE);
            }
            if (status == 30) {
                Utils.pharmacyStatusAgent("" + status);
                ll_layout_accept.setVisibility(View.VISIBLE);
            }

            // Status text comes from Utils.pharmacyStatusAgent, given the step as a string.
            txt_status_user.setText(Utils.pharmacyStatusAgent("" + status));
            if (status == 30) {
                btn_accept.setText(R.string.send_price);
                btn_reject.setText(R.string.reject);

            }
            // From step 30 onward the save button is hidden.
            if (status >= 30) {
                btn_save.setVisibility(View.GONE);
            }
            if (status == 60) {
                btn_accept.setText(R.string.ready);
                btn_reject.setText(R.string.reject);

                ll_layout_accept.setVisibility(View.VISIBLE);
            }
            if (status == 30) {
                ll_layout_accept.setVisibility(View.VISIBLE);
                btn_reject.setEnabled(true);

            }
            // Step 70 shows cancel and deliver; every other step hides cancel, but deliver keeps
            // whatever visibility it had.
            if (status == 70) {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_deliver.setVisibility(View.VISIBLE);

            } else {
                btn_cancel.setVisibility(View.GONE);

            }
            // countDownTimer is only set after startTimer, which runs after onResume has bound
            // txt_time_counter, so this null check also keeps that view from being touched before
            // onResume.
            if (status == 40) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    txt_time_counter.setVisibility(View.GONE);
                }
            }
            if (status == 90) {
                btn_deliver.setVisibility(View.GONE);
                btn_reject.setVisibility(View.GONE);
                ll_layout_accept.setVisibility(View.GONE);
            }
            if (status == 80) {
                ll_layout_accept.setVisibility(View.GONE);
                btn_deliver.setVisibility(View.GONE);
                btn_marke_deliver.setVisibility(View.GONE);
            }
            // Rows can be added only at steps 20 and 30.
            if (status !=20 && status !=30){
                iv_addmore.setVisibility(View.GONE);

            }else {
                iv_addmore.setVisibility(View.VISIBLE);

            }
        } else {

            if (status == 80) {
                ll_layout_accept.setVisibility(View.GONE);
            }
            if (status == 100) {
                ll_layout_accept.setVisibility(View.GONE);
            }
            if (status < 50) {
                btn_reject.setEnabled(true);
            }

            if (status == 50 || status == 30) {
                ll_layout_accept.setVisibility(View.VISIBLE);
            } else {
                Utils.pharmacyStatusAgent("" + status);
                ll_layout_accept.setVisibility(View.GONE);
            }
            if (status == 30) {
                Utils.pharmacyStatusAgent("" + status);
                ll_layout_accept.setVisibility(View.VISIBLE);
            }

            txt_status_user.setText(Utils.pharmacyStatusAgent("" + status));
            if (status == 30) {
                btn_accept.setText(R.string.send_price);
                btn_reject.setText(R.string.reject);

            }
            if (status >= 30) {
                btn_save.setVisibility(View.GONE);
            }
            if (status == 60) {
                btn_accept.setText(R.string.ready);
                btn_reject.setText(R.string.reject);

                ll_layout_accept.setVisibility(View.VISIBLE);
            }
            if (status == 30) {
                ll_layout_accept.setVisibility(View.VISIBLE);
                btn_reject.setEnabled(true);

            }
            if (status == 70) {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_deliver.setVisibility(View.VISIBLE);

            } else {
                btn_cancel.setVisibility(View.GONE);

            }
            if (status == 40) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    txt_time_counter.setVisibility(View.GONE);
                }
            }
            if (status == 90) {
                btn_deliver.setVisibility(View.GONE);
                btn_reject.setVisibility(View.GONE);
                ll_layout_accept.setVisibility(View.GONE);
            }
            if (status == 80) {
                ll_layout_accept.setVisibility(View.GONE);
                btn_deliver.setVisibility(View.GONE);
                btn_marke_deliver.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Does nothing while location services are off, so mlocation then stays null. beginUpdates
     * also starts SimpleLocation, whose coordinates the deliver buttons read.
     */
    private void getLocation() {
        if (location.hasLocationEnabled()) {
            location.beginUpdates();
            SmartLocation.with(getContext()).location()
                    .oneFix()
                    .start(new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            mlocation = location;
                            Log.w("Lat", "Lat " + location.getLatitude());
                            Log.w("Log", "Log " + location.getLongitude());
                        }
                    });

        }
    }


    /**
     * Fills the name fields, doctor name, request date and prescription photo from the values read
     * in onCreateView.
     */
    private void setData() {
        txt_name.setText(username);
        txt_user_name.setText(username);
        et_doc_name.setText(docname);

        try {
            // Expects values like "yyyy-MM-dd hh:mm:ss". The empty mDate default, or any other
            // text that fails to parse, lands in the catch and leaves txt_date with its layout
            // text.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
            Date date = dateFormat.parse(mDate);
            Log.w("Formated", "date >> " + date);
            txt_date.setText("" + Utility.getDate(date));
        } catch (Exception exception) {
            Log.w("Exception", "EE >> " + exception.getMessage());
        }

        // Loads the photo only when a file name was given, joining it to Constants.image_base_url.
        if (orderacnePic != null && !orderacnePic.equalsIgnoreCase("")) {
            Glide.with(getActivity())
                    .load(Constants.image_base_url + orderacnePic)
                    .into(image_Medicin);
        }

    }


    /**
     * Fetches the doctor list and hands a non-null response to setDoctor; errors are only logged.
     */
    void getDoctor() {

        WebService.get_doctor(getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String string) {
                if (string != null) {
                    Log.d("response", "response" + string);
                    setDoctor(string);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                Log.d("Pharmacy", "Error");
            }
        });
    }

    void setDoctor(String string) {
        // The response is parsed into both GetDoctor and GetDoctors. The first is only checked for
        // null, and listDoc takes the second's information list.
        GetDoctor getDoctor = gson.fromJson(string, GetDoctor.class);
        GetDoctors getDoctors = gson.fromJson(string, GetDoctors.class);
        if (getDoctor != null) {
            listDoc = getDoctors.getInformation();
        }
    }


    /**
     * Shows the loader only when there is no cached catalogue, because a cached one is already on
     * screen.
     */
    private void getMedicin() {
        if (manager.getString("medicin").equalsIgnoreCase("")) {
            helperDialog.showLoader(new Dialog(getActivity()));
        }
        WebService.getMedicins(userId, getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String string) {

                helperDialog.dismissLoader();
                Log.w("REsponse", "response " + string);
                // An empty response shows a toast and leaves the current rows as they are.
                if (!"".equals(string)) {
                    setMedicinData(string);
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Data Not Found !", Toast.LENGTH_LONG).show();
                    }

                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                helperDialog.dismissLoader();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Something Wrong !", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Parses the catalogue and rebuilds the rows, but only when its status is "000"; any other
     * status shows a toast. It runs once for the cache and again for the network reply.
     */
    void setMedicinData(String string) {
        GetMedicin getMedicin = gson.fromJson(string, GetMedicin.class);

        if (getMedicin.getStatus().equalsIgnoreCase("000")) {
            list = getMedicin.getInformation();
            // Name order uses String.compareTo, which is case-sensitive, so "Zinc" sorts before
            // "aspirin".
            Collections.sort(list, new Comparator<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information>() {
                @Override
                public int compare(pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information o1, pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information o2) {
                    return o1.getNomMedicament().compareTo(o2.getNomMedicament());
                }
            });
            setAdapter();
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Something Wrong !", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * A new adapter is installed on each call, with the dialog passed in so a pick can dismiss it.
     */
    void setDocAdapter(RecyclerView recyclerView, Dialog dialog, List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> informationList) {
        MyAdapter adapter = new MyAdapter(informationList, dialog);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Case-insensitive substring match on the doctor name; empty text matches every doctor.
     */
    void filter(String text, RecyclerView recyclerView, Dialog dialog) {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> fillterList;
        fillterList = new ArrayList<>();
        for (int i = 0; i < listDoc.size(); i++) {
            if (listDoc.get(i).getNomMedecin().toLowerCase().contains(text.toLowerCase())) {
                fillterList.add(listDoc.get(i));
            }
        }
        setDocAdapter(recyclerView, dialog, fillterList);
    }


    /**
     * Shows the medicine rows: name, quantity, unit price and row total, with an edit link that
     * opens editData for that row.
     */
    class MyRecycler extends RecyclerView.Adapter<MyRecycler.MyHolder> {
        SendMedicin medicin = new SendMedicin();

        List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list = new ArrayList<>();

        MyRecycler(List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list) {
            this.list = list;
        }


        @Override
        public MyRecycler.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_medicin, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyRecycler.MyHolder holder, int position) {
            final pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information information = list.get(position);
            holder.txt_medicin_name.setText(information.getNomMedicament());
            holder.et_qty.setText(information.getUserQtyp());
            holder.txt_cost.setText(information.getPriceFirst());
            holder.txt_total_cost.setText(information.getTotalCost());
            // The lambda captures the position at bind time; after any change notifyDataSetChanged
            // rebinds, so the captured index stays current.
            holder.txt_edit.setOnClickListener(v -> {
                editData(information, position);
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView txt_medicin_name;
            TextView txt_cost;
            TextView txt_total_cost;
            ImageView iv_cancel;
            TextView final_total_cost;
            EditText et_qty;
            TextView txt_edit;


            public MyHolder(View itemView) {
                super(itemView);
                txt_medicin_name = itemView.findViewById(R.id.txt_medicin_name);
                txt_cost = itemView.findViewById(R.id.txt_cost);
                txt_total_cost = itemView.findViewById(R.id.txt_total_cost);
                iv_cancel = itemView.findViewById(R.id.iv_cancel);
                et_qty = itemView.findViewById(R.id.et_qty);
                txt_edit = itemView.findViewById(R.id.txt_edit);
                // Edit link rules: for type "1" it shows only below step 40, and for other types
                // only up to step 40. For example, at status 40 it is hidden for type "1", while
                // the last check re-shows it for type "2".
                txt_edit.setVisibility(View.VISIBLE);

                // The rule reads status when the holder is created, so a holder made before a step
                // change keeps its earlier visibility until the view is re-created.
                if (status >= 40) {
                    txt_edit.setVisibility(View.GONE);

                }
                if (!type.equalsIgnoreCase("1")) {
                    txt_edit.setVisibility(View.GONE);

                }
                if (!type.equalsIgnoreCase("1") && status <= 40) {
                    txt_edit.setVisibility(View.VISIBLE);
                }


            }
        }
    }

    /**
     * Doctor names in the doctor picker dialog; tapping one copies it into et_doc_name and closes
     * the dialog.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> listDoc = new ArrayList<>();
        Dialog dialog;

        MyAdapter(List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> listDoc, Dialog dialog) {
            this.listDoc = listDoc;
            this.dialog = dialog;
        }

        @Override
        @NonNull
        public MyAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.iteam_doc_name, parent, false);
            return new MyAdapter.MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.MyHolder holder, int position) {
            holder.tv_doc_name.setText(listDoc.get(position).getNomMedecin());
            holder.tv_doc_name.setOnClickListener(v -> {
                et_doc_name.setText(listDoc.get(position).getNomMedecin());
                dialog.dismiss();

            });
        }

        @Override
        public int getItemCount() {
            return listDoc.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView tv_doc_name;

            public MyHolder(View itemView) {
                super(itemView);

                tv_doc_name = itemView.findViewById(R.id.txt_name);

            }
        }
    }

    /**
     * Built in onCreateView from the ten quantity strings in qty.
     */
    ArrayAdapter<String> qtyAdapter;


    /**
     * Rebuilds the rows from the current request and the catalogue, and sets totlaCostPrice to
     * match. It is called after each catalogue load, so it clears and refills the lists each time.
     */
    void setAdapter() {
            if (type.equals("2")) {
                // Single-drug path: exactly one row, built from the request's drug, with the
                // catalogue price as both price fields.
                itemListTemp.clear();
                InfoDrugs info = infoSingle.getInfoDrugs();
                itemListTemp.add(new pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information(info.getIdMedicament(),
                        "" + info.getCodeMedicament(),
                        "" + info.getNomMedicament(),
                        "",
                        "" + info.getPriceFirst(),
                        "" + info.getPriceFirst(),
                        ""+infoSingle.getQteCommand(),
                        ""+info.getPriceFirst()));

                // From step 50 the request's own drug price and ordered quantity are used; for
                // example price "12" with quantity "3" gives a row total and running total of 36.
                if (status>=50){
                    itemListTemp.get(0).setPriceFirst(infoSingle.getPriceDrugs());
                    itemListTemp.get(0).setUserQtyp(String.valueOf(infoSingle.getQteCommand()));
                    int qty = Integer.parseInt(infoSingle.getQteCommand());
                    int total = Integer.parseInt(infoSingle.getPriceDrugs()) * qty;
                    totlaCostPrice = total;
                    total_cost_price.setText("" + total);
                    itemListTemp.get(0).setTotalCost("" + total);
                    itemListTemp.get(0).setUserQtyp("" + qty);

                    total_cost_price.setText("" + total);

                }else {

                    // Below step 50 the row uses the catalogue price times the quantity the user
                    // asked for.
                    int qty = infoSingle.getInfoSearch().getQteMedicament();
                    int total = Integer.parseInt(infoSingle.getInfoDrugs().getPriceFirst()) * qty;
                    totlaCostPrice = total;
                    total_cost_price.setText("" + total);
                    itemListTemp.get(0).setTotalCost("" + total);
                    itemListTemp.get(0).setUserQtyp("" + qty);

                    total_cost_price.setText("" + total);

                }
                adpter = new MyRecycler(itemListTemp);
                recyclerView.setAdapter(adpter);

                // If the fix has already arrived and the request is still at step 20, it moves to
                // 30. status is raised before the call so the callbacks can take the 10 back if
                // the server refuses.
                if (mlocation != null) {
                    if (status == 20) {
                        status = status + 10;
                        sendRequesToResponse("" + status, "" + mlocation.getLatitude(), "" + mlocation.getLongitude(), "0");

                    }

                }
            } else {
                // Prescription path: the rows come from the order's JSON lines matched by id
                // against the catalogue. An empty stored JSON keeps the placeholder row.
                List<SendPReponse> infoList = new ArrayList<>();
                itemList.clear();
                if (information.getInfoSearch().getJsonOrdonnance().equalsIgnoreCase("")) {
                    Log.w("Mediin", "Response Empty ");
                } else {
                    sendMedicinsList.clear();
                    count = 0;
                    itemListTemp.clear();
                    Log.w("GSON ", "STRING " + information.getInfoSearch().getJsonOrdonnance());
                    Log.w("GSON ", "STRING " + manager.getMedicinJsonTemp());
                    String response = information.getInfoSearch().getJsonOrdonnance();
                    try {
                        totlaCostPrice = 0;
                        // From step 40 the lines come from the price list returned by the request,
                        // each carrying its own price. No send lines are added on this path, so
                        // sendMedicinsList stays empty.
                        if (status >= 40) {
                            String jsonString = information.getPrice_prescription();
                            JSONArray jsonArray = new JSONArray(jsonString);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Log.w("OBJECT", "OBB " + object.toString());
                                String price = object.getString("price");
                                int qty = Integer.parseInt(object.getString("qte"));
                                // Lines whose id is not in the catalogue are skipped; the first
                                // match adds the line price times its quantity, so price "15" with
                                // "qte" "2" adds 30 to the running total.
                                for (int i1 = 0; i1 < list.size(); i1++) {
                                    if (object.getString("id_medicament").equalsIgnoreCase("" + (list.get(i1).getIdMedicament()))) {
                                        int lastCost = Integer.parseInt(price);
                                        int computedCost = lastCost * qty;
                                        totlaCostPrice = totlaCostPrice + computedCost;
                                        infoList.add(new SendPReponse("" + list.get(i1).getIdMedicament(), "" + qty, "" + lastCost));
                                        itemListTemp.add(new pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information(list.get(i1).getIdMedicament(), "", "" + list.get(i1).getNomMedicament(), "", "" + price, "", "" + qty, "" + computedCost));

                                        break;
                                    }

                                }

                            }

                        } else {
                            // Below step 40 the order's own JSON lines are priced from the
                            // catalogue's first price.
                            JSONArray jsonArray = new JSONArray(response);

                            Log.w("Array", "Lenth " + jsonArray.length());

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                Log.w("OBJECT", "OBB " + object.toString());
                                int qty = Integer.parseInt(object.getString("qte"));
                                for (int i1 = 0; i1 < list.size(); i1++) {

                                    if (object.getString("id_medicament").equalsIgnoreCase("" + (list.get(i1).getIdMedicament()))) {
                                        int lastCost = Integer.parseInt(list.get(i1).getPriceFirst());
                                        int computedCost = lastCost * qty;
                                        totlaCostPrice = totlaCostPrice + computedCost;
                                        infoList.add(new SendPReponse("" + list.get(i1).getIdMedicament(), "" + qty, "" + lastCost));
                                        itemListTemp.add(new pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information(list.get(i1).getIdMedicament(), "", "" + list.get(i1).getNomMedicament(), "", "" + list.get(i1).getPriceFirst(), "", "" + qty, "" + computedCost));
                                        // The line is kept for sending together with its row, so
                                        // the two lists stay paired by index.
                                        sendMedicinsList.add(new SendMedicin("" + object.getString("id_medicament"), "" + object.getString("qte")));

                                        break;
                                    }

                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // When no line matched this serializes to "[]", which sendRequesToResponse turns
                // into an empty string before sending.
                sendPreposneJson = gson.toJson(infoList);
                adpter = new MyRecycler(itemListTemp);
                recyclerView.setAdapter(adpter);
                total_cost_price.setText("" + totlaCostPrice);

                if (mlocation != null) {

                    Log.w("STATUS", "status" + information.getStatusRequest());
                    if (status == 20) {
                        // Same automatic move from step 20 to 30 as on the single-drug path, once
                        // a fix exists.
                        status = 30;
                        sendRequesToResponse("" + status, "" + mlocation.getLatitude(), "" + mlocation.getLongitude(), "0");

                    }
                }
            }
    }
    /**
     * Adds a placeholder row and its empty send line together, keeping both lists the same length.
     * The row's total is "0", so the first pick subtracts nothing from the running total.
     */
    void itemSize(){
        itemListTemp.add(new pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information(0, "", "", "", "0", "", "1", "0"));
        sendMedicinsList.add(new SendMedicin("", ""));
        adpter.notifyDataSetChanged();
    }
    /**
     * Requests camera and storage permission with id 10, each with its own rationale text.
     */
    private void askPermission() {
        Ask.on(this)
                .id(10) // in case you are invoking multiple time Ask from same activity or fragment
                .forPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withRationales("Camera permission need for Capture Image to work properly", "In order to save file you will need to grant storage permission")
                .go();
    }


    private void setListener() {

        iv_addmore.setOnClickListener(v -> {
            itemSize();


        });
        // Deliver moves the step up by 10 using SimpleLocation's coordinates rather than
        // mlocation; the request callbacks take the 10 back if the call fails.
        btn_deliver.setOnClickListener(view -> {
            status = status + 10;
            sendRequesToResponse("" + status, "" + location.getLatitude(), "" + location.getLongitude(), "0");

        });
        // Like reject, cancel opens the dialogs that read mlocation's coordinates, so it does
        // nothing until the first fix from getLocation has arrived.
        btn_cancel.setOnClickListener(v -> {

            if (mlocation != null) {
                if (type.equalsIgnoreCase("1")) {
                    showConfrim();

                } else {
                    showConfrimSmart();
                }
            }


        });

        // Mark-delivered does the same as deliver: it adds 10 and sends.
        btn_marke_deliver.setOnClickListener(v -> {
            status = status + 10;
            sendRequesToResponse("" + status, "" + location.getLatitude(), "" + location.getLongitude(), "0");

        });

        // Each click asks for a fresh one-shot fix and acts only when it arrives. With location
        // services off the click does nothing.
        btn_accept.setOnClickListener(v -> {
            if (location.hasLocationEnabled()) {
                location.beginUpdates();
                SmartLocation.with(getContext()).location()
                        .oneFix()
                        .start(new OnLocationUpdatedListener() {
                            @Override
                            public void onLocationUpdated(Location location) {
                                Log.w("Lat", "Lat " + location.getLatitude());
                                Log.w("Log", "Log " + location.getLongitude());

                                // The single-drug path just moves up one step; its quantity and
                                // price are taken from the row inside sendRequesToResponse when
                                // the new step is 40.
                                if (type.equalsIgnoreCase("2")) {
                                    status = status + 10;
                                    sendRequesToResponse("" + status, "" + location.getLatitude(), "" + location.getLongitude(), "0");
                                } else {
                                    status = status + 10;
                                    // On the prescription path, reaching step 40 rebuilds
                                    // sendPreposneJson from the shown rows, so edited prices and
                                    // quantities are what get sent. If building the JSON throws,
                                    // the earlier JSON is sent instead.
                                    if (status == 40) {

                                        try {
                                            JSONArray jsonArray = new JSONArray();
                                            for (int i = 0; i < itemListTemp.size(); i++) {
                                                JSONObject object = new JSONObject();
                                                object.put("id_medicament", "" + itemListTemp.get(i).getIdMedicament());
                                                object.put("price", "" + itemListTemp.get(i).getPriceFirst());
                                                object.put("qte", "" + itemListTemp.get(i).getUserQtyp());
                                                jsonArray.put(object);
                                            }
                                            Log.w("JSON", "REPLACE" + jsonArray);
                                            sendPreposneJson = jsonArray.toString();
                                        } catch (Exception e) {

                                        }

                                    }
                                    sendRequesToResponse("" + status, "" + location.getLatitude(), "" + location.getLongitude(), "0");
                                }


                            }
                        });


            }
        });

        // Reject opens the reason dialog for the current request type and acts only after the
        // first fix has arrived.
        btn_reject.setOnClickListener(v -> {
            if (mlocation != null) {
                if (type.equalsIgnoreCase("1")) {
                    showConfrim();
                } else {
                    showConfrimSmart();
                }
            }

        });


        // Dropping the image clears its path, so the next prescription bundle carries an empty
        // "image".
        iv_img_cancel.setOnClickListener(v -> {
            imgDecodableString = "";
            cv_image.setVisibility(View.GONE);
        });

        txt_date.setOnClickListener(v -> {

        });

        txt_add_item.setOnClickListener(v -> {
        });

        btn_save.setOnClickListener(v -> {
            Toast.makeText(getActivity(), "Create Innvoice !", Toast.LENGTH_LONG).show();
        });

        txt_camera.setOnClickListener(v -> {
            takePhoto();
        });
    }

    private void takePhoto() {
        // Starts the crop activity with this fragment as the result target, so the cropped image
        // comes back through onActivityResult under CropImage's request code.
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(getContext(), this);

    }

    /**
     * Reject dialog for single-drug requests: a reason spinner and a required comment. Confirming
     * sets the step to 100 and sends the reason and comment with quantity "0".
     */
    void showConfrimSmart() {
        String[] arr = {"None available", "Call pharmacy", "not picked up", "Need prescription"};
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.diloag_reject);

        Spinner spinner = dialog.findViewById(R.id.spinner);
        EditText txt_comment = dialog.findViewById(R.id.txt_comment);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        // Makes the dialog the screen width, centred, with the background dimmed to 0.7, before
        // fitting it to its content.
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        wmlp.dimAmount = 0.7f;
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = screenWidth;
        wmlp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(wmlp);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        Button button = dialog.findViewById(R.id.btn_confirm);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The choice is stored on the fragment, so a later dialog starts from the last
                // reason picked until its spinner reports a selection.
                value = arr[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        button.setOnClickListener(v -> {

            String reson = txt_comment.getText().toString();
            // An empty comment keeps the dialog open and nothing is sent.
            if (reson.equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Please Enter Comment !", Toast.LENGTH_LONG).show();
            } else {
                status = 100;

                helperDialog.showLoader(new Dialog(getActivity()));


                WebService.sendMReponse("" + infoSingle.getIdPharmacy(), userId, "" + infoSingle.getInfoDrugs().getIdMedicament(), "" + infoSingle.getInfoSearch().getIdMedicamentUser(), "" + status, "" + mlocation.getLatitude(), "" + mlocation.getLongitude(), "" + infoSingle.getInfoDrugs().getPriceFirst(), "0", "" + reson, "" + value, getActivity(), new WebservicesVolleyListener() {
                    @Override
                    public void onResponse(String string) {
                        Log.w("Reponse", "Res" + string);
                        // Writes the new step into the last entry of the local step list as soon
                        // as any response arrives, before its status is checked.
                        infoSingle.getStepSearch().get(infoSingle.getStepSearch().size() - 1).setStepRequest("" + status);

                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // This local status shadows the fragment field; it holds the server's
                            // result code, and "000" takes the success branch that refreshes the
                            // controls.
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            if (status.equalsIgnoreCase("000")) {
                                setStatus();
                                Toast.makeText(getActivity(), "Sucess : " + message, Toast.LENGTH_LONG).show();

                            } else {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                            }
                            helperDialog.dismissLoader();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        Log.w("Reponse", "Error");
                        NetworkResponse networkResponse = volleyError.networkResponse;
                        if (networkResponse != null) {
                            Log.w("Error", "Error" + new String(networkResponse.data));
                        }
                        helperDialog.dismissLoader();

                    }
                });
                // The dialog closes as soon as the request is queued, without waiting for the
                // response.
                dialog.dismiss();


            }
        });
        dialog.show();
    }

    /**
     * Reject dialog for prescriptions: the same reason spinner and required comment. Confirming
     * sets the step to 100 and sends sendPreposneJson with the reason and comment.
     */
    void showConfrim() {
        String[] arr = {"None available", "Call pharmacy", "not picked up", "Need prescription"};

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.diloag_reject);

        Spinner spinner = dialog.findViewById(R.id.spinner);
        EditText txt_comment = dialog.findViewById(R.id.txt_comment);


        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        wmlp.dimAmount = 0.7f;
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = screenWidth;
        wmlp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(wmlp);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        Button button = dialog.findViewById(R.id.btn_confirm);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                value = arr[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        button.setOnClickListener(v -> {

            String reson = txt_comment.getText().toString();
            if (reson.equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Please Enter Comment !", Toast.LENGTH_LONG).show();
            } else {
                status = 100;
                Log.w("Pharmacy ", "id" + information.getIdPharmacy());
                Log.w("order ", "id" + information.getInfoSearch().getIdOrdonnance());
                Log.w("order ", "lat" + mlocation.getLatitude());
                Log.w("order ", "log" + mlocation.getLongitude());
                Log.w("json ", "json" + sendPreposneJson);
                Log.w("id ", "user" + "15");
                Log.w("status ", "status" + status);
                helperDialog.showLoader(new Dialog(getActivity()));

                // The pharmacy id, order id and mlocation coordinates come from the prescription
                // model; the fixed "123456" and userId are passed as they are.
                WebService.sendPReponse("" + information.getIdPharmacy(), "" + information.getInfoSearch().getIdOrdonnance(),
                        "" + mlocation.getLatitude(),
                        "" + mlocation.getLongitude(),
                        "" + "123456", userId,
                        "" + sendPreposneJson,
                        "" + status,
                        "" + value,
                        "" + reson,
                        getActivity(), new WebservicesVolleyListener() {
                            @Override
                            public void onResponse(String string) {

                                Log.w("Reponse", "Repoinse " + string + "  <<< end reponse");
                                try {
                                    JSONObject jsonObject = new JSONObject(string);
                                    String status = jsonObject.getString("status");
                                    String message = jsonObject.getString("message");
                                    if (status.equalsIgnoreCase("000")) {
                                        setStatus();
                                        Toast.makeText(getActivity(), "Sucess : " + message, Toast.LENGTH_LONG).show();

                                    } else {
                                        Toast.makeText(getActivity(), "Failed : " + message, Toast.LENGTH_LONG).show();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                helperDialog.dismissLoader();


                            }

                            @Override
                            public void onError(VolleyError volleyError) {
                                NetworkResponse networkResponse = volleyError.networkResponse;
                                if (networkResponse != null) {
                                    Log.w("Error", "Error" + new String(networkResponse.data));
                                }

                                helperDialog.dismissLoader();

                            }
                        });
                dialog.dismiss();


            }
        });
        dialog.show();

    }


    /**
     * Sends a step that the caller has already written into status, with the given coordinates and
     * quantity. The loader is shown only while attached, because the dialog needs an activity.
     */
    void sendRequesToResponse(String status, String lati, String longi, String qyt) {
        if (getActivity() != null) {
            helperDialog.showLoader(new Dialog(getActivity()));

        }


        if (type.equals("2")) {
            String price = infoSingle.getInfoDrugs().getPriceFirst();
            Log.w("id", "mid " + infoSingle.getInfoDrugs().getIdMedicament());
            Log.w("id", "uid " + infoSingle.getInfoUser().getIdUser());
            Log.w("id", "price id " + infoSingle.getInfoDrugs().getPriceFirst());
            Log.w("Stats", "STS " + status);
            // Callers pass "0". At step 40 the quantity and price of the first row replace it, so
            // edits made in editData are what the server receives.
            String quantity=qyt;
            if (status.equalsIgnoreCase("40") && itemListTemp.size()>0){
                pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information information = itemListTemp.get(0);
                 quantity=information.getUserQtyp();
                 price=information.getPriceFirst();
                Log.w("Stats", "STS Price Set Again" + status);
            }
            WebService.sendMReponse("" + infoSingle.getIdPharmacy(), userId, "" + infoSingle.getInfoDrugs().getIdMedicament(), "" + infoSingle.getInfoSearch().getIdMedicamentUser(), "" + status, "" + lati, "" + longi,
                     "" + price,
                    quantity, "",
                    "", getActivity(), new WebservicesVolleyListener() {
                        @Override
                        public void onResponse(String string) {
                            Log.w("Reponse", "Res" + string);
                            // Records the sent step in the local model before the server's reply
                            // has been checked.
                            infoSingle.getStepSearch().get(infoSingle.getStepSearch().size() - 1).setStepRequest("" + status);

                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                // This local status holds the server's result code and hides the
                                // field, so the step is read through
                                // ProfileInquireFragment.this.status.
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("000")) {
                                    // Entering step 30 starts the countdown.
                                    if (ProfileInquireFragment.this.status == 30) {
                                        startCounter();
                                    }
                                    setStatus();
                                    Toast.makeText(getActivity(), "Success : " + message, Toast.LENGTH_LONG).show();

                                } else {
                                    // A refused step is taken off again, as on a network error.
                                    ProfileInquireFragment.this.status = ProfileInquireFragment.this.status - 10;
                                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                                }
                                helperDialog.dismissLoader();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                            Log.w("Reponse", "Error");
                            // A network error takes off the 10 that the caller added, so the next
                            // click sends the same step again.
                            ProfileInquireFragment.this.status = ProfileInquireFragment.this.status - 10;
                            NetworkResponse networkResponse = volleyError.networkResponse;
                            if (networkResponse != null) {
                                Log.w("Error", "Error" + new String(networkResponse.data));
                            }
                            helperDialog.dismissLoader();
                            Toast.makeText(getActivity(), "Some thing wrong !", Toast.LENGTH_LONG).show();


                        }
                    });
        } else {
            Log.w("Pharmacy ", "id" + information.getIdPharmacy());
            Log.w("order ", "id" + information.getInfoSearch().getIdOrdonnance());
            Log.w("order ", "lat" + lati);
            Log.w("order ", "log" + longi);
            Log.w("json ", "json" + sendPreposneJson);
            Log.w("id ", "user" + "15");
            Log.w("status ", "status" + status);


            // An empty list is sent as an empty string rather than "[]".
            if (sendPreposneJson.equalsIgnoreCase("[]")) {
                sendPreposneJson = "";
            }

            WebService.sendPReponse("" + information.getIdPharmacy(), "" + information.getInfoSearch().getIdOrdonnance(),
                    "" + lati,
                    "" + longi,
                    "" + "123456", userId,
                    "" + sendPreposneJson,
                    "" + status,
                    "" + value,
                    "",
                    getActivity(), new WebservicesVolleyListener() {
                        @Override
                        public void onResponse(String string) {
                            Log.w("Reponse", "Repoinse " + string + "  <<< end reponse");
                            try {
                                JSONObject jsonObject = new JSONObject(string);
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("000")) {
                                    // As on the single-drug path, a successful move to step 30
                                    // starts the countdown.
                                    if (ProfileInquireFragment.this.status == 30) {
                                        startCounter();

                                    }
                                    setStatus();
                                    if (getActivity() != null)
                                        Toast.makeText(getActivity(), "Sucess : " + message, Toast.LENGTH_LONG).show();

                                } else {
                                    // A refused step is taken off again, as on a network error.
                                    ProfileInquireFragment.this.status = ProfileInquireFragment.this.status - 10;
                                    if (getActivity() != null)
                                        Toast.makeText(getActivity(), "Failed : " + message, Toast.LENGTH_LONG).show();

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            helperDialog.dismissLoader();


                        }

                        @Override
                        public void onError(VolleyError volleyError) {
                            NetworkResponse networkResponse = volleyError.networkResponse;
                            if (networkResponse != null) {
                                Log.w("Error", "Error" + new String(networkResponse.data));
                            }
                            helperDialog.dismissLoader();
                            // A failed call also hides the save button, in addition to taking the
                            // step back.
                            btn_save.setVisibility(View.GONE);
                            ProfileInquireFragment.this.status = ProfileInquireFragment.this.status - 10;
                            Toast.makeText(getActivity(), "Some thing wrong !", Toast.LENGTH_LONG).show();


                        }
                    });
        }


    }


    /**
     * Not read or written by any method shown here.
     */
    int temp_cost = 0;
    /**
     * Request date read in onCreateView and parsed by setData; the empty default fails to parse
     * and is caught there.
     */
    String mDate = "";

    /**
     * Writes the picked date into tx as year/month/day. DatePicker.getMonth is zero-based, so the
     * middle number is one less than the calendar month shown in the picker.
     */
    private void datePicker(TextView tx) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dailog_date_picker);

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        wmlp.dimAmount = 0.7f;
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = screenWidth;
        wmlp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(wmlp);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        DatePicker datePicker = dialog.findViewById(R.id.datepicker);

        Button cancel = dialog.findViewById(R.id.btn_cancel);
        Button ok = dialog.findViewById(R.id.ok);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        ok.setOnClickListener(v -> {
            String date = datePicker.getYear() + "/" + datePicker.getMonth() + "/" + datePicker.getDayOfMonth();
            tx.setText(date);
            dialog.dismiss();

        });


        dialog.show();

    }

    /**
     * Opens a full-width catalogue picker for one row. The name, unit price and row total views
     * from the edit dialog are passed along so a pick can update them directly.
     */
    private void selectMedicinDialog(TextView textView, final int position, TextView total_cost,
                                     TextView totoal_cost_total, EditText et_qty) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.medicn_dialog);

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        wmlp.dimAmount = 0.7f;
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = screenWidth;
        wmlp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(wmlp);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        final RecyclerView rv = dialog.findViewById(R.id.recyclerView);
        EditText et_search = dialog.findViewById(R.id.et_search);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with the whole sorted catalogue; each keystroke in the search field replaces the
        // adapter with a filtered one.
        setAdapterMedicin(rv, textView, dialog, position, total_cost, totoal_cost_total, et_qty, list);


        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filter(charSequence.toString(), rv, textView, dialog, position, total_cost, totoal_cost_total, et_qty);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();

    }

    /**
     * Case-insensitive substring match on the medicine name over the catalogue; empty text lists
     * every medicine, and the resulting adapter keeps the same row position.
     */
    void filter(String text, RecyclerView recyclerView, TextView textView, Dialog dialog, int position, TextView total_cost,
                TextView totoal_cost_total, EditText et_qty) {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> fillterList;
        fillterList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNomMedicament().toLowerCase().contains(text.toLowerCase())) {
                fillterList.add(list.get(i));
            }
        }
        setAdapterMedicin(recyclerView, textView, dialog, position, total_cost, totoal_cost_total, et_qty, fillterList);
    }


    /**
     * A new adapter is installed on each call, holding the views and row position it must update
     * on a pick.
     */
    void setAdapterMedicin(RecyclerView recyclerView, TextView textView, Dialog dialog, int position, TextView total_cost,
                           TextView totoal_cost_total,
                           EditText et_qty, List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> fillterList) {
        MyRecyclerMedicin myRecyclerMedicin = new MyRecyclerMedicin(fillterList, textView, dialog, position, total_cost,
                totoal_cost_total, et_qty);
        recyclerView.setAdapter(myRecyclerMedicin);
    }

    /**
     * Read from the session in onCreateView.
     */
    String userId = "";


    /**
     * Catalogue entries in the picker; tapping one puts that medicine into row postion2 with
     * quantity 1.
     */
    class MyRecyclerMedicin extends RecyclerView.Adapter<MyRecyclerMedicin.MyHolder> {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list = new ArrayList<>();
        TextView textView;
        Dialog dialog;
        int postion2;
        TextView total_cost;
        TextView totoal_cost_total;
        EditText et_qty;

        MyRecyclerMedicin(List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list,
                          TextView textView, Dialog dialog,
                          int postion2,
                          TextView total_cost,
                          TextView totoal_cost_total,
                          EditText et_qty) {

            this.list = list;
            this.textView = textView;
            this.postion2 = postion2;
            this.dialog = dialog;
            this.total_cost = total_cost;
            this.totoal_cost_total = totoal_cost_total;
            this.et_qty = et_qty;
        }


        @Override
        public MyRecyclerMedicin.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_medicin_name, parent, false);
            return new MyRecyclerMedicin.MyHolder(view);
        }

        @Override
        public void onBindViewHolder(MyRecyclerMedicin.MyHolder holder, int position) {
            holder.txt_medicin_name.setText(list.get(position).getNomMedicament());
            holder.txt_medicin_name.setOnClickListener(v -> {
                // Swaps the row's old total for the new medicine's price: a running total of 50,
                // an old row total of 20 and a price of 15 give 30, then 45.
                totlaCostPrice = totlaCostPrice - Integer.parseInt(totoal_cost_total.getText().toString());
                totoal_cost_total.setText("" + totlaCostPrice);

                textView.setText(list.get(position).getNomMedicament());
                total_cost.setText("" + list.get(position).getPriceFirst());
                totoal_cost_total.setText("" + list.get(position).getPriceFirst());
                totlaCostPrice = totlaCostPrice + Integer.parseInt(totoal_cost_total.getText().toString());
                total_cost_price.setText("" + totlaCostPrice);
                // Updates the paired send line and the row's id and name. The row's price,
                // quantity and total are written later, when the edit dialog's OK or Done applies
                // its fields.
                SendMedicin sm = sendMedicinsList.get(postion2);
                sm.setIdMedicament("" + list.get(position).getIdMedicament());
                sm.setQte("" + 1);
                itemListTemp.get(postion2).setIdMedicament(list.get(position).getIdMedicament());
                itemListTemp.get(postion2).setNomMedicament(list.get(position).getNomMedicament());
                // Quantity becomes editable once a medicine is chosen; editData disables it while
                // the name is empty.
                et_qty.setEnabled(true);

                dialog.dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView txt_medicin_name;


            public MyHolder(View itemView) {
                super(itemView);
                txt_medicin_name = itemView.findViewById(R.id.txt_medicin_name);
            }
        }
    }


    /**
     * Handles the crop result. It resolves a file path through MediaStore, falling back to
     * decoding the stream, saving a JPEG at quality 40 to MediaStore and resolving that. An
     * existing file is then compressed with Compressor, and its path and preview are kept.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("Data", "Data" + data);
        try {
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};

                    imgDecodableString = getImagePathFromUri(resultUri, filePathColumn);
                    InputStream imageStream;

                    // A null path means the MediaStore lookup failed; the image is then recovered
                    // from the content URI's stream.
                    if (imgDecodableString == null && resultUri.getAuthority() != null) {
                        try {
                            imageStream = getActivity().getContentResolver().openInputStream(resultUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            imageStream = null;
                        }
                        Bitmap bmp = BitmapFactory.decodeStream(imageStream);
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                        byte[] byteArray = bytes.toByteArray();

                        bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                        String path = MediaStore.Images.Media.insertImage(
                                getActivity().getContentResolver(), bmp, "Title", null);
                        Uri imageUri = Uri.parse(path);

                        imgDecodableString = getImagePathFromUri(imageUri, filePathColumn);
                        try {
                            imageStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    Log.w("Image", "Image" + imgDecodableString);
                    File file = new File(imgDecodableString);
                    if (file.exists()) {
                        Log.w("FILE", "EXIST");
                        Log.w("File", "Lea" + file.length());
                        File compressedImageFile = new Compressor(getActivity()).compressToFile(file);
                        Log.w("After", "Composer " + compressedImageFile.getAbsolutePath());
                        Log.w("File", "Lea" + compressedImageFile.length());
                        imgDecodableString = compressedImageFile.getAbsolutePath();
                        Bitmap bitmap = BitmapFactory.decodeFile(compressedImageFile.getAbsolutePath());

                        iv_selected.setImageBitmap(bitmap);
                        cv_image.setVisibility(View.VISIBLE);
                    }


                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    result.getError();
                }


            } else if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
                if (requestCode == 110 && resultCode == Activity.RESULT_OK && data != null) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    File destination = new File(Environment.getExternalStorageDirectory(),
                            System.currentTimeMillis() + ".jpg");
                    imgDecodableString = destination.getAbsolutePath();
                    FileOutputStream fo;
                    try {
                        destination.createNewFile();
                        fo = new FileOutputStream(destination);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getActivity(), "You haven't picked Image", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reads the first row of the given column for the URI, returning null when the query, the
     * cursor or the column fails.
     */
    private String getImagePathFromUri(Uri uri, String[] filePathColumn) {
        String imgDecodableString = null;
        try {
            Cursor cursor = getActivity().getContentResolver().query(uri,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            imgDecodableString = cursor.getString(columnIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgDecodableString;
    }

    /**
     * Sets up the shared toolbar and the activity's counter view each time the screen returns, and
     * restarts the countdown from the stored remaining seconds at step 30 or later.
     */
    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.mipmap.back_arr);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When detached, back falls to the static MainMenuActivity.activity instead.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                } else {
                    MainMenuActivity.activity.onBackPressed();
                }


            }
        });
        toolbar.setTitle(R.string.create_presecription);
        TextView titleMain = getActivity().findViewById(R.id.titleMain);
        titleMain.setText("" + username);
        count = 1;
        btn = getActivity().findViewById(R.id.btn_reject);
        btn.setVisibility(View.GONE);
        // The counter view belongs to the activity and is first bound here, which is why setStatus
        // reaches it only once a timer exists.
        txt_time_counter = getActivity().findViewById(R.id.txt_time_counter);
        txt_time_counter.setVisibility(View.VISIBLE);
        isForground=true;


        if (status >= 30) {
            startCounter();
        }
        // A request still at step 20 gets 900 seconds, which the timer shows as "15:0".
        if (status == 20) {
            timeRemaing = "900";
        }

    }


    /**
     * Both request types follow the same steps: handle the "0" and "-1" markers, give step 20 900
     * seconds, start the timer, then stop it again at step 40. It is called from onResume and
     * after a successful move to step 30.
     */
    void startCounter() {
        if (type.equalsIgnoreCase("1")) {
            // "0" puts the expiry text into the user name field; startTimer then puts it into the
            // counter as well.
            if (timeRemaing.equalsIgnoreCase("0")) {
                txt_user_name.setText(R.string.time_expire);
            } else if (timeRemaing.equalsIgnoreCase("-1")) {
                txt_time_counter.setVisibility(View.GONE);
            }

            if (status == 20) {
                timeRemaing = "900";
            }
            startTimer();

        } else {
            if (timeRemaing.equalsIgnoreCase("0")) {
                txt_user_name.setText(R.string.time_expire);
            } else if (timeRemaing.equalsIgnoreCase("-1")) {
                txt_time_counter.setVisibility(View.GONE);
            }
            if (status == 20) {
                timeRemaing = "900";
            }
            startTimer();
        }
        if (txt_orderno != null) {
            txt_orderno.setVisibility(View.VISIBLE);
        }

        // Step 40 stops the countdown straight after it starts and hides the counter.
        if (status == 40) {
            txt_time_counter.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();

            }

        }
    }

    /**
     * Only displays the reject layout with a transparent background; no listeners are attached to
     * its spinner or button here.
     */
    void showRejectDailog() {

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.diloag_reject);
        dialog.setCanceledOnTouchOutside(true);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        wmlp.dimAmount = 0.7f;
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = screenWidth;
        wmlp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(wmlp);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Stops the countdown and hides the activity's counter and order number. timeRemaing keeps the
     * last tick, so onResume continues from there.
     */
    @Override
    public void onPause() {
        super.onPause();
        txt_time_counter.setVisibility(View.GONE);
        Log.w("Fragment", "Destroy");
        if (countDownTimer != null) {

            Log.w("Timer", "Cancel");
            countDownTimer.cancel();
        }
        if (txt_orderno != null) {
            txt_orderno.setVisibility(View.GONE);
        }
        isForground=false;
    }

    /**
     * Forwards the URI to the host only while it is attached.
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
     * Edit dialog for one row: quantity, unit price, a read-only row total and a name that opens
     * the catalogue picker. OK and keyboard Done apply the same update to the row, its send line
     * and the running total.
     */
    void editData(pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information information, int position) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.edit_pharmacy_pre);

        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        int screenWidth = outMetrics.widthPixels;
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();

        wmlp.dimAmount = 0.0f;
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = screenWidth;
        wmlp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(wmlp);

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        EditText et_qty = dialog.findViewById(R.id.et_qty);
        EditText txt_cost = dialog.findViewById(R.id.txt_cost);
        EditText txt_total_cost = dialog.findViewById(R.id.txt_total_cost);
        TextView txt_medicin_name = dialog.findViewById(R.id.txt_medicin_name);
        Button button = dialog.findViewById(R.id.btn_ok);
        et_qty.setEnabled(false);
        et_qty.setText(information.getUserQtyp());
        txt_cost.setText(information.getPriceFirst());
        txt_total_cost.setText(information.getTotalCost());
        txt_medicin_name.setText(information.getNomMedicament());
        // Quantity can be typed only after the row has a medicine name.
        if (txt_medicin_name.getText().toString().equals("")) {
            et_qty.setEnabled(false);
        } else {
            et_qty.setEnabled(true);
        }

        // Single-drug requests up to step 40 may change price and quantity, but not the medicine.
        if (!type.equalsIgnoreCase("1") && status <= 40) {
            txt_medicin_name.setEnabled(false);
            txt_total_cost.setEnabled(false);
            txt_cost.setEnabled(true);
            et_qty.setEnabled(true);
        }


        txt_total_cost.setEnabled(false);

        et_qty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Empty or "0" quantities are refused with a toast, and the dialog stays open.
                    if (et_qty.getText().toString().equalsIgnoreCase("") || et_qty.getText().toString().equalsIgnoreCase("0")) {
                        Toast.makeText(getActivity(), "Qty Should be greater then 1", Toast.LENGTH_LONG).show();

                    } else {
                        if (type.equalsIgnoreCase("1")) {
                            // Swaps the old row total for the new one in the running total: a
                            // running total of 100, an old row total of 20, price 15 and quantity
                            // 3 give 80, then 125.
                            totlaCostPrice = totlaCostPrice - Integer.parseInt(txt_total_cost.getText().toString());
                            int cost = Integer.parseInt(txt_cost.getText().toString());
                            int qty = Integer.parseInt(et_qty.getText().toString());
                            txt_total_cost.setText("" + (qty * cost));
                            total_cost_price.setText("" + totlaCostPrice);
                            sendMedicinsList.get(position).setQte("" + qty);
                            information.setNomMedicament(txt_medicin_name.getText().toString());
                            information.setTotalCost(txt_total_cost.getText().toString());
                            information.setPriceFirst(txt_cost.getText().toString());
                            information.setUserQtyp(et_qty.getText().toString());
                            // The edited model is stored back at the same index, so the adapter
                            // shows the new values after notifyDataSetChanged.
                            itemListTemp.set(position, information);
                            totlaCostPrice = totlaCostPrice + Integer.parseInt(txt_total_cost.getText().toString());
                            total_cost_price.setText("" + totlaCostPrice);

                        } else {

                        totlaCostPrice = totlaCostPrice - Integer.parseInt(txt_total_cost.getText().toString());
                        int cost = Integer.parseInt(txt_cost.getText().toString());
                        int qty = Integer.parseInt(et_qty.getText().toString());
                        int totoal_cost= qty * cost;
                        txt_total_cost.setText("" + totoal_cost);
                        total_cost_price.setText("" + totlaCostPrice);
                        sendMedicinsList.get(position).setQte("" + qty);
                        information.setNomMedicament(txt_medicin_name.getText().toString());
                        information.setTotalCost(txt_total_cost.getText().toString());
                        information.setPriceFirst(txt_cost.getText().toString());
                        information.setUserQtyp(et_qty.getText().toString());
                        totlaCostPrice = totlaCostPrice + Integer.parseInt(txt_total_cost.getText().toString());
                        total_cost_price.setText("" + totlaCostPrice);
                        // The single-drug path has one row, so the label ends up showing that
                        // row's total, 45 in the example above.
                        total_cost_price.setText("" + totoal_cost);
                        itemListTemp.set(position, information);
                    }

                    dialog.dismiss();
                    adpter.notifyDataSetChanged();
                    // Returning true consumes Done, so the keyboard does not also run its default
                    // action.
                    return true;
                }
            }
            return false;
        }
    });

        button.setOnClickListener(v->

    {
        if (et_qty.getText().toString().equalsIgnoreCase("") || et_qty.getText().toString().equalsIgnoreCase("0")) {
            Toast.makeText(getActivity(), "Qty Should be greater the 1", Toast.LENGTH_LONG).show();

        } else {
            // Hides the keyboard before the dialog closes.
            Utility.hideSoftKeyboard(getActivity());
            if (type.equalsIgnoreCase("1")) {
                totlaCostPrice = totlaCostPrice - Integer.parseInt(txt_total_cost.getText().toString());
                int cost = Integer.parseInt(txt_cost.getText().toString());
                int qty = Integer.parseInt(et_qty.getText().toString());
                txt_total_cost.setText("" + (qty * cost));
                total_cost_price.setText("" + totlaCostPrice);
                sendMedicinsList.get(position).setQte("" + qty);
                information.setNomMedicament(txt_medicin_name.getText().toString());
                information.setTotalCost(txt_total_cost.getText().toString());
                information.setPriceFirst(txt_cost.getText().toString());
                information.setUserQtyp(et_qty.getText().toString());
                itemListTemp.set(position, information);
                totlaCostPrice = totlaCostPrice + Integer.parseInt(txt_total_cost.getText().toString());
                total_cost_price.setText("" + totlaCostPrice);

                dialog.dismiss();
                adpter.notifyDataSetChanged();
            }else {
                totlaCostPrice = totlaCostPrice - Integer.parseInt(txt_total_cost.getText().toString());
                int cost = Integer.parseInt(txt_cost.getText().toString());
                int qty = Integer.parseInt(et_qty.getText().toString());
                int totoal_cost= qty * cost;
                txt_total_cost.setText("" + totoal_cost);
                total_cost_price.setText("" + totlaCostPrice);
                sendMedicinsList.get(position).setQte("" + qty);
                information.setNomMedicament(txt_medicin_name.getText().toString());
                information.setTotalCost(txt_total_cost.getText().toString());
                information.setPriceFirst(txt_cost.getText().toString());
                information.setUserQtyp(et_qty.getText().toString());
                totlaCostPrice = totlaCostPrice + Integer.parseInt(txt_total_cost.getText().toString());
                total_cost_price.setText("" + totlaCostPrice);
                total_cost_price.setText("" + totoal_cost);
                itemListTemp.set(position, information);
                dialog.dismiss();
                adpter.notifyDataSetChanged();


            }

        }

    });

        // Tapping the name opens the catalogue picker, which writes into this dialog's fields and
        // into the row at this position.
        txt_medicin_name.setOnClickListener(v->

    {
        selectMedicinDialog(txt_medicin_name, position, txt_cost, txt_total_cost,
                et_qty);

    });

        dialog.show();
}


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * "0" shows the expiry text and "-1" hides the counter; any other value counts down that many
     * seconds in one-second ticks. A non-numeric value throws in Long.parseLong.
     */
    void startTimer() {
        if (timeRemaing.equalsIgnoreCase("0") || timeRemaing.equalsIgnoreCase("-1")) {
            Log.w("cant perform action", "tim" + timeRemaing);
            if (timeRemaing.equalsIgnoreCase("0")) {
                txt_time_counter.setText(R.string.time_expire);
            } else {
                txt_time_counter.setVisibility(View.GONE);
            }
        
        } else {
            Log.w("  perform action", "tim" + timeRemaing);
            long timeMilli = TimeUnit.SECONDS.toMillis(Long.parseLong(timeRemaing));
            countDownTimer = new CountDownTimer(timeMilli, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Stores the seconds left, so a timer rebuilt after onPause resumes from this
                    // value.
                    timeRemaing = (String.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                    // Shows minutes and seconds without padding; 605000 ms left shows "10:5".
                    txt_time_counter.setText(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) + ":"
                            + millisUntilFinished / 1000 % 60);
                    Log.w("Milies", "mmm >> " + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                }

                public void onFinish() {
                    txt_time_counter.setText(R.string.time_over);
                    // The expiry dialog opens only while the fragment is in the foreground.
                    if (isForground) {
                        timeOver();
                    }

                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Expiry dialog on the static main activity; touching outside does not close it, and
     * dismissing it goes back once.
     */
    private void timeOver() {
        Dialog dialog = new Dialog(MainMenuActivity.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dilaog_time_over);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Button button = dialog.findViewById(R.id.btn_dismiss);
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (MainMenuActivity.activity != null) {
                MainMenuActivity.activity.onBackPressed();

            }

        });
        if (isForground) {
            dialog.show();

        }


    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds, prints them, and returns
     * only the minutes within the hour: 3725 gives 0 days, 1 hour, 2 minutes and 5 seconds, and
     * returns 2.
     */
    public static  long calculateTime(String time){
        long seconds = Long.parseLong(time);
        int day = (int)TimeUnit.SECONDS.toDays(seconds);
        long hours = TimeUnit.SECONDS.toHours(seconds) -
                (day *24);
        long minute = TimeUnit.SECONDS.toMinutes(seconds) -
                (TimeUnit.SECONDS.toHours(seconds)*60);
        long second = TimeUnit.SECONDS.toSeconds(seconds) -
                (TimeUnit.SECONDS.toMinutes(seconds) *60);
        System.out.println("Day "+day+
                " Hour "+hours+
                " Minute "+minute+
                " Seconds "+second);
        return minute;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the given URI.
         */
        void onFragmentInteraction(Uri uri);
    }
}
