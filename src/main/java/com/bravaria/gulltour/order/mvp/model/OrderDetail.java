/*
 * Holds the full detail of one order: the same ids, code, title, state and price text as the list
 * entry, plus a subtitle, a cancel reason, a transaction number, a nested OrderInfoDetail and the
 * filled-in form data. It moves between Android components as a Parcelable, with CREATOR calling
 * the Parcel constructor, which must read each field in the exact order writeToParcel writes it.
 * form_data is never written to the parcel, so on a rebuilt copy it is null. The only constructor
 * shown takes a Parcel, and the setters change fields after that.
 */
package com.bravaria.gulltour.order.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetail implements Parcelable {
    private String id;                        //订单ID
    private String pid;                        //商品ID
    private String sid;                    //出发地ID
    private String category_id;                        //分类ID
    private String category;                //所属分类
    private String ordercode;                //订单编号
    private String title;                //标题
    private String stitle;                    //副标题
    private String state;                //订单状态
    private String paystate;                //支付
    private String total;                //价格
    /**
     * This nested object goes into the parcel through its own writeToParcel, so its read and write
     * order also has to stay matched.
     */
    private OrderInfoDetail details;            //订单详细信息
    private OrderForm form_data;                //信息详情
    private String currencySymbol;      //货币类型
    /**
     * Unlike Order, where amount is a String, here it is a double and takes a double slot in the
     * parcel, so reading it with readString would misalign every field after it.
     */
    private double amount;              //原价
    private String paystate_txt;        //支付状态文字
    private String state_txt;           //订单状态
    private String description;         //取消原因
    private String tx_no;         //交易流水号

    public String orderSign;

    /**
     * Reads eleven strings, then the nested details, then currencySymbol, the double amount and
     * four more strings. Each read depends on the one before it, so this order must stay equal to
     * writeToParcel.
     */
    protected OrderDetail(Parcel in) {
        id = in.readString();
        pid = in.readString();
        sid = in.readString();
        category_id = in.readString();
        category = in.readString();
        ordercode = in.readString();
        title = in.readString();
        stitle = in.readString();
        state = in.readString();
        paystate = in.readString();
        total = in.readString();
        // Passing OrderInfoDetail's class loader lets readParcelable find that class's CREATOR
        // from the class name that writeParcelable stored. A null details value comes back as
        // null.
        details = in.readParcelable(OrderInfoDetail.class.getClassLoader());
        currencySymbol = in.readString();
        amount = in.readDouble();
        paystate_txt = in.readString();
        state_txt = in.readString();
        description = in.readString();
        // orderSign is read before tx_no, the same as on the write side, even though the fields
        // are declared the other way round.
        orderSign = in.readString();
        tx_no = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild an OrderDetail from a Parcel.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(pid);
        dest.writeString(sid);
        dest.writeString(category_id);
        dest.writeString(category);
        dest.writeString(ordercode);
        dest.writeString(title);
        dest.writeString(stitle);
        dest.writeString(state);
        dest.writeString(paystate);
        dest.writeString(total);
        // writeParcelable stores the class name ahead of the object's own fields, which is what
        // lets readParcelable above choose the right CREATOR.
        dest.writeParcelable(details, flags);
        dest.writeString(currencySymbol);
        // amount goes in as a double here, so the matching read must be readDouble at the same
        // place.
        dest.writeDouble(amount);
        dest.writeString(paystate_txt);
        dest.writeString(state_txt);
        dest.writeString(description);
        dest.writeString(orderSign);
        dest.writeString(tx_no);
    }

    public String getOrderSign() {
        return orderSign;
    }

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getStitle() {
        return stitle;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public void setPaystate(String paystate) {
        this.paystate = paystate;
    }

    public String getPaystate() {
        return paystate;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal() {
        return total;
    }

    public void setDetails(OrderInfoDetail details) {
        this.details = details;
    }

    public OrderInfoDetail getDetails() {
        return details;
    }

    public void setForm_data(OrderForm form_data) {
        this.form_data = form_data;
    }

    public OrderForm getForm_data() {
        return form_data;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setPaystate_txt(String paystate_txt) {
        this.paystate_txt = paystate_txt;
    }

    public String getPaystate_txt() {
        return paystate_txt;
    }

    public void setState_txt(String state_txt) {
        this.state_txt = state_txt;
    }

    public String getState_txt() {
        return state_txt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setTx_no(String tx_no) {
        this.tx_no = tx_no;
    }

    public String getTx_no() {
        return tx_no;
    }

}
