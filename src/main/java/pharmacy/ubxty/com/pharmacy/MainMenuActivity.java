/*
 * Hosts the app's main screen: a drawer, a bottom tab bar and one frame (main_frame) whose
 * fragment is swapped by tab and drawer selections. The signed-in flag read from SessionManager in
 * onCreate decides which tabs are built, what each tab position opens, which messaging topic the
 * device joins and what the drawer header shows. A five-minute inactivity timer, restarted on user
 * interaction, raises a full-screen PIN lock. Push payloads from the launch intent or the inner
 * receiver are parsed into a dialog whose Open button picks an inquiry screen by account type.
 * Location fixes are written into the session once permission is granted.
 */
package pharmacy.ubxty.com.pharmacy;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import im.delight.android.location.SimpleLocation;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.Fragments.AboutFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.AddaPlaceFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.AppoinmentsFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.AppointmentRequestConfirmFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.CreatePrescriptionFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.DoctorPlaceFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.DoctorsFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.HomeFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.HomeScreenFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.IncomingInquiesFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.LocationActiveOrderFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.MapFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.MyAppointmentsFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.MyHealthFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.PlaceFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.PrescciptionFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.PrescriptionRecivedFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.ProfileInquireFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.RequestAppointmentFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.SearchFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.SendPrescriptionFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.SettingFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.StatusFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.UserFragmentInquireProfile;
import pharmacy.ubxty.com.pharmacy.Fragments.UserSendInquireFragment;
import pharmacy.ubxty.com.pharmacy.Notifications.NotificationHelper;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.webservice.model.notification.NotificationModel;
import pharmacy.ubxty.com.pharmacy.webservice.model.smartNotify.SmartNoifiy;
import pharmacy.ubxty.com.pharmacy.webservice.model.smartnofrification.SmartNoification;

/**
 * Implements every fragment's interaction callback so each of those fragments can attach to this
 * activity. All of them funnel into the single onFragmentInteraction(Uri), which does nothing.
 * Drawer clicks arrive through onNavigationItemSelected.
 */
public class MainMenuActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
        , MyHealthFragment.OnFragmentInteractionListener
        , DoctorsFragment.OnFragmentInteractionListener
        , PrescciptionFragment.OnFragmentInteractionListener
        , DoctorPlaceFragment.OnFragmentInteractionListener
        , HomeFragment.OnFragmentInteractionListener
        , AppoinmentsFragment.OnFragmentInteractionListener
        , RequestAppointmentFragment.OnFragmentInteractionListener
        , MyAppointmentsFragment.OnFragmentInteractionListener
        , CreatePrescriptionFragment.OnFragmentInteractionListener
        , SendPrescriptionFragment.OnFragmentInteractionListener, LocationActiveOrderFragment.OnFragmentInteractionListener, PrescriptionRecivedFragment.OnFragmentInteractionListener, StatusFragment.OnFragmentInteractionListener, PlaceFragment.OnFragmentInteractionListener, MapFragment.OnFragmentInteractionListener, SearchFragment.OnFragmentInteractionListener, SettingFragment.OnFragmentInteractionListener, AppointmentRequestConfirmFragment.OnFragmentInteractionListener, AddaPlaceFragment.OnFragmentInteractionListener, AboutFragment.OnFragmentInteractionListener, IncomingInquiesFragment.OnFragmentInteractionListener, ProfileInquireFragment.OnFragmentInteractionListener, UserSendInquireFragment.OnFragmentInteractionListener, UserFragmentInquireProfile.OnFragmentInteractionListener, HomeScreenFragment.OnFragmentInteractionListener {

    // Framework (non-support) fragment manager captured in onCreate and kept static. The content
    // fragments shown here all go through getSupportFragmentManager() instead.
    static FragmentManager fragmentManager;
    // Static handle to the live instance, set in onCreate and cleared in onDestroy only while it
    // still points to this instance. notification() builds its dialog on it, and its Open button
    // casts it to AppCompatActivity to swap fragments, so it must be set before any notification
    // is shown.
    public static Activity activity;
    DrawerLayout drawer;
    AHBottomNavigation bottom_menu;
    SessionManager manager;
    // Signed-in flag, copied from the session once in onCreate. It chooses the bottom tabs, the
    // tab-to-screen mapping, the drawer header and the messaging topic, and nothing here re-reads
    // it later, so a login change needs a new activity instance.
    boolean userActive = true;
    TextView txt_login, txt_user_active;
    MenuItem logOut;
    Menu menu;
    // Second SessionManager on the same application context as manager. The PIN dialogs read the
    // stored "pin_lock" value and write the forgot-PIN reset through this one.
    SessionManager db;
    SimpleLocation location;
    String latitude = "", longtitude = "";
    // Inactivity timer, replaced by each startTimer() call, so callers cancel the old one first
    // (as onUserInteraction does); otherwise two timers could both fire timeOver.
    CountDownTimer countDownTimer;
    // Gate for onUserInteraction: false while the timeout PIN lock is up, so touches on the lock
    // itself do not restart the timer; a correct PIN sets it back to true.
    boolean isTouch = true;
    MyReciver myReciver;
    NavigationView navigationView;
    Gson gson = new Gson();
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        db = new SessionManager(getApplicationContext());
        // Assigned before anything else can call notification(), which reads this static field;
        // the launch-intent path further down depends on this order.
        activity = this;
        manager = new SessionManager(getApplicationContext());
        bottom_menu = (AHBottomNavigation) findViewById(R.id.bottom_menu);
        // Read before initBottmMenu and setmenuListener run, because both branch on this value.
        userActive = manager.getUserActive();
        setSupportActionBar(toolbar);
        toolbar.setTitle("Nearby");

        // Items are added before the tab listener is attached, and setmenuListener interprets
        // positions 0 to 3 of exactly these items.
        initBottmMenu();
        setmenuListener();

        fragmentManager = getFragmentManager();

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        menu = navigationView.getMenu();
        logOut = menu.findItem(R.id.nav_logout);

        // Signed-out users lose the logout drawer entry and are moved to the signed-out messaging
        // topic, while signed-in users are moved the other way, so each launch re-syncs the topic
        // with the session.
        if (userActive == false) {
            logOut.setVisible(false);
            fireBaseUnSub();
        } else {
            fireBaseSub();
        }


        // Drawer clicks are handled by this activity in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        // The header texts live in the NavigationView's first header view, index 0.
        View view = navigationView.getHeaderView(0);
        txt_user_active = (TextView) view.findViewById(R.id.txt_user_active);
        txt_login = (TextView) view.findViewById(R.id.txt_login);
        if (userActive == false) {

            txt_login.setVisibility(View.VISIBLE);
            txt_user_active.setVisibility(View.GONE);
        } else {
            txt_login.setVisibility(View.GONE);
            txt_user_active.setVisibility(View.VISIBLE);
            // The header shows "first last"; with both names empty it is just a single space.
            String name = manager.getFirstName() + " " + manager.getLastName();
            txt_user_active.setText(name);

        }


        // Show the first fragment
        HomeScreenFragment fragment = new HomeScreenFragment();
        // Committed without addToBackStack and executed at once, so the back stack starts empty
        // and the first back press finishes the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
        getSupportFragmentManager().executePendingTransactions();

        setListeners();

        // A push that launched or re-opened the activity carries its JSON in the "data" extra.
        // Payloads whose "type" is INFORMATION are ignored here, and any other type is shown
        // through notification(). Malformed JSON or a missing "type" throws JSONException, which
        // is swallowed, so the home screen simply shows without a dialog.
        if (getIntent().getStringExtra("data") != null && !getIntent().getStringExtra("data").equalsIgnoreCase("")) {
            try {
                String notification_data = getIntent().getStringExtra("data");
                JSONObject jsonObject = new JSONObject(notification_data);
                // lsitType holds the payload's "type" field, compared without regard to case.
                String lsitType = jsonObject.getString("type");
                if (lsitType.equalsIgnoreCase("INFORMATION")) {

                } else {
                    notification(notification_data);

                }

            } catch (Exception e) {
            }

        }
        // Location lookup and the inactivity timer start only after the UI and any notification
        // dialog are set up.
        getLocation();
        Log.w("User", "Id " + manager.getUserId());
        startTimer();
    }

    // Starts continuous location updates through SmartLocation when location services are on and
    // fine-location permission is already granted. Without permission it returns after asking for
    // it, and onRequestPermissionsResult calls this method again on a grant. When services are off
    // it only asks for permission and starts nothing.
    void getLocation() {

        if (SmartLocation.with(getApplicationContext()).location().state().locationServicesEnabled()) {
            if (!checkLocationPermission()) return;

            // Each fix overwrites the session latitude and longitude as strings, e.g. 33.5 is
            // stored as "33.5". Nothing on screen is refreshed here.
            SmartLocation.with(getApplicationContext()).location().start(new OnLocationUpdatedListener() {
                @Override
                public void onLocationUpdated(Location location) {
                    Log.w("lattitut", "lo" + location.getLatitude() + "");
                    Log.w("long", "lo" + location.getLongitude() + "");
                    manager.userLat(String.valueOf(location.getLatitude()));
                    manager.userLong(String.valueOf(location.getLongitude()));


                }
            });
        } else {
            checkLocationPermission();

        }

    }

    // Returns true only when ACCESS_FINE_LOCATION is already granted. Otherwise it starts an
    // asynchronous request, first through an explanation dialog when Android says a rationale
    // should be shown, and returns false at once. The user's answer arrives later in
    // onRequestPermissionsResult with request code 102.
    public boolean checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation, then request the permission again.
                new AlertDialog.Builder(this)
                        .setTitle("Request Permission")
                        .setMessage("Need Location Permission")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(MainMenuActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        102);
                            }
                        })
                        .create()
                        .show();

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        102);// 102 for location permission
            }
            // False means "not granted yet", not "denied": callers wait for
            // onRequestPermissionsResult rather than treating this as final.
            return false;
        } else {
            return true;

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // Re-checks the permission after the grant result before restarting updates, so
            // getLocation's own check passes and it does not start another request. A denial ends
            // here with nothing stored.
            case 102: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                        getLocation();

                    }

                }

            }
            break;
        }
    }

    // The header login text, visible only when signed out, opens the login screen in a fresh task,
    // which removes this activity from the stack.
    void setListeners() {
        txt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    // Every tab tap except the signed-in logout tab clears the back stack and replaces main_frame
    // without adding to it, so back from a tab leaves the activity. Positions must match the item
    // order in initBottmMenu. Signed in: 0 home, 1 nearby, 2 the user's sent inquiries, 3 logout
    // dialog. Signed out: 0 home, 1 nearby, 2 search, 3 login prompt.
    private void setmenuListener() {
        bottom_menu.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                if (userActive) {
                    if (position == 0) {
                        // Clearing first means the queued pops and this replace are run together
                        // by executePendingTransactions.
                        clearBackStack();
                        HomeScreenFragment fragment = new HomeScreenFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
                        getSupportFragmentManager().executePendingTransactions();

                    } else if (position == 1) {
                        clearBackStack();
                        HomeFragment fragment = new HomeFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
                        getSupportFragmentManager().executePendingTransactions();

                    } else if (position == 2) {
                        clearBackStack();
                        UserSendInquireFragment fragment = new UserSendInquireFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
                        getSupportFragmentManager().executePendingTransactions();

                    } else if (position == 3) {
                        // Logout is a tab here, so no fragment is replaced and the frame keeps its
                        // content while the dialog is open.
                        showLogout();
                    }


                } else {

                    if (position == 0) {

                        clearBackStack();
                        HomeScreenFragment fragment = new HomeScreenFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
                        getSupportFragmentManager().executePendingTransactions();


                    } else if (position == 1) {
                        clearBackStack();
                        HomeFragment fragment = new HomeFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
                        getSupportFragmentManager().executePendingTransactions();


                    } else if (position == 2) {
                        clearBackStack();
                        SearchFragment fragment = SearchFragment.newInstance();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
                        getSupportFragmentManager().executePendingTransactions();


                    } else if (position == 3) {
                        // A signed-out user tapping the fourth tab gets a toast and the login
                        // screen, started without clearing the task, so back returns here.
                        clearBackStack();
                        if (userActive == false) {

                            Toast.makeText(getApplicationContext(), "Please Login !", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                            startActivity(intent);


                        } else {
                            MyHealthFragment fragment = MyHealthFragment.newInstance();
                            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
                            getSupportFragmentManager().executePendingTransactions();

                        }

                    }

                }

                // Returning true lets the tab bar mark the tapped tab as selected, including the
                // logout tab.
                return true;
            }
        });
    }

    // Rebuilds the four tabs from scratch; removeAllItems comes first so repeated calls do not
    // append duplicates. The signed-in set ends with a logout item and the signed-out set with my
    // health, and the list order is the position order setmenuListener relies on.
    private void initBottmMenu() {
        if (userActive) {


            bottom_menu.removeAllItems();


            AHBottomNavigationItem item1 = new AHBottomNavigationItem(getString(R.string.home), R.drawable.ic_home);
            AHBottomNavigationItem item2 = new AHBottomNavigationItem(getString(R.string.nearby_me), R.drawable.icn_nearby);
            AHBottomNavigationItem item3 = new AHBottomNavigationItem(getString(R.string.pres), R.mipmap.prescription_ic);
            AHBottomNavigationItem item4 = new AHBottomNavigationItem(getString(R.string.log_out), R.mipmap.logout_nav);
            bottom_menu.addItem(item1);
            bottom_menu.addItem(item2);
            bottom_menu.addItem(item3);
            bottom_menu.addItem(item4);
            // Only the signed-in bar gets a white background and has hide-on-scroll turned off.
            bottom_menu.setDefaultBackgroundColor(getResources().getColor(R.color.white));
            bottom_menu.setBackgroundColor(getResources().getColor(R.color.white));
            bottom_menu.setBehaviorTranslationEnabled(false);
            bottom_menu.setTranslucentNavigationEnabled(false);
            bottom_menu.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
            // Selecting item 0 matches the home fragment committed in onCreate.
            bottom_menu.setCurrentItem(0);
            bottom_menu.setTranslucentNavigationEnabled(true);
            bottom_menu.setColored(false);
            bottom_menu.setAccentColor(getResources().getColor(R.color.colorPrimary));


        } else {
            bottom_menu.removeAllItems();
            AHBottomNavigationItem item1 = new AHBottomNavigationItem(getString(R.string.home), R.drawable.ic_home);
            AHBottomNavigationItem item2 = new AHBottomNavigationItem(getString(R.string.nearby), R.drawable.icn_nearby);
            AHBottomNavigationItem item3 = new AHBottomNavigationItem(getString(R.string.search), R.drawable.ic_search);
            AHBottomNavigationItem item4 = new AHBottomNavigationItem(getString(R.string.myhealth), R.mipmap.my_halth_nav);
            // Add items
            bottom_menu.addItem(item1);
            bottom_menu.addItem(item2);
            bottom_menu.addItem(item3);
            bottom_menu.addItem(item4);
            bottom_menu.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
            bottom_menu.setCurrentItem(0);
            bottom_menu.setTranslucentNavigationEnabled(true);
            bottom_menu.setColored(false);
            bottom_menu.setAccentColor(getResources().getColor(R.color.colorPrimary));

        }


    }

    // Closes an open drawer and then, in the same press, also pops one back-stack entry or, when
    // the stack is empty, lets the activity finish.
    @Override
    public void onBackPressed() {

        DrawerLayout mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);

        }

        // Back-stack entries are added by drawer selections and the "ph" PIN path; tab selections
        // never add one.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only while it still refers to this instance, so a newer
        // instance's reference is not wiped. The timer is cancelled so timeOver cannot run on a
        // destroyed activity.
        if (activity == this) activity = null;
        if (countDownTimer != null) countDownTimer.cancel();
    }

    // Most drawer entries clear the back stack and then add their replacement to it, leaving one
    // entry, so back restores the frame's previous content. Settings and About skip the clear and
    // stack on top of what is there. nav_home is tested by its own if, so after it the else-if
    // chain below is still checked but matches nothing.
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            clearBackStack();
            HomeScreenFragment fragment = new HomeScreenFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).addToBackStack(null).commit();
            getSupportFragmentManager().executePendingTransactions();
        }

        if (id == R.id.nav_nearby) {
            clearBackStack();
            HomeFragment fragment = HomeFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).addToBackStack(null).commit();
            getSupportFragmentManager().executePendingTransactions();

            // Moves the tab highlight to nearby with the callback disabled, so onTabSelected does
            // not replace the fragment a second time.
            bottom_menu.setCurrentItem(1, false);

        } else if (id == R.id.nav_search) {
            clearBackStack();

            SearchFragment fragment = SearchFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).addToBackStack(null).commit();
            getSupportFragmentManager().executePendingTransactions();


        } else if (id == R.id.nav_doctor) {
            clearBackStack();
            DoctorsFragment fragment = DoctorsFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, DoctorsFragment.TAG).addToBackStack(null).commit();
            getSupportFragmentManager().executePendingTransactions();

        } else if (id == R.id.nav_my_health) {
            clearBackStack();
            // Signed-out users are sent to login instead of seeing my health.
            if (userActive == false) {
                startActivity(new Intent(getApplicationContext(), Login_Activity.class));

            } else {
                MyHealthFragment fragment = MyHealthFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, MyHealthFragment.TAG).addToBackStack(null).commit();
                getSupportFragmentManager().executePendingTransactions();

            }

        } else if (id == R.id.nav_prescription) {
            clearBackStack();
            PrescciptionFragment fragment = PrescciptionFragment.newInstance();
            // Tagged with the literal "Prescription" rather than a TAG constant.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, "Prescription").addToBackStack(null).commit();
            getSupportFragmentManager().executePendingTransactions();

        } else if (id == R.id.nav_setting) {
            SettingFragment fragment = SettingFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SettingFragment.TAG).addToBackStack(null).commit();
            getSupportFragmentManager().executePendingTransactions();

        } else if (id == R.id.nav_share) {
            shareapp();

        } else if (id == R.id.nav_about) {
            AboutFragment fragment = AboutFragment.newInstance();
            // Committed without executePendingTransactions, so the About fragment appears
            // asynchronously once the main thread is free.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SettingFragment.TAG).addToBackStack(null).commit();


        } else if (id == R.id.nav_logout) {
            showLogout();
        } else if (id == R.id.nav_test) {
            clearBackStack();
            IncomingInquiesFragment fragment = new IncomingInquiesFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).addToBackStack(null).commit();
            getSupportFragmentManager().executePendingTransactions();
        } else if (id == R.id.nav_user_test) {
            clearBackStack();
            UserSendInquireFragment fragment = new UserSendInquireFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).addToBackStack(null).commit();
            getSupportFragmentManager().executePendingTransactions();
        }

        // The drawer closes after every item, including share and logout.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    // Shows a full-width, untitled logout confirmation. Confirming drops the signed-in topic,
    // blanks the stored login, wipes both the session and TinyDB stores, restores the search
    // radius, and opens login in a fresh task that clears this activity.
    void showLogout() {


        // The dialog uses the dailog_logout layout, whose cancel and ok texts act as buttons.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not dismiss it, but the back key still can, since setCancelable is
        // left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dailog_logout);
        // Screen width in pixels, applied to the dialog so it spans the display.
        int with = (getResources().getDisplayMetrics().widthPixels);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = with;
        layoutParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        final TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        final TextView ok = (TextView) dialog.findViewById(R.id.ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The search radius survives the logout
                String radius = manager.getKeyRadius();
                String radius_unit = manager.getKeyRadiusUnit();


                // The topic change and session wipe happen before the new task starts, so the
                // login screen sees a signed-out session.
                fireBaseUnSub();
                manager.putUserLogin("", "");
                manager.putUserActive(false);
                dialog.dismiss();

                manager.clear();
                TinyDB tinydb = new TinyDB(getApplicationContext());
                tinydb.clear();
                // The radius values read before clear() are written back after it; they are the
                // only values this handler writes once the stores are cleared.
                manager.setRadius("" + radius, "" + radius_unit);
                Intent intent = new Intent(MainMenuActivity.this, Login_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        });

        dialog.show();


    }


    // popBackStack only queues a pop, so the count in the loop condition stays the same while the
    // loop runs. It queues one pop per existing entry, e.g. 3 entries give 3 pops, and they run on
    // the callers' next executePendingTransactions.
    private void clearBackStack() {
        android.support.v4.app.FragmentManager supportFragmentManager = getSupportFragmentManager();
        for (int i = 0; i < supportFragmentManager.getBackStackEntryCount(); i++) {
            supportFragmentManager.popBackStack();
        }
    }


    // Opens the system share chooser with the share message followed by a store link built from
    // the app_package_id string.
    private void shareapp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message_setting) + "\nhttps://play.google.com/store/apps/details?id=" + getString(R.string.app_package_id));
        sendIntent.setType("text/plain");
        // The chooser is given an empty title.
        startActivity(Intent.createChooser(sendIntent, ""));
    }


    // Shows a full-screen PIN pad. When the entered PIN matches the stored value, the dialog
    // closes and main_frame shows a screen chosen by type: "myhealth" for my health, "pre" for the
    // user's sent inquiries, "ph" for incoming inquiries. A wrong PIN resets the pad and shows a
    // toast. Any other type keeps the dialog open even after a correct PIN.
    void dialogPIN(final String type) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.activity_lgin_pin);

        int with = (getResources().getDisplayMetrics().widthPixels);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = with;
        layoutParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Forced to fill the window after the width set above, so the pad covers the whole screen
        // on a transparent background.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();


        final PinLockView pin_lock_view = (PinLockView) dialog.findViewById(R.id.pin_lock_view);

        final IndicatorDots indicator_dots = (IndicatorDots) dialog.findViewById(R.id.indicator_dots);

        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        final TextView txt_forget = (TextView) dialog.findViewById(R.id.txt_forget);

        // The indicator dots are linked before the listener is set, so each digit entered is
        // reflected in the dots.
        pin_lock_view.attachIndicatorDots(indicator_dots);
        pin_lock_view.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(String pin) {
                // Compared with the stored "pin_lock" value, ignoring case.
                if (pin.equalsIgnoreCase(db.getString("pin_lock") + "")) {


                    if (type.equalsIgnoreCase("myhealth")) {
                        dialog.dismiss();
                        MyHealthFragment fragment = MyHealthFragment.newInstance();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
                        getSupportFragmentManager().executePendingTransactions();

                    }

                    if (type.equalsIgnoreCase("pre")) {
                        dialog.dismiss();
                        UserSendInquireFragment fragment = new UserSendInquireFragment();
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, HomeFragment.TAG).commit();
                        getSupportFragmentManager().executePendingTransactions();
                    }
                    if (type.equalsIgnoreCase("ph")) {
                        dialog.dismiss();

                        IncomingInquiesFragment fragment = new IncomingInquiesFragment();
                        // Only this path adds to the back stack, so back from incoming inquiries
                        // returns to the previous screen.
                        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).addToBackStack(null).commit();
                        getSupportFragmentManager().executePendingTransactions();
                    }

                } else {
                    pin_lock_view.resetPinLockView();
                    Toast.makeText(getApplicationContext(), "Wrong PIN try Again !", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {

            }
        });

        // The forgot-PIN link signs the user out: it blanks the login, clears the active flag and
        // the stored PIN, then opens login in a fresh task.
        txt_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.putUserLogin("", "");
                db.putUserActive(false);
                db.putString("pin_lock", "");
                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }

    // Accepts text that parses as either a JSON object or a JSON array. For example, "{\"a\":1}"
    // and "[1,2]" give true, while "abc" fails both parses and gives false.
    public boolean isValidJSON(final String json) {
        boolean valid = false;
        try {
            new JSONObject(json);
            valid = true;
        } catch (JSONException ep) {
            try {
                new JSONArray(json);
                valid = true;
            }catch (JSONException ex1) {
            }
        }

        return valid;
    }

    // Parses a push payload and shows it in a dialog. The "type" field picks the model:
    // PRESCRIPTION reads NotificationModel and takes getIdOrdonnance() from its content. Any other
    // type tries SmartNoification and, if reading it throws, SmartNoifiy, taking
    // getIdMedicamentUser() from the search info. The chosen id and type are captured for the Open
    // button.
    void notification(String data) {
        Log.w("Notification", "Data >> " + data);
        String title = "", message = "", notification_data = "";

        String type = "";
        try {
            JSONObject jsonObject = new JSONObject(data);

            // A missing "type" throws here and leaves type empty; the outer catch then reads the
            // payload as SmartNoifiy.
            type = jsonObject.getString("type");


            NotificationModel notificationModel;
            SmartNoifiy smartNotificationModal;
            SmartNoification notification;

            Log.w("TYPE", "NOTI >> " + type);
            if (type.equalsIgnoreCase("PRESCRIPTION")) {
                notificationModel = gson.fromJson(data, NotificationModel.class);
                title = notificationModel.getTitle();
                message = notificationModel.getMessage();
                notification_data = String.valueOf(notificationModel.getContent().getInfoOrdonnance().getIdOrdonnance());
            } else {
                try {
                    notification = gson.fromJson(data, SmartNoification.class);
                    title = notification.getTitle();
                    message = notification.getMessage();
                    notification_data = String.valueOf(notification.getContent().getInfoSearch().getIdMedicamentUser());
                } catch (Exception ex) {
                    smartNotificationModal = gson.fromJson(data, SmartNoifiy.class);
                    title = smartNotificationModal.getTitle();
                    message = smartNotificationModal.getMessage();
                    notification_data = String.valueOf(smartNotificationModal.getContent().getInfoSearch().getIdMedicamentUser());
                }
            }


        } catch (Exception e) {


            // If the first parse fails for a PRESCRIPTION payload, the title, message and id stay
            // empty strings and the dialog still shows. Other types get one more attempt with
            // SmartNoifiy.
            Log.w("Excpeiion", "EE >> " + e.getMessage());
            if (!type.equalsIgnoreCase("PRESCRIPTION")) {
                SmartNoifiy smartNotificationModal = gson.fromJson(data, SmartNoifiy.class);
                title = smartNotificationModal.getTitle();
                message = smartNotificationModal.getMessage();
                notification_data = String.valueOf(smartNotificationModal.getContent().getInfoSearch().getIdMedicamentUser());
            }

        }

        // Built on the static activity rather than on this, so the dialog attaches to the instance
        // currently registered there.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dilaog_notification);
        int with = (activity.getResources().getDisplayMetrics().widthPixels);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = with;
        layoutParams.gravity = Gravity.CENTER;


        final TextView txt_noti = (TextView) dialog.findViewById(R.id.txt_noti);
        final Button btn_dismiss = (Button) dialog.findViewById(R.id.btn_dismiss);
        final TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        final TextView txt_message = (TextView) dialog.findViewById(R.id.txt_message);

        final Button btn_Open = (Button) dialog.findViewById(R.id.btn_Open);

        // The raw payload goes into txt_noti alongside the parsed title and message.
        txt_noti.setText(data);
        txt_title.setText(title);
        txt_message.setText(message);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Copied into final locals so the click listener can capture them.
        final String notifyType = type;
        final String notifyOrderId = notification_data;


        btn_Open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Account type "1" opens the user's sent-inquiry screen, and any other account
                // type opens the incoming-inquiry screen. In both cases the order id and a request
                // type ("ph" for PRESCRIPTION, "smart" for DRUGS) go into the session, the id also
                // into the fragment arguments, and only DRUGS adds a "type" argument. Other
                // notification types do nothing and leave the dialog open.
                if (manager.getAccountType().equalsIgnoreCase("1")) {
                    if (notifyType.equalsIgnoreCase("PRESCRIPTION")) {
                        // Casts the static handle, so an AppCompatActivity must be registered in
                        // activity when the button is tapped.
                        android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) MainMenuActivity.activity;
                        UserSendInquireFragment fragment = new UserSendInquireFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("order", notifyOrderId + "");
                        manager.putString("order", String.valueOf(notifyOrderId));
                        manager.putString("requestType", "ph");
                        fragment.setArguments(bundle);
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).commit();
                        activity.getSupportFragmentManager().executePendingTransactions();
                        dialog.dismiss();

                    } else if (notifyType.equalsIgnoreCase("DRUGS")) {
                        android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) MainMenuActivity.activity;
                        UserSendInquireFragment fragment = new UserSendInquireFragment();
                        Log.w("ORDER id", "Send >>> " + notifyOrderId);
                        Bundle bundle = new Bundle();
                        bundle.putString("order", notifyOrderId + "");
                        bundle.putString("type", "smart");
                        manager.putString("order", notifyOrderId);
                        manager.putString("requestType", "smart");
                        fragment.setArguments(bundle);
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).commit();
                        activity.getSupportFragmentManager().executePendingTransactions();
                        dialog.dismiss();
                    }
                } else {
                    if (notifyType.equalsIgnoreCase("PRESCRIPTION")) {
                        android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) MainMenuActivity.activity;
                        IncomingInquiesFragment fragment = new IncomingInquiesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("order", notifyOrderId + "");
                        manager.putString("order", String.valueOf(notifyOrderId));
                        manager.putString("requestType", "ph");
                        fragment.setArguments(bundle);
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).commit();
                        activity.getSupportFragmentManager().executePendingTransactions();
                        dialog.dismiss();

                    } else if (notifyType.equalsIgnoreCase("DRUGS")) {
                        android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) MainMenuActivity.activity;
                        IncomingInquiesFragment fragment = new IncomingInquiesFragment();
                        Log.w("ORDER id", "Send >>> " + notifyOrderId);
                        Bundle bundle = new Bundle();
                        bundle.putString("order", notifyOrderId + "");
                        bundle.putString("type", "smart");
                        manager.putString("order", notifyOrderId);
                        manager.putString("requestType", "smart");
                        fragment.setArguments(bundle);
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).commit();
                        activity.getSupportFragmentManager().executePendingTransactions();
                        dialog.dismiss();
                    }
                }


            }
        });


        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void loadFragmentData(String data) {
        android.app.FragmentManager fragmentManager = MainMenuActivity.fragmentManager;
    }

    public void load() {

    }


    // Android calls this for each key, touch or trackball event delivered to the activity.
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        Log.w("User", "Interfare");

        // Any interaction restarts the inactivity timer unless the PIN lock is showing
        if (countDownTimer != null) {
            if (isTouch) {
                countDownTimer.cancel();
                startTimer();
                Log.w("Time", "Reset");
            }

        }


    }

    // Starts a fresh countdown of 1000 * 60 * 5 = 300,000 ms, five minutes, with one-second ticks
    // that do nothing; when it finishes it calls timeOver(). The new timer replaces the field, so
    // any previous one must already be cancelled or finished.
    void startTimer() {
        countDownTimer = new CountDownTimer(1000 * 60 * 5, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                timeOver();
            }
        };
        countDownTimer.start();
    }

    // Raises the inactivity PIN lock. isTouch is cleared first so interactions stop resetting a
    // timer while the lock is up. Unlike dialogPIN, a correct PIN just closes the lock and starts
    // a new five-minute timer; the forgot-PIN link signs out the same way.
    void timeOver() {
        isTouch = false;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so neither back nor an outside touch closes it; only a correct PIN or
        // the forgot-PIN link ends it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_lgin_pin);

        int with = (getResources().getDisplayMetrics().widthPixels);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = with;
        layoutParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The lock is shown only while this app's task is in front; in the background it is built
        // but not shown.
        if (!isApplicationSentToBackground(getApplicationContext())) {
            dialog.show();
        }

        final PinLockView pin_lock_view = (PinLockView) dialog.findViewById(R.id.pin_lock_view);

        final IndicatorDots indicator_dots = (IndicatorDots) dialog.findViewById(R.id.indicator_dots);

        TextView txt_title = (TextView) dialog.findViewById(R.id.txt_title);
        final TextView txt_forget = (TextView) dialog.findViewById(R.id.txt_forget);

        pin_lock_view.attachIndicatorDots(indicator_dots);
        pin_lock_view.setPinLockListener(new PinLockListener() {
            @Override
            public void onComplete(String pin) {
                if (pin.equalsIgnoreCase(db.getString("pin_lock") + "")) {

                    // isTouch is restored before the new timer starts, so later interactions reset
                    // that timer again.
                    isTouch = true;
                    dialog.dismiss();
                    startTimer();


                } else {
                    pin_lock_view.resetPinLockView();
                    Toast.makeText(getApplicationContext(), "Wrong PIN try Again !", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onPinChange(int pinLength, String intermediatePin) {

            }
        });

        txt_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                db.putUserLogin("", "");
                db.putUserActive(false);
                db.putString("pin_lock", "");
                Intent intent = new Intent(getApplicationContext(), Login_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

    }

    // Asks ActivityManager for the top running task and returns true when its top activity belongs
    // to another package. An empty task list counts as being in the foreground.
    public static boolean isApplicationSentToBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) returns at most one task, the one in front.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    // For signed-in users, moves the device from the "unregis" topic to "regis". The two requests
    // run as independent asynchronous tasks, and their outcomes are only logged.
    void fireBaseSub() {

        FirebaseMessaging.getInstance().unsubscribeFromTopic("unregis").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                String msg = "Unable to Subscribe";
                if (task.isSuccessful()) {
                    msg = "UNSUBSCRIBED";
                }
                Log.d("Topic >> unregis", msg);

            }
        });


        FirebaseMessaging.getInstance().subscribeToTopic("regis").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                String msg = "Unable to Subscribe";
                if (task.isSuccessful()) {
                    msg = "SUBSCRIBED";
                }
                Log.d("Topic >> regis", msg);

            }
        });


    }

    // Reverse of fireBaseSub: leaves "regis" and joins "unregis". It is called on signed-out
    // launches and before logout wipes the session.
    void fireBaseUnSub() {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("regis").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                String msg = "Unable to Subscribe";
                if (task.isSuccessful()) {
                    msg = "UNSUBSCRIBED";
                }
                Log.d("Topic >>regis", msg);

            }
        });


        FirebaseMessaging.getInstance().subscribeToTopic("unregis").addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                String msg = "Unable to Subscribe";
                if (task.isSuccessful()) {
                    msg = "SUBSCRIBED";
                }
                Log.d("Topic >>> unregis", msg);

            }
        });

    }

    // Receiver for notification actions. A POSITIVE_CLICK action whose payload type is not
    // INFORMATION shows the dialog through notification(), and malformed payloads are ignored. Any
    // other or missing action starts a new MainMenuActivity.
    public class MyReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.w("In", "Reciver");
            // The null check on the action avoids a NullPointerException for intents without one;
            // those fall through to the relaunch branch.
            if (intent.getAction() != null && intent.getAction().equals(NotificationHelper.POSITIVE_CLICK)) {
                String notification_data = intent.getStringExtra("data");
                Log.w("Postive ", "Click");
                try {
                    JSONObject jsonObject = new JSONObject(notification_data);
                    String lsitType = jsonObject.getString("type");
                    // INFORMATION payloads trigger nothing, the same as in onCreate.
                    if (lsitType.equalsIgnoreCase("INFORMATION")) {

                    } else {
                        notification(notification_data);

                    }

                } catch (Exception e) {
                }

            } else {
                Log.w("Activity Null", "Null");
                Intent myIntent = new Intent(getApplicationContext(), MainMenuActivity.class);
                // Started for a result with request code 0; onActivityResult here only forwards to
                // the superclass.
                startActivityForResult(myIntent, 0);
            }


        }
    }
}
