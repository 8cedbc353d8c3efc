// Stand-in for io.rong.push.notification.PushMessageReceiver (RongCloud Push), which the app's
// GullNotificationReceiver extends: the receiver of RongCloud's push broadcasts, asking the app
// whether it handles a notification itself. No push server can be reached here, so nothing sends
// these broadcasts on its own; an arrived broadcast (the push service's, or one sent on this
// device) is handed to the app and, where the app leaves it to the SDK, shown as a notification.
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    private static final String CHANNEL = "rong_push";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("pushTitle"),
                intent.getStringExtra("pushContent"));
        if (ACTION_ARRIVED.equals(intent.getAction()) && !onNotificationMessageArrived(context, message)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL);
            } else {
                builder = new Notification.Builder(context);
            }
            manager.notify((int) System.currentTimeMillis(), builder.setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(message.getPushTitle()).setContentText(message.getPushContent()).build());
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, message);
        }
    }

    /** true: the app shows the notification itself (or not at all); false: the SDK shows it. */
    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    /** true: the app handles the click; false: the SDK's own handling. */
    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
