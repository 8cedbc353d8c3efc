// Stand-in for io.rong.imkit.model.UIConversation (RongCloud IMKit): one row of the conversation
// list, with the title the kit found for its target.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String title;
    private final String latestText;

    public UIConversation(Conversation.ConversationType conversationType, String targetId, String title,
                          String latestText) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.title = title;
        this.latestText = latestText;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationTargetId() {
        return targetId;
    }

    public String getUIConversationTitle() {
        return title;
    }

    /** The text of the latest message. */
    public String getConversationContent() {
        return latestText;
    }
}
