package com.bravaria.gulltour.group.mvp.model;

/**
 * 查找群的筛选条件：目的地 id 和兴趣分类名。destId 0 表示不限目的地，category 为 null 表示不限分类。
 */
public class GroupEntity {
    public int destId;
    public String category;
}
