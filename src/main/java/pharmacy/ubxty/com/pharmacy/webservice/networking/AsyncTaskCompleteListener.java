/*
 * Single-method callback that receives a response string along with an int id.
 */
package pharmacy.ubxty.com.pharmacy.webservice.networking;

public interface AsyncTaskCompleteListener {
    void onTaskCompleted(String responseString, int id);
}
