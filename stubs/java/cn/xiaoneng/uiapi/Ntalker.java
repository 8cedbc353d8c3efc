// Stand-in for cn.xiaoneng.uiapi.Ntalker (Xiaoneng customer-service SDK). No Xiaoneng server can
// be reached: the site id and SDK key are kept, not checked; startChat opens the chat screen
// class it is given (cn.xiaoneng.activity.ChatActivity or a subclass) with the chat's parameters;
// the custom messages sent stay in memory on this device, one list per user and chat, and are
// drawn through the OnCustomMsgListener registered for their type. The base, simple and extend
// instances of the SDK are all this one object.
package cn.xiaoneng.uiapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.xiaoneng.activity.ChatActivity;
import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {
    private static final Ntalker instance = new Ntalker();

    private final Message message = new Message();
    private final ChatHeadBar chatHeadBar = new ChatHeadBar();
    private String siteId;
    private String userId = "";
    private String userName;

    public static Ntalker getBaseInstance() {
        return instance;
    }

    public static Ntalker getSimpleInstance() {
        return instance;
    }

    public static Ntalker getExtendInstance() {
        return instance;
    }

    private Ntalker() {
    }

    public void initSDK(Context context, String siteId, String sdkKey) {
        this.siteId = siteId;
    }

    public void login(String userId, String userName, int userLevel) {
        this.userId = userId;
        this.userName = userName;
    }

    public void logout() {
        userId = "";
        userName = null;
    }

    public void startChat(Context context, String settingId, String groupName, ChatParamsBody chatParams) {
        startChat(context, settingId, groupName, chatParams, ChatActivity.class);
    }

    public void startChat(Context context, String settingId, String groupName, ChatParamsBody chatParams,
                          Class<?> chatActivity) {
        Intent intent = new Intent(context, chatActivity);
        intent.putExtra(ChatActivity.EXTRA_SETTING_ID, settingId);
        intent.putExtra(ChatActivity.EXTRA_TITLE, groupName);
        intent.putExtra(ChatActivity.EXTRA_PARAMS, chatParams);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Initializes, logs the user in and opens the chat, in one call. */
    public void startChat(Context context, String siteId, String sdkKey, String userId, String userName,
                          String settingId) {
        initSDK(context, siteId, sdkKey);
        login(userId, userName, 0);
        startChat(context, settingId, null, null);
    }

    public Message message() {
        return message;
    }

    public ChatHeadBar chatHeadBar() {
        return chatHeadBar;
    }

    /** The custom messages: a layout and a listener per type, and the messages sent. */
    public static class Message {
        private final SparseIntArray layouts = new SparseIntArray();
        private final SparseArray<OnCustomMsgListener> listeners = new SparseArray<>();
        private final Map<String, List<CustomMsg>> chats = new HashMap<>();
        private List<CustomMsg> openChat;
        private Runnable onChange;

        public void setOnCustomMsgListener(int msgType, int layoutId, OnCustomMsgListener listener) {
            layouts.put(msgType, layoutId);
            listeners.put(msgType, listener);
        }

        /** Sends into the chat on screen; with no chat open there is nowhere to send. */
        public void sendCustomMsg(int msgType, String[] msg) {
            if (openChat != null) {
                openChat.add(new CustomMsg(msgType, msg));
                onChange.run();
            }
        }

        // The calls below are this stand-in's own, made by its ChatActivity.

        /** Opens the user's chat with settingId: returns its messages; onChange runs on each send. */
        public List<CustomMsg> openChat(String settingId, Runnable onChange) {
            String key = instance.userId + "/" + settingId;
            List<CustomMsg> chat = chats.get(key);
            if (chat == null) {
                chat = new ArrayList<>();
                chats.put(key, chat);
            }
            openChat = chat;
            this.onChange = onChange;
            return chat;
        }

        public void closeChat(Runnable onChange) {
            if (this.onChange == onChange) {
                openChat = null;
                this.onChange = null;
            }
        }

        public int layoutOf(int msgType) {
            return layouts.get(msgType);
        }

        public OnCustomMsgListener listenerOf(int msgType) {
            return listeners.get(msgType);
        }
    }

    public static class CustomMsg {
        public final int type;
        public final String[] msg;

        CustomMsg(int type, String[] msg) {
            this.type = type;
            this.msg = msg;
        }
    }

    /** The chat's head bar, which shows the goods card. */
    public static class ChatHeadBar {
        private XNGoodsListener goodsListener;
        private XNSendGoodsBtnListener sendGoodsListener;

        public void setOnViewClickListener(XNGoodsListener listener) {
            goodsListener = listener;
        }

        public void setOnSendGoodsListener(XNSendGoodsBtnListener listener) {
            sendGoodsListener = listener;
        }

        // Made by this stand-in's ChatActivity.
        public XNGoodsListener goodsListener() {
            return goodsListener;
        }

        public XNSendGoodsBtnListener sendGoodsListener() {
            return sendGoodsListener;
        }
    }
}
