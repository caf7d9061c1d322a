/*
 * Hosts the authentication flow. It reads "user_id" from the launching intent, passes it as an
 * argument to a new AutheticationFragment, and adds that fragment to the frame container.
 * Interaction callbacks from both fragment types land in one empty handler.
 */
package pharmacy.ubxty.com.pharmacy;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import pharmacy.ubxty.com.pharmacy.authetrication_fragment.AutheticationFragment;
import pharmacy.ubxty.com.pharmacy.authetrication_fragment.AutheticationPasswordFragment;

public class Authenticastion_Activity extends AppCompatActivity implements AutheticationFragment.OnFragmentInteractionListener, AutheticationPasswordFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticastion_);

        String userId="";

        if (getIntent()!=null)
            userId=getIntent().getStringExtra("user_id");

        AutheticationFragment authFragment=AutheticationFragment.newInstance();

        Bundle bundle=new Bundle();
        bundle.putString("user_id",userId);

        authFragment.setArguments(bundle);
        // The fragment is added under its TAG so it can be found later through the fragment
        // manager.
        getSupportFragmentManager().beginTransaction().add(R.id.frame, authFragment, AutheticationFragment.TAG).commit();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
