/*
 * Holds one group of the group list response. There are no setters; FindGroupListAdapter reads
 * each field through its getter.
 */
package com.bravaria.gulltour.group.mvp.model;

/**
 * 群组列表中的一个群
 */
public class GroupList {

    /**
     * 群 id，数字字符串
     */
    private String id;
    /**
     * 群名称
     */
    private String name;
    /**
     * 群封面图片地址
     */
    private String group_cover;
    /**
     * 群人数
     */
    private String peoples;
    /**
     * 0 表示当前用户未加入，1 表示已加入
     */
    private int checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGroup_cover() {
        return group_cover;
    }

    public String getPeoples() {
        return peoples;
    }

    /**
     * FindGroupListAdapter compares this only with 0.
     */
    public int getChecked() {
        return checked;
    }
}
