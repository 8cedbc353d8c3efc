// Stand-in for the goods part of cn.xiaoneng.coreapi.ChatParamsBody (Xiaoneng customer-service
// SDK): the goods a chat is about, shown as a card at the top of the chat screen.
package cn.xiaoneng.coreapi;

import java.io.Serializable;

public class ItemParamsBody implements Serializable {
    public int appgoodsinfo_type;
    public String goods_name;
    public String goods_price;
    public String goods_image;
    public String goods_url;
}
