/*
 * Sets a new PIN in two entries: the first completed PIN is held, and the second must match it. A
 * match sends the PIN with the session user id through WebService.setPIN. A "000" status saves the
 * PIN in the session and restarts the main menu; a mismatch or failure leaves the user on this
 * screen.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockListener;
import com.andrognito.pinlockview.PinLockView;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.healperdialog.HelperDialog;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;

public class PINSetActivity extends AppCompatActivity {

    PinLockView pin_lock_view;
    IndicatorDots indicator_dots;
    SessionManager sessionManager;
    HelperDialog helperDialog;

    TextView txt_title;
    /**
     * Holds the first entry while the screen waits for confirmation; it goes back to "" after
     * every confirmation attempt, so the next completion is treated as a new first entry.
     */
    String pinEntered="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinset);

        sessionManager=new SessionManager(getApplicationContext());
        helperDialog=new HelperDialog(PINSetActivity.this);
        pin_lock_view = (PinLockView) findViewById(R.id.pin_lock_view);
        indicator_dots = (IndicatorDots) findViewById(R.id.indicator_dots);
        txt_title=(TextView)findViewById(R.id.txt_title);

        // Attaching the dots makes the indicator follow the digits typed into the lock view.
        pin_lock_view.attachIndicatorDots(indicator_dots);
        pin_lock_view.setPinLockListener(mPinLockListener);

    }

    String TAG="PIN Enter";
    String old_PIN="";
    private PinLockListener mPinLockListener = new PinLockListener() {
        @Override
        public void onComplete(String pin) {
            Log.d(TAG, "Pin complete");
            if(pinEntered=="") {
                Log.w("PIN", "First entered");
                pinEntered = pin;
                // The view is cleared so the same control can take the confirming entry.
                txt_title.setText("Confirm PIN");
                pin_lock_view.resetPinLockView();
            }else {
                // The comparison ignores case; for example, first entry "1234" and second "1234"
                // match and go to callApi, while "1234" then "1243" reset to a first entry.
                if(pin.equalsIgnoreCase(pinEntered)) {
                    Log.w("PIN", "Match");
                    pinEntered="";
                    pin_lock_view.resetPinLockView();
                    // The title is reset before the request, so if the server call fails the
                    // screen is ready for a new first entry.
                    txt_title.setText("Enter New PIN");
                    callApi(pin);

                }
                else {
                    Log.w("Pin Complete", "PIN mismatch");
                    txt_title.setText("Wrong PIN Try Agin !");
                    pinEntered="";
                    pin_lock_view.resetPinLockView();
                }
            }
        }

        @Override
        public void onEmpty() {
            Log.d(TAG, "Pin empty");
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            Log.d(TAG, "Pin changed, new length " + pinLength);
        }
    };

    /**
     * The loader is shown before the request and dismissed in both the response and error
     * callbacks, so it never outlives the call.
     */
    void callApi(String pin){
        helperDialog.showLoader(new Dialog(PINSetActivity.this));
        WebService.setPIN(""+sessionManager.getUserId(), ""+pin, getApplicationContext(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                helperDialog.dismissLoader();

                try {
                    JSONObject jsonObject=new JSONObject(response);
                    String status=jsonObject.getString("status");
                    // Only status "000" counts as success; any other status or an unparsable body
                    // shows the same error toast and stores nothing.
                    if(status.equalsIgnoreCase("000")){
                        Toast.makeText(getApplicationContext(), "PIN Set", Toast.LENGTH_LONG).show();
                        // The PIN is saved locally under "pin_lock" only after the server accepts
                        // it.
                        sessionManager.putString("pin_lock", pin);
                        Intent intent=new Intent(getApplicationContext(),MainMenuActivity.class);
                        // CLEAR_TASK together with NEW_TASK makes the main menu the root of a
                        // fresh task, so Back does not return to PIN setup.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK| Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else {
                        Toast.makeText(getApplicationContext(),"Something went Wrong!", Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Something went Wrong!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(VolleyError error) {
                helperDialog.dismissLoader();
                Toast.makeText(getApplicationContext(),"Something went Wrong!", Toast.LENGTH_LONG).show();
            }
        });
    }
}
