/*
 * Shows a dialog with two NumberPickers that offer the same list and, on confirm, hands the chosen
 * pair back through ChooseNumInterface.sure as {first, second}. Each entry of nums is shown in its
 * String.valueOf form, but the callback gets the original nums objects, picked by each picker's
 * index.
 */
package com.dradano.widget.selectprovincecity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.dradano.R;

/**
 * 两位数字选择框：两列都从 nums 中选，确定后回调 {第一位, 第二位}。
 */
public class ChooseNumUtil {

    public void createDialog(Activity activity, final ChooseNumInterface numInterface, final Object[] nums) {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("请选择");
        dialog.setContentView(R.layout.dialog_choose_two);
        final NumberPicker npFirst = (NumberPicker) dialog.findViewById(R.id.np_ChooseFirst);
        final NumberPicker npSecond = (NumberPicker) dialog.findViewById(R.id.np_ChooseSecond);
        String[] values = new String[nums.length];
        for (int i = 0; i < nums.length; i++) {
            values[i] = String.valueOf(nums[i]);
        }
        setValues(npFirst, values);
        setValues(npSecond, values);
        dialog.findViewById(R.id.tv_ChooseCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_ChooseSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The pickers' range starts at 0, so getValue() is an index into nums; e.g. nums
                // {1, 2, 3} with the second row chosen in the first picker gives nums[1] = 2.
                numInterface.sure(new Object[]{nums[npFirst.getValue()], nums[npSecond.getValue()]});
            }
        });
        dialog.show();
    }

    /**
     * Sets the picker to show values as rows 0 to length - 1, starts it on the first row, and
     * stops the wheel at both ends.
     */
    static void setValues(NumberPicker picker, String[] values) {
        // Clearing the displayed values before changing the range keeps the old, possibly shorter
        // array from being read against the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so rows
        // are chosen by scrolling rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
    }
}
