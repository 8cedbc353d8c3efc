/*
 * Records one like on a comment: who gave it, the comment it belongs to through comment_data_id,
 * and when it was given. It is a plain holder with paired setters and getters and no checks.
 */
package com.bravaria.gulltour.product.mvp.model;

public class CommentLike {

    private int id;
    private int comment_data_id;
    private int member_id;
    /**
     * ip is a String here, unlike the int ip fields in Comment and CommentReply.
     */
    private String ip;
    private int created_at;
    private int updated_at;
    /**
     * member_nickname is stored beside member_id and is not looked up from it or checked against
     * it.
     */
    private String member_nickname;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setComment_data_id(int comment_data_id) {
        this.comment_data_id = comment_data_id;
    }

    public int getComment_data_id() {
        return comment_data_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_nickname() {
        return member_nickname;
    }
}
