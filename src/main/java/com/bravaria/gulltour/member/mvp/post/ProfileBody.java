package com.bravaria.gulltour.member.mvp.post;

/**
 * Profile fields edited by ModifyFragment. MemberPresenter.actionEditProfile sends only the
 * non-empty ones.
 */
public class ProfileBody {
    public String email;            //邮箱
    public String mobile;           //手机号
    public String nation_flag;      //国家区号
    public String nickname;         //昵称
    public String username;         //用户名
}
