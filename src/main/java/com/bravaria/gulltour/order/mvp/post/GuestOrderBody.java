package com.bravaria.gulltour.order.mvp.post;

/**
 * Guest order search criteria, posted with "searchOrder" and sent by OrderPresenter.actionGuest.
 */
public class GuestOrderBody {
    public String mobile;           //手机号
    public String nation_flag;      //国家区号
    public String email;            //邮箱
    public String ordercode;        //订单编号
    public int page;                //页码
    public int pagesize;            //页面容量
}
