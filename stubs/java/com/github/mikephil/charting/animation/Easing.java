/* Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which no registry serves: the easing a chart animation takes. */
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { EaseInOutQuad }
}
