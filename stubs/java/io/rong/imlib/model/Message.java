// Stand-in for io.rong.imlib.model.Message (RongCloud IMLib): one message of a conversation, kept
// in memory on this device, with whether its sending went through.
package io.rong.imlib.model;

/**
 * Only a message's conversation type, target, content, sender, time and send status are held here;
 * IMKit's Message also carries a message id, direction and received status.
 */
public class Message {
    public enum SentStatus {SENDING, SENT, FAILED}

    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final MessageContent content;
    private final String senderUserId;
    private final long sentTime;
    private SentStatus sentStatus = SentStatus.SENDING;

    public Message(Conversation.ConversationType conversationType, String targetId, MessageContent content,
                   String senderUserId, long sentTime) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.content = content;
        this.senderUserId = senderUserId;
        this.sentTime = sentTime;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(SentStatus sentStatus) {
        this.sentStatus = sentStatus;
    }
}
