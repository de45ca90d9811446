/*
 * Exercises the pay home tab of the main screen under Robolectric. The helper home grants the
 * location, storage and camera permissions, stores a city, district and position in shared
 * preferences, opens the main screen and waits until the tab shows either shops or the empty
 * state. The tests then read the shop list and the location label, walk the province, city and
 * district pickers, and check the receivers registered with the app's permission as well as those
 * declared in the manifest. One test feeds a location fix to the province picker to see how the
 * chosen place is shown and stored.
 */
package com.dradano.payHome.newpayHome;

import static com.dradano.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dradano.R;
import com.dradano.TestApp;
import com.dradano.activity.ttdPay.NearbyShopDetailActivity;
import com.dradano.activity.ttdPersonal.SelectCityActivity;
import com.dradano.activity.ttdPersonal.SelectDistrictActivity;
import com.dradano.activity.ttdPersonal.SelectProvinceActivity;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.payHome.bean.HotMerchantBean;
import com.dradano.utils.TTDBroadcastAction;
import com.dradano.utils.TTDSharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** J1: the pay home tab shows the alliance shops, classes and coupons of the city the app has. */
@RunWith(RobolectricTestRunner.class)
public class PayHomeFragmentNewTest {
    @Rule
    public final TestApp app = new TestApp();

    /** Opens the main screen with this city in the app's store; the location client finds no fix and falls back to it. */
    static PayHomeFragmentNew home(String city, String district, String lat, String lon, boolean empty) throws Exception {
        // Granting the location permissions up front lets the tab start locating without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        TTDSharedPreferencesUtil prefs = new TTDSharedPreferencesUtil(RuntimeEnvironment.getApplication());
        prefs.setcity("city", city);
        // The province key receives city and district joined together, for example 深圳南山区.
        prefs.setpro("province", city + district);
        prefs.setpro("sArea", district);
        prefs.setlat("latituded", lat);
        prefs.setlon("longituded", lon);
        TTDMainHomeActivity main = Robolectric.buildActivity(TTDMainHomeActivity.class).setup().get();
        // Thirty seconds of idling gives the location client time to end without a fix, so the
        // stored city is used.
        TestApp.idleFor(30000);
        PayHomeFragmentNew home = main.mPayPageFragment;
        // With empty set, the wait ends on adapter type 3 with the banner shown; otherwise it
        // needs a non-empty shop list and the marketing header shown. A wrong flag keeps the wait
        // from ending.
        waitFor(() -> empty ? home.mAdapter.type == 3 && home.headerBannerView.banner_layout_ll.getVisibility() == View.VISIBLE
                : !home.listBeen.isEmpty() && home.headerBusinessMarketingView.isShow);
        return home;
    }

    /**
     * Shop names in list order, which the first test expects to be nearest first.
     */
    static List<String> names(PayHomeFragmentNew home) {
        List<String> names = new ArrayList<>();
        for (HotMerchantBean.ShopListBean shop : home.listBeen) {
            names.add(shop.getSShopName());
        }
        return names;
    }

    @Test
    public void theHomeListsTheShopsOfTheCityNearestFirstAndOpensOne() throws Exception {
        PayHomeFragmentNew home = home("深圳", "南山区", "22.54", "113.95", false);
        // The label joins the city and the district with a middle dot.
        assertEquals("深圳·南山区", home.tV_CurrentLocation.getText().toString());
        assertEquals("[优选小店, 邻家超市]", names(home).toString());
        // getView builds row 0 without a laid-out list; clicking it opens the shop detail with
        // that shop's key, 1.
        View row = home.mAdapter.getView(0, null, home.smoothListView);
        assertEquals("优选小店", ((TextView) row.findViewById(R.id.company_name_tv)).getText().toString());
        row.performClick();
        assertEquals("1", TestApp.next(NearbyShopDetailActivity.class).getIntent().getStringExtra("sPrimaryKey"));
    }

    @Test
    public void aCityWithoutShopsSaysSoUntilTheUserPicksADistrictThatHasSome() throws Exception {
        PayHomeFragmentNew home = home("北京", "朝阳区", "39.92", "116.44", true);
        assertEquals("北京·朝阳区", home.tV_CurrentLocation.getText().toString());
        // In the empty state, row 0 is the no-data view with its message.
        View empty = home.mAdapter.getView(0, null, home.smoothListView);
        assertEquals("此区域没有联盟商家", ((TextView) empty.findViewById(R.id.tv_nodatas)).getText().toString());

        home.tV_CurrentLocation.performClick();
        SelectProvinceActivity provinces = TestApp.next(SelectProvinceActivity.class);
        RecyclerView list = provinces.findViewById(R.id.rV_SelectProvince);
        // Rows appear once the province list has loaded, and only the row named 广东省 is clicked.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (((TextView) item.findViewById(R.id.tV_AdrName)).getText().toString().equals("广东省")) {
                item.findViewById(R.id.lL_ClickItem).performClick();
            }
        }
        // The city and district handlers are called directly; picking the district reloads the
        // home list, which then holds that district's one shop.
        TestApp.next(SelectCityActivity.class).onCityClickListener("广州市");
        TestApp.next(SelectDistrictActivity.class).onDistrictClickListener("天河区");
        waitFor(() -> !home.listBeen.isEmpty());
        assertEquals("广州市·天河区", home.tV_CurrentLocation.getText().toString());
        assertEquals("[天河茶餐厅]", names(home).toString());
    }

    @Test
    public void theMainScreensReceiversForTheAppsOwnActionsAndTheManifestOnesRequireItsPermission() throws Exception {
        PayHomeFragmentNew home = home("深圳", "南山区", "22.54", "113.95", false);
        TTDMainHomeActivity main = (TTDMainHomeActivity) home.getActivity();
        List<BroadcastReceiver> guarded = new ArrayList<>();
        // Collects each receiver registered at runtime with the app's broadcast permission.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (TTDBroadcastAction.PERMISSION.equals(w.broadcastPermission)) {
                guarded.add(w.broadcastReceiver);
            }
        }
        // getredhotReceive of both the main screen and the tab, plus the tab's cityReceiver, must
        // all be among them.
        assertTrue(guarded.containsAll(Arrays.asList(main.getredhotReceive, home.getredhotReceive, home.cityReceiver)));
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Every receiver declared for the package must require the same permission; the receiver's
        // name serves as the failure message.
        for (ActivityInfo receiver : pm.getPackageInfo("com.dradano", PackageManager.GET_RECEIVERS).receivers) {
            assertEquals(receiver.name, TTDBroadcastAction.PERMISSION, receiver.permission);
        }
    }

    @Test
    public void theCurrentLocationPickedForTheHomeShowsACityOfMoreThanTwoCharactersWhole() throws Exception {
        PayHomeFragmentNew home = home("深圳", "南山区", "22.54", "113.95", false);
        home.tV_CurrentLocation.performClick();
        SelectProvinceActivity provinces = TestApp.next(SelectProvinceActivity.class);
        // The fix is handed straight to the picker's listener, so no real location is needed.
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("新疆维吾尔自治区");
        fix.setCity("乌鲁木齐市");
        fix.setDistrict("天山区");
        provinces.aMapLocationListener.onLocationChanged(fix);
        // The picker shows the city without its trailing 市, next to the full district.
        assertEquals("乌鲁木齐·天山区", provinces.tV_CurrentLocation.getText().toString());
        // Choosing the current location hands it back to the home screen through TestApp.returnTo.
        provinces.doLocation(provinces.tV_CurrentLocation);
        TestApp.returnTo(home.getActivity(), provinces);
        // The label keeps seven characters.
        assertEquals("乌鲁木齐·天山", home.tV_CurrentLocation.getText().toString());
        TTDSharedPreferencesUtil prefs = new TTDSharedPreferencesUtil(RuntimeEnvironment.getApplication());
        // The stored city also lacks 市, while the stored district stays whole.
        assertEquals("乌鲁木齐 天山区", prefs.getcity("city") + " " + prefs.getpro("sArea"));
    }
}
