/*
 * Checks the third-party bindings screen: it shows the QQ, WeChat and Alipay state read from the
 * user record. A bind attempt whose sign-in comes back cancelled leaves the record unchanged. An
 * unbind confirmed in the dialog clears the binding, and the list shows that after it pauses and
 * resumes.
 */
package com.dradano.activity.ttdPersonal;

import static com.dradano.TestApp.backend;
import static com.dradano.TestApp.click;
import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dradano.R;
import com.dradano.TestApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J11: third-party bindings; the sign-in services answer cancelled, so nothing gets bound; a bound account is unbound. */
@RunWith(RobolectricTestRunner.class)
public class BuindOtherActivityTest {
    @Rule
    public final TestApp app = new TestApp();

    @Test
    public void theScreenShowsTheBindingsBindingQqIsCancelledAndWeChatIsUnbound() throws Exception {
        Personal.grant();
        TestApp.login("13800000074", "abc123");
        // Marks WeChat as bound in the store before the screen loads, so that row shows 已绑定 while
        // QQ and Alipay show 未绑定.
        backend.store.find("users", "sAccount", "13800000074").put("sWeixinNum", "wx-union-1");
        ActivityController<BuindOtherActivity> list = Robolectric.buildActivity(BuindOtherActivity.class).setup();
        BuindOtherActivity screen = list.get();
        TextView qq = screen.findViewById(R.id.tV_qqisbuind);
        // The QQ label is empty until the bindings have loaded.
        waitFor(() -> qq.getText().length() > 0);
        assertEquals("已绑定", ((TextView) screen.findViewById(R.id.tV_wxisbuind)).getText().toString());
        assertEquals("未绑定", qq.getText().toString());
        assertEquals("未绑定", ((TextView) screen.findViewById(R.id.tV_aliIsbuind)).getText().toString());

        TestApp.tap(screen, "QQ");
        BuindThirdActivity bind = TestApp.next(BuindThirdActivity.class);
        assertEquals("您尚未绑定QQ号", ((TextView) bind.findViewById(R.id.tv_buindinfo)).getText().toString());
        // The sign-in answers cancelled, so the toast is "登录取消" and no QQ number is stored.
        click(bind, R.id.btn_buindorno);
        assertEquals("登录取消", TestApp.toast());
        assertEquals(null, backend.store.find("users", "sAccount", "13800000074").getString("sQqNum"));

        TestApp.tap(screen, "微信");
        BuindThirdActivity unbind = TestApp.next(BuindThirdActivity.class);
        assertEquals("您已绑定微信号", ((TextView) unbind.findViewById(R.id.tv_buindinfo)).getText().toString());
        click(unbind, R.id.btn_buindorno);
        // Confirms the unbind in the dialog; the button then changes to "立即绑定".
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_setright).performClick();
        waitFor(() -> "立即绑定".equals(((TextView) unbind.findViewById(R.id.btn_buindorno)).getText().toString()));
        // The list is paused and resumed before its WeChat label is expected to read 未绑定.
        list.pause().resume();
        TextView wx = screen.findViewById(R.id.tV_wxisbuind);
        waitFor(() -> "未绑定".equals(wx.getText().toString()));
    }
}
