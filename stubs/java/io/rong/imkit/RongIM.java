// Stand-in for io.rong.imkit.RongIM (RongCloud IMKit, the group chat's SDK). No RongCloud server
// can be reached; the kit works on this device alone over the stand-in RongIMClient. It keeps
// the group-info and user-info caches in memory, with the app's GroupInfoProvider and
// ConversationListBehaviorListener, and opens a conversation the way the SDK does: an
// ACTION_VIEW intent for rong://<package>/conversation/<type>?targetId=..&title=.., which the
// app's conversation activity (hosting ConversationFragment) must declare in the manifest.
// The app key given to init is not checked.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    private static GroupInfoProvider groupInfoProvider;
    private static boolean cacheGroupInfo;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();

    public static RongIM getInstance() {
        return instance;
    }

    private RongIM() {
    }

    public static void init(Context context, String appKey) {
        RongContext.init(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    /** cacheGroupInfo: whether a group the provider returns is kept in the cache. */
    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean cacheGroupInfo) {
        groupInfoProvider = provider;
        RongIM.cacheGroupInfo = cacheGroupInfo;
    }

    public void refreshGroupInfoCache(Group group) {
        groups.put(group.getId(), group);
        changed();
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        changed();
    }

    public void startGroupChat(Context context, String groupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData,
                            final RongIMClient.SendImageMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(type, targetId, content, pushContent, pushData,
                new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                        changed();
                        callback.onAttached(message);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        changed();
                        callback.onError(message, errorCode);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        changed();
                        callback.onSuccess(message);
                    }

                    @Override
                    public void onProgress(Message message, int progress) {
                        callback.onProgress(message, progress);
                    }
                });
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        boolean removed = RongIMClient.getInstance().removeConversation(type, targetId);
        changed();
        return removed;
    }

    // The calls below are this stand-in's own, made by its fragments and adapter.

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The cached group; when it is not cached, what the app's GroupInfoProvider returns. */
    public Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null && cacheGroupInfo) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    /** onChange runs (on the main thread) after conversations, groups or users change. */
    public void addChangeListener(Runnable onChange) {
        changeListeners.add(onChange);
    }

    public void removeChangeListener(Runnable onChange) {
        changeListeners.remove(onChange);
    }

    private void changed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable onChange : new ArrayList<>(changeListeners)) {
                    onChange.run();
                }
            }
        });
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public interface GroupInfoProvider {
        /** The group's info, or null when the app will hand it later through refreshGroupInfoCache. */
        Group getGroupInfo(String groupId);
    }
}
