/*
 * Checks the app's two ways into the main menu. The launch helper must land on the home screen
 * with its drawer and bottom menu in place. The splash screen, once its permission request is
 * refused, must send the user to the app's details page in the system settings, and must go on to
 * the main menu after the permissions are granted there and the same activity comes back to the
 * foreground.
 */
package pharmacy.ubxty.com.pharmacy;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

import java.util.Arrays;

import pharmacy.ubxty.com.pharmacy.Fragments.HomeFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.HomeScreenFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Resets the shared test data once, before any test in this class runs.
     */
    @BeforeClass
    public static void freshData() {
        AppHost.freshData();
    }

    @Test
    public void launcherOpensTheMainMenuOnTheHomeScreen() {
        MainMenuActivity menu = AppHost.launch();
        Fragment home = menu.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        assertTrue(home instanceof HomeScreenFragment);
        assertNotNull(menu.findViewById(R.id.drawer_layout));
        assertNotNull(menu.findViewById(R.id.bottom_menu));
    }

    @Test
    public void permissionsGrantedInTheSettingsAfterADenialLetTheSplashGoOn() {
        AppHost.server();
        AppHost.startProviders();
        // setup() runs create, start and resume, so the splash has already asked for its
        // permissions by the time its shadow is read.
        ActivityController<MainSplashScreen> controller = Robolectric.buildActivity(MainSplashScreen.class).setup();
        PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answers every requested permission as denied, with the splash's own request code, so the
        // splash's result handler takes the refusal path.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        shadowOf(controller.get()).clearNextStartedActivities(); // the permission request

        // Stopping and then restarting the same controller mirrors leaving for the settings page
        // and returning. That lets the splash re-check permissions granted while it was in the
        // background.
        controller.pause().stop();
        AppHost.grantFirstRunPermissions();
        controller.restart().start().resume();
        Intent next = AppHost.waitForStarted(controller.get());
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
    }
}
