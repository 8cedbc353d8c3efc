// Stand-in for io.rong.imkit.fragment.ConversationListFragment (RongCloud IMKit): the list of the
// conversations kept on this device whose type is named in the list URI's query
// (rong://<package>/conversationlist?group=false&system=true; the value, whether the type is
// folded into one row, makes no difference here), latest first, shown through the adapter the
// app sets. A group's title comes from RongIM's group cache or the app's
// GroupInfoProvider; the list follows every change.
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

public class ConversationListFragment extends Fragment {
    private ConversationListAdapter adapter;
    private Uri uri;
    private final Runnable onChange = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new ConversationListAdapter(getContext());
        }
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        RongIM.getInstance().addChangeListener(onChange);
        refresh();
        return list;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeChangeListener(onChange);
        super.onDestroyView();
    }

    private void refresh() {
        List<UIConversation> rows = new ArrayList<>();
        for (Conversation conversation : RongIMClient.getInstance().getConversationList()) {
            Conversation.ConversationType type = conversation.getConversationType();
            if (uri != null && uri.getQueryParameter(type.getName()) == null) {
                continue;
            }
            String targetId = conversation.getTargetId();
            String title = targetId;
            if (type == Conversation.ConversationType.GROUP) {
                Group group = RongIM.getInstance().getGroupInfo(targetId);
                if (group != null) {
                    title = group.getName();
                }
            }
            Message latest = conversation.getLatestMessage();
            String text = latest != null && latest.getContent() instanceof InformationNotificationMessage
                    ? ((InformationNotificationMessage) latest.getContent()).getMessage() : null;
            rows.add(new UIConversation(type, targetId, title, text));
        }
        adapter.setConversations(rows);
    }
}
