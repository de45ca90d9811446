/*
 * Presenter for a backstage screen: once a view is attached with setBackstageView, it shows a
 * masked copy of a string in the view's phone text and attaches one click listener to two buttons.
 * Both other methods read the stored view, so it has to be attached first.
 */
package com.dradano.individual.data;

import android.view.View;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.dradano.individual.view.IBackstageView;
import com.dradano.individual.view.IBackstagewp;

public class BackstagePersenter implements IBackstagewp {
    /**
     * Set by setBackstageView and null until then; every other method reads it.
     */
    public IBackstageView backstageView;

    public BackstagePersenter() {
        InstantFixClassMap.get(8250, 61647);
    }

    /**
     * 密码
     *
     * @param password
     */
    @Override
    public void setBackstageDate(String password){
        IncrementalChange change = InstantFixClassMap.get(8250, 61649);
        if(change != null) {
            change._access$dispatch(61649, this, password);
        } else {
            // Splits the string into single-character pieces and replaces the pieces at indices 4
            // to 7 with x. For an 11-piece input, the result keeps 4 pieces, then four x, then the
            // last 3.
            StringBuffer buffer = new StringBuffer();
            String[] str = password.split("");
            for(int i = 0; i < str.length; ++i) {
                if(i > 3 && i < 8) {
                    buffer.append("x");
                } else {
                    buffer.append(str[i]);
                }
            }
            backstageView.backphone().setText(buffer);
        }
    }

    @Override
    public void setBackstageOnclick(View.OnClickListener onclick){
        IncrementalChange change = InstantFixClassMap.get(8250, 61650);
        if(change != null) {
            change._access$dispatch(61650, this, onclick);
        } else {
            backstageView.backalter().setOnClickListener(onclick);
            backstageView.backcheckcode().setOnClickListener(onclick);
        }
    }

    @Override
    public void setBackstageView(IBackstageView iBackstageView) {
        IncrementalChange change = InstantFixClassMap.get(8250, 61648);
        if(change != null) {
            change._access$dispatch(61648, this, iBackstageView);
        } else {
            this.backstageView = iBackstageView;
        }
    }


}
