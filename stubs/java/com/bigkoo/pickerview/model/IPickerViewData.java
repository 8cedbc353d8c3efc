// Stand-in for com.bigkoo.pickerview.model.IPickerViewData (Android-PickerView, not on Maven
// Central): an option item that gives the text a picker wheel shows for it.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
