/*
 * Unlocks the app with a PIN. When the PIN pad reports a full entry, the PIN is checked against
 * the server when a connection is available, or against the locally saved "pin_lock" value when it
 * is not. A match opens MainMenuActivity in a fresh task and forwards the incoming "data" extra. A
 * mismatch or failure resets the pad and shows a toast. The forget link clears the stored login,
 * the active flag and the local PIN, then opens PINSetActivity.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
import pharmacy.ubxty.com.pharmacy.utils.Utility;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;

public class LginPINActivity extends AppCompatActivity {

    PinLockView pin_lock_view;
    IndicatorDots indicator_dots;
    String pinEntered = "";
    String TAG = "PIN Enter";
    SessionManager db;
    TextView txt_title,txt_forget;
    HelperDialog helperDialog;
    /**
     * Payload forwarded unchanged to MainMenuActivity; it stays "" when the launching intent has
     * no "data" extra.
     */
    String data="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lgin_pin);

        db=new SessionManager(getApplicationContext());

        helperDialog=new HelperDialog(this);

        pin_lock_view = (PinLockView) findViewById(R.id.pin_lock_view);
        indicator_dots = (IndicatorDots) findViewById(R.id.indicator_dots);
        txt_title=findViewById(R.id.txt_title);
        txt_forget=findViewById(R.id.txt_forget);

        pin_lock_view.attachIndicatorDots(indicator_dots);
        pin_lock_view.setPinLockListener(mPinLockListener);

        // The null check keeps data as "" instead of null when the extra is missing.
        if (getIntent().getStringExtra("data")!=null)
        data=getIntent().getStringExtra("data");

        txt_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clears the saved user, the active flag and the offline PIN before PIN setup.
                // This activity is not finished, so pressing back returns here.
                db.putUserLogin("","");
                db.putUserActive(false);
                db.putString("pin_lock","");

                Intent intent=new Intent(getApplicationContext(),PINSetActivity.class);
                LginPINActivity.this.startActivity(intent);
            }
        });
    }

    private PinLockListener mPinLockListener = new PinLockListener() {

        @Override
        public void onComplete(String pintxt) {
            // Online, the decision is handed to callApi and its asynchronous response; offline,
            // the entry is compared case-insensitively with the stored PIN, where +"" turns a
            // missing value into "null".
            if (Utility.isConnect(getApplicationContext()))
            {
                 callApi(pintxt);
            }
            // Offline: compare with the locally stored PIN
            else if (pintxt.equalsIgnoreCase(db.getString("pin_lock")+""))
            {
                Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
                intent.putExtra("data",""+data);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing back from
                // the main menu cannot return to this PIN screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            else
                {
                // Clears the entered digits and indicator dots so the user can try again.
                pin_lock_view.resetPinLockView();
                Toast.makeText(getApplicationContext(), "Wrong PIN try Again !", Toast.LENGTH_LONG).show();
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
     * Asks the server for the PIN of the current session user and compares it with enteredPin. The
     * second argument is always passed as "". A loader is shown first, and both onResponse and
     * onError dismiss it.
     */
    void callApi(final String enteredPin)
    {
        helperDialog.showLoader(new Dialog(LginPINActivity.this));
        WebService.getPIN(db.getUserId()+"","",getApplicationContext(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                helperDialog.dismissLoader();
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    // A response without "pin_user", or one that is not JSON, throws JSONException
                    // and falls into the catch, which resets the pad.
                    String pin=jsonObject.getString("pin_user");

                    // The comparison ignores case, like the offline check above.
                    if (enteredPin.equalsIgnoreCase(pin)) {

                        Intent intent = new Intent(getApplicationContext(), MainMenuActivity.class);
                        intent.putExtra("data",""+data);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Pin is not valid !", Toast.LENGTH_LONG).show();
                        pin_lock_view.resetPinLockView();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something Went Wrong !", Toast.LENGTH_LONG).show();
                    pin_lock_view.resetPinLockView();
                }
            }

            @Override
            public void onError(VolleyError e) {
                // A network or server error is treated like a failed check: the loader is closed
                // and the pad is reset for another attempt.
                helperDialog.dismissLoader();
                Toast.makeText(getApplicationContext(), "Something Went Wrong !", Toast.LENGTH_LONG).show();
                pin_lock_view.resetPinLockView();
            }
        });

    }
}
