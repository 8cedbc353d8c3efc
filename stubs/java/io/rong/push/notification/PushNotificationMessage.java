// Stand-in for io.rong.push.notification.PushNotificationMessage (RongCloud Push): a pushed
// notification handed to the app's PushMessageReceiver. Nothing is pushed to this device.
package io.rong.push.notification;

public class PushNotificationMessage {
}
