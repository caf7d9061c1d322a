package pharmacy.ubxty.com.pharmacy.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The login session and the user's settings, kept in their own SharedPreferences file. Getters of
 * absent keys return "" (or false), which is what the callers test for.
 */
public class SessionManager {

    private static final String PREF_NAME = "pharmacy_session";

    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_EMAIL = "email_adress";
    private static final String KEY_FIRST_NAME = "first_name";
    private static final String KEY_LAST_NAME = "last_name";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_PHONE_NUMBER = "phone_number";
    private static final String KEY_ACCOUNT_TYPE = "type_account";
    private static final String KEY_USER_ACTIVE = "user_active";
    private static final String KEY_LOGIN_PHONE = "login_phone";
    private static final String KEY_LOGIN_PASSWORD = "login_password";
    private static final String KEY_REMEMBER_PHONE = "remember_phone";
    private static final String KEY_REMEMBER_PASSWORD = "remember_password";
    private static final String KEY_RADIUS = "radius";
    private static final String KEY_RADIUS_UNIT = "radius_unit";
    private static final String KEY_MEDICIN_JSON = "medicin_json";
    private static final String KEY_MEDICIN_JSON_TEMP = "medicin_json_temp";
    private static final String KEY_USER_LAT = "user_lat";
    private static final String KEY_USER_LONG = "user_long";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the fields of a successful login. Login_Activity passes the full name as the first
     * name and "" as the last name.
     */
    public void createLoginSession(String registrationId, String email, String firstName, String lastName,
                                   String userId, String phoneNumber, String accountType) {
        pref.edit()
                .putString(KEY_REGISTRATION_ID, registrationId)
                .putString(KEY_EMAIL, email)
                .putString(KEY_FIRST_NAME, firstName)
                .putString(KEY_LAST_NAME, lastName)
                .putString(KEY_USER_ID, userId)
                .putString(KEY_PHONE_NUMBER, phoneNumber)
                .putString(KEY_ACCOUNT_TYPE, accountType)
                .apply();
    }

    public String getUserId() {
        return getString(KEY_USER_ID);
    }

    public String getFirstName() {
        return getString(KEY_FIRST_NAME);
    }

    public String getLastName() {
        return getString(KEY_LAST_NAME);
    }

    /**
     * The name shown to the user: first and last name, without a trailing space when the last
     * name is empty.
     */
    public String getUserName() {
        return (getFirstName() + " " + getLastName()).trim();
    }

    /**
     * "1" user, "2" pharmacy, "3" doctor.
     */
    public String getAccountType() {
        return getString(KEY_ACCOUNT_TYPE);
    }

    public void putUserActive(boolean active) {
        pref.edit().putBoolean(KEY_USER_ACTIVE, active).apply();
    }

    public boolean getUserActive() {
        return pref.getBoolean(KEY_USER_ACTIVE, false);
    }

    /**
     * The credentials of the current login; logout stores "" for both.
     */
    public void putUserLogin(String phone, String password) {
        pref.edit().putString(KEY_LOGIN_PHONE, phone).putString(KEY_LOGIN_PASSWORD, password).apply();
    }

    /**
     * The credentials remembered to fill the login form again.
     */
    public void putUserPhoneRE(String phone, String password) {
        pref.edit().putString(KEY_REMEMBER_PHONE, phone).putString(KEY_REMEMBER_PASSWORD, password).apply();
    }

    public String getUserPhoneRe() {
        return getString(KEY_REMEMBER_PHONE);
    }

    public String getUserPasswordRe() {
        return getString(KEY_REMEMBER_PASSWORD);
    }

    /**
     * The search radius as typed and its unit label ("Km" or "Mi").
     */
    public void setRadius(String radius, String unit) {
        pref.edit().putString(KEY_RADIUS, radius).putString(KEY_RADIUS_UNIT, unit).apply();
    }

    public String getKeyRadius() {
        return getString(KEY_RADIUS);
    }

    public String getKeyRadiusUnit() {
        return getString(KEY_RADIUS_UNIT);
    }

    /**
     * The medicines of the prescription being written, as JSON text.
     */
    public void putMedicinJson(String json) {
        putString(KEY_MEDICIN_JSON, json);
    }

    public String getMedicinJson() {
        return getString(KEY_MEDICIN_JSON);
    }

    public void putMedicinJsonTemp(String json) {
        putString(KEY_MEDICIN_JSON_TEMP, json);
    }

    public String getMedicinJsonTemp() {
        return getString(KEY_MEDICIN_JSON_TEMP);
    }

    /**
     * The last known position of the device, as decimal text.
     */
    public void userLat(String latitude) {
        putString(KEY_USER_LAT, latitude);
    }

    public void userLong(String longitude) {
        putString(KEY_USER_LONG, longitude);
    }

    public String getUserlati() {
        return getString(KEY_USER_LAT);
    }

    public String getUserLong() {
        return getString(KEY_USER_LONG);
    }

    public void putString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return pref.getString(key, "");
    }

    /**
     * Removes everything stored, the session and the settings alike.
     */
    public void clear() {
        pref.edit().clear().apply();
    }
}
