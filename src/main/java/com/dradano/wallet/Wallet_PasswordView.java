/*
 * Builds a six-cell numeric password entry with a title and a keypad grid. The constructor
 * inflates the layout, fills valueList with twelve key labels and wires grid clicks. A click on a
 * digit writes that digit into the cells from left to right, and backspace erases from the right.
 * currentIndex is the cursor shared by the click handler and cleanpsw: it holds the index of the
 * last filled cell, or -1 when none is filled. A watcher added by setOnFinishInput fires when the
 * sixth cell gets a digit, joins all six cells into strPassword and notifies the caller.
 */
package com.dradano.wallet;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradano.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Marked deprecated. Wallet_PasswordView2 repeats the same keypad logic without the title.
 */
@Deprecated
public class Wallet_PasswordView extends RelativeLayout {
    public Context mContext;
    public GridView gvKeyboard;
    public TextView[] tvPasswdList;
    public ArrayList<Map<String, String>> valueList;
    public int currentIndex = -1;// 用于记录当前输入密码格位置
    public String strPassword; // 保存密码
    public TextView tv_title;
    /**
     * Field initializers run before the constructor body, so this adapter already exists when
     * setView attaches it.
     */
    public BaseAdapter adapter = new PasswordView_KeyAdapter(this);

    public Wallet_PasswordView(Context context) {
        this(context, null);
    }

    public Wallet_PasswordView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = View.inflate(context, R.layout.pop_up_pay_password_item, null);

        valueList = new ArrayList<>();
        tvPasswdList = new TextView[6];

        tv_title = (TextView) view.findViewById(R.id.tv_title);

        tvPasswdList[0] = (TextView) view.findViewById(R.id.tvPasswd1);
        tvPasswdList[1] = (TextView) view.findViewById(R.id.tvPasswd2);
        tvPasswdList[2] = (TextView) view.findViewById(R.id.tvPasswd3);
        tvPasswdList[3] = (TextView) view.findViewById(R.id.tvPasswd4);
        tvPasswdList[4] = (TextView) view.findViewById(R.id.tvPasswd5);
        tvPasswdList[5] = (TextView) view.findViewById(R.id.tvPasswd6);
        gvKeyboard = (GridView) view.findViewById(R.id.gvKeyboard);
        setView();
        this.addView(view);
    }

    public void settitle(String txt) {
        tv_title.setText(txt);
    }

    private void setView() {
        Map<String, String> map = null;
        // i from 1 to 12 fills positions 0 to 11: positions 0-8 are "1"-"9", 9 is blank, 10 is "0"
        // and 11 is "×".
        for (int i = 1; i < 13; i++) {
            map = new HashMap<>();

            if (i < 10) {
                map.put("Number", String.valueOf(i));
            } else if (i == 10) {
                map.put("Number", "");
            } else if (i == 11) {
                map.put("Number", String.valueOf(0));
            } else if (i == 12) {
                map.put("Number", "×");
            }

            valueList.add(map);
        }
        gvKeyboard.setAdapter(adapter);
        gvKeyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Digit keys are positions 0-8 and 10. The blank key at position 9 falls into the
                // else branch and does nothing.
                if (position < 11 && position != 9) { // 点击0~9按钮
                    if (currentIndex >= -1 && currentIndex < 5) { // 判断输入位置————要小心数组越界
                        // Pre-increment means index -1 writes cell 0. Once index is 5, all six
                        // cells are full and further digits are ignored.
                        tvPasswdList[++currentIndex].setText(valueList
                                .get(position).get("Number"));
                    }
                } else {
                    if (position == 11) { // 点击退格键
                        if (currentIndex - 1 >= -1) { // 判断是否删除完毕————要小心数组越界
                            // Clears the cell at the cursor, then moves the cursor back. For
                            // example, index 2 empties the third cell and leaves 1. At -1 the
                            // guard fails.
                            tvPasswdList[currentIndex--].setText("");
                        }
                    }
                }
            }
        });
    }

    /**
     * Emptying the sixth cell leaves it at length 0, so the finish watcher does not fire here.
     */
    public void cleanpsw() {
        currentIndex = -1;
        tvPasswdList[0].setText("");
        tvPasswdList[1].setText("");
        tvPasswdList[2].setText("");
        tvPasswdList[3].setText("");
        tvPasswdList[4].setText("");
        tvPasswdList[5].setText("");
    }

    /**
     * 设置监听方法，在第6位输入完成后触发
     */
    public void setOnFinishInput(final OnPasswordInputFinish pass) {
        // Each call adds another watcher rather than replacing the earlier one, so registering
        // twice calls inputFinish twice.
        tvPasswdList[5].addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                // Length 1 means a digit has just landed in the last cell. Emptying that cell by
                // backspace or cleanpsw is ignored.
                if (s.toString().length() == 1) {
                    strPassword = "";
                    for (int i = 0; i < 6; i++) {
                        // Joins the cells in order, so 1,2,3,4,5,6 yields "123456".
                        strPassword += tvPasswdList[i].getText().toString().trim();
                    }
                    pass.inputFinish();
                }
            }
        });
    }

    /**
     * Returns null until the first complete entry. After that it keeps the last joined value, even
     * after cleanpsw.
     */
    public String getStrPassword() {
        return strPassword;
    }

    /**
     * Holds one key's label view. The adapter creates it and stores it in the cell's tag.
     */
    public final class ViewHolder {
        public TextView btnKey;

        public ViewHolder(View convertView) {
            btnKey = (TextView) convertView.findViewById(R.id.btn_keys);
        }
    }
}
