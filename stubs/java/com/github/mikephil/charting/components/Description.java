/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the text drawn in a chart's lower right corner. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
