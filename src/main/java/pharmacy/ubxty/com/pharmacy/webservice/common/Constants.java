/*
 * Holds the app's shared string constants. Three base URLs are read from system properties, with
 * built-in defaults, when the class is initialised; one further URL is derived from them. The rest
 * are fixed key strings. get_filter_name turns a filter index into a localized label taken from
 * the app's string resources.
 */
package pharmacy.ubxty.com.pharmacy.webservice.common;

import android.content.Context;

import pharmacy.ubxty.com.pharmacy.R;

public class Constants {

    /**
     * image_base_url is built from this, so it needs the trailing slash. Set by the system property
     * pharmacy.base_url, read once when this class loads.
     */
    public static final String base_url = System.getProperty("pharmacy.base_url", "https://backend.example/");

    /**
     * Where the partners' logos and the places' photos are stored, with the trailing slash. Set by
     * the system property pharmacy.images_url.
     */
    public static final String images_url = System.getProperty("pharmacy.images_url", "http://images.example/");

    /**
     * Scheme and host of the distance and directions service MapFragment asks, with no trailing
     * slash. Set by the system property pharmacy.maps_host.
     */
    public static final String maps_host = System.getProperty("pharmacy.maps_host", "http://maps.googleapis.com");

    /**
     * Joined to base_url once, during static initialisation. Setting pharmacy.base_url after this
     * class has loaded therefore changes neither value.
     */
    public static final String image_base_url = base_url + "fichier/photo_ordonnance/";
    /**
     * Only the Java names of these keys can change freely. The string values are compared as text
     * wherever they are used, so editing a value breaks any counterpart that still expects the old
     * text.
     */
    public static final String KEY_LOGIN = "login_user";
    public static final String KEY_Send_Order = "send_ordonnance";
    public static final String KEY_GETPLACE = "get_place";
    public static final String KEY_GET_ALL_REQUEST = "get_all_request";
    public static final String KEY_Send_MRESPONSE = "send_mresponse";
    public static final String KEY_Send_PRESPONSE = "send_presponse";

    public static final String KEY_GET_PIN = "get_pin";
    public static final String KEY_GET_CATEGORIE = "get_categorie";
    public static final String KEY_Get_Medicament = "get_medicament";
    public static final String KEY_PHARMACIE_GARDE = "pharmacie_garde";
    public static final String KEY_SEND_PLACE = "send_place";
    public static final String KEY_SET_PIN = "set_pin";
    public static final String KEY_REGISTER_USER = "register_user";
    public static final String KEY_SET_LANAGUE = "setLangue_user";
    public static final String KEY_RESEND_CODE = "resend_code";
    public static final String GET_DOCTORS = "get_docteur";
    public static final String KEY_SPONSORS = "get_partenaire";
    public static final String KEY_FILTER ="key_filter" ;

    /**
     * Maps 0 to the extended-schedule label, 1 to the open label and 2 to the all label, each
     * resolved through the context for its current configuration. For example, get_filter_name(1,
     * ctx) returns the text of R.string.open. Any other index returns an empty string and never
     * touches context, so a null context only fails for indexes 0 to 2.
     */
    public static String get_filter_name(int filter_apply, Context context) {
        String filer_name = "";
        switch (filter_apply) {
            case 0:
                filer_name = context.getString(R.string.extended_schedule);
                break;
            case 1:
                filer_name = context.getString(R.string.open);
                break;
            case 2:
                filer_name = context.getString(R.string.all);
                break;
        }
        return filer_name;
    }

    /**
     * Every PLACE_ value below is a different string, so all of them can sit together in one
     * key-value store without overwriting one another.
     */
    public static final String CURRENT_CATEGORY_ID = "current_category_id";
    public static final String PLACE_NAME = "place_name";
    public static final String PLACE_DIRECTION = "place_direction";
    public static final String PLACE_ADDRESS = "place_address";
    public static final String PLACE_CITY = "place_city";

    public static final String PLACE_OPENING_TIME = "place_opening_time";
    public static final String PLACE_CLOSING_TIME = "place_closing_time";
    public static final String PLACE_ON_EXTENDED_SCHEDULE = "place_on_extended_schedule";
    public static final String PLACE_PHONE = "place_phone";
    public static final String PLACE_RESPONSABLE = "place_responsable";
    public static final String PLACE_ID = "place_id";
    public static final String PLACE_LATITUDE = "place_latitude";
    public static final String PLACE_LONGITUDE = "place_longitude";
    public static final String PLACE_DISTANCE = "place_distance";
    public static final String PLACE_PHOTO = "place_photo";
    public static final String PLACE_DESCRIPTION = "place_description";
    public static final String PLACE_ID_TYPE = "place_id_type";
    public static final String CURRENT_CITY = "current_city_selection";
    public static final String REGFIS = "regis";
    public static final String UNREGFIS = "unregis";
    /**
     * Has no trailing slash, unlike base_url, so paths joined to it must supply their own. Set by
     * the system property pharmacy.base_urlRetro.
     */
    public static final String base_urlRetro = System.getProperty("pharmacy.base_urlRetro", "https://backend.example");

    /**
     * Its value begins with a space, so it is a separate key from KEY_APP_FIRST_RUN. Reading one
     * of them will not find data stored under the other.
     */
    public static final String APP_FIRST_RUN = " app_first_run";
    public static final String KEY_WEEKLY_DATA = "weekly_data";
    public static final String KEY_CATEGORY_DATA = "category_data";
    public static final String KEY_APP_FIRST_RUN = "app_first_run";
    public static final String KEY_ACTIVE_USER = "active_user";
    public static final String KEY_DATA_SET_FOR_MONDAY = "data_set_for_Monday";


}
