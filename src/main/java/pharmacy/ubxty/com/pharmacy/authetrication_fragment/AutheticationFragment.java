package pharmacy.ubxty.com.pharmacy.authetrication_fragment;

/**
 * The activation-code screen under the name Authenticastion_Activity uses: it is
 * AutheticationPinFragment, with a public tag, and a listener type of its own name that the
 * fragment's attach check accepts.
 */
public class AutheticationFragment extends AutheticationPinFragment {

    public static final String TAG = AutheticationFragment.class.getSimpleName();

    public AutheticationFragment() {
        // Required empty public constructor
    }

    public static AutheticationFragment newInstance() {
        return new AutheticationFragment();
    }

    public interface OnFragmentInteractionListener extends AutheticationPinFragment.OnFragmentInteractionListener {
    }
}
