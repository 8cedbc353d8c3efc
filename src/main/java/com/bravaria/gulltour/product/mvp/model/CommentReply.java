/*
 * Represents one reply to a comment; Comment holds a list of these. It carries nearly the same
 * fields as Comment plus reply_member_nickname. Unlike Comment, it is not Refreshable and has no
 * collapsed flag and no nested reply or like lists. All fields are plain state set and read
 * through paired setters and getters, with no validation or derivation; ints default to 0 and
 * objects to null until set.
 */
package com.bravaria.gulltour.product.mvp.model;

import java.util.Date;

public class CommentReply {

    /**
     * No comparison method uses id here, so two replies with the same id are equal only by
     * reference unless callers compare ids themselves.
     */
    private int id;
    private int comment_object_id;
    private int member_id;
    /**
     * pics is kept as one String with no parsing here.
     */
    private String pics;
    private int clean;
    private int service;
    private int facility;
    private int position;
    private int favorite;
    /**
     * score is an int here while Comment uses a float, so copying a Comment score of 4.5 into a
     * reply needs an explicit conversion, and an int cast turns it into 4.
     */
    private int score;
    private int recommend;
    private int room_id;
    private String room_type;
    /**
     * reply_comment, reply_ids, reply_id, reply_comment_data_id and reply_member_id are
     * independent fields. None is filled from another, so a caller that sets one must set the
     * related ones itself.
     */
    private String reply_comment;
    private int comment_type;
    private String content;
    private String reply_ids;
    private int reply_comment_data_id;
    private int reply_id;
    private int reply_member_id;
    /**
     * reply_count and like_count are stored counts, not sizes of any list this class holds.
     */
    private int reply_count;
    private int is_read;
    private int reply_type;
    private int status;
    private int anonymous;
    /**
     * ip is an int, matching Comment but not CommentLike, which stores it as a String.
     */
    private int ip;
    private int is_stick;
    /**
     * stick_time is a String and is not tied to is_stick; setting one leaves the other as it was.
     */
    private String stick_time;
    private String custom_fields;
    private int order_id;
    private int source;
    private int like_count;
    private int site_id;
    /**
     * created_at is a java.util.Date here, whereas Comment stores it as a String and BriefComment
     * as an int, so the same name needs different handling in each model.
     */
    private Date created_at;
    /**
     * updated_at stays an int even though created_at is a Date, so the two timestamps use
     * different representations in one object.
     */
    private int updated_at;
    private String old_table;
    private String old_object_id;
    private String member_nickname;
    /**
     * reply_member_nickname exists only in this class; it sits beside reply_member_id and is not
     * looked up from it.
     */
    private String reply_member_nickname;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setComment_object_id(int comment_object_id) {
        this.comment_object_id = comment_object_id;
    }

    public int getComment_object_id() {
        return comment_object_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getPics() {
        return pics;
    }

    public void setClean(int clean) {
        this.clean = clean;
    }

    public int getClean() {
        return clean;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getService() {
        return service;
    }

    public void setFacility(int facility) {
        this.facility = facility;
    }

    public int getFacility() {
        return facility;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public int getRoom_id() {
        return room_id;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setReply_comment(String reply_comment) {
        this.reply_comment = reply_comment;
    }

    public String getReply_comment() {
        return reply_comment;
    }

    public void setComment_type(int comment_type) {
        this.comment_type = comment_type;
    }

    public int getComment_type() {
        return comment_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setReply_ids(String reply_ids) {
        this.reply_ids = reply_ids;
    }

    public String getReply_ids() {
        return reply_ids;
    }

    public void setReply_comment_data_id(int reply_comment_data_id) {
        this.reply_comment_data_id = reply_comment_data_id;
    }

    public int getReply_comment_data_id() {
        return reply_comment_data_id;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    public int getReply_id() {
        return reply_id;
    }

    public void setReply_member_id(int reply_member_id) {
        this.reply_member_id = reply_member_id;
    }

    public int getReply_member_id() {
        return reply_member_id;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setReply_type(int reply_type) {
        this.reply_type = reply_type;
    }

    public int getReply_type() {
        return reply_type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setIp(int ip) {
        this.ip = ip;
    }

    public int getIp() {
        return ip;
    }

    public void setIs_stick(int is_stick) {
        this.is_stick = is_stick;
    }

    public int getIs_stick() {
        return is_stick;
    }

    public void setStick_time(String stick_time) {
        this.stick_time = stick_time;
    }

    public String getStick_time() {
        return stick_time;
    }

    public void setCustom_fields(String custom_fields) {
        this.custom_fields = custom_fields;
    }

    public String getCustom_fields() {
        return custom_fields;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setSite_id(int site_id) {
        this.site_id = site_id;
    }

    public int getSite_id() {
        return site_id;
    }

    /**
     * Stores the Date reference as passed, so a caller that later mutates that Date also changes
     * this reply's created_at.
     */
    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating the result changes this reply; it
     * returns null until a date is set.
     */
    public Date getCreated_at() {
        return created_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setOld_table(String old_table) {
        this.old_table = old_table;
    }

    public String getOld_table() {
        return old_table;
    }

    public void setOld_object_id(String old_object_id) {
        this.old_object_id = old_object_id;
    }

    public String getOld_object_id() {
        return old_object_id;
    }

    public void setMember_nickname(String member_nickname) {
        this.member_nickname = member_nickname;
    }

    public String getMember_nickname() {
        return member_nickname;
    }

    public void setReply_member_nickname(String reply_member_nickname) {
        this.reply_member_nickname = reply_member_nickname;
    }

    public String getReply_member_nickname() {
        return reply_member_nickname;
    }
}
