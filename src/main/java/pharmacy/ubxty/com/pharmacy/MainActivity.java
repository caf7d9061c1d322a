/*
 * Hosts the main screens in one frame that a bottom navigation bar switches. On first creation, a
 * home fragment is committed to the back stack and run at once. Each tab selection queues a pop
 * for every back stack entry, then replaces the frame with a new fragment of that tab and adds it
 * to the back stack. Pops and the replace run in the order they were queued, so after each switch
 * the stack holds a single entry, and the back button finishes the activity when one entry is
 * left.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import pharmacy.ubxty.com.pharmacy.Fragments.AboutFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.AddaPlaceFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.HomeFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.MapFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.PlaceFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.SearchFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.SettingFragment;

public class MainActivity extends AppCompatActivity implements HomeFragment.OnFragmentInteractionListener,
        PlaceFragment.OnFragmentInteractionListener, SearchFragment.OnFragmentInteractionListener, AddaPlaceFragment.OnFragmentInteractionListener, AboutFragment.OnFragmentInteractionListener, SettingFragment.OnFragmentInteractionListener, MapFragment.OnFragmentInteractionListener {
    ViewPager viewPager;

    TabLayout tabLayout;
    FrameLayout frame_main_activity;

    LinearLayout ll_about, ll_nearby, ll_search, ll_setting;
    LinearLayout ll_item_1, ll_item_2, ll_item_4, ll_iten_3;
    BottomNavigationView bottomNavigationView;
    int temp = 1;


    /**
     * Every branch builds a fresh fragment instead of reusing one found by tag. Returning true
     * marks the tapped item as selected; an unknown id returns false and leaves the selection as
     * it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_about:
                    // Clearing first keeps the stack from growing: with home at count 1, tapping
                    // Search queues one pop and then the replace, so the count ends at 1 again.
                    clearBackStack();
                    AboutFragment aboutFragment = AboutFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_main_activity, aboutFragment, AboutFragment.TAG)
                            .addToBackStack(null)
                            .commit();
                    return true;
                case R.id.navigation_nearby:


                    clearBackStack();
                    HomeFragment homeFragment = HomeFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_main_activity, homeFragment, HomeFragment.TAG)
                            .addToBackStack(null)
                            .commit();

                    return true;

                case R.id.navigation_search:

                    clearBackStack();
                    SearchFragment searchFragment = SearchFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_main_activity, searchFragment, SearchFragment.TAG)
                            .addToBackStack(null)
                            .commit();

                    return true;
                case R.id.navigation_settings:

                    clearBackStack();
                    SettingFragment settingFragment = SettingFragment.newInstance();
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.frame_main_activity, settingFragment, SettingFragment.TAG)
                            .addToBackStack(null)
                            .commit();

                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        frame_main_activity = findViewById(R.id.frame_main_activity);


        bottomNavigationView = findViewById(R.id.bottom_navigation);

        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        // A recreated activity gets its fragments and back stack back from the saved state
        if (savedInstanceState == null) {
            HomeFragment homeFragment = HomeFragment.newInstance();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_main_activity, homeFragment, HomeFragment.TAG)
                    .addToBackStack(null)
                    .commit();

            // Runs the commit immediately, so the back stack already counts 1 when onCreate
            // returns and the back button can finish the activity right away.
            getSupportFragmentManager().executePendingTransactions();
        }


    }

    /**
     * popBackStack only queues a request, so getBackStackEntryCount does not drop during the loop;
     * a count of 3 queues exactly three pops, and the pops run later.
     */
    private void clearBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            for (int i = 0; i < manager.getBackStackEntryCount(); i++) {
                manager.popBackStack();
            }
        }
    }


    /**
     * Builds a full-screen, untitled dialog that shows msg in txt_item and closes only through its
     * dismiss button, because outside touches are ignored.
     */
    private void showInformationDialog(String msg) {

        final Dialog dialog = new Dialog(getApplicationContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);


        dialog.setContentView(R.layout.dialog_notification);


        Button btn_dismiss = (Button) dialog.findViewById(R.id.btn_dismiss);

        TextView txt_item = dialog.findViewById(R.id.txt_item);

        // Prefixing "" turns a null msg into the text "null" instead of failing.
        txt_item.setText("" + msg);


        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });


        final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

        // The width is first set to the screen width in pixels; setLayout below then sets both
        // dimensions to MATCH_PARENT.
        int width = (getResources().getDisplayMetrics().widthPixels);

        lp.dimAmount = 0.7f;
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // A transparent window background lets only the dialog layout's own drawing show over the
        // dimmed screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

    }

    @Override
    public void onBackPressed() {
        // With a count of 3, pressing back queues a pop; the count still reads 3 on the next line
        // because the pop has not run yet.
        Log.d("count", "" + getSupportFragmentManager().getBackStackEntryCount());

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        }
        // The activity finishes only when one entry is left, which is the single screen left after
        // startup or a tab switch. At a count of 0 nothing happens, because super.onBackPressed is
        // never called.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {

            finish();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
