/*
 * Shows a list of nearby places. On creation it uses TinyDB flags and the weekday to decide
 * between fetching places from the server and rebuilding the list from the cached weekly_data
 * JSON; a fetch gets a location fix in getLocation, then calls getItems. Every list build goes
 * through setRvData. It filters the cached places by category id, by name, by the
 * Extended/Open/All choice stored as key_filter, by the current hour and by whether today is
 * Sunday, then installs a new adapter. The filter menu, category dialog, search box, swipe refresh
 * and toolbar refresh icon all end in setRvData, sharing is_extended_on, hide_offline and
 * current_category_id. A guide chain of two GuideViews and an information dialog runs from
 * onActivityCreated until the dialog's no button is pressed.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fenchtose.tooltip.Tooltip;
import com.google.gson.Gson;
import com.weiwangcn.betterspinner.library.BetterSpinner;

import im.delight.android.location.SimpleLocation;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.cryse.widget.persistentsearch.PersistentSearchView;

import pharmacy.ubxty.com.pharmacy.DataModels.CategoryDataModel;
import pharmacy.ubxty.com.pharmacy.DataModels.CategoryDataModelRec;
import pharmacy.ubxty.com.pharmacy.Holder.NearByRecylcerViewHolder;
import pharmacy.ubxty.com.pharmacy.Holder.RecyclerHolderDialog;
import pharmacy.ubxty.com.pharmacy.Interfaces.RecyclerViewListener;
import pharmacy.ubxty.com.pharmacy.MainMenuActivity;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.healperdialog.HelperDialog;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.utils.Utils;
import pharmacy.ubxty.com.pharmacy.utils.Showcase.GuideView;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.common.Constants;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.getcategorie.GetCategorie;
import pharmacy.ubxty.com.pharmacy.webservice.model.getplace.GetPlace;

/**
 * The host activity must implement OnFragmentInteractionListener, or onAttach throws.
 * onActivityCreated also casts it to AppCompatActivity.
 */
public class HomeFragment extends Fragment implements TextWatcher, View.OnClickListener {
    public static final String TAG = "HomeFragment";
    TextView tv_home_radius, tv_home_category, tv_extendend_schdule, nearby;
    LinearLayout ll_pharmacies, ll_select_filter;
    CardView cv_select_pharmacy;
    RecyclerView recyclerViewHome;
    RelativeLayout rl_filter;
    AlertDialog actions;
    View rootView;
    public static BetterSpinner spinner;
    ImageView refresh;
    SearchView searchView;
    SessionManager sessionManager;
    /**
     * dialog holds the category dialog last built by showOptionsDialog. getCategories takes its
     * context from this field and the category click handler dismisses it, so showOptionsDialog
     * must assign it before either runs.
     */
    Dialog dialog = null, dialogFirst = null;
    /**
     * Name of the private SharedPreferences file that holds the guide flag. onActivityCreated
     * reads it and showInformationDialog writes it.
     */
    String FirstRunDB = "first_run_db";
    Boolean app_first_run;
    String FirstRun = "first_run";
    SharedPreferences sharedPreferences;
    Button dialog_ok;
    SwipeRefreshLayout swiperefresh;
    TinyDB tinyDB;
    Gson gson;
    /**
     * is_extended_on and hide_offline are the current filter flags. Only filter_all, filter_open
     * and filter_extended set them. setRvData receives them from the search box, the category
     * dialog and the getItems response. Their defaults, false and true, are the pair filter_open
     * sets.
     */
    Boolean is_extended_on = false;
    Boolean hide_offline = true;
    /**
     * Category id used to match getIdTypePlace in setRvData. It starts at 1 and is replaced in
     * onCreateView by a stored non-zero value, and later by the category picked in the dialog.
     */
    Integer current_category_id = 1;
    /**
     * Set only by the SmartLocation callback in getLocation. getItems reads its latitude and
     * longitude for the place request.
     */
    Location mlocation = null;
    LayoutInflater layoutInflater;
    /**
     * onCreateView sets this field to true. Inside setRvData, the parameter of the same name hides
     * it, so the filter reads its argument, not this field.
     */
    Boolean only_extended_schedule;
    String daySunday;
    int dayOfWeek;
    private OnFragmentInteractionListener mListener;
    private PersistentSearchView mSearchView;
    private Toolbar mToolbar;
    private View mSearchTintView;
    private MenuItem mSearchMenuItem;
    private AppCompatActivity appCompatActivity;
    private TabLayout search_tab_layout;
    private ImageView iv_home_search;
    /**
     * True from a tap on the toolbar refresh icon until the next response or error in getItems.
     * Only then does getItems show and dismiss the HelperDialog loader.
     */
    boolean customeRefresh = false;
    String dayOfTheWeek;
    ImageView iv_infor;
    FrameLayout rv_main;
    View mView;
    /**
     * Rebuilt by each setRvData call that finds cached data, and handed to the adapter as the same
     * list instance. showTip reads its first element.
     */
    List<CategoryDataModelRec> categoryDataModelRecsList = new ArrayList<>();
    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments. Everything it shows comes from TinyDB, SessionManager and the location
     * fix.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        // onOptionsItemSelected and showOptionsDialog use this reference.
        this.appCompatActivity = (AppCompatActivity) this.getActivity();
        // The guide is started here, not in onCreateView, so the activity and the views it targets
        // already exist when GuideView measures them.
        sharedPreferences = getActivity().getSharedPreferences(FirstRunDB, Context.MODE_PRIVATE);
        // The first_run preference defaults to true. Only the btn_info_no button in
        // showInformationDialog sets it to false, so the guide plays on every activity creation
        // until then.
        if (sharedPreferences.getBoolean(FirstRun, true)) {
            showOptionsDialogFirst();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before setUiElements, which looks up every view through it.
        // The listeners and texts set below depend on those lookups.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Stores true in the field only; the list filters take their own arguments.
        only_extended_schedule = true;
        layoutInflater = inflater;
        setUiElements();

        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment, and the search action never opens.
        setHasOptionsMenu(true);

        rv_main = (FrameLayout) rootView.findViewById(R.id.rv_main);
        iv_infor = (ImageView) rootView.findViewById(R.id.iv_infor);

        // Tooltip body for showTip. It is inflated once with attachToRoot false, so it has no
        // parent until a tooltip adds it.
        mView = inflater.inflate(R.layout.item_list_phar, container, false);

        // sessionManager, tinyDB and gson must exist before the reads below. Every later method in
        // this class also uses them.
        sessionManager = new SessionManager(rootView.getContext());
        tinyDB = new TinyDB(getActivity().getApplicationContext());
        gson = new Gson();
        Log.e("KEY_FILTER", tinyDB.getInt2("key_filter") + "");
        // A stored value of 0 is treated as no selection and keeps the default 1. For example, a
        // stored 3 makes the list match places whose getIdTypePlace is 3.
        if (tinyDB.getInt("current_category_id") != 0) {
            current_category_id = tinyDB.getInt("current_category_id");
        }
        Log.e("current_category_id", "" + current_category_id);
        // The label is the radius value, a space, then its unit, as SessionManager returns them.
        tv_home_radius.setText(sessionManager.getKeyRadius() + " " + sessionManager.getKeyRadiusUnit());
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down does a fetch in Monday mode: getItems stores the response as
                // weekly_data and sets data_set_for_Monday to true, whatever the day.
                getLocation("", false, true);
            }
        });
        mSearchView = (PersistentSearchView) rootView.findViewById(R.id.searchview);
        search_tab_layout = (TabLayout) rootView.findViewById(R.id.search_tab_layout);
        search_tab_layout.setVisibility(View.GONE);
        // "EEEE" gives the full weekday name in the default locale. dayOfTheWeek and daySunday
        // both hold this string and feed only the logs. The list logic uses the numeric dayOfWeek.
        final SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
        Date now = new Date();
        String[] strDays = new DateFormatSymbols().getWeekdays();


        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Calendar.DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. It is read once here, and
        // setRvData reuses this value.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        Log.d("day>>>", "" + dayOfWeek);
        dayOfTheWeek = simpleDateformat.format(now);
        Log.e("DAYOFTHEWEEK", dayOfTheWeek);
        // Both flags come back from TinyDB as Boolean. getItems sets them to true after a
        // successful fetch, and the cached-data branch below clears data_set_for_Monday.
        Boolean dataSetForMonday = tinyDB.getBoolean("data_set_for_Monday");
        app_first_run = tinyDB.getBoolean("app_first_run");
        daySunday = simpleDateformat.format(now);
        Log.d("logg>>s", "" + daySunday);
        // getItems writes app_first_run as true only after the first successful place response.
        // Until then, every creation takes this branch and fetches again.
        if (!app_first_run) {
            //app running for first time
            //set the filter key as OPEN
            tinyDB.putInt2("key_filter", 1);
            Log.e("DATACYCLE", "This is First Run for app");
            new TinyDB(rootView.getContext()).putBoolean("diraction_Key", true);
            // The fetch is asynchronous, and set_filter runs right after it starts. If weekly_data
            // is still empty, setRvData leaves the list untouched, so this call sets the Open
            // label and key now, and the list appears when the getItems response rebuilds it.
            getLocation("", true, false);
            set_filter();

        } else {
            //not running for first time
            Log.e("DATACYCLE", "This is not the First Run");
            // dayOfWeek uses Calendar constants, so MONDAY is 2. On a Monday the cache is
            // refreshed once, and data_set_for_Monday records that it has been done.
            if (dayOfWeek == Calendar.MONDAY) {
                Log.e("DATACYCLE", "Today is Monday");
                if (!dataSetForMonday) {
                    //data has not been fetched for Monday yet, fetch it from the server
                    Log.e("DATACYCLE", "Fetching Data For Monday");
                    // getItems stores the response and sets data_set_for_Monday, so later Monday
                    // starts take the cache branch below.
                    getLocation("", false, true);

                } else {
                    //data has already been fetched,no need to fetch again
                    //fetch data locally
                    //filter it according to the filter key
                    Log.e("DATACYCLE", "Data For Monday Already Available");
                    // Rebuilds from the cached weekly_data using the stored key_filter; no network
                    // call is made.
                    set_filter();
                    Log.e("DATACYCLE", "Setting Data from Cache");
                }
            } else {
                //current day is not Monday
                Log.e("DATACYCLE", "Its " + dayOfTheWeek);
                // An empty string means no place response has been cached yet.
                String weekliData = tinyDB.getString("weekly_data");
                Log.e("TINYDB", weekliData);
                if (weekliData.equals("")) {
                    //if the string is empty that means local database has not data set from the server
                    Log.e("WEEKLYDATA", "Empty");
                    Log.e("DATACYCLE", "Fetching Data For " + dayOfTheWeek);
                    // Nothing is cached on a non-Monday, so a Monday-mode fetch fills weekly_data
                    // before any list can be shown.
                    getLocation("", false, true);
                } else {
                    //data is there from the server
                    Log.e("DATACYCLE", "Data Avaialable for " + dayOfTheWeek);
                    // Any non-Monday start with cached data clears the flag the Monday branch
                    // checks, so the next Monday start fetches again before reading the cache.
                    tinyDB.putBoolean("data_set_for_Monday", false);
                    Log.e("DATACYCLE", "Key Cleared for Monday On" + dayOfTheWeek);
                    set_filter();
                    Log.e("DATACYCLE", "Setting Data from Cache");
                }
            }


            // The category label is restored only on this not-first-run path. On a first run it
            // keeps its layout text until the dialog sets it.
            String categoryData = tinyDB.getString("category_data");
            if (!categoryData.equals("")) {
                // The loop checks every category. Each one whose id equals current_category_id
                // sets the label, so the last match wins. With no match, the label keeps its
                // layout text.
                GetCategorie getCategorie = new Gson().fromJson(categoryData, GetCategorie.class);
                for (int i = 0; i < getCategorie.getInformation().size(); i++) {
                    if (getCategorie.getInformation().get(i).getIdTypePlace().intValue() == current_category_id.intValue()) {
                        tv_home_category.setText(currentSelection(getCategorie.getInformation().get(i).getNameTypePlace()));

                    }
                }
            } else {
                tv_home_category.setText(getString(R.string.please_make_a_selection));
            }
        }
        // The info icon is visible only while the Extended filter is active, as set by load_filter
        // and set_filter. Its tooltip shows extended-schedule dates.
        iv_infor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.w("show tip", "sacmjasncjsncjn");
                showTip(view);

            }
        });


        return rootView;

    }

    /**
     * Pops a tooltip over the tapped view, showing the extended-schedule start and end dates of
     * the first place in the current list. With an empty list it does nothing.
     */
    void showTip(View view) {
        if (categoryDataModelRecsList.size() > 0) {
            // The first element is the top row of the list that the last setRvData call built.
            CategoryDataModelRec firstPlace = categoryDataModelRecsList.get(0);
            TextView txt_placname = (TextView) mView.findViewById(R.id.txt_placname);
            LinearLayout linearlayt = (LinearLayout) mView.findViewById(R.id.linear_main);
            TextView txt_dbtdate = (TextView) mView.findViewById(R.id.txt_dbtdate);
            TextView txt_findate = (TextView) mView.findViewById(R.id.txt_findate);
            CardView cardview = (CardView) mView.findViewById(R.id.cardview);

            // Only the two date fields are filled. mView is inflated once, so the same view and
            // its last dates are reused on every tap, taken out of the last tooltip first.
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }
            txt_dbtdate.setText(firstPlace.getExtended_date_start());
            txt_findate.setText(firstPlace.getExtended_date_end());
            // Anchored to the tapped view with position 3 and drawn into rv_main. autoCancel(3000)
            // closes it after 3000 ms, or 3 seconds, if it is not dismissed sooner.
            Tooltip.Builder builder = new Tooltip.Builder(getContext())
                    .anchor(view, 3)
                    .content(view)
                    .into(rv_main)
                    .autoCancel(3000)
                    .content(mView);

            // The tip is drawn in the app's white color. show() returns the tooltip, and the card
            // click below captures it.
            Tooltip tooltip = builder.withTip(new Tooltip.Tip(40, 40, getContext().getResources().getColor(R.color.white), 0))
                    .show();
            // Tapping the card in the tooltip closes it early. The isShown check skips dismiss
            // once autoCancel has already closed it.
            cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tooltip.isShown()) {
                        tooltip.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Second guide step: it points at the filter bar's parent layout with the pull-to-refresh
     * text. Only a touch outside dismisses it, and that opens showInformationDialog.
     */
    void guideTwo() {
        new GuideView.Builder(getContext())
                .setTitle(getString(R.string.title_guide_pull_to_refresh))
                .setContentText(getString(R.string.guide_pull_to_refresh))
                .setGravity(GuideView.Gravity.center)
                .setTargetView(rl_filter)
                .setDismissType(GuideView.DismissType.outside)
                .setGuideListener(new GuideView.GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        showInformationDialog();
                    }
                })
                .build()
                .show();
    }


    /**
     * First guide step: it highlights the filter selector, and a touch anywhere dismisses it and
     * chains to guideTwo. The sequence is filter guide, refresh guide, then the information
     * dialog.
     */
    void showOptionsDialogFirst() {
        new GuideView.Builder(getContext())
                .setTitle(getString(R.string.guide_title_filter))
                .setContentText(getString(R.string.guide_filter_message))
                .setTargetView(ll_select_filter)
                .setDismissType(GuideView.DismissType.anywhere)
                .setGuideListener(new GuideView.GuideListener() {
                    @Override
                    public void onDismiss(View view) {
                        guideTwo();

                    }
                })
                .build()
                .show();
    }

    /**
     * Last guide step. Ok only closes the dialog, so the guide plays again on the next activity
     * creation. No stores first_run as false and ends the guide for good.
     */
    private void showInformationDialog() {
        // The editor is taken before the dialog is built, and the no-button listener captures it.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside cannot close the dialog, so it ends only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.informationdialog);


        Button onok = (Button) dialog.findViewById(R.id.btn_info_ok);
        Button onno = (Button) dialog.findViewById(R.id.btn_info_no);


        onok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });

        onno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is saved before the dialog closes.
                editor.putBoolean(FirstRun, false);
                editor.commit();
                dialog.dismiss();
            }
        });
        // The lp width is set to the screen width in pixels, but setLayout below runs after
        // setAttributes. The dialog therefore ends up matching the parent in both directions.
        int displayWidth = getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = displayWidth;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The transparent window background leaves the look of the informationdialog layout to its
        // own views.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Applies the stored key_filter. The value -2 is turned into 0 (Extended), saved and applied
     * through filter_extended. Any other value goes through load_filter; for example, a stored 2
     * selects All.
     */
    public void set_filter() {
        if (tinyDB.getInt2("key_filter") == -2) {
            tinyDB.putInt2("key_filter", 0);
            tv_extendend_schdule.setText(Constants.get_filter_name(0, getContext()));
            filter_extended();
            iv_infor.setVisibility(View.VISIBLE);
        } else {
            iv_infor.setVisibility(View.GONE);
            load_filter(tinyDB.getInt2("key_filter"));
        }
    }

    /**
     * Looks up the views that later methods use and sends clicks on the pharmacy card, the
     * category label and the filter row to this fragment's onClick.
     */
    void setUiElements() {
        tv_home_radius = (TextView) rootView.findViewById(R.id.tv_home_radius);
        tv_home_category = (TextView) rootView.findViewById(R.id.tv_home_category);
        cv_select_pharmacy = (CardView) rootView.findViewById(R.id.cv_select_pharmacy);
        cv_select_pharmacy.setOnClickListener(this);
        tv_home_category.setOnClickListener(this);
        ll_select_filter = (LinearLayout) rootView.findViewById(R.id.ll_select_filter);
        ll_select_filter.setOnClickListener(this);
        ll_pharmacies = (LinearLayout) rootView.findViewById(R.id.ll_pharmacies);
        rl_filter = (RelativeLayout) rootView.findViewById(R.id.rl_filter);

        recyclerViewHome = (RecyclerView) rootView.findViewById(R.id.recyler_view);
        // The home list scrolls vertically. Its adapter is replaced on every setRvData call that
        // finds cached data.
        recyclerViewHome.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        tv_extendend_schdule = (TextView) rootView.findViewById(R.id.tv_extendend_schdule);
        searchView = (SearchView) rootView.findViewById(R.id.search_view);
        swiperefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the menu that holds action_search, which onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_searchview, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search view opens from the position of the toolbar's action_search item. A new
        // listener is set each time the search opens.
        if (item.getItemId() == R.id.action_search) {

            final View searchMenuView = this.appCompatActivity.findViewById(R.id.action_search);
            mSearchView.setStartPositionFromMenuItem(searchMenuView);
            mSearchView.openSearch();
            mSearchView.setSearchListener(new PersistentSearchView.SearchListener() {

                @Override
                public void onSearchEditOpened() {
                }

                @Override
                public void onSearchEditClosed() {
                }

                @Override
                public boolean onSearchEditBackPressed() {
                    return false;
                }

                @Override
                public void onSearchExit() {
                }

                @Override
                public void onSearch(String str) {

                }

                @Override
                public void onSearchTermChanged(String s) {
                    Log.e("SearchTerm", s + "");
                    // Each keystroke rebuilds the list from the cache, keeping names that contain
                    // the typed text in the current category. It uses the filter flags left by the
                    // last filter method.
                    setRvData(s, current_category_id, true, true, is_extended_on, hide_offline);
                }

                @Override
                public void onSearchCleared() {

                }
            });


        }
        // Returns the superclass result for every item, including action_search.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {

        super.onPause();
        // The refresh icon belongs to the activity toolbar and is shared with other screens, so it
        // is hidden while this fragment is paused. onResume assigns refresh, so this depends on
        // onResume having run first.
        refresh.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar and the refresh icon belong to the activity, so they are set up again every
        // time this fragment resumes.
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_main);
        toolbar.setTitle("Nearby");
        toolbar.setNavigationIcon(R.mipmap.menu_xhdpi);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is looked up through MainMenuActivity's static activity field, not
                // through getActivity().
                DrawerLayout drawerLayout = (DrawerLayout) MainMenuActivity.activity.findViewById(R.id.drawer_layout);
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        refresh = (ImageView) getActivity().findViewById(R.id.iv_refresh);

        refresh.setVisibility(View.VISIBLE);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // customeRefresh is set before the fetch so that getItems shows the loader. The
                // icon is hidden to block a second tap until the response or error shows it again.
                customeRefresh = true;
                refresh.setVisibility(View.GONE);
                getLocation("", false, true);
            }
        });
        TextView titleMain = (TextView) getActivity().findViewById(R.id.titleMain);
        titleMain.setText(R.string.nearby_me);
    }


    /**
     * Forwards a Uri to the host only while attached, since onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener. Otherwise a RuntimeException
        // naming the context is thrown during attach.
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
        // Cleared so that onButtonPressed does nothing after detach.
        mListener = null;
    }


    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // The pharmacy card opens the category dialog.
            case R.id.cv_select_pharmacy:
                showOptionsDialog();
                break;
            case R.id.ll_select_filter:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(view.getContext());
                // The array order must match the cases in load_filter: index 0 is Extended, 1 is
                // Open and 2 is All. Reordering the labels would apply a different filter from the
                // one the user picked.
                String array[] = {getString(R.string.extended_schedule),
                        getString(R.string.open), getString(R.string.all)};

                dialogBuilder.setItems(array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("WHICH", which + "");
                        // which is the tapped item's index, used directly as the filter key.
                        load_filter(which);
                        actions.dismiss();

                    }
                });
                // The created dialog is kept in actions so that the item listener above can
                // dismiss it.
                actions = dialogBuilder.create();
                actions.show();
                break;

        }
    }


    /**
     * Sets the filter label first, then saves which as key_filter and rebuilds the list through
     * the matching filter method. A value outside 0 to 2 only changes the label; it does not
     * change the stored key or the list. The info icon is shown only for 0, the only filter whose
     * rows have extended dates to show.
     */
    private void load_filter(int which) {
        tv_extendend_schdule.setText(Constants.get_filter_name(which, getContext()));

        switch (which) {
            case 0:
                tinyDB.putInt2("key_filter", 0);
                filter_extended();
                iv_infor.setVisibility(View.VISIBLE);
                break;
            case 1:
                tinyDB.putInt2("key_filter", 1);
                filter_open();
                iv_infor.setVisibility(View.GONE);
                break;
            case 2:
                tinyDB.putInt2("key_filter", 2);
                filter_all();
                iv_infor.setVisibility(View.GONE);
                break;

        }


    }

    /**
     * All filter: no extended-only pass and no hiding of closed places. setRvData then lists every
     * place of the category that matches the name.
     */
    private void filter_all() {
        is_extended_on = false;
        hide_offline = false;

        setRvData("", current_category_id, true, false, is_extended_on, hide_offline);
    }

    /**
     * Open filter: closed places are hidden. setRvData keeps places open at the current hour and
     * those with on extended schedule set to "1".
     */
    private void filter_open() {
        is_extended_on = false;
        hide_offline = true;

        setRvData("", current_category_id, true, false, is_extended_on, hide_offline);


    }

    /**
     * Extended filter: the extended-only pass in setRvData adds places whose on extended schedule
     * is "1". The key_filter 0 checks in the day blocks keep them from being added a second time.
     */
    private void filter_extended() {
        hide_offline = true;

        is_extended_on = true;

        setRvData("", current_category_id, true, false, is_extended_on, hide_offline);

    }

    /**
     * Gets one location fix and then calls getItems with the same three arguments. If location
     * services are off, it stops the swipe spinner, shows a toast and opens the location settings,
     * and no fetch happens.
     */
    public void getLocation(final String selectedCategory_id, final Boolean set_data_for_first_run, final Boolean set_data_for_Monday) {
        final SimpleLocation location = new SimpleLocation(getContext());
        // if location is not enabled
        // open the settings screen

        if (!location.hasLocationEnabled()) {
            // The spinner is stopped here because no fetch, and so no later callback, will stop
            // it.
            swiperefresh.setRefreshing(false);
            // The toast is shown only while the fragment is attached. The settings call below runs
            // either way.
            if (getActivity() != null)
                Toast.makeText(getContext(), R.string.message_enable_location, Toast.LENGTH_LONG).show();
            SimpleLocation.openSettings(getContext());
            Log.i("PHARMACY", "refresh start if");
        } else {
            // SimpleLocation updates start here with a listener that ends them at the first
            // position. The fix actually used comes from SmartLocation's oneFix below.
            location.beginUpdates();

            location.setListener(new SimpleLocation.Listener() {
                @Override
                public void onPositionChanged() {
                    location.endUpdates();
                }
            });
            SmartLocation.with(getContext()).location()
                    .oneFix()
                    .start(new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            mlocation = location;
                            Log.e("Location", "Received");
                            Log.i("PHARMACY", "refresh start");
                            // getItems reads mlocation, which must be set just above. The two
                            // flags decide which cache keys the response writes.
                            getItems(selectedCategory_id, set_data_for_first_run, set_data_for_Monday);
                            if (swiperefresh != null) {
                                Log.i("PHARMACY", "refresh start");
                            }
                            swiperefresh.setRefreshing(false);
                        }
                    });
        }

    }


    void showOptionsDialog() {
        // The dialog field must be assigned before getCategories, which takes its context from
        // this field.
        dialog = new Dialog(appCompatActivity);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_pharmacy_list_2);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.home_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        TextView tv_dialog_p_list_current_selection = (TextView) dialog.findViewById(R.id.tv_dialog_p_list_current_selection);
        // Shows the last picked category name saved by the category click handler, passed through
        // currentSelection.
        tv_dialog_p_list_current_selection.setText(getString(R.string.current_selection) + " " + currentSelection(tinyDB.getString("current_selection")));


        // Fills the recycler from the cached category_data, or fetches it first. With a fetch, the
        // list may appear after the dialog is already shown.
        getCategories(recyclerView);


        // Sizes the dialog to the full screen width, centered, with the background dimmed to 0.7.
        int displayWidth = getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.7f;
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = displayWidth;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        dialog.show();


    }

    /**
     * Loads the category list into the dialog's recycler. It parses the cached category_data if
     * there is any; otherwise it fetches from the server and caches the response. Nothing in this
     * class clears category_data, so after the first successful fetch the cache is used every
     * time.
     */
    void getCategories(final RecyclerView recyclerView) {
        String categoryData = tinyDB.getString("category_data");
        if (categoryData.equalsIgnoreCase("")) {
            Log.e("CATEGORYDATA", "Fetch from Server");
            WebService.get_categorie(dialog.getContext(), new WebservicesVolleyListener() {
                @Override
                public void onResponse(String response) {

                    // Parsed before it is stored: if parsing throws, category_data stays empty and
                    // the next open fetches again.
                    setCategoryData(response, recyclerView);
                    tinyDB.putString("category_data", response);
                }

                @Override
                public void onError(VolleyError error) {

                }
            });
        } else {
            Log.e("CATEGORYDATA", "Set Local Data");
            setCategoryData(categoryData, recyclerView);
        }

    }


    /**
     * Turns the category JSON into display models, with a localized name and the id as a String.
     * Picking a row saves the choice, rebuilds the list for that category and closes the dialog.
     */
    void setCategoryData(String categoryData, RecyclerView recyclerView) {
        ArrayList<CategoryDataModel> myDataset = new ArrayList<>();
        GetCategorie getCategorie = gson.fromJson(categoryData, GetCategorie.class);

        int count = getCategorie.getInformation().size();

        for (int i = 0; i < count; i++) {
            String categoryName = currentSelection(getCategorie.getInformation().get(i).getNameTypePlace());
            myDataset.add(new CategoryDataModel(categoryName, getCategorie.getInformation().get(i).getIdTypePlace().toString()));
        }


        RecyclerHolderDialog recyclerHolderDialog = new RecyclerHolderDialog(myDataset, new RecyclerViewListener() {
            @Override
            public void onClick(View view, CategoryDataModelRec model) {

            }

            @Override
            public void onClick(View view, CategoryDataModel category) {

                // The saved name is what showOptionsDialog shows as the current selection next
                // time.
                String current_selection = currentSelection(category.getCategory_name());

                tinyDB.putString("current_selection", current_selection);
                // The id was stored with toString in the loop above, so parseInt turns it back
                // into the same number; for example "3" becomes 3.
                current_category_id = Integer.parseInt(category.getCategory_id());
                tinyDB.putInt("current_category_id", current_category_id);
                // Keeps the active Extended/Open/All flags, so a category change does not reset
                // the filter.
                setRvData("", Integer.parseInt(category.getCategory_id()), true, false, is_extended_on, hide_offline);
                tv_home_category.setText(current_selection);
                dialog.dismiss();


            }
        });

        recyclerView.setAdapter(recyclerHolderDialog);
    }

    /**
     * Maps the server's category names to localized strings by exact, case-sensitive match. Any
     * other name, such as "pharmacie" in lowercase, comes back unchanged. A null name throws
     * NullPointerException, as a switch on a String does.
     */
    private String currentSelection(String category) {
        String current_selection = "";
        switch (category) {
            case "Hopital":
                current_selection = getString(R.string.hospital);
                break;
            case "Laboratoire":
                current_selection = getString(R.string.laboratoire);
                break;
            case "Pharmacie":
                current_selection = getString(R.string.pharmacie);
                break;
            case "Urgent":
                current_selection = getString(R.string.urgent);
                break;
            default:
                current_selection = category;
        }
        return current_selection;
    }

    /**
     * Requests places around mlocation within the session radius. On success it caches the
     * response as weekly_data, sets the first-run or Monday flag and rebuilds the list. Every
     * caller in this class passes "" as ids.
     */
    private void getItems(String ids, final Boolean get_data_for_app_first_run, final Boolean get_data_for_Monday) {
        Log.i("PHARMACY", "get item");
        // A HelperDialog is created on every call. The loader is shown only for a refresh started
        // from the toolbar icon.
        final HelperDialog helperDialog = new HelperDialog(getActivity());
        // The icon stays hidden until the response or error handler below shows it again.
        refresh.setVisibility(View.GONE);
        if (customeRefresh == true) {
            Dialog dialog = new Dialog(getActivity());
            helperDialog.showLoader(dialog);
        }
        String radius = sessionManager.getKeyRadius();
        Log.d("id", ids + "");

        Log.e("GetItems", "Called");
        Log.e("GetItems", "Radius:" + radius);
        if (mlocation != null) {
            // Latitude and longitude are sent as decimal strings from the double values, and the
            // radius as the string SessionManager holds.
            WebService.get_place(ids, String.valueOf(mlocation.getLatitude()), String.valueOf(mlocation.getLongitude()), radius, rootView.getContext(), new WebservicesVolleyListener() {
                @Override
                public void onResponse(String response) {
                    Log.i("PHARMACY", "refresh start response");
                    refresh.setVisibility(View.VISIBLE);
                    if (customeRefresh == true) {
                        helperDialog.dismissLoader();
                        customeRefresh = false;
                    }


                    // The first-run flag is checked first. A response with both flags false is not
                    // cached, and the rebuild below reads the older weekly_data.
                    if (get_data_for_app_first_run) {
                        Log.e("DATACYCLE", "Storing Data For First Run");
                        tinyDB.putString("weekly_data", response);
                        tinyDB.putBoolean("app_first_run", true);
                        Log.e("DATACYCLE", "Set First Run Variable to True");
                    } else if (get_data_for_Monday) {
                        Log.e("DATACYCLE", "Storing Data For Monday");
                        tinyDB.putString("weekly_data", response);
                        tinyDB.putBoolean("data_set_for_Monday", true);
                        Log.e("DATACYCLE", "Set Key that we have got Data For Monday");
                    }
                    // Rebuilds from the response just cached. An empty search string matches every
                    // name, so only the category and filter flags narrow the list.
                    setRvData("", current_category_id, true, true, is_extended_on, hide_offline);
                    Log.e("HIDEOFFLINE", hide_offline + "");
                }

                @Override
                public void onError(VolleyError error) {
                    // On error, the cache and the current list stay as they were. Only the icon
                    // and the loader are reset.
                    Log.i("PHARMACY", "refresh start failed");
                    refresh.setVisibility(View.VISIBLE);
                    if (customeRefresh == true) {
                        customeRefresh = false;
                        helperDialog.dismissLoader();
                    }
                }
            });
        } else {

            // With no fix, the same arguments go back to getLocation to request one.
            getLocation(ids, get_data_for_app_first_run, get_data_for_Monday);
            Log.i("PHARMACY", "refresh start else");
            refresh.setVisibility(View.VISIBLE);
            helperDialog.dismissLoader();
        }

    }

    /**
     * Rebuilds the home list from the cached weekly_data. Each place first goes through an
     * extended-only pass when only_extended_schedule is true, then through a Sunday or weekday
     * block. In both, it must match place_id (when filter_by_place) and contain search_string
     * ignoring case. hide_closed and the stored key_filter then decide which places are added. If
     * nothing is cached, it returns and leaves the list and adapter as they were.
     */
    void setRvData(String search_string, Integer place_id, Boolean filter_by_place, Boolean filter_by_name, Boolean only_extended_schedule, Boolean hide_closed) {
        // "HH" gives the hour on a 24-hour clock, from "00" to "23". At 2:30 pm it is "14", and
        // that string goes to Utils.isOpenAt.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH");
        Date date = new Date();
        String today = dateFormat.format(date);
        Log.e("SETRVDATA", "Called");
        Log.e("SETRVDATA", "Search String " + search_string);
        Log.e("SETRVDATA", "place id " + place_id);
        Log.e("SETRVDATA", "filter_by_place " + filter_by_place);
        Log.e("SETRVDATA", "Filter by name " + filter_by_name);
        Log.e("SETRVDATA", "Only_extended_schedule " + only_extended_schedule);
        Log.e("SETRVDATA", "Hide_closed " + hide_closed);
        Log.e("SETRVDATA", "Hour of the day " + today);
        // Without cached places there is nothing to filter, and the old rows stay on screen.
        String stringData = tinyDB.getString("weekly_data");
        if (!stringData.equals("")) {
            // The list is cleared only after the cache is found, so each rebuild starts from an
            // empty list.
            categoryDataModelRecsList.clear();
            Log.e("SETRVDATA", "Response" + stringData);

            GetPlace place = gson.fromJson(stringData, GetPlace.class);
            int places_count = place.getInformation().size();


            // With zero places, a toast is shown, and the empty list still gets a new adapter
            // below.
            if (places_count == 0) {
                if (getActivity() != null)
                    Toast.makeText(getActivity().getApplicationContext(), R.string.no_places_Available_for_selected_category, Toast.LENGTH_LONG).show();
            }
            Log.e("SETRVDATA", "Place Count :" + places_count);
            // The extended-only pass and the day block are independent, so one place can pass
            // both. The key_filter checks in the day blocks decide whether it is added a second
            // time.
            for (int i = 0; i < places_count; i++) {
                //FILTER FOR EXTENDED SCHEDULE
                if (only_extended_schedule) {
                    Log.e("SETRVDATA", "Extended Schedule ON");
                    if (place.getInformation().get(i).getOnExtendedSchedule().equalsIgnoreCase("1")) {
                        //FILTER PHARMACY
                        if (filter_by_place) {
                            Log.e("FILTER", "Place Id : " + place_id);
                            if (place.getInformation().get(i).getIdTypePlace().intValue() == place_id.intValue()) {
                                //FILTER NAME
                                Boolean flag = true;
                                if (flag) {
                                    Log.e("FILTER", "BY Name : " + search_string);
                                    // contains on the lowercased names means an empty search
                                    // string matches every place. For example, "phar" matches
                                    // "Pharmacie Centrale".
                                    if (place.getInformation().get(i).getDenominationPlace().toLowerCase().contains(search_string.toLowerCase())) {
                                        Log.e("SEFILTER", "s:" + search_string + "  r:" + place.getInformation().get(i).getDenominationPlace());

                                        // Rows from this pass get false as the eleventh
                                        // constructor argument.
                                        CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(
                                                place.getInformation().get(i).getIdTypePlace(),
                                                place.getInformation().get(i).getNameTypePlace(),
                                                place.getInformation().get(i).getIdPlace(),
                                                place.getInformation().get(i).getDenominationPlace(),
                                                place.getInformation().get(i).getPhonePlace(),
                                                place.getInformation().get(i).getAdressePlace(),
                                                place.getInformation().get(i).getLatitudePlace(),
                                                place.getInformation().get(i).getLongitudePlace(),
                                                place.getInformation().get(i).getPhotoPlace(),
                                                place.getInformation().get(i).getDistance(),
                                                false,
                                                place.getInformation().get(i).getNormalOpeningTime(),
                                                place.getInformation().get(i).getNormalClosingTime(),
                                                place.getInformation().get(i).getOnExtendedSchedule(),
                                                place.getInformation().get(i).getNameCity(),
                                                place.getInformation().get(i).getResponsable(),
                                                place.getInformation().get(i).getDirection(),
                                                place.getInformation().get(i).getExtended_date_start() + "",
                                                place.getInformation().get(i).getExtended_date_end() + "");
                                        Log.d("test>>", place.getInformation().get(i).getNameTypePlace() + "");
                                        Log.d("test id>>", place.getInformation().get(i).getAdressePlace() + "");

                                        Log.w("Placee", "Name" + place.getInformation().get(i).getNameTypePlace());
                                        categoryDataModelRecsList.add(categoryDataModelRec);

                                    }
                                } else {
                                    CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(place.getInformation().get(i).getIdTypePlace(),
                                            place.getInformation().get(i).getNameTypePlace(),
                                            place.getInformation().get(i).getIdPlace(),
                                            place.getInformation().get(i).getDenominationPlace(),
                                            place.getInformation().get(i).getPhonePlace(),
                                            place.getInformation().get(i).getAdressePlace(),
                                            place.getInformation().get(i).getLatitudePlace(),
                                            place.getInformation().get(i).getLongitudePlace(),
                                            place.getInformation().get(i).getPhotoPlace(),
                                            place.getInformation().get(i).getDistance(),
                                            true,
                                            place.getInformation().get(i).getNormalOpeningTime(),
                                            place.getInformation().get(i).getNormalClosingTime(),
                                            place.getInformation().get(i).getOnExtendedSchedule(),
                                            place.getInformation().get(i).getNameCity(),
                                            place.getInformation().get(i).getResponsable(),
                                            place.getInformation().get(i).getDirection(),
                                            place.getInformation().get(i).getExtended_date_start() + "",
                                            place.getInformation().get(i).getExtended_date_end() + "");


                                    Log.w("Placee", "Name" + place.getInformation().get(i).getNameTypePlace());
                                    categoryDataModelRecsList.add(categoryDataModelRec);
                                }

                            }
                        }

                    }

                }
                //Sunday
                if (dayOfWeek == Calendar.SUNDAY) {
                    Log.e("SETRVDATA", "Extended Schedule OFF");
                    if (filter_by_place) {
                        Log.e("FILTER", "Place Id : " + place_id);
                        if (place.getInformation().get(i).getIdTypePlace().intValue() == place_id.intValue()) {
                            //FILTER NAME
                            Boolean flag = true;
                            if (flag) {
                                Log.e("FILTER", "By Name : " + search_string);
                                if (place.getInformation().get(i).getDenominationPlace().toLowerCase().contains(search_string.toLowerCase())) {

                                    Log.e("SEFILTER", "s:" + search_string + "  r:" + place.getInformation().get(i).getDenominationPlace());
                                    Log.e("HIDECLOSED", hide_closed + "");
                                    // hide_closed is true for Extended and Open, and false for
                                    // All.
                                    if (hide_closed) {
                                        Log.e("HIDECLOSED", hide_closed + "  entered");
                                        if (place.getInformation().get(i).getOnExtendedSchedule().equalsIgnoreCase("1")) {

                                            CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(place.getInformation().get(i).getIdTypePlace(),
                                                    place.getInformation().get(i).getNameTypePlace(),
                                                    place.getInformation().get(i).getIdPlace(),
                                                    place.getInformation().get(i).getDenominationPlace(),
                                                    place.getInformation().get(i).getPhonePlace(),
                                                    place.getInformation().get(i).getAdressePlace(),
                                                    place.getInformation().get(i).getLatitudePlace(),
                                                    place.getInformation().get(i).getLongitudePlace(),
                                                    place.getInformation().get(i).getPhotoPlace(),
                                                    place.getInformation().get(i).getDistance(),
                                                    false,
                                                    place.getInformation().get(i).getNormalOpeningTime(),
                                                    place.getInformation().get(i).getNormalClosingTime(),
                                                    place.getInformation().get(i).getOnExtendedSchedule(),
                                                    place.getInformation().get(i).getNameCity(),
                                                    place.getInformation().get(i).getResponsable(),
                                                    place.getInformation().get(i).getDirection(),
                                                    place.getInformation().get(i).getExtended_date_start() + "",
                                                    place.getInformation().get(i).getExtended_date_end() + "");
                                            // key_filter 0 means Extended, whose places the
                                            // extended-only pass has already added. Skipping them
                                            // here keeps each one from appearing twice.
                                            if (tinyDB.getInt2("key_filter") != 0 && tinyDB.getInt2("key_filter") != 0) {
                                                Log.w("Placee", "Name" + place.getInformation().get(i).getNameTypePlace());
                                                categoryDataModelRecsList.add(categoryDataModelRec);
                                            }
                                        } else {
                                            Log.e("HIDECLOSED", hide_closed + " not entered");
                                            // Opening and closing times must parse as whole
                                            // numbers, or parseInt throws NumberFormatException.
                                            // Open from the opening hour until the closing hour:
                                            // with opening "8" and closing "20", hour 19 is inside
                                            // and hour 20 is not. A range that wraps past
                                            // midnight, such as 22 to 6, matches from 22 to 5.
                                            if (Utils.isOpenAt(place.getInformation().get(i).getNormalOpeningTime(), place.getInformation().get(i).getNormalClosingTime(), today)) {
                                                CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(place.getInformation().get(i).getIdTypePlace(),
                                                        place.getInformation().get(i).getNameTypePlace(),
                                                        place.getInformation().get(i).getIdPlace(),
                                                        place.getInformation().get(i).getDenominationPlace(),
                                                        place.getInformation().get(i).getPhonePlace(),
                                                        place.getInformation().get(i).getAdressePlace(),
                                                        place.getInformation().get(i).getLatitudePlace(),
                                                        place.getInformation().get(i).getLongitudePlace(),
                                                        place.getInformation().get(i).getPhotoPlace(),
                                                        place.getInformation().get(i).getDistance(),
                                                        false,
                                                        place.getInformation().get(i).getNormalOpeningTime(),
                                                        place.getInformation().get(i).getNormalClosingTime(),
                                                        place.getInformation().get(i).getOnExtendedSchedule(),
                                                        place.getInformation().get(i).getNameCity(),
                                                        place.getInformation().get(i).getResponsable(),
                                                        place.getInformation().get(i).getDirection(),
                                                        place.getInformation().get(i).getExtended_date_start() + "",
                                                        place.getInformation().get(i).getExtended_date_end() + "");
                                                // Only a key_filter other than 0 and 1 gets past
                                                // this check. The filter methods pair the All key,
                                                // 2, with hide_closed false, so with their settings
                                                // no place is added here.
                                                if (tinyDB.getInt2("key_filter") != 1 && tinyDB.getInt2("key_filter") != 0) {
                                                    Log.w("Placee", "Name" + place.getInformation().get(i).getNameTypePlace());
                                                    categoryDataModelRecsList.add(categoryDataModelRec);
                                                }
                                            }
                                        }


                                    } else {

                                        // With hide_closed false (the All filter), every matching
                                        // place is added on a Sunday, whether or not it is open at
                                        // this hour.
                                        if (Utils.isOpenAt(place.getInformation().get(i).getNormalOpeningTime(), place.getInformation().get(i).getNormalClosingTime(), today)) {
                                            CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(place.getInformation().get(i).getIdTypePlace(),
                                                    place.getInformation().get(i).getNameTypePlace(),
                                                    place.getInformation().get(i).getIdPlace(),
                                                    place.getInformation().get(i).getDenominationPlace(),
                                                    place.getInformation().get(i).getPhonePlace(),
                                                    place.getInformation().get(i).getAdressePlace(),
                                                    place.getInformation().get(i).getLatitudePlace(),
                                                    place.getInformation().get(i).getLongitudePlace(),
                                                    place.getInformation().get(i).getPhotoPlace(),
                                                    place.getInformation().get(i).getDistance(),
                                                    false,
                                                    place.getInformation().get(i).getNormalOpeningTime(),
                                                    place.getInformation().get(i).getNormalClosingTime(),
                                                    place.getInformation().get(i).getOnExtendedSchedule(),
                                                    place.getInformation().get(i).getNameCity(),
                                                    place.getInformation().get(i).getResponsable(),
                                                    place.getInformation().get(i).getDirection(),
                                                    place.getInformation().get(i).getExtended_date_start() + "",
                                                    place.getInformation().get(i).getExtended_date_end() + "");
                                            categoryDataModelRecsList.add(categoryDataModelRec);
                                        } else {
                                            CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(place.getInformation().get(i).getIdTypePlace(),
                                                    place.getInformation().get(i).getNameTypePlace(),
                                                    place.getInformation().get(i).getIdPlace(),
                                                    place.getInformation().get(i).getDenominationPlace(),
                                                    place.getInformation().get(i).getPhonePlace(),
                                                    place.getInformation().get(i).getAdressePlace(),
                                                    place.getInformation().get(i).getLatitudePlace(),
                                                    place.getInformation().get(i).getLongitudePlace(),
                                                    place.getInformation().get(i).getPhotoPlace(),
                                                    place.getInformation().get(i).getDistance(),
                                                    false,
                                                    place.getInformation().get(i).getNormalOpeningTime(),
                                                    place.getInformation().get(i).getNormalClosingTime(),
                                                    place.getInformation().get(i).getOnExtendedSchedule(),
                                                    place.getInformation().get(i).getNameCity(),
                                                    place.getInformation().get(i).getResponsable(),
                                                    place.getInformation().get(i).getDirection(),
                                                    place.getInformation().get(i).getExtended_date_start() + "",
                                                    place.getInformation().get(i).getExtended_date_end() + "");
                                            categoryDataModelRecsList.add(categoryDataModelRec);
                                        }
                                    }

                                }
                            }

                        }

                    }
                } else {
                    // Weekday block. Unlike Sunday, it adds places open at the current hour under
                    // the Open filter, and it uses the eleventh constructor argument to mark open
                    // or extended rows true.
                    Log.e("SETRVDATA", "Extended Schedule OFF");
                    if (filter_by_place) {
                        Log.e("FILTER", "Place Id : " + place_id);
                        if (place.getInformation().get(i).getIdTypePlace().intValue() == place_id.intValue()) {
                            //FILTER NAME
                            Boolean flag = true;
                            if (flag) {
                                Log.e("FILTER", "By Name : " + search_string);
                                if (place.getInformation().get(i).getDenominationPlace().toLowerCase().contains(search_string.toLowerCase())) {

                                    Log.e("SEFILTER", "s:" + search_string + "  r:" + place.getInformation().get(i).getDenominationPlace());
                                    Log.e("HIDECLOSED", hide_closed + "");
                                    if (hide_closed) {
                                        Log.e("HIDECLOSED", hide_closed + "  entered");
                                        // With Open on a Tuesday, a place with extended schedule
                                        // "1" is added with true. With Extended (key_filter 0),
                                        // the same place is skipped here because the extended-only
                                        // pass already added it.
                                        if (place.getInformation().get(i).getOnExtendedSchedule().equalsIgnoreCase("1")) {

                                            CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(place.getInformation().get(i).getIdTypePlace(),
                                                    place.getInformation().get(i).getNameTypePlace(),
                                                    place.getInformation().get(i).getIdPlace(),
                                                    place.getInformation().get(i).getDenominationPlace(),
                                                    place.getInformation().get(i).getPhonePlace(),
                                                    place.getInformation().get(i).getAdressePlace(),
                                                    place.getInformation().get(i).getLatitudePlace(),
                                                    place.getInformation().get(i).getLongitudePlace(),
                                                    place.getInformation().get(i).getPhotoPlace(),
                                                    place.getInformation().get(i).getDistance(),
                                                    true,
                                                    place.getInformation().get(i).getNormalOpeningTime(),
                                                    place.getInformation().get(i).getNormalClosingTime(),
                                                    place.getInformation().get(i).getOnExtendedSchedule(),
                                                    place.getInformation().get(i).getNameCity(),
                                                    place.getInformation().get(i).getResponsable(),
                                                    place.getInformation().get(i).getDirection(),
                                                    place.getInformation().get(i).getExtended_date_start() + "",
                                                    place.getInformation().get(i).getExtended_date_end() + "");

                                            if (tinyDB.getInt2("key_filter") != 0) {
                                                categoryDataModelRecsList.add(categoryDataModelRec);
                                            }
                                        } else {
                                            Log.e("HIDECLOSED", hide_closed + " not entered");
                                            // A place without an extended schedule is kept only if
                                            // it is open at this hour. For example, with opening
                                            // "8" and closing "20" at hour "14", it is added under
                                            // Open.
                                            if (Utils.isOpenAt(place.getInformation().get(i).getNormalOpeningTime(), place.getInformation().get(i).getNormalClosingTime(), today)) {
                                                CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(place.getInformation().get(i).getIdTypePlace(),
                                                        place.getInformation().get(i).getNameTypePlace(),
                                                        place.getInformation().get(i).getIdPlace(),
                                                        place.getInformation().get(i).getDenominationPlace(),
                                                        place.getInformation().get(i).getPhonePlace(),
                                                        place.getInformation().get(i).getAdressePlace(),
                                                        place.getInformation().get(i).getLatitudePlace(),
                                                        place.getInformation().get(i).getLongitudePlace(),
                                                        place.getInformation().get(i).getPhotoPlace(),
                                                        place.getInformation().get(i).getDistance(),
                                                        true,
                                                        place.getInformation().get(i).getNormalOpeningTime(),
                                                        place.getInformation().get(i).getNormalClosingTime(),
                                                        place.getInformation().get(i).getOnExtendedSchedule(),
                                                        place.getInformation().get(i).getNameCity(),
                                                        place.getInformation().get(i).getResponsable(),
                                                        place.getInformation().get(i).getDirection(),
                                                        place.getInformation().get(i).getExtended_date_start() + "",
                                                        place.getInformation().get(i).getExtended_date_end() + "");

                                                if (tinyDB.getInt2("key_filter") != 0) {
                                                    categoryDataModelRecsList.add(categoryDataModelRec);
                                                }
                                            }
                                        }


                                    } else {

                                        // With hide_closed false (the All filter), every matching
                                        // place is added: true if it is open at this hour, false
                                        // if not.
                                        if (Utils.isOpenAt(place.getInformation().get(i).getNormalOpeningTime(), place.getInformation().get(i).getNormalClosingTime(), today)) {
                                            CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(place.getInformation().get(i).getIdTypePlace(),
                                                    place.getInformation().get(i).getNameTypePlace(),
                                                    place.getInformation().get(i).getIdPlace(),
                                                    place.getInformation().get(i).getDenominationPlace(),
                                                    place.getInformation().get(i).getPhonePlace(),
                                                    place.getInformation().get(i).getAdressePlace(),
                                                    place.getInformation().get(i).getLatitudePlace(),
                                                    place.getInformation().get(i).getLongitudePlace(),
                                                    place.getInformation().get(i).getPhotoPlace(),
                                                    place.getInformation().get(i).getDistance(),
                                                    true,
                                                    place.getInformation().get(i).getNormalOpeningTime(),
                                                    place.getInformation().get(i).getNormalClosingTime(),
                                                    place.getInformation().get(i).getOnExtendedSchedule(),
                                                    place.getInformation().get(i).getNameCity(),
                                                    place.getInformation().get(i).getResponsable(),
                                                    place.getInformation().get(i).getDirection(),
                                                    place.getInformation().get(i).getExtended_date_start() + "",
                                                    place.getInformation().get(i).getExtended_date_end() + "");
                                            categoryDataModelRecsList.add(categoryDataModelRec);
                                        } else {
                                            CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(place.getInformation().get(i).getIdTypePlace(),
                                                    place.getInformation().get(i).getNameTypePlace(),
                                                    place.getInformation().get(i).getIdPlace(),
                                                    place.getInformation().get(i).getDenominationPlace(),
                                                    place.getInformation().get(i).getPhonePlace(),
                                                    place.getInformation().get(i).getAdressePlace(),
                                                    place.getInformation().get(i).getLatitudePlace(),
                                                    place.getInformation().get(i).getLongitudePlace(),
                                                    place.getInformation().get(i).getPhotoPlace(),
                                                    place.getInformation().get(i).getDistance(),
                                                    false,
                                                    place.getInformation().get(i).getNormalOpeningTime(),
                                                    place.getInformation().get(i).getNormalClosingTime(),
                                                    place.getInformation().get(i).getOnExtendedSchedule(),
                                                    place.getInformation().get(i).getNameCity(),
                                                    place.getInformation().get(i).getResponsable(),
                                                    place.getInformation().get(i).getDirection(),
                                                    place.getInformation().get(i).getExtended_date_start() + "",
                                                    place.getInformation().get(i).getExtended_date_end() + "");
                                            categoryDataModelRecsList.add(categoryDataModelRec);
                                        }
                                    }

                                }
                            }

                        }

                    }
                }
            }
            Log.e("SETDATA", "SETTING-rvadapter");

            // A new adapter is built on every rebuild. Tapping a row opens PlaceFragment with that
            // place's details.
            recyclerViewHome.setAdapter(new NearByRecylcerViewHolder(categoryDataModelRecsList, new RecyclerViewListener() {
                @Override
                public void onClick(View view, CategoryDataModelRec model) {
                    PlaceFragment placeFragment = PlaceFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("place_latitude", model.getLatitudePlace());
                    bundle.putString("place_longitude", model.getLongitudePlace());
                    bundle.putString("place_address", model.getAdressePlace());
                    bundle.putString("place_phone", model.getPhonePlace());
                    bundle.putString("place_name", model.getDenominationPlace());
                    // place_name and place_description both carry the place's denomination.
                    bundle.putString("place_description", model.getDenominationPlace());
                    bundle.putString("place_distance", model.getDistance());
                    bundle.putString("place_photo", model.getPhotoPlace());
                    bundle.putString("place_opening_time", model.getNormal_opening_time());
                    bundle.putString("place_closing_time", model.getNormal_closing_time());
                    bundle.putString("place_on_extended_schedule", model.getOn_extended_schedule());
                    bundle.putInt("place_id_type", model.getIdTypePlace());
                    bundle.putString("place_city", model.getCity());
                    bundle.putString("place_responsable", model.getResponsable());
                    bundle.putString("place_direction", model.getDirection());


                    placeFragment.setArguments(bundle);
                    // PlaceFragment replaces this fragment in main_frame and is put on the back
                    // stack, so Back returns to this list.
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, placeFragment, PlaceFragment.TAG).addToBackStack(null).commit();
                    // Runs the replace right away instead of at the next main-loop pass.
                    getActivity().getSupportFragmentManager().executePendingTransactions();


                }

                @Override
                public void onClick(View view, CategoryDataModel model) {

                }
            }, getContext(), rv_main, layoutInflater));

            // Keeps as many off-screen rows cached as the list holds, so scrolling back reuses the
            // built rows instead of binding them again.
            recyclerViewHome.setItemViewCacheSize(categoryDataModelRecsList.size());
        }


    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called by onButtonPressed with the given Uri while the host is attached.
         */
        void onFragmentInteraction(Uri uri);
    }
}
