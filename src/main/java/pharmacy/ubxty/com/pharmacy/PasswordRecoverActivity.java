/*
 * Shows the password recovery screen layout, with no behaviour of its own beyond inflating it.
 */
package pharmacy.ubxty.com.pharmacy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PasswordRecoverActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recover);
    }
}
