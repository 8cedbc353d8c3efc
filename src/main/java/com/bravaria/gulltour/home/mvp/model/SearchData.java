/*
 * One hit of a search, used for every result kind. search_type tells which kind it is, and
 * type_txt carries its display label. All fields are plain values with getters and setters and no
 * checks, so a string that was never set reads null and an int reads 0.
 */
package com.bravaria.gulltour.home.mvp.model;

/**
 * 搜索结果
 */
public class SearchData {

    private int id;
    /**
     * "product", "hotel", "destination" or "article".
     */
    private String search_type;
    private String type_txt;
    private String title;
    private String thumb;
    private String intro;
    /**
     * The display text of the nation; the int nation further down is held separately, and nothing
     * here keeps the two in step.
     */
    private String nation_name;
    /**
     * The date is kept as unparsed text.
     */
    private String date;
    private int nation;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setType_txt(String type_txt) {
        this.type_txt = type_txt;
    }

    public String getType_txt() {
        return type_txt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }

    public void setNation_name(String nation_name) {
        this.nation_name = nation_name;
    }

    public String getNation_name() {
        return nation_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setNation(int nation) {
        this.nation = nation;
    }

    public int getNation() {
        return nation;
    }
}
