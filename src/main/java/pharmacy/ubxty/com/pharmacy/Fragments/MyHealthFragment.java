/*
 * Shows the My Health screen: a welcome line, tiles that swap the host's main_frame for the
 * appointment, doctor or prescription-inquiry screens, and a logout tile. The SessionManager
 * created in onCreateView is shared by the tile listeners and the logout dialog, so none of them
 * work before onCreateView has run. Logout goes through showLogout's confirm button. It moves the
 * push topics in fireBaseUnSub, wipes the session, cache and TinyDB store while keeping the radius
 * settings, then restarts at the login screen in a fresh task. onResume takes over the host's
 * shared toolbar, title and notification icon, and onPause hides that icon again.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import pharmacy.ubxty.com.pharmacy.Login_Activity;
import pharmacy.ubxty.com.pharmacy.MainMenuActivity;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.utils.Utility;

public class MyHealthFragment extends Fragment {
    /**
     * Argument keys written by the two-argument newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final String TAG = MyHealthFragment.class.getSimpleName();

    TextView username;
    /**
     * Tiles from this fragment's own layout, assigned in onCreateView and wired in setListener.
     */
    FrameLayout frame_appointment,frame_doctor,frame_my_prescription,frame_logout;
    /**
     * Belongs to the host activity's layout, not this fragment's. It is found in onResume, and
     * onPause depends on that having happened.
     */
    ImageView iv_notification;
    TextView txt_logout ;
    private String mParam1;
    private String mParam2;
    SessionManager manager;
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed only forwards while the fragment
     * is attached.
     */
    private OnFragmentInteractionListener mListener;
    View view;

    public MyHealthFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyHealthFragment.
     */
    public static MyHealthFragment newInstance(String param1, String param2) {
        // The two strings travel in the argument bundle, so they survive re-creation and reach
        // mParam1 and mParam2 in onCreate.
        MyHealthFragment fragment = new MyHealthFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attaches no bundle, so getArguments() returns null in onCreate and both mParam fields stay
     * null.
     */
    public static MyHealthFragment newInstance() {
        MyHealthFragment fragment = new MyHealthFragment();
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
        view = inflater.inflate(R.layout.fragment_my_health, container, false);
         // A new SessionManager is built for each view creation and is then used by every listener
         // in this fragment.
         manager = new SessionManager(getActivity());
         frame_appointment = (FrameLayout)view.findViewById(R.id.frame_appointment);
        frame_doctor = (FrameLayout)view.findViewById(R.id.frame_doctor);
        frame_my_prescription = (FrameLayout)view.findViewById(R.id.frame_my_prescription);
        username = (TextView)view.findViewById(R.id.username);
        frame_logout = (FrameLayout)view.findViewById(R.id.frame_logout);
        txt_logout = (TextView)view.findViewById(R.id.txt_logout);

        // The localized welcome text, a space, then the stored user name.
        username.setText(getString(R.string.welcome) + " " + manager.getUserName());

        // A guest session hides the logout tile, its label and the welcome line. The other tiles
        // stay visible, and the prescription tile repeats this check when it is tapped.
        if(!manager.getUserActive()){
            frame_logout.setVisibility(View.GONE);
            txt_logout.setVisibility(View.GONE);
            username.setVisibility(View.GONE);

        }

        // This must come after the findViewById calls, because setListener dereferences every
        // frame field.
        setListener();
        return view;
    }

    private void setListener() {
        frame_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLogout();
            }
        });

        frame_appointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppoinmentsFragment appoinmentsFragment = AppoinmentsFragment.newInstance();
                // Replaces whatever sits in the host's main_frame and pushes the change on the
                // back stack, so Back returns to this screen.
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_frame, appoinmentsFragment,"Appointment").addToBackStack(null).commit();
            }
        });
        frame_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DoctorsFragment doctorsFragment = DoctorsFragment.newInstance();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // The doctors screen is tagged with HomeFragment.TAG, so a lookup by that tag
                // finds this DoctorsFragment.
                transaction.replace(R.id.main_frame, doctorsFragment, HomeFragment.TAG).addToBackStack(null).commit();
            }
        });
        frame_my_prescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time, so a session that changed after the view was built is still
                // respected.
                if (!manager.getUserActive()) {
                    Toast.makeText(getActivity(), "Please Login !", Toast.LENGTH_LONG).show();

                } else {
                    UserSendInquireFragment userSendInquireFragment = new UserSendInquireFragment();
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.main_frame, userSendInquireFragment, "Prescription").addToBackStack(null).commit();

                }
            }
        });
    }

    void showLogout()
    {
        // A new dialog is built on each call, and its buttons capture it as a final local.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside does not close the dialog; the cancel and ok views dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the shape from the dailog_logout layout show
        // through.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_logout);
        // These steps stretch the dialog to the full display width in pixels, center it, and dim
        // the screen behind it by 0.7.
        int width = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TextView cancel = (TextView)dialog.findViewById(R.id.cancel);
        TextView ok = (TextView)dialog.findViewById(R.id.ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keep the radius settings across the session wipe
                String radius = manager.getKeyRadius();
                // Both values are read before manager.clear() and written back by setRadius
                // afterwards. The ""+ turns a null into the text "null".
                String radiusUnit = manager.getKeyRadiusUnit();
                // This starts asynchronous topic changes and does not wait for them. Logout goes
                // on whatever their outcome.
                fireBaseUnSub();
                manager.putUserLogin("", "");
                manager.putUserActive(false);
                dialog.dismiss();
                // The stores are wiped in this order: cache, then the SessionManager, then TinyDB.
                // Only the radius pair is written back.
                Utility.deleteCache(getActivity());
                manager.clear();
                new TinyDB(getActivity()).clear();
                manager.setRadius(""+radius, ""+radiusUnit);
                Intent loginIntent = new Intent(getActivity(),Login_Activity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing task's activities, so
                // Back cannot return to signed-in screens.
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginIntent);
            }
        });


        dialog.show();

    }

    void fireBaseUnSub() {
        // Leaves the "regis" topic and joins "unregis". Each result is only logged, under a fixed
        // message that changes on failure.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("regis")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "UNSUBSCRIBED";
                        if (!task.isSuccessful()) {
                            msg = "Unable to Subscribe";
                        }
                        Log.d("Topic >>unregis", msg);
                    }
                });

        FirebaseMessaging.getInstance().subscribeToTopic("unregis")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "SUBSCRIBED";
                        if (!task.isSuccessful()) {
                            msg = "Unable to Subscribe";
                        }
                        Log.d("Topic >>> regis", msg);
                    }
                });
    }



    /**
     * Forwards a Uri to the host only while mListener is set.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        super.onResume();
        // The toolbar belongs to the host and is shared by its fragments, so this fragment resets
        // the icon, handler and title on each resume.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_main);
        toolbar.setTitle("Nearby");
        toolbar.setNavigationIcon(R.mipmap.menu_xhdpi);
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // The drawer is reached through the static MainMenuActivity.activity, not through
              // getActivity().
              DrawerLayout drawer = (DrawerLayout) MainMenuActivity.activity.findViewById(R.id.drawer_layout);
              drawer.openDrawer(Gravity.START);
          }
      });
        // The visible title is the separate titleMain text view, which is set to the My Health
        // string here.
        TextView titel = (TextView) getActivity().findViewById(R.id.titleMain);
        titel.setText(R.string.my_health);


        iv_notification = (ImageView)getActivity().findViewById(R.id.iv_notification);
        // The icon is hidden on resume. Its click toast only fires if another screen shows the
        // icon while this listener is still attached.
        iv_notification.setVisibility(View.GONE);
        iv_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Click Notification", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface throws a RuntimeException that
        // names the host.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the host's icon again before another screen takes over. This needs iv_notification
        // to have been assigned in onResume.
        iv_notification.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
