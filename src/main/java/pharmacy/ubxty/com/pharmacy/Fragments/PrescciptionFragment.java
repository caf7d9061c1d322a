/*
 * Shows a prescriptions screen filled with fixed sample records: a horizontal strip of three
 * entries on top, and below it a vertical list that the All, Open and Close tabs move between
 * three RecyclerViews. onCreateView inflates the layout, initData builds both lists and the tab
 * listener, and setlistener makes the create button swap the main frame to
 * CreatePrescriptionFragment. Long-pressing a row in the lower list opens an options dialog whose
 * entries show a toast. onResume and onPause show and hide toolbar icons that belong to the host
 * activity, and onAttach requires the host to implement OnFragmentInteractionListener.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import pharmacy.ubxty.com.pharmacy.DataModels.Pherisciption_DataModel;
import pharmacy.ubxty.com.pharmacy.R;

public class PrescciptionFragment extends Fragment {
    /**
     * Bundle keys under which newInstance(String, String) stores its two values and onCreate reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    TabLayout tab_layout;
    /**
     * recyler_view_first holds the horizontal strip; the other three each hold the lower list for
     * one tab, in tab order.
     */
    RecyclerView recycler_view, recycler_view2, recycler_view3, recyler_view_first;
    /**
     * Shared by every MyRecycler built here: each adapter keeps this same list object, so
     * refilling it on a tab change also changes the data behind the adapters of the hidden views.
     */
    List<Pherisciption_DataModel> list = new ArrayList<>();
    List<Pherisciption_DataModel> listFirst = new ArrayList<>();
    View view;
    Button btn_create;
    ImageView iv_notification, iv_myprec;
    /**
     * Replaced by a new Dialog on each long press.
     */
    Dialog dialog = null;

    /**
     * Filled in onCreate from the arguments bundle; stays null when the fragment comes from the
     * no-argument factory.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached to its host.
     */
    private OnFragmentInteractionListener mListener;

    public PrescciptionFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments bundle, so onCreate skips reading the parameters.
     */
    public static PrescciptionFragment newInstance() {
        return new PrescciptionFragment();
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PrescciptionFragment.
     */
    public static PrescciptionFragment newInstance(String param1, String param2) {
        PrescciptionFragment fragment = new PrescciptionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // The arguments bundle is kept by the framework and is handed back if the system recreates
        // the fragment, which is why the values go here and not into fields.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the fragment came from the no-argument newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_prescciption, container, false);
        // initData must run on the freshly inflated view. The button lookup must come before
        // setlistener, which calls a method on btn_create and would fail if it were still null.
        initData(view);
        btn_create = (Button) view.findViewById(R.id.btn_create);
        setlistener();
        return view;
    }

    private void setlistener() {
        btn_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreatePrescriptionFragment fragment = CreatePrescriptionFragment.newInstance();
                // The transaction is added to the back stack, so Back returns here and
                // onCreateView runs again on the same instance; initData clears its lists for that
                // reason.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, "createPres").addToBackStack(null).commit();
            }
        });
    }

    private void initData(View view) {
        recyler_view_first = (RecyclerView) view.findViewById(R.id.recyler_view_first);
        recyler_view_first.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The lists are fields that live as long as the fragment, so without this clear, each
        // re-creation of the view would append three more items.
        listFirst.clear();
        // The first strip entry passes null as its second value, unlike the other two.
        listFirst.add(new Pherisciption_DataModel("Pharmacy one", null, "11/2/2018", "#21", "Status", "Ready"));
        listFirst.add(new Pherisciption_DataModel("Pharmacy two", "Pharmacy 2", "11/2/2018", "#21", "Status", "Ready"));
        listFirst.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 3", "11/2/2018", "#21", "Status", "Rejected"));
        // MyRecyclerFirst binds four of the model's fields: pharmacy, name, order type and status.
        recyler_view_first.setAdapter(new MyRecyclerFirst(listFirst));

        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        recycler_view2 = (RecyclerView) view.findViewById(R.id.recycler_view2);
        recycler_view3 = (RecyclerView) view.findViewById(R.id.recycler_view3);
        // The tab listener is registered only after the tabs are added, so it does not fire for
        // the first tab's initial selection. The All data is therefore loaded here directly so the
        // list is filled before any tab is touched.
        list.clear();
        list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 1", "11/2/2018", "#21", "Status", "Ready"));
        list.add(new Pherisciption_DataModel("Pharmacy two", "Pharmacy 2", "11/2/2018", "#21", "Status", "Ready"));
        list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 3", "11/2/2018", "#21", "Status", "Rejected"));
        list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 4", "11/2/2018", "#21", "Status", "Ready"));
        list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 5", "11/2/2018", "#21", "Status", "Rejected"));
        list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 6", "11/2/2018", "#21", "Status", "Ready"));
        // Only the first lower view gets a layout manager here; the second and third get theirs
        // the first time their tab is selected.
        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler_view.setAdapter(new MyRecycler(list));
        tab_layout = (TabLayout) view.findViewById(R.id.tab_layout);
        tab_layout.addTab(tab_layout.newTab().setText("All"));
        tab_layout.addTab(tab_layout.newTab().setText("Open"));
        tab_layout.addTab(tab_layout.newTab().setText("Close"));
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the position from the TabLayout rather than the tab argument. Positions
                // follow the order the tabs were added: 0 is All, 1 is Open and any other is
                // Close. Each branch shows one lower view, hides the other two, and puts six new
                // rows into the shared list.
                if (tab_layout.getSelectedTabPosition() == 0) {
                    recycler_view.setVisibility(View.VISIBLE);
                    recycler_view2.setVisibility(View.GONE);
                    recycler_view3.setVisibility(View.GONE);
                    // All shows six rows whose last value alternates between Ready and Rejected,
                    // matching the data loaded in initData.
                    list.clear();
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 1", "11/2/2018", "#21", "Status", "Ready"));
                    list.add(new Pherisciption_DataModel("Pharmacy two", "Pharmacy 2", "11/2/2018", "#21", "Status", "Ready"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 3", "11/2/2018", "#21", "Status", "Rejected"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 4", "11/2/2018", "#21", "Status", "Ready"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 5", "11/2/2018", "#21", "Status", "Rejected"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 6", "11/2/2018", "#21", "Status", "Ready"));
                    // A new layout manager and adapter are set on every selection, so switching
                    // tabs rebuilds the visible list from its first row.
                    recycler_view.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recycler_view.setAdapter(new MyRecycler(list));
                } else if (tab_layout.getSelectedTabPosition() == 1) {
                    recycler_view.setVisibility(View.GONE);
                    recycler_view2.setVisibility(View.VISIBLE);
                    recycler_view3.setVisibility(View.GONE);
                    list.clear();
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 1", "11/2/2018", "#21", "Status", "open"));
                    list.add(new Pherisciption_DataModel("Pharmacy two", "Pharmacy 2", "11/2/2018", "#21", "Status", "open"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 3", "11/2/2018", "#21", "Status", "open"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 4", "11/2/2018", "#21", "Status", "open"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 5", "11/2/2018", "#21", "Status", "open"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 6", "11/2/2018", "#21", "Status", "open"));
                    recycler_view2.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recycler_view2.setAdapter(new MyRecycler(list));

                } else {
                    recycler_view.setVisibility(View.GONE);
                    recycler_view2.setVisibility(View.GONE);
                    recycler_view3.setVisibility(View.VISIBLE);
                    list.clear();
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 1", "11/2/2018", "#21", "Status", "close"));
                    list.add(new Pherisciption_DataModel("Pharmacy two", "Pharmacy 2", "11/2/2018", "#21", "Status", "close"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 3", "11/2/2018", "#21", "Status", "close"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 4", "11/2/2018", "#21", "Status", "close"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 5", "11/2/2018", "#21", "Status", "close"));
                    list.add(new Pherisciption_DataModel("Pharmacy one", "Pharmacy 6", "11/2/2018", "#21", "Status", "close"));
                    recycler_view3.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recycler_view3.setAdapter(new MyRecycler(list));
                }
            }

            // Left empty; the next selection's branch sets all three visibilities itself.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Left empty, so tapping the current tab again does not reload its rows.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Adapter for the horizontal strip; it uses the list passed in directly, so it holds no copy
     * of its own.
     */
    class MyRecyclerFirst extends RecyclerView.Adapter<MyRecyclerFirst.MyHolder> {

        /**
         * The initial empty list is always replaced by the constructor's argument.
         */
        List<Pherisciption_DataModel> models = new ArrayList<>();

        MyRecyclerFirst(List<Pherisciption_DataModel> models) {
            this.models = models;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row uses the list_view_pher layout, inflated without attaching so the
            // RecyclerView can add it itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_pher, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            // position runs from 0 to getItemCount() - 1, the current size of the backing list.
            Pherisciption_DataModel model = models.get(position);
            holder.pharmacy.setText(model.getPharmacy());
            holder.pharmacy_name.setText(model.getPharmacyName());
            holder.pharmacy_order_type.setText(model.getPharmacyOderType());
            holder.pharmacy_status.setText(model.getPharmacyStatus());
        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        /**
         * Looks up the four TextViews once per inflated row so binding can reuse them when rows
         * are recycled.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView pharmacy, pharmacy_name, pharmacy_status, pharmacy_order_type;

            public MyHolder(View view) {
                super(view);
                pharmacy = view.findViewById(R.id.pharmacy);
                pharmacy_name = view.findViewById(R.id.pharmacy_name);
                pharmacy_status = view.findViewById(R.id.pharmacy_status);
                pharmacy_order_type = view.findViewById(R.id.pharmacy_order_type);
            }
        }
    }

    /**
     * Adapter for the three lower lists; it binds all six model fields and adds a long-press
     * action to each row.
     */
    class MyRecycler extends RecyclerView.Adapter<MyRecycler.MyHolder> {

        List<Pherisciption_DataModel> models = new ArrayList<>();

        MyRecycler(List<Pherisciption_DataModel> models) {
            this.models = models;
        }

        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses presciprition_list_view, a different row layout from the strip's.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.presciprition_list_view, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            Pherisciption_DataModel model = models.get(position);
            holder.pharmacy.setText(model.getPharmacy());
            holder.pharmacy_name.setText(model.getPharmacyName());
            holder.pharmacy_date.setText(model.getPharmacyDate());
            holder.pharmacy_order.setText(model.getPharmacyOrder());
            holder.pharmacy_order_type.setText(model.getPharmacyOderType());
            holder.pharmacy_status.setText(model.getPharmacyStatus());

            // Set on every bind because holders are reused; the new listener replaces the one from
            // the row's previous item. It passes no row or model, so every row opens the same
            // dialog.
            holder.linear_view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showOptionsDialog();
                    // Returning true consumes the long press, so no normal click is delivered
                    // after it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        /**
         * Caches the six TextViews and the LinearLayout that receives the long-press listener.
         */
        class MyHolder extends RecyclerView.ViewHolder {
            TextView pharmacy, pharmacy_name, pharmacy_date, pharmacy_order, pharmacy_status, pharmacy_order_type;
            LinearLayout linear_view;

            public MyHolder(View view) {
                super(view);
                pharmacy = view.findViewById(R.id.pharmacy);
                pharmacy_name = view.findViewById(R.id.pharmacy_name);
                pharmacy_date = view.findViewById(R.id.pharmact_date);
                pharmacy_order = view.findViewById(R.id.pharmacy_order);
                pharmacy_status = view.findViewById(R.id.pharmacy_status);
                pharmacy_order_type = view.findViewById(R.id.pharmacy_order_type);
                linear_view = view.findViewById(R.id.linear_view);
            }
        }
    }

    /**
     * Builds a fresh untitled dialog on each call and stores it in the dialog field.
     */
    void showOptionsDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_pharmacy_pher);

        // These lookups work only after setContentView, because they search the dialog's own
        // content.
        TextView call = (TextView) dialog.findViewById(R.id.call_pharmacy);
        TextView change = (TextView) dialog.findViewById(R.id.change_pharmacy);
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView delete = (TextView) dialog.findViewById(R.id.delete);


        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Call", Toast.LENGTH_SHORT).show();
            }
        });

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "change", Toast.LENGTH_SHORT).show();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "cancel", Toast.LENGTH_SHORT).show();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "delete", Toast.LENGTH_SHORT).show();
            }
        });
        // The dialog is stretched to the screen width in pixels; on a 1080-pixel-wide display its
        // window becomes 1080 pixels wide.
        int dispalyWidth = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // 0.7 dims the screen behind the dialog to 70 percent.
        layoutParams.dimAmount = 0.7f;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = dispalyWidth;
        layoutParams.gravity = Gravity.CENTER;
        // The changed attributes take effect only once they are written back to the window.
        dialog.getWindow().setAttributes(layoutParams);
        // When a soft keyboard opens, the window pans rather than resizes, keeping the focused
        // view in sight.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.show();
    }

    /**
     * The title, toolbar and icons are views in the host activity's layout, so they are set again
     * on every resume; other screens may have changed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        TextView titleMain = (TextView) getActivity().findViewById(R.id.titleMain);
        titleMain.setText("Prescription");
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_main);
        toolbar.setTitle("Nearby");
        toolbar.setNavigationIcon(R.mipmap.menu_xhdpi);
        // The navigation icon opens the activity's drawer from the start edge, which is the left
        // in left-to-right layouts.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });
        // Stored in fields because onPause hides the same views; onPause always follows an
        // onResume, so they are set by then.
        iv_notification = (ImageView) getActivity().findViewById(R.id.iv_notification);
        iv_myprec = (ImageView) getActivity().findViewById(R.id.iv_myprec);
        iv_notification.setVisibility(View.VISIBLE);
        iv_myprec.setVisibility(View.VISIBLE);
        iv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Click Notification", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onPause() {
        // Hides the icons that onResume showed, so screens shown after this one start without
        // them.
        super.onPause();
        iv_myprec.setVisibility(View.GONE);
        iv_myprec.setVisibility(View.GONE);
        iv_notification.setVisibility(View.GONE);
    }

    /**
     * Passes the Uri to the host only while attached; after onDetach the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time with a
        // RuntimeException naming the context.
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
        // Dropping the reference means the fragment no longer holds the host activity once
        // detached.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Implemented by the host activity; onButtonPressed is the caller here.
         */
        void onFragmentInteraction(Uri uri);
    }
}
