/*
 * Collects sign-up details, checks them with Saripaar annotations on the input fields, and posts
 * them to a register web service. onCreate builds the validator and reads the Firebase token
 * before wiring views and listeners. The sign-up button calls validate(). On success the device
 * details are serialized to JSON and doPost sends them with the form values. A reply whose status
 * is "000" opens the login screen as a new task; any other reply shows its message as a toast.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import pharmacy.ubxty.com.pharmacy.healperdialog.HelperDialog;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;
import pharmacy.ubxty.com.pharmacy.webservice.model.phone.Phone;
import pharmacy.ubxty.com.pharmacy.webservice.model.register.Register;

public class Register_Activity extends AppCompatActivity implements Validator.ValidationListener {

    /**
     * Saripaar reads these annotations from the fields when validate() runs, so each annotated
     * field must be assigned a view first, which initView does before any click can occur.
     */
    @NotEmpty
    EditText et_full_name;

    @NotEmpty
    @Email
    EditText et_email;

    @NotEmpty
    EditText et_phone_code;

    @NotEmpty
    EditText et_phone;

    @NotEmpty
    @Password
    EditText et_passowrd;

    @ConfirmPassword
    @NotEmpty
    EditText et_re_passsword;
    /**
     * Not annotated, so validation never checks it; its text is only a label, and the id sent
     * comes from acountType.
     */
    EditText et_account_type;

    Button btn_sign_in;
    TextView txt_sign_in;

    Validator validator;
    HelperDialog helperDialog;
    SessionManager manager;
    Gson gson=new Gson();
    /**
     * Filled by getPhone only after validation succeeds, just before doPost reads it.
     */
    String phoneInfo="";
    String registerId="";
    /**
     * Account type id sent to the server: "1" user, "2" pharmacy, "3" doctor. It starts at "1" to
     * match the "User" text set in initView.
     */
    String acountType="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        manager=new SessionManager(getApplicationContext());
        helperDialog=new HelperDialog(this);
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The token is read once here; a token that arrives later is not picked up by this
        // activity.
        registerId = getFcToken();
        // Views must be found before setListener attaches handlers to them.
        initView();
        setListener();

    }

    String getFcToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }



    private void initView() {
        et_full_name=findViewById(R.id.et_full_name);
        et_email=findViewById(R.id.et_email);
        et_phone=findViewById(R.id.et_phone);
        et_passowrd=findViewById(R.id.et_passowrd);
        et_re_passsword=findViewById(R.id.et_re_passsword);
        btn_sign_in=findViewById(R.id.btn_sign_in);
        txt_sign_in=findViewById(R.id.txt_sign_in);
        et_account_type=findViewById(R.id.et_account_type);
        et_phone_code=findViewById(R.id.et_phone_code);
        et_account_type.setText("User");
    }

    /**
     * Builds an untitled full-width dialog with three choices; tapping one copies its label into
     * `editText`, sets acountType to its id, and dismisses the dialog.
     */
    void showOptionsDialog(EditText editText){
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.account_type);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.dimAmount = 0.7f;
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = displayWidth;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        TextView txt_user,txt_pharmacy,txt_doctor;
        txt_user=dialog.findViewById(R.id.txt_user);
        txt_pharmacy=dialog.findViewById(R.id.txt_pharmacy);
        txt_doctor=dialog.findViewById(R.id.txt_doctor);
        // The text shown comes from the dialog's label, while the id sent to the server is the
        // fixed string set here.
        txt_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               editText.setText(txt_user.getText().toString());
               acountType="1";
                Log.w("Account Type","ID"+acountType);
               dialog.dismiss();

            }
        });
        txt_pharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(txt_pharmacy.getText().toString());
                acountType="2";
                dialog.dismiss();
                Log.w("Account Type","ID"+acountType);

            }
        });
        txt_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText(txt_doctor.getText().toString());
                acountType="3";
                dialog.dismiss();
                Log.w("Account Type","ID"+acountType);

            }
        });
        dialog.show();
    }

    private void setListener() {
        // Tapping the account field opens the picker instead of relying on typed text.
        et_account_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showOptionsDialog(et_account_type);
            }
        });
        txt_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Login_Activity.class);
                // CLEAR_TASK with NEW_TASK removes this activity and any beneath it, so back does
                // not return to registration.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        btn_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the annotation checks and then calls either onValidationSucceeded or
                // onValidationFailed.
                validator.validate();
            }
        });
    }

    /**
     * Shows a loader, sends the form and device data, and dismisses the loader on both the
     * response and error paths before acting on the result.
     */
    void doPost(){
        helperDialog.showLoader(new Dialog(this));
        // Code and number are joined with no separator, so "91" and "9876543210" are sent as
        // "919876543210".
        WebService.register(registerId, phoneInfo, et_phone_code.getText().toString()+et_phone.getText().toString(),
                et_full_name.getText().toString(), acountType, et_passowrd.getText().toString(), et_email.getText().toString(),
                getApplicationContext(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String responce) {
                helperDialog.dismissLoader();
                // A null or empty reply only closes the loader; the user gets no message.
                if (responce != null && !responce.isEmpty()) {
                    Register registerResponce=gson.fromJson(responce,Register.class);
                    // The case-insensitive comparison has no effect on "000" since it contains
                    // only digits; any other status is treated as a failure.
                    if (registerResponce.getStatus().equalsIgnoreCase("000")){
                        Log.w("REGISTER","RESPONSE"+responce);
                        Intent intent=new Intent(getApplicationContext(),Login_Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else {
                        // Prefixing "" turns a null message into the text "null" rather than
                        // failing.
                        Toast.makeText(getApplicationContext(),""+registerResponce.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                helperDialog.dismissLoader();
                // Network and HTTP errors all show the same generic toast.
                Toast.makeText(getApplicationContext(),"Something went Wrong!",Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Logs build fields and returns a Phone object serialized by Gson as JSON, the form in which
     * device details go to the server.
     */
    String getPhone() {
        Log.i("TAG", "MODEL: " + Build.MODEL);
        Log.i("TAG", "MODEL: " + Build.DEVICE);
        Log.i("TAG", "ID: " + Build.ID);
        Log.i("TAG", "Manufacture: " + Build.MANUFACTURER);
        Log.i("TAG", "Manufacture: " + Build.SERIAL);
        Log.i("TAG", "Manufacture: " + Build.VERSION.SDK_INT);
        Log.i("TAG", "Manufacture: " + Build.VERSION.RELEASE);
        Log.i("TAG", "BOARD: " + Build.BOARD);
        Log.i("TAG", "BRAND " + Build.BRAND);

        Phone phone = new Phone();
        phone.setMODEL(Build.MODEL);
        phone.setMANUFACTURER(Build.MANUFACTURER);
        phone.setBOARD(Build.BOARD);
        phone.setBRAND(Build.BRAND);
        phone.setDEVICE(Build.DEVICE);
        phone.setSERIAL(Build.SERIAL);
        // SDK_INT is an int, so it is stored as text, for example 28 becomes "28".
        phone.setVERSION(String.valueOf(Build.VERSION.SDK_INT));
        phone.setVERSIONRELEASE(Build.VERSION.RELEASE);
        String phoneinfo=gson.toJson(phone);
        Log.i("TAG", "PHONE INFO " + phoneinfo);
        return phoneinfo;
    }

    @Override
    public void onValidationSucceeded() {
        // phoneInfo must be set before doPost, which reads the field when building the request.
        phoneInfo = getPhone();
        doPost();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed rule yields one error that carries the view it belongs to.
        for (ValidationError error : errors) {
            View v = error.getView();
            String message = error.getCollatedErrorMessage(this);
            // EditText fields show the message inline through setError; any other view falls back
            // to a long toast.
            if (v instanceof EditText) {
                ((EditText) v).setError(message);
            } else {
                // Show Toast
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }
}
