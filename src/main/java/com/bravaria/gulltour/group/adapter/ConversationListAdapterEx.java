/*
 * Subclass of the RongIM conversation list adapter that adds no behaviour; its constructor only
 * passes the context to the parent.
 */
package com.bravaria.gulltour.group.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

/**
 * 会话列表的 adapter，交给 MyGroupFragment 的 ConversationListFragment 使用。
 */
public class ConversationListAdapterEx extends ConversationListAdapter {

    public ConversationListAdapterEx(Context context) {
        super(context);
    }
}
