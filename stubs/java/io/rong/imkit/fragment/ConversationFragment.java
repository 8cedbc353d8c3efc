// Stand-in for io.rong.imkit.fragment.ConversationFragment (RongCloud IMKit): the messages of one
// conversation kept on this device, oldest first, in a plain list. It belongs in the activity
// that the conversation intent opens (rong://<package>/conversation/<type>?targetId=..): the
// conversation is read from that intent's data (getUri). A message whose sending failed is marked
// so; tapping it calls onResendItemClick, which sends it again. While the IM client is not
// connected, onWarningDialog tells so. There are no read receipts on this device, so nothing
// calls onReadReceiptStateClick.
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

public class ConversationFragment extends Fragment {
    private final List<Message> messages = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final Runnable onChange = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    /** The conversation's URI: the data of the intent that opened the activity. */
    public Uri getUri() {
        return getActivity() != null ? getActivity().getIntent().getData() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Message message = messages.get(position);
                if (message.getSentStatus() == Message.SentStatus.FAILED) {
                    onResendItemClick(message);
                }
            }
        });
        RongIM.getInstance().addChangeListener(onChange);
        refresh();
        if (RongIMClient.getInstance().getCurrentConnectionStatus()
                != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            onWarningDialog("未连接到聊天服务器，消息暂时无法发送");
        }
        return list;
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeChangeListener(onChange);
        super.onDestroyView();
    }

    private void refresh() {
        messages.clear();
        adapter.clear();
        Uri uri = getUri();
        if (uri == null) {
            return;
        }
        Conversation conversation = null;
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equals(uri.getLastPathSegment())) {
                conversation = RongIMClient.getInstance().getConversation(type, uri.getQueryParameter("targetId"));
            }
        }
        if (conversation == null) {
            return;
        }
        for (Message message : conversation.getMessages()) {
            String text = message.getContent() instanceof InformationNotificationMessage
                    ? ((InformationNotificationMessage) message.getContent()).getMessage() : "";
            if (message.getSentStatus() == Message.SentStatus.FAILED) {
                text = "[发送失败，点击重发] " + text;
            }
            messages.add(message);
            adapter.add(text);
        }
    }

    public void onResendItemClick(Message message) {
        RongIMClient.getInstance().resendMessage(message, new RongIMClient.SendImageMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                refresh();
            }

            @Override
            public void onSuccess(Message message) {
                refresh();
            }

            @Override
            public void onProgress(Message message, int progress) {
            }
        });
        refresh();
    }

    public void onReadReceiptStateClick(Message message) {
    }

    public void onWarningDialog(String msg) {
        if (getActivity() != null) {
            new AlertDialog.Builder(getActivity()).setMessage(msg).setPositiveButton("确定", null).show();
        }
    }
}
