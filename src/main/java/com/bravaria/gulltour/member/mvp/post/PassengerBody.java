package com.bravaria.gulltour.member.mvp.post;

/**
 * Passenger sent by MemberPresenter to add-passenger, edit-passenger and delete-passenger. Only id
 * is set for a delete, and only an edit carries id together with the other fields.
 */
public class PassengerBody {
    public String id;                   //旅客编号
    public String first_name;           //英文姓
    public String last_name;            //英文名
    public String first_name_native;    //中文姓
    public String last_name_native;     //中文名
    public String cert_type;            //证件类型
    public String cert_value;           //证件号码
    public String cert_life;            //证件有效期
    public String nation_flag;          //国家区号
    public String mobile;               //手机号
    public String email;                //邮箱
    public String gender;               //性别 1 男 2 女
    public String birthday;             //生日
}
