package com.bravaria.gulltour.home.mvp.model;

/**
 * 搜索类型
 */
public class SearchType {

    /**
     * 0 is the default type, selected when the chips are built.
     */
    private int type_id;
    /**
     * Sent back as the "type" field of a search.
     */
    private String type;
    private String type_txt;

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType_txt(String type_txt) {
        this.type_txt = type_txt;
    }

    public String getType_txt() {
        return type_txt;
    }
}
