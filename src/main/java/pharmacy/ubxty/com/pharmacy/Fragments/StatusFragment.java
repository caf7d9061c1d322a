/*
 * Lists the pharmacies found for one requested drug. The data comes from an Information object
 * passed in the fragment's arguments under "data". onCreateView reads that object, setData turns
 * each InfoPharmacie into a StatusPharmacyDataModel row, and setAdapter gives the rows to
 * MyRecycler. MyRecycler colours each row by its numeric status. Tapping a row opens
 * UserFragmentInquireProfile with the same arguments bundle plus the tapped position under "ID".
 * onResume puts a back arrow and the title on the host's toolbar.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import pharmacy.ubxty.com.pharmacy.DataModels.StatusPharmacyDataModel;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.utils.Utils;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.InfoPharmacie;
import pharmacy.ubxty.com.pharmacy.webservice.model.getRequestUserSmart.Information;

public class StatusFragment extends Fragment {

    RecyclerView recyclerView;
    /**
     * Rows for the adapter. setData fills this list, and the same instance is handed to
     * MyRecycler, so the adapter reads exactly what setData built.
     */
    ArrayList<StatusPharmacyDataModel> list = new ArrayList<>();

    View view;

    /**
     * Keys used only by the two-string newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";



    /**
     * Arguments bundle kept so a row tap can forward it. It stays null when there are no
     * arguments, and then taps do nothing.
     */
    Bundle bundle=null;
    /**
     * Drug and pharmacy data read from the "data" entry of the arguments.
     */
    Information information=null;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public StatusFragment() {
        // Required empty public constructor
    }


    /**
     * Without arguments, information stays null, so the list stays empty.
     */
    public static StatusFragment newInstance() {
        return new StatusFragment();
    }

    /**
     * Stores the two strings under the param keys. It puts no "data" entry, so this path also
     * shows no rows.
     */
    public static StatusFragment newInstance(String param1, String param2) {
        StatusFragment fragment = new StatusFragment();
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
        view=inflater.inflate(R.layout.fragment_status, container, false);

        recyclerView=view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The bundle is read here and not in onCreate, so bundle and information are set before
        // setData runs below.
        if(getArguments()!=null)
        {
            bundle=getArguments();
            information=(Information) bundle.getSerializable("data");

        }

        // setData runs first so the adapter is built over the filled list.
        setData();
        setAdapter();

        return view;
    }

    private void setAdapter()
    {
        recyclerView.setAdapter(new MyRecycler(list));


    }

    /**
     * The list is a field and outlives the view, so it is cleared before refilling to avoid
     * duplicate rows when the view is rebuilt. A null information leaves the list as it was. A
     * null pharmacy list shows a toast. An empty one adds no rows and shows no toast.
     */
    private void setData()
    {

        if(information!=null)
        {
            list.clear();

            List<InfoPharmacie> infoPharmacies=information.getInfoPharmacie();
            if(infoPharmacies!=null)
            {
                if(infoPharmacies.size()>0)
                {
                    for (InfoPharmacie infoPharmacie:infoPharmacies)
                    {
                        // Each row holds the place name, the address, the drug name shared by all
                        // rows, an empty direction, the status and the place id. Appending ""
                        // makes each value a String, so a null value becomes the text "null".
                        list.add(new StatusPharmacyDataModel(infoPharmacie.getDenominationPlace()+"",infoPharmacie.getAdressePlace()+"",information.getInfoDrugs().getNomMedicament()+"","",infoPharmacie.getStatus(),infoPharmacie.getIdPlace()+""));

                    }
                }
            }else
            {
                Toast.makeText(getActivity(), "Pharmacy Not Found !", Toast.LENGTH_LONG).show();

            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar belongs to the host layout and is set again on every resume, since other
        // screens change it.
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.mipmap.back_arr);
        // The back arrow goes through the activity's Back handling, which pops the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                // Handle navigation icon press
            }
        });
        toolbar.setTitle(R.string.smart_search);

        TextView title=(TextView)getActivity().findViewById(R.id.titleMain);
        title.setText(R.string.smart_search);


    }

    /**
     * Forwards to the host when one is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host does not implement the interface.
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
        // Cleared so the detached activity is not kept.
        mListener = null;
    }

    /**
     * Adapter over the list passed in. It uses the enclosing fragment's resources, activity and
     * bundle, so it only works while the fragment is attached.
     */
    class MyRecycler extends RecyclerView.Adapter<MyRecycler.MyHolder>
    {
        ArrayList<StatusPharmacyDataModel> list;
        MyRecycler(ArrayList<StatusPharmacyDataModel> list)
        {
            this.list=list;

        }
        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_status,parent,false);

            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {

            // Row data at this adapter position.
            StatusPharmacyDataModel model=list.get(position);

            holder.txt_pharmacy_name.setText(model.getPharmacyName());
            holder.txt_location.setText(model.getLocation());
            holder.txt_medicin_name.setText(model.getMedicinName());
            // The label comes from Utils.pharmacyStatusClient, while the colour below is picked
            // from the raw status number.
            holder.txt_status.setText(Utils.pharmacyStatusClient(model.getStatus()));
            holder.txt_direction.setText(model.getDirection());

            // The status must be a numeric string, or parseInt throws. 90 and 100 get the expended
            // colour, anything up to 30 gets blue, and the rest get the primary colour. So 100 is
            // expended, 30 is blue and 50 is primary.
            int statusCode=Integer.parseInt(model.getStatus());
            if (statusCode == 90 || statusCode == 100) {
                 holder.layout1.setBackgroundColor(getResources().getColor(R.color.expended));
                 holder.framelayout.setBackgroundColor(getResources().getColor(R.color.expended));

            } else if (statusCode <= 30){
                holder.layout1.setBackgroundColor(getResources().getColor(R.color.blue));
                holder.framelayout.setBackgroundColor(getResources().getColor(R.color.blue));

            }else {
                holder.layout1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                holder.framelayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            }


            // Opens the detail screen for the tapped row, but only when the fragment received
            // arguments.
            holder.card_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(bundle!=null)
                    {
                        UserFragmentInquireProfile userFragmentInquireProfile=new UserFragmentInquireProfile();
                        // Writes the list index, not the place id, as "ID" into the fragment's own
                        // bundle and passes that same bundle on. For example, the third row sends
                        // "2".
                        bundle.putString("ID",position+"");

                        userFragmentInquireProfile.setArguments(bundle);
                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.main_frame, userFragmentInquireProfile, SearchFragment.TAG)
                                .addToBackStack(null)
                                .commit();

                        // Runs the replace at once instead of waiting for the next frame.
                        getActivity().getSupportFragmentManager().executePendingTransactions();


                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count follows the list that was passed in.
            return list.size();
        }

        /**
         * Caches the row's view lookups once per holder, so binding does not search the layout
         * again.
         */
        class MyHolder extends RecyclerView.ViewHolder
        {

            TextView txt_pharmacy_name, txt_location, txt_medicin_name, txt_miles, txt_direction;
            ExpandableLayout expandable_layout;
            CardView card_layout;
            LinearLayout layout1;
            FrameLayout framelayout;
            TextView txt_status;

            public MyHolder(View itemView) {
                super(itemView);

                txt_pharmacy_name=itemView.findViewById(R.id.txt_pharmacy_name);
                txt_location=itemView.findViewById(R.id.txt_location);
                txt_medicin_name=itemView.findViewById(R.id.txt_medicin_name);
                txt_miles=itemView.findViewById(R.id.txt_miles);
                txt_direction=itemView.findViewById(R.id.txt_direction);
                expandable_layout=itemView.findViewById(R.id. expandable_layout);
                card_layout=itemView.findViewById(R.id.card_layout);
                layout1=itemView.findViewById(R.id.layout1);
                framelayout=itemView.findViewById(R.id.framelayout);
                txt_status=itemView.findViewById(R.id.txt_status);

            }
        }
    }




    /**
     * Contract the host activity must implement; onAttach checks it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
