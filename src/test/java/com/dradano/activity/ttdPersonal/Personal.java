package com.dradano.activity.ttdPersonal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradano.TestApp;
import com.dradano.utils.Constant;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/** Personal-part test helpers. */
public final class Personal {
    /** The user allows what the screens ask for (SMS, location, storage, camera, contacts). */
    public static void grant() {
        for (String[] p : new String[][]{Constant.pSMS, Constant.pLOCATION, Constant.pSTORAGE, Constant.pCAMERA, Constant.pCONTACTS}) {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
        }
    }

    /** Taps the view showing this text (the layout's android:onClick entries have no id). */
    public static void tap(Activity screen, String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        TestApp.idle();
    }

    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
