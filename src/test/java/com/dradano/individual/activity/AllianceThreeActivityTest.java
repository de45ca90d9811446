package com.dradano.individual.activity;

import static com.dradano.TestApp.click;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPersonal.Personal;
import com.dradano.individual.bean.AllianceBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J21, union merchant: the ID-card step needs the OCR licence, which is always refused, so no camera opens. */
@RunWith(RobolectricTestRunner.class)
public class AllianceThreeActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void withoutTheOcrLicenceTheIdCardCameraDoesNotOpen() throws Exception {
        Personal.grant();
        AllianceThreeActivity screen = Robolectric.buildActivity(AllianceThreeActivity.class,
                new Intent().putExtra("allianceBean", new AllianceBean())).setup().get();
        click(screen, R.id.bt_failed_tv);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
