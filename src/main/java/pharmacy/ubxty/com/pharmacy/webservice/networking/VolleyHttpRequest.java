/*
 * Sends one request with Volley and hands the body back as text. parseNetworkResponse decodes the
 * bytes on Volley's worker thread, and deliverResponse passes the result to the listener together
 * with the serviceCode given at construction.
 */
package pharmacy.ubxty.com.pharmacy.webservice.networking;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A request to map.get("url") whose body is handed to listener.onTaskCompleted with serviceCode,
 * so one listener can tell its requests apart.
 */
public class VolleyHttpRequest extends Request<String> {

    private final AsyncTaskCompleteListener listener;
    private final int serviceCode;

    public VolleyHttpRequest(int method, Map<String, String> map, int serviceCode, AsyncTaskCompleteListener listener,
                             Response.ErrorListener errorListener) {
        super(method, map.get("url"), errorListener);
        this.listener = listener;
        this.serviceCode = serviceCode;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            // Uses the charset named in the Content-Type header, or Volley's default when the
            // header names none.
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            // When the platform does not support the named charset, the body is decoded with the
            // platform default charset instead.
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onTaskCompleted(response, serviceCode);
    }
}
