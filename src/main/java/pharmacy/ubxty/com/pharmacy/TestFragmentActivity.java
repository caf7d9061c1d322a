/*
 * Provides a test screen with four buttons, each of which swaps a freshly created fragment into
 * the R.id.frame container: help, notification, order and final order. The activity declares each
 * fragment's OnFragmentInteractionListener so it can act as their host. Its single
 * onFragmentInteraction implementation ignores every call.
 */
package pharmacy.ubxty.com.pharmacy;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import pharmacy.ubxty.com.pharmacy.Fragments.HelpFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.NotificationFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.OrderFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.OrderFragmentFinal;

public class TestFragmentActivity extends AppCompatActivity implements View.OnClickListener, HelpFragment.OnFragmentInteractionListener, NotificationFragment.OnFragmentInteractionListener, OrderFragment.OnFragmentInteractionListener, OrderFragmentFinal.OnFragmentInteractionListener {
    /**
     * Each button is registered with this activity as its click listener, so onClick dispatches by
     * view id.
     */
    Button help, notification, order, order_final;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_fragment);

        help = (Button) findViewById(R.id.help);
        notification = (Button) findViewById(R.id.notification);
        order = (Button) findViewById(R.id.order);
        order_final = (Button) findViewById(R.id.order_final);

        help.setOnClickListener(this);
        notification.setOnClickListener(this);
        order.setOnClickListener(this);
        order_final.setOnClickListener(this);

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Override
    public void onClick(View v) {
        // Only the four button ids are handled; a click from any other view falls through the
        // switch and does nothing.
        switch (v.getId()) {
            case R.id.help:
                HelpFragment helpFragment = HelpFragment.newInstance();
                // replace removes whatever fragment was in the frame and is not added to the back
                // stack. Back therefore leaves the activity instead of showing the previous
                // fragment, and clicking the same button again creates a new instance.
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, helpFragment, HelpFragment.TAG).commit();
                break;


            case R.id.notification:
                NotificationFragment notificationFragment = NotificationFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, notificationFragment, NotificationFragment.TAG).commit();
                break;
            case R.id.order:
                OrderFragment orderFragment = OrderFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, orderFragment, OrderFragment.TAG).commit();
                break;
            case R.id.order_final:
                OrderFragmentFinal orderFragmentFinal = OrderFragmentFinal.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, orderFragmentFinal, OrderFragmentFinal.TAG).commit();
                break;
        }
    }
}
