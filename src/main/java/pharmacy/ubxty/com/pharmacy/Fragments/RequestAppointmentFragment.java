/*
 * Builds an appointment request screen where the user picks a doctor, doctor type, speciality,
 * preferred time, appointment kind and date. Each choice is made by tapping a text field or card
 * that opens a full-width modal dialog, and the dialog writes the choice into a text field before
 * closing. The doctor and doctor-type dialogs share one list layout, which is filled
 * asynchronously through WebService.get_doctor and shown with the MyRecyler adapter. A doctor
 * passed to newInstance(Information) fills the doctor name, hides the doctor-type row and supplies
 * the speciality list. onCreateView must run before setListener and the dialogs, because they use
 * the views it looks up, and the confirm button moves on to AppointmentRequestConfirmFragment.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Specialite;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor.GetDoctor;

public class RequestAppointmentFragment extends Fragment {

    /**
     * Keys for the two strings that newInstance(String, String) puts into the arguments bundle and
     * that onCreate reads back into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * The doctor newInstance(Information) presets on this instance alone; other instances start
     * without one. It is kept across re-creation in the saved state.
     */
    Information information;
    View view;
    String tag;
    Button btn_confirm_appointment;
    private OnFragmentInteractionListener mListener;
    /**
     * Fields showing the user's current choices; each is written only by its own dialog and this
     * class does not read their text back.
     */
    TextView txt_pre_time, txt_date,txt_would_you_like,doc_specilites;
    /**
     * Doctors from the latest get_doctor response; setData replaces it on each parse with a
     * non-null model. Its element type is the get_doctor model, not the getDoctors model used by
     * the information field.
     */
    List<pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor.Information> list = new ArrayList<>();
    /**
     * One Gson instance serves both for parsing server responses and for the information field's
     * saved-state round trip.
     */
    Gson gson = new Gson();
    TextView txt_doctor_name;
    /**
     * Assigned by showOptionsDialog; MyRecyler dismisses it when it is the one showing.
     */
    Dialog dialog;
    /**
     * Last preferred time picked in docTime, empty until the user chooses one.
     */
    String docTime = "";
    CardView card_doctor_type;
    /**
     * Assigned by doctorTypedialog; MyRecyler dismisses it when the dialog field is null or not
     * showing.
     */
    Dialog docTypeDialog;
    LinearLayout linear_doc_type;

    private String mParam1;

    RecyclerView recyclerViewl;
    /**
     * Stores info in the instance's field rather than in arguments. No arguments bundle is set here.
     */
    public static RequestAppointmentFragment newInstance(Information info) {
        RequestAppointmentFragment fragment = new RequestAppointmentFragment();
        // No arguments bundle is set here, but onCreateView reads a "tag" argument, so callers of
        // this factory supply one with setArguments before the fragment's view is created.
        fragment.information = info;
        return fragment;
    }

    @Override
    public void onResume() {
        // Reconfigures the activity's shared toolbar on every resume, so returning from the
        // confirm screen restores the back arrow and the title. The host layout must contain
        // toolbar_main and titleMain.
        super.onResume();
        Toolbar toolbar = (Toolbar)getActivity().findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.mipmap.back_arr);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the system back key, so it pops this fragment when
                // it was added to the back stack.
                getActivity().onBackPressed();
            }
        });
        // The toolbar title and the separate titleMain text view both get the same string
        // resource.
        toolbar.setTitle(R.string.request_appointment);
        TextView toolbar_titleMain = (TextView)getActivity().findViewById(R.id.titleMain);
        toolbar_titleMain.setText(R.string.request_appointment);
    }

    private String mParam2;

    /**
     * Standard argument-bundle factory; the two values reach mParam1 and mParam2 during onCreate.
     */
    public static RequestAppointmentFragment newInstance(String param1, String param2) {
        RequestAppointmentFragment fragment = new RequestAppointmentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework uses this public no-argument constructor to re-create the fragment; state then
     * comes from the arguments and the saved bundle, not from the factories.
     */
    public RequestAppointmentFragment() {
        /* Required empty public constructor */
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional at this point; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Restores the doctor written by onSaveInstanceState. Gson writes a null field as the JSON
        // literal null and parses it back to null, so a fragment created without a doctor stays
        // without one.
        if (savedInstanceState != null) {
            information = gson.fromJson(savedInstanceState.getString("information"), Information.class);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("information", gson.toJson(information));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_request_appointment, container, false);
        // Requires an arguments bundle holding a "tag" string. setListener calls equalsIgnoreCase
        // on this value, so a missing entry fails there with a NullPointerException.
        tag = getArguments().getString("tag");
        Log.d("pharmacy","tag "+tag);
        btn_confirm_appointment = (Button) view.findViewById(R.id.btn_confirm_appointment);
        txt_doctor_name=(TextView)view.findViewById(R.id.txt_doctor_name);
        card_doctor_type=(CardView)view.findViewById(R.id.card_doctor_type);
        txt_pre_time=(TextView)view.findViewById(R.id.txt_pre_time);
        txt_would_you_like=(TextView)view.findViewById(R.id.txt_would_you_like);
        doc_specilites=(TextView)view.findViewById(R.id.doc_specilites);
        txt_date=(TextView)view.findViewById(R.id.txt_date);
        linear_doc_type=(LinearLayout)view.findViewById(R.id.linear_doc_type);
        // With a preset doctor, its name is shown and the doctor-type row is hidden, which leaves
        // the name field as the only way to change the doctor.
        if (information!=null){
            txt_doctor_name.setText(information.getNomMedecin().toString());
            linear_doc_type.setVisibility(View.GONE);
        }

        // Listeners are wired only after all the view lookups above, since setListener
        // dereferences those fields.
        setListener();
        return view;
    }

    private void setListener() {
        btn_confirm_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppointmentRequestConfirmFragment fragment = AppointmentRequestConfirmFragment.newInstance();
                // Replaces the contents of the activity's main_frame with the confirm screen under
                // the tag "confirmappointment". addToBackStack lets back return here, where
                // onResume sets up the toolbar again. The factory takes no values, so the choices
                // made on this screen stay here.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, "confirmappointment").addToBackStack(null).commit();

            }
        });
        // The comparison ignores case, so "selectdoc", "SelectDoc" and "SELECTDOC" all leave the
        // doctor name without a click listener. Any other tag makes the name open the
        // server-backed doctor list.
        if (!tag.equalsIgnoreCase("selectdoc")){
            txt_doctor_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showOptionsDialog();
                }
            });}
        // The doctor-type card opens the same server-backed doctor list as the name field, but
        // tracks it through docTypeDialog.
        card_doctor_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doctorTypedialog();
            }
        });
        txt_pre_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                docTime();
            }
        });
        txt_would_you_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                woulYouLike();
            }
        });
        doc_specilites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                specilist();
            }
        });
        txt_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                datePiker();
            }
        });
    }

    void datePiker(){
        // Outside touches are disabled, so the dialog closes through its own buttons or the back
        // key. OK writes the date as day/month/year with no zero padding.
        Dialog dateDialog = new Dialog(getActivity());
        dateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateDialog.setCanceledOnTouchOutside(false);
        dateDialog.setContentView(R.layout.dialog_appointment_date);
        Button btn_cancel=(Button)dateDialog.findViewById(R.id.btn_cancels);
        Button btn_ok=(Button)dateDialog.findViewById(R.id.btn_ok);
        DatePicker datePicker=(DatePicker)dateDialog.findViewById(R.id.datePicker);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateDialog.dismiss();
            }
        });

        // Worked example: a picker on day 7 of the month with index 0 yields "7/1/" followed by
        // the year.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker.getDayOfMonth();
                // DatePicker months are zero-based
                txt_date.setText(datePicker.getDayOfMonth() +"/"+ (datePicker.getMonth() + 1) +"/"+ datePicker.getYear());
                dateDialog.dismiss();
            }
        });
        // Every dialog in this class repeats this block: it sets the window width to the display
        // width in pixels, centres the window, and pans instead of resizing when the soft keyboard
        // opens.
        int width = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = dateDialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.copyFrom(dateDialog.getWindow().getAttributes());
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dateDialog.getWindow().setAttributes(lp);
        dateDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dateDialog.show();
    }
    /**
     * Lists the preset doctor's specialities. Without a preset doctor the list stays empty, a
     * toast appears, and the dialog still opens with no adapter, so it can only be closed with the
     * back key.
     */
    void specilist(){
        // This local list hides the doctor list field of the same name inside this method.
        List<Specialite>list=new ArrayList<>();
        if (information!=null){
            list=information.getSpecialite();
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_specilits);
         RecyclerView recyclerView=(RecyclerView)dialog.findViewById(R.id.recclerViewSpec);
        if (list.size()==0){
            Toast.makeText(getActivity(),"Data Not Found !",Toast.LENGTH_LONG).show();
        }else{
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The adapter receives this local dialog so a row tap can close it; the dialog field
            // is not touched.
            recyclerView.setAdapter(new MyRecylerSpec(list,dialog));
        }


        int width = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.show();
    }

    void woulYouLike(){
        // Offers four fixed choices; each writes its hard-coded English label into
        // txt_would_you_like and then closes the dialog.
        Dialog wouldYouLikeDialog = new Dialog(getActivity());
        wouldYouLikeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        wouldYouLikeDialog.setCanceledOnTouchOutside(false);
        wouldYouLikeDialog.setContentView(R.layout.dialog_would_you_like);
        TextView txt_standard=(TextView)wouldYouLikeDialog.findViewById(R.id.txt_standard);
        TextView txt_reqular_check=(TextView)wouldYouLikeDialog.findViewById(R.id.txt_reqular_check);
        TextView txt_option3=(TextView)wouldYouLikeDialog.findViewById(R.id.txt_option3);
        TextView txt_option4=(TextView)wouldYouLikeDialog.findViewById(R.id.txt_option4);
        txt_standard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_would_you_like.setText("Standard Appointment");
                wouldYouLikeDialog.dismiss();
            }
        });
        txt_reqular_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_would_you_like.setText("Reqular Check Up");
                wouldYouLikeDialog.dismiss();
            }
        });
        txt_option3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_would_you_like.setText("Option 3");
                wouldYouLikeDialog.dismiss();
            }
        });
        txt_option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txt_would_you_like.setText("Option 4");
                wouldYouLikeDialog.dismiss();
            }
        });


        int width = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = wouldYouLikeDialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.copyFrom(wouldYouLikeDialog.getWindow().getAttributes());
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        wouldYouLikeDialog.getWindow().setAttributes(lp);
        wouldYouLikeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        wouldYouLikeDialog.show();
    }
    void docTime(){
        // Each option stores its label in docTime and shows it in txt_pre_time, so the field
        // matches the last option tapped. The labels differ in case: Morning and Noon are
        // capitalised, night and evening are lower case.
        Dialog timeDialog = new Dialog(getActivity());
        timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timeDialog.setCanceledOnTouchOutside(false);
        timeDialog.setContentView(R.layout.dialog_doc_time);
        TextView txt_doc_morning=(TextView)timeDialog.findViewById(R.id.txt_doc_morning);
        TextView txt_doc_noon=(TextView)timeDialog.findViewById(R.id.txt_doc_noon);
        TextView txt_doc_evening=(TextView)timeDialog.findViewById(R.id.txt_doc_evening);
        TextView txt_doc_night=(TextView)timeDialog.findViewById(R.id.txt_doc_night);
        txt_doc_morning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                docTime="Morning";
                txt_pre_time.setText(""+docTime);
                timeDialog.dismiss();
            }
        });
        txt_doc_noon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                docTime="Noon";
                txt_pre_time.setText(""+docTime);
                timeDialog.dismiss();
            }
        });
        txt_doc_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                docTime="night";
                txt_pre_time.setText(""+docTime);
                timeDialog.dismiss();
            }
        });
        txt_doc_evening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                docTime="evening";
                txt_pre_time.setText(""+docTime);
                timeDialog.dismiss();
            }
        });

        int width = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = timeDialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.copyFrom(timeDialog.getWindow().getAttributes());
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        timeDialog.getWindow().setAttributes(lp);
        timeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        timeDialog.show();
    }

    void doctorTypedialog(){
         // The field is assigned before show so MyRecyler can dismiss it later. The list starts
         // empty and fills when the get_doctor response arrives, which can be after the dialog is
         // already on screen.
         docTypeDialog = new Dialog(getActivity());
        docTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        docTypeDialog.setCanceledOnTouchOutside(false);
        docTypeDialog.setContentView(R.layout.doctor_name_list);
        RecyclerView recyclerView=(RecyclerView)docTypeDialog.findViewById(R.id.home_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The request runs asynchronously; passing this recycler view lets setData attach the
        // adapter to this dialog's list.
        getDataFromServer(recyclerView);
        int width = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = docTypeDialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.copyFrom(docTypeDialog.getWindow().getAttributes());
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        docTypeDialog.getWindow().setAttributes(lp);
        docTypeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        docTypeDialog.show();
    }
    /**
     * Forwards a Uri to the host activity; it does nothing once onDetach has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener interface; attaching to any other context
        // throws, which stops the fragment from being added.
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
        // Clearing the reference keeps the fragment from calling into an activity it is no longer
        // attached to.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    public void getDataFromServer(final RecyclerView recyclerView) {
        // Sends a non-null response body, together with the recycler view of the dialog that
        // asked, on to setData. A null body is ignored, and an error only shows a toast while
        // getActivity() is non-null.
        WebService.get_doctor(getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    setData(response, recyclerView);
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Some Error !", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void setData(String response, final RecyclerView recyclerView) {
        // Parses the JSON into GetDoctor. A null model or an empty doctor list each produce a
        // toast; otherwise MyRecyler is attached to the given recycler view.
        final GetDoctor model = gson.fromJson(response, GetDoctor.class);
        if (model == null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Data Not Found!", Toast.LENGTH_LONG).show();
            }
        } else {
            // Replaces the shared list field, so both doctor dialogs show the latest response.
            list = model.getInformation();
            if (list.size() == 0) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Data Not Found!", Toast.LENGTH_LONG).show();
                }
            } else {

                recyclerView.setAdapter(new MyRecyler(list));
            }
        }
    }

    void showOptionsDialog() {
        // Builds the same doctor list as doctorTypedialog but stores it in the dialog field; a
        // later call overwrites the reference to any earlier dialog.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.doctor_name_list);
        RecyclerView recyclerView=(RecyclerView)dialog.findViewById(R.id.home_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getDataFromServer(recyclerView);
        int width = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.show();

    }
    /**
     * Adapter for doctor rows; tapping a row copies that doctor's name into txt_doctor_name and
     * closes the doctor dialog that is open.
     */
    class MyRecyler extends RecyclerView.Adapter<MyRecyler.MyHolder>
    {
        List<pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor.Information>list;
        MyRecyler(List<pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor.Information>list){
            this.list=list;
        }
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_doctor_name, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
                    // This local shadows the information field; the click below uses the
                    // row's doctor.
                    final pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor.Information information=list.get(position);
                    // The row text and the name copied on tap both come from getNomMedecin of the
                    // same row object.
                    holder.doc_name.setText(information.getNomMedecin().toString());
                    holder.doc_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            txt_doctor_name.setText(information.getNomMedecin());
                            // Dismisses the dialog that shows this list: the doctor dialog
                            // showOptionsDialog assigns, else the doctor-type dialog.
                            (dialog != null && dialog.isShowing() ? dialog : docTypeDialog).dismiss();

                        }
                    });

        }

        @Override
        public int getItemCount() {
            // The row count follows the list given to the constructor; setData builds this adapter
            // only when that list holds at least one doctor.
            return list.size();
        }
        /**
         * Looks up the row views once per holder, so binding only sets text and a click listener.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            TextView doc_name;
            public MyHolder(View itemView) {
                super(itemView);
                cardView = (CardView)itemView.findViewById(R.id.cv_doc_name);
                doc_name = (TextView)itemView.findViewById(R.id.tv_doc_name);
            }
        }
    }
    /**
     * Adapter for the speciality dialog. Its dialog field hides the outer dialog field and refers
     * to the speciality dialog passed in, which a row tap closes after copying the denomination
     * into doc_specilites.
     */
    class MyRecylerSpec extends RecyclerView.Adapter<MyRecylerSpec.MyHolder>
    {
        Dialog dialog;
        List<Specialite>list;
        MyRecylerSpec(List<Specialite>list,Dialog dialog){
            this.list=list;
            this.dialog=dialog;
        }
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_specilites, parent, false);
            return new MyHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
                    // The click listener captures this row's speciality, so each row's tap reports
                    // its own denomination.
                    Specialite specialite=list.get(position);
                    holder.spec.setText(specialite.getDenomination());
                    holder.spec.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doc_specilites.setText(""+specialite.getDenomination());
                            dialog.dismiss();
                        }
                    });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
        class MyHolder extends RecyclerView.ViewHolder {
            CardView cardView;
            TextView spec;
            public MyHolder(View itemView) {
                super(itemView);
                // item_text_specilites uses the same card and text view ids as the doctor row
                // layout.
                cardView = (CardView)itemView.findViewById(R.id.cv_doc_name);
                spec= (TextView)itemView.findViewById(R.id.tv_doc_name);
            }
        }
    }
}
