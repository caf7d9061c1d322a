package pharmacy.ubxty.com.pharmacy;

/**
 * The password recovery screen under the name that Login_Activity and test_app open: it is
 * PasswordRecoverActivity.
 */
public class ForgetPasswordActivity extends PasswordRecoverActivity {
}
