/*
 * Displays doctors downloaded from a web service and lets the user narrow the list by name or by
 * specialty. getDoctor starts the request, setDoctor parses the JSON into the shared list and
 * specialities_list fields, and setAdapter rebinds the main RecyclerView to whichever list is
 * current. Typing in the search box runs filter over list, while showOptionsDialog opens a dialog
 * of specialties whose rows call doctorFilterSpeciList. Tapping a doctor replaces the host's main
 * frame with a DoctorPlaceFragment. The host activity must implement OnFragmentInteractionListener
 * and must provide the search view, title and toolbar that onResume looks up.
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
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import pharmacy.ubxty.com.pharmacy.DataModels.Doctor;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.GetDoctors;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Information;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.Specialite;
import pharmacy.ubxty.com.pharmacy.webservice.model.getDoctors.SpecialitiesList;
import pharmacy.ubxty.com.pharmacy.webservice.model.get_doctor.GetDoctor;

public class DoctorsFragment extends Fragment {

    public static final String TAG=DoctorsFragment.class.getSimpleName();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    static String from="";
    ArrayList<Doctor> doctors = new ArrayList<>();
    private String mParam1;
    private String mParam2;
    EditText edit_search_byName;

    ImageView clear_filter,iv_back_left;
    RecyclerView recyclerView,recyclerViewSpe;
    View view;

    SearchView searchView;
    TextView textView,tv_specilist;
    /**
     * Full doctor list from the last parsed response; setDoctor replaces it, and both filters only
     * read from it, so clearing a filter can rebuild the whole list.
     */
    List<Information> list = new ArrayList<>();
    Dialog dialog;
    /**
     * Reused buffer for name-search results; filter clears it on each call and hands this same
     * list object to a new adapter.
     */
    List<Information> listFilter = new ArrayList<>();

    /**
     * Reused buffer for specialty results, cleared at the start of each doctorFilterSpeciList
     * call.
     */
    List<Information> docBySpelite = new ArrayList<>();
    /**
     * Specialties from the last response; they fill the dialog's list, and while this list is
     * empty the dialog shows a toast instead of rows.
     */
    List<SpecialitiesList> specialities_list = new ArrayList<>();
    List<Specialite> spedByIdList = new ArrayList<>();
    Gson gson;
    private OnFragmentInteractionListener mListener;

    public DoctorsFragment() {
        // Required empty public constructor
    }


    public static DoctorsFragment newInstance() {
        DoctorsFragment fragment = new DoctorsFragment();

        return fragment;
    }
    public static DoctorsFragment newInstance(String param1, String param2) {
        DoctorsFragment fragment = new DoctorsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional: the no-argument newInstance sets none, so both params stay null
        // in that case.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view= inflater.inflate(R.layout.fragment_doctors, container, false);
        // gson must exist before the asynchronous response reaches setDoctor, which parses with
        // it.
        gson=new Gson();
         edit_search_byName = view.findViewById(R.id.edit_search_byName);
        clear_filter = view.findViewById(R.id.clear_filter);
        tv_specilist = view.findViewById(R.id.tv_specilist);
        iv_back_left = view.findViewById(R.id.iv_back_left);
        recyclerView = view.findViewById(R.id.recycler_view);
        // The request is asynchronous, so list stays empty until the response arrives, and typing
        // before then takes the "Data Not Found" branch below.
        getDoctor();

        edit_search_byName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
               // Filtering is skipped while list is empty, that is, before the response or when
               // the server returned no doctors.
               if(list.size()>0){
                   clear_filter.setVisibility(View.VISIBLE);
                   // Each keystroke filters from the full list again, so deleting characters
                   // widens the result; an empty query matches every name because any string
                   // contains the empty string.
                   DoctorsFragment.this.filter(charSequence.toString());
               }else {
                   Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_LONG).show();
               }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
         setListener();
        iv_back_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Tapping this icon only toggles the soft keyboard; it does not navigate.
                    edit_search_byName.setFocusable(true);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        });
        return view;
    }

    private void setListener() {
        clear_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") fires onTextChanged synchronously, which calls filter("") to restore
                // the full list and makes clear_filter visible again, so hiding it must come after
                // this call.
                edit_search_byName.setText("");
                clear_filter.setVisibility(View.GONE);
            }
        });
        tv_specilist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showOptionsDialog();
            }
        });
    }

    void showOptionsDialog(){
        // A new dialog is built on each tap and stored in the field that doctorFilterSpeciList
        // later dismisses; specialty rows exist only inside this dialog, so the field is set
        // before any row can be tapped.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog don't close it; choosing "all" or a specialty does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_doctor_spec);
        recyclerViewSpe=dialog.findViewById(R.id.recyclerViewSpe);
        TextView tv_all = dialog.findViewById(R.id.tv_all);
        recyclerViewSpe.setLayoutManager(new LinearLayoutManager(getActivity()));
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "All" downloads the doctors again rather than reusing list, and resets the label
                // to the child_specialist string resource.
                getDoctor();
                tv_specilist.setText(R.string.child_specialist);
                dialog.dismiss();
            }
        });
        setDataSpe(recyclerViewSpe);

        // Auto Width dialog code
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dialog window is stretched to the full screen width in pixels, centered, with a 0.7
        // dim behind it.
        int deviceWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = (deviceWidth);
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.show();
    }
    private void setDataSpe(RecyclerView recyclerViewSpe) {
        // With no specialties loaded yet, the recycler is left without an adapter and only the
        // toast appears.
        if(specialities_list.size()==0){
            Toast.makeText(getActivity(), "Data not Found !", Toast.LENGTH_LONG).show();
        }else {
            recyclerViewSpe.setAdapter(new MyRecyclerSe(specialities_list));
        }
    }

    private void filter(String query) {
        listFilter.clear();
        // A null query leaves listFilter empty, so setAdapter then shows no rows.
        if(query!=null) {
            for (int i = 0; i < list.size(); i++) {
                String name = this.list.get(i).getNomMedecin();
                Log.w("doctor", "" + name);
                // Case-insensitive substring match on the doctor name; for example the query "AR"
                // becomes "ar" and matches "Martin" through "martin".
                if (name.toLowerCase().contains(query.toLowerCase())) {
                    Log.d("doctor", "match");
                    listFilter.add(list.get(i));
                }
            }
        }
        setAdapter(listFilter);
    }

    void getDoctor(){
        WebService.get_doctor(getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String output) {
                // A null body is ignored, leaving the current list and adapter unchanged.
                if (output!=null){
                    Log.d("response","response"+output);
                    setDoctor(output);
                }
            }

            @Override
            public void onError(VolleyError error) {
                Log.d("Pharmacy","Error");
                // The error may arrive after the fragment is detached, so the toast is shown only
                // while an activity is attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Some Error !", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    void setDoctor(String output){
        // The same JSON is parsed into two model classes: the GetDoctor result gates the update,
        // and the GetDoctors result supplies both lists.
        GetDoctor getDoctor = gson.fromJson(output, GetDoctor.class);
        GetDoctors getDoctors = gson.fromJson(output, GetDoctors.class);
        if (getDoctor!=null){
            list=getDoctors.getInformation();
            specialities_list=getDoctors.getSpecialitiesList();
            // When the new doctor list is empty, the adapter is left as it was, so rows from an
            // earlier response stay on screen although list and specialities_list already hold the
            // new data.
            if (list.size()>0){

                setAdapter(list);
            }
        }
    }

    private void setAdapter(List<Information> allList) {
        // Each call installs a new layout manager and a new adapter instead of notifying the
        // existing adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new MyRecyler(allList));
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment throws on attach unless its host implements the listener, so only such
        // activities can host it.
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

    @Override
    public void onResume() {
        super.onResume();
        // These views belong to the host activity; the search view is hidden while this fragment
        // shows, and onPause hides it again through the reference stored here.
        searchView=getActivity().findViewById(R.id.doc_search);
        searchView.setVisibility(View.GONE);
        TextView textView = getActivity().findViewById(R.id.titleMain);
        textView.setText(R.string.doctors);
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.mipmap.back_arr);
        // The toolbar arrow delegates to the activity's back handling, so it behaves like the
        // system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        searchView.setVisibility(View.GONE);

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
     * Adapter for doctor rows; it keeps the list it is given by reference, and a new one is
     * created for every list shown.
     */
    class MyRecyler extends RecyclerView.Adapter<MyRecyler.MyHolder>{
        ArrayList<Doctor> doctors;
        List<Information> arrayList;
        MyRecyler(List<Information> arrayList){
            this.arrayList=arrayList;
        }
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.item_doctor_list, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            final Information doctor = arrayList.get(position);
            holder.txt_doc_name.setText(doctor.getNomMedecin());

            // Every row shows the fixed text "city".
            holder.txt_city_name.setText("city");
            holder.doctor_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bound Information is passed on; the transaction replaces main_frame and
                    // is added to the back stack, so back returns to this list.
                    Fragment fragment = DoctorPlaceFragment.newInstance(doctor);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame,fragment,"doctorplace").addToBackStack(null).commit();

                }
            });

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
        class MyHolder extends RecyclerView.ViewHolder{
            TextView txt_doc_name, txt_city_name;
            CardView doctor_card;
            public MyHolder(View itemView) {
                super(itemView);
                txt_doc_name = itemView.findViewById(R.id.txt_doc_name);
                txt_city_name = itemView.findViewById(R.id.txt_city_name);
                doctor_card = itemView.findViewById(R.id.doctor_card);
            }
        }
    }
    /**
     * Adapter for the specialty rows inside the dialog; tapping a row applies that specialty as
     * the filter.
     */
    class MyRecyclerSe extends RecyclerView.Adapter<MyRecyclerSe.MyHolder>{
        List<SpecialitiesList> lists;
        MyRecyclerSe(List<SpecialitiesList> lists){
            this.lists=lists;
        }
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            final View view = inflater.inflate(R.layout.iteam_view_spec, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            final SpecialitiesList specilist=lists.get(position);
            // Names are trimmed both here and for the label, so whitespace around the server's
            // denomination is not shown.
            holder.txt_spec_name.setText(specilist.getDenomination().trim());
            holder.txt_spec_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tv_specilist.setText(specilist.getDenomination().trim());
                    // The label changes before filtering; doctorFilterSpeciList then closes the
                    // dialog and shows the matches.
                    doctorFilterSpeciList(specilist);
                }
            });
        }

        @Override
        public int getItemCount() {
            return lists.size();
        }
        class MyHolder extends RecyclerView.ViewHolder{
            TextView txt_spec_name;
            public MyHolder(View itemView) {
                super(itemView);
                txt_spec_name=itemView.findViewById(R.id.txt_spec_name);
            }
        }
    }

    /**
     * Collects each doctor that has a specialty whose id equals the chosen one, adding the doctor
     * once per matching entry; with chosen id 3, a doctor with ids [1, 3] is added once, a doctor
     * with [2] is skipped, and one listing 3 twice appears twice.
     */
    void doctorFilterSpeciList(SpecialitiesList item){
        docBySpelite.clear();
        for (int i=0;i<list.size();i++){
            spedByIdList=list.get(i).getSpecialite();
            for (int j=0;j<spedByIdList.size();j++){
                if (item.getIdSpecialite()==spedByIdList.get(j).getIdSpecialite()){
                    docBySpelite.add(list.get(i));
                }
            }

        }
            // The dialog is closed before the main list is rebound to the specialty results.
            dialog.dismiss();
            setAdapter(docBySpelite);
    }

}
