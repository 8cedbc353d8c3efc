// Stand-in for io.rong.imkit.widget.adapter.ConversationListAdapter (RongCloud IMKit): the
// adapter of ConversationListFragment's list (the app subclasses it). Each row, built in code, is
// a portrait square and the conversation's title over its latest message. A tap on the row or on
// the portrait goes to the app's RongIM.ConversationListBehaviorListener first; a row tap it
// leaves unhandled opens the conversation.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

public class ConversationListAdapter extends BaseAdapter {
    protected final Context mContext;
    private final List<UIConversation> conversations = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    /** Made by the stand-in's ConversationListFragment: the rows to show. */
    public void setConversations(List<UIConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is built on every call and convertView is ignored in this stub, unlike IMKit's
     * adapter, which reuses the recycled row view it is given.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context context = parent.getContext();
        final UIConversation item = getItem(position);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        View portrait = new View(context);
        // The portrait is a fixed coloured square in this stub, whereas IMKit shows the
        // conversation target's portrait image.
        portrait.setBackgroundColor(Color.rgb(0x4a, 0x90, 0xd9));
        int size = (int) (40 * density);
        LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams(size, size);
        portraitParams.rightMargin = pad;
        row.addView(portrait, portraitParams);
        TextView text = new TextView(context);
        String latest = item.getConversationContent();
        // Only the title and the latest message text are shown here; IMKit's row also shows the
        // message time and the unread count.
        text.setText(item.getUIConversationTitle() + (latest != null ? "\n" + latest : ""));
        row.addView(text);

        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(context, v, item)) {
                    RongIM.getInstance().startConversation(context, item.getConversationType(),
                            item.getConversationTargetId(), item.getUIConversationTitle());
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                return listener != null && listener.onConversationLongClick(context, v, item);
            }
        });
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                if (listener != null) {
                    listener.onConversationPortraitClick(context, item.getConversationType(), item.getConversationTargetId());
                }
            }
        });
        portrait.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
                return listener != null && listener.onConversationPortraitLongClick(context, item.getConversationType(),
                        item.getConversationTargetId());
            }
        });
        return row;
    }
}
