/*
 * Shows a six-box PIN row above a 12-key numeric keypad grid and turns taps into digits in those
 * boxes. The constructor inflates the layout and collects the six boxes, then setView builds the
 * key list and wires the grid. currentIndex records the last filled box and is shared by the click
 * handler and cleanpsw. When the sixth box gets a digit, the watcher from setOnFinishInput joins
 * all boxes into strPassword and notifies the caller, who then reads it with getStrPassword.
 */
package com.dradano.activity.ttdFanbank.utils;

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
import com.dradano.wallet.OnPasswordInputFinish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Wallet_QuotationPasswordView extends RelativeLayout {
    public GridView gvKeyboard;
    public TextView[] tvPasswdList;
    /**
     * Index of the last filled box, from -1 (none) to 5 (all six).
     */
    public int currentIndex = -1;
    /**
     * Built before the constructor body runs, but KeyAdapter reads valueList only when the grid
     * asks for items, which happens after setView fills it.
     */
    public BaseAdapter adapter = new KeyAdapter(this);
    public ArrayList<Map<String, String>> valueList;
    public Context mContext;
    public String strPassword;
    public Wallet_QuotationPasswordView(Context context) {
        this(context, null);
    }

    public Wallet_QuotationPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = View.inflate(context, R.layout.pop_autoation_password_item, null);
        valueList = new ArrayList<>();
        tvPasswdList = new TextView[6];
        tvPasswdList[0] = (TextView)view.findViewById(R.id.tvPasswd1);
        tvPasswdList[1] = (TextView)view.findViewById(R.id.tvPasswd2);
        tvPasswdList[2] = (TextView)view.findViewById(R.id.tvPasswd3);
        tvPasswdList[3] = (TextView)view.findViewById(R.id.tvPasswd4);
        tvPasswdList[4] = (TextView)view.findViewById(R.id.tvPasswd5);
        tvPasswdList[5] = (TextView)view.findViewById(R.id.tvPasswd6);
        gvKeyboard = (GridView) view.findViewById(R.id.gvKeyboard);

        setView();

        addView(view);
    }

    private void setView() {

        // Builds 12 keys in a phone-style layout: positions 0–8 hold 1–9, position 9 is blank, 10
        // is 0 and 11 is the × delete key.
        for(int j = 1; j < 13; j++) {
            Map<String, String> item = new HashMap<>();
            if (j<10){
                item.put("Number", String.valueOf(j));
            } else if(j==10){
                item.put("Number", "");
            } else if(j==11){
                item.put("Number", String.valueOf(0));
            }else if(j==12){
                item.put("Number", "×");
            }
            valueList.add(item);
        }

        gvKeyboard.setAdapter(adapter);

        gvKeyboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Digit keys are positions 0–8 and 10. Once currentIndex reaches 5, further digits
                // are dropped. Example: from -1, tapping 7 pre-increments the index to 0 and
                // writes into the first box.
                if(position < 11 && position != 9) {
                    if((currentIndex >= -1) && (currentIndex < 5)){
                        tvPasswdList[++currentIndex].setText(valueList.get(position).get("Number"));
                    }
                }else{
                    if(position == 11) { // 删除单个
                        // Deletes only when at least one box is filled. It clears the box at
                        // currentIndex and then steps back, so with three digits (index 2) it
                        // clears the third box and leaves the index at 1.
                        if( (currentIndex - 1) >= -1){
                            tvPasswdList[currentIndex--].setText("");
                        }
                    }

                }

            }
        });
    }


    public void cleanpsw() {
        // Clearing the sixth box leaves it empty, so the finish watcher's length-one check does
        // not fire here.
        currentIndex = -1;
        tvPasswdList[0].setText("");
        tvPasswdList[1].setText("");
        tvPasswdList[2].setText("");
        tvPasswdList[3].setText("");
        tvPasswdList[4].setText("");
        tvPasswdList[5].setText("");
    }


    public void setOnFinishInput(final OnPasswordInputFinish pass) {
        tvPasswdList[5].addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length 1 means a digit was just written to the last box; clearing that box gives
                // length 0 and is ignored. Each call to setOnFinishInput adds another watcher.
                if (s.toString().length() == 1) {
                    strPassword = "";
                    for (int i=0; i<6; i++){
                        strPassword = strPassword + tvPasswdList[i].getText().toString().trim();
                    }
                    pass.inputFinish();
                }
            }
        });
    }

    public String getStrPassword() {
        return strPassword;
    }

    public final class ViewHolder {
        public TextView btnKey;

        public ViewHolder(View view) {
            btnKey = (TextView) view.findViewById(R.id.btn_keys);
        }
    }
}
