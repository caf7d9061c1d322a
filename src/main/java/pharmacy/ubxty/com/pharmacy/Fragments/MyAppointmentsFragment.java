/*
 * Shows a tab bar and a list of appointments in a RecyclerView. onCreateView fills appList with
 * five fixed sample entries and hands that same list to the nested MyRecycler adapter. The adapter
 * binds each Appointments object's fields into a row whose TextViews MyHolder looks up once.
 * onResume sets the activity's title and toolbar back arrow each time the fragment comes back to
 * the foreground, and the host activity must implement OnFragmentInteractionListener.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import pharmacy.ubxty.com.pharmacy.DataModels.Appointments;
import pharmacy.ubxty.com.pharmacy.R;

public class MyAppointmentsFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG = MyAppointmentsFragment.class.getSimpleName();
    TabLayout tablayout;
    View view;
    RecyclerView recyclerView;
    private OnFragmentInteractionListener mListener;

    /**
     * Shared by reference with the adapter, so the list shown on screen is this object itself.
     */
    ArrayList<Appointments> appList = new ArrayList<>();
    private String mParam1;
    private String mParam2;

    public MyAppointmentsFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with no arguments, so onCreate leaves mParam1 and mParam2 null.
     */
    public static MyAppointmentsFragment newInstance() {
        return new MyAppointmentsFragment();
    }

    public static MyAppointmentsFragment newInstance(String param1, String param2) {
        MyAppointmentsFragment fragment = new MyAppointmentsFragment();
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
        view = inflater.inflate(R.layout.fragment_my_appointments, container, false);



        // The TabLayout is freshly inflated on each view creation, so the three tabs added here do
        // not pile up across recreations.
        tablayout = view.findViewById(R.id.tablayout);
        tablayout.addTab(tablayout.newTab().setText("All"));
        tablayout.addTab(tablayout.newTab().setText("UPCOMING"));
        tablayout.addTab(tablayout.newTab().setText("PAST"));

        // appList is a field and outlives the view, so it is emptied before each run of
        // onCreateView adds its five entries.
        appList.clear();
        appList.add(new Appointments("Doctor1", "12.00PM","FDk","Monday","FDK","21  july 2018"));
        appList.add(new Appointments("Doctor1", "12.00PM","FDk","Monday","FDK","21  july 2018"));
        appList.add(new Appointments("Doctor1", "12.00PM","FDk","Monday","FDK","21  july 2018"));
        appList.add(new Appointments("Doctor1", "12.00PM","FDk","Monday","FDK","21  july 2018"));
        appList.add(new Appointments("Doctor1", "12.00PM","FDk","Monday","FDK","21  july 2018"));


        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter keeps this same list object, so the appList.clear call on a later
        // onCreateView empties the list it shows before the list is refilled.
        MyRecycler myRecycler = new MyRecycler(appList);
        recyclerView.setAdapter(myRecycler);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.titleMain)).setText("My Appointment");

        // Requires toolbar_main in the activity layout. The navigation click listener is set again
        // on every resume and sends a back press to the activity.
        Toolbar toolbar_main = ((Toolbar) getActivity().findViewById(R.id.toolbar_main));
        toolbar_main.setNavigationIcon(R.mipmap.back_arr);
        toolbar_main.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context throws
        // right away.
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

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    class MyRecycler extends RecyclerView.Adapter<MyRecycler.MyHolder> {
        ArrayList<Appointments> list;

        /**
         * Stores the list reference rather than a copy, so getItemCount reports the list's current
         * size, which is five after onCreateView.
         */
        MyRecycler(ArrayList<Appointments> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_appointments, parent, false);
            MyHolder myHolder = new MyHolder(v);
            return myHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // RecyclerView passes positions from 0 to getItemCount() minus one, so this lookup
            // stays inside the list as long as it is not changed without notifying the adapter.
            Appointments appointments = list.get(position);

            holder.txt_doc_name.setText(appointments.getDocName());
            holder.txt_addess.setText(appointments.getAddress());
            holder.txt_clinic_name.setText(appointments.getClinicAddress());
            holder.txt_date.setText(appointments.getDate());
            holder.txt_day.setText(appointments.getDay());
            holder.txt_time.setText(appointments.getTime());


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Finds the six TextViews once per row view, so binding a recycled row only sets their
         * text.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView txt_addess, txt_clinic_name, txt_date, txt_day, txt_time, txt_doc_name;

            public MyHolder(View itemView) {
                super(itemView);
                txt_doc_name = itemView.findViewById(R.id.txt_doc_name);
                txt_time = itemView.findViewById(R.id.txt_time);
                txt_clinic_name = itemView.findViewById(R.id.txt_clinic_name);
                txt_day = itemView.findViewById(R.id.txt_day);
                txt_addess = itemView.findViewById(R.id.txt_addess);
                txt_date = itemView.findViewById(R.id.txt_date);


            }
        }
    }
}
