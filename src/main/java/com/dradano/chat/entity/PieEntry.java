/*
 * Adapts the charting library's Entry for pie slices: every constructor passes 0 as x and the
 * slice value as y, and some also attach a label, an icon or a data object. getValue reads y back.
 * setX and getX still store and return x, but each call logs an info message under the tag
 * "DEPRECATED". copy builds a new entry from y, label and data. Each method first checks
 * InstantFixClassMap for a change and, when one exists, dispatches to it instead of running the
 * local body.
 */
package com.dradano.chat.entity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantFixClassMap;
import com.github.mikephil.charting.data.Entry;

// custom entry class required to support labels for entries
@SuppressLint("ParcelCreator")
public class PieEntry extends Entry {

    /**
     * label for this entry
     */
    public String label;

    /**
     * Example: new PieEntry(25f) gives x = 0 and y = 25, so getValue returns 25. The super call
     * must stay first, and get runs after it with its result ignored.
     */
    public PieEntry(float value) {
        super(0f, value);
        InstantFixClassMap.get(5091, 42277);
    }

    public PieEntry(float value, Object data) {
        super(0f, value, data);
        InstantFixClassMap.get(5091, 42278);
    }

    public PieEntry(float value, Drawable icon) {
        super(0f, value, icon);
        InstantFixClassMap.get(5091, 42279);
    }

    public PieEntry(float value, Drawable icon, Object data) {
        super(0f, value, icon, data);
        InstantFixClassMap.get(5091, 42280);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        InstantFixClassMap.get(5091, 42281);
        this.label = label;
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        InstantFixClassMap.get(5091, 42282);
        this.label = label;
    }

    public PieEntry(float value, String label, Drawable icon) {
        super(0f, value, icon);
        InstantFixClassMap.get(5091, 42283);
        this.label = label;
    }

    public PieEntry(float value, String label, Drawable icon, Object data) {
        super(0f, value, icon, data);
        InstantFixClassMap.get(5091, 42284);
        this.label = label;
    }

    /**
     * Returns the value this Entry represents.
     */
    public float getValue() {
        // A dispatched result is cast to Number and read with floatValue, so a change may return
        // any Number subtype.
        IncrementalChange change = InstantFixClassMap.get(5091, 42285);
        if(change != null){
            return ((Number) change._access$dispatch(42285, new Object[]{this})).floatValue();}
        
        return getY();
    }

    /**
     * optional label for this entry
     */
    public String getLabel() {
        IncrementalChange change = InstantFixClassMap.get(5091, 42286);
        if(change != null){
            return (String) change._access$dispatch(42286, new Object[]{this});}
        
        return label;
    }

    public void setLabel(String label) {
        IncrementalChange change = InstantFixClassMap.get(5091, 42287);
        if(change != null){
            change._access$dispatch(42287, new Object[]{this,label});} else {
            this.label = label;
        }
    }

    /**
     * DEPRECATED FOR PIECHART.
     * <p/>
     * Sets the x-value of the PieEntry.
     *
     * @param x
     */
    @Override
    @Deprecated
    public void setX(float x) {
        // x is still stored through super.setX before the log line, so a later getX returns it.
        IncrementalChange change = InstantFixClassMap.get(5091, 42288);
        if(change != null){
            change._access$dispatch(42288, new Object[]{this,new Float(x)});} else {
            super.setX(x);
            Log.i("DEPRECATED", "Pie entries do not have x values");
        }
    }

    /**
     * DEPRECATED FOR PIECHART.
     * <p/>
     * Returns the x-value of the PieEntry.
     *
     * @see getValue() instead
     */
    @Override
    @Deprecated
    public float getX() {
        IncrementalChange change = InstantFixClassMap.get(5091, 42289);
        if(change != null){
            return ((Number) change._access$dispatch(42289, new Object[]{this})).floatValue();} else {
            Log.i("DEPRECATED", "Pie entries do not have x values");
            return super.getX();
        }
    }

    @Override
    public PieEntry copy() {
        // The copy is rebuilt through the three-argument constructor, so its x is 0 and it shares
        // this entry's y, label and the same data reference.
        IncrementalChange change = InstantFixClassMap.get(5091, 42290);
        if(change != null){
            return (PieEntry) change._access$dispatch(42290, new Object[]{this});}
        
        PieEntry e = new PieEntry(getY(), label, getData());
        return e;
    }

}
