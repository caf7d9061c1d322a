/*
 * Handles the tap on a notification's positive action and either shows the payload in a dialog
 * over the running main menu or hands it to the splash screen. onReceive cancels the tapped
 * notification and checks whether MainMenuActivity.activity is set. If it is set and the payload
 * type is not INFORMATION, notification() parses the JSON into one of three models to get a title,
 * message and id, then builds the dialog. The dialog's open button stores the id and a request
 * type in the session and swaps a fragment into the main frame, choosing the fragment by account
 * type and payload type.
 */
package pharmacy.ubxty.com.pharmacy;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.Fragments.IncomingInquiesFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.SearchFragment;
import pharmacy.ubxty.com.pharmacy.Fragments.UserSendInquireFragment;
import pharmacy.ubxty.com.pharmacy.Notifications.NotificationHelper;
import pharmacy.ubxty.com.pharmacy.helpers.SessionManager;
import pharmacy.ubxty.com.pharmacy.webservice.model.notification.NotificationModel;
import pharmacy.ubxty.com.pharmacy.webservice.model.smartNotify.SmartNoifiy;
import pharmacy.ubxty.com.pharmacy.webservice.model.smartnofrification.SmartNoification;

public class MyReciver extends BroadcastReceiver {
    /**
     * Created on every onReceive and read later by the dialog's open button, so notification()
     * must only run after onReceive has set it.
     */
    SessionManager manager;
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("In", "Reciver");
        manager=new SessionManager(context);
        // Any other broadcast action is ignored.
        if (NotificationHelper.POSITIVE_CLICK.equals(intent.getAction()))
        {
            String extras = intent.getStringExtra("data");
            String tone = intent.getStringExtra("type");
            Log.w("data", "send "+extras);

            // The "notiID" extra must be a numeric string because both branches pass it to
            // Integer.parseInt before doing anything else.
            String notiId=intent.getStringExtra("notiID");
            Log.w("Postive ", "Click");

            // A non-null static activity reference is the sign that the app's main menu is running
            // and can host the dialog.
            if (MainMenuActivity.activity!=null){
                cancel(context, Integer.parseInt(notiId));
                try {
                    String type="";
                    // Only the payload's "type" field is read here; an INFORMATION payload gets no
                    // dialog beyond the cancelled notification.
                    JSONObject jsonObject=new JSONObject(extras);
                    type=jsonObject.getString("type");
                    if(!type.equalsIgnoreCase("INFORMATION")){
                    notification(extras,tone);
                    }
                }
                catch (Exception e){

                }
            }
            else {
                // With no main menu available, the raw payload and tone are forwarded unchanged as
                // the "data" and "type" extras so the splash screen can handle them after
                // start-up.
                cancel(context, Integer.parseInt(notiId));
                Intent splashIntent = new Intent(context, MainSplashScreen.class);
                // A receiver's context is not an activity, so NEW_TASK is needed to start an
                // activity from it.
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                splashIntent.putExtra("data",extras);
                splashIntent.putExtra("type",tone);
                context.startActivity(splashIntent);
            }
        }
    }


    /**
     * Removes the posted notification with the given id from the status bar, so a tapped
     * notification does not stay visible.
     */
    public static void cancel(Context context, int notid) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notid);
    }

    /**
     * Returns true if the text parses as a JSON object or, failing that, a JSON array; for example
     * "[1]" fails as an object, passes as an array and returns true, while "abc" fails both and
     * returns false.
     */
    public boolean isValidJSON(String test)
    {
        try
        {
            JSONObject object = new JSONObject(test);
        } catch(JSONException ex) {
            try
            {
                JSONArray object = new JSONArray(test);
            } catch(JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    /**
     * One Gson instance shared by every model parse in notification().
     */
    Gson gson=new Gson();
    /**
     * The title, message and id all start as "" and keep that value if every parse below fails, so
     * the dialog can still open with empty text.
     */
    void notification(String data_noti,String type_noti){
        Log.w("Notification", "Data >> "+data_noti);
        String title="";
        String message="";
        String oderID="";
        String notify="";
        try {
            // If the payload is not valid JSON, this throws before notify is set, so notify stays
            // "" and the catch block falls through to the SmartNoifiy attempt.
            JSONObject jsonObject = new JSONObject(data_noti);
            notify=jsonObject.getString("type");
            Log.w("TYPE", "NOTI >> " + notify);
            // A PRESCRIPTION payload takes its id from content.infoOrdonnance.idOrdonnance; every
            // other type takes it from content.infoSearch.idMedicamentUser.
            if (notify.equalsIgnoreCase("PRESCRIPTION")) {
                NotificationModel notificationModel = gson.fromJson(data_noti, NotificationModel.class);
                title = notificationModel.getTitle();
                message = notificationModel.getMessage();
                oderID = String.valueOf(notificationModel.getContent().getInfoOrdonnance().getIdOrdonnance());
            }else {
                try {
                    // Any exception from the SmartNoification mapping, including a missing nested
                    // object, falls back to mapping the same text as SmartNoifiy.
                    SmartNoification smartNoification = gson.fromJson(data_noti, SmartNoification.class);
                    title = smartNoification.getTitle();
                    message = smartNoification.getMessage();
                    oderID = String.valueOf(smartNoification.getContent().getInfoSearch().getIdMedicamentUser());
                }catch (Exception e){
                    SmartNoifiy smartNoification = gson.fromJson(data_noti, SmartNoifiy.class);
                    title = smartNoification.getTitle();
                    message = smartNoification.getMessage();
                    oderID = String.valueOf(smartNoification.getContent().getInfoSearch().getIdMedicamentUser());
                }
            }
        }catch (Exception e){
            Log.w("Excpeiion", "EE >> "+e.getMessage());
            try {
                // A failed PRESCRIPTION parse is not retried with the search-based model; only
                // other types get this second SmartNoifiy attempt.
                if(!notify.equalsIgnoreCase("PRESCRIPTION")) {
                    SmartNoifiy smartNoification = gson.fromJson(data_noti, SmartNoifiy.class);
                    title = smartNoification.getTitle();
                    message = smartNoification.getMessage();
                    oderID = String.valueOf(smartNoification.getContent().getInfoSearch().getIdMedicamentUser());
                }
            }catch (Exception e1){
                Log.w("Excpeiion", "EE >> "+e1.getMessage());
            }
        }

        // The dialog is attached to the static main-menu activity, which is why onReceive only
        // calls this method when that reference is non-null.
        Dialog dialog = new Dialog(MainMenuActivity.activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dilaog_notification);

        // The window is sized to the full screen width in pixels and centred.
        int width = MainMenuActivity.activity.getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount=0.7f;
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.gravity = Gravity.CENTER;


        TextView txt_noti=dialog.findViewById(R.id.txt_noti);
        Button btn= dialog.findViewById(R.id.btn_dismiss);
        TextView txt_title=dialog.findViewById(R.id.txt_title);
        TextView txt_message=dialog.findViewById(R.id.txt_message);
        Button btn_open= dialog.findViewById(R.id.btn_Open);
        // The raw JSON payload is shown alongside the parsed title and message.
        txt_noti.setText(data_noti);
        txt_title.setText(title);
        txt_message.setText(message);

        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The anonymous click listener can only capture effectively final locals, and notify and
        // oderID are reassigned above, so final copies are taken here.
        String finalNotify = notify;
        String finalOderID = oderID;
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Account type "1" opens UserSendInquireFragment and any other account type opens
                // IncomingInquiesFragment; types other than PRESCRIPTION and DRUGS do nothing and
                // leave the dialog open.
                if(manager.getAccountType().equalsIgnoreCase("1")){
                    if(finalNotify.equalsIgnoreCase("PRESCRIPTION")) {
                        AppCompatActivity activity = (AppCompatActivity) MainMenuActivity.activity;
                        UserSendInquireFragment fragment = new UserSendInquireFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("order", finalOderID + "");
                        // The id and the request type "ph" are also written to the session, so
                        // they are kept outside the fragment's arguments.
                        manager.putString("order", String.valueOf(finalOderID));
                        manager.putString("requestType", "ph");
                        fragment.setArguments(bundle);
                        // executePendingTransactions runs the replace at once, before the dialog
                        // is dismissed.
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).commit();
                        activity.getSupportFragmentManager().executePendingTransactions();
                        dialog.dismiss();
                    }else if(finalNotify.equalsIgnoreCase("DRUGS")){
                        AppCompatActivity activity = (AppCompatActivity) MainMenuActivity.activity;
                        UserSendInquireFragment fragment = new UserSendInquireFragment();
                        Log.w("ORDER id", "Send >>> "+finalOderID);
                        Bundle bundle = new Bundle();
                        bundle.putString("order", finalOderID + "");
                        // DRUGS differs from PRESCRIPTION only in the extra "smart" argument and
                        // in storing "smart" rather than "ph" as the request type.
                        bundle.putString("type", "smart");
                        manager.putString("order", finalOderID);
                        manager.putString("requestType","smart");
                        fragment.setArguments(bundle);
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).commit();
                        activity.getSupportFragmentManager().executePendingTransactions();
                        dialog.dismiss();
                    }
                }else {
                    if(finalNotify.equalsIgnoreCase("PRESCRIPTION")) {
                        AppCompatActivity activity = (AppCompatActivity) MainMenuActivity.activity;
                        IncomingInquiesFragment fragment = new IncomingInquiesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("order", finalOderID + "");
                        manager.putString("order", String.valueOf(finalOderID));
                        manager.putString("requestType", "ph");
                        fragment.setArguments(bundle);
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).commit();
                        activity.getSupportFragmentManager().executePendingTransactions();
                        dialog.dismiss();
                    }else if(finalNotify.equalsIgnoreCase("DRUGS")){
                        AppCompatActivity activity = (AppCompatActivity) MainMenuActivity.activity;
                        IncomingInquiesFragment fragment = new IncomingInquiesFragment();
                        Log.w("ORDER id", "Send >>> "+finalOderID);
                        Bundle bundle = new Bundle();
                        bundle.putString("order", finalOderID + "");
                        bundle.putString("type", "smart");
                        manager.putString("order", finalOderID);
                        manager.putString("requestType","smart");
                        fragment.setArguments(bundle);
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment, SearchFragment.TAG).commit();
                        activity.getSupportFragmentManager().executePendingTransactions();
                        dialog.dismiss();
                    }
                }
            }
        });

        // The dismiss button only closes the dialog, with no navigation or session change.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog is built only after parsing finishes, so the open button's captured type and
        // id are fixed for this dialog.
        dialog.show();
    }
}
