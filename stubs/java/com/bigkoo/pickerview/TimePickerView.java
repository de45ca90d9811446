/*
 * Stand-in for pickerview 3.x (com.bigkoo.pickerview), which no registry serves: a dialog with a
 * NumberPicker per shown field (year, month, day, hour, minute, second), kept inside the date range;
 * the submit button hands the chosen date to the listener. Style setters only shape the look.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder b;
    private final Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private Calendar current;

    private TimePickerView(final Builder b) {
        this.b = b;
        Context context = b.context;
        current = (Calendar) (b.date != null ? b.date : Calendar.getInstance()).clone();
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(b.titleBgColor);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTextColor(b.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final Button submit = new Button(context);
        submit.setText("确定");
        submit.setTextColor(b.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (b.listener != null) b.listener.onTimeSelect(current.getTime(), v);
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            final int field = FIELDS[i];
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(b.cyclic);
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    select(field, newVal);
                }
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (!TextUtils.isEmpty(b.labels[i])) {
                TextView label = new TextView(context);
                label.setText(b.labels[i]);
                label.setTextSize(b.contentSize);
                wheels.addView(label);
            }
        }
        root.addView(wheels);
        dialog.setContentView(root);
        select(Calendar.SECOND, current.get(Calendar.SECOND));
    }

    public void show() {
        dialog.show();
    }

    /** Sets one field (month counted from 1), keeps the day inside the month and the date inside the range. */
    private void select(int field, int value) {
        Calendar c = (Calendar) current.clone();
        int day = c.get(Calendar.DAY_OF_MONTH);
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.set(field, field == Calendar.MONTH ? value - 1 : value);
            c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            c.set(field, value);
        }
        if (b.start != null && c.before(b.start)) c = (Calendar) b.start.clone();
        if (b.end != null && c.after(b.end)) c = (Calendar) b.end.clone();
        current = c;
        int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH);
        boolean startYear = b.start != null && year == b.start.get(Calendar.YEAR);
        boolean endYear = b.end != null && year == b.end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == b.start.get(Calendar.MONTH);
        boolean endMonth = endYear && month == b.end.get(Calendar.MONTH);
        show(0, b.start != null ? b.start.get(Calendar.YEAR) : 1900, b.end != null ? b.end.get(Calendar.YEAR) : 2100, year);
        show(1, startYear ? b.start.get(Calendar.MONTH) + 1 : 1, endYear ? b.end.get(Calendar.MONTH) + 1 : 12, month + 1);
        show(2, startMonth ? b.start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? b.end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH));
        show(3, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        show(4, 0, 59, c.get(Calendar.MINUTE));
        show(5, 0, 59, c.get(Calendar.SECOND));
    }

    private void show(int index, int min, int max, int value) {
        NumberPicker picker = pickers[index];
        if (picker == null) return;
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar date, start, end;
        private int contentSize = 17;
        private boolean cyclic;
        private int submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF, titleBgColor = 0xFFF5F5F5;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar start, Calendar end) {
            this.start = start;
            this.end = end;
            return this;
        }

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            titleBgColor = color;
            return this;
        }

        /** Labels sit beside each wheel here. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        /** The wheels draw their own dividers here. */
        public Builder setDividerColor(int color) {
            return this;
        }

        /** The dialog's own dim is used here. */
        public Builder setBackgroundId(int color) {
            return this;
        }

        /** Always shown as a dialog here. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
