/*
 * Turns each incoming Firebase data message into a system notification that opens MainActivity.
 * onMessageReceived reads "title" and "body" from the data payload and passes them to
 * sendNotification. sendNotification registers the channel on Android 8 and later and then posts
 * the notification.
 */
package talvaren.android.mobileautoclinic.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import talvaren.android.mobileautoclinic.MainActivity;
import talvaren.android.mobileautoclinic.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private void sendNotification(String title, String body) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8 (API 26). Creating a channel whose id already exists
        // leaves its importance as it was, so repeating this for each message keeps a single
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel-01";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel Name", NotificationManager.IMPORTANCE_HIGH);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing MainActivity.
        // FLAG_ONE_SHOT lets this PendingIntent be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // This id must match the channel created above, or Android 8 and later will not show the
        // notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel-01")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(body)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setContentIntent(pendingIntent);

        // Every message uses id 0, so each new notification replaces the one already showing.
        notificationManager.notify(0, builder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() != null) {
            // A missing key gives null, and the notification is then posted without that title or
            // text.
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("body");

            sendNotification(title, body);
        }
    }
}
