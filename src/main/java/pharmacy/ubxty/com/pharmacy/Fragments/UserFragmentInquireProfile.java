/*
 * Shows one medicine request to the user and moves it through its numeric step codes with a
 * pharmacy. onCreateView reads the request from the fragment arguments. Type "1" carries a
 * prescription request; any other type carries a single-drug request picked by index. The current
 * step code comes from the last entry of the pharmacy's step list. The medicine catalogue is
 * cached in SessionManager and refreshed over the network, then sorted and matched against the
 * request to build the order rows, the grand total and the JSON sent back. Accept, deliver, reject
 * and share post step codes through WebService, and setStatus redraws the controls from the code
 * held in status.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.SendPReponse;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.GetDoctors;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser.AllStep;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.InfoDrugs;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor.GetDoctor;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.GetMedicin;
import pharmacy.ubxty.com.pharmacy.webservice.model.send_order.SendMedicin;
import pharmacy.ubxty.com.pharmacy.webservice.common.Constants;

/**
 * Holds the views, the request model for the active type and the order state that the adapters,
 * dialogs and network callbacks all read and change. Besides the views that onCreateView looks up,
 * onResume looks up toolbar_main, titleMain and tv_share_code in the activity. onAttach requires
 * the host to implement the listener interface.
 */
public class UserFragmentInquireProfile extends Fragment {
    View view;
    MyRecycler adpter;
    private OnFragmentInteractionListener mListener;
    RecyclerView recyclerView;
    TextView txt_add_item;
    Button btn_save;
    @NotEmpty
    @NonNull
    EditText et_doc_name;
    TextView total_cost_price,
            txt_name,
            txt_comment_rejection,
            txt_nature_rejection;
    @NotEmpty
    @NonNull
    TextView txt_date;
    @NotEmpty
    @NonNull
    EditText txt_user_name;
    Validator validator;
    Gson gson;
    SimpleLocation location;
    /**
     * count is static, so every instance of this fragment shares one value. onCreateView and
     * onResume set it to 1, and the prescription branch of setAdapter sets it to 0.
     */
    static int count = 1;
    ArrayAdapter<String> qtyAdapter;
    /**
     * information is set only when type is "1", and infoSingle only for other types. Methods test
     * type before reading either one, because the other field stays null.
     */
    pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser.Information information;
    SessionManager manager;
    ImageView iv_map, tv_call;
    ImageView back;
    ImageView cancel;
    String userId = "";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * list holds the catalogue from setMedcin, sorted by name. setAdapter matches request lines
     * against it by id, and the medicine picker and its filter display it.
     */
    List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list = new ArrayList<>();
    List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> listorder = new ArrayList<>();
    List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> listDoc = new ArrayList<>();
    /**
     * itemListTemp holds the rows MyRecycler shows. In the prescription branch, setAdapter fills
     * it in step with sendMedicinsList, and sendRequesToResponse pairs the two lists by index when
     * it builds the price JSON.
     */
    List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> itemList = new ArrayList<>();
    List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> itemListTemp = new ArrayList<>();
    /**
     * Choices 1 to 10 for the qtyAdapter spinner adapter.
     */
    String[] qty = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Holds one id-and-quantity entry per order row. editData and the medicine picker update the
     * entry at the row's position, and onValidationSucceeded serialises the list for
     * SendPrescriptionFragment.
     */
    List<SendMedicin> sendMedicinsList = new ArrayList<>();
    /**
     * The grand total shown in total_cost_price. setAdapter sets it. editData and the medicine
     * picker keep it current by subtracting a row's old total before adding the row's new one.
     */
    int totlaCostPrice = 0;
    /**
     * File path of the picked or captured image. onActivityResult sets it, iv_img_cancel clears
     * it, and onValidationSucceeded passes it on as "image".
     */
    String imgDecodableString = "";
    int temp_cost = 0;
    String jsonMedicin = "";
    HelperDialog helperDialog;
    /**
     * The order JSON posted with prescription responses. setAdapter fills it from the matched
     * lines. A send at status 50 rebuilds it from the current row prices and quantities.
     */
    String sendPreposneJson = "";
    ImageView image_Medicin;
    /**
     * The single fix stored by getLocation. It stays null until that fix arrives. The reject
     * button, the activity's reject button and the share report read their coordinates from it.
     */
    Location mlocation = null;
    LinearLayout ll_layout_accept;
    /**
     * type "1" selects the prescription model held in information. Any other value selects the
     * single-drug model in infoSingle, addressed by postionSend.
     */
    String type = "", pharmacyName = "", docname = "";
    String proflePic = "";
    String orderacnePic = "";
    Compressor compressor;
    File file;
    /**
     * The step code of the request as currently shown. Accept, deliver and reject change it before
     * their request goes out, and sendRequesToResponse lowers it by 10 when a send fails.
     */
    int status = 0;
    ImageView iv_selected;
    CardView cv_image;
    Button btn_accept, btn_reject, btn_deliver;
    ImageView iv_img_cancel;
    TextView txt_status_value;
    /**
     * The reason sent if the reject dialog's spinner never reports a selection. It equals the
     * first option of showConfrim.
     */
    String rejectionReason = "not enough cash";
    Button activityRejectButton;
    String yourname = "";
    Information infoSingle;
    /**
     * Index into infoSingle's pharmacy list, parsed from the "ID" argument string. A non-numeric
     * value makes onCreateView throw NumberFormatException.
     */
    int postionSend = 0;
    ImageView tv_share_code;
    String mDate = "";
    String mShareCode = "";
    CardView cv_total_aprrox;

    public UserFragmentInquireProfile() {
        // Required empty public constructor
    }


    /**
     * Stores param1 and param2 only. onCreateView also needs "type" and "data", plus "ID" for
     * non-"1" types. Without "type", getString returns null and the equals call in onCreateView
     * throws.
     */
    public static UserFragmentInquireProfile newInstance(String param1, String param2) {
        UserFragmentInquireProfile fragment = new UserFragmentInquireProfile();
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

    ImageView iv_notification;
    Bundle bundle;
    Button btn_send_prescription;
    TextView txt_camera;

    final int RC_TAKE_PHOTO = 1;
    Uri fileUri;

    /**
     * Views are bound before setData, setStatus and setListener because those methods write to
     * them. The placeholder row and its SendMedicin are added after setStatus. The cached
     * catalogue (setMedcin) and then the network catalogue (getMedicin) rebuild the rows through
     * setAdapter, which replaces the placeholder row unless the prescription JSON is empty or the
     * catalogue status is not "000".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The activity must contain iv_notification, tv_call, iv_map and btn_reject.
        // activityRejectButton is the activity's btn_reject, separate from the fragment's own
        // btn_reject found below.
        view = inflater.inflate(R.layout.fragment_user_fragment_inquire_profile, container, false);

        manager = new SessionManager(getActivity());
        iv_notification = (ImageView) getActivity().findViewById(R.id.iv_notification);
        tv_call = (ImageView) getActivity().findViewById(R.id.tv_call);
        iv_map = (ImageView) getActivity().findViewById(R.id.iv_map);
        gson = new Gson();
        activityRejectButton = (Button) getActivity().findViewById(R.id.btn_reject);
        txt_nature_rejection = (TextView) view.findViewById(R.id.txt_nature_rejection);
        txt_comment_rejection = (TextView) view.findViewById(R.id.txt_comment_rejection);
        cv_total_aprrox = (CardView) view.findViewById(R.id.cv_total_aprrox);

        txt_comment_rejection.setVisibility(View.GONE);
        txt_nature_rejection.setVisibility(View.GONE);
        if (getArguments() != null) {
            type = getArguments().getString("type");
            // In the prescription case the step is the last element of the first pharmacy's
            // getAllStep list. An empty step list or an empty pharmacy list throws
            // IndexOutOfBoundsException.
            if (type.equals("1")) {
                information = (pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUser.Information) getArguments().getSerializable("data");
                Log.w("JSON_DATA", "DATA >>>  " + gson.toJson(information));
                yourname = information.getInfoSearch().getName_user();
                pharmacyName = information.getInfoPharmacie().get(0).getDenominationPlace();
                docname = information.getInfoSearch().getNameDocteur();
                orderacnePic = information.getInfoSearch().getPhotoOrdonnance();
                AllStep step = information.getInfoPharmacie().get(0).getAllStep().get(information.getInfoPharmacie().get(0).getAllStep().size() - 1);
                status = step.getStepRequest();
                mDate = step.getDateRequest();
                // Nature and comment of a rejection are read only at status 100. Both texts are
                // always written, but each view becomes visible only when its text is non-empty.
                // For example, an empty comment with nature "other" shows only the nature line.
                if (status == 100) {
                    String comment_rejection = information.getInfoPharmacie().get(0).getComment_rejection();
                    String nature_rejection = information.getInfoPharmacie().get(0).getNature_rejection();

                    if (!nature_rejection.equalsIgnoreCase("")) {
                        txt_nature_rejection.setVisibility(View.VISIBLE);
                    }
                    if (!comment_rejection.equalsIgnoreCase("")) {
                        txt_comment_rejection.setVisibility(View.VISIBLE);

                    }

                    txt_comment_rejection.setText("" + comment_rejection);
                    txt_nature_rejection.setText("" + nature_rejection);
                }
            } else {
                // Same steps for the pharmacy at postionSend in the single-drug model. Here the
                // step code arrives as text and is parsed, so a non-numeric step throws
                // NumberFormatException.
                infoSingle = (Information) getArguments().getSerializable("data");
                postionSend = Integer.parseInt(getArguments().getString("ID"));
                pharmacyName = infoSingle.getInfoPharmacie().get(postionSend).getDenominationPlace();
                yourname = infoSingle.getInfoSearch().getNameUser();
                docname = infoSingle.getInfoSearch().getNameDocteur();
                pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.AllStep step = infoSingle.getInfoPharmacie().get(postionSend).getAllStep().get(infoSingle.getInfoPharmacie().get(postionSend).getAllStep().size() - 1);
                // The two rejection strings are read for every status but shown only at 100. A
                // null value would throw at equalsIgnoreCase once the status is 100.
                status = Integer.parseInt(step.getStepRequest());
                mDate = step.getDateRequest();

                String commentRejection = infoSingle.getInfoPharmacie().get(postionSend).getCommentRejection();
                String natureRejection = infoSingle.getInfoPharmacie().get(postionSend).getNatureRejection();

                if (status == 100) {

                    if (!natureRejection.equalsIgnoreCase("")) {
                        txt_nature_rejection.setVisibility(View.VISIBLE);
                    }
                    if (!commentRejection.equalsIgnoreCase("")) {
                        txt_comment_rejection.setVisibility(View.VISIBLE);

                    }

                    txt_comment_rejection.setText("" + commentRejection);
                    txt_nature_rejection.setText("" + natureRejection);

                }


            }
        }

        count = 1;

        manager = new SessionManager(getActivity());
        jsonMedicin = manager.getMedicinJson();

        // SimpleLocation is used by getLocation to start updates and by the deliver button, which
        // sends its latitude and longitude directly instead of mlocation.
        location = new SimpleLocation(getContext());

        btn_send_prescription = (Button) view.findViewById(R.id.btn_send_prescription);
        txt_camera = (TextView) view.findViewById(R.id.txt_camera);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        txt_add_item = (TextView) view.findViewById(R.id.txt_add_item);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        et_doc_name = (EditText) view.findViewById(R.id.et_doc_name);
        total_cost_price = (TextView) view.findViewById(R.id.total_cost_price);
        iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
        cv_image = (CardView) view.findViewById(R.id.cv_image);
        iv_img_cancel = (ImageView) view.findViewById(R.id.iv_img_cancel);
        txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_user_name = (EditText) view.findViewById(R.id.txt_user_name);
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        image_Medicin = (ImageView) view.findViewById(R.id.image_Medicin);
        btn_accept = (Button) view.findViewById(R.id.btn_accept);
        btn_reject = (Button) view.findViewById(R.id.btn_reject);
        txt_status_value = (TextView) view.findViewById(R.id.txt_status_value);
        ll_layout_accept = (LinearLayout) view.findViewById(R.id.ll_layout_accept);
        btn_deliver = (Button) view.findViewById(R.id.btn_deliver);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        manager = new SessionManager(getActivity());
        helperDialog = new HelperDialog(getActivity());
        gson = new Gson();
        // userId is sent by getMedicin and by showConfrim. The other send paths call
        // manager.getUserId() again.
        userId = manager.getUserId();

        txt_user_name.setText(yourname);
        // getLocation runs early so that mlocation can be filled before the user presses reject.
        // setData and setStatus then draw from the values read out of the arguments above.
        getLocation();
        askPermission();
        setData();
        // At this point tv_share_code has not been looked up yet; onResume assigns it. Its
        // branches in setStatus therefore see null on this first call, and onResume decides the
        // share icon's visibility.
        setStatus();
        setListener();
        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            // Runs after a successful Saripaar check. It cleans the order list, serialises it with
            // the form fields and replaces this fragment with SendPrescriptionFragment on the back
            // stack, so Back returns here.
            @Override
            public void onValidationSucceeded() {
                // Entries with an empty id, such as the placeholder added below in onCreateView,
                // are removed by index as the loop reaches them. This keeps them out of the JSON
                // handed on.
                for (int i = 0; i < sendMedicinsList.size(); i++) {
                    if (sendMedicinsList.get(i).getIdMedicament().equalsIgnoreCase("")) {
                        sendMedicinsList.remove(i);
                    }
                }

                // The receiving fragment gets the user name, doctor name, order JSON, displayed
                // date text and image path as strings in one Bundle.
                String json = gson.toJson(sendMedicinsList);
                Bundle args = new Bundle();
                args.putString("username", txt_user_name.getText().toString());
                args.putString("docname", et_doc_name.getText().toString());
                args.putString("json", json);
                args.putString("date", txt_date.getText().toString());
                args.putString("image", imgDecodableString);
                SendPrescriptionFragment fragment = SendPrescriptionFragment.newInstance();
                fragment.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, "send presc").addToBackStack(null).commit();
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Each failed field is reported separately. EditTexts get an inline error, and any
                // other view type, here txt_date, gets a long toast with the collated message.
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


        // Placeholder row with id 0, an empty name, quantity "1" and "0" for prices and total. The
        // matching SendMedicin has an empty id and quantity. onValidationSucceeded drops such
        // entries.
        itemListTemp.add(new pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information(0, "", "", "", "0", "", "1", "0"));
        sendMedicinsList.add(new SendMedicin("", ""));
        qtyAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, qty);
        qtyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        jsonArray = new JSONArray();
        // A cached catalogue is rendered at once. getMedicin then fetches a fresh copy, which
        // renders again and replaces the cache. The loader is shown only when there was no cache.
        if (!manager.getString("medicin").equalsIgnoreCase("")) {
            setMedcin(manager.getString("medicin"));
        }
        getMedicin();
        return view;
    }

    /**
     * Redraws status-dependent controls. Both type branches run the same steps, and later tests
     * override earlier ones. The net result: ll_layout_accept is visible with "order" and "reject"
     * labels at 40 and 44, and hidden otherwise. btn_deliver is visible at 70, hidden for other
     * codes and left untouched at 40. txt_status_value shows Utils.pharmacyStatusClient text and
     * is made visible for every code except 40. The activity's reject button is hidden at 50 and
     * 80.
     */
    private void setStatus() {
        // At 70 the activity's notification icon opens oderPickup with the pharmacy's order number
        // and name. The type "1" path skips this when the order number is null; the other path
        // skips it when the pharmacy entry is null.
        if (status == 70) {
            if (iv_notification != null) {
                iv_notification.setVisibility(View.VISIBLE);
                iv_notification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type.equalsIgnoreCase("1")) {
                            if (information.getInfoPharmacie().get(0).getNum_commande() != null) {
                                oderPickup(information.getInfoPharmacie().get(0).getNum_commande(), information.getInfoPharmacie().get(0).getDenominationPlace());
                            }
                        } else {
                            if (infoSingle.getInfoPharmacie().get(postionSend) != null) {
                                oderPickup(infoSingle.getInfoPharmacie().get(postionSend).getNumCommande(), infoSingle.getInfoPharmacie().get(postionSend).getDenominationPlace());
                            }
                        }
                    }
                });
            } else {
                // Looks the icon up again when the field is null. The listener set here is the
                // same as in the branch above.
                iv_notification = (ImageView) getActivity().findViewById(R.id.iv_notification);
                iv_notification.setVisibility(View.VISIBLE);
                iv_notification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type.equalsIgnoreCase("1")) {
                            if (information.getInfoPharmacie().get(0).getNum_commande() != null) {
                                oderPickup(information.getInfoPharmacie().get(0).getNum_commande(), information.getInfoPharmacie().get(0).getDenominationPlace());
                            }
                        } else {
                            if (infoSingle.getInfoPharmacie().get(postionSend) != null) {
                                oderPickup(infoSingle.getInfoPharmacie().get(postionSend).getNumCommande(), infoSingle.getInfoPharmacie().get(postionSend).getDenominationPlace());
                            }
                        }
                    }
                });
            }
        } else {
            // Any code other than 70 hides the icon, when it exists.
            if (iv_notification != null) {
                iv_notification.setVisibility(View.GONE);
            }
        }

        // The status text is set several times in this branch. The last call, after the 70 test,
        // decides what is shown, and it matches the earlier ones.
        if (type.equalsIgnoreCase("1")) {
            if (status == 40) {
                btn_accept.setText(R.string.order);
                btn_reject.setText((R.string.reject));

            }
            txt_status_value.setText(Utils.pharmacyStatusClient("" + status));
            if (status == 50) {
                activityRejectButton.setVisibility(View.GONE);
            }
            if (status == 80) {

                ll_layout_accept.setVisibility(View.GONE);
                activityRejectButton.setVisibility(View.GONE);
                txt_status_value.setVisibility(View.VISIBLE);
                String statuM = Utils.pharmacyStatusClient("" + status);
                txt_status_value.setText("" + statuM);
            }
            if (status == 40) {
                ll_layout_accept.setVisibility(View.VISIBLE);
            } else {
                ll_layout_accept.setVisibility(View.GONE);
                txt_status_value.setVisibility(View.VISIBLE);
                btn_deliver.setVisibility(View.GONE);
                String statuM = Utils.pharmacyStatusClient("" + status);
                txt_status_value.setText(statuM);

            }
            if (status == 60) {
                ll_layout_accept.setVisibility(View.GONE);
                btn_deliver.setVisibility(View.GONE);

            }
            if (status == 70) {
                btn_deliver.setVisibility(View.VISIBLE);
            }
            if (status == 40) {
                ll_layout_accept.setVisibility(View.VISIBLE);
                btn_accept.setText(R.string.order);
                btn_reject.setText((R.string.reject));

            }

            txt_status_value.setText(Utils.pharmacyStatusClient("" + status));

            // tv_share_code is null until onResume runs, so these tests take effect only when
            // setStatus runs again from a response callback. The icon is hidden above 40 and shown
            // at 40.
            if (status > 40) {
                if (tv_share_code != null) {
                    tv_share_code.setVisibility(View.GONE);
                }
            }
            if (status == 40) {
                if (tv_share_code != null) {
                    tv_share_code.setVisibility(View.VISIBLE);
                }
            }
            // 44 falls into the else branch of the 40 test above, which hid the accept layout.
            // This block shows it again with the same labels as 40.
            if (status == 44) {
                ll_layout_accept.setVisibility(View.VISIBLE);
                btn_accept.setText(R.string.order);
                btn_reject.setText((R.string.reject));
            }
        } else {
            // Same sequence as the type "1" branch; only the model used by the notification
            // listener above differs between the two.
            if (status == 40) {
                btn_accept.setText(R.string.order);
                btn_reject.setText((R.string.reject));

            }
            txt_status_value.setText(Utils.pharmacyStatusClient("" + status));
            if (status == 50) {
                activityRejectButton.setVisibility(View.GONE);
            }
            if (status == 80) {
                ll_layout_accept.setVisibility(View.GONE);
                activityRejectButton.setVisibility(View.GONE);
                txt_status_value.setVisibility(View.VISIBLE);
                String statuM = Utils.pharmacyStatusClient("" + status);
                txt_status_value.setText("" + statuM);
            }
            if (status == 40) {
                ll_layout_accept.setVisibility(View.VISIBLE);
            } else {
                ll_layout_accept.setVisibility(View.GONE);
                txt_status_value.setVisibility(View.VISIBLE);
                btn_deliver.setVisibility(View.GONE);
                String statuM = Utils.pharmacyStatusClient("" + status);
                txt_status_value.setText(statuM);
            }
            if (status == 60) {
                ll_layout_accept.setVisibility(View.GONE);
                btn_deliver.setVisibility(View.GONE);
            }
            if (status == 70) {
                btn_deliver.setVisibility(View.VISIBLE);
            }
            if (status == 40) {
                ll_layout_accept.setVisibility(View.VISIBLE);
                btn_accept.setText(R.string.order);
                btn_reject.setText((R.string.reject));

            }
            txt_status_value.setText(Utils.pharmacyStatusClient("" + status));

            if (status > 40) {
                if (tv_share_code != null) {
                    tv_share_code.setVisibility(View.GONE);
                }
            }
            if (status == 40) {
                if (tv_share_code != null) {
                    tv_share_code.setVisibility(View.VISIBLE);
                }
            }
            if (status == 44) {
                ll_layout_accept.setVisibility(View.VISIBLE);
                btn_accept.setText(R.string.order);
                btn_reject.setText((R.string.reject));
            }
        }
    }


    /**
     * When location services are off, nothing happens and mlocation stays null. Otherwise it
     * starts SimpleLocation updates, which the deliver button reads later, and asks SmartLocation
     * for one fix. The callback's parameter shadows the location field, and the fix is stored in
     * mlocation.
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
                           }

                    );
        }
    }

    /**
     * Fills the header from values read in onCreateView. Glide loads the prescription photo name
     * appended to Constants.image_base_url. mDate is parsed as "yyyy-MM-dd hh:mm:ss" in English
     * and formatted by Utility.getDate. Any failure, including a null mDate, is caught and logged,
     * and txt_date keeps its earlier text.
     */
    private void setData() {
        txt_name.setText(pharmacyName);
        et_doc_name.setText(docname);
        Glide.with(getActivity())
                .load(Constants.image_base_url + orderacnePic)
                .into(image_Medicin);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH);
            Date date = sdf.parse(mDate);
            Log.w("Formated", "date >> " + date);
            txt_date.setText("" + Utility.getDate(date));
        } catch (Exception e) {
            Log.w("Exception", "EE >> " + e.getMessage());
        }
    }

    /**
     * Fetches the doctor list for the doctor-name dialog. A null response is ignored, and errors
     * are only logged, so listDoc keeps its earlier contents.
     */
    void getDoctor() {
        WebService.get_doctor(getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Log.d("response", "response" + response);
                    setDoctor(response);
                }
            }

            @Override
            public void onError(VolleyError error) {
                Log.d("Pharmacy", "Error");
            }
        });
    }

    /**
     * Parses the same response twice, once as GetDoctor and once as GetDoctors. The first result
     * is only null-checked. When it is non-null, listDoc is replaced by the second result's
     * information list.
     */
    void setDoctor(String response) {
        GetDoctor getDoctor = gson.fromJson(response, GetDoctor.class);
        GetDoctors getDoctors = gson.fromJson(response, GetDoctors.class);
        if (getDoctor != null) {
            listDoc = getDoctors.getInformation();
        }
    }

    /**
     * Loads the catalogue for userId. The blocking loader appears only when no cached copy exists,
     * so a cached screen stays usable. dismissLoader is called in both outcomes either way.
     */
    private void getMedicin() {
        if (manager.getString("medicin").equalsIgnoreCase("")) {
            helperDialog.showLoader(new Dialog(getActivity()));
        }
        WebService.getMedicins(userId, getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                helperDialog.dismissLoader();
                Log.w("REsponse", "response " + response);
                // A non-empty body is cached under "medicin" before rendering, and onCreateView
                // renders that cached copy on the next visit. An empty body leaves the cache and
                // the rows as they were.
                if (!"".equals(response)) {
                    manager.putString("medicin", response);
                    setMedcin(response);
                } else {
                    Toast.makeText(getActivity(), "Data Not Found !", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                helperDialog.dismissLoader();
                Toast.makeText(getActivity(), "Something Wrong !", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Accepts the catalogue only when its status is "000". It replaces list and sorts it with
     * String.compareTo on the names, so ordering is case-sensitive and a null name throws. It then
     * calls setAdapter to rebuild the rows against the new list. Any other status only shows a
     * toast.
     */
    void setMedcin(String response) {
        GetMedicin getMedicin = gson.fromJson(response, GetMedicin.class);
        if (getMedicin.getStatus().equalsIgnoreCase("000")) {
            list = getMedicin.getInformation();
            Collections.sort(list, new Comparator<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information>() {
                @Override
                public int compare(pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information o1, pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information o2) {
                    return o1.getNomMedicament().compareTo(o2.getNomMedicament());
                }
            });
            setAdapter();
        } else {
            Toast.makeText(getActivity(), "Something Wrong !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the order number and pharmacy name in a full-width dialog with a dismiss button. It is
     * opened from the status-70 notification icon.
     */
    void oderPickup(String numberCommand, String pharmacyName) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.dialog_oder_pickup);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;

        // params is the window's own attribute object, with dim set to 0.7 and the display width.
        // The setLayout call below then sets its width to MATCH_PARENT and its height to
        // WRAP_CONTENT.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = .7f;

        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = displayWidth;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView txt_pre_name = (TextView) dialog.findViewById(R.id.txt_pre_name);
        TextView pharmacyname = (TextView) dialog.findViewById(R.id.pharmacy_name);
        txt_pre_name.setText("" + numberCommand);
        pharmacyname.setText(pharmacyName);
        Button btn_dismiss = (Button) dialog.findViewById(R.id.btn_dismiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Doctor picker. Typing in et_search filters listDoc; tapping a name fills et_doc_name.
     * Pressing Done in edit_add_mnually copies the typed text into et_doc_name instead.
     */
    void docNameDialog() {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.item_dialog_doc);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = .7f;

        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = displayWidth;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        EditText editText = (EditText) dialog.findViewById(R.id.et_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filter(charSequence.toString(), recyclerView, dialog);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        EditText edit_add_mnually = (EditText) dialog.findViewById(R.id.edit_add_mnually);
        edit_add_mnually.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false in every case lets the keyboard's default Done handling run
                // after the dialog is dismissed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    et_doc_name.setText(edit_add_mnually.getText().toString());
                    dialog.dismiss();
                }
                return false;
            }
        });

        setDocAdapter(recyclerView, dialog, listDoc);
        dialog.show();

    }

    void setDocAdapter(RecyclerView recyclerView, Dialog dialog, List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> list) {
        recyclerView.setAdapter(new MyAdapter(list, dialog));
    }

    /**
     * Case-insensitive substring match on the doctor name, with a fresh adapter on every
     * keystroke. Empty text matches every doctor, because contains("") is true.
     */
    void filter(String name, RecyclerView recyclerView, Dialog dialog) {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> filtered = new ArrayList<>();
        for (int i = 0; i < listDoc.size(); i++) {
            if (listDoc.get(i).getNomMedecin().toLowerCase().contains(name.toLowerCase())) {
                filtered.add(listDoc.get(i));
            }
        }
        setDocAdapter(recyclerView, dialog, filtered);
    }

    /**
     * Rebuilds the order rows and the grand total. Type "2" builds one row from the single drug.
     * Every other type takes the prescription branch, which reads information and needs list to be
     * loaded so lines can be matched by id.
     */
    void setAdapter() {
        if (type.equals("2")) {
            itemListTemp.clear();
            InfoDrugs drugs = infoSingle.getInfoDrugs();
            itemListTemp.add(new pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information(
                    drugs.getIdMedicament(),
                    "" + drugs.getCodeMedicament(),
                    "" + drugs.getNomMedicament(),
                    "",
                    "" + drugs.getPriceFirst(),
                    "" + drugs.getPriceFirst(),
                    "" + infoSingle.getInfoPharmacie().get(postionSend).getQteCommand(),
                    "" + drugs.getPriceFirst()));
            // From status 50 the pharmacy's price and commanded quantity replace the catalogue
            // values. For example, quantity 3 at price "12" gives a row total and grand total of
            // 36. The try block covers only the display steps after the multiplication.
            if (status >= 50) {
                itemListTemp.get(0).setPriceFirst(infoSingle.getInfoPharmacie().get(postionSend).getPriceDrugs());
                itemListTemp.get(0).setUserQtyp(String.valueOf(infoSingle.getInfoPharmacie().get(postionSend).getQteCommand()));
                int totalCost = Integer.parseInt(itemListTemp.get(0).getUserQtyp()) * Integer.parseInt(itemListTemp.get(0).getPriceFirst());
                try {
                    totlaCostPrice = totalCost;
                    // set Total Amount here
                    total_cost_price.setText("" + totalCost);
                    itemListTemp.get(0).setTotalCost("" + totalCost);
                    total_cost_price.setText("" + totalCost);
                } catch (Exception e) {
                    Log.w("Number", "Formet Exception >> " + e.getMessage());
                }

            } else {
                // Below 50 the requested quantity is priced from the drug's first price. For
                // example, 2 units at "15" give 30.
                int no_qyt = infoSingle.getInfoSearch().getQteMedicament();
                int totalCost = Integer.parseInt(infoSingle.getInfoDrugs().getPriceFirst()) * no_qyt;
                totlaCostPrice = totalCost;
                total_cost_price.setText("" + totalCost);
                itemListTemp.get(0).setTotalCost("" + totalCost);
                itemListTemp.get(0).setUserQtyp("" + no_qyt);
                total_cost_price.setText("" + totalCost);
            }

            // The row list gets a new adapter each time, so the edit listeners bound by MyRecycler
            // see the rebuilt rows.
            adpter = new MyRecycler(itemListTemp);
            recyclerView.setAdapter(adpter);
        } else {
            List<SendPReponse> listPharmacy = new ArrayList<>();
            itemList.clear();
            // An empty prescription JSON leaves the rows, sendMedicinsList and the total
            // untouched, so the placeholder from onCreateView stays on screen.
            if (information.getInfoSearch().getJsonOrdonnance().equalsIgnoreCase("")) {
                Log.w("Mediin", "Response Empty ");
            } else {
                // Both lists and the total are cleared before the rebuild. The cache render and
                // the network render can both run, and the second must not add to the first.
                sendMedicinsList.clear();
                count = 0;
                itemListTemp.clear();
                Log.w("GSON ", "STRING " + information.getInfoSearch().getJsonOrdonnance());
                Log.w("GSON ", "STRING " + manager.getMedicinJsonTemp());
                String json = information.getInfoSearch().getJsonOrdonnance();
                try {
                    totlaCostPrice = 0;
                    // From status 40 the pharmacy's JSON is shown, with its own per-line "price".
                    // Earlier statuses show the user's JSON priced from the catalogue. Each line
                    // is matched to the first catalogue entry with the same id, compared as text
                    // ignoring case; a line with no match adds no row, no SendMedicin and nothing
                    // to the total.
                    // Lines of 10 × 2 and 5 × 3 give a grand total of 35.
                    if (status >= 40) {
                        String jsonMedicinTemp = information.getInfoPharmacie().get(0).getJson_ordonnance();
                        JSONArray jsonArray = new JSONArray(jsonMedicinTemp);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Log.w("OBJECT", "OBB " + object.toString());
                            // Each line must have "price", "qte" and "id_medicament". A missing
                            // key raises JSONException, which ends the loop with the rows built so
                            // far kept.
                            String price = object.getString("price");
                            int Qty = Integer.parseInt(object.getString("qte"));
                            for (int j = 0; j < list.size(); j++) {
                                if (object.getString("id_medicament").equalsIgnoreCase("" + list.get(j).getIdMedicament())) {
                                    sendMedicinsList.add(new SendMedicin("" + object.getString("id_medicament"), "" + object.getString("qte")));
                                    int unitPrice = Integer.parseInt(price);
                                    int totalCost = unitPrice * Qty;
                                    totlaCostPrice += totalCost;
                                    listPharmacy.add(new SendPReponse("" + list.get(j).getIdMedicament(), "" + Qty, "" + unitPrice));
                                    itemListTemp.add(new pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information(
                                            list.get(j).getIdMedicament(), "",
                                            "" + list.get(j).getNomMedicament(), "",
                                            "" + price, "", "" + Qty, "" + totalCost));
                                    break;
                                }
                            }
                        }
                    } else {
                        JSONArray jsonArray = new JSONArray(json);
                        Log.w("Array", "Lenth " + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Log.w("OBJECT", "OBB " + object.toString());
                            int Qty = Integer.parseInt(object.getString("qte"));
                            for (int j = 0; j < list.size(); j++) {
                                if (object.getString("id_medicament").equalsIgnoreCase("" + list.get(j).getIdMedicament())) {
                                    sendMedicinsList.add(new SendMedicin("" + object.getString("id_medicament"), "" + object.getString("qte")));
                                    int unitPrice = Integer.parseInt(list.get(j).getPriceFirst());
                                    int totalCost = unitPrice * Qty;
                                    totlaCostPrice += totalCost;
                                    listPharmacy.add(new SendPReponse("" + list.get(j).getIdMedicament(), "" + Qty, "" + unitPrice));

                                    itemListTemp.add(new pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information(
                                            list.get(j).getIdMedicament(), "",
                                            "" + list.get(j).getNomMedicament(), "",
                                            "" + list.get(j).getPriceFirst(), "", "" + Qty, "" + totalCost));
                                    break;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The price JSON sent by showConfrim holds one entry per matched line with id,
            // quantity and unit price, and nothing for unmatched lines.
            sendPreposneJson = gson.toJson(listPharmacy);
            adpter = new MyRecycler(itemListTemp);
            recyclerView.setAdapter(adpter);
            total_cost_price.setText("" + totlaCostPrice);
        }
    }



    /**
     * Asks for camera and storage permissions through Ask, with one rationale per permission, each
     * time the view is created.
     */
    private void askPermission() {
        Ask.on(this)
                .id(10)
                .forPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withRationales("Camera permission need for Capture Image to work properly", "In order to save file you will need to grant storage permission")
                .go();
    }

    /**
     * Wires the fragment's buttons. Accept and deliver raise status by 10 and send it. Reject
     * opens the dialog for the current type. The image cancel, save and camera controls work
     * locally.
     */
    private void setListener() {
        btn_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deliver raises status by 10 at once, for example from 70 to 80. It sends
                // SimpleLocation's current coordinates, not mlocation.
                status += 10;
                sendRequesToResponse("" + status, "" + location.getLatitude(), "" + location.getLongitude());
            }
        });

        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accept raises status only inside the fix callback. With location services off,
                // nothing is sent and status is unchanged. A tap from 40 sends 50.
                if (location.hasLocationEnabled()) {
                    location.beginUpdates();
                    SmartLocation.with(getContext()).location()
                            .oneFix()
                            .start(new OnLocationUpdatedListener() {
                                       @Override
                                       public void onLocationUpdated(Location location) {
                                           Log.w("Lat", "Lat " + location.getLatitude());
                                           Log.w("Log", "Log " + location.getLongitude());
                                           Log.w("status", "status" + status);
                                           status += 10;
                                           sendRequesToResponse("" + status, "" + location.getLatitude(), "" + location.getLongitude());
                                       }
                                   }
                            );
                }
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reject needs the fix from getLocation. Until mlocation arrives, it only shows an
                // "Enable Location" toast.
                if (mlocation != null) {
                    if (type.equalsIgnoreCase("1")) {
                        showConfrim();
                    } else {
                        showConfrimSmart();
                    }

                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Enable Location !", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Dropping the image clears its path, so an empty "image" string is handed on, and hides
        // the preview card.
        iv_img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgDecodableString = "";
                cv_image.setVisibility(View.GONE);
            }
        });
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        txt_add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Create Innvoice !", Toast.LENGTH_LONG).show();
                }


            }
        });

        // The camera label opens the crop activity; its result comes back through
        // onActivityResult.
        txt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
    }

    /**
     * Reject dialog for the single-drug type, with its own reason list and a required comment.
     * Status is set to 90 before sending and is not restored on failure. The dialog closes right
     * after the request is queued, without waiting for the reply.
     */
    void showConfrimSmart() {

        String[] type_rejection = new String[]{"None available", "Call pharmacy", "not picked up", "Need prescription"};
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.diloag_reject);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
        EditText editText = (EditText) dialog.findViewById(R.id.txt_comment);

        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, type_rejection);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = .7f;

        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = displayWidth;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btn_Confirm = (Button) dialog.findViewById(R.id.btn_confirm);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The spinner normally reports its first item when first laid out. That overwrites the
            // default reason with "None available" unless the user picks another.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // rejectionReason is a field shared with showConfrim. It keeps its last assignment
                // until this spinner reports a selection.
                rejectionReason = type_rejection[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = editText.getText().toString();
                if (comment.equalsIgnoreCase("")) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Please Enter Comment !", Toast.LENGTH_LONG).show();
                    }

                } else {
                    status = 90;
                    helperDialog.showLoader(new Dialog(getActivity()));
                    // Sends the pharmacy place id, user id, drug id, user-medicine id, status 90,
                    // the fix, the drug's first price, quantity "0", the comment and the reason.
                    WebService.sendMReponse("" + infoSingle.getInfoPharmacie().get(postionSend).getIdPlace(), "" + manager.getUserId(),
                            "" + infoSingle.getInfoDrugs().getIdMedicament(),
                            "" + infoSingle.getInfoSearch().getIdMedicamentUser(),
                            "" + status,
                            "" + mlocation.getLatitude(),
                            "" + mlocation.getLongitude(),
                            "" + infoSingle.getInfoDrugs().getPriceFirst(),
                            "0",
                            "" + comment,
                            "" + rejectionReason,
                            getActivity(), new WebservicesVolleyListener() {
                                @Override
                                public void onResponse(String response) {
                                    Log.w("Reponse", "Res" + response);
                                    try {
                                        JSONObject jsonObjectRes = new JSONObject(response);
                                        // This local status is the server's result code and
                                        // shadows the step-code field; "000" means success.
                                        String status = jsonObjectRes.getString("status");
                                        String message = jsonObjectRes.getString("message");
                                        if (status.equalsIgnoreCase("000")) {
                                            // On success the controls are redrawn for 90. The
                                            // loader is dismissed only when the reply parses as
                                            // JSON with both keys.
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
                                public void onError(VolleyError error) {
                                    Log.w("Reponse", "Error");
                                    NetworkResponse errorRes = error.networkResponse;
                                    if (errorRes != null) {
                                        Log.w("Error", "Error" + new String(errorRes.data));
                                    }
                                    helperDialog.dismissLoader();

                                }
                            });
                    dialog.dismiss();
                }

            }
        });


        dialog.show();
    }

    /**
     * Starts the crop activity with guidelines on, from this fragment, so the result arrives in
     * this fragment's onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void takePhoto() {
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(getContext(), this);
    }

    /**
     * Reject dialog for prescription requests. It uses the same layout and comment rule as
     * showConfrimSmart, but a different reason list and sendPReponse with the price JSON that
     * setAdapter built.
     */
    void showConfrim() {

        String[] type_rejection = new String[]{"not enough cash", "found elsewhere", "other"};
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.diloag_reject);
        Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
        EditText editText = (EditText) dialog.findViewById(R.id.txt_comment);

        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, type_rejection);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = .7f;

        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = displayWidth;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Button btn_Confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                rejectionReason = type_rejection[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_Confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = editText.getText().toString();
                if (comment.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Enter Comment !", Toast.LENGTH_LONG).show();
                } else {
                    status = 90;
                    // This list is only written to the log; it does not shape the request.
                    ArrayList<String> list = new ArrayList<>();
                    list.add("Id pharmacy " + information.getInfoPharmacie().get(0).getIdPlace());
                    list.add("Id ordenace " + information.getInfoSearch().getIdOrdonnance());
                    list.add("lat" + mlocation.getLatitude());
                    list.add("log " + mlocation.getLongitude());
                    list.add("time 123456");
                    list.add("id user " + manager.getUserId());
                    list.add("staus " + status);
                    list.add("nature rejection " + rejectionReason);
                    list.add("comment rejection " + comment);

                    Log.w("Log Sending ", "Data " + list);
                    helperDialog.showLoader(new Dialog(getActivity()));
                    // The order passed is place id, prescription id, fix coordinates, a fixed
                    // literal, user id, price JSON, status 90, reason, then comment.
                    WebService.sendPReponse("" + information.getInfoPharmacie().get(0).getIdPlace(),
                            "" + information.getInfoSearch().getIdOrdonnance(),
                            "" + mlocation.getLatitude(),
                            "" + mlocation.getLongitude(),
                            "123456", "" + userId,
                            "" + sendPreposneJson,
                            "" + status,
                            "" + rejectionReason,
                            "" + comment,

                            getActivity(), new WebservicesVolleyListener() {
                                @Override
                                public void onResponse(String response) {
                                    Log.w("Reponse", "Repoinse " + response + "  <<< end reponse");
                                    try {
                                        JSONObject jsonObjectRes = new JSONObject(response);
                                        String status = jsonObjectRes.getString("status");
                                        String message = jsonObjectRes.getString("message");
                                        if (status.equalsIgnoreCase("000")) {
                                            // Success redraws the controls for 90. A failure reply
                                            // keeps status at 90 and only shows the message.
                                            setStatus();
                                            Toast.makeText(getActivity(), "Sucess : " + message, Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(getActivity(), "Failed : " + message, Toast.LENGTH_LONG).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    helperDialog.dismissLoader();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(VolleyError error) {
                                    NetworkResponse errorRes = error.networkResponse;
                                    if (errorRes != null) {
                                        Log.w("Error", "Error" + new String(errorRes.data));
                                    }
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), "Something Wrong !", Toast.LENGTH_LONG).show();
                                    }
                                    helperDialog.dismissLoader();
                                    dialog.dismiss();
                                }
                            });
                    // The dialog closes as soon as the request is queued. The callbacks dismiss it
                    // again, which has no further effect.
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }



    /**
     * Posts the step code held in status, with the given coordinates, for either request type. A
     * "000" reply redraws through setStatus. A failure reply or a network error lowers status by
     * 10, so an accept from 40 that fails returns to 40. A failed reject from onResume's button
     * goes from 90 to 80.
     */
    void sendRequesToResponse(String status, String lat, String log) {

        // The field, not the argument, is brought down to a multiple of ten before it is sent. A
        // share report leaves the status at 44, so the next accept adds 10 to give 54, and 54 − 4
        // sends 50. The string argument keeps its un-normalised value; the type "1" branch below
        // tests the field, so an accept from 44 rebuilds the order as one from 40 does.
        if (this.status % 10 != 0) {
            this.status = this.status - (this.status % 10);
        }
        // The single-drug request sends the requested quantity. From 40 on it sends row 0's
        // quantity instead, which editData may have changed.
        if (type.equals("2")) {
            Log.w("id", "mid " + infoSingle.getInfoDrugs().getIdMedicament());
            Log.w("id", "price id " + infoSingle.getInfoDrugs().getPriceFirst());
            String qty = "" + infoSingle.getInfoSearch().getQteMedicament();
            if (this.status >= 40) {
                qty = itemListTemp.get(0).getUserQtyp();
                Log.w("User", "Chnage Qty >> " + qty);
            }

            helperDialog.showLoader(new Dialog(getActivity()));
            WebService.sendMReponse("" + infoSingle.getInfoPharmacie().get(postionSend).getIdPlace(), "" + manager.getUserId(),
                    "" + infoSingle.getInfoDrugs().getIdMedicament(),
                    "" + infoSingle.getInfoSearch().getIdMedicamentUser(),
                    "" + this.status, "" + lat, "" + log,
                    "" + infoSingle.getInfoDrugs().getPriceFirst(),
                    "" + qty,
                    "",
                    "",
                    getActivity(), new WebservicesVolleyListener() {
                        @Override
                        public void onResponse(String response) {
                            Log.w("Reponse", "Res" + response);

                            try {
                                JSONObject jsonObjectRes = new JSONObject(response);
                                // The local status is the server's result code and shadows the
                                // field, so the rollback below names the field through the outer
                                // class.
                                String status = jsonObjectRes.getString("status");
                                String message = jsonObjectRes.getString("message");
                                if (status.equalsIgnoreCase("000")) {
                                    setStatus();
                                    Toast.makeText(getActivity(), "Sucess : " + message, Toast.LENGTH_LONG).show();
                                } else {
                                    UserFragmentInquireProfile.this.status = UserFragmentInquireProfile.this.status - 10;
                                    Toast.makeText(getActivity(), "Failed : " + message, Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            helperDialog.dismissLoader();
                        }

                        @Override
                        public void onError(VolleyError error) {
                            Log.w("Reponse", "Error");
                            NetworkResponse errorRes = error.networkResponse;
                            if (errorRes != null) {
                                Log.w("Error", "Error" + new String(errorRes.data));
                            }
                            // A network error shows a toast and lowers status by 10, like a
                            // failure reply.
                            Toast.makeText(getActivity(), "Some thing wrong !", Toast.LENGTH_LONG).show();
                            helperDialog.dismissLoader();
                            UserFragmentInquireProfile.this.status = UserFragmentInquireProfile.this.status - 10;

                        }
                    });
        } else {
            // At 50 the price JSON is rebuilt by pairing row i of itemListTemp, for the price,
            // with entry i of sendMedicinsList, for the id and quantity. For example, rows 10 × 2
            // and 5 × 3 give two objects with price "10", qte "2" and price "5", qte "3". If the
            // lists differ in length, the exception is swallowed and the Gson dump set just above
            // is sent.
            if (this.status == 50) {

                Log.w("New Order", "JSON >>  " + gson.toJson(sendMedicinsList));
                sendPreposneJson = gson.toJson(sendMedicinsList);
                Log.w("Item temp", "List" + itemListTemp.size());
                Log.w("Send ", "List" + sendMedicinsList.size());
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < itemListTemp.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id_medicament", "" + sendMedicinsList.get(i).getIdMedicament());
                        jsonObject.put("price", "" + itemListTemp.get(i).getPriceFirst());
                        jsonObject.put("qte", "" + sendMedicinsList.get(i).getQte());
                        jsonArray.put(jsonObject);
                    }
                    sendPreposneJson = jsonArray.toString();
                } catch (Exception e) {

                }
            }

            // Written to the log only; the request below takes its values directly.
            ArrayList<String> logList = new ArrayList<>();
            logList.add("Id pharmacy " + information.getInfoPharmacie().get(0).getIdPlace());
            logList.add("Id ordenace " + information.getInfoSearch().getIdOrdonnance());
            logList.add("lat" + lat);
            logList.add("log " + log);
            logList.add("time 123456");
            logList.add("id user " + manager.getUserId());
            logList.add("staus " + this.status);
            logList.add("nature rejection ");
            logList.add("comment rejection ");

            Log.w("Log Sending ", "Data " + logList);
            helperDialog.showLoader(new Dialog(getActivity()));
            WebService.sendPReponse("" + information.getInfoPharmacie().get(0).getIdPlace(),
                    "" + information.getInfoSearch().getIdOrdonnance(),
                    "" + lat,
                    "" + log,
                    "123456",
                    "" + manager.getUserId(),
                    "" + sendPreposneJson,
                    "" + this.status,
                    "",
                    "",

                    getActivity(), new WebservicesVolleyListener() {
                        @Override
                        public void onResponse(String response) {
                            Log.w("Reponse", "Repoinse " + response);
                            try {
                                JSONObject jsonObjectRes = new JSONObject(response);
                                String status = jsonObjectRes.getString("status");
                                String message = jsonObjectRes.getString("message");
                                if (status.equalsIgnoreCase("000")) {
                                    setStatus();
                                    Toast.makeText(getActivity(), "Sucess : " + message, Toast.LENGTH_LONG).show();
                                } else {
                                    UserFragmentInquireProfile.this.status = UserFragmentInquireProfile.this.status - 10;
                                    Toast.makeText(getActivity(), "Failed : " + message, Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            helperDialog.dismissLoader();
                        }

                        @Override
                        public void onError(VolleyError error) {
                            helperDialog.dismissLoader();
                            Log.w("Volley ", "Error");
                            NetworkResponse errorRes = error.networkResponse;
                            if (errorRes != null) {
                                Log.w("Network", "ERROR" + new String(errorRes.data));
                            }
                            UserFragmentInquireProfile.this.status = UserFragmentInquireProfile.this.status - 10;
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Something  went  Wrong !", Toast.LENGTH_LONG).show();
                            }
                        }
                    });


        }
    }

    /**
     * Set to an empty array in onCreateView; setAdapter, sendRequesToResponse and
     * sendRequestService each declare a local array of the same name.
     */
    JSONArray jsonArray;

    /**
     * Catalogue picker for one order row. It lists list, filters it as the user types, and on a
     * pick writes the name, price and total into the row views passed in.
     */
    private void selectMedicinDialog(TextView textView, int postion, TextView total_cost, TextView totoal_cost_total, EditText et_qty) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.medicn_dialog);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = .7f;

        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = displayWidth;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        EditText editText = (EditText) dialog.findViewById(R.id.et_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        setAdapterMedicin(recyclerView, textView, dialog, postion, total_cost, totoal_cost_total, et_qty, list);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                filter(charSequence.toString(), recyclerView, textView, dialog, postion, total_cost, totoal_cost_total, et_qty);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dialog.show();

    }

    /**
     * Filters the catalogue by case-insensitive substring of the name and rebuilds the picker with
     * the same row views. Empty text lists the whole catalogue.
     */
    void filter(String name, RecyclerView recyclerView, TextView textView, Dialog dialog, int postion, TextView total_cost, TextView totoal_cost_total, EditText et_qty) {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> filtered = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNomMedicament().toLowerCase().contains(name.toLowerCase())) {
                filtered.add(list.get(i));
            }
        }
        setAdapterMedicin(recyclerView, textView, dialog, postion, total_cost, totoal_cost_total, et_qty, filtered);

    }


    void setAdapterMedicin(RecyclerView recyclerView, TextView textView, Dialog dialog, int postion, TextView total_cost, TextView totoal_cost_total, EditText et_qty, List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list) {
        recyclerView.setAdapter(new MyRecyclerMedicin(list, textView, dialog, postion, total_cost, totoal_cost_total, et_qty));
    }

    /**
     * Handles results from the crop activity and from request code 110. Every path stores the
     * image in imgDecodableString. Any exception thrown on the way is caught at the end and shown
     * as a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("Data", "Data" + data);
        try {
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult resultCr = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = resultCr.getUri();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // First tries the MediaStore DATA column for the cropped URI.
                    // getImagePathFromUri returns null when the lookup fails.
                    imgDecodableString = getImagePathFromUri(resultUri, filePathColumn);
                    // Fallback for a URI with an authority but no readable path. It decodes the
                    // image, re-encodes it as JPEG at quality 40 and inserts it into MediaStore,
                    // then looks up the path of that new entry.
                    if (imgDecodableString == null && resultUri.getAuthority() != null) {
                        InputStream inputStream = null;
                        try {
                            inputStream = getActivity().getContentResolver().openInputStream(resultUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        byte[] byteArray = stream.toByteArray();
                        Bitmap compressedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), compressedBitmap, "Title", null);

                        imgDecodableString = getImagePathFromUri(Uri.parse(path), filePathColumn);

                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Log.w("Image", "Image" + imgDecodableString);
                    // A null path makes new File throw, and the outer catch turns that into the
                    // toast. A path to a missing file skips the preview.
                    File f = new File(imgDecodableString);
                    if (f.exists()) {
                        Log.w("FILE", "EXIST");
                        Log.w("File", "Lea" + f.length());
                        // Compressor writes a smaller copy. Its path replaces the original, so the
                        // compressed file is the one handed on, and it is also decoded for the
                        // preview.
                        File compressedImageFile = new Compressor(getActivity()).compressToFile(f);
                        Log.w("After", "Composer " + compressedImageFile.getAbsolutePath());
                        Log.w("File", "Lea" + compressedImageFile.length());
                        imgDecodableString = compressedImageFile.getAbsolutePath();
                        Bitmap bitmap = BitmapFactory.decodeFile(compressedImageFile.getAbsolutePath());
                        iv_selected.setImageBitmap(bitmap);
                        cv_image.setVisibility(View.VISIBLE);
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    resultCr.getError();
                }
            } else if (requestCode != RC_TAKE_PHOTO || resultCode != Activity.RESULT_OK) {
                // a successful RC_TAKE_PHOTO result needs no further handling
                if (requestCode == 110 && resultCode == Activity.RESULT_OK && data != null) {
                    // Request 110 carries a bitmap in the "data" extra. It is saved as a
                    // quality-100 JPEG at the external storage root, named by the current time in
                    // milliseconds. Only the path is stored; no preview is shown.
                    Bitmap photo = (Bitmap) data.getExtras().get("data");


                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    File f = new File(Environment.getExternalStorageDirectory()
                            , System.currentTimeMillis() + ".jpg");
                    imgDecodableString = f.getAbsolutePath();
                    try {
                        f.createNewFile();
                        // write the bytes in file
                        FileOutputStream fo = new FileOutputStream(f);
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
                    // Reached for any other request code, or for a failed or cancelled request.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "You haven't picked Image", Toast.LENGTH_LONG).show();
                    }

                }
            }

        } catch (Exception e) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads the first row's column from the content resolver. Any exception, such as a null cursor
     * or an empty result, is logged and yields null.
     */
    private String getImagePathFromUri(Uri resultUri, String[] filePathColumn) {
        try {
            Cursor cursor = getActivity().getContentResolver().query(resultUri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

          return   cursor.getString(columnIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null ;

    }

    /**
     * Sets up the activity-level controls each time the fragment resumes. These are the toolbar
     * back arrow and title, the activity's reject button, and the call, map and share icons, whose
     * listeners read the request for the current type. onPause hides them again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.mipmap.back_arr);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                } else {
                    // Used when the fragment is no longer attached to an activity; it goes through
                    // the static activity reference on MainMenuActivity.
                    MainMenuActivity.activity.onBackPressed();
                }
            }
        });
        toolbar.setTitle("Create Prescription");
        TextView titlemain = (TextView) getActivity().findViewById(R.id.titleMain);
        titlemain.setText("" + pharmacyName);

        count = 1;
        // The activity's reject button is hidden here and setStatus never shows it. Its listener
        // sets 90 and needs mlocation to be non-null.
        activityRejectButton.setVisibility(View.GONE);
        activityRejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                status = 90;
                sendRequesToResponse("" + status, "" + mlocation.getLatitude(), "" + mlocation.getLongitude());
            }
        });
        // Above 50 the fragment's reject button is disabled and greyed with the diable colour.
        if (status > 50) {
            btn_reject.setEnabled(false);
            btn_reject.setTextColor(getResources().getColor(R.color.diable));
        }
        if (status == 70) {
            iv_notification.setVisibility(View.VISIBLE);
        }
        // Call and map icons are shown only for the single-drug type. Their listeners read
        // infoSingle at postionSend.
        if (type.equalsIgnoreCase("2")) {
            tv_call.setVisibility(View.VISIBLE);
            iv_map.setVisibility(View.VISIBLE);
        }
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPharmacy();
            }
        });
        iv_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the map for the pharmacy's coordinates and name.
                // executePendingTransactions runs the replace at once instead of on a later frame.
                MapFragment fragment = MapFragment.newInstance(infoSingle.getInfoPharmacie().get(postionSend).getLatitudePlace(), infoSingle.getInfoPharmacie().get(postionSend).getLongitudePlace(), "", infoSingle.getInfoPharmacie().get(postionSend).getDenominationPlace());
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, MapFragment.TAG).addToBackStack(null).commit();
                getActivity().getSupportFragmentManager().executePendingTransactions();
            }
        });

        // Looked up here, so it is non-null for onPause and for later setStatus calls. The share
        // code is read only at status 40, from the model matching the current type.
        tv_share_code = (ImageView) getActivity().findViewById(R.id.tv_share_code);
        if (status == 40) {
            tv_share_code.setVisibility(View.VISIBLE);
            if (type.equalsIgnoreCase("1")) {
                mShareCode = information.getInfoPharmacie().get(0).getShare_code();
            } else {
                mShareCode = infoSingle.getInfoPharmacie().get(postionSend).getShare_code();
            }

            tv_share_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
                    i.putExtra(android.content.Intent.EXTRA_TEXT, mShareCode);
                    startActivity(Intent.createChooser(i, getResources().getString(R.string.share_using)));

                    try {
                        // The share report posts "44" through sendRequestService, which leaves the
                        // status field unchanged. The try block means a null mlocation skips the
                        // report without a message, while the share chooser has already opened.
                        sendRequestService("44", "" + mlocation.getLatitude(), "" + mlocation.getLongitude()); //request share
                    } catch (Exception e) {

                    }


                }
            });
        } else {
            tv_share_code.setVisibility(View.GONE);
        }


    }


    /**
     * Shows the pharmacy's name and phone from infoSingle. The call button places an ACTION_CALL
     * intent to that number.
     */
    void callPharmacy() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.place_call_layout);
        dialog.setCanceledOnTouchOutside(true);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = .7f;

        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = displayWidth;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView title = (TextView) dialog.findViewById(R.id.tv_dialog_call_title);
        TextView phne_no = (TextView) dialog.findViewById(R.id.tv_dialog_phone);
        Button btn_call = (Button) dialog.findViewById(R.id.btn_dialog_call);
        title.setText(infoSingle.getInfoPharmacie().get(postionSend).getDenominationPlace());
        phne_no.setText(infoSingle.getInfoPharmacie().get(postionSend).getPhonePlace());

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requestPermissions does not wait for the user's answer, so the call intent
                // starts right away. Without the permission, startActivity throws, and the empty
                // catch leaves the dialog open.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        getActivity().requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
                    }
                }
                try {
                    Intent callIntent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + infoSingle.getInfoPharmacie().get(postionSend).getPhonePlace()));
                    startActivity(callIntent);
                    dialog.dismiss();
                } catch (Exception ex) {

                }
            }
        });

        dialog.show();
    }

    /**
     * Shows the reject layout on a transparent background with no listeners attached.
     */
    void showRejectDailog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.diloag_reject);
        dialog.setCanceledOnTouchOutside(true);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = .7f;

        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = displayWidth;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    /**
     * Hides the activity-level icons that onResume showed. tv_share_code was assigned in onResume,
     * which runs before every onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        activityRejectButton.setVisibility(View.GONE);
        if (status == 70) {
            if (iv_notification != null) {
                iv_notification.setVisibility(View.GONE);
            }

        }

        tv_call.setVisibility(View.GONE);
        iv_map.setVisibility(View.GONE);
        tv_share_code.setVisibility(View.GONE);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The check is against ProfileInquireFragment's listener interface while the cast is to this
     * class's own. Attaching succeeds only when the context implements both; a context that fails
     * the check gets a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProfileInquireFragment.OnFragmentInteractionListener) {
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


    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Order rows over itemListTemp. Each holder sets cost visibility from status when it is
     * created, and the edit link passes the row and its position to editData.
     */
    class MyRecycler extends RecyclerView.Adapter<MyRecycler.MyHolder> {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list;
        SendMedicin medicin = new SendMedicin();

        class MyHolder extends RecyclerView.ViewHolder {

            TextView txt_medicin_name;
            TextView txt_cost, final_total_cost;
            TextView txt_unit_cost, txt_unit_total;
            ImageView iv_cancel;
            EditText et_qty;
            TextView txt_total_cost, txt_edit;

            public MyHolder(View itemView) {
                super(itemView);
                txt_medicin_name = (TextView) itemView.findViewById(R.id.txt_medicin_name);
                txt_cost = (TextView) itemView.findViewById(R.id.txt_cost);
                txt_total_cost = (TextView) itemView.findViewById(R.id.txt_total_cost);
                iv_cancel = (ImageView) itemView.findViewById(R.id.iv_cancel);
                et_qty = (EditText) itemView.findViewById(R.id.et_qty);
                txt_edit = (TextView) itemView.findViewById(R.id.txt_edit);
                txt_unit_cost = (TextView) itemView.findViewById(R.id.txt_unit_cost);
                txt_unit_total = (TextView) itemView.findViewById(R.id.txt_unit_total);

                // Everything starts hidden and later tests override earlier ones. At 40 all cost
                // views and the edit link show. At 100 the cost views are hidden, but then the
                // 50-and-above block shows them again with the edit link hidden. At 44 only the
                // name and quantity show.
                txt_edit.setVisibility(View.GONE);
                txt_unit_cost.setVisibility(View.INVISIBLE);
                txt_unit_total.setVisibility(View.INVISIBLE);
                txt_cost.setVisibility(View.INVISIBLE);
                txt_total_cost.setVisibility(View.INVISIBLE);
                // cv_total_aprrox belongs to the fragment's layout, so every holder created sets
                // its visibility again using the same rule.
                cv_total_aprrox.setVisibility(View.GONE);
                if (status == 40) {
                    txt_edit.setVisibility(View.VISIBLE);
                    txt_unit_cost.setVisibility(View.VISIBLE);
                    txt_unit_total.setVisibility(View.VISIBLE);
                    txt_cost.setVisibility(View.VISIBLE);
                    txt_total_cost.setVisibility(View.VISIBLE);
                    cv_total_aprrox.setVisibility(View.VISIBLE);
                }
                if (status == 100) {
                    txt_edit.setVisibility(View.GONE);
                    txt_unit_cost.setVisibility(View.GONE);
                    txt_unit_total.setVisibility(View.GONE);
                    txt_cost.setVisibility(View.GONE);
                    txt_total_cost.setVisibility(View.GONE);
                    cv_total_aprrox.setVisibility(View.GONE);

                }
                if (status >= 50) {
                    txt_edit.setVisibility(View.GONE);
                    txt_unit_cost.setVisibility(View.VISIBLE);
                    txt_unit_total.setVisibility(View.VISIBLE);
                    txt_cost.setVisibility(View.VISIBLE);
                    txt_total_cost.setVisibility(View.VISIBLE);
                    cv_total_aprrox.setVisibility(View.VISIBLE);

                }
            }
        }

        MyRecycler(List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list) {

            this.list = list;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicin, parent, false);
            return (new MyHolder(v));

        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // Binds the row's name, quantity, unit price and total text, all held as strings in
            // the model.
            final pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information information = list.get(position);
            holder.txt_medicin_name.setText(information.getNomMedicament());
            holder.et_qty.setText(information.getUserQtyp());
            holder.txt_cost.setText(information.getPriceFirst());
            holder.txt_total_cost.setText(information.getTotalCost());
            holder.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editData(information, position);
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Edits one order row in a dialog. On Done in the quantity field or on OK, it updates the row
     * model, entry postion of sendMedicinsList and the grand total, then refreshes the list
     * through adpter.
     */
    void editData(pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information information, int postion) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.edit_pharmacy_pre);
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.0f;

        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = displayWidth;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow()
                .setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        EditText et_qty = (EditText) dialog.findViewById(R.id.et_qty);
        EditText txt_cost = (EditText) dialog.findViewById(R.id.txt_cost);
        EditText txt_total_cost = (EditText) dialog.findViewById(R.id.txt_total_cost);
        TextView txt_medicin_name = (TextView) dialog.findViewById(R.id.txt_medicin_name);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        // The quantity starts disabled and is enabled when the row has a name. The type check
        // below enables it for single-drug requests in any case.
        et_qty.setEnabled(false);
        et_qty.setText(information.getUserQtyp());
        txt_cost.setText(information.getPriceFirst());
        txt_total_cost.setText(information.getTotalCost());
        txt_medicin_name.setText(information.getNomMedicament());


        if (txt_medicin_name.getText().toString().isEmpty()) {
            et_qty.setEnabled(false);
        } else {
            et_qty.setEnabled(true);
        }

        // At 40 price and total are locked; only the quantity can change.
        if (status == 40) {
            txt_cost.setEnabled(false);
            txt_cost.setEnabled(false);
            txt_total_cost.setEnabled(false);
            txt_cost.setEnabled(false);
        }

        // For single-drug requests only the quantity can change, whatever the status.
        if (!type.equalsIgnoreCase("1")) {
            txt_medicin_name.setEnabled(false);
            txt_cost.setEnabled(false);
            txt_total_cost.setEnabled(false);
            et_qty.setEnabled(true);
        }
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Only an empty quantity or exactly "0" is refused. For grand total 35 with a
                    // row at 10 × 2, changing the quantity to 3 gives 35 − 20 = 15, then 15 + 30 =
                    // 45.
                    if (!et_qty.getText().toString().equalsIgnoreCase("") && !et_qty.getText().toString().equalsIgnoreCase("0")) {
                        totlaCostPrice = totlaCostPrice - Integer.parseInt(txt_total_cost.getText().toString());
                        int sc_cost = Integer.parseInt(txt_cost.getText().toString());
                        int sc_Qty = Integer.parseInt(et_qty.getText().toString());
                        int rowTotal = sc_cost * sc_Qty;
                        txt_total_cost.setText("" + rowTotal);


                        total_cost_price.setText("" + totlaCostPrice);
                        // For single-drug requests this is the placeholder entry from
                        // onCreateView, because setAdapter does not refill sendMedicinsList in
                        // that branch.
                        sendMedicinsList.get(postion).setQte("" + sc_Qty);
                        information.setNomMedicament("" + txt_medicin_name.getText().toString());
                        information.setTotalCost("" + txt_total_cost.getText().toString());
                        information.setPriceFirst("" + txt_cost.getText().toString());
                        information.setUserQtyp("" + et_qty.getText().toString());
                        totlaCostPrice = totlaCostPrice + Integer.parseInt(txt_total_cost.getText().toString());
                        total_cost_price.setText("" + totlaCostPrice);
                        dialog.dismiss();
                        adpter.notifyDataSetChanged();
                        dialog.dismiss();
                        return true;
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Qty Should be greater then 0", Toast.LENGTH_LONG).show();
                        }

                    }
                }
                return false;
            }
        };

        et_qty.setOnEditorActionListener(editorActionListener);

        // The OK button runs the same steps as the Done action above.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_qty.getText().toString().equalsIgnoreCase("") && !et_qty.getText().toString().equalsIgnoreCase("0")) {
                    totlaCostPrice = totlaCostPrice - Integer.parseInt(txt_total_cost.getText().toString());
                    int sc_cost = Integer.parseInt(txt_cost.getText().toString());
                    int sc_Qty = Integer.parseInt(et_qty.getText().toString());
                    int rowTotal = sc_cost * sc_Qty;
                    txt_total_cost.setText("" + rowTotal);


                    total_cost_price.setText("" + totlaCostPrice);
                    sendMedicinsList.get(postion).setQte("" + sc_Qty);
                    information.setNomMedicament("" + txt_medicin_name.getText().toString());
                    information.setTotalCost("" + txt_total_cost.getText().toString());
                    information.setPriceFirst("" + txt_cost.getText().toString());
                    information.setUserQtyp("" + et_qty.getText().toString());
                    totlaCostPrice = totlaCostPrice + Integer.parseInt(txt_total_cost.getText().toString());
                    total_cost_price.setText("" + totlaCostPrice);
                    dialog.dismiss();
                    adpter.notifyDataSetChanged();

                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Qty Should be greater then 0", Toast.LENGTH_LONG).show();
                    }

                }

            }
        });
        dialog.show();
    }

    /**
     * Catalogue list for selectMedicinDialog; rowPosition is the order row being filled.
     */
    class MyRecyclerMedicin extends RecyclerView.Adapter<MyRecyclerMedicin.MyHolder> {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list;
        TextView textView;
        Dialog dialog;
        int rowPosition;
        TextView total_cost, totoal_cost_total;
        EditText et_qty;

        class MyHolder extends RecyclerView.ViewHolder {
            TextView txt_medicin_name;

            public MyHolder(View itemView) {
                super(itemView);
                txt_medicin_name = (TextView) itemView.findViewById(R.id.txt_medicin_name);
            }
        }

        MyRecyclerMedicin(List<pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information> list, TextView textView, Dialog dialog, int postion, TextView total_cost, TextView totoal_cost_total, EditText et_qty) {

            this.list = list;
            this.textView = textView;
            this.rowPosition = postion;
            this.dialog = dialog;
            this.total_cost = total_cost;
            this.totoal_cost_total = totoal_cost_total;
            this.et_qty = et_qty;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicin_name, parent, false);
            return (new MyHolder(v));

        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            holder.txt_medicin_name.setText(list.get(position).getNomMedicament());
            // A pick replaces the row's medicine at quantity 1. The row total becomes the unit
            // price, and the grand total drops the old row total and adds the new one. For
            // example, 35 with a 20 row, picking a price of 7, gives 15 + 7 = 22. The matching
            // SendMedicin gets the new id and qte "1".
            holder.txt_medicin_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    totlaCostPrice = totlaCostPrice - Integer.parseInt(totoal_cost_total.getText().toString());
                    totoal_cost_total.setText("" + totlaCostPrice);
                    textView.setText(list.get(position).getNomMedicament());
                    total_cost.setText("" + list.get(position).getPriceFirst());
                    totoal_cost_total.setText("" + list.get(position).getPriceFirst());
                    totlaCostPrice = totlaCostPrice + Integer.parseInt(totoal_cost_total.getText().toString());
                    total_cost_price.setText("" + totlaCostPrice);
                    SendMedicin medicin = sendMedicinsList.get(rowPosition);
                    medicin.setIdMedicament("" + list.get(position).getIdMedicament());
                    medicin.setQte("1");
                    et_qty.setEnabled(true);
                    dialog.dismiss();
                }
            });


        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Posts the step code given as text without touching the status field, normalising it or
     * rolling it back. A "000" reply hides the share icon instead of redrawing. It is used for the
     * share report "44".
     */
    void sendRequestService(String status, String lat, String log) {
        if (type.equals("2")) {

            Log.w("id", "mid " + infoSingle.getInfoDrugs().getIdMedicament());
            Log.w("id", "price id " + infoSingle.getInfoDrugs().getPriceFirst());
            String qty = "" + infoSingle.getInfoSearch().getQteMedicament();
            helperDialog.showLoader(new Dialog(getActivity()));
            WebService.sendMReponse("" + infoSingle.getInfoPharmacie().get(postionSend).getIdPlace(), "" + manager.getUserId(),
                    "" + infoSingle.getInfoDrugs().getIdMedicament(),
                    "" + infoSingle.getInfoSearch().getIdMedicamentUser(),
                    "" + status, "" + lat, "" + log,
                    "" + infoSingle.getInfoDrugs().getPriceFirst(),
                    "" + qty,
                    "",
                    "",
                    getActivity(), new WebservicesVolleyListener() {
                        @Override
                        public void onResponse(String response) {
                            Log.w("Reponse", "Res" + response);

                            try {
                                JSONObject jsonObjectRes = new JSONObject(response);
                                String status = jsonObjectRes.getString("status");
                                String message = jsonObjectRes.getString("message");
                                if (status.equalsIgnoreCase("000")) {
                                    tv_share_code.setVisibility(View.GONE);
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
                        public void onError(VolleyError error) {
                            Log.w("Reponse", "Error");
                            NetworkResponse errorRes = error.networkResponse;
                            if (errorRes != null) {
                                Log.w("Error", "Error" + new String(errorRes.data));
                            }
                            Toast.makeText(getActivity(), "Some thing wrong !", Toast.LENGTH_LONG).show();
                            helperDialog.dismissLoader();

                        }
                    });
        } else {
            // Like sendRequesToResponse, a "50" send rebuilds the price JSON by pairing the two
            // row lists by index. Other codes send sendPreposneJson as setAdapter left it.
            if (status.equalsIgnoreCase("50")) {
                Log.w("New Order", "JSON >>  " + gson.toJson(sendMedicinsList));
                sendPreposneJson = gson.toJson(sendMedicinsList);
                Log.w("Item temp", "List" + itemListTemp.size());
                Log.w("Send ", "List" + sendMedicinsList.size());
                try {
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < itemListTemp.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("id_medicament", "" + sendMedicinsList.get(i).getIdMedicament());
                        jsonObject.put("price", "" + itemListTemp.get(i).getPriceFirst());
                        jsonObject.put("qte", "" + sendMedicinsList.get(i).getQte());
                        jsonArray.put(jsonObject);
                    }
                    sendPreposneJson = jsonArray.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ArrayList<String> logList = new ArrayList<>();
            logList.add("Id pharmacy " + information.getInfoPharmacie().get(0).getIdPlace());
            logList.add("Id ordenace " + information.getInfoSearch().getIdOrdonnance());
            logList.add("lat" + lat);
            logList.add("log " + log);
            logList.add("time 123456");
            logList.add("id user " + manager.getUserId());
            logList.add("staus " + status);
            logList.add("nature rejection ");
            logList.add("comment rejection ");
            logList.add("JSOn Oderance " + sendPreposneJson);

            Log.w("Log Sending ", "Data " + logList);
            helperDialog.showLoader(new Dialog(getActivity()));
            WebService.sendPReponse("" + information.getInfoPharmacie().get(0).getIdPlace(),
                    "" + information.getInfoSearch().getIdOrdonnance(),
                    "" + lat,
                    "" + log,
                    "123456",
                    "" + manager.getUserId(),
                    "" + sendPreposneJson,
                    "" + status,
                    "",
                    "",

                    getActivity(), new WebservicesVolleyListener() {
                        @Override
                        public void onResponse(String response) {
                            Log.w("Reponse", "Repoinse " + response);
                            try {
                                JSONObject jsonObjectRes = new JSONObject(response);
                                String status = jsonObjectRes.getString("status");
                                String message = jsonObjectRes.getString("message");
                                if (status.equalsIgnoreCase("000")) {
                                    tv_share_code.setVisibility(View.GONE);
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), "Sucess : " + message, Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), "Failed : " + message, Toast.LENGTH_LONG).show();
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            helperDialog.dismissLoader();
                        }

                        @Override
                        public void onError(VolleyError error) {
                            helperDialog.dismissLoader();
                            Log.w("Volley ", "Error");
                            NetworkResponse errorRes = error.networkResponse;
                            if (errorRes != null) {
                                Log.w("Network", "ERROR" + new String(errorRes.data));
                            }
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Some thing Wrong !", Toast.LENGTH_LONG).show();
                            }
                        }
                    });


        }
    }

    /**
     * Doctor rows for docNameDialog. Tapping a name copies it into et_doc_name and closes the
     * dialog that owns the list.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> listDoc;
        Dialog dialog;

        class MyHolder extends RecyclerView.ViewHolder {
            TextView tv_doc_name;

            public MyHolder(View itemView) {
                super(itemView);
                tv_doc_name = (TextView) itemView.findViewById(R.id.txt_name);
            }
        }

        MyAdapter(List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> list, Dialog dialog) {

            this.listDoc = list;
            this.dialog = dialog;

        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.iteam_doc_name, parent, false);
            return (new MyHolder(v));
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // The click listener captures the position from binding and reads the adapter's own
            // list, which may be a filtered copy of listDoc.
            holder.tv_doc_name.setText(listDoc.get(position).getNomMedecin());
            holder.tv_doc_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et_doc_name.setText(listDoc.get(position).getNomMedecin());
                    dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return listDoc.size();
        }
    }

}
