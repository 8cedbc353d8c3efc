/*
 * Serializable plain data for a destination's details: numeric ids and ordering values, several
 * name and code strings, a cover, an intro and a list of picture strings. Every field is private
 * and is read or written only through its own getter and setter, with no checks or conversion.
 */
package com.bravaria.gulltour.home.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 目的地详情model
 */

public class DestinationItem implements Serializable{


    /**
     * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
     * removing fields here breaks reading objects that were serialized before the change.
     */
    private int id;
    /**
     * intercontinental_id, parent_id, sort and woeid, like id, read as 0 when never set.
     */
    private int intercontinental_id;
    private int parent_id;
    private String currency_code;
    private String name;
    private String name_pinyin;
    private String english_name;
    private String code;
    private String cover;
    private String intro;
    private int sort;
    private int woeid;
    /**
     * This stays null until setPictures is called, and getPictures hands back this same list, so
     * changes a caller makes to it show up here.
     */
    private ArrayList<String> pictures;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIntercontinental_id(int intercontinental_id) {
        this.intercontinental_id = intercontinental_id;
    }

    public int getIntercontinental_id() {
        return intercontinental_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName_pinyin(String name_pinyin) {
        this.name_pinyin = name_pinyin;
    }

    public String getName_pinyin() {
        return name_pinyin;
    }

    public void setEnglish_name(String english_name) {
        this.english_name = english_name;
    }

    public String getEnglish_name() {
        return english_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setPictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro() {
        return intro;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
        return sort;
    }

    public void setWoeid(int woeid) {
        this.woeid = woeid;
    }

    public int getWoeid() {
        return woeid;
    }
}
