// Stand-in for io.rong.push.notification.PushMessageReceiver (RongCloud Push), which the app's
// GullNotificationReceiver extends: the receiver of RongCloud's push broadcasts, asking the app
// whether it handles a notification itself. No push server can be reached, so nothing is ever
// pushed to this device and no broadcast has anything to hand on.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    /** true: the app shows the notification itself (or not at all); false: the SDK shows it. */
    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    /** true: the app handles the click; false: the SDK's own handling. */
    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
