/*
 * Provides a test launcher screen whose six buttons each start one activity: login, register,
 * authentication, forgotten password, prescription, and the fragment test screen. Every button
 * shares this activity's onClick, which chooses the target by view id.
 */
package pharmacy.ubxty.com.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class test_app extends AppCompatActivity implements View.OnClickListener {

    Button login, register, authetication, forget,pres,next;
    /**
     * Reused across clicks and overwritten with a new explicit intent each time a button is
     * pressed.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_app);

        login = (Button) findViewById(R.id.login);
        register = (Button) findViewById(R.id.register);
        authetication = (Button) findViewById(R.id.aut);
        forget = (Button) findViewById(R.id.forget);
        pres= (Button) findViewById(R.id.pres);
        next= (Button) findViewById(R.id.next);

        login.setOnClickListener(this);
        register.setOnClickListener(this);
        authetication.setOnClickListener(this);
        forget.setOnClickListener(this);
        pres.setOnClickListener(this);
        next.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each case builds an explicit intent for one activity class and starts it. This activity
        // stays on the back stack beneath the new one.
        switch (v.getId()) {
            case R.id.login:
                intent = new Intent(this, Login_Activity.class);
                startActivity(intent);
                break;
            case R.id.register:
                intent = new Intent(this, Register_Activity.class);
                startActivity(intent);
                break;
            case R.id.aut:
                intent = new Intent(this, Authenticastion_Activity.class);
                startActivity(intent);
                break;
            case R.id.forget:
                intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.pres:
                intent = new Intent(this, PresciptionActivity.class);
                startActivity(intent);

                // The break before the next case on the same line ends the prescription case, so
                // it does not fall through to also start TestFragmentActivity.
                break; case R.id.next:
                intent = new Intent(this, TestFragmentActivity.class);
                startActivity(intent);
                break;

        }

    }
}
