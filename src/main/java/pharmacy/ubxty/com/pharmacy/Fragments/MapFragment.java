/*
 * Shows a route on a map from the device's current position to a destination whose latitude and
 * longitude arrive as strings in the fragment arguments. When the map is ready, onMapReady asks
 * for one location fix, and that fix drives two requests on the shared Volley queue. LatlngCalc
 * fills the time and distance labels from a distance-matrix response. setMarkerOnRoad places the
 * markers and sends a directions request with this fragment as its completion listener, and
 * onTaskCompleted parses that JSON with parseRoute and draws it as a blue polyline. The MapView's
 * lifecycle is driven from this fragment's own callbacks, and the host activity must implement
 * OnFragmentInteractionListener.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import im.delight.android.location.SimpleLocation;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.DataModels.MapModels.MapModels;
import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.webservice.PolyLineUtils;
import pharmacy.ubxty.com.pharmacy.webservice.common.Constants;
import pharmacy.ubxty.com.pharmacy.webservice.model.map.Route;
import pharmacy.ubxty.com.pharmacy.webservice.model.map.Step;
import pharmacy.ubxty.com.pharmacy.webservice.networking.AppLog;
import pharmacy.ubxty.com.pharmacy.webservice.networking.AsyncTaskCompleteListener;
import pharmacy.ubxty.com.pharmacy.webservice.networking.VolleyHttpRequest;

public class MapFragment extends Fragment implements OnMapReadyCallback, AsyncTaskCompleteListener, LocationListener, View.OnClickListener {
    /**
     * Argument keys written by newInstance and read back in onCreate; because the values live in
     * the arguments Bundle, they are still there when the system recreates the fragment.
     */
    private static final String ARG_LATITUDE = "param1";
    private static final String ARG_LONGITUDE = "param2";
    private static final String ARG_DIRECTION = "param3";
    private static final String ARG_NAME = "name";
    private RequestQueue requestQueue;

    private String latitude;
    private String longitude;
    private String direction;
    private MapView mMapView;
    private GoogleMap gmap;

    public static final String TAG = MapFragment.class.getSimpleName();
    private OnFragmentInteractionListener mListener;
    /**
     * Both markers stay null until the first setMarker call creates them, and later calls only
     * move them, so the map never holds more than one source and one destination marker from this
     * class.
     */
    private Marker markerSource;
    private Marker markerDestination;
    private TextView tv_location_time;
    private TextView tv_location_distance;
    /**
     * Replaced with a fresh Route on every directions response, so steps from an earlier response
     * are not drawn a second time.
     */
    private Route route;
    private String destination_name;
    ImageView iv_back;
    TextView tv_location_direction;
    String directionLabelId;
    TinyDB tinyDB;
    /**
     * Key passed to tinyDB.getDBoolean in onCreateView to decide whether the raw direction code is
     * shown in tv_location_direction.
     */
    private String directionKey="diraction_Key";
    Gson gson;

    public MapFragment() {
        // Required empty public constructor
    }

    /**
     * latitude and longitude are the destination's, as decimal strings.
     * onMapReady parses them with Double.parseDouble, so null throws NullPointerException and
     * non-numeric text throws NumberFormatException. direction is a direction code and name becomes
     * the destination marker title.
     */
    public static MapFragment newInstance(String latitude, String longitude, String direction, String name) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_LATITUDE, latitude);
        args.putString(ARG_LONGITUDE, longitude);
        args.putString(ARG_DIRECTION, direction);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four fields stay null, and the later parse in onMapReady and the
        // switch in getDirection then throw, so the fragment has to be built through newInstance.
        if (getArguments() != null) {
            latitude = getArguments().getString(ARG_LATITUDE);
            longitude = getArguments().getString(ARG_LONGITUDE);
            direction = getArguments().getString(ARG_DIRECTION);
            destination_name = getArguments().getString(ARG_NAME);
        }
        // This queue serves the distance request in LatlngCalc and the directions request in
        // setMarkerOnRoad, so neither needs a context once the fix arrives.
        requestQueue = Volley.newRequestQueue(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_location, container, false);
        tinyDB=new TinyDB(getActivity());
        String lat = "";
        String lon = "";

        if (getArguments() != null && getArguments().getString("lat") != null) {
            lat = getArguments().getString("lat");
            lon = getArguments().getString("log");
        }


        tv_location_time = (TextView) view.findViewById(R.id.tv_location_time);

        tv_location_distance = (TextView) view.findViewById(R.id.tv_location_distance);

        tv_location_direction = (TextView) view.findViewById(R.id.tv_location_direction);
        // When the flag is true the raw code, such as "NE", is shown as is; otherwise the label is
        // set to empty text.
        if (tinyDB.getDBoolean(directionKey)) {
            tv_location_direction.setText(direction);
        } else {
            tv_location_direction.setText("");
        }

        Log.d("log>>","direction"+direction);

        iv_back = (ImageView) view.findViewById(R.id.iv_back);

        gson=new Gson();

        iv_back.setOnClickListener(this);
        // setUpMap assigns mMapView, which onResume, onPause and onDestroyView dereference, so it
        // has to run on every view creation; a new MapView comes with each inflated layout.
        setUpMap(savedInstanceState, view);
        getDirection(direction);


        return view;
    }

    /**
     * A switch on a String throws NullPointerException when the value is null, so direction must
     * be present in the arguments. Codes other than the four listed leave directionLabelId
     * unchanged.
     */
    private void getDirection(String direction) {

        // Each matched case stores the resource id written out as decimal digits, not the label
        // text itself.
        switch (direction) {
            case "NE":directionLabelId=""+R.string.French_NE;
                break;
            case "SE":directionLabelId=""+R.string.French_SE;

                break;
            case "SW":directionLabelId=""+R.string.French_SW;

                break;
            case "NW":directionLabelId=""+R.string.French_NW;

                break;
        }



    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context throws at
        // once, before a view is made.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void setUpMap(Bundle savedInstanceState, View view) {
        mMapView = (MapView) view.findViewById(R.id.map);
        // MapView needs its lifecycle forwarded by hand; onResume, onPause and onDestroyView below
        // forward those calls.
        mMapView.onCreate(savedInstanceState);
        // The map is delivered later through onMapReady, so gmap stays null until that callback
        // runs.
        mMapView.getMapAsync(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed does nothing once the host is gone.
        mListener = null;
    }

    /**
     * No permission check is made here; setMyLocationEnabled throws SecurityException if location
     * permission was not granted before the map became ready.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.gmap = googleMap;
        SimpleLocation locations = new SimpleLocation(getContext());
        // With location services off, no fix is requested and the user is sent to the settings
        // screen; no markers, route or distance appear unless onMapReady runs again.
        if (locations.hasLocationEnabled()) {
            // oneFix delivers a single update, so the markers, both requests and the camera move
            // each happen once per map load.
            SmartLocation.with(getContext()).location().oneFix().start(new OnLocationUpdatedListener() {
                @Override
                public void onLocationUpdated(Location location) {
                    // The destination strings are parsed only here; for example "30.7333" and
                    // "76.7794" become LatLng(30.7333, 76.7794).
                    LatLng destination = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    LatLng source = new LatLng(location.getLatitude(), location.getLongitude());


                    Location sourceLocation = new Location("Current");
                    sourceLocation.setLatitude(source.latitude);
                    sourceLocation.setLongitude(source.longitude);

                    Location destinationLocation = new Location("Marker");
                    destinationLocation.setLatitude(destination.latitude);
                    destinationLocation.setLongitude(destination.longitude);

                    Float distance;
                    // distanceTo returns metres, and dividing by 1000 gives kilometres, so 2534 m
                    // becomes 2.534. This value is only logged; the labels show the road figures
                    // from LatlngCalc.
                    distance = (sourceLocation.distanceTo(destinationLocation)) / 1000;


                    JSONObject params = new JSONObject();
                    try {
                        // Coordinates are joined as "lat,lng" with Java's double-to-string
                        // conversion, for example "30.7333,76.7794", which is the form LatlngCalc
                        // puts into the query.
                        params.put("origin", source.latitude+","+source.longitude);
                        params.put("destination", destination.latitude+","+destination.longitude);

                        // A JSONException here skips only the distance request; because it is
                        // caught, the markers, route request and camera move below still run.
                        LatlngCalc(params);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.e("Distance", "" + distance);

                    setMarkerOnRoad(source, destination);

                    // This runs after setMarkerOnRoad, so the zoom-15 view on the destination
                    // replaces the bounds fit that setMarker makes when it first adds the
                    // destination marker.
                    gmap.moveCamera(CameraUpdateFactory.newLatLngZoom(destination, 15f));
                }
            });
        } else {
            Toast.makeText(getContext(), "Please Enable Location", Toast.LENGTH_LONG).show();
            SimpleLocation.openSettings(getContext());
        }

        // Runs as soon as the fix has been requested, before it arrives, and also in the branch
        // that opens the settings screen.
        gmap.setMyLocationEnabled(true);
    }

    private void LatlngCalc(JSONObject params) throws JSONException {
        // For origin 30.7333,76.7794 and destination 30.9,75.85 the query becomes
        // ...?origins=30.7333,76.7794&destinations=30.9,75.85&mode=driving&...; the values are
        // concatenated exactly as given.
        String url = Constants.maps_host + "/maps/api/distancematrix/json?origins="+params.getString("origin")+"&destinations="+params.getString("destination")+"&mode=driving&language=en-EN&sensor=false";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Gson maps the JSON onto MapModels and only the first row's first element
                        // is read; a response with no rows leaves both labels as they were.
                        MapModels mapModels = gson.fromJson(response, MapModels.class);
                        if (mapModels.getRows().size() >= 1) {
                            // Any element status but OK (ZERO_RESULTS, NOT_FOUND...), which comes
                            // with no duration or distance, is read from the element, while
                            // OVER_QUERY_LIMIT is read from the top-level status; both show the same
                            // "Out of Range" text.
                            if (mapModels.getRows().get(0).getElements().get(0).getStatus().compareTo("OK") != 0) {
                                tv_location_time.setText("");
                                tv_location_distance.setText("Out of Range");
                            } else {
                                if (mapModels.getStatus().compareTo("OVER_QUERY_LIMIT") == 0) {
                                    tv_location_time.setText("");
                                    tv_location_distance.setText("Out of Range");

                                } else {
                                    // Both texts come formatted in the response; the distance is
                                    // wrapped in brackets, so "12.4 km" is shown as "(12.4 km)".
                                    tv_location_time.setText(mapModels.getRows().get(0).getElements().get(0).getDuration().getText());
                                    tv_location_distance.setText("(" + mapModels.getRows().get(0).getElements().get(0).getDistance().getText() + ")");

                                }
                            }
                        }

                        Log.e("RESPONSE", response.toString());

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure replaces only the distance label; the time label keeps
                // whatever it showed before.
                tv_location_distance.setText("That didn't work!");
            }
        });
        // Volley delivers both listeners on the main thread, which is why they can set the
        // TextViews directly.
        requestQueue.add(stringRequest);

    }


    /**
     * These LocationListener callbacks are empty. The position comes from the SmartLocation fix in
     * onMapReady, and nothing in this class registers the fragment with a LocationManager.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            // Pops the top entry of the activity's fragment back stack, which returns to the
            // previous screen if this fragment was added with a back-stack entry.
            getActivity().getSupportFragmentManager().popBackStack();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // mMapView is assigned in onCreateView, which runs before onResume, so it is set by the
        // time this call is made.
        mMapView.onResume();
        // The host activity's layout must contain a TextView with id titleMain; otherwise
        // findViewById returns null and setText throws.
        TextView tv_title = (TextView) (getActivity().findViewById(R.id.titleMain));
        tv_title.setText(R.string.location);
    }

    @Override
    public void onPause() {
        super.onPause();

        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the onCreate call in setUpMap, since each onCreateView builds a new MapView
        // that has to be torn down along with its view.
        mMapView.onDestroy();
    }

    private void setMarkerOnRoad(LatLng source, LatLng destination) {
        // setMarker runs before the null checks below and returns early when the fragment is not
        // visible, but the directions request is still sent in that case.
        setMarker(source, destination);

        String errormessage = null;
        // Only one message is shown, and a missing source is reported ahead of a missing
        // destination.
        if (source == null) {
            errormessage = "Unable to get source location, please try again";

        } else if (destination == null) {
            errormessage = "Unable to get destination location, please try again";

        }
        if (errormessage != null) {
            Toast.makeText(getActivity(), errormessage, Toast.LENGTH_SHORT).show();
        } else {
            String url = Constants.maps_host + "/maps/api/directions/json?" +
                    "origin=" + source.latitude + "," + source.longitude +
                    "&destination=" + destination.latitude + "," + destination.longitude +
                    "&sensor=false";
            HashMap<String, String> map = new HashMap<>();
            map.put("url", url);

            // This fragment is passed as the completion listener, so a successful result is
            // handled in onTaskCompleted; a failure is only logged, and the map is left without a
            // route line.
            requestQueue.add(new VolleyHttpRequest(
                    Request.Method.GET, map, 500, this,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            AppLog.Log(TAG, error.getMessage());
                        }
                    }));

        }
    }

    @Override
    public void onTaskCompleted(final String json, final int requestCode) {
        // parseRoute fills this route in place; on malformed JSON it keeps the steps parsed before
        // the error.
        route = new Route();
        Log.e("Route", json.toString());
        parseRoute(json, route);
        final ArrayList<Step> listSteps = route.getListStep();
        System.out.println("step size=====> " + listSteps.size());
        final ArrayList<LatLng> listLatLngPoint = new ArrayList<LatLng>();
        PolylineOptions polylineOption = new PolylineOptions();
        // Points from every step are appended in step order into one list and drawn as a single
        // continuous line; for example, steps with 12 and 7 points give 19 points.
        for (int i = 0; i < listSteps.size(); i++) {
            List<LatLng> listPoint = listSteps.get(i).getListPoints();
            System.out.println("step =====> " + i + " and " + listPoint.size());
            listLatLngPoint.addAll(listPoint);
        }
        polylineOption.addAll(listLatLngPoint);
        polylineOption.width(10);
        polylineOption.color(Color.BLUE);
        // No polyline is added when no points came back, for example from a directions response
        // whose routes array is empty.
        if (listLatLngPoint.size() > 0) 
            gmap.addPolyline(polylineOption);
    }

    private void setMarker(LatLng source, LatLng destination) {
        Log.e("Called", "Set Marker");
        // Returns before touching the map when the fragment is not visible, for example when the
        // fix arrives after the user has left; the markers then stay unset.
        if (!isVisible()) {
            return;
        }
        View runningView = null;
        if (getActivity() != null) {
            runningView = getActivity().getCurrentFocus();
        }
        // A null source, or a MapView that has not been created, shows a toast instead of markers.
        if (source != null && mMapView != null) {

            // The source marker is created once with the app name as its title and the ic_location
            // icon; later calls only move it.
            if (markerSource == null) {
                markerSource = gmap.addMarker(new MarkerOptions().position(new LatLng(source.latitude, source.longitude))
                        .title("" + getResources().getString(R.string.app_name))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location)));
            } else
                markerSource.setPosition(source);

            if (markerDestination == null) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(destination);

                    markerOptions.title(destination_name);

                markerDestination = gmap.addMarker(markerOptions);

                // The marker can be dragged, but nothing in this class listens for drags, so the
                // route and labels keep the original destination.
                markerDestination.setDraggable(true);
                // The bounds fit happens only when the destination marker is first created; the 30
                // is padding in pixels around both markers.
                if (markerSource != null) {

                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    builder.include(new LatLng(markerSource.getPosition().latitude, markerSource.getPosition().longitude));
                    builder.include(new LatLng(markerDestination.getPosition().latitude, markerDestination.getPosition().longitude));

                    LatLngBounds mBounds = builder.build();
                    gmap.moveCamera(CameraUpdateFactory.newLatLngBounds(mBounds, 30));
                }
            } else
                markerDestination.setPosition(destination);

        } else {
            Toast.makeText(getActivity(), "Unable to get location..!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Walks the routes, then their legs, then their steps. Each leg overwrites the route's
     * distance, duration, addresses and endpoints, so with several routes or legs the last leg
     * parsed wins, while steps from every leg of every route are appended to the step list. A
     * missing key throws JSONException, which is caught here: parsing stops and the same partly
     * filled route object is returned.
     */
    public Route parseRoute(String response, Route route) {
        JSONObject jObject;
        JSONArray jArrayRoute;
        try {
            jObject = new JSONObject(response);
            jArrayRoute = jObject.getJSONArray("routes");
            for (int j = 0; j < jArrayRoute.length(); j++) {
                JSONObject jObjectRoute = jArrayRoute.getJSONObject(j);
                if (jObjectRoute != null) {
                    /**
                     * Parse data of each route data
                     */
                    JSONArray jArrayLeg = jObjectRoute.getJSONArray("legs");
                    for (int k = 0; k < jArrayLeg.length(); k++) {
                        JSONObject jObjectLeg = jArrayLeg.getJSONObject(k);
                        /**
                         * Parse data of each leg
                         */
                        route.setDistanceText(jObjectLeg.getJSONObject("distance").getString("text"));
                        route.setDistanceValue(jObjectLeg.getJSONObject("distance").getInt("value"));
                        route.setDurationText(jObjectLeg.getJSONObject("duration").getString("text"));
                        route.setDurationValue(jObjectLeg.getJSONObject("duration").getInt("value"));
                        route.setStartAddress(jObjectLeg.getString("start_address"));
                        route.setEndAddress(jObjectLeg.getString("end_address"));
                        route.setStartLat(jObjectLeg.getJSONObject("start_location").getDouble("lat"));
                        route.setStartLon(jObjectLeg.getJSONObject("start_location").getDouble("lng"));
                        route.setEndLat(jObjectLeg.getJSONObject("end_location").getDouble("lat"));
                        route.setEndLon(jObjectLeg.getJSONObject("end_location").getDouble("lng"));

                        /**
                         * Parse each step
                         */

                        JSONArray jArraySteps = jObjectLeg.getJSONArray("steps");
                        if (jArraySteps != null) {
                            for (int l = 0; l < jArraySteps.length(); l++) {
                                Step step = new Step();
                                JSONObject jObjectStep = jArraySteps.getJSONObject(l);
                                if (jObjectStep != null) {
                                    step.setHtml_instructions(jObjectStep.getString("html_instructions"));
                                    step.setStrPoint(jObjectStep.getJSONObject("polyline").getString("points"));
                                    step.setStartLat(jObjectStep.getJSONObject("start_location").getDouble("lat"));
                                    step.setStartLon(jObjectStep.getJSONObject("start_location").getDouble("lng"));
                                    step.setEndLat(jObjectStep.getJSONObject("end_location").getDouble("lat"));
                                    step.setEndLong(jObjectStep.getJSONObject("end_location").getDouble("lng"));
                                    PolyLineUtils polyLineUtil = new PolyLineUtils();
                                    // Each step's encoded polyline string is decoded into the
                                    // LatLng list that onTaskCompleted later joins for drawing.
                                    step.setListPoints(polyLineUtil.decodePoly(step.getStrPoint()));

                                    /**
                                     * Each step add in route list
                                     */
                                    route.getListStep().add(step);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return route;
    }
}
