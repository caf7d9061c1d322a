/*
 * Callback pair for Volley requests: onResponse receives the body text and onError receives the
 * VolleyError.
 */
package pharmacy.ubxty.com.pharmacy.webservice.interfaces;

import com.android.volley.VolleyError;

public interface WebservicesVolleyListener {

    void onResponse(String response);

    void onError(VolleyError error);

}
