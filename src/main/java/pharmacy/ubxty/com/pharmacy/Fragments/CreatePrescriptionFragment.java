/*
 * Builds a prescription on screen from medicine rows, a doctor name, an optional cropped photo and
 * the current date, then hands them to SendPrescriptionFragment. Two parallel lists back the rows:
 * itemListTemp holds what is shown (name, unit price, quantity, row total) and sendMedicinsList
 * holds what is sent (medicine id, quantity), and each add, edit or delete touches the same index
 * in both. A running whole-number total in totlaCostPrice is adjusted by taking off a row's old
 * total and adding its new one. Medicine and doctor lists come from the web service and are cached
 * in SessionManager under "medicin" and "doc", and a cached copy is rendered before the network
 * reply arrives. The Save button stores both row lists as JSON, and setAdapter rebuilds the rows
 * from that JSON on a later load.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.vistrav.ask.Ask;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.healperdialog.HelperDialog;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.GetDoctors;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor.GetDoctor;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.GetMedicin;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_medicin.Information;
import pharmacy.ubxty.com.pharmacy.webservice.model.send_order.SendMedicin;

/**
 * The host activity must implement OnFragmentInteractionListener, and onAttach throws otherwise.
 * Most state lives in fields that the inner adapters and dialogs read and write directly.
 */
public class CreatePrescriptionFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    Button btn_send_prescription;
    Compressor compressor;
    TextView txt_add_item;
    Button btn_save;
    /**
     * Static, so every instance of this fragment shares it. onCreateView and onResume set it to 1,
     * setAdapter counts restored rows up from 0, and the add-item click adds one. Its only use is
     * to bound how many entries setAdapter copies into itemList.
     */
    static int count = 1;
    ArrayAdapter<String> qtyAdapter;
    private OnFragmentInteractionListener mListener;
    RecyclerView recyclerView;
    /**
     * Built in onCreateView and configured with click and swipe handlers in scrollListener.
     */
    RecyclerTouchListener recyclerTouchListener;
    SessionManager manager;
    HelperDialog helperDialog;
    Gson gson;
    @NotEmpty
    @NonNull
    EditText et_doc_name;
    @NotEmpty
    @NonNull
    TextView txt_date;
    ImageView iv_img_cancel;
    @NotEmpty
    @NonNull
    EditText txt_user_name;

    TextView total_cost_price;
    Date date;
    CardView cv_image;
    ImageView iv_selected;
    TextView txt_camera;
    File file;
    TextView txt_browser;
    ImageView cancel;
    ImageView back;
    Uri fileUri;
    private String mParam1;
    private String mParam2;
    /**
     * Request code checked in the last branch of onActivityResult. That branch handles code 110
     * and shows a toast for other codes, except this code with RESULT_OK.
     */
    final int RC_TAKE_PHOTO = 1;
    /**
     * Row adapter over itemListTemp. setAdapter replaces it on each call, and itemSize and the
     * edit dialog use it to refresh.
     */
    MyRecycler adpter;
    String userId = "";
    /**
     * Full medicine catalogue from the latest accepted response. The picker dialog sorts this same
     * list in place.
     */
    List<Information> list = new ArrayList<>();
    /**
     * Doctors from the latest parsed response, searched by name in the doctor dialog.
     */
    List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> listDoc = new ArrayList<>();
    /**
     * setAdapter fills this with entries 1 through count of list.
     */
    List<Information> itemList = new ArrayList<>();
    /**
     * Shown rows, each an Information with name, unit price, quantity and row total held as
     * strings. Index i here must describe the same row as index i in sendMedicinsList.
     */
    List<Information> itemListTemp = new ArrayList<>();
    /**
     * Quantity choices 1 to 10, offered through qtyAdapter.
     */
    String[] qty = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    /**
     * Rows to send, each a medicine id and a quantity. A row with no medicine picked yet has an
     * empty id.
     */
    List<SendMedicin> sendMedicinsList = new ArrayList<>();
    Validator validator;
    /**
     * Sum of all row totals, shown in total_cost_price. Each change takes off a row's previous
     * total and adds its new one instead of summing every row again.
     */
    int totlaCostPrice = 0;
    /**
     * Path of the chosen prescription image. It is empty when no image is picked or after the
     * cancel icon clears it, and it is passed on as the "image" argument.
     */
    String imgDecodableString = "";
    String jsonMedicin = "";
    /**
     * Epoch millis captured by getCurrentdate and passed on as the "date" argument.
     */
    long timeMillis = 0;

    public CreatePrescriptionFragment() {
        // Required empty public constructor
    }

    /**
     * Root of the inflated layout, reassigned on each onCreateView.
     */
    View view;

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment CreatePrescriptionFragment.
     */
    public static CreatePrescriptionFragment newInstance() {
        // Returns a fragment with no arguments, so onCreate leaves mParam1 and mParam2 null.
        return new CreatePrescriptionFragment();
    }

    public static CreatePrescriptionFragment newInstance(String param1, String param2) {
        CreatePrescriptionFragment fragment = new CreatePrescriptionFragment();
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

    /**
     * Finds the views, wires listeners and validation, seeds a blank row, renders any cached
     * medicine and doctor lists, then starts both network requests. The order matters: setMedicn
     * needs recyclerView and manager ready, and the seeded rows must exist before setAdapter may
     * replace them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_create_prescription, container, false);
        // Reset because count is static and may still hold a value from an earlier instance.
        count = 1;
        manager = new SessionManager(getActivity());
        jsonMedicin = manager.getMedicinJson();
        btn_send_prescription = (Button) view.findViewById(R.id.btn_send_prescription);
        txt_camera = (TextView) view.findViewById(R.id.txt_camera);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        txt_add_item = (TextView) view.findViewById(R.id.txt_add_item);
        btn_save = (Button) view.findViewById(R.id.btn_save);
        et_doc_name = (EditText) view.findViewById(R.id.et_doc_name);
        total_cost_price = (TextView) view.findViewById(R.id.total_cost_price);
        txt_browser = (TextView) view.findViewById(R.id.txt_browser);
        iv_selected = (ImageView) view.findViewById(R.id.iv_selected);
        cv_image = (CardView) view.findViewById(R.id.cv_image);
        iv_img_cancel = (ImageView) view.findViewById(R.id.iv_img_cancel);
        txt_user_name = (EditText) view.findViewById(R.id.txt_user_name);
        txt_date = (TextView) view.findViewById(R.id.txt_date);
        recyclerTouchListener = new RecyclerTouchListener(getActivity(), recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        manager = new SessionManager(getActivity());
        helperDialog = new HelperDialog(getActivity());
        gson = new Gson();
        // User id and name come from the session. The name prefills txt_user_name, which must be
        // non-empty to pass validation.
        userId = manager.getUserId();
        txt_user_name.setText(manager.getUserName());
        // Requests camera and storage access before any photo flow can start.
        askPermission();
        setListener();
        validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Rows never given a medicine keep an empty id and are dropped from a copy before
                // serializing, so the rows stay paired with sendMedicinsList when Back returns
                // here. i is stepped back after each removal because the next element shifts into
                // the same index.
                List<SendMedicin> sendList = new ArrayList<>(sendMedicinsList);
                for (int i = 0; i < sendList.size(); i++) {
                    if (sendList.get(i).getIdMedicament().equalsIgnoreCase("")) {
                        sendList.remove(i);
                        i--;
                    }
                }

                String result = gson.toJson(sendList);
                // An empty selection is sent as an empty string rather than an empty JSON array.
                // Otherwise it is the JSON array of id and quantity pairs.
                if (sendList.size() == 0) {
                    result = "";
                } else {
                    result = gson.toJson(sendList);
                }
                // Arguments for SendPrescriptionFragment: user and doctor names, the medicine
                // JSON, the date as millis text, and the image path, which may be empty.
                Bundle bundle = new Bundle();
                bundle.putString("username", txt_user_name.getText().toString());
                bundle.putString("docname", et_doc_name.getText().toString());
                bundle.putString("json", result);
                bundle.putString("date", timeMillis + "");
                bundle.putString("image", imgDecodableString);
                SendPrescriptionFragment sendPrescriptionFragment = SendPrescriptionFragment.newInstance();
                sendPrescriptionFragment.setArguments(bundle);
                // After the replace, the fragment instance and its lists stay in the back stack,
                // so Back runs onCreateView again on the same fields.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, sendPrescriptionFragment, "send presc").addToBackStack(null).commit();
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Each failed field gets its message. EditTexts show it inline through setError,
                // while txt_date, a plain TextView, gets a toast instead.
                for (ValidationError error : errors) {
                    View view = error.getView();
                    String message = error.getCollatedErrorMessage(getActivity());

                    // Display error messages ;)
                    if (view instanceof EditText) {
                        ((EditText) view).setError(message);
                    } else {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // One blank row is seeded: no name, price "0", quantity "1", total "0", with a matching
        // empty SendMedicin, so both row lists start at the same length. Back from the send
        // screen keeps the rows already there. setAdapter replaces them when a saved list exists.
        if (itemListTemp.size() == 0) {
            itemListTemp.add(new Information(0, "", "", "", "0", "", "1", "0"));
            sendMedicinsList.add(new SendMedicin("", ""));
        }
        qtyAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, qty);
        qtyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Cached responses are rendered first so the lists show before the network replies.
        // getMedicin and getDoctor then refresh both the screen and the cache.
        if (!manager.getString("medicin").equalsIgnoreCase(""))
            setMedicn(manager.getString("medicin"));
        if (!manager.getString("doc").equalsIgnoreCase(""))
            setDoctor(manager.getString("doc"));
        getMedicin();

        getDoctor();
        // Swipe-to-delete is attached only after the adapter setup above. See scrollListener.
        scrollListener();


        // Sets both the shown date and timeMillis, which the send step reads.
        getCurrentdate();
        return view;
    }

    /**
     * Formats the current moment as day/month/year, with a two-digit day and month and a
     * four-digit year. It keeps the same instant as epoch millis for the send screen.
     */
    void getCurrentdate() {
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        System.out.println(df.format(calendar.getTime()));
        timeMillis = calendar.getTimeInMillis();
        txt_date.setText(df.format(calendar.getTime()));

    }

    /**
     * Attaches swipe-to-delete to the row list. The foreground layout fg slides to show bg, whose
     * txt_delete option removes the row. Plain row clicks and independent-view clicks do nothing.
     */
    void scrollListener() {
        recyclerTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {
            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {

            }
        })
                // add swipe options for each row using SwipeOptionsView
                .setSwipeOptionViews(R.id.txt_delete)
                .setSwipeable(R.id.fg, R.id.bg, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if (viewID == R.id.txt_delete) {
                            Toast.makeText(getActivity(), "Item Deleted !", Toast.LENGTH_LONG).show();
                            // The row's total is parsed as a whole number and taken off the
                            // running total before the row is removed.
                            int item_cost = Integer.parseInt(itemListTemp.get(position).getTotalCost());
                            totlaCostPrice = totlaCostPrice - item_cost;
                            total_cost_price.setText(totlaCostPrice + "");
                            try {
                                // The loop always finds a match, at the latest where i equals
                                // position, because an id equals itself. So the send entry at
                                // position is removed once, and both lists shrink at the same
                                // index.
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
                            } catch (Exception e) {
                                // If sendMedicinsList is shorter than position, the exception
                                // lands here and only the row whose cost was taken off goes.
                                itemListTemp.remove(position);
                            }

                            Log.w("Data ", "GSON " + gson.toJson(sendMedicinsList));
                            // Rebinds every row, so the positions captured in each row's listeners
                            // catch up with the shift.
                            adpter.notifyDataSetChanged();
                        }
                    }
                });
        recyclerView.addOnItemTouchListener(recyclerTouchListener);
    }

    /**
     * Fetches the doctor list. A non-null reply is cached under "doc" before parsing so the next
     * screen load can show it at once. Errors are only logged.
     */
    void getDoctor() {
        WebService.get_doctor(getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String res) {
                if (res != null) {
                    Log.d("response", "response" + res);
                    manager.putString("doc", res);
                    setDoctor(res);
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                Log.d("Pharmacy", "Error");
            }
        });
    }

    /**
     * Parses the same text twice. The GetDoctor result serves only as a non-null check, and the
     * list comes from GetDoctors. listDoc is replaced, not merged.
     */
    void setDoctor(String jsonString) {
        GetDoctor getDoctor = gson.fromJson(jsonString, GetDoctor.class);
        GetDoctors getDoctors = gson.fromJson(jsonString, GetDoctors.class);
        if (getDoctor != null) {
            listDoc = getDoctors.getInformation();
        }
    }

    /**
     * Shows the loader only when no medicine list is cached, because a cached list is already on
     * screen. A non-empty reply is cached under "medicin" and rendered, and an empty one shows a
     * toast.
     */
    private void getMedicin() {
        if (manager.getString("medicin").equalsIgnoreCase("")) {
            Dialog dialog = new Dialog(getActivity());
            helperDialog.showLoader(dialog);
        }
        WebService.getMedicins(userId, getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String res) {
                helperDialog.dismissLoader();
                Log.w("REsponse", "response " + res);

                if (!"".equals(res)) {
                    manager.putString("medicin", res);
                    setMedicn(res);
                } else {
                    Toast.makeText(getActivity(), "Data Not Found !", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                helperDialog.dismissLoader();
                Toast.makeText(getActivity(), "Something Wrong !", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Accepts a reply only when its status is "000". In that case list becomes the reply's
     * information and setAdapter rebuilds the rows. Any other status leaves list unchanged and
     * shows a toast.
     */
    void setMedicn(String response) {
        GetMedicin getMedicin = gson.fromJson(response, GetMedicin.class);
        if (getMedicin.getStatus().equalsIgnoreCase("000")) {
            list = getMedicin.getInformation();
            setAdapter();
        } else {
            Toast.makeText(getActivity(), "Something Wrong !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the doctor chooser, with a searchable list built from listDoc and a field for manual
     * entry. Tapping a name, or pressing Done in the manual field, writes into et_doc_name and
     * closes the dialog.
     */
    void docNameDialog() {
        final Dialog alert_dialog = new Dialog(getActivity());
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert_dialog.setCanceledOnTouchOutside(true);
        alert_dialog.setContentView(R.layout.item_dialog_doc);
        Resources resources = getResources();
        int screenWidthPX = 0;
        if (resources != null) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            screenWidthPX = metrics.widthPixels;
        }

        // Dims the backdrop to 0.7, centres the window and asks for the full screen width.
        // setLayout then sets both width and height to WRAP_CONTENT.
        WindowManager.LayoutParams wmlp = alert_dialog.getWindow().getAttributes();
        wmlp.dimAmount = .7f;
        wmlp.copyFrom(alert_dialog.getWindow().getAttributes());
        wmlp.width = screenWidthPX;
        wmlp.gravity = Gravity.CENTER;
        alert_dialog.getWindow().setAttributes(wmlp);
        alert_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        alert_dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        RecyclerView recyclerView = alert_dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        EditText et_search = alert_dialog.findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the shown list from the full listDoc, not from the
                // previous result.
                filter(s.toString(), recyclerView, alert_dialog);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        EditText edit_add_mnually = alert_dialog.findViewById(R.id.edit_add_mnually);
        edit_add_mnually.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action copies the typed name. Returning false leaves the event to
                // the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    et_doc_name.setText(edit_add_mnually.getText().toString());
                    alert_dialog.dismiss();
                }
                return false;
            }
        });
        // The dialog opens with every doctor shown.
        setDocAdapter(recyclerView, alert_dialog, listDoc);
        alert_dialog.show();
    }

    void setDocAdapter(RecyclerView recyclerView, Dialog alert_dialog, List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> list) {
        MyAdapter myAdapter = new MyAdapter(list, alert_dialog);
        recyclerView.setAdapter(myAdapter);
    }

    /**
     * Case-insensitive substring match on each doctor's name. Empty text matches everyone, because
     * every string contains the empty string. A fresh adapter replaces the old one on each call.
     */
    void filter(String text, RecyclerView recyclerView, Dialog alert_dialog) {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> filtered = new ArrayList<>();
        for (int i = 0; i < listDoc.size(); i++) {
            if (listDoc.get(i).getNomMedecin().toLowerCase().contains(text.toLowerCase())) {
                filtered.add(listDoc.get(i));
            }
        }
        //update recyclerview
        setDocAdapter(recyclerView, alert_dialog, filtered);
    }

    /**
     * Doctor-name list in the chooser dialog. Tapping a name writes it to et_doc_name and closes
     * the dialog passed in.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> listDoc;
        Dialog alert_dialog;

        MyAdapter(List<pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information> listDoc, Dialog alert_dialog) {
            this.listDoc = listDoc;
            this.alert_dialog = alert_dialog;
        }

        @NonNull
        @Override
        public MyAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.iteam_doc_name, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyAdapter.MyHolder holder, final int position) {
            holder.tv_doc_name.setText(listDoc.get(position).getNomMedecin());
            holder.tv_doc_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_doc_name.setText(listDoc.get(position).getNomMedecin());
                    alert_dialog.dismiss();
                }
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
     * Rebuilds the shown rows. If a saved list exists in SessionManager, both row lists and the
     * total are cleared and refilled from the two JSON strings the Save button wrote: the first
     * gives id_medicament and qte per entry, the second gives nom_medicament, price_first,
     * userQtyp and totalCost. With nothing saved, the rows already in itemListTemp stay. In both
     * cases a new MyRecycler is set over itemListTemp.
     */
    void setAdapter() {
        itemList.clear();
        if (manager.getMedicinJson().equalsIgnoreCase("")) {
            Log.w("Mediin", "Response Empty ");
        } else {
            int total = 0;
            // Both lists are cleared together so they refill from index 0 in saved order and stay
            // paired. count restarts from zero, so two saved rows leave it at 2.
            sendMedicinsList.clear();
            count = 0;
            itemListTemp.clear();
            Log.w("GSON ", "STRING " + manager.getMedicinJson());
            Log.w("GSON ", "STRING " + manager.getMedicinJsonTemp());
            try {
                JSONArray jsonArray = new JSONArray(manager.getMedicinJson());
                Log.w("Array", "Lenth " + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Log.w("OBJECT", "OBB " + jsonObject.toString());
                    sendMedicinsList.add(new SendMedicin("" + jsonObject.getString("id_medicament"), "" + jsonObject.getString("qte")));
                }
                Log.w("SEND ", "LIST  " + gson.toJson(sendMedicinsList));
                JSONArray jsonArrayTemp = new JSONArray(manager.getMedicinJsonTemp());
                Log.w("Array", "Lenth " + jsonArrayTemp.length());
                for (int i = 0; i < jsonArrayTemp.length(); i++) {
                    JSONObject jsonObject = jsonArrayTemp.getJSONObject(i);
                    // Each saved row total is added to total. For example, rows totalling 25 and
                    // 75 give 100, which then replaces totlaCostPrice.
                    int item_cost = Integer.parseInt(jsonObject.getString("totalCost"));
                    total = total + item_cost;

                    // Restored rows carry only name, price, quantity and total. The medicine id
                    // lives in the matching SendMedicin.
                    itemListTemp.add(new Information(0, "", "" + jsonObject.getString("nom_medicament"), "", "" + jsonObject.getString("price_first"), "", "" + jsonObject.getString("userQtyp"), "" + jsonObject.getString("totalCost")));
                    count++;
                }
                Log.w("Send", "LIST REc" + gson.toJson(itemListTemp));
                totlaCostPrice = total;
                total_cost_price.setText(totlaCostPrice + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // itemList takes entries 1 through count of list inclusive, as far as list reaches.
        for (int i = 1; i <= count && i < list.size(); i++) {
            itemList.add(list.get(i));
        }
        adpter = new MyRecycler(itemListTemp);
        recyclerView.setAdapter(adpter);
        // With no view cache, a row scrolled back into view is always rebound from itemListTemp.
        recyclerView.setItemViewCacheSize(0);
    }

    /**
     * Appends a blank row to both lists at once, keeping their indexes paired, then refreshes.
     * adpter must already have been set by setAdapter.
     */
    void itemSize() {
        itemListTemp.add(new Information(0, "", "", "", "0", "", "1", "0"));
        sendMedicinsList.add(new SendMedicin("", ""));
        adpter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (CreatePrescriptionFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Asks for camera and storage access through the Ask library under request id 10. Each
     * rationale string goes with the permission in the same position.
     */
    private void askPermission() {
        Ask.on(this)
                .id(10) // in case you are invoking multiple time Ask from same activity or fragment
                .forPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withRationales("Camera permission need for Capture Image to work properly",
                        "In order to save file you will need to grant storage permission") //optional
                .go();
    }

    /**
     * Wires the screen's click handlers. It must run after onCreateView has found the views.
     */
    private void setListener() {

        iv_img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the path cleared, the send screen gets an empty "image" argument.
                imgDecodableString = "";
                cv_image.setVisibility(View.GONE);
            }
        });
        txt_browser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browse and camera labels both start the same crop flow.
                takePhoto();
            }
        });
        et_doc_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the doctor field opens the chooser dialog.
                docNameDialog();
            }
        });
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        txt_add_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count grows with each added row, alongside the blank row that itemSize appends.
                count++;
                itemSize();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("SEND ", "SAVE " + gson.toJson(sendMedicinsList));

                Log.w("List", "temp " + gson.toJson(itemListTemp));
                // Stores both lists as JSON. setAdapter later reads these two strings back and
                // relies on their entries being in the same order.
                manager.putMedicinJson(gson.toJson(sendMedicinsList));
                manager.putMedicinJsonTemp(gson.toJson(itemListTemp));
                Toast.makeText(getActivity(), "Saved !", Toast.LENGTH_LONG).show();
            }
        });
        btn_send_prescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("SEND ", "SAVE " + gson.toJson(sendMedicinsList));
                // The toast is only a hint. validate() still runs, and @NotEmpty on et_doc_name
                // keeps an empty name from reaching the send screen.
                if (et_doc_name.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Please Enter Doctor Name !", Toast.LENGTH_LONG).show();
                validator.validate();
            }
        });
        txt_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
    }

    private void takePhoto() {
        // Starts the cropper with guidelines on. Its result comes back to this fragment's
        // onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(getContext(), this);
    }

    void sendOrder(String jsonMedicin) {
        Dialog dialog = new Dialog(getActivity());
        helperDialog.showLoader(dialog);
        WebService.sendOrder(manager.getUserId(), jsonMedicin, "1", "", txt_date.getText().toString(), "1.222", "1.22", et_doc_name.getText().toString(), getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String res) {
                helperDialog.dismissLoader();
                if (res != "") {
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");
                        if (status.equalsIgnoreCase("000")) {

                            Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                        } else {

                            Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(VolleyError volleyError) {
                helperDialog.dismissLoader();
                Toast.makeText(getActivity(), "Something Wrong !", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Main row list over itemListTemp. Each row shows name, quantity, unit price and total, plus
     * an edit action that opens editData for that row.
     */
    class MyRecycler extends RecyclerView.Adapter<MyRecycler.MyHolder> {
        List<Information> list;

        MyRecycler(List<Information> list) {
            this.list = list;
        }

        SendMedicin medicin = new SendMedicin();

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_durgs_create, parent, false);
            return new MyRecycler.MyHolder(item);
        }

        @Override
        public void onBindViewHolder(final MyHolder holder, final int position) {
            // info is the same object held in itemListTemp, so changes made in editData show on
            // the next rebind.
            final Information info = list.get(position);
            holder.txt_medicin_name.setText(info.getNomMedicament());
            holder.et_qty.setText(info.getUserQtyp());

            holder.txt_cost.setText(info.getPriceFirst());
            holder.txt_total_cost.setText(info.getTotalCost());

            holder.txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editData(info, position);
                }
            });
            // Rows from index 1 on hide the cancel icon and are removed by swiping instead.
            if (position >= 1) {
                holder.iv_cancel.setVisibility(View.GONE);
            }
            holder.iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same steps as the swipe delete: take the row total off, drop the send entry
                    // at the same index, then drop the shown row.
                    int item_cost = Integer.parseInt(list.get(position).getTotalCost());
                    totlaCostPrice = totlaCostPrice - item_cost;
                    total_cost_price.setText(totlaCostPrice + "");
                    Log.w("Med ID", "ID List " + list.get(position).getIdMedicament().toString());
                    Log.w("Med ID", "ID templist " + itemListTemp.get(position).getIdMedicament());
                    Log.w("Med ID", "ID List " + sendMedicinsList.get(position).getIdMedicament());
                    Log.w("Med ID", "ID List " + sendMedicinsList.get(position).getIdMedicament());
                    Log.w("Med ID", "ID List " + info.getIdMedicament().toString());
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
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class MyHolder extends RecyclerView.ViewHolder {
            TextView txt_medicin_name, txt_edit, final_total_cost, txt_cost, txt_total_cost, txt_unit_cost, txt_unit_total;
            EditText et_qty;
            ImageView iv_cancel;

            public MyHolder(View itemView) {
                super(itemView);
                txt_medicin_name = (TextView) itemView.findViewById(R.id.txt_medicin_name);
                txt_cost = (TextView) itemView.findViewById(R.id.txt_cost);

                txt_total_cost = (TextView) itemView.findViewById(R.id.txt_total_cost);
                iv_cancel = (ImageView) itemView.findViewById(R.id.iv_cancel);
                et_qty = (EditText) itemView.findViewById(R.id.et_qty);
                txt_edit = itemView.findViewById(R.id.txt_edit);
                txt_unit_cost = itemView.findViewById(R.id.txt_unit_cost);
                txt_unit_total = itemView.findViewById(R.id.txt_unit_total);
                // When the session value "user_filter_date_set" is "0", prices are hidden: the
                // row's price and total, the unit labels, and the screen's total_cost_price.
                if (manager.getString("user_filter_date_set").equalsIgnoreCase("0")) {
                    txt_cost.setVisibility(View.GONE);
                    txt_total_cost.setVisibility(View.GONE);
                    total_cost_price.setVisibility(View.GONE);
                    txt_unit_cost.setVisibility(View.INVISIBLE);
                    txt_unit_total.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void datePicker(final TextView textView) {
        final Dialog alert_dialog = new Dialog(getActivity());
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert_dialog.setCanceledOnTouchOutside(true);
        alert_dialog.setContentView(R.layout.dailog_date_picker);
        Resources resources = getResources();
        int screenWidthPX = 0;
        if (resources != null) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            screenWidthPX = metrics.widthPixels;
        }

        WindowManager.LayoutParams wmlp = alert_dialog.getWindow().getAttributes();
        wmlp.dimAmount = .7f;
        wmlp.copyFrom(alert_dialog.getWindow().getAttributes());
        wmlp.width = screenWidthPX;
        wmlp.gravity = Gravity.CENTER;
        alert_dialog.getWindow().setAttributes(wmlp);
        alert_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        alert_dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        final DatePicker datePicker = alert_dialog.findViewById(R.id.datepicker);
        Button btn_cancel = alert_dialog.findViewById(R.id.btn_cancel);
        Button btn_ok = alert_dialog.findViewById(R.id.ok);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert_dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String day = datePicker.getYear() + "/" +
                        datePicker.getMonth() + "/" +
                        datePicker.getDayOfMonth();
                textView.setText(day);

                alert_dialog.dismiss();
            }
        });

        alert_dialog.show();
    }

    /**
     * Opens the medicine picker for row postion. The three views passed in belong to the edit
     * dialog and receive the chosen name, unit price and total. The picked id is written into
     * sendMedicinsList at the same index.
     */
    private void selectMedicinDialog(TextView textView, int postion, TextView total_cost, TextView totoal_cost_total, EditText et_qty) {
        // Makes sure index 0 exists after the list has been emptied, so a pick for the first row
        // has a SendMedicin to fill.
        if (sendMedicinsList.size() == 0) {
            sendMedicinsList.add(new SendMedicin("", ""));
        }
        final Dialog alert_dialog = new Dialog(getActivity());
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert_dialog.setCanceledOnTouchOutside(true);
        alert_dialog.setContentView(R.layout.medicn_dialog);
        Resources resources = getResources();
        int screenWidthPX = 0;
        if (resources != null) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            screenWidthPX = metrics.widthPixels;
        }

        WindowManager.LayoutParams wmlp = alert_dialog.getWindow().getAttributes();
        wmlp.dimAmount = .7f;
        wmlp.copyFrom(alert_dialog.getWindow().getAttributes());
        wmlp.width = screenWidthPX;
        wmlp.gravity = Gravity.CENTER;
        alert_dialog.getWindow().setAttributes(wmlp);
        alert_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        alert_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        RecyclerView recyclerView = alert_dialog.findViewById(R.id.recyclerView);
        EditText et_search = alert_dialog.findViewById(R.id.et_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Sorts the shared list field in place by name with String.compareTo, which is
        // case-sensitive, so upper-case initials come before lower-case ones. Later reads of list
        // see this order.
        Collections.sort(list, new Comparator<Information>() {
            @Override
            public int compare(final Information object1, final Information object2) {
                return object1.getNomMedicament().compareTo(object2.getNomMedicament());
            }
        });
        setAdapterMedicin(recyclerView, textView, alert_dialog, postion, total_cost, totoal_cost_total, et_qty, list);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters the full list again and installs a fresh adapter that
                // targets the same row and views.
                filter(s.toString(), recyclerView, textView, alert_dialog, postion, total_cost, totoal_cost_total, et_qty);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        alert_dialog.show();
    }

    /**
     * Same matching as the doctor filter, applied to medicine names. Only the filtered copy is
     * sorted here.
     */
    void filter(String text, RecyclerView recyclerView, TextView textView, Dialog alert_dialog, int poistion, TextView total_cost, TextView totoal_cost_total, EditText et_qty) {
        List<Information> filtered = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getNomMedicament().toLowerCase().contains(text.toLowerCase())) {
                filtered.add(list.get(i));
            }
        }
        //update recyclerview
        Collections.sort(filtered, new Comparator<Information>() {
            @Override
            public int compare(final Information object1, final Information object2) {
                return object1.getNomMedicament().compareTo(object2.getNomMedicament());
            }
        });
        setAdapterMedicin(recyclerView, textView, alert_dialog, poistion, total_cost, totoal_cost_total, et_qty, filtered);
    }

    void setAdapterMedicin(RecyclerView recyclerView, TextView textView, Dialog alert_dialog, int poistion, TextView total_cost, TextView totoal_cost_total, EditText et_qty, List<Information> list) {
        MyRecyclerMedicin myRecyclerMedicin = new MyRecyclerMedicin(list, textView, alert_dialog, poistion, total_cost, totoal_cost_total, et_qty);
        recyclerView.setAdapter(myRecyclerMedicin);
    }

    /**
     * This is the picker adapter. rowPosition is the main-list row being edited, while position in
     * onBindViewHolder is the medicine tapped.
     */
    class MyRecyclerMedicin extends RecyclerView.Adapter<MyRecyclerMedicin.MyHolder> {
        List<Information> list;
        TextView textView, total_cost, totoal_cost_total;
        int rowPosition;
        Dialog alert_dialog;
        EditText et_qty;

        MyRecyclerMedicin(List<Information> list, TextView textView, Dialog alert_dialog, int rowPosition, TextView total_cost, TextView totoal_cost_total, EditText et_qty) {
            this.list = list;
            this.textView = textView;
            this.rowPosition = rowPosition;
            this.alert_dialog = alert_dialog;
            this.total_cost = total_cost;
            this.totoal_cost_total = totoal_cost_total;
            this.et_qty = et_qty;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medicin_name, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
            holder.txt_medicin_name.setText(list.get(position).getNomMedicament());
            holder.txt_medicin_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves the running total from the row's old total to the new price. For
                    // example, a running total of 100 with the row at 40 and a pick priced 30
                    // gives 60, then 90. The text set on the next line is replaced by the price
                    // two lines later.
                    totlaCostPrice = totlaCostPrice - Integer.parseInt(totoal_cost_total.getText().toString());
                    totoal_cost_total.setText(totlaCostPrice + "");
                    textView.setText(list.get(position).getNomMedicament());
                    // A fresh pick starts at one unit, so the total equals the unit price. The
                    // row's Information changes only when the edit dialog is confirmed.
                    total_cost.setText(list.get(position).getPriceFirst() + "");
                    totoal_cost_total.setText(list.get(position).getPriceFirst() + "");
                    Log.w("", "");
                    totlaCostPrice = totlaCostPrice + Integer.parseInt(totoal_cost_total.getText().toString());
                    total_cost_price.setText(totlaCostPrice + "");
                    // rowPosition is the main-list row being edited. The chosen id and a quantity
                    // of "1" go into the SendMedicin at that same index, so sendMedicinsList and
                    // itemListTemp must keep the same length and order.
                    SendMedicin sendMedicin = sendMedicinsList.get(rowPosition);
                    sendMedicin.setIdMedicament(list.get(position).getIdMedicament() + "");
                    sendMedicin.setQte("1");
                    // Enables the edit dialog's quantity field, which editData disables while the
                    // row has no medicine name.
                    et_qty.setEnabled(true);
                    alert_dialog.dismiss();
                }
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
     * Edit dialog for one row. It shows the row's name, quantity, price and total, and lets the
     * name be tapped to pick a medicine and the quantity be changed. Confirming with the Done key
     * or the OK button recomputes the row total, the running total and the send quantity, writes
     * them into info, and refreshes the main list.
     */
    void editData(final Information info, final int postion) {
        final Dialog alert_dialog = new Dialog(getActivity());
        alert_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert_dialog.setCanceledOnTouchOutside(true);
        alert_dialog.setContentView(R.layout.item_medicin_edit);
        Resources resources = getResources();
        int screenWidthPX = 0;
        if (resources != null) {
            DisplayMetrics metrics = resources.getDisplayMetrics();
            screenWidthPX = metrics.widthPixels;
        }

        WindowManager.LayoutParams wmlp = alert_dialog.getWindow().getAttributes();
        // No dim behind this dialog, unlike the chooser dialogs, which dim at 0.7.
        wmlp.dimAmount = 0f;
        wmlp.copyFrom(alert_dialog.getWindow().getAttributes());
        wmlp.width = screenWidthPX;
        wmlp.gravity = Gravity.CENTER;
        alert_dialog.getWindow().setAttributes(wmlp);
        alert_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        alert_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


        EditText et_qty = (EditText) alert_dialog.findViewById(R.id.et_qty);
        TextView txt_cost = (TextView) alert_dialog.findViewById(R.id.txt_cost);
        TextView txt_total_cost = (TextView) alert_dialog.findViewById(R.id.txt_total_cost);
        TextView txt_medicin_name = (TextView) alert_dialog.findViewById(R.id.txt_medicin_name);
        Button btn_ok = alert_dialog.findViewById(R.id.btn_ok);
        TextView txt_unit_cost = alert_dialog.findViewById(R.id.txt_unit_cost);
        TextView txt_unit_total = alert_dialog.findViewById(R.id.txt_unit_total);
        // Same price-hiding rule as the row view, applied to the dialog's price fields.
        if (manager.getString("user_filter_date_set").equalsIgnoreCase("0")) {
            txt_cost.setVisibility(View.GONE);
            txt_total_cost.setVisibility(View.GONE);
            txt_unit_cost.setVisibility(View.INVISIBLE);
            txt_unit_total.setVisibility(View.INVISIBLE);
        }

        et_qty.setText(info.getUserQtyp());
        txt_cost.setText(info.getPriceFirst());
        txt_total_cost.setText(info.getTotalCost());
        txt_medicin_name.setText(info.getNomMedicament());
        // A blank row cannot take a quantity until a medicine is picked, which enables the field
        // again.
        if (txt_medicin_name.getText().toString().equals("")) {
            et_qty.setEnabled(false);
        } else {
            et_qty.setEnabled(true);
        }
        et_qty.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // An empty quantity, or exactly "0", is refused with a toast and the dialog
                    // stays open.
                    if (!et_qty.getText().toString().equalsIgnoreCase("")) {
                        if (!et_qty.getText().toString().equalsIgnoreCase("0")) {
                            // Takes the old row total off first. With a running total of 100, unit
                            // 25, old total 25 and quantity 3, the new row total is 75, and adding
                            // it back gives 150.
                            totlaCostPrice = totlaCostPrice - Integer.parseInt(txt_total_cost.getText().toString());

                            int unit = Integer.parseInt(txt_cost.getText().toString());
                            int unitQty = Integer.parseInt(et_qty.getText().toString());
                            int totalCost = unit * unitQty;
                            txt_total_cost.setText(totalCost + "");
                            total_cost_price.setText(totlaCostPrice + "");
                            // Only the quantity changes in the send entry, because the picker
                            // already set its id.
                            SendMedicin sendMedicin = sendMedicinsList.get(postion);
                            sendMedicin.setQte(unitQty + "");
                            info.setNomMedicament(txt_medicin_name.getText().toString());
                            info.setTotalCost(txt_total_cost.getText().toString());
                            info.setPriceFirst(txt_cost.getText().toString());
                            info.setUserQtyp(et_qty.getText().toString());
                            totlaCostPrice = totlaCostPrice + Integer.parseInt(txt_total_cost.getText().toString());
                            total_cost_price.setText(totlaCostPrice + "");
                            alert_dialog.dismiss();
                            adpter.notifyDataSetChanged();
                            alert_dialog.dismiss();
                            // Returning true consumes the Done action. The refusal paths return
                            // false.
                            return true;
                        }
                        Toast.makeText(getActivity(), "Qty Should  Not be zero!", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), "Qty Should Not be Empty !", Toast.LENGTH_LONG).show();
                    }
                }
                return false;
            }
        });


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (et_qty.getText().toString().equalsIgnoreCase(""))
                    Toast.makeText(getActivity(), "Qty Should Not be Empty !", Toast.LENGTH_LONG).show();
                else {
                    if (et_qty.getText().toString().equalsIgnoreCase("0")) {
                        Toast.makeText(getActivity(), "Qty Should  Not be zero!", Toast.LENGTH_LONG).show();
                    } else {
                        // Same update as the Done key path: old total off, unit times quantity,
                        // new total on.
                        totlaCostPrice = totlaCostPrice - Integer.parseInt(txt_total_cost.getText().toString());

                        int unit = Integer.parseInt(txt_cost.getText().toString());
                        int unitQty = Integer.parseInt(et_qty.getText().toString());
                        int totalCost = unit * unitQty;
                        txt_total_cost.setText(totalCost + "");
                        total_cost_price.setText(totlaCostPrice + "");
                        SendMedicin sendMedicin = sendMedicinsList.get(postion);
                        sendMedicin.setQte(unitQty + "");
                        info.setNomMedicament(txt_medicin_name.getText().toString());
                        info.setTotalCost(txt_total_cost.getText().toString());
                        info.setPriceFirst(txt_cost.getText().toString());
                        info.setUserQtyp(et_qty.getText().toString());
                        totlaCostPrice = totlaCostPrice + Integer.parseInt(txt_total_cost.getText().toString());
                        total_cost_price.setText(totlaCostPrice + "");
                        alert_dialog.dismiss();
                        adpter.notifyDataSetChanged();
                    }

                }
            }
        });
        // A pick made here fills this dialog's name, price and total views, which the confirm step
        // then copies into info.
        txt_medicin_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMedicinDialog(txt_medicin_name, postion, txt_cost, txt_total_cost, et_qty);
            }
        });


        alert_dialog.show();
    }


    //take picture
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("Data", "Data" + data);
        try {
            // A crop result is resolved to a file path, shrunk with Compressor and shown in
            // iv_selected. The final path ends up in imgDecodableString.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    String[] filePath2 = {MediaStore.Images.Media.DATA};
                    // First tries the MediaStore DATA column for the crop output.
                    // getImagePathFromUri returns null when that lookup fails.
                    imgDecodableString = getImagePathFromUri(resultUri, filePath2);
                    // Fallback for a URI with an authority but no resolvable path: decode it,
                    // re-encode it as JPEG at quality 40, insert it into MediaStore and read the
                    // new entry's path.
                    if (imgDecodableString == null && resultUri.getAuthority() != null) {
                        InputStream imageStream = null;
                        try {
                            imageStream = getActivity().getContentResolver().openInputStream(resultUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        // Transform it to bitmap
                        Bitmap bmp = BitmapFactory.decodeStream(imageStream);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bmp.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        byte[] byte_arr = stream.toByteArray();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(byte_arr, 0, byte_arr.length);
                        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "Title", null));

                        // Map it to a file
                        String[] filePath = {MediaStore.Images.Media.DATA};
                        imgDecodableString = getImagePathFromUri(uri, filePath);

                        try {
                            imageStream.close();
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                    }
                    Log.w("Image", "Image" + imgDecodableString);
                    File file = new File(imgDecodableString);
                    // The preview shows only when the path names an existing file.
                    // imgDecodableString then points at the compressed copy instead of the source.
                    if (file.exists()) {
                        Log.w("FILE", "EXIST");
                        Log.w("File", "Lea" + file.length());
                        File compressedImage = new Compressor(getActivity()).compressToFile(file);
                        Log.w("After", "Composer " + compressedImage.getAbsolutePath());
                        Log.w("File", "Lea" + compressedImage.length());
                        imgDecodableString = compressedImage.getAbsolutePath();
                        Bitmap bitmap = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
                        iv_selected.setImageBitmap(bitmap);
                        cv_image.setVisibility(View.VISIBLE);
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                }
            } else if (requestCode != RC_TAKE_PHOTO || resultCode != Activity.RESULT_OK) {
                // Code 110 expects a thumbnail bitmap under the "data" extra. It is written at
                // JPEG quality 100 to a file in external storage named by the current millis, and
                // the path is kept even if writing fails.
                if (requestCode == 110 && resultCode == Activity.RESULT_OK && data != null) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                    File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
                    imgDecodableString = f.getAbsolutePath();
                    try {
                        f.createNewFile();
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
                    Toast.makeText(getActivity(), "You haven't picked Image",
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // Any exception above ends in a generic toast. imgDecodableString keeps whatever was
            // set before the failure.
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Queries one column for the URI and returns its string from the first row. A null cursor, an
     * empty result or a missing column throws inside the try and yields null. The
     * try-with-resources closes the cursor.
     */
    private String getImagePathFromUri(Uri uri, String[] filePath) {
        try (Cursor cursor = getActivity().getContentResolver().query(uri, filePath, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex(filePath[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each time the fragment shows, sets the shared toolbar's back arrow, which goes back through
     * the activity, and both titles. count returns to 1, as in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.mipmap.back_arr);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        toolbar.setTitle("Create Prescription");

        TextView titleToolbar = getActivity().findViewById(R.id.titleMain);
        titleToolbar.setText(R.string.create_prescription);
        count = 1;
    }

    @Override
    public void onDetach() {
        // Drops the host reference so that onButtonPressed does nothing after detach.
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Forwards a URI to the host only while attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
}
