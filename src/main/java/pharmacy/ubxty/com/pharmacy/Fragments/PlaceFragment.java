/*
 * Displays a single place from its arguments: name, address, phone, city, responsible person,
 * opening state and a photo loaded with Glide. onCreate copies the argument values into fields,
 * and onCreateView fills the views and works out is_open. sharePlace later puts that status into
 * the shared text. Calling runs from the call button through the CALL_PHONE permission check to
 * showCallDialog; when the request comes back granted, onRequestPermissionsResult opens the
 * dialog. onResume wires the map and share actions on the host toolbar icons, and onPause hides
 * those icons again.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.utils.Utils;
import pharmacy.ubxty.com.pharmacy.webservice.common.Constants;

/**
 * Shows one place's details, read from the "place_*" arguments. Handles the call button and the
 * in-page location and share icons through onClick.
 */
public class PlaceFragment extends Fragment implements View.OnClickListener, SearchView.OnCloseListener{


    public static final String TAG = PlaceFragment.class.getSimpleName();
    /**
     * These place values are copied from the arguments in onCreate. Any key that is absent leaves
     * its field null.
     */
    String Latitude;
    String Longitude;
    String Address;
    String Phone;
    String Name;
    String City;
    String Responsable;
    String Description;
    String Image;
    String Opening_Timing;
    String Closing_Timings;
    String On_extended_schedule;
    Integer Place_type_id;
    String Direction;
    /**
     * Holds "Open" or "Closed". It is set while the view is built and read by sharePlace.
     */
    String is_open;
    private ImageView iv_place_share;
    private ImageView iv_place_location;
    private ImageView iv_place_bulding;

    private TextView tv_place_timedate;
    private TextView tv_place_placename;
    private TextView tv_place_phone;
    private TextView tv_place_address;
    private TextView tv_toolbar_title;
    private TextView tv_place_city;
    private TextView tv_place_responsable;

    /**
     * Assigned in onActivityCreated. showCallDialog builds its dialog on it, so the call dialog
     * needs the activity to have been created.
     */
    private AppCompatActivity appCompatActivity;

    Button bt_place_call;
    /**
     * Request code 10. It is also used in checkPermission and is matched in
     * onRequestPermissionsResult.
     */
    public final int permissionCode = 10;


    private OnFragmentInteractionListener mListener;
    /**
     * Chosen per place type in onCreateView before the photo request is made.
     */
    RequestOptions options;
    SearchView place_search_view;
    /**
     * Icons in the host's toolbar, looked up in onResume and hidden in onPause.
     */
    ImageView send, location;

    public PlaceFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment PlaceFragment.
     */
    public static PlaceFragment newInstance() {
        // No bundle is attached here. The caller must set the place_* arguments, because
        // onCreateView calls equals on the extended-schedule value and reads the type id.
        PlaceFragment fragment = new PlaceFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            Latitude = getArguments().getString("place_latitude");
            Longitude = getArguments().getString("place_longitude");
            Address = getArguments().getString("place_address");
            Phone = getArguments().getString("place_phone");
            Name = getArguments().getString("place_name");
            Description = getArguments().getString("place_description");
            Image = getArguments().getString("place_photo");
            Opening_Timing = getArguments().getString("place_opening_time");
            Log.d("open time", "" + Opening_Timing);
            Closing_Timings = getArguments().getString("place_closing_time");
            On_extended_schedule = getArguments().getString("place_on_extended_schedule");
            // getInt returns 0 for a missing key, which falls to the default placeholder in the
            // type switch.
            Place_type_id = getArguments().getInt("place_id_type");
            City = getArguments().getString("place_city");
            Responsable = getArguments().getString("place_responsable");
            Direction = getArguments().getString("place_direction");
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast needs the host to be an AppCompatActivity.
        appCompatActivity = (AppCompatActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_place, container, false);

        iv_place_share = (ImageView) v.findViewById(R.id.iv_place_share);
        iv_place_location = (ImageView) v.findViewById(R.id.iv_place_location);

        // The fragment itself is the listener, and onClick tells the two icons and the call button
        // apart by view id.
        iv_place_share.setOnClickListener(this);
        iv_place_location.setOnClickListener(this);

        iv_place_bulding = (ImageView) v.findViewById(R.id.iv_place_bulding);

        bt_place_call = (Button) v.findViewById(R.id.bt_place_call);
        tv_place_timedate = (TextView) v.findViewById(R.id.tv_place_timedate);
        tv_place_placename = (TextView) v.findViewById(R.id.tv_place_placename);
        tv_place_phone = (TextView) v.findViewById(R.id.tv_place_phone);
        tv_place_address = (TextView) v.findViewById(R.id.tv_place_address);
        tv_toolbar_title = (TextView) v.findViewById(R.id.tv_toolbar_title);
        tv_place_city = (TextView) v.findViewById(R.id.tv_place_city);
        tv_place_responsable = (TextView) v.findViewById(R.id.tv_place_responsable);

        bt_place_call.setOnClickListener(this);

        tv_place_placename.setText(Name);
        tv_toolbar_title.setText(Name);
        tv_place_address.setText(Address);
        tv_place_phone.setText(Phone);
        tv_place_city.setText(City);
        tv_place_responsable.setText(Responsable);

        String place_time_date = "";
        // Current hour of the day in the device's time zone, two digits from 00 to 23. For
        // example, 14:35 gives "14".
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String currentHour = sdf.format(new Date());
        // A value of "1" skips the hours check and always shows the extended-schedule open text.
        if (On_extended_schedule.equals("1")) {
            place_time_date = getString(R.string.extended_schedule) + " " + getString(R.string.open);
            tv_place_timedate.setText(place_time_date);
            is_open = "Open";

        } else if (Utils.isOpenAt(Opening_Timing, Closing_Timings, currentHour)) {
            // Open from the opening hour until the closing hour, past midnight when the closing
            // hour comes first. For 8 and 20 this displays "8h00 - 20h00 " followed by the open
            // text.
            place_time_date += Opening_Timing + "h00 - " + Closing_Timings + "h00 " + getString(R.string.open);
            tv_place_timedate.setText(place_time_date);
            is_open = "Open";
        } else {
            // The hours are still shown when closed. For 8 and 20 the text is "8h00 - 20h00 "
            // followed by the closed text.
            is_open = "Closed";
            place_time_date += Opening_Timing + "h00 - " + Closing_Timings + "h00 " + getString(R.string.closed);
            tv_place_timedate.setText(place_time_date);
        }

        // Server image folder plus the photo file name. A photo "a.jpg" loads from images_url
        // followed by "fichier/photo_place/a.jpg".
        String imgPath = Constants.images_url + "fichier/photo_place/" + Image;

        // Placeholder icon depends on the place type
        switch (Place_type_id) {
            // Type 1 uses the app icon and type 2 the hospital icon. Type 3 and any other value,
            // including 0, use the lab icon, both while loading and on error.
            case 1:
                options = new RequestOptions().centerCrop().placeholder(R.mipmap.app_icon).error(R.mipmap.app_icon);
                break;
            case 2:
                options = new RequestOptions().centerCrop().placeholder(R.drawable.icon_hospital_online).error(R.drawable.icon_hospital_online);
                break;
            case 3:
                options = new RequestOptions().centerCrop().placeholder(R.drawable.icon_lab_online).error(R.drawable.icon_lab_online);
                break;
            default:
                options = new RequestOptions().centerCrop().placeholder(R.drawable.icon_lab_online).error(R.drawable.icon_lab_online);
                break;
        }

        // Glide ties the request to this fragment's lifecycle, so a load still running stops when
        // the fragment is destroyed.
        Glide.with(this)
                .load(imgPath)
                .apply(options)
                .into(iv_place_bulding);

        return v;
    }

    private void setListener() {

        // Called from every onResume. Setting a listener again replaces the earlier one rather
        // than adding a second.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharePlace();


            }
        });
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar icon puts the map into main_frame, while the in-page icon in onClick
                // uses the container this fragment was put in.
                MapFragment mapFragment = MapFragment.newInstance(Latitude, Longitude, Direction, Name);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_frame, mapFragment, MapFragment.TAG)
                        .addToBackStack(null)
                        .commit();
                // Runs the committed replace right away instead of at the next main-loop pass.
                getActivity().getSupportFragmentManager().executePendingTransactions();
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
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bt_place_call:
                // Only null counts as no phone here. An empty string passes and is caught inside
                // the call dialog.
                if (Phone == null) {
                    Toast.makeText(getActivity(), "Contact Not Available !", Toast.LENGTH_LONG).show();
                } else {

                    // Without CALL_PHONE, the fragment asks for it with code 10 and stops.
                    // onRequestPermissionsResult then opens the dialog if the request is granted.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, permissionCode);
                        return;
                    } else {
                        showCallDialog();
                    }
                }


                break;

            case R.id.iv_place_location:

                MapFragment mapFragment = MapFragment.newInstance(Latitude, Longitude, Direction, Name);
                // getId() is the container this fragment sits in, so the map takes its place there
                // and Back returns to the place.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(getId(), mapFragment, MapFragment.TAG)
                        .addToBackStack(null)
                        .commit();
                getActivity().getSupportFragmentManager().executePendingTransactions();
                break;

            case R.id.iv_place_share:
                sharePlace();
                break;
        }

    }


    /**
     * On API 23 and above, when CALL_PHONE is missing, this either shows an explanation dialog
     * whose OK button starts a permission request with the same code, or asks through the activity
     * directly.
     */
    void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.CALL_PHONE)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("Read Contacts permission is necessary !!!");
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.READ_SMS},
                                    permissionCode);
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE},
                            permissionCode);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the call permission is requested under this code, so only the first grant result is
        // checked.
        switch (requestCode) {
            case permissionCode: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant goes straight to the confirmation dialog, so the user does not have
                    // to tap the call button again.
                    showCallDialog();
                } else {
                    Toast.makeText(getContext(), "You must accept permissions.", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    private void showCallDialog() {

        // Built on the activity saved in onActivityCreated rather than on getActivity().
        final Dialog dialog = new Dialog(appCompatActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setContentView(R.layout.place_call_layout);
        TextView tv_dialog_phone = (TextView) dialog.findViewById(R.id.tv_dialog_phone);
        TextView tv_dialog_place_name = (TextView) dialog.findViewById(R.id.tv_dialog_place_name);
        TextView tv_dialog_call_title = (TextView) dialog.findViewById(R.id.tv_dialog_call_title);
        Button btn_dialog_call = (Button) dialog.findViewById(R.id.btn_dialog_call);


        btn_dialog_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every route here passes onClick's null check first, so Phone is non-null. An
                // empty number shows a toast instead of dialing.
                if(Phone.equals("")){
                    Toast.makeText(dialog.getContext(),"No Phone Available",Toast.LENGTH_LONG).show();
                }else {
                    // ACTION_CALL dials right away without a dialer screen, which is why
                    // CALL_PHONE is requested first.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + Phone));
                    startActivity(intent);
                }

            }
        });
        // The title uses the place name in upper case in the device's default locale.
        tv_dialog_call_title.setText("CALL " + Name.toUpperCase());
        tv_dialog_phone.setText("" + Phone);
        tv_dialog_place_name.setText(getString(R.string.do_you_want_to_call) + " " + Name + " ? " + getString(R.string.charges_may_apply));

        // The dialog is sized like the logout dialog: full display width in pixels, centered, with
        // 0.7 dimming behind it.
        int width = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = width;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        dialog.show();

    }

    @Override
    public boolean onClose() {
        // Shows the in-page share icon again when a search view closes.
        iv_place_share.setVisibility(View.VISIBLE);

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Host views that this fragment shows while it is in front. They are assigned before
        // setListener, which dereferences them.
        send = (ImageView) getActivity().findViewById(R.id.iv_send);
        location = (ImageView) getActivity().findViewById(R.id.iv_location);
        send.setVisibility(View.VISIBLE);
        location.setVisibility(View.VISIBLE);
        setListener();

        /**
         * toolbar
         *
         */
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_main);
        toolbar.setNavigationIcon(R.mipmap.back_arr);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        TextView textView = (TextView) getActivity().findViewById(R.id.titleMain);
        // The title shows "Nearby" first, then the place name read again from the arguments
        // replaces it.
        textView.setText("Nearby");
        if (getActivity() != null) {
            Name = getArguments().getString("place_name");

            textView.setText(Name);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the host icons so the screens that follow do not show a share or map action that
        // belongs to this place.
        send.setVisibility(View.GONE);
        location.setVisibility(View.GONE);
    }

    private void sharePlace() {
        // A missing phone becomes an empty string, so the shared text never contains "null" for
        // the number.
        String sharePhone = "";
        if (Phone == null) {
            sharePhone = "";

        } else {
            sharePhone = Phone;
        }

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // For a place "X" that is open with phone 123, the text starts "The pharmacy X is Open",
        // then " -  123", then the download text and a store link built from the package id.
        String shareBody = "The pharmacy " + Name + " is " + is_open + "\n -  " + sharePhone + "\n\n"
                + getString(R.string.download_on_playstore) + "\n\n https://play.google.com/store/apps/details?id="
                + getString(R.string.app_package_id) ;
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The chooser has an empty title and lets the user pick which app receives the text.
        startActivity(Intent.createChooser(sharingIntent, ""));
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
