package com.dradano.activity.ttdPersonal;

import com.dradano.utils.Constant;

import org.robolectric.RuntimeEnvironment;

/** Personal-part test helpers. */
public final class Personal {
    /** The user allows what the screens ask for (SMS, location, storage, camera, contacts). */
    public static void grant() {
        for (String[] p : new String[][]{Constant.pSMS, Constant.pLOCATION, Constant.pSTORAGE, Constant.pCAMERA, Constant.pCONTACTS}) {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(p);
        }
    }
}
