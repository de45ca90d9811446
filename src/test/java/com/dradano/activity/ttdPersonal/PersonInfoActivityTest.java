/*
 * Drives the profile screen after a login through two edits and checks each one against the
 * backend's user record. The nickname edit is also checked against the login cache. Each test
 * grants permissions, logs in to get the user id, then builds PersonInfoActivity. The sex is
 * changed through a dialog, and the nickname through a separate screen that hands control back
 * when it finishes. The region is picked through three list screens opened one after another. The
 * user record is fetched once, after the sex change, and read again after the nickname save, so
 * the test relies on the store updating that same object.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.location.CityLocationUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J7: the profile, changed field by field on the server and in the app's cache. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theUserChangesSexAndNicknameAndTheServerKeepsThem() throws Exception {
        Personal.grant();
        String userId = TestApp.login("13800000071", "abc123");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        // The sex label is captured before the dialog opens so the wait below can watch it change.
        TextView sex = info.findViewById(R.id.tV_UserSex);

        click(info, R.id.rL_UserSex);
        // The sex row opens a dialog, and it is taken as the latest one. Picking its girl row is
        // expected to store "0" in iSex.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rL_Girl).performClick();
        // The label changing is the signal that the save finished, so the server record is only
        // read after it.
        waitFor(() -> "女".equals(sex.getText().toString()));
        JSONObject user = backend.store.find("users", "lUserId", userId);
        assertEquals("0", user.getString("iSex"));

        click(info, R.id.rL_UserName);
        // The nickname row opens SetUserNicknameActivity. Its save is confirmed by that screen
        // finishing.
        SetUserNicknameActivity name = TestApp.next(SetUserNicknameActivity.class);
        TestApp.type(name, R.id.eT_InputNickname, "小满_Tom");
        TestApp.tap(name, "保存");
        waitFor(name::isFinishing);
        // Control goes back to the profile so its name label can show the saved nickname.
        TestApp.returnTo(info, name);
        assertEquals("小满_Tom", ((TextView) info.findViewById(R.id.tV_UserName)).getText().toString());
        // user was fetched before the nickname edit and not fetched again. This only passes if the
        // store changes the same record object.
        assertEquals("小满_Tom", user.getString("sNickName"));
        assertEquals("小满_Tom", new UserLoginInfoCACHE(RuntimeEnvironment.getApplication()).getNickName());
        // Once a nickname is set, the star marker beside the name is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.tv_personInfo_nameStar).getVisibility());
    }

    /** Taps the first row of a region list. */
    private static void pickFirst(android.app.Activity screen, int list) {
        // The click goes to the clickable item inside row 0. idle runs afterwards so the screen it
        // starts is queued before the caller asks for the next activity.
        TestApp.row(screen.findViewById(list), 0).findViewById(R.id.lL_ClickItem).performClick();
        TestApp.idle();
    }

    @Test
    public void theRegionIsPickedFromTheServersRegionFile() throws Exception {
        Personal.grant();
        String userId = TestApp.login("13800000071", "abc123");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        click(info, R.id.rL_Address);
        // The first tap starts loading the region data. A positive path location marks the load as
        // done.
        waitFor(() -> CityLocationUtils.getInstance().getPathLocantion() > 0);
        // If the first tap started no screen because the data was not ready yet, the row is tapped
        // again.
        if (!TestApp.started()) {
            click(info, R.id.rL_Address);
        }

        pickFirst(TestApp.next(ProvinceActivity.class), R.id.rV_Province);
        pickFirst(TestApp.next(CityActivity.class), R.id.rV_City);
        DistrictActivity district = TestApp.next(DistrictActivity.class);
        // The district list reuses the rV_City id.
        pickFirst(district, R.id.rV_City);
        waitFor(district::isFinishing);
        JSONObject user = backend.store.find("users", "lUserId", userId);
        // Picking the first row at each level is expected to put the city-level name in sProvince
        // and the district-level name in sCity.
        assertEquals("深圳市 南山区", user.getString("sProvince") + " " + user.getString("sCity"));
    }
}
