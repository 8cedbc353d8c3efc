/*
 * Customises the Rong conversation screen. Resending keeps the library behaviour and tapping a
 * read-receipt state does nothing. Warning dialogs are shown only when the conversation URI's last
 * path segment is not "chatroom".
 */
package com.bravaria.gulltour.group.ui;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Message;

public class ConversationFragmentEx extends ConversationFragment {
    @Override
    public void onResendItemClick(Message message) {
        super.onResendItemClick(message);
    }

    @Override
    public void onReadReceiptStateClick(Message message) {
    }

    @Override
    public void onWarningDialog(String msg) {
        if (!getUri().getLastPathSegment().equals("chatroom")) {
            super.onWarningDialog(msg);
        }
    }
}
