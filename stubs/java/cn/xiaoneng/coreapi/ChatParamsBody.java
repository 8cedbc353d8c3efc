// Stand-in for cn.xiaoneng.coreapi.ChatParamsBody (Xiaoneng customer-service SDK): the parameters
// of a chat (the goods it is about and the user's avatar), handed to the chat screen.
package cn.xiaoneng.coreapi;

import java.io.Serializable;

public class ChatParamsBody implements Serializable {
    public ItemParamsBody itemparams = new ItemParamsBody();
    public String headurl;
}
