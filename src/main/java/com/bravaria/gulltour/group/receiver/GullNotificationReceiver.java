/*
 * Decides how arriving Rong push notifications are handled based on login state: an arriving
 * notification gets true only while no user is logged in, and false otherwise. A click always
 * returns false, which leaves it to the library.
 */
package com.bravaria.gulltour.group.receiver;

import android.content.Context;

import com.bravaria.gulltour.app.config.TourApp;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class GullNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        if (!TourApp.getInstance().isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        return false;
    }
}
