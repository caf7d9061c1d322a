/*
 * Robolectric tests that open MainMenuActivity, reach the nearby, search, place, map and settings
 * screens through the bottom bar, the drawer or a row tap, and then read back row texts, labels,
 * dialogs, toasts and started intents. Some tests fix the position with AppHost.setLocation and
 * wait on the live list. Others seed TinyDB through cache, with JSON built by place, and read the
 * list at once. A static id counter is shared by every test in the class. The helpers at the end
 * do the shared steps: laying a list out tall so its rows bind, finding a row by text, picking
 * filter items and answering permission requests.
 */
package pharmacy.ubxty.com.pharmacy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import im.delight.android.location.SimpleLocation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import pharmacy.ubxty.com.pharmacy.Fragments.AddaPlaceFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.HomeFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.MapFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.PlaceFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.SearchFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.SettingFragment;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.utils.Showcase.GuideView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pharmacy.ubxty.com.pharmacy.AppHost.app;
import static pharmacy.ubxty.com.pharmacy.AppHost.drawer;
import static pharmacy.ubxty.com.pharmacy.AppHost.idle;
import static pharmacy.ubxty.com.pharmacy.AppHost.session;
import static pharmacy.ubxty.com.pharmacy.AppHost.sharedText;
import static pharmacy.ubxty.com.pharmacy.AppHost.shown;
import static pharmacy.ubxty.com.pharmacy.AppHost.text;
import static pharmacy.ubxty.com.pharmacy.AppHost.texts;

/**
 * Nearby, search, a place's page, its map and the settings, from the main menu against the
 * replacement server, with the device at LAT, LNG.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

    /**
     * Runs once per class, not before each test, so tests that need particular stored data write
     * it themselves through cache.
     */
    @BeforeClass
    public static void freshData() {
        AppHost.freshData();
    }

    /** About 1 km from Pharmacie de la Médina and 2.9 km from Pharmacie du Plateau. */
    private static final double LAT = 14.6928;
    /**
     * Also the expected first map marker and the first point of the drawn route.
     */
    private static final double LNG = -17.4467;

    /**
     * PLATEAU is the one place expected on extended hours, both in the nearby row's info icon and
     * in the search screen's extended filter.
     */
    private static final String PLATEAU = "Pharmacie du Plateau";
    private static final String MEDINA = "Pharmacie de la Médina";

    // Nearby

    @Test
    public void nearbyListsThePharmaciesAroundTheFixAndARowOpensThePlace() {
        AppHost.setLocation(LAT, LNG);
        MainMenuActivity menu = AppHost.openMainMenu();
        ((AHBottomNavigation) menu.findViewById(R.id.bottom_menu)).setCurrentItem(1);
        idle();
        RecyclerView list = loaded((HomeFragment) shown(menu));

        List<String> names = names(list);
        assertTrue(names.toString(), names.contains(PLATEAU));
        // The hospital stays out of the list until the Hospital kind is picked, as the category
        // test shows.
        assertFalse(names.toString(), names.contains("Hôpital Central"));
        // The filter label starts on the open-now choice; item 0 turns it to Extended schedule.
        assertEquals("Open", text(shown(menu).getView(), R.id.tv_extendend_schdule));
        // The place on extended hours has both dates, so its row offers them.
        assertEquals(View.VISIBLE, list.getChildAt(names.indexOf(PLATEAU)).findViewById(R.id.iv_info).getVisibility());

        // Finds the row whose name text matches, then taps that row's card.
        click(list, R.id.tv_pharmacey_name, PLATEAU, R.id.cv_home_place);
        assertTrue(shown(menu) instanceof PlaceFragment);
        assertEquals(PLATEAU, text(shown(menu).getView(), R.id.tv_place_placename));
    }

    @Test
    public void theCategoryDialogListsTheChosenKind() {
        AppHost.setLocation(LAT, LNG);
        MainMenuActivity menu = AppHost.openMainMenu();
        drawer(menu, R.id.nav_nearby);
        HomeFragment home = (HomeFragment) shown(menu);
        RecyclerView list = loaded(home);

        // The category card opens a dialog holding its own RecyclerView of kinds.
        home.getView().findViewById(R.id.cv_select_pharmacy).performClick();
        idle();
        RecyclerView kinds = ShadowDialog.getLatestDialog().findViewById(R.id.home_recycler);
        // The dialog's list gets its adapter later, so the names are read only once it is set.
        AppHost.waitUntil(() -> kinds.getAdapter() != null);
        assertEquals(Arrays.asList("Hospital", "Laboratory", "Pharmacy"), names(kinds, R.id.tv_home_place_home));
        click(kinds, R.id.tv_home_place_home, "Hospital", R.id.cv_home_place_home);

        assertEquals("Hospital", text(home.getView(), R.id.tv_home_category));
        List<String> names = names(list);
        assertTrue(names.toString(), names.contains("Hôpital Central"));
        // removeAll drops every copy of each name, so an empty remainder proves no other names are
        // left, whatever the number of copies.
        names.removeAll(Arrays.asList("Hôpital Central", "Clinique de la Corniche"));
        assertEquals(new ArrayList<String>(), names);
    }

    @Test
    public void theFilterKeepsExtendedHoursOpenNowOrAllPlacesByTheDayAndHour() {
        Calendar now = Calendar.getInstance();
        boolean sunday = now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // Twelve hours from now, e.g. 15 gives 3. Garde and Fermee open and close at that same
        // hour, so neither of them counts as open now.
        int shut = (hour + 12) % 24;
        // Ouverte's hours run past midnight, around the present hour.
        cache(1, place("Garde", 1, "1", shut, shut, "500"),
                place("Ouverte", 1, "0", (hour + 2) % 24, (hour + 1) % 24, "600"),
                place("Fermee", 1, "0", shut, shut, "700"));
        MainMenuActivity menu = AppHost.openMainMenu();
        drawer(menu, R.id.nav_nearby);
        HomeFragment home = (HomeFragment) shown(menu);
        // The list comes from the cached data, so no wait comes before the rows are read.
        RecyclerView list = home.getView().findViewById(R.id.recyler_view);
        // A start on another day than Monday clears the Monday mark, so the next Monday fetches.
        assertEquals(now.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY, new TinyDB(app()).getBoolean("data_set_for_Monday"));

        // Open now: on Sunday only the places on extended hours.
        assertEquals(sunday ? Arrays.asList("Garde") : Arrays.asList("Garde", "Ouverte"), names(list));
        // Item 0 keeps only Garde, the one place marked "1" for extended hours.
        filter(home, 0);
        assertEquals(Arrays.asList("Garde"), names(list));
        assertEquals("Extended schedule", text(home.getView(), R.id.tv_extendend_schdule));
        filter(home, 2);
        // Item 2 lists all three in cached order, Fermee included.
        assertEquals(Arrays.asList("Garde", "Ouverte", "Fermee"), names(list));
        filter(home, 1);
        assertEquals(sunday ? Arrays.asList("Garde") : Arrays.asList("Garde", "Ouverte"), names(list));
    }

    @Test
    public void theSearchBoxKeepsTheNamesHoldingTheTerm() {
        // Key 2 starts on all places. The screen shows kind 1 only, so Clinique du Port is never
        // listed.
        cache(2, place("Pharmacie du Port", 1, "0", 8, 20, "500"),
                place("Grande Pharmacie", 1, "0", 8, 20, "600"),
                place("Clinique du Port", 2, "0", 8, 20, "700"));
        MainMenuActivity menu = AppHost.openMainMenu();
        drawer(menu, R.id.nav_nearby);
        HomeFragment home = (HomeFragment) shown(menu);
        RecyclerView list = home.getView().findViewById(R.id.recyler_view);

        EditText box = openSearch(menu, home);
        // Matching ignores case: "Grande Pharmacie" holds "pharmacie" but not "pharmacie d".
        box.setText("PHARMACIE D");
        assertEquals(Arrays.asList("Pharmacie du Port"), names(list));
        // Clinique du Port also holds "port", but it is of kind 2, which this list does not show.
        box.setText("port");
        assertEquals(Arrays.asList("Pharmacie du Port"), names(list));
        // An empty term brings back every kind-1 place in cached order.
        box.setText("");
        assertEquals(Arrays.asList("Pharmacie du Port", "Grande Pharmacie"), names(list));
    }

    @Test
    public void distancesShowInTheRadiusUnit() {
        cache(2, place("Loin", 1, "0", 8, 20, "2500"),
                place("Proche", 1, "0", 8, 20, "150"),
                place("Inconnue", 1, "0", 8, 20, "-1"));
        // Set before the menu opens, so the label and rows start in kilometres.
        session().setRadius("20", "Km");
        MainMenuActivity menu = AppHost.openMainMenu();
        drawer(menu, R.id.nav_nearby);
        HomeFragment home = (HomeFragment) shown(menu);
        RecyclerView list = home.getView().findViewById(R.id.recyler_view);
        assertEquals("20 Km", text(home.getView(), R.id.tv_home_radius));
        // Distances are in metres: 2500 shows as 2.50 Km, and -1 shows as the unknown mark.
        assertEquals(Arrays.asList("2.50 Km", "0 Km", "~.Km"), names(list, R.id.tv_pharmacy_distance));

        session().setRadius("20", "Mi");
        // The unit changes only in the session. Picking the all filter again rebuilds the rows so
        // they can be read in miles: 2500 m is 2.5 / 1.609, about 1.55 Mi.
        filter(home, 2);
        assertEquals(Arrays.asList("1.55 Mi", "0 Mi", "~.Mi"), names(list, R.id.tv_pharmacy_distance));
    }

    @Test
    public void pullingToRefreshFetchesWithinTheRadiusConfirmedInTheSettings() {
        AppHost.setLocation(LAT, LNG);
        MainMenuActivity menu = AppHost.openMainMenu();
        drawer(menu, R.id.nav_nearby);
        HomeFragment home = (HomeFragment) shown(menu);
        RecyclerView list = loaded(home);
        filter(home, 2);
        // With the all filter, the first fetch lists these four in this order, with Médina, the
        // nearest at about 1 km, first.
        assertEquals(Arrays.asList(MEDINA, PLATEAU, "Pharmacie des Almadies", "Pharmacie de Pikine"), names(list));

        drawer(menu, R.id.nav_setting);
        View settings = shown(menu).getView();
        ((EditText) settings.findViewById(R.id.et_setting_radius)).setText("5");
        settings.findViewById(R.id.tv_setting_radiusunit_km).performClick();
        // Confirming stores 5 Km in the session, which the nearby label shows when the screen is
        // opened again.
        settings.findViewById(R.id.bt_setting_confirm).performClick();

        drawer(menu, R.id.nav_nearby);
        HomeFragment again = (HomeFragment) shown(menu);
        assertEquals("5 Km", text(again.getView(), R.id.tv_home_radius));
        RecyclerView newList = loaded(again);
        // The new fragment's list is first loaded and then refreshed by calling its listener.
        pull(again.getView().findViewById(R.id.swiperefresh));
        // Within 5 km only Médina, at about 1 km, and Plateau, at about 2.9 km, are left, so the
        // list is polled until it shrinks to those two.
        AppHost.waitUntil(() -> names(newList).equals(Arrays.asList(MEDINA, PLATEAU)));
    }

    @Test
    public void theFirstRunGuideLeadsToTheInformationDialogWhoseNoEndsIt() {
        AppHost.setLocation(LAT, LNG);
        MainMenuActivity menu = AppHost.openMainMenu();
        drawer(menu, R.id.nav_nearby);

        // Touching the first guide anywhere brings up a second one, which guide then finds among
        // the decor's children.
        touch(guide(menu), 0, 0);
        GuideView second = guide(menu);
        // The second guide is touched at the middle of its bottom edge. Afterwards no guide is
        // left and the information dialog is the latest dialog.
        touch(second, second.getWidth() / 2, second.getHeight() - 1);
        assertNull(guide(menu));
        Dialog info = ShadowDialog.getLatestDialog();
        info.findViewById(R.id.btn_info_no).performClick();
        assertFalse(info.isShowing());

        // Opening nearby again shows no guide, so answering no ends the guide for good.
        drawer(menu, R.id.nav_nearby);
        assertNull(guide(menu));
    }

    // Search

    @Test
    public void searchShowsTheKindsAsTabsPicksACityAndOpensAPlace() {
        AppHost.setLocation(LAT, LNG);
        MainMenuActivity menu = AppHost.openMainMenu();
        AHBottomNavigation bottom = menu.findViewById(R.id.bottom_menu);
        // Bottom item 2 is the search screen.
        bottom.setCurrentItem(2);
        idle();
        // The first visit sets app_first_run, and this waits for it before leaving.
        AppHost.waitUntil(() -> new TinyDB(app()).getBoolean("app_first_run"));
        // A second visit, which offers the filters.
        bottom.setCurrentItem(0);
        idle();
        bottom.setCurrentItem(2);
        idle();
        // A start on another day than Monday clears the Monday mark, so the next Monday fetches.
        if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            assertFalse(new TinyDB(app()).getBoolean("data_set_for_Monday"));
        }
        SearchFragment search = (SearchFragment) shown(menu);
        View page = search.getView();
        TabLayout tabs = page.findViewById(R.id.search_tab_layout);
        RecyclerView list = page.findViewById(R.id.recyler_view);
        // The tabs and the list fill after a load, so the test waits for three tabs and an
        // adapter.
        AppHost.waitUntil(() -> list.getAdapter() != null && tabs.getTabCount() == 3);
        assertEquals("Pharmacy", tabs.getTabAt(0).getText().toString());
        assertEquals("Hospital", tabs.getTabAt(1).getText().toString());
        assertEquals("Laboratory", tabs.getTabAt(2).getText().toString());
        // Extended schedule with no city picked: the place on extended hours of every city, once.
        filter(search, 0);
        assertEquals(Arrays.asList(PLATEAU), names(list));
        // Pikine's id, 128, is past the small boxed-integer range.
        filter(search, 2);
        page.findViewById(R.id.cv_select_pharmacy).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.home_recycler), R.id.tv_home_place_home, "Pikine", R.id.cv_home_place_home);
        assertEquals(Arrays.asList("Pharmacie de Pikine"), names(list));
        // The test goes back to extended hours before picking Dakar, so the filter and the city
        // are checked together.
        filter(search, 0);

        page.findViewById(R.id.cv_select_pharmacy).performClick();
        idle();
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.home_recycler);
        // The city dialog lists the cities in this order, Dakar first.
        assertEquals(Arrays.asList("Dakar", "Pikine"), names(cities, R.id.tv_home_place_home));
        click(cities, R.id.tv_home_place_home, "Dakar", R.id.cv_home_place_home);
        assertEquals("Dakar", text(page, R.id.tv_home_category));
        assertEquals(Arrays.asList(PLATEAU), names(list));

        tabs.getTabAt(1).select();
        idle();
        // The search box comes from the toolbar's search item, while the Hospital tab stays
        // selected.
        EditText box = openSearch(menu, search);
        box.setText("central");
        assertEquals(Arrays.asList("Hôpital Central"), names(list));
        click(list, R.id.tv_pharmacey_name, "Hôpital Central", R.id.cv_home_place);
        assertTrue(shown(menu) instanceof PlaceFragment);
        assertEquals("Hôpital Central", text(shown(menu).getView(), R.id.tv_place_placename));
    }

    @Test
    public void aSearchRefreshKeepsTheChosenKind() {
        AppHost.setLocation(LAT, LNG);
        MainMenuActivity menu = AppHost.openMainMenu();
        drawer(menu, R.id.nav_search);
        View page = shown(menu).getView();
        TabLayout tabs = page.findViewById(R.id.search_tab_layout);
        RecyclerView list = page.findViewById(R.id.recyler_view);
        AppHost.waitUntil(() -> list.getAdapter() != null && tabs.getTabCount() == 3);
        tabs.getTabAt(1).select();
        idle();

        // A one-element array, because the anonymous listener can change an element but cannot
        // assign a local int.
        int[] selections = {0};
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selections[0]++;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The pull refreshes while Hospital is selected. The listener counts the tab selection
        // that the refresh makes.
        pull(page.findViewById(R.id.swiperefresh));
        AppHost.waitUntil(() -> selections[0] > 0);
        // After that reselection the selected tab is still Hospital, position 1.
        assertEquals(1, tabs.getSelectedTabPosition());
        // The fetches' location updates end at the next position.
        AppHost.setLocation(LAT, LNG);
        idle();
        // No listener class declared inside SimpleLocation may stay registered with the shadow
        // LocationManager once the fix has arrived.
        assertTrue(shadowOf(locations()).getLocationUpdateListeners().stream().noneMatch(l -> l.getClass().getEnclosingClass() == SimpleLocation.class));
    }

    // A place's page

    @Test
    public void aPlacePageShowsThePlaceAndSharesIt() {
        MainMenuActivity menu = openPlace(MEDINA);
        View page = shown(menu).getView();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        assertEquals(MEDINA, text(menu.findViewById(R.id.toolbar_main), R.id.titleMain));
        assertEquals("45 Rue 11, Médina", text(page, R.id.tv_place_address));
        assertEquals("+221338210002", text(page, R.id.tv_place_phone));
        assertEquals("Dakar", text(page, R.id.tv_place_city));
        assertEquals("Dr Ousmane Ndiaye", text(page, R.id.tv_place_responsable));
        // Open for hours 8 through 19; at 20 the place counts as closed, matching the 8h00 - 20h00
        // span.
        boolean open = hour >= 8 && hour < 20;
        assertEquals("8h00 - 20h00 " + (open ? "Open" : "Closed"), text(page, R.id.tv_place_timedate));

        page.findViewById(R.id.iv_place_share).performClick();
        String shared = sharedText(shadowOf(menu).getNextStartedActivity());
        // The shared text begins with the kind, name, state and phone; only the start is checked,
        // so the rest may vary.
        assertTrue(shared, shared.startsWith("The pharmacy " + MEDINA + " is " + (open ? "Open" : "Closed") + "\n -  +221338210002"));
        // The toolbar's send icon must share exactly the same text as the page's share icon.
        menu.findViewById(R.id.iv_send).performClick();
        assertEquals(shared, sharedText(shadowOf(menu).getNextStartedActivity()));

        // A place whose hours run past midnight, open now.
        cache(2, place("Nuit", 1, "0", (hour + 2) % 24, (hour + 1) % 24, "500"));
        drawer(menu, R.id.nav_nearby);
        click(shown(menu).getView().findViewById(R.id.recyler_view), R.id.tv_pharmacey_name, "Nuit", R.id.cv_home_place);
        assertTrue(text(shown(menu).getView(), R.id.tv_place_timedate).endsWith("Open"));
    }

    @Test
    public void callingAsksForThePermissionThenShowsTheCallDialogAndDials() {
        MainMenuActivity menu = openPlace(PLATEAU);
        View page = shown(menu).getView();
        // Permission is denied first, so the first tap must end in the toast and not in the
        // dialog.
        shadowOf(app()).denyPermissions(Manifest.permission.CALL_PHONE);

        page.findViewById(R.id.bt_place_call).performClick();
        // The activity only gets the denial through the dispatched result, not from the shadow's
        // permission state alone.
        answerPermission(menu, PackageManager.PERMISSION_DENIED);
        assertEquals("You must accept permissions.", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.bt_place_call).performClick();
        // Permission is granted before the second answer, so code that checks the permission again
        // after the result also sees it.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        answerPermission(menu, PackageManager.PERMISSION_GRANTED);
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        assertEquals("+221338210001", text(call.findViewById(android.R.id.content), R.id.tv_dialog_phone));
        // The dialog's call button starts an ACTION_CALL intent to the phone of the place's page,
        // not a dial screen.
        call.findViewById(R.id.btn_dialog_call).performClick();
        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:+221338210001", dial.getDataString());
    }

    // The map

    @Test
    public void thePlaceMapIconDrawsTheRouteAndBackReturnsToThePlace() {
        MainMenuActivity menu = openPlace(PLATEAU);
        shown(menu).getView().findViewById(R.id.iv_place_location).performClick();
        idle();
        assertTrue(shown(menu) instanceof MapFragment);
        View page = shown(menu).getView();
        GoogleMap map = map(page);
        // The route and the travel time arrive later, so the test waits for exactly one polyline
        // and a non-empty time.
        AppHost.waitUntil(() -> map.getPolylines().size() == 1 && text(page, R.id.tv_location_time).length() > 0);

        assertEquals("Location", text(menu.findViewById(R.id.toolbar_main), R.id.titleMain));
        assertTrue(text(page, R.id.tv_location_time), text(page, R.id.tv_location_time).endsWith("mins"));
        // For example "(2.9 km)": one decimal, inside brackets.
        assertTrue(text(page, R.id.tv_location_distance), text(page, R.id.tv_location_distance).matches("\\(\\d+\\.\\d km\\)"));
        // Plateau lies south of the fix (14.668 < 14.6928) and east of it (-17.438 > -17.4467),
        // hence SE.
        assertEquals("SE", text(page, R.id.tv_location_direction));
        LatLng here = new LatLng(LAT, LNG);
        LatLng plateau = new LatLng(14.668, -17.438);
        // Marker 0 is the device and marker 1 is the place, and the route runs straight between
        // the two.
        assertEquals(Arrays.asList(here, plateau), Arrays.asList(map.getMarkers().get(0).getPosition(), map.getMarkers().get(1).getPosition()));
        assertEquals(PLATEAU, map.getMarkers().get(1).getTitle());
        assertEquals(Arrays.asList(here, plateau), map.getPolylines().get(0).getPoints());

        page.findViewById(R.id.iv_back).performClick();
        idle();
        assertTrue(shown(menu) instanceof PlaceFragment);
        // The toolbar's location icon opens the map again from the place page, and it must draw a
        // route again.
        menu.findViewById(R.id.iv_location).performClick();
        idle();
        assertTrue(shown(menu) instanceof MapFragment);
        GoogleMap again = map(shown(menu).getView());
        AppHost.waitUntil(() -> again.getPolylines().size() == 1);

        // Leaving the map before its position fix arrives.
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        shadowOf(locations()).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        shown(menu).getView().findViewById(R.id.iv_back).performClick();
        idle();
        menu.findViewById(R.id.iv_location).performClick();
        idle();
        // Back is pressed before any fix arrives. The position set afterwards must not move the
        // app away from the place page.
        shown(menu).getView().findViewById(R.id.iv_back).performClick();
        idle();
        AppHost.setLocation(LAT, LNG);
        idle();
        assertTrue(shown(menu) instanceof PlaceFragment);

        // A place in Paris, too far for a driving route.
        cache(2, place("Lointaine", 1, "0", 8, 20, "500").replace("14.69", "48.85").replace("-17.44", "2.35"));
        drawer(menu, R.id.nav_nearby);
        click(shown(menu).getView().findViewById(R.id.recyler_view), R.id.tv_pharmacey_name, "Lointaine", R.id.cv_home_place);
        shown(menu).getView().findViewById(R.id.iv_place_location).performClick();
        idle();
        View far = shown(menu).getView();
        AppHost.waitUntil(() -> text(far, R.id.tv_location_distance).length() > 0);
        // The distance line shows Out of Range instead of a bracketed distance.
        assertEquals("Out of Range", text(far, R.id.tv_location_distance));
    }

    // Settings

    @Test
    public void settingsKeepTheRadiusAndDirectionsSendTheLanguageAndOpenTheirPages() {
        // Logs in before the menu opens, for the settings parts that need a user.
        AppHost.logInAsUser();
        MainMenuActivity menu = AppHost.openMainMenu();
        drawer(menu, R.id.nav_setting);
        assertTrue(shown(menu) instanceof SettingFragment);
        View page = shown(menu).getView();

        ((EditText) page.findViewById(R.id.et_setting_radius)).setText("7");
        page.findViewById(R.id.tv_setting_radiusunit_mi).performClick();
        // Confirming stores both the radius and the unit in SessionManager and shows the saved
        // toast.
        page.findViewById(R.id.bt_setting_confirm).performClick();
        SessionManager session = session();
        assertEquals("7", session.getKeyRadius());
        assertEquals("Mi", session.getKeyRadiusUnit());
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());

        // Yes and no set and clear the directions flag in TinyDB.
        page.findViewById(R.id.tv_yes).performClick();
        assertTrue(new TinyDB(app()).getBoolean("diraction_Key"));
        page.findViewById(R.id.tv_no).performClick();
        assertFalse(new TinyDB(app()).getBoolean("diraction_Key"));

        page.findViewById(R.id.rl_lang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_french).performClick();
        // The toast comes after the language has changed, in French, so the test polls for it.
        AppHost.waitUntil(() -> "Langue enregistrée".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.tv_settings_share).performClick();
        assertTrue(sharedText(shadowOf(menu).getNextStartedActivity()).contains("https://play.google.com/store/apps/details?id="));
        page.findViewById(R.id.cv_setting_feedback).performClick();
        // Feedback starts a chooser, and the mail intent is the one it carries in EXTRA_INTENT.
        Intent mail = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        page.findViewById(R.id.cv_setting_addPlace).performClick();
        idle();
        assertTrue(shown(menu) instanceof AddaPlaceFragment);
    }

    // Helpers

    /** The nearby list once the first fetch has filled it. */
    private static RecyclerView loaded(HomeFragment home) {
        RecyclerView list = home.getView().findViewById(R.id.recyler_view);
        // Waits for an adapter with at least one row, so an empty first fetch would keep this
        // waiting.
        AppHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Opens nearby, lists all its places and taps the named one. */
    private static MainMenuActivity openPlace(String name) {
        AppHost.setLocation(LAT, LNG);
        MainMenuActivity menu = AppHost.openMainMenu();
        drawer(menu, R.id.nav_nearby);
        HomeFragment home = (HomeFragment) shown(menu);
        RecyclerView list = loaded(home);
        // The all filter lists the named place whatever the current hour.
        filter(home, 2);
        click(list, R.id.tv_pharmacey_name, name, R.id.cv_home_place);
        assertTrue(shown(menu) instanceof PlaceFragment);
        return menu;
    }

    /** Picks the filter dialog's item: 0 extended hours, 1 open now, 2 all. */
    private static void filter(Fragment screen, int item) {
        screen.getView().findViewById(R.id.ll_select_filter).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null view, with the item index as both the position and the id, as the dialog's list
        // click passes them.
        dialog.getListView().performItemClick(null, item, item);
        idle();
    }

    private static EditText openSearch(MainMenuActivity menu, Fragment screen) {
        shadowOf(menu).clickMenuItem(R.id.action_search);
        idle();
        // The box is child 1 of the searchview group, so a change in its layout breaks this
        // lookup.
        return (EditText) ((ViewGroup) screen.getView().findViewById(R.id.searchview)).getChildAt(1);
    }

    /** Calls the pull-to-refresh listener, as a pull down the list does. */
    private static void pull(SwipeRefreshLayout swipe) {
        try {
            // Reads the private listener by name, so the field must keep that name in the support
            // library. A missing or unreadable field fails the test through AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private static GuideView guide(MainMenuActivity menu) {
        // Only the decor's direct children are scanned. The first GuideView found is returned, or
        // null when none is shown.
        ViewGroup decor = (ViewGroup) menu.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof GuideView) {
                return (GuideView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static void touch(View view, float x, float y) {
        // Sends only an UP event, at the given view point, with zero times and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Answers the last permission request as Android's permission screen does. */
    private static void answerPermission(MainMenuActivity menu, int result) {
        // Only the first requested permission is checked and answered, with one result in the
        // array.
        ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // The extras carry the keys that Android's permission screen returns, so the activity
        // reads them like a real answer.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // Results sent under this key are routed by Activity to onRequestPermissionsResult with
        // the request's code.
        shadowOf(menu).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
        idle();
    }

    private static LocationManager locations() {
        return (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
    }

    private static GoogleMap map(View page) {
        // A one-element array receives the map from the async callback. After idle the map is
        // returned, or null if the callback never ran.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) page.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    /** The texts of a list's rows, laid out tall enough to bind them all. */
    private static List<String> names(RecyclerView list, int textId) {
        // 20000 px of height binds every row of these short lists. Layout starts at the top, so
        // child i is row i, which click relies on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list, textId);
    }

    private static List<String> names(RecyclerView list) {
        return names(list, R.id.tv_pharmacey_name);
    }

    private static void click(RecyclerView list, int textId, String name, int clickId) {
        // The row index in the texts is the child index, and a missing name fails with that name
        // as the message.
        int row = names(list, textId).indexOf(name);
        assertTrue(name, row >= 0);
        list.getChildAt(row).findViewById(clickId).performClick();
        idle();
    }

    /** The weekly data of an earlier run, cached, with the filter key chosen then. */
    private static void cache(int filterKey, String... places) {
        // The server is set up before the stored keys are written.
        AppHost.server();
        TinyDB db = new TinyDB(app());
        // Wraps the given places in the information array with the status field, as the weekly
        // data is cached.
        db.putString("weekly_data", "{\"status\":\"000\",\"information\":[" + String.join(",", places) + "]}");
        db.putBoolean("app_first_run", true);
        // Both marks are set so the cached data is used instead of a first-run or Monday fetch.
        db.putBoolean("data_set_for_Monday", true);
        db.putInt2("key_filter", filterKey);
    }

    /**
     * Shared by every test in the class and only ever raised, so the place ids stay distinct; the
     * first one is 101.
     */
    private static int ids = 100;

    /**
     * Builds one place's JSON. Each place is in Dakar at 14.69, -17.44, with empty extended dates,
     * a direction of NE, and opening and closing hours as strings.
     */
    private static String place(String name, int type, String extended, int opens, int closes, String distance) {
        ids++;
        return "{\"id_place\":" + ids + ",\"id_type_place\":" + type + ",\"name_type_place\":\"t\",\"denomination_place\":\""
                + name + "\",\"phone_place\":\"1\",\"adresse_place\":\"a\",\"latitude_place\":\"14.69\",\"longitude_place\":\"-17.44\","
                + "\"photo_place\":\"\",\"distance\":\"" + distance + "\",\"on_extended_schedule\":\"" + extended
                + "\",\"normal_opening_time\":\"" + opens + "\",\"normal_closing_time\":\"" + closes
                + "\",\"name_city\":\"Dakar\",\"id_city\":1,\"responsable\":\"r\",\"direction\":\"NE\","
                + "\"extended_date_start\":\"\",\"extended_date_end\":\"\"}";
    }
}
