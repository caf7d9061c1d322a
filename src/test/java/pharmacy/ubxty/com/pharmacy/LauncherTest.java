package pharmacy.ubxty.com.pharmacy;

import android.support.v4.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pharmacy.ubxty.com.pharmacy.Fragments.HomeFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.HomeScreenFragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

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
}
