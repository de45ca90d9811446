/* Stand-in for pickerview 3.x (com.bigkoo.pickerview), which no registry serves: the text a picker row shows. */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
