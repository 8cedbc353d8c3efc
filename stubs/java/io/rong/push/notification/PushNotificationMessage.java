// Stand-in for io.rong.push.notification.PushNotificationMessage (RongCloud Push): a pushed
// notification handed to the app's PushMessageReceiver, made from the push broadcast's extras.
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String pushTitle;
    private final String pushContent;

    public PushNotificationMessage(String pushTitle, String pushContent) {
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }
}
