/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived parses the
 * JSON string under the "data" key into instance fields, and showInformationDialog then reads
 * those shared fields to decide whether and how to post, so parsing must run before display for
 * each message. A posted notification gets a time-based id that is also the request code of its
 * broadcast PendingIntents. The content tap and Open go to MyReciver with the raw JSON, and
 * Dismiss goes to NotificationReceiver. The layout depends on whether type is "Information" and
 * whether the device runs API 26 or later.
 */
package pharmacy.ubxty.com.pharmacy.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.json.JSONObject;

import pharmacy.ubxty.com.pharmacy.MainMenuActivity;
import pharmacy.ubxty.com.pharmacy.MyReciver;
import pharmacy.ubxty.com.pharmacy.Notifications.NotificationHelper;
import pharmacy.ubxty.com.pharmacy.Notifications.NotificationReceiver;
import pharmacy.ubxty.com.pharmacy.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds the notification built by whichever branch ran until notify posts it; it is shared by
     * every message this service instance handles.
     */
    Notification notificationBuilder;
    private static final String TAG = "MyFirebaseMsgService";
    String notification = "";
    String type = "";
    String title = "";
    String message = "";
    /**
     * Holds the message's silence value; the default "1" means nothing is shown, and the catch
     * below forces it back to "1" whenever parsing fails.
     */
    String notificationType = "1";
    String mType = "";

    Gson gson ;

    public MyFirebaseMessagingService() {
        gson =new Gson();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A missing "data" key yields null here, which the JSONObject constructor cannot parse, so
        // control lands in the catch below.
        notification = remoteMessage.getData().get("data");

        Log.w("Notificatiopn", "Data >> : " + notification);
        try {
            JSONObject jsonObject = new JSONObject(notification);
            // getString throws when a key is absent, so a payload missing any of the four keys is
            // treated as silent; fields assigned before the failure keep their new values, and
            // fields not reached keep the previous message's values.
            notificationType = jsonObject.getString("silence");
            title = jsonObject.getString("title");
            message = jsonObject.getString("message");
            type = jsonObject.getString("type");

        } catch (Exception e) {
            notificationType = "1";
        }

        // The raw JSON string, not the parsed fields, is what gets attached to the intents.
        parsData(notification);

    }

    void parsData(String data) {
        showInformationDialog(data);
    }

    private void showInformationDialog(String data) {

        // Only non-silent messages ("silence" neither "1" nor empty) are shown
        boolean show = false;
        // For example silence "0" shows the notification, while "1", "" or a failed parse shows
        // nothing.
        if (!notificationType.equalsIgnoreCase("1")) {
            if (!notificationType.equalsIgnoreCase("")) {
                show = true;
            }
        }


        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The same id names the notification and serves as the request code of every PendingIntent
        // below.
        int notificationID = createID();
        Intent intent = new Intent(this, MainMenuActivity.class);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("data", data);
        intent.putExtra("type", "" + type);
        Intent negativeIntent = new Intent(this, NotificationReceiver.class);
        // The dismiss receiver gets notiID as an int extra, but the open receiver gets it as a
        // String, so each receiver must read it with the matching getter.
        negativeIntent.putExtra("notiID", notificationID);
        negativeIntent.setAction(NotificationHelper.NEGATIVE_CLICK);
        Intent positiveIntent = new Intent(this, MyReciver.class);
        positiveIntent.putExtra("notiID", String.valueOf(notificationID));
        positiveIntent.setAction(NotificationHelper.POSITIVE_CLICK);
        positiveIntent.putExtra("data", data);
        positiveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // These are broadcast PendingIntents, so taps are delivered to the receivers rather than
        // opening an activity directly.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationID,
                positiveIntent, PendingIntent.FLAG_ONE_SHOT);

        PendingIntent pendingDissmiss = PendingIntent.getBroadcast(this, notificationID,
                negativeIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        PendingIntent pendingOpen = PendingIntent.getBroadcast(this, notificationID,
                positiveIntent, PendingIntent.FLAG_IMMUTABLE);

        if (show) {
            // The comparison ignores case, so "information" and "INFORMATION" both take this
            // branch; any other type, including empty, uses the else branch.
            if (type.toLowerCase().equalsIgnoreCase("Information")) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder = new Notification.Builder(this, this.getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.drawable.app_splash_icon)
                            .setContentTitle("" + title)
                            .setAutoCancel(true).setStyle(new Notification.BigTextStyle().bigText("" + message))
                            .setSound(defaultSoundUri).setOngoing(true).setPriority(Notification.PRIORITY_HIGH)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_splash_icon))
                            .addAction(R.drawable.app_splash_icon,
                                    "Dismiss", pendingDissmiss)
                            .addAction(R.drawable.app_splash_icon,
                                    "Open", pendingOpen)
                            .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                            .setContentIntent(pendingIntent)
                            .setChannelId(this.getString(R.string.default_notification_channel_id))
                            .build();
                } else {
                    notificationBuilder = new Notification.Builder(this)
                            .setSmallIcon(R.drawable.app_splash_icon)
                            .setContentTitle("" + title)
                            .setAutoCancel(false).setStyle(new Notification.BigTextStyle().bigText("" + message))
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setSound(defaultSoundUri).setOngoing(true)
                            .addAction(0,
                                    "Open", pendingOpen)
                            .addAction(0,
                                    "Dismiss", pendingDissmiss)
                            .setContentIntent(pendingIntent)
                            .build();
                }
            } else {

                // Differs from the Information branch only in action order on API 26 and later,
                // with Open first; below API 26 both branches build the same notification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Log.w("NOTIFICATION", "SHOW >>> Android 8");
                    notificationBuilder = new Notification.Builder(this, this.getString(R.string.default_notification_channel_id))
                            .setSmallIcon(R.drawable.app_splash_icon)
                            .setContentTitle("" + title)
                            .setAutoCancel(true).setStyle(new Notification.BigTextStyle().bigText("" + message))

                            .setSound(defaultSoundUri).setOngoing(true)
                            .setPriority(Notification.PRIORITY_HIGH)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_splash_icon))
                            .addAction(R.drawable.app_splash_icon,
                                    "Open", pendingOpen)
                            .addAction(R.drawable.app_splash_icon,
                                    "Dismiss", pendingDissmiss)
                            .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                            .setContentIntent(pendingIntent)
                            .setChannelId(this.getString(R.string.default_notification_channel_id))
                            .build();
                } else {
                    Log.w("NOTIFICATION", "SHOW >>> Android 7");
                    notificationBuilder = new Notification.Builder(this)
                            .setSmallIcon(R.drawable.app_splash_icon)
                            .setContentTitle("" + title)
                            .setAutoCancel(false)
                            .setStyle(new Notification.BigTextStyle().bigText("" + message))
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setSound(defaultSoundUri).setOngoing(true)
                            .addAction(0,
                                    "Open", pendingOpen)
                            .addAction(0,
                                    "Dismiss", pendingDissmiss)
                            .setContentIntent(pendingIntent)
                            .build();

                }
            }

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created before every posted message; creating a channel whose id
            // already exists does not add a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                String channelId = this.getString(R.string.default_notification_channel_id);
                CharSequence channelName = "NOTIFICATION_CHANNEL_NAME";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);

                notificationManager.createNotificationChannel(channel);
            }
            // Each message normally becomes a separate notification, but two messages in the same
            // millisecond share an id, and the later one replaces the earlier.
            notificationManager.notify(notificationID, notificationBuilder);
        }
    }

    /**
     * Casting the millisecond clock to int keeps only its low 32 bits, so the id can be negative
     * and repeats about every 49.7 days (2^32 ms).
     */
    public int createID() {
        return (int) System.currentTimeMillis();
    }


}
