package com.dradano;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradano.activity.LoginRegActivity;
import com.dradano.activity.ttdFanbank.fragment.BuyDetailFragment;
import com.dradano.activity.ttdFanbank.fragment.CancelDetailFragment;
import com.dradano.activity.ttdFanbank.fragment.FansDealFragment;
import com.dradano.activity.ttdFanbank.fragment.FansMoneyFragment;
import com.dradano.activity.ttdFanbank.fragment.FansOrderFragment;
import com.dradano.activity.ttdFanbank.fragment.OverDetailFragment;
import com.dradano.activity.ttdFanbank.fragment.SellDetailFragment;
import com.dradano.activity.ttdPersonal.fragment.BillDetaiFragment;
import com.dradano.activity.ttdPersonal.fragment.ClassifyInComeDetailFragment;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.chat.ChatContactsFragment;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.fragment.ttdMall.MallHomeNewFragment;
import com.dradano.fragment.ttdMall.ShopCarFragment;
import com.dradano.fragment.ttdPersonal.FoundFragment;
import com.dradano.fragment.ttdPersonal.TTdMineFragment;
import com.dradano.fragment.wallet.DailyFragment;
import com.dradano.fragment.wallet.DailyGraphFragment;
import com.dradano.fragment.wallet.MonthlyFragment;
import com.dradano.fragment.wallet.MonthlyGraphFragment;
import com.dradano.fragment.wallet.WeeklyFragment;
import com.dradano.fragment.wallet.WeeklyGraphFragment;
import com.dradano.payHome.newpayHome.PayHomeFragmentNew;
import com.dradano.receiver.ActivityController;
import com.dradano.standin.Backend;
import com.dradano.utils.DaoSessionUtil;
import com.dradano.utils.CommonUtil;
import com.dradano.utils.CustomToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import butterknife.internal.DebouncingOnClickListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;

/**
 * Set-up that job tests share: {@code @Rule public final TestApp app = new TestApp();} gives each test a fresh
 * stand-in (started inside the test, once Robolectric has set up its TLS provider); then a logged-in user,
 * loopers and the screens the program starts.
 */
public final class TestApp extends ExternalResource {
    /** The screens the program keeps in static fields (getInstance()), which would keep the previous test's views. */
    private static final Class<?>[] SINGLETONS = {TTDMainHomeActivity.class, PayHomeFragmentNew.class,
            MallHomeNewFragment.class, ShopCarFragment.class, TTdMineFragment.class, FoundFragment.class, ChatContactsFragment.class,
            BillDetaiFragment.class, ClassifyInComeDetailFragment.class, DailyFragment.class, WeeklyFragment.class, MonthlyFragment.class,
            DailyGraphFragment.class, WeeklyGraphFragment.class, MonthlyGraphFragment.class, FansDealFragment.class, FansMoneyFragment.class,
            FansOrderFragment.class, SellDetailFragment.class, OverDetailFragment.class, CancelDetailFragment.class, BuyDetailFragment.class};
    public static Backend backend;
    private static final List<Intent> started = new ArrayList<>();
    /** The screens created and not yet destroyed: after a test they end, as with the process, so their timers stop. */
    private final List<Activity> open = new ArrayList<>();
    /** The screens resumed: as on a phone, a screen that opens or comes back pauses the one it covers. */
    private static final List<Activity> resumed = new ArrayList<>();
    /** The screens paused that way, which come back to the front when the user returns to them. */
    private static final List<Activity> covered = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        backend = Backend.start();
        newProcess();
        // The app's files (external storage, where the region list is kept) go in this test's own folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityPreCreated(Activity a, Bundle state) {
                pauseAllBut(a);
            }

            public void onActivityCreated(Activity a, Bundle state) {
                open.add(a);
            }

            public void onActivityDestroyed(Activity a) {
                open.remove(a);
                resumed.remove(a);
                covered.remove(a);
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityPreResumed(Activity a) {
                pauseAllBut(a);
            }

            public void onActivityResumed(Activity a) {
                resumed.add(a);
                covered.remove(a);
            }

            public void onActivityPaused(Activity a) {
                resumed.remove(a);
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle state) {
            }
        });
    }

    @Override
    protected void after() {
        for (Activity a : new ArrayList<>(open)) {
            new Instrumentation().callActivityOnDestroy(a);
        }
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        calls.cancelAll();
        try {
            for (long end = System.currentTimeMillis() + 2000; calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; ) {
                Thread.sleep(5);
            }
            backend.stop();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void pauseAllBut(Activity top) {
        for (Activity a : new ArrayList<>(resumed)) {
            if (a != top) {
                new Instrumentation().callActivityOnPause(a);
                covered.add(a);
            }
        }
    }

    /** The screen the user acts on is in front: one that another had covered resumes, as when the user goes back to it. */
    private static void front(Activity screen) {
        if (covered.contains(screen) && !screen.isFinishing()) {
            ReflectionHelpers.callInstanceMethod(Activity.class, screen, "performResume",
                    ReflectionHelpers.ClassParameter.from(boolean.class, true), ReflectionHelpers.ClassParameter.from(String.class, "front"));
        }
    }

    /** Each test is a new process: the screens' singletons start anew. */
    private static void newProcess() throws ReflectiveOperationException {
        for (Class<?> type : SINGLETONS) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && field.getType().isAssignableFrom(type)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        ActivityController.mActivityList.clear();
        Field history = DaoSessionUtil.class.getDeclaredField("daoSession2");
        history.setAccessible(true);
        history.set(null, null);
        // OkGo keeps its cached answers in the app's own storage: a new install has none.
        Field cache = BaseRequest.class.getDeclaredField("CACHE");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The click guards start anew too (a guard left shut by the last test would drop this test's taps).
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        Field lastClick = CommonUtil.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        started.clear();
        resumed.clear();
        covered.clear();
        CustomToast.msg = null;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on (timers, animations). */
    public static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the requests in flight have answered and done holds (at most 10 s). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(5)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** Idles the main looper until the app's requests (OkGo) have all answered, and what they started too. */
    public static void settle() throws InterruptedException {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(getMainLooper()).isIdle());
    }

    public static void click(Activity screen, int id) {
        front(screen);
        screen.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text of the app's top toast (CustomToast). */
    public static String topToast() {
        return CustomToast.msg == null ? null : CustomToast.msg.getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the first view under root that shows this text (e.g. a layout's android:onClick entry, which has no id). */
    public static void tap(Activity screen, String text) {
        front(screen);
        tap(screen.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        idle();
    }

    private static View find(View root, String text) {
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

    /** The view laid out as on a screen, 1000 px wide and as tall as its content. */
    public static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
        return view;
    }

    /** Row i of a list, laid out tall enough for all its rows. */
    public static View row(RecyclerView list, int i) {
        layout(list);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Whether the program has started one of its screens not yet taken with next() (system screens are passed over). */
    public static boolean started() {
        while (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent() == null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /**
     * The oldest of the app's screens started and not yet taken (system screens, e.g. permission requests, are
     * passed over), which must be of this class: created and resumed with the program's intent.
     */
    public static <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextIntent(screen)).setup().get();
    }

    /** The intent of next(screen) alone, e.g. for a singleTask screen already open (onNewIntent). */
    public static Intent nextIntent(Class<? extends Activity> screen) {
        List<Intent> newest = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                newest.add(0, i);
            }
        }
        started.addAll(newest);
        assertTrue("no screen started", !started.isEmpty());
        Intent intent = started.remove(0);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Hands the result of a finished screen to the one that started it for a result, which then resumes. */
    public static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        front(caller);
        idle();
    }
    /** Picks count new local photos for a screen's photo grid (its last cell opens the picker), as the picker returns them. */
    public static void pickPhotos(Activity screen, int grid, int count) throws Exception {
        GridView view = screen.findViewById(grid);
        view.performItemClick(null, view.getAdapter().getCount() - 1, 0);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + grid + i + ".png");
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
            files.add(photo.getPath());
        }
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", files));
    }
    /** Serves a picture of the share thumbnail's own size, 60 by 60, at the given URL. */
    public static void serveThumbnailSizedPicture(String url) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        backend.store.files.put(url.replaceFirst("^https?://", ""), png.toByteArray());
    }
    /** Waits until a share reaches WeChat's SDK, which turns it down as no WeChat is installed. */
    public static void waitForWeChatShare() throws InterruptedException {
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("sendReq")));
    }


    /**
     * With the image-code popup (GetCodePopupWindow) asked for: types the code its picture shows (the stand-in's
     * log) and taps 确定, then waits for the SMS the stand-in sends and the app's answer (the popup closes) and returns
     * its code (from the log).
     */
    public static String passImageCode(String phone) throws InterruptedException {
        waitFor(() -> popup() != null);
        View popup = popup().getContentView();
        ((TextView) popup.findViewById(R.id.et_txt)).setText(backend.imageCode(phone));
        popup.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> backend.smsCode(phone) != null && !popup().isShowing());
        return backend.smsCode(phone);
    }

    /** Makes one of the app's own calls, e.g. {@code call(cb -> MyCallBack.x(a, b, cb))}, and returns its answer. */
    public static Object call(Consumer<HttpRequestInterfaces> request) throws InterruptedException {
        Object[] answer = new Object[1];
        request.accept(new HttpRequestInterfaces() {
            public void RequestScuess(Object object) {
                answer[0] = object;
            }

            public void RequestFail(String err) {
                answer[0] = err;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Registers the phone on the stand-in if new, through the app's own SMS-code and register calls; returns the user id. */
    public static String register(String phone, String password) throws InterruptedException {
        if (backend.store.find("users", "sAccount", phone) == null) {
            call(cb -> LoginAndRegisterCallBack.getVerifyCode(phone, cb));
            call(cb -> LoginAndRegisterCallBack.userRegister(phone, password, backend.smsCode(phone), cb));
        }
        return backend.store.find("users", "sAccount", phone).getString("lUserId");
    }

    /**
     * Logs the user in as the program does: register(), then phone and password typed on LoginRegActivity and
     * 登录 tapped, until the screen closes. The app then holds what every login leaves: UserLoginInfoCACHE
     * (IsLogin, UserId, Token, sToken, ...), the user's database (setUpDatabase) and the push socket.
     * Returns the user id. Robolectric clears the app between tests: call it in each test (or @Before).
     */
    public static String login(String phone, String password) throws InterruptedException {
        String userId = register(phone, password);
        LoginRegActivity screen = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        type(screen, R.id.eT_PhoneNum, phone);
        type(screen, R.id.eT_psw, password);
        click(screen, R.id.btn_login);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return userId;
    }
}
