package com.bravaria.gulltour.member.mvp.post;

/**
 * Address sent by MemberPresenter to add-address, edit-address and delete-address. Only id is set
 * for a delete, and only an edit carries id together with the other fields.
 */
public class AddressBody {
    public String id;               //地址编号
    public String alias;            //地址名称
    public String name;             //收件人
    public String address;          //详细地址
    public String postcode;         //邮编
    public String country_id;       //国家编号
    public String nation_flag;      //国家区号
    public String mobile;           //手机号
}
