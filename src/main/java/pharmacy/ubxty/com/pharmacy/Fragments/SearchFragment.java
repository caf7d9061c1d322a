/*
 * Shows places near the device as category tabs over a filtered list, with a city picker, a
 * schedule filter and a name search. Category tabs come from cached category_data or a Volley
 * request, and the place list comes from one SmartLocation position sent to WebService.get_place,
 * whose JSON reply is cached in TinyDB as weekly_data. onCreateView decides whether to fetch or
 * reuse that cache from the first-run flag, the weekday and the Monday flag. Every list rebuild
 * goes through setRvData, which reparses weekly_data and filters it by category, city, name,
 * schedule flag and current hour. Fields such as current_category_id, current_city_id,
 * is_extended_on and hide_offline carry the user's choices between those calls, and key_filter in
 * TinyDB carries the schedule filter across launches.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.common.Constants;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.getcategorie.GetCategorie;
import pharmacy.ubxty.com.pharmacy.webservice.model.getplace.GetPlace;
import pharmacy.ubxty.com.pharmacy.utils.Utils;

/**
 * The TextWatcher callbacks are empty; the View.OnClickListener side serves the views registered
 * in setUiElements. The host activity must pass the interface checks in onAttach or attaching
 * throws.
 */
public class SearchFragment extends Fragment implements TextWatcher, View.OnClickListener {
    public static final String TAG = "SearchFragment";
    View v;
    private CardView cv_select_pharmacy;
    private ImageView iv_home_search;
    private MenuItem mSearchMenuItem;
    private AppCompatActivity appCompatActivity;
    private TabLayout search_tab_layout;
    private Toolbar mToolbar;
    /**
     * Set in onAttach and cleared in onDetach, so onButtonPressed only forwards while the fragment
     * is attached.
     */
    private HomeFragment.OnFragmentInteractionListener mListener;
    private View mSearchTintView;
    private PersistentSearchView mSearchView;
    public static BetterSpinner spinner;
    RecyclerView recyclerViewHome;
    LinearLayout ll_select_filter;

    TextView tv_extendend_schdule;
    TextView tv_home_radius;
    TextView tv_home_category;
    TextView nearby;
    TextView tv_toolbar_title;
    /**
     * Rebuilt by setDataTabs in the same order as the tabs are added, so a tab position indexes
     * straight into it to find the category id in onTabSelected; changing one without the other
     * would misalign them.
     */
    ArrayList<CategoryDataModel> categoryD;
    SessionManager sessionManager;
    TinyDB tinyDB;
    Gson gson;
    LayoutInflater layoutInflater;
    /**
     * Schedule filter state handed to every setRvData call together with hide_offline.
     * filter_extended, filter_open and filter_all set the pair (is_extended_on, hide_offline) to
     * (true, true), (false, true) and (false, false); before any filter runs it is (false, true),
     * the same as filter_open.
     */
    Boolean is_extended_on = false;
    SearchView searchView;
    Boolean hide_offline = true;
    String dayOfTheWeek;
    AlertDialog actions;
    int dayOfWeek;
    /**
     * Read from TinyDB once in onCreateView. getItems stores true after the first successful
     * fetch, but this field keeps the value read at view creation until the view is created again,
     * which matters for the filter row in onClick.
     */
    Boolean app_first_run;
    SwipeRefreshLayout swiperefresh;
    /**
     * Defaults to 1 and is replaced in onCreateView by any stored non-zero id; tab selection and
     * the category dialog update both this field and the stored value.
     */
    Integer current_category_id = 1;
    /**
     * A value of -1 makes setRvData skip the city check; a city picked in setCityData replaces it.
     * Every new instance starts again at -1.
     */
    Integer current_city_id = -1;
    ImageView refresh;
    /**
     * Last position from SmartLocation; getItems sends its coordinates and asks for a new position
     * when it is null.
     */
    Location mlocation = null;
    /**
     * City dialog built in showOptionsDialog. The item handlers in setCityData and setCategoryData
     * dismiss it and getCategories(RecyclerView) takes its context, so showOptionsDialog has to
     * run before any of them.
     */
    Dialog dialog = null;
    /**
     * True only between a tap on the toolbar refresh icon and the end of the resulting request;
     * getItems shows a loader only in that case and resets the flag on response or error.
     */
    boolean custmerefresh = false;
    /**
     * One list reused by every setRvData call: cleared, refilled, then handed to a new adapter.
     * showTip reads its first entry, so the tooltip reflects the latest rebuild.
     */
    List<CategoryDataModelRec> categoryDataModelRecsList = new ArrayList<>();
    /**
     * Tooltip content inflated once in onCreateView and reused by every showTip call.
     */
    View mView;
    /**
     * Container the tooltip is drawn into; it is also passed to each list adapter built in
     * setRvData.
     */
    FrameLayout rv_main;
    ImageView iv_infor;

    public SearchFragment() {
    }

    public static SearchFragment newInstance() {
        SearchFragment searchFragment = new SearchFragment();
        return searchFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // appCompatActivity is only assigned here; onOptionsItemSelected and showOptionsDialog
        // both read it, so they rely on this callback having run.
        appCompatActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_home, container, false);

        iv_infor = (ImageView) v.findViewById(R.id.iv_infor);
        // The info icon starts visible; setRvData later hides it when key_filter is 1 or 2.
        iv_infor.setVisibility(View.VISIBLE);

        layoutInflater = inflater;
        // Inflated with container only for its layout params and not attached, so showTip can hand
        // it to the Tooltip later.
        mView = inflater.inflate(R.layout.item_list_phar, container, false);
        rv_main = (FrameLayout) v.findViewById(R.id.rv_main);

        // Binds tv_home_radius, swiperefresh, search_tab_layout and the other views used by the
        // lines below, so it has to come first.
        setUiElements();
        setHasOptionsMenu(true);
        // sessionManager and tinyDB have to exist before getCategories, which reads category_data,
        // and before the day logic further down.
        sessionManager = new SessionManager(v.getContext());
        tinyDB = new TinyDB(getActivity().getApplicationContext());
        gson = new Gson();
        // Runs before the tab listener is attached below, so tabs built synchronously from cached
        // data do not rebuild the list here; a server reply arriving later, or the reload in
        // getRefresh after a position arrives, does reach the listener.
        getCategories();

        // A stored 0 is treated as no saved category and keeps the default 1; any other stored id
        // replaces it.
        if (tinyDB.getInt("current_category_id") != 0) {
            current_category_id = tinyDB.getInt("current_category_id");
        }

        Log.e("current_category_id", "" + current_category_id);

        // Shows radius and unit side by side, for example "20 Km" after the first-run default set
        // below.
        tv_home_radius.setText(sessionManager.getKeyRadius() + " " + sessionManager.getKeyRadiusUnit());
        // Pull-to-refresh requests a new position and fetches with the Monday flag, so a
        // successful reply overwrites weekly_data and sets data_set_for_Monday; the spinner is
        // stopped in onLocationUpdated.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLocation("", false, true);

            }
        });
        mSearchView = (PersistentSearchView) v.findViewById(R.id.searchview);

        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
        Date now = new Date();
        // dayOfTheWeek is the locale's full day name and only appears in log messages; every
        // decision below uses the numeric dayOfWeek.
        dayOfTheWeek = simpleDateformat.format(now);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        // Taken once when the view is created; setRvData compares it with Calendar.SUNDAY, so a
        // list rebuilt after midnight still uses the day the view was made.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);


        Log.e("DAYOFTHEWEEK", dayOfTheWeek);

        // Both markers are written by getItems after a successful fetch and read here to choose
        // between fetching and using the cache.
        Boolean set_data_for_Monday = tinyDB.getBoolean("data_set_for_Monday");
        app_first_run = tinyDB.getBoolean("app_first_run");

        // Worked week after the first run: on Monday with the flag unset the app fetches and
        // getItems sets the flag; later Monday launches reuse the cache through set_filter; on
        // Tuesday, with weekly_data present, the flag is cleared and the cache reused; the next
        // Monday fetches again. Until the first run completes, this branch sets a 20 Km radius and
        // fetches.
        if (!app_first_run) {
            Log.e("DATACYCLE", "This is First Run for app");
            sessionManager.setRadius("20", "Km");
            tv_home_radius.setText(sessionManager.getKeyRadius() + " " + sessionManager.getKeyRadiusUnit());
            // The first-run fetch skips set_filter, so getItems builds the list with the default
            // is_extended_on false and hide_offline true, and the filter label is not set.
            getLocation("", true, false);

        } else {
            Log.e("DATACYCLE", "This is not the First Run");
            if (dayOfWeek == Calendar.MONDAY) {
                Log.e("DATACYCLE", "Today is Monday");
                // This class sets the flag after a Monday fetch and clears it below on other
                // days whenever weekly_data exists.
                if (!set_data_for_Monday) {
                    Log.e("DATACYCLE", "Fetching Data For Monday");
                    getLocation("", false, true);
                } else {
                    Log.e("DATACYCLE", "Data For Monday Already Available");
                    // Rebuilds the list from cached weekly_data with the saved filter, without a
                    // location request.
                    set_filter();
                    Log.e("DATACYCLE", "Setting Data from Cache");
                }

            } else {
                Log.e("DATACYCLE", "Its " + dayOfTheWeek);
                String weekly_data = tinyDB.getString("weekly_data");
                Log.e("TINYDB",weekly_data);
                // An empty weekly_data means nothing is cached, so this fetches even on a
                // non-Monday, and getItems stores that reply under the Monday flag.
                if (weekly_data.equals("")) {
                    Log.e("WEEKLYDATA","Empty");
                    Log.e("DATACYCLE", "Fetching Data For " + dayOfTheWeek);

                    getLocation("", false, true);
                } else {
                    Log.e("DATACYCLE", "Data Avaialable for " + dayOfTheWeek);
                    tinyDB.putBoolean("data_set_for_Monday", false);
                    Log.e("DATACYCLE", "Key Cleared for Monday On" + dayOfTheWeek);
                    set_filter();
                    Log.e("DATACYCLE", "Setting Data from Cache");

                }

            }
            String category_details = tinyDB.getString("category_data");
            if (!category_details.equals("")) {
                GetCategorie getCategorie = new Gson().fromJson(category_details, GetCategorie.class);
                for (int i = 0; i < getCategorie.getInformation().size(); i++) {
                    Integer id_cat = getCategorie.getInformation().get(i).getIdTypePlace();
                    if (current_category_id == id_cat) {

                    }
                }

            } else {
                tv_home_category.setText(R.string.please_make_a_selection);
            }
        }


        switch (current_category_id) {


        }
        // Tab positions map straight onto categoryD, whose ids are numeric strings from the
        // server. The id is saved so setDataTabs and later launches reselect the same tab, and the
        // list is rebuilt with the current city, schedule filter and an empty query.
        search_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("Tab", "" + tab.getText() + tab.getPosition());
                String id = categoryD.get(tab.getPosition()).getCategory_id();
                int i = Integer.parseInt(id);
                Log.d("id >>", "" + i);

                tinyDB.putInt("current_category_id", i);
                current_category_id = i;
                setRvData("", current_category_id, current_city_id, true, false, is_extended_on, hide_offline);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



        // The info icon shows the extended-schedule dates of the first listed place in a tooltip.
        iv_infor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showTip(view);
            }
        });



        return v;
    }

    /**
     * Does nothing while the list is empty. Otherwise fills the shared mView with the first
     * place's dates and shows it in a Tooltip inside rv_main, anchored to the tapped icon.
     */
    void showTip(View anchorView) {
        LinearLayout linear_main;
        CardView cardview;
        TextView txt_placname;
        TextView txt_dbtdate;
        TextView txt_findate;
        if (categoryDataModelRecsList.size() > 0) {
            CategoryDataModelRec categoryDataModelRec = categoryDataModelRecsList.get(0);

            // mView is reused across calls, and Android does not allow a view that still has a
            // parent to be added elsewhere, so it is detached before the Tooltip adds it again.
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
            }

            txt_placname = (TextView) mView.findViewById(R.id.txt_placname);
            linear_main = (LinearLayout) mView.findViewById(R.id.linear_main);
            txt_dbtdate = (TextView) mView.findViewById(R.id.txt_dbtdate);
            txt_findate = (TextView) mView.findViewById(R.id.txt_findate);
            cardview = (CardView) mView.findViewById(R.id.cardview);
            // Dates come from the first entry only, which is the first place that passed the
            // filters in the latest setRvData run.
            txt_dbtdate.setText(categoryDataModelRec.getExtended_date_start());
            txt_findate.setText(categoryDataModelRec.getExtended_date_end());

            // The tooltip cancels itself after the 3000 given to autoCancel; a tap on its card can
            // dismiss it earlier.
            final Tooltip tooltip= new Tooltip.Builder(getContext())
                    .anchor(anchorView, 3)
                    .content(anchorView)
                    .into(rv_main)
                    .autoCancel(3000)
                    .content(mView)
                    .withTip(new Tooltip.Tip(40, 40, getContext().getResources().getColor(R.color.white),0))
                    .show();
            cardview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShown keeps the card tap from dismissing a tooltip that has already
                    // auto-cancelled.
                    if (tooltip.isShown()) {
                        tooltip.dismiss();
                    }
                }
            });

        }
    }

    /**
     * Fills the tabs from cached category_data, or else requests categories from the server and
     * builds the tabs from the reply without writing it to the cache; a failed request leaves the
     * tabs as they were.
     */
    void getCategories() {
        String category_data = tinyDB.getString("category_data");
        Log.d("log>>>,", "res" + category_data);
        if (category_data != "") {
            Log.d("fetch", "Local");
            setDataTabs(category_data);
        } else {

            Log.e("CATEGORYDATA", "Fetch from Server");
            WebService.get_categorie(getContext(), new WebservicesVolleyListener() {
                @Override
                public void onResponse(String response) {
                    setDataTabs(response);
                }

                @Override
                public void onError(VolleyError volleyError) {

                }
            });
        }

    }
    /**
     * Always requests categories from the server, ignoring the cache, and rebuilds the tabs from
     * the reply. onLocationUpdated calls it after each position, so tabs are reloaded alongside
     * places; the reply is not cached here and an error leaves the tabs unchanged.
     */
    void getRefresh() {
        int tabCount = search_tab_layout.getTabCount();
        Log.d("after", "" + tabCount);

            Log.e("CATEGORYDATA", "Fetch from Server");
            WebService.get_categorie(getContext(), new WebservicesVolleyListener() {
                @Override
                public void onResponse(String response) {
                    setDataTabs(response);
                }

                @Override
                public void onError(VolleyError volleyError) {

                }
            });

    }
    public void removeTab(int position) {
        int tabCount = search_tab_layout.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            search_tab_layout.removeTabAt(position);
        }

    }

    /**
     * Rebuilds categoryD and the tabs in server order, then selects the tab whose id matches the
     * stored current_category_id, falling back to the first tab. Example: stored id 3 and server
     * ids 1, 2, 3 give defaul_select 2. Once the listener from onCreateView is attached, that
     * selection can reach onTabSelected and rebuild the list.
     */
    void setDataTabs(String response) {
        categoryD = new ArrayList<>();
        categoryD.clear();
        int current_cat_id = tinyDB.getInt("current_category_id");
        Log.d("logg", "" + current_cat_id);

        GetCategorie getCategorie = gson.fromJson(response, GetCategorie.class);
        int count = getCategorie.getInformation().size();
        search_tab_layout.removeAllTabs();
        int defaul_select = 0;
        for (int i = 0; i < count; i++) {
            String name_type_place = getCategorie.getInformation().get(i).getNameTypePlace();
            String cat_name;

            // Four known server names get localized labels and any other name is shown as sent;
            // the id stays the server's, so only the label changes.
            switch (name_type_place) {
                case "Hopital":
                    cat_name = search_tab_layout.getContext().getString(R.string.hospital);
                    break;
                case "Pharmacie":
                    cat_name = search_tab_layout.getContext().getString(R.string.pharmacie);
                    break;
                case "Laboratoire":
                    cat_name = search_tab_layout.getContext().getString(R.string.laboratoire);
                    break;
                case "Urgent":
                    cat_name = search_tab_layout.getContext().getString(R.string.urgent);
                    break;
                default:
                    cat_name = getCategorie.getInformation().get(i).getNameTypePlace();
                    break;
            }

            CategoryDataModel categoryDataModel = new CategoryDataModel(cat_name, getCategorie.getInformation().get(i).getIdTypePlace().toString());
            categoryD.add(categoryDataModel);
            Log.d("mode>>", "" + categoryDataModel.getCategory_name());

            Log.d("mode id>>", "" + categoryDataModel.getCategory_id());

            search_tab_layout.addTab(search_tab_layout.newTab().setText(categoryDataModel.getCategory_name()));

            // Compared as strings because categoryD holds ids as text; if several entries matched,
            // the last one would be selected.
            if (String.valueOf(current_cat_id).equals(categoryDataModel.getCategory_id())) {
                defaul_select = i;
            }
        }
        search_tab_layout.getTabAt(defaul_select).select();
    }

    /**
     * Applies the schedule filter saved in key_filter to the cached list. A stored -2 is rewritten
     * to 0 and handled as the extended filter by calling filter_extended directly, so the filter
     * label is not updated in that case; any other value goes through load_filter.
     */
    public void set_filter() {
        int value = tinyDB.getInt2("key_filter");
        if (value == -2) {
            tinyDB.putInt2("key_filter", 0);
            filter_extended();
            iv_infor.setVisibility(View.VISIBLE);

        } else {
            load_filter(tinyDB.getInt2("key_filter"));
        }
    }

    /**
     * Binds the views inside v and registers this fragment as click listener on the city card, the
     * category label and the filter row; onClick then routes by view id. It has to run before any
     * other method touches these fields.
     */
    void setUiElements() {
        search_tab_layout = (TabLayout) v.findViewById(R.id.search_tab_layout);
        search_tab_layout.setVisibility(View.VISIBLE);
        tv_home_radius = (TextView) v.findViewById(R.id.tv_home_radius);
        tv_home_category = (TextView) v.findViewById(R.id.tv_home_category);
        // The label starts with the select_city text; a city chosen in setCityData or a category
        // chosen in setCategoryData replaces it.
        tv_home_category.setText(R.string.select_city);
        cv_select_pharmacy = (CardView) v.findViewById(R.id.cv_select_pharmacy);
        cv_select_pharmacy.setOnClickListener(this);
        tv_home_category.setOnClickListener(this);
        ll_select_filter = (LinearLayout) v.findViewById(R.id.ll_select_filter);
        ll_select_filter.setOnClickListener(this);
        recyclerViewHome = (RecyclerView) v.findViewById(R.id.recyler_view);
        recyclerViewHome.setLayoutManager(new LinearLayoutManager(v.getContext()));
        tv_extendend_schdule = (TextView) v.findViewById(R.id.tv_extendend_schdule);
        searchView = (SearchView) v.findViewById(R.id.search_view);
        swiperefresh = (SwipeRefreshLayout) v.findViewById(R.id.swiperefresh);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_searchview, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the persistent search bar revealed from the menu item's view and sets a fresh
        // listener on each tap. Each term change rebuilds the list with the name filter on, so
        // typing "ph" keeps places whose lowercased name contains "ph" within the current tab,
        // city and schedule filter.
        if (item.getItemId() == R.id.action_search) {
            final View revealFrom = appCompatActivity.findViewById(R.id.action_search);
            mSearchView.setStartPositionFromMenuItem(revealFrom);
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
                public void onSearch(String s) {

                }

                @Override
                public void onSearchCleared() {

                }

                @Override
                public void onSearchTermChanged(String term) {
                    Log.e("SearchTerm", "" + term);
                    setRvData(term, current_category_id, current_city_id, true, true, is_extended_on, hide_offline);

                }

            });
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the activity's refresh icon while this fragment is paused; refresh is assigned in
        // onResume, which always runs before onPause.
        refresh.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes over the activity's toolbar every time the fragment resumes: title texts, a menu
        // icon that opens the drawer from the start edge, and the refresh icon.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar_main);
        TextView titleMain = (TextView) getActivity().findViewById(R.id.titleMain);
        toolbar.setTitle("Nearby");
        toolbar.setNavigationIcon(R.mipmap.menu_xhdpi);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
            }
        });
        titleMain.setText("Search");
        refresh = (ImageView) getActivity().findViewById(R.id.iv_refresh);
        refresh.setVisibility(View.VISIBLE);
        // A tap marks custmerefresh so getItems shows a loader, hides the icon until the request
        // ends, and fetches with the Monday flag just like pull-to-refresh.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                custmerefresh = true;
                refresh.setVisibility(View.GONE);
                getLocation("", false, true);
            }
        });

    }

    /**
     * Forwards the uri to the host only while attached; mListener is null before onAttach and
     * after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check is against this class's nested interface while the cast is to HomeFragment's
        // interface, so the host needs to implement both; otherwise attaching throws either the
        // RuntimeException below or a ClassCastException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (HomeFragment.OnFragmentInteractionListener) context;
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
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void afterTextChanged(Editable s) {


    }

    @Override
    public void onClick(View v) {
        // Only the city card and the filter row have cases; the card opens the city dialog and the
        // row opens the schedule filter choice.
        int vid = v.getId();
        switch (vid) {
            case R.id.cv_select_pharmacy:
                showOptionsDialog();
                break;
            case R.id.ll_select_filter:
                // The filter dialog only opens when app_first_run was true as read at view
                // creation, so before a first fetch had completed at that time the row does
                // nothing.
                if (app_first_run) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                    // Item order fixes the index handed to load_filter: 0 extended schedule, 1
                    // open, 2 all.
                    String[] types = {getString(R.string.extended_schedule), getString(R.string.open), getString(R.string.all)};
                    builder.setItems(types, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            load_filter(which);
                            actions.dismiss();


                        }

                    });
                    // Kept in a field so the item handler above can dismiss it after applying the
                    // choice.
                    actions = builder.create();
                    actions.show();
                }
                break;
        }
    }

    /**
     * Saves the chosen index to key_filter and applies the matching filter, which rebuilds the
     * list through setRvData.
     */
    private void load_filter(int which) {
        // The label is set for any index; only 0, 1 and 2 also store key_filter and rebuild the
        // list.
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
                break;
            case 2:
                tinyDB.putInt2("key_filter", 2);
                filter_all();
                break;
        }
    }

    /**
     * hide_offline false makes setRvData add each place of the category and city whether isOpenAt
     * passes or not, so the schedule does not limit the result.
     */
    private void filter_all() {
        is_extended_on = false;
        hide_offline = false;
        setRvData("", current_category_id, current_city_id, true, false, is_extended_on, hide_offline);

    }

    /**
     * Without the extended flag and with hide_offline true, places whose OnExtendedSchedule is "1"
     * are kept at any hour and the others only when isOpenAt passes for the current hour, subject
     * to the key_filter guards on the no-city path.
     */
    private void filter_open() {
        is_extended_on = false;
        hide_offline = true;
        setRvData("", current_category_id, current_city_id, true, false, is_extended_on, hide_offline);

    }

    /**
     * Sends setRvData down its extended branch, where only places flagged "1" survive and the hour
     * and hide_offline are not checked.
     */
    private void filter_extended() {
        iv_infor.setVisibility(View.VISIBLE);

        hide_offline = true;
        is_extended_on = true;
        setRvData("", current_category_id, current_city_id, true, false, is_extended_on, hide_offline);
    }

    /**
     * All three parameters pass unchanged to getItems: category_id for get_place and the two flags
     * that decide which TinyDB markers are written with the reply. With location services off it
     * shows a toast, opens the settings screen and requests nothing further.
     */
    public void getLocation(final String category_id, final Boolean set_data_for_first_run, final Boolean set_data_for_Monday) {

        final SimpleLocation location = new SimpleLocation(getContext());

        // if we can't access the location yet
        if (!location.hasLocationEnabled()) {
            // ask the user to enable location access
            if (getActivity() != null) {
                Toast.makeText(getContext(), "Please Enable Location", Toast.LENGTH_LONG).show();
            }
            SimpleLocation.openSettings(getContext());
        } else {
            // start listening for location updates
            location.beginUpdates();
            // set the listener using an anonymous inner-class
            location.setListener(new SimpleLocation.Listener() {

                public void onPositionChanged() {
                    location.endUpdates();
                }

            });
            // SimpleLocation above serves only for the enabled check and a listener that ends its
            // updates at the first position. This oneFix request delivers the single fix that
            // drives the fetch.
            SmartLocation.with(getContext()).location()
                    .oneFix()
                    .start(new OnLocationUpdatedListener() {
                        @Override
                        public void onLocationUpdated(Location location) {
                            // Order matters here: getItems reads mlocation, so the position is
                            // stored first, then places are fetched, tabs reloaded from the server
                            // and the pull-to-refresh spinner stopped.
                            mlocation = location;
                            Log.e("Location", "Received");
                            getItems(category_id, set_data_for_first_run, set_data_for_Monday);
                            getRefresh();
                            if (swiperefresh != null) {
                                swiperefresh.setRefreshing(false);
                            }

                        }
                    });
        }

    }

    /**
     * Builds a title-less city picker that outside taps do not close, fills its list through
     * getCities from cached weekly_data, then sizes the window to the full screen width, centers
     * it, dims behind it at 0.7 and pans for the keyboard.
     */
    void showOptionsDialog() {
        dialog = new Dialog(appCompatActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_pharmacy_list);
        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.home_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));

        TextView tv_dialog_p_list_current_selection = (TextView) dialog.findViewById(R.id.tv_dialog_p_list_current_selection);
        String current_selection = tinyDB.getString("current_city_selection");
        tv_dialog_p_list_current_selection.setText(getString(R.string.current_selection) + " " + current_selection);
        tv_dialog_p_list_current_selection.setText(R.string.select_city);
        getCities(recyclerView);

        int width = getResources().getDisplayMetrics().widthPixels;
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.dimAmount = 0.7f;
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = width;
        wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        dialog.getWindow().setAttributes(wmlp);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.show();
    }

    /**
     * Cities are derived from cached places, so nothing can be listed until a fetch has stored
     * weekly_data; an empty cache only shows the please_refresh toast.
     */
    void getCities(RecyclerView recyclerView) {
        String weekly_data = tinyDB.getString("weekly_data");
        if (weekly_data.equals("")) {
            Toast.makeText(getContext(), R.string.please_refresh, Toast.LENGTH_SHORT).show();

        } else {
            setCityData(weekly_data, recyclerView);

        }

    }

    /**
     * Fills a dialog list with categories instead of tabs; unlike getCategories(), a server reply
     * here is written to category_data after the list is set. dialog has to be non-null since its
     * context drives the request.
     */
    void getCategories(RecyclerView recyclerView) {
        String category_data_ = tinyDB.getString("category_data");
        if (category_data_.equalsIgnoreCase("")) {
            Log.e("CATEGORYDATA", "Fetch from Server");
            WebService.get_categorie(dialog.getContext(), new WebservicesVolleyListener() {
                @Override
                public void onResponse(String response) {
                    setCategoryData(response, recyclerView);
                    tinyDB.putString("category_data", response);
                }

                @Override
                public void onError(VolleyError volleyError) {

                }
            });
        } else {
            Log.e("CATEGORYDATA", "Set Local Data");
            setCategoryData(category_data_, recyclerView);

        }

    }

    /**
     * Builds the city list from the cached places, keeping the first occurrence of each city id in
     * reply order. Example: places with city ids 5, 5, 7 yield two entries, 5 then 7.
     * CategoryDataModel is reused here as a name and id pair for cities.
     */
    void setCityData(String response, RecyclerView recyclerView) {
        ArrayList<CategoryDataModel> categoryDataModels = new ArrayList<>();
        ArrayList<Integer> city_ids = new ArrayList<>();
        GetPlace getPlace = gson.fromJson(response, GetPlace.class);
        int count = getPlace.getInformation().size();
        for (int i = 0; i < count; i++) {
            if (city_ids.size() > 0) {
                if (city_ids.contains(getPlace.getInformation().get(i).getIdCity())) {
                    Log.e("CONTAINS", "" + getPlace.getInformation().get(i).getIdCity());
                } else {
                    categoryDataModels.add(new CategoryDataModel(getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getIdCity().toString()));
                    city_ids.add(getPlace.getInformation().get(i).getIdCity());

                }

            } else {

                categoryDataModels.add(new CategoryDataModel(getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getIdCity().toString()));
                city_ids.add(getPlace.getInformation().get(i).getIdCity());
            }

        }
        if (categoryDataModels.size() != 0) {
            // A pick stores the city name and id, rebuilds the list for that city with the current
            // category and filter, puts the name on the label and closes the dialog.
            recyclerView.setAdapter(new RecyclerHolderDialog(categoryDataModels, new RecyclerViewListener() {
                @Override
                public void onClick(View v, CategoryDataModel categoryDataModel) {
                    tinyDB.putString("current_city_selection", categoryDataModel.getCategory_name());
                    current_city_id = Integer.parseInt(categoryDataModel.getCategory_id());
                    tinyDB.putInt("current_city_id", current_city_id);
                    current_city_id = Integer.parseInt(categoryDataModel.getCategory_id());
                    setRvData("", current_category_id, current_city_id, true, false, is_extended_on, hide_offline);
                    tv_home_category.setText(categoryDataModel.getCategory_name());
                    dialog.dismiss();
                }

                @Override
                public void onClick(View v, CategoryDataModelRec categoryDataModelRec) {

                }
            }));
        } else {
            // No places in the cache means no cities, reported with a toast instead of an empty
            // list.
            Toast.makeText(getContext(), R.string.error__city_data_unknown, Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Lists categories with the raw server names, unlike the localized tab labels. A pick updates
     * the category field and its stored id, rebuilds the list with the current city and filter,
     * labels tv_home_category and dismisses the dialog.
     */
    void setCategoryData(String response, RecyclerView recyclerView) {
        ArrayList<CategoryDataModel> categoryDataModels = new ArrayList<>();
        GetCategorie getCategorie = gson.fromJson(response, GetCategorie.class);
        int count = getCategorie.getInformation().size();
        for (int i = 0; i < count; i++) {
            categoryDataModels.add(new CategoryDataModel(getCategorie.getInformation().get(i).getNameTypePlace(), getCategorie.getInformation().get(i).getIdTypePlace().toString()));

        }
        recyclerView.setAdapter(new RecyclerHolderDialog(categoryDataModels, new RecyclerViewListener() {
            @Override
            public void onClick(View v, CategoryDataModel categoryDataModel) {
                tinyDB.putString("current_selection", categoryDataModel.getCategory_name());
                current_category_id = Integer.parseInt(categoryDataModel.getCategory_id());
                tinyDB.putInt("current_category_id", current_category_id);
                setRvData("", Integer.parseInt(categoryDataModel.getCategory_id()), current_city_id, true, false, is_extended_on, hide_offline);
                tv_home_category.setText(categoryDataModel.getCategory_name());
                dialog.dismiss();
            }

            @Override
            public void onClick(View v, CategoryDataModelRec categoryDataModelRec) {

            }
        }));

    }

    /**
     * Fetches places around mlocation within the saved radius, stores the reply in weekly_data
     * according to the two flags, then rebuilds the list. The refresh icon stays hidden while the
     * request runs.
     */
    private void getItems(String category_id, final Boolean get_data_for_app_first_run, final Boolean get_data_for_Monday) {
        final HelperDialog helperDialog = new  HelperDialog(getActivity());
        if (custmerefresh) {
            helperDialog.showLoader(new Dialog(getActivity()));

        }

        refresh.setVisibility(View.GONE);
        String radius = sessionManager.getKeyRadius();
        Log.e("GetItems", "Called");
        Log.e("GetItems", "Radius:" + radius);
        // get_place receives latitude and longitude as decimal strings and the radius text from
        // SessionManager, for example "20" after the first run; the unit is not sent.
        if (mlocation != null) {
            WebService.get_place(category_id, String.valueOf(mlocation.getLatitude()), String.valueOf(mlocation.getLongitude()), radius, v.getContext(), new WebservicesVolleyListener() {
                @Override
                public void onResponse(String response) {
                    refresh.setVisibility(View.VISIBLE);

                    if(custmerefresh) {
                        helperDialog.dismissLoader();
                        custmerefresh = false;
                    }
                    // setRvData reads weekly_data from TinyDB rather than this response, so a
                    // reply is only displayed when one of the two flags stored it; each call in
                    // this class passes one of them as true. If both are true the first-run marker
                    // is written.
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
                    setRvData("", current_category_id, current_city_id, true, false,is_extended_on, hide_offline);
                    Log.e("HIDEOFFLINE", "" + hide_offline);

                }

                // On error the cache and markers stay as they were and the list is not rebuilt;
                // only the icon and loader are restored.
                @Override
                public void onError(VolleyError volleyError) {
                    refresh.setVisibility(View.VISIBLE);
                    if(custmerefresh) {
                        helperDialog.dismissLoader();
                        custmerefresh = false;
                    }
                }
            });
        } else {
            // A missing position starts a new location request; the icon is shown and the loader
            // dismissed at once, while the new request runs on its own.
            getLocation(category_id, get_data_for_app_first_run, get_data_for_Monday);
            refresh.setVisibility(View.VISIBLE);
            helperDialog.dismissLoader();

        }
    }

    /**
     * Rebuilds the list from cached weekly_data instead of a network reply, so it can run on every
     * tab, city, filter or search change. The hide_offline parameter shadows the field of the same
     * name. Each place goes through category, name, schedule and city checks; a requested_city_id
     * of -1 skips the city check, and an empty query passes every name because any string contains
     * the empty string. If weekly_data is empty the list is cleared but no new adapter is set.
     */
    void setRvData(String query, Integer requested_category_id, Integer requested_city_id, Boolean filteronCategory, Boolean filteronName, Boolean extended, Boolean hide_offline) {

        // Taken once, so every place in one rebuild is judged at the same hour.
        SimpleDateFormat format = new SimpleDateFormat("HH");
        String hour = format.format(new Date());
        categoryDataModelRecsList.clear();

        Log.w("KEYFILTER", "FILTER >> " + tinyDB.getInt2("key_filter"));
        // Shows the info icon unless key_filter is 1 or 2; the end of the method applies the same
        // rule again after the list is built.
        if(tinyDB.getInt2("key_filter")!=2&&tinyDB.getInt2("key_filter")!=1 ) {
            iv_infor.setVisibility(View.VISIBLE);
        }
        Log.e("Called", "SETRVDATA");
        String weekly_data = tinyDB.getString("weekly_data");
        if (!weekly_data.equals("")) {
            Log.e("WRESPONSE",""+weekly_data);
            GetPlace getPlace = gson.fromJson(weekly_data, GetPlace.class);
            int count = getPlace.getInformation().size();
            // An empty server result is reported with a toast; the loop then adds nothing and an
            // empty adapter is set.
            if (count == 0) {
                Toast.makeText(getActivity().getApplicationContext(), R.string.no_places_Available_for_selected_category, Toast.LENGTH_LONG).show();

            }
            Log.e("PlaceCount", "" + count);
            for (int i = 0; i < count; i++) {

                Log.e("Distance", "" + getPlace.getInformation().get(i).getDistance());


                // Extended branch: only places flagged "1" survive, the hour and hide_offline are
                // not checked, filteronName is honored as passed, and the boolean handed to
                // CategoryDataModelRec is false throughout.
                if (extended) {
                    Log.e("FILTER", "Extended Schedule ON");

                    if (getPlace.getInformation().get(i).getOnExtendedSchedule().equalsIgnoreCase("1")) {
                        // Each caller in this class passes filteronCategory true; with false, this
                        // branch would keep every extended place of the city, while the day
                        // branches below add nothing.
                        if (filteronCategory) {
                            Log.e("FILTER", "Place Id : " + requested_category_id);

                            if (getPlace.getInformation().get(i).getIdTypePlace().intValue() == requested_category_id.intValue()) {
                                if (filteronName) {
                                    Log.e("FILTER", "BY Name : " + query);
                                    if (getPlace.getInformation().get(i).getDenominationPlace().toLowerCase().contains(query.toLowerCase())) {
                                        Log.e("SEFILTER", "s:" + query + "  r:" + getPlace.getInformation().get(i).getDenominationPlace());

                                        // Any id other than -1 has to equal the place's city id,
                                        // compared as int values.
                                        if (requested_city_id != -1) {
                                            if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {
                                                CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                        , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());
                                                categoryDataModelRecsList.add(categoryDataModelRec);
                                            }
                                        } else {
                                            CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                    , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(),""+ getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());
                                            categoryDataModelRecsList.add(categoryDataModelRec);
                                        }

                                    }
                                } else {
                                    if (requested_city_id != -1) {
                                        if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {
                                            CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                    , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(),""+ getPlace.getInformation().get(i).getExtended_date_start(),""+ getPlace.getInformation().get(i).getExtended_date_end());
                                            categoryDataModelRecsList.add(categoryDataModelRec);

                                        }
                                    } else {
                                        CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(),""+ getPlace.getInformation().get(i).getExtended_date_start(),""+ getPlace.getInformation().get(i).getExtended_date_end());
                                        categoryDataModelRecsList.add(categoryDataModelRec);


                                    }

                                }
                            }
                        } else {
                            Log.e("FILTER", "NO More Filters ");
                            if (requested_city_id != -1) {
                                if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {
                                    CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                            , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(),""+ getPlace.getInformation().get(i).getExtended_date_start(),""+ getPlace.getInformation().get(i).getExtended_date_end());
                                    categoryDataModelRecsList.add(categoryDataModelRec);
                                }
                            } else {
                                CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                        , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(),""+ getPlace.getInformation().get(i).getExtended_date_end());
                                categoryDataModelRecsList.add(categoryDataModelRec);
                            }

                        }
                    }
                // Without the extended flag, the day pass below decides. dayOfWeek follows Calendar
                // numbering, where 1 is Sunday. The Sunday branch and the other-day branch keep
                // the same places except in two spots: the boolean handed to CategoryDataModelRec,
                // and the key_filter guard on the open-now path with no city check.
                } else if (dayOfWeek == Calendar.SUNDAY) {
                    Log.e("FILTER", "Extended Schedule OFF");

                    if (filteronCategory) {
                        Log.e("FILTER", "Place Id : " + requested_category_id);

                        if (getPlace.getInformation().get(i).getIdTypePlace().intValue() == requested_category_id.intValue()) {
                            // once a category matches, the name filter stays on for the remaining places
                            filteronName = true;
                            if (filteronName) {
                                Log.e("FILTER", "By Name : " + query);
                                if (getPlace.getInformation().get(i).getDenominationPlace().toLowerCase().contains(query.toLowerCase())) {
                                    Log.e("SEFILTER", "s:" + query + "  r:" + getPlace.getInformation().get(i).getDenominationPlace());
                                    // With hide_offline true a place flagged "1" is kept at any
                                    // hour, and the others need isOpenAt to pass for the current
                                    // hour.
                                    if (hide_offline) {
                                        if (getPlace.getInformation().get(i).getOnExtendedSchedule().equalsIgnoreCase("1")) {
                                            if (requested_city_id != -1) {
                                                if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {

                                                    CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                            , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());

                                                    categoryDataModelRecsList.add(categoryDataModelRec);
                                                }
                                            } else {
                                                CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                        , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(),""+ getPlace.getInformation().get(i).getExtended_date_start(),""+ getPlace.getInformation().get(i).getExtended_date_end());
                                                categoryDataModelRecsList.add(categoryDataModelRec);
                                            }
                                        } else {
                                            // hour is the current hour, 00 to 23. Opening and closing
                                            // times are parsed as whole hours, open from the
                                            // opening hour until the closing hour. At hour 14,
                                            // opening "8" and closing "20" pass, at hour 20 they do
                                            // not. Opening "22" and closing "6" pass from 22 to 5,
                                            // past midnight. A time
                                            // that is not a plain integer makes parseInt throw and
                                            // ends the whole rebuild.
                                            if (Utils.isOpenAt(getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), hour)) {
                                                if (requested_city_id != -1) {
                                                    if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {

                                                        CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                                , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());

                                                        categoryDataModelRecsList.add(categoryDataModelRec);
                                                    }
                                                } else {
                                                    CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                            , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());
                                                    // On the no-city path an open place is added only
                                                    // when key_filter is neither 0 nor 1. Example:
                                                    // key_filter 1 (open) on Sunday with no city chosen
                                                    // lists only places flagged "1", dropping those open
                                                    // by hour; with a city chosen they are kept.
                                                    if(tinyDB.getInt2("key_filter") != 0 && tinyDB.getInt2("key_filter") != 1)
                                                    {
                                                        categoryDataModelRecsList.add(categoryDataModelRec);
                                                    }
                                                }

                                            }
                                        }
                                    } else {
                                        // hide_offline false, as set by filter_all: both arms add
                                        // the place under the same city check, so on Sunday open
                                        // and closed places appear alike.
                                        if (Utils.isOpenAt(getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), hour)) {
                                            if (requested_city_id != -1) {
                                                if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {

                                                    CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                            , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());

                                                    categoryDataModelRecsList.add(categoryDataModelRec);
                                                }
                                            } else {
                                                CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                        , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+ getPlace.getInformation().get(i).getExtended_date_start(),""+ getPlace.getInformation().get(i).getExtended_date_end());
                                                categoryDataModelRecsList.add(categoryDataModelRec);
                                            }


                                        } else {
                                            if (requested_city_id != -1) {
                                                if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {

                                                    CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                            , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());
                                                    categoryDataModelRecsList.add(categoryDataModelRec);
                                                }
                                            } else {
                                                CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                        , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());
                                                categoryDataModelRecsList.add(categoryDataModelRec);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else {
                    Log.e("FILTER", "Extended Schedule OFF");

                    if (filteronCategory) {
                        Log.e("FILTER", "Place Id : " + requested_category_id);

                        if (getPlace.getInformation().get(i).getIdTypePlace().intValue() == requested_category_id.intValue()) {
                            // once a category matches, the name filter stays on for the remaining places
                            filteronName = true;
                            if (filteronName) {
                                Log.e("FILTER", "By Name : " + query);
                                if (getPlace.getInformation().get(i).getDenominationPlace().toLowerCase().contains(query.toLowerCase())) {
                                    Log.e("SEFILTER", "s:" + query + "  r:" + getPlace.getInformation().get(i).getDenominationPlace());
                                    if (hide_offline) {
                                        if (getPlace.getInformation().get(i).getOnExtendedSchedule().equalsIgnoreCase("1")) {
                                            if (requested_city_id != -1) {
                                                if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {

                                                    CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                            , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), true, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());

                                                    categoryDataModelRecsList.add(categoryDataModelRec);
                                                }
                                            } else {
                                                CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                        , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), true, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());
                                                categoryDataModelRecsList.add(categoryDataModelRec);
                                            }
                                        } else {
                                            if (Utils.isOpenAt(getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), hour)) {
                                                if (requested_city_id != -1) {
                                                    if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {

                                                        CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                                , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), true, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());

                                                        categoryDataModelRecsList.add(categoryDataModelRec);
                                                    }
                                                } else {
                                                    CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                            , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), true, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(),""+ getPlace.getInformation().get(i).getExtended_date_start(),""+ getPlace.getInformation().get(i).getExtended_date_end());
                                                    // On other days only key_filter 0 blocks this path,
                                                    // so key_filter 1 with no city keeps places open by
                                                    // hour, unlike the Sunday branch.
                                                    if(tinyDB.getInt2("key_filter")!=0)
                                                    {
                                                        categoryDataModelRecsList.add(categoryDataModelRec);
                                                    }
                                                }

                                            }
                                        }
                                    } else {
                                        // On other days the open arm hands true to
                                        // CategoryDataModelRec and the closed arm false. Example
                                        // on a Tuesday with filter_all: a place open at the
                                        // current hour is added with true, a closed one with
                                        // false, while on Sunday both would get false.
                                        if (Utils.isOpenAt(getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), hour)) {
                                            if (requested_city_id != -1) {
                                                if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {

                                                    CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                            , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), true, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(),  ""+getPlace.getInformation().get(i).getExtended_date_start(),  ""+getPlace.getInformation().get(i).getExtended_date_end());

                                                    categoryDataModelRecsList.add(categoryDataModelRec);
                                                }
                                            } else {
                                                CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                        , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), true, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());
                                                categoryDataModelRecsList.add(categoryDataModelRec);
                                            }


                                        } else {
                                            if (requested_city_id != -1) {
                                                if (getPlace.getInformation().get(i).getIdCity().intValue() == requested_city_id.intValue()) {

                                                    CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                            , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+getPlace.getInformation().get(i).getExtended_date_start(), ""+getPlace.getInformation().get(i).getExtended_date_end());
                                                    categoryDataModelRecsList.add(categoryDataModelRec);
                                                }
                                            } else {
                                                CategoryDataModelRec categoryDataModelRec = new CategoryDataModelRec(getPlace.getInformation().get(i).getIdTypePlace(), getPlace.getInformation().get(i).getNameTypePlace(), getPlace.getInformation().get(i).getIdPlace()
                                                        , getPlace.getInformation().get(i).getDenominationPlace(), getPlace.getInformation().get(i).getPhonePlace(), getPlace.getInformation().get(i).getAdressePlace(), getPlace.getInformation().get(i).getLatitudePlace(), getPlace.getInformation().get(i).getLongitudePlace(), getPlace.getInformation().get(i).getPhotoPlace(), getPlace.getInformation().get(i).getDistance(), false, getPlace.getInformation().get(i).getNormalOpeningTime(), getPlace.getInformation().get(i).getNormalClosingTime(), getPlace.getInformation().get(i).getOnExtendedSchedule(), getPlace.getInformation().get(i).getNameCity(), getPlace.getInformation().get(i).getResponsable(), getPlace.getInformation().get(i).getDirection(), ""+ getPlace.getInformation().get(i).getExtended_date_start(),""+ getPlace.getInformation().get(i).getExtended_date_end());
                                                categoryDataModelRecsList.add(categoryDataModelRec);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            Log.e("SETDATA", "SETTING-rvadapter");
            // A new adapter is built on each rebuild from the shared list, the context, rv_main
            // and the inflater. Only the place click is handled: it opens PlaceFragment with the
            // place's fields as arguments, and place_description receives the same name as
            // place_name.
            recyclerViewHome.setAdapter(new NearByRecylcerViewHolder(categoryDataModelRecsList, new RecyclerViewListener() {
                @Override
                public void onClick(View v, CategoryDataModel categoryDataModel) {

                }

                @Override
                public void onClick(View v, CategoryDataModelRec categoryDataModelRec) {
                    PlaceFragment fragment = PlaceFragment.newInstance();
                    Bundle arg = new Bundle();
                    arg.putString("place_latitude", categoryDataModelRec.getLatitudePlace());
                    arg.putString("place_longitude", categoryDataModelRec.getLongitudePlace());
                    arg.putString("place_address", categoryDataModelRec.getAdressePlace());
                    arg.putString("place_phone", categoryDataModelRec.getPhonePlace());
                    arg.putString("place_name", categoryDataModelRec.getDenominationPlace());
                    arg.putString("place_description", categoryDataModelRec.getDenominationPlace());
                    arg.putString("place_distance", categoryDataModelRec.getDistance());
                    arg.putString("place_photo", categoryDataModelRec.getPhotoPlace());
                    arg.putString("place_opening_time", categoryDataModelRec.getNormal_opening_time());
                    arg.putString("place_closing_time", categoryDataModelRec.getNormal_closing_time());
                    arg.putString("place_on_extended_schedule", categoryDataModelRec.getOn_extended_schedule());
                    arg.putInt("place_id_type", categoryDataModelRec.getIdTypePlace());
                    arg.putString("place_city", categoryDataModelRec.getCity());
                    arg.putString("place_responsable", categoryDataModelRec.getResponsable());
                    arg.putString("place_direction",categoryDataModelRec.getDirection());

                    fragment.setArguments(arg);
                    // Replaces main_frame and adds the transaction to the "home" back stack entry,
                    // so Back returns to this list; the tag passed is SettingFragment.TAG.
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_frame, fragment, SettingFragment.TAG)
                            .addToBackStack("home")
                            .commit();
                }
            },getContext(),rv_main,layoutInflater));
            // Keeps as many item views cached as there are places, so scrolling back reuses them
            // without rebinding.
            recyclerViewHome.setItemViewCacheSize(categoryDataModelRecsList.size());
        }

        // Final visibility rule: hidden for key_filter 1 or 2, shown for any other value,
        // including the 0 used by the extended filter.
        if( tinyDB.getInt2("key_filter")!=2 && tinyDB.getInt2("key_filter")!=1 ) {
            iv_infor.setVisibility(View.VISIBLE);
        } else {
            iv_infor.setVisibility(View.GONE);
        }

    }

    /**
     * The interface the host is checked against in onAttach; onButtonPressed calls the
     * HomeFragment interface held in mListener instead.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
