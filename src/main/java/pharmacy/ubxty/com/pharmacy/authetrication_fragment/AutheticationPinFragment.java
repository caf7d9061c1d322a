/*
 * Shows a four-box PIN entry screen in which each box's text watcher moves focus forward when a
 * character is typed and back when text is removed, shading a filled box black and an emptied one
 * white. The host context must implement the nested listener interface: onAttach checks this and
 * onDetach clears it, and onButtonPressed forwards a Uri to the listener only while one is
 * attached. The two optional string arguments go through the arguments bundle, which the
 * two-argument factory writes and onCreate reads back. The next button only shows a short toast.
 */
package pharmacy.ubxty.com.pharmacy.authetrication_fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import pharmacy.ubxty.com.pharmacy.R;

public class AutheticationPinFragment extends Fragment implements View.OnClickListener {
    // TODO: Rename parameter arguments, choose names that match

    private static final String TAG =AutheticationPinFragment.class.getSimpleName();
    /**
     * Bundle keys shared by the two-argument factory and onCreate; both sides must use the same
     * key or the value reads back as null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    View view;
    Button btn_next;

    /**
     * The four PIN boxes in entry order; each watcher below reaches its neighbours through these
     * fields, so all four must be assigned before any text can change.
     */
    EditText verfiy1, verfiy2, verfiy3, verfiy4;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public AutheticationPinFragment() {
        // Requuired empty public constructor
    }

    /**
     * Builds the fragment with no arguments bundle, so onCreate finds getArguments() null and
     * mParam1 and mParam2 stay null.
     */
    public static AutheticationPinFragment newInstance() {
        AutheticationPinFragment fragment = new AutheticationPinFragment();
        return fragment;
    }


    // TODO: Rename and change types and number of parameters
    public static AutheticationPinFragment newInstance(String param1, String param2) {
        AutheticationPinFragment fragment = new AutheticationPinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Stored through setArguments so the values are available again when the system recreates
        // the fragment through the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded because the no-argument factory leaves the bundle unset.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_authetication_pin, container, false);
        verfiy1 = (EditText) view.findViewById(R.id.verfiy1);
        verfiy2 = (EditText) view.findViewById(R.id.verfiy2);
        verfiy3 = (EditText) view.findViewById(R.id.verfiy3);
        verfiy4 = (EditText) view.findViewById(R.id.verfiy4);
        btn_next=(Button) view.findViewById(R.id.btn_next);

        btn_next.setOnClickListener(this);

        verfiy1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so zero means the change only
                // removed text, e.g. clearing the digit; the first box has no earlier box to send
                // focus back to, so it only turns white.
                if (count == 0) {
                    verfiy1.setBackgroundResource(R.color.white);

                } else {
                    // A typed digit shades the box black and hands focus to box two;
                    // setFocusable(false) makes this box give up focus first, and
                    // setFocusableInTouchMode(true) afterwards lets it be tapped again later.
                    verfiy1.setFocusable(false);
                    verfiy1.setBackgroundResource(R.color.black);
                    verfiy1.setFocusableInTouchMode(true);
                    verfiy2.setFocusable(true);
                    verfiy2.setFocusableInTouchMode(true);
                    verfiy2.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verfiy2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Deleting the digit in box two gives count 0, so box two turns white and box one
                // takes focus back.
                if (count == 0) {
                    verfiy2.setBackgroundResource(R.color.white);
                    verfiy1.setFocusable(true);
                    verfiy1.setFocusableInTouchMode(true);
                    verfiy1.requestFocus();

                } else {
                    verfiy2.setFocusable(false);
                    verfiy2.setBackgroundResource(R.color.black);
                    verfiy2.setFocusableInTouchMode(true);
                    verfiy3.setFocusable(true);
                    verfiy3.setFocusableInTouchMode(true);
                    verfiy3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        verfiy3.addTextChangedListener(new TextWatcher() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("log>>", "count" + count);
                Log.d("log>>", "start" + count);
                Log.d("log>>", "after" + count);
            }

            @SuppressLint("ResourceAsColor")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("log>>", "count" + count);
                // Mirrors box two: clearing returns focus to box two, while typing advances to box
                // four.
                if (count == 0) {
                    verfiy3.setBackgroundResource(R.color.white);
                    verfiy2.setFocusable(true);
                    verfiy2.setFocusableInTouchMode(true);
                    verfiy2.requestFocus();

                } else {
                    verfiy3.setFocusable(false);
                    verfiy3.setBackgroundResource(R.color.black);
                    verfiy3.setFocusableInTouchMode(true);
                    verfiy4.setFocusable(true);
                    verfiy4.setFocusableInTouchMode(true);
                    verfiy4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("log>>", "s=>" + s);
            }
        });

        verfiy4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("loggg4>>", "before");
            }

            @SuppressLint({"ResourceAsColor", "ResourceType"})
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Last box: clearing steps back to box three, while typing keeps focus here
                // because there is no fifth box to move to.
                if (count == 0) {
                    verfiy4.setBackgroundResource(R.color.white);
                    verfiy3.setFocusable(true);
                    verfiy3.setFocusableInTouchMode(true);
                    verfiy3.requestFocus();


                } else {
                    verfiy4.setBackgroundResource(R.color.black);
                    verfiy4.requestFocus();
                    verfiy4.setFocusable(true);
                    verfiy4.setFocusableInTouchMode(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    // TODO: Rename method, update argument and hook method into UI event
    public void onButtonPressed(Uri uri) {
        // Calls are dropped when no listener is attached, that is before onAttach or after
        // onDetach.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails as soon as the fragment attaches, not
        // later when an event is forwarded.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not call into a host it has been detached from.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // Only the next button registers this fragment as its click listener; any other id has no
        // effect.
        if(view.getId()==R.id.btn_next){
            Toast.makeText(getContext(),"on click next",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        // TODO: Update argument type and name
        void onFragmentInteraction(Uri uri);
    }
}
