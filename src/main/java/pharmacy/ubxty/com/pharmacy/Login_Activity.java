/*
 * Signs a user in by phone number and password, and starts with both fields filled from the
 * session manager. The login button sends the typed text and the Firebase messaging token from
 * getFcToken to WebService.login while a loader dialog is on screen. Both the reply callback and
 * the error callback remove the loader first. A JSON reply is routed on its integer status: 3
 * shows the server message, 4 stores the credentials and opens Authenticastion_Activity with the
 * user id, 0 saves the parsed account into the session and opens a PIN screen, and any other value
 * shows the message.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.healperdialog.HelperDialog;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.login.Login;

public class Login_Activity extends AppCompatActivity {
    Button btn_login;
    TextView et_sign_up;
    EditText et_phone;
    TextView txt_forget_password;
    EditText et_password;
    String TAG = "LOGIN-ACTIVITY";
    /**
     * Built from the application context in onCreate; the pre-filled fields and everything saved
     * after a login go through this one instance.
     */
    SessionManager manager;
    String defaultValue = "no";
    TextView txt_skip;
    HelperDialog helperDialog;
    /**
     * Shared parser that turns a status-0 reply into the Login model.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);
        manager = new SessionManager(getApplicationContext());
        btn_login = findViewById(R.id.btn_login);
        et_sign_up = findViewById(R.id.et_sign_up);
        txt_forget_password = findViewById(R.id.txt_forget_password);
        txt_skip = findViewById(R.id.txt_skip);
        helperDialog = new HelperDialog(this);

        initViews();

        setListeners();


    }


    private void initViews() {

        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);

        // The fields start with whatever the session manager returns, so a returning user does not
        // have to retype them.
        et_phone.setText(manager.getUserPhoneRe());
        et_password.setText(manager.getUserPasswordRe());

    }

    private void setListeners() {

        // Opens the main menu without any login call and leaves this activity on the back stack.
        txt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loginInt = new Intent(getApplicationContext(), MainMenuActivity.class);
                startActivity(loginInt);
            }
        });

        txt_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent forgetIntent = new Intent(getApplicationContext(), ForgetPasswordActivity.class);
                startActivity(forgetIntent);
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text is read when the button is clicked and sent untrimmed; empty fields are
                // not checked here and still reach the server.
                login(et_phone.getText().toString(), et_password.getText().toString());
            }
        });

        et_sign_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loginInt = new Intent(getApplicationContext(), Register_Activity.class);
                startActivity(loginInt);
            }
        });


    }

    /**
     * Runs asynchronously: it returns at once, and every result is handled in the listener
     * callbacks.
     */
    void login(String mobileNumber, String password) {

        // The loader stays visible until onResponse or onError dismisses it.
        helperDialog.showLoader(new Dialog(this));
        WebService.login(mobileNumber, password, getFcToken(), getApplicationContext(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {
                helperDialog.dismissLoader();

                Log.w(TAG, "RESPONSE received");

                // An empty reply ends here: the loader is already gone, and no message is shown
                // and no screen is opened.
                if (!"".equals(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getInt and getString throw JSONException when the key is missing or has
                        // the wrong type, which sends control to the catch block and its "Login
                        // Failed !" toast.
                        int status = jsonObject.getInt("status");
                        String message = jsonObject.getString("message");

                        // Status 3 only shows the server's message, and the user stays on this
                        // screen.
                        if (status == 3) {

                            Toast.makeText(getApplicationContext(), message + "", Toast.LENGTH_LONG).show();
                        } else if (status == 4) {

                            int user_id = jsonObject.getInt("id_user");
                            Log.w(TAG, "" + message);
                            // Both calls read the fields again when the reply arrives, so they
                            // store what is typed at that moment.
                            manager.putUserPhoneRE(et_phone.getText().toString(), et_password.getText().toString());

                            manager.putUserLogin(et_phone.getText().toString(), et_password.getText().toString());

                            Intent loginInt = new Intent(getApplicationContext(), Authenticastion_Activity.class);
                            // The id is passed as a String extra, so the next screen has to read
                            // it with getStringExtra.
                            loginInt.putExtra("user_id", String.valueOf(user_id));
                            startActivity(loginInt);

                        } else {

                            if (status == 0) {

                                // This read throws when id_user is missing, which sends a status-0
                                // reply without an id into the failure toast.
                                int id_user = jsonObject.getInt("id_user");

                                // user is active
                                manager.putUserActive(true);


                                // The same reply text is parsed a second time, now into the typed
                                // Login model, to reach the nested information fields.
                                Login login = gson.fromJson(response, Login.class);
                                manager.putString("pin_lock", login.getInformation().getPin_user());


                                // The fourth argument is always passed as an empty string.
                                manager.createLoginSession(
                                        login.getInformation().getRegistrationId(),
                                        login.getInformation().getEmailAdress(),
                                        login.getInformation().getFullName(),
                                        "",
                                        login.getIdUser().toString(),
                                        login.getInformation().getPhoneNumber(),
                                        login.getInformation().getTypeAccount()

                                );
                                manager.putString("near_ph", login.getInformation().getNearby_pharmacy());
                                manager.putString("user_filter_date_set", login.getInformation().getShowPrice());
                                // An empty stored PIN leads to PINSetActivity to create one, and
                                // any other value leads to LginPINActivity to enter it.
                                if (login.getInformation().getPin_user().equalsIgnoreCase("")) {

                                    Intent loginInt = new Intent(getApplicationContext(), PINSetActivity.class);
                                    startActivity(loginInt);
                                } else {
                                    Intent loginInt = new Intent(getApplicationContext(), LginPINActivity.class);
                                    startActivity(loginInt);
                                }

                            } else {
                                // Covers every status other than 0, 3 and 4.
                                Toast.makeText(getApplicationContext(), message + "", Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (JSONException e) {
                        Log.w(TAG, "Login Failed");
                        Toast.makeText(getApplicationContext(), "Login Failed !", Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }


                }
            }

            @Override
            public void onError(VolleyError error) {
                Log.w(TAG, "Volley Error");
                // A network or server failure removes the loader and shows a fixed retry message;
                // the server's own message is not shown.
                helperDialog.dismissLoader();
                Toast.makeText(getApplicationContext(), "Login Failed try again !", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns whatever FirebaseInstanceId holds right now, which can be null if no token has been
     * issued yet; the value goes to WebService.login unchanged.
     */
    String getFcToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.w("Firebase ", "Token " + token);
        return token;
    }

}
