package com.bravaria.greendao.bean;

import android.text.TextUtils;
import com.bigkoo.pickerview.model.IPickerViewData;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * A country of /v1/common/nations: name, dialling code (nation_flag) and the mobile number
 * pattern; order is its position in the server's list.
 */
@Entity
public class Nation implements Cloneable, IPickerViewData {
    @Id
    private Long id;
    private String name;
    private String nation_flag;
    private String pattern;
    public int order;

    @Generated
    public Nation(Long id, String name, String nation_flag, String pattern, int order) {
        this.id = id;
        this.name = name;
        this.nation_flag = nation_flag;
        this.pattern = pattern;
        this.order = order;
    }

    @Generated
    public Nation() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNation_flag() {
        return this.nation_flag;
    }

    public void setNation_flag(String nation_flag) {
        this.nation_flag = nation_flag;
    }

    public String getPattern() {
        return this.pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * A copy, so that a picker can blank nation_flag without touching the cached row.
     */
    @Keep
    @Override
    public Nation clone() {
        try {
            return (Nation) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The picker text: the name, followed by the dialling code when there is one.
     */
    @Keep
    @Override
    public String getPickerViewText() {
        return toString();
    }

    @Keep
    @Override
    public String toString() {
        return TextUtils.isEmpty(nation_flag) ? name : name + " +" + nation_flag;
    }
}
