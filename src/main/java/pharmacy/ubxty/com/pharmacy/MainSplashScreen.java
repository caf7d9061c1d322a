/*
 * Shows a splash screen while it asks for storage and location permissions, then moves on to
 * MainMenuActivity. When all three permissions are granted, a background thread waits splashTime
 * seconds, starts the menu with the incoming "data" extra and finishes. Otherwise a toast asks for
 * the permissions and the app's settings page opens. toSettings records that trip so onRestart can
 * recreate the activity, which asks again and, now that the permissions are granted, goes on.
 */
package pharmacy.ubxty.com.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;
import rebus.permissionutils.SmartCallback;

public class MainSplashScreen extends AppCompatActivity {
    /**
     * The delay in seconds; 2 gives a 2000 ms sleep below.
     */
    private int splashTime = 2;
    String data = "";
    SessionManager manager ;
    /**
     * Set only after the user is sent to the settings page, so returning to this screen from
     * anywhere else does not recreate it.
     */
    boolean toSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_splash_screen);
        manager = new SessionManager(getApplicationContext());
        // With no extra, data stays "", so the menu always receives a non-null "data" extra.
        if(getIntent().getStringExtra("data") !=null)
        {
            data = getIntent().getStringExtra("data");
        }


        PermissionManager.Builder()
                .permission(PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION)
                .callback(new SmartCallback() {
                    @Override
                    public void result(boolean allPermissionsGranted, boolean somePermissionsPermanentlyDenied) {
                        Log.e("PERMISSION", "G:" + allPermissionsGranted + " And :" + somePermissionsPermanentlyDenied);
                        if(allPermissionsGranted) {
                            new Thread() {
                                public void run() {
                                    try {
                                        // Sleeping on a new thread keeps the UI thread free while
                                        // the splash layout is on screen.
                                        sleep(splashTime * 1000);
                                        SessionManager manager = new SessionManager(getApplicationContext());
                                        // Both branches start MainMenuActivity with the same
                                        // extra, whatever the active flag says.
                                        if(manager.getUserActive()) {



                                            Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
                                            intent.putExtra("data", data);
                                            startActivity(intent);
                                        }else{



                                            Intent intent = new Intent(getBaseContext(), MainMenuActivity.class);
                                            intent.putExtra("data", data);
                                            startActivity(intent);
                                        }
                                        // Finishing removes the splash, so pressing back in the
                                        // menu does not return here.
                                        finish();
                                    } catch (Exception e) {

                                    }
                                }
                            }.start();
                        }else{

                            Toast.makeText(getBaseContext(), "Permissions Needed , Please Enable All permissions", Toast.LENGTH_SHORT).show();

                            toSettings = true;
                            // Opens the system settings page for the package named by the package
                            // of that R class.
                            PermissionUtils.openApplicationSettings(MainSplashScreen.this, pharmacy.ubxty.com.innovcare.R.class.getPackage().getName());


                        }
                    }
                })
                .ask(this);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer to the permission library so it can call the SmartCallback
        // registered in onCreate.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the app's settings with the permissions granted there: start again and go on
        if (toSettings && PermissionUtils.isGranted(this, PermissionEnum.WRITE_EXTERNAL_STORAGE, PermissionEnum.ACCESS_COARSE_LOCATION, PermissionEnum.ACCESS_FINE_LOCATION)) {
            recreate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
