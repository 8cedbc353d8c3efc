package com.qualevel.functional.entity;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * A picker or list option: key is what is sent, value is what is shown.
 */
public class KeyValue implements IPickerViewData {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String getPickerViewText() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
