/*
 * Describes one order in a list of orders (ids, code, title, price, pay and order state, dates,
 * currency and allowed actions) and passes it between Android components as a Parcelable. Callers
 * fill it through the no-argument constructor and setters, and Android rebuilds it through
 * CREATOR, which calls the Parcel constructor. That constructor has to read the fields in exactly
 * the order writeToParcel writes them. Only the sixteen String fields go through the parcel, so
 * the two dates and actions come back null on a copy rebuilt from a Parcel.
 */
package com.bravaria.gulltour.order.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;

import java.util.Date;

public class Order implements Parcelable{

    private String id;							//订单ID
    private String pid;						//商品ID
    private String sid;                        //供应商id
    private String category_id;                    //分类ID
    private String category;                    //所属分类
    private String ordercode;                //订单编号
    private String title;                    //标题
    /**
     * Price is kept as text exactly as supplied, and nothing here parses it as a number, so any
     * arithmetic is left to the caller.
     */
    private String total;                    //价格
    private String paystate;                    //支付状态
    private String state;                    //订单状态
    /**
     * The usage dates are Date objects, while created_at is a String, and neither date goes into
     * the parcel.
     */
    private Date use_date_start;            //使用日期（开始）
    private Date use_date_end;                //使用日期（结束）
    private String created_at;                    //下单日期
    private String paystate_txt;                //支付状态
    private String state_txt;                //订单状态（文字表述）

    private String orderSign;
    private String currencySymbol;      //货币类型
    private String amount;              //原价

    /**
     * The actions are kept as a raw JsonElement, so their shape is checked only by whatever code
     * reads them.
     */
    private JsonElement actions;

    /**
     * Lets code build an empty order and fill it through the setters, with every field starting as
     * null.
     */
    public Order(){

    }

    /**
     * Each readString takes the next value from the stream, so this list must match writeToParcel
     * one for one. Adding, removing or swapping a field on only one side shifts every later value
     * into the wrong field, for example the title into ordercode.
     */
    protected Order(Parcel in) {
        id = in.readString();
        pid = in.readString();
        sid = in.readString();
        category_id = in.readString();
        category = in.readString();
        ordercode = in.readString();
        title = in.readString();
        total = in.readString();
        paystate = in.readString();
        state = in.readString();
        // created_at follows state straight away because the two dates are never written, and the
        // write side skips them in the same place.
        created_at = in.readString();
        paystate_txt = in.readString();
        state_txt = in.readString();
        orderSign = in.readString();
        currencySymbol = in.readString();
        amount = in.readString();
    }

    public void setId(String id){
        this.id = id;
    }

    public String getId(){
        return id;
    }

    public void setPid(String pid){
        this.pid = pid;
    }

    public String getPid() { return pid; }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public void setCategory_id(String category_id) { this.category_id = category_id; }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory(String category) { this.category = category; }

    public String getCategory() {
        return category;
    }

    public void setOrdercode(String ordercode) { this.ordercode = ordercode; }

    public String getOrdercode() {
        return ordercode;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public String getTitle(){
        return title;
    }

    public void setTotal(String total){
        this.total = total;
    }

    public String getTotal(){
        return total;
    }

    public void setPaystate(String paystate){
        this.paystate = paystate;
    }

    public String getPaystate() { return paystate; }

    public void setState(String state){
        this.state = state;
    }

    public String getState(){
        return state;
    }

    public void setUse_date_start(Date use_date_start){
        this.use_date_start = use_date_start;
    }

    public Date getUse_date_start() { return use_date_start; }

    public void setUse_date_end(Date use_date_end){
        this.use_date_end = use_date_end;
    }

    public Date getUse_date_end(){
        return use_date_end;
    }


    public void setCreated_at(String created_at){
        this.created_at = created_at;
    }

    public String getCreated_at(){
        return created_at;
    }

    public void setPaystate_txt(String paystate_txt){
        this.paystate_txt = paystate_txt;
    }

    public String getPaystate_txt(){
        return paystate_txt;
    }

    public void setState_txt(String state_txt){
        this.state_txt = state_txt;
    }

    public String getState_txt(){
        return state_txt;
    }

    /**
     * Android finds this field by the name CREATOR to unmarshal an Order, and createFromParcel
     * passes the parcel to the protected constructor above.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    public void setOrderSign(String orderSign) {
        this.orderSign = orderSign;
    }
    public String getOrderSign() {
        return orderSign;
    }


    public void setActions(JsonElement actions) {
        this.actions = actions;
    }

    public JsonElement getActions() {
        return actions;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Returns 0 because no field here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(pid);
        parcel.writeString(sid);
        parcel.writeString(category_id);
        parcel.writeString(category);
        parcel.writeString(ordercode);
        parcel.writeString(title);
        parcel.writeString(total);
        parcel.writeString(paystate);
        parcel.writeString(state);
        parcel.writeString(created_at);
        parcel.writeString(paystate_txt);
        parcel.writeString(state_txt);
        parcel.writeString(orderSign);
        parcel.writeString(currencySymbol);
        parcel.writeString(amount);
    }

}
