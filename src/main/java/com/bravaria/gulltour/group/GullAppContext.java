/*
 * Keeps one application-wide instance and switches a RongIM conversation's notification status
 * between NOTIFY and DO_NOT_DISTURB. A failed switch is reported as a TourEvent.
 */
package com.bravaria.gulltour.group;

import android.content.Context;

import com.qualevel.functional.event.TourEvent;
import com.qualevel.functional.event.TourEventEntity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 融云的应用级上下文：TourApp 启动时 init，群设置页由此开关会话的消息提醒。
 */
public class GullAppContext {

    /**
     * Set by the first init call only; later calls keep this instance.
     */
    private static GullAppContext mInstance;

    private Context mContext;

    private GullAppContext(Context context) {
        mContext = context;
    }

    /**
     * Called once from TourApp.onCreate, after RongIM.init.
     */
    public static void init(Context context) {
        if (mInstance == null) {
            // Stores the application context, so the long-lived instance does not hold on to the
            // Activity that may have been passed in.
            mInstance = new GullAppContext(context.getApplicationContext());
        }
    }

    /**
     * Turns the conversation's message notifications on (notify true) or off. On failure a
     * "receivingError" event tells the caller to put its switch back.
     */
    public static void setConverstionNotif(final Context context, Conversation.ConversationType type, String targetId, boolean notify) {
        // For example, notify false selects DO_NOT_DISTURB.
        Conversation.ConversationNotificationStatus status = notify ? Conversation.ConversationNotificationStatus.NOTIFY
                : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        // The outcome arrives through this callback, not as a return value.
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // The error code is the payload, and the class name of the passed context is the
                // third argument, as GroupPresenter does with cls.getName().
                TourEventEntity event = new TourEventEntity<>("receivingError", errorCode, context.getClass().getName());
                TourEvent.getInstance().post(event);
            }
        });
    }
}
