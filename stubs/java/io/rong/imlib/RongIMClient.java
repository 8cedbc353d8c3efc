// Stand-in for io.rong.imlib.RongIMClient (RongCloud IMLib, the IM client under IMKit). No
// RongCloud server can be reached, so the client works on this device alone: it keeps the
// connection state, the conversations with the messages sent, and each conversation's
// notification setting, in memory. Connecting takes any token (none is checked) and succeeds;
// as there is no server to tell which user a token belongs to, the token itself serves as the
// connected user's id. A message sent while connected is marked SENT, otherwise FAILED (it can be
// resent). Every answer arrives on the main thread after the call returns, as the SDK's would.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, Conversation.ConversationNotificationStatus> notificationStatus = new HashMap<>();
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;

    public static RongIMClient getInstance() {
        return instance;
    }

    private RongIMClient() {
    }

    public void connect(final String token, final ConnectCallback callback) {
        status = ConnectionStatusListener.ConnectionStatus.CONNECTING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                currentUserId = token;
                status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    /** Goes offline; the conversations stay on this device. */
    public void disconnect() {
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    /** Goes offline and forgets the connected user. */
    public void logout() {
        disconnect();
        currentUserId = null;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, SendImageMessageCallback callback) {
        Conversation conversation = conversations.get(key(type, targetId));
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversations.put(key(type, targetId), conversation);
        }
        Message message = new Message(type, targetId, content, currentUserId, System.currentTimeMillis());
        conversation.getMessages().add(message);
        if (callback != null) {
            callback.onAttached(message);
        }
        deliver(message, callback);
    }

    // The calls below are this stand-in's own, made by its IMKit classes.

    /** Sends a message that failed once more, in its place in the conversation. */
    public void resendMessage(Message message, SendImageMessageCallback callback) {
        message.setSentStatus(Message.SentStatus.SENDING);
        deliver(message, callback);
    }

    private void deliver(final Message message, final SendImageMessageCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    message.setSentStatus(Message.SentStatus.SENT);
                    if (callback != null) {
                        callback.onSuccess(message);
                    }
                } else {
                    message.setSentStatus(Message.SentStatus.FAILED);
                    if (callback != null) {
                        callback.onError(message, ErrorCode.NOT_CONNECTED);
                    }
                }
            }
        });
    }

    /** The conversation, or null if nothing was ever sent in it (or it was removed). */
    public Conversation getConversation(Conversation.ConversationType type, String targetId) {
        return conversations.get(key(type, targetId));
    }

    /** All conversations, the one with the latest message first. */
    public List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(time(b), time(a));
            }
        });
        return list;
    }

    private static long time(Conversation conversation) {
        Message latest = conversation.getLatestMessage();
        return latest == null ? 0 : latest.getSentTime();
    }

    /** Drops the conversation with its messages from this device. */
    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return conversations.remove(key(type, targetId)) != null;
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  final ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus current = notificationStatus.get(key(type, targetId));
        answer(callback, current != null ? current : Conversation.ConversationNotificationStatus.NOTIFY);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        notificationStatus.put(key(type, targetId), status);
        answer(callback, status);
    }

    private <T> void answer(final ResultCallback<T> callback, final T value) {
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(value);
                }
            });
        }
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    public enum ErrorCode {
        /** The client was not connected when the message was to go out. */
        NOT_CONNECTED
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED(0), CONNECTING(1), DISCONNECTED(2);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        /** userId: the connected user's id. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class SendImageMessageCallback {
        /** The message is stored in its conversation and about to go out. */
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        /** Upload progress of an image; a message without an image has none. */
        public abstract void onProgress(Message message, int progress);
    }
}
