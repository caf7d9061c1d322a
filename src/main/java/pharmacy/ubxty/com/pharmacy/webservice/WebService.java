/*
 * Wraps each backend and blog call in one public static method that turns its arguments into
 * name/value pairs and passes them to send. send builds a form map and, for GET, a query string,
 * wraps them in a Volley StringRequest whose callbacks forward to the given listener, and adds it
 * to one shared queue. The queue and the application context it was made for are static state,
 * read and replaced only under the class lock, so calls from several threads share one queue.
 */
package pharmacy.ubxty.com.pharmacy.webservice;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import pharmacy.ubxty.com.pharmacy.webservice.common.Constants;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;

/**
 * The app's client for its backend. Every backend call is one form POST to Constants.base_url
 * whose field "action" holds the Constants.KEY_* value; the blog calls are GETs under
 * base_url + "wp-json/wp/v2/". The raw body reaches onResponse on the main thread, and any
 * failure, an HTTP error status included, reaches onError with its networkResponse.
 */
public class WebService {

    /**
     * Sent as the app_id part of the order upload.
     */
    public static final String app_login = "pharmacy.ubxty.com.pharmacy";

    /**
     * Appended to Constants.base_url with no separator added.
     */
    private static final String BLOG = "wp-json/wp/v2/";

    /**
     * Shared by every call and replaced only when a different application context arrives in send.
     */
    private static RequestQueue queue;
    private static Context queueContext;

    public static void login(String phoneNumber, String password, String registrationId, Context context, WebservicesVolleyListener listener) {
        // Backend calls pass an empty path, so they all post to base_url itself and the "action"
        // value picks the operation.
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_LOGIN,
                "phone_number", phoneNumber, "password", password, "registration_id", registrationId);
    }

    public static void register(String registrationId, String phoneInfo, String phoneNumber, String fullName, String typeAccount,
                                String password, String email, Context context, WebservicesVolleyListener listener) {
        // Field names are sent exactly as written here, so each must match the key the backend
        // reads.
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_REGISTER_USER,
                "registration_id", registrationId, "phone_info", phoneInfo, "phone_number", phoneNumber,
                "full_name", fullName, "type_account", typeAccount, "password", password, "email_adress", email);
    }

    public static void getPIN(String idUser, String pin, Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_GET_PIN,
                "id_user", idUser, "pin_user", pin);
    }

    public static void setPIN(String idUser, String pin, Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_SET_PIN,
                "id_user", idUser, "pin_user", pin);
    }

    public static void setLangauge(String idUser, String langue, Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_SET_LANAGUE,
                "id_user", idUser, "langue", langue);
    }

    public static void get_partenaire(Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_SPONSORS);
    }

    public static void get_doctor(Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.GET_DOCTORS);
    }

    public static void getMedicins(String idUser, Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_Get_Medicament,
                "id_user", idUser);
    }

    /**
     * The prescription photo travels as a text field here, unlike the multipart image part of
     * RetroApi.
     */
    public static void sendOrder(String idUser, String jsonOrdonnance, String typeRequest, String photoOrdonnance, String date,
                                 String latitude, String longitude, String nameDocteur, Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_Send_Order,
                "id_user", idUser, "json_ordonnance", jsonOrdonnance, "type_request", typeRequest,
                "photo_ordonnance", photoOrdonnance, "date_ordonnance", date, "latitude", latitude,
                "longitude", longitude, "name_docteur", nameDocteur);
    }

    public static void get_categorie(Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_GET_CATEGORIE);
    }

    public static void get_place(String idTypePlace, String latitude, String longitude, String radius, Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_GETPLACE,
                "id_type_place", idTypePlace, "latitude", latitude, "longitude", longitude, "radius", radius);
    }

    public static void getAllRequest(String idUser, String latitude, String longitude, String typeRequest, String typeAccount,
                                     Context context, WebservicesVolleyListener listener) {
        // This call sends the position as user_lat and user_long, while get_place sends latitude
        // and longitude.
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_GET_ALL_REQUEST,
                "id_user", idUser, "user_lat", latitude, "user_long", longitude,
                "type_request", typeRequest, "type_account", typeAccount);
    }

    public static void sendMReponse(String idPharmacy, String idUser, String idMedicament, String idMedicamentUser, String status,
                                    String latitude, String longitude, String price, String qte, String commentRejection,
                                    String natureRejection, Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_Send_MRESPONSE,
                "id_pharmacy", idPharmacy, "id_user", idUser, "id_medicament", idMedicament,
                "id_medicament_user", idMedicamentUser, "status", status, "user_lat", latitude, "user_long", longitude,
                "price", price, "qte", qte, "comment_rejection", commentRejection, "nature_rejection", natureRejection);
    }

    public static void sendPReponse(String idPharmacy, String idOrdonnance, String latitude, String longitude, String time,
                                    String idUser, String json, String status, String natureRejection, String commentRejection,
                                    Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.POST, "", listener, "action", Constants.KEY_Send_PRESPONSE,
                "id_pharmacy", idPharmacy, "id_ordonnance", idOrdonnance, "user_lat", latitude, "user_long", longitude,
                "time", time, "id_user", idUser, "json", json, "status", status,
                "nature_rejection", natureRejection, "comment_rejection", commentRejection);
    }

    /**
     * Blog posts flagged as mobile banners, paged like get_Post; empty values take the server's
     * defaults.
     */
    public static void get_Banner(String perPage, String page, Context context, WebservicesVolleyListener listener) {
        // The pairs become the query, e.g. perPage "10" and page "2" give
        // posts?mobile_banner=1&per_page=10&page=2.
        send(context, Request.Method.GET, BLOG + "posts", listener, "mobile_banner", "1", "per_page", perPage, "page", page);
    }

    /**
     * Posts in any of the given comma-separated category ids, e.g. "3, 7".
     */
    public static void getCategoryID(String categoryIds, Context context, WebservicesVolleyListener listener) {
        // The value is URL-encoded, so "3, 7" goes out as categories=3%2C+7.
        send(context, Request.Method.GET, BLOG + "posts", listener, "categories", categoryIds);
    }

    public static void getcategory(Context context, WebservicesVolleyListener listener) {
        // With no fields no "?" is appended and the bare endpoint is requested.
        send(context, Request.Method.GET, BLOG + "categories", listener);
    }

    public static void getPostUser(Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.GET, BLOG + "users", listener);
    }

    public static void get_Post(String perPage, String page, Context context, WebservicesVolleyListener listener) {
        send(context, Request.Method.GET, BLOG + "posts", listener, "per_page", perPage, "page", page);
    }

    /**
     * Builds and queues one request to base_url + path. fields are name/value pairs: form fields
     * of a POST, or the query of a GET. A null value is sent as "".
     */
    private static void send(Context context, int method, String path, final WebservicesVolleyListener listener, String... fields) {
        // Filled for GET too, but Volley sends getParams as a form body only for methods that
        // carry a body, so for GET the query string carries the values.
        final Map<String, String> params = new HashMap<>();
        StringBuilder url = new StringBuilder(Constants.base_url + path);
        // fields must come in pairs; an odd count makes fields[i + 1] throw
        // ArrayIndexOutOfBoundsException. A repeated name keeps its last value in the map, while a
        // GET query lists it twice.
        for (int i = 0; i < fields.length; i += 2) {
            String value = fields[i + 1] == null ? "" : fields[i + 1];
            params.put(fields[i], value);
            if (method == Request.Method.GET) {
                try {
                    // Only the value is encoded, not the name, and "?" is used only before the
                    // first pair.
                    url.append(i == 0 ? '?' : '&').append(fields[i]).append('=').append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    // Java guarantees UTF-8, so this only turns the checked exception into an
                    // unchecked one.
                    throw new IllegalStateException(e);
                }
            }
        }
        StringRequest request = new StringRequest(method, url.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // listener is not checked for null, so every caller must pass one.
                listener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // One queue per application; a new application (as in each test) gets a new queue, and
        // what the old one still had in flight is never delivered.
        synchronized (WebService.class) {
            // Compared by identity, so the queue is rebuilt only when the application context
            // object changes.
            if (queueContext != context.getApplicationContext()) {
                if (queue != null) {
                    // The always-true filter cancels every pending request before the old queue's
                    // threads are stopped.
                    queue.cancelAll(pending -> true);
                    queue.stop();
                }
                queueContext = context.getApplicationContext();
                queue = Volley.newRequestQueue(queueContext);
            }
            // Added under the same lock, so a request cannot land on a queue that another thread
            // is stopping.
            queue.add(request);
        }
    }
}
