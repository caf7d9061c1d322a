/*
 * Settings screen where the user sets a search radius with a km or mile unit, turns a yes/no
 * option on or off, picks a language, opens the add-place screen, shares the app and sends
 * feedback by email. onCreateView binds the views and sends most clicks to onClick. It restores
 * the radius from SessionManager and restores both toggles from TinyDB. The unit tapped is held in
 * choice and is saved only on confirm, together with the radius. The yes/no option is saved as
 * soon as it is tapped. A language pick calls the web service and keeps pr_bar visible until the
 * reply or the error callback runs.
 */
package pharmacy.ubxty.com.pharmacy.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.R;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.helpers.TinyDB;
import pharmacy.ubxty.com.pharmacy.webservice.WebService;
import pharmacy.ubxty.com.pharmacy.webservice.interfaces.WebservicesVolleyListener;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link SettingFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingFragment extends Fragment implements View.OnClickListener, AddaPlaceFragment.OnFragmentInteractionListener {
    private AppCompatActivity appCompatActivity;
    public static final String TAG = SettingFragment.class.getSimpleName();
    private EditText et_setting_radius, ev_setting_radiusunit;
    private TextView tv_setting_radius, tv_setting_radiusunit_km, tv_setting_radiusunit_mi;
    private Button bt_setting_cancel, bt_setting_confirm;
    private OnFragmentInteractionListener mListener;
    CardView cv_setting_addplace, cv_setting_shareapp;
    RelativeLayout rl_lang;
    private TextView tv_settings_share;
    ProgressBar pr_bar;
    /**
     * TinyDB key for the yes/no option; true draws tv_yes as selected and false draws tv_no as
     * selected.
     */
    private String directionKey = "diraction_Key";
    private String recepientEmail = "example@example.com";
    CardView cv_setting_feedback;
    TextView tv_yes, tv_no;
    TinyDB tinyDB;
    /**
     * TinyDB key for the saved unit; true restores the miles toggle and false restores km,
     * matching the meaning of choice.
     */
    String selectKM_MI = "seelct_km_mi";
    SessionManager sessionManager;
    /**
     * Pending unit: true for miles, false for km. The unit toggles and the restore in onCreateView
     * set it, and it reaches TinyDB only when confirm is pressed, so a unit tapped without
     * confirming is lost when the view is rebuilt.
     */
    boolean choice = true;

    public SettingFragment() {
        // Required empty public constructor
    }


    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast needs the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        appCompatActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        // Both stores are built from the view's context, so they are recreated on each
        // onCreateView.
        sessionManager = new SessionManager(view.getContext());
        tinyDB = new TinyDB(getActivity());
        cv_setting_addplace = view.findViewById(R.id.cv_setting_addPlace);
        cv_setting_shareapp = view.findViewById(R.id.cv_setting_shareapp);
        rl_lang = view.findViewById(R.id.rl_lang);
        pr_bar=view.findViewById(R.id.pr_bar);

        et_setting_radius = view.findViewById(R.id.et_setting_radius);
        tv_setting_radiusunit_km = view.findViewById(R.id.tv_setting_radiusunit_km);
        tv_setting_radius = view.findViewById(R.id.tv_setting_radius);
        tv_setting_radiusunit_mi = view.findViewById(R.id.tv_setting_radiusunit_mi);
        bt_setting_cancel = view.findViewById(R.id.bt_setting_cancel);
        bt_setting_confirm = view.findViewById(R.id.bt_setting_confirm);
        tv_settings_share = view.findViewById(R.id.tv_settings_share);
        cv_setting_feedback = view.findViewById(R.id.cv_setting_feedback);
        tv_yes = view.findViewById(R.id.tv_yes);
        tv_no = view.findViewById(R.id.tv_no);


        //Listeners
        cv_setting_feedback.setOnClickListener(this);
        cv_setting_addplace.setOnClickListener(this);
        cv_setting_shareapp.setOnClickListener(this);
        bt_setting_cancel.setOnClickListener(this);
        bt_setting_confirm.setOnClickListener(this);
        tv_settings_share.setOnClickListener(this);
        tv_setting_radiusunit_mi.setOnClickListener(this);
        tv_setting_radiusunit_km.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);

        // Restores the saved unit label and radius text, but the TinyDB flag check below rewrites
        // the label, so the flag decides whether "Km" or "Mi" shows.
        tv_setting_radius.setText(sessionManager.getKeyRadiusUnit());
        et_setting_radius.setText(sessionManager.getKeyRadius());

        // The selected option gets white text on the black rounded drawable and the other gets
        // black text on the transparent bordered drawable; every toggle in this class follows this
        // same pattern.
        if (tinyDB.getBoolean(directionKey)) {
            Drawable blackRounded = getResources().getDrawable(R.drawable.button_black_rounded);
            Drawable transparentBlack = getResources().getDrawable(R.drawable.button_transparent_black_border);

            tv_yes.setTextColor(Color.parseColor("#ffffff"));
            tv_no.setTextColor(Color.parseColor("#000000"));
            tv_yes.setBackground(blackRounded);
            tv_no.setBackground(transparentBlack);
        } else {
            Drawable blackRounded = getResources().getDrawable(R.drawable.button_black_rounded);
            Drawable transparentBlack = getResources().getDrawable(R.drawable.button_transparent_black_border);

            tv_no.setTextColor(Color.parseColor("#ffffff"));
            tv_yes.setTextColor(Color.parseColor("#000000"));
            tv_no.setBackground(blackRounded);
            tv_yes.setBackground(transparentBlack);
        }

        // The label and choice are restored from the same flag, so a confirm made straight after
        // opening the screen saves the unit that is shown.
        if (tinyDB.getBoolean(selectKM_MI)) {
            Drawable blackRounded = getResources().getDrawable(R.drawable.button_black_rounded);
            Drawable transparentBlack = getResources().getDrawable(R.drawable.button_transparent_black_border);

            tv_setting_radiusunit_mi.setTextColor(Color.parseColor("#ffffff"));
            tv_setting_radiusunit_km.setTextColor(Color.parseColor("#000000"));
            tv_setting_radiusunit_mi.setBackground(blackRounded);
            tv_setting_radiusunit_km.setBackground(transparentBlack);
            tv_setting_radius.setText("Mi");
            choice = true;


        } else {
            Drawable blackRounded = getResources().getDrawable(R.drawable.button_black_rounded);
            Drawable transparentBlack = getResources().getDrawable(R.drawable.button_transparent_black_border);
            tv_setting_radiusunit_mi.setBackground(transparentBlack);
            tv_setting_radiusunit_mi.setTextColor(Color.parseColor("#000000"));
            tv_setting_radiusunit_km.setTextColor(Color.parseColor("#ffffff"));
            tv_setting_radiusunit_km.setBackground(blackRounded);
            tv_setting_radius.setText("Km");

            choice = false;
        }

        // The language row has its own listener instead of a case in onClick, and it only opens
        // the dialog.
        rl_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SettingFragment.this.showDilaog();

            }
        });


        return view;
    }

    /**
     * Forwards to the host. mListener is null between onDetach and the next onAttach, and nothing
     * is sent then.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // titleMain is looked up in the host activity's layout, so the host layout must contain it
        // or setText throws.
        TextView title = (TextView) getActivity().findViewById(R.id.titleMain);
        title.setText(R.string.setting);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Enforces the host contract at attach time, so a host without the interface fails at once
        // and not at the first callback.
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
        // Dropped so the fragment keeps no reference to an activity it has left.
        mListener = null;
    }

    /**
     * Dispatches every click registered with this in onCreateView by view id. Ids without a case
     * fall to default and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Km only changes the shown label and choice; nothing is stored until confirm.
            case R.id.tv_setting_radiusunit_km:
                Drawable blackRounded = getResources().getDrawable(R.drawable.button_black_rounded);
                Drawable transparentBlack = getResources().getDrawable(R.drawable.button_transparent_black_border);
                tv_setting_radiusunit_mi.setBackground(transparentBlack);
                tv_setting_radiusunit_mi.setTextColor(Color.parseColor("#000000"));
                tv_setting_radiusunit_km.setTextColor(Color.parseColor("#ffffff"));
                tv_setting_radiusunit_km.setBackground(blackRounded);
                tv_setting_radius.setText("Km");
                choice = false;

                break;
            case R.id.tv_setting_radiusunit_mi:
                Drawable blackRounded1 = getResources().getDrawable(R.drawable.button_black_rounded);
                Drawable transparentBlack1 = getResources().getDrawable(R.drawable.button_transparent_black_border);

                tv_setting_radiusunit_mi.setTextColor(Color.parseColor("#ffffff"));
                tv_setting_radiusunit_km.setTextColor(Color.parseColor("#000000"));
                tv_setting_radiusunit_mi.setBackground(blackRounded1);
                tv_setting_radiusunit_km.setBackground(transparentBlack1);
                tv_setting_radius.setText("Mi");
                choice = true;
                break;
            // Cancel hides the keyboard only. The edited radius and unit stay on screen unsaved.
            case R.id.bt_setting_cancel:
                closeKeyboard();
                break;
            case R.id.bt_setting_confirm:
                // Saves the radius text as typed and the unit label as shown, then saves choice so
                // the toggle restores to match. For example, typing 5, tapping Mi and confirming
                // stores "5" with "Mi" and sets the flag to true.
                sessionManager.setRadius(et_setting_radius.getText().toString(), tv_setting_radius.getText().toString());
                Toast.makeText(getContext(), R.string.click_confirm_settings, Toast.LENGTH_LONG).show();
                tinyDB.putBoolean(selectKM_MI, choice);
                closeKeyboard();
                break;
            case R.id.tv_settings_share:
                shareapp();
                break;
            // Swaps main_frame to the add-place screen and adds the step to the back stack, so
            // Back returns to settings.
            case R.id.cv_setting_addPlace:
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.main_frame, new AddaPlaceFragment());
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.addToBackStack(null);
                ft.commit();

                break;

            case R.id.cv_setting_shareapp:
                shareapp();
                break;

            case R.id.cv_setting_feedback:
                send_feedback();
                break;

            // Unlike the unit, the yes/no option is written to TinyDB on the tap itself, without
            // confirm.
            case R.id.tv_yes:
                Drawable blackRounded2 = getResources().getDrawable(R.drawable.button_black_rounded);
                Drawable transparentBlack2 = getResources().getDrawable(R.drawable.button_transparent_black_border);

                tv_yes.setTextColor(Color.parseColor("#ffffff"));
                tv_no.setTextColor(Color.parseColor("#000000"));
                tv_yes.setBackground(blackRounded2);
                tv_no.setBackground(transparentBlack2);
                tinyDB.putBoolean(directionKey, true);
                break;
            case R.id.tv_no:
                tinyDB.putBoolean(directionKey, false);
                Drawable blackRounded3 = getResources().getDrawable(R.drawable.button_black_rounded);
                Drawable transparentBlack3 = getResources().getDrawable(R.drawable.button_transparent_black_border);

                tv_no.setTextColor(Color.parseColor("#ffffff"));
                tv_yes.setTextColor(Color.parseColor("#000000"));
                tv_no.setBackground(blackRounded3);
                tv_yes.setBackground(transparentBlack3);
                break;


            default:
                break;
        }
    }

    /**
     * Hides the soft keyboard only while the input method is accepting text, using the window
     * token of the view that has focus.
     */
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Estimates whether the keyboard is open by how far the visible frame's bottom sits above the
     * root height. With a root height of 2000, a bottom of 1400 gives a difference of 600, which
     * is over the 300 limit, so it returns true. A bottom of 1900 gives 100 and returns false.
     */
    public static boolean isKeyboardVisible(Activity activity) {
        Rect r = new Rect();

        View activityRoot = activity.findViewById(android.R.id.content);
        activityRoot.getWindowVisibleDisplayFrame(r);

        int heightDiff = activityRoot.getRootView().getHeight() - r.bottom;

        // Visible when the hidden part exceeds 15% of the root height
        return heightDiff > activityRoot.getRootView().getHeight() * 0.15;
    }

    /**
     * Hides the keyboard through the content view's window token with no flags, whether or not it
     * is showing.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.findViewById(android.R.id.content).getWindowToken(), 0);
    }


    /**
     * Opens a chooser of mail apps with an ACTION_SENDTO mailto intent that carries a fixed
     * subject and an empty body.
     */
    void send_feedback() {


        Intent email = new Intent(android.content.Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:" + recepientEmail));
        email.putExtra(Intent.EXTRA_SUBJECT, "FeedBack");
        email.putExtra(Intent.EXTRA_TEXT, "");

        startActivity(Intent.createChooser(email, "Choose an Email client :"));
    }

    /**
     * Language picker. A touch outside does not close it, so only choosing English or French, or
     * pressing Back, dismisses it.
     */
    void showDilaog() {
        final Dialog languageDialog = new Dialog(getContext());
        languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        languageDialog.setCanceledOnTouchOutside(false);
        languageDialog.setContentView(R.layout.dialog_language_select);

        // Screen width in pixels, used to size the dialog's window.
        int width = getResources().getDisplayMetrics().widthPixels;


        //to get Dim behind dialog
        WindowManager.LayoutParams wlmp = languageDialog.getWindow().getAttributes();
        // Dims the screen behind the dialog, then sets the width, centering and pan mode on the
        // dialog's own window attributes.
        wlmp.dimAmount = 0.7f;
        wlmp.copyFrom(languageDialog.getWindow().getAttributes());
        wlmp.width = width;
        wlmp.gravity = Gravity.CENTER;
        languageDialog.getWindow().setAttributes(wlmp);
        languageDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Applied last, so the window ends up full width and as tall as its content.
        languageDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txt_english = languageDialog.findViewById(R.id.txt_english);
        TextView txt_french = languageDialog.findViewById(R.id.txt_french);

        txt_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each option sends its code and closes the dialog at once; the reply is shown by
                // callService after the dialog is gone.
                callService("en");
                languageDialog.dismiss();

            }
        });

        txt_french.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callService("fr");
                languageDialog.dismiss();

            }
        });

        languageDialog.show();
    }

    /**
     * Shows pr_bar, then sends the user id and the language code as strings to the web service.
     * Both callbacks hide pr_bar, even when no activity is attached.
     */
    void callService(String value) {
        pr_bar.setVisibility(View.VISIBLE);

        WebService.setLangauge(""+sessionManager.getUserId(), "" + value, getActivity(), new WebservicesVolleyListener() {
            @Override
            public void onResponse(String response) {

                // The reply can arrive after the screen has left its activity; nothing is shown then.
                if (response != "" && getActivity() != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        String message = jsonObject.getString("message");

                        // Both branches show the server's message in the same way, so the status
                        // value changes nothing the user sees.
                        if (status.equalsIgnoreCase("000")) {
                            Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(getActivity(), "" + message, Toast.LENGTH_LONG).show();
                        }


                    } catch (Exception e) {
                        // Reached when the reply is not JSON or lacks "status" or "message".
                        Toast.makeText(getActivity(), "Some thing Wrong !", Toast.LENGTH_LONG).show();
                    }


                }

                // Hidden whether or not a message was shown, so the bar never stays on after a
                // reply.
                pr_bar.setVisibility(View.GONE);
            }

            @Override
            public void onError(VolleyError error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Some thing Wrong !", Toast.LENGTH_LONG).show();
                }
                pr_bar.setVisibility(View.GONE);
            }
        });


    }


    /**
     * Shares plain text made of the share message and a store link built from app_package_id,
     * through a chooser with an empty title.
     */
    private void shareapp() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(R.string.share_message_setting) + "\nhttps://play.google.com/store/apps/details?id=" + getString(R.string.app_package_id));
        startActivity(Intent.createChooser(sharingIntent, ""));
    }

    /**
     * Callback from AddaPlaceFragment; this screen takes no action on it.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {

    }


    /**
     * Contract the host activity must implement; onAttach checks it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
