package com.dradano;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dradano.activity.LoginRegActivity;
import com.dradano.bc.callBacks.LoginAndRegisterCallBack;
import com.dradano.bc.interfaces.HttpRequestInterfaces;
import com.dradano.fragment.TTDMainHomeActivity;
import com.dradano.fragment.ttdMall.MallHomeNewFragment;
import com.dradano.fragment.ttdMall.ShopCarFragment;
import com.dradano.fragment.ttdPersonal.FoundFragment;
import com.dradano.fragment.ttdPersonal.TTdMineFragment;
import com.dradano.payHome.newpayHome.PayHomeFragmentNew;
import com.dradano.receiver.ActivityController;
import com.dradano.standin.Backend;
import com.dradano.utils.DaoSessionUtil;
import com.dradano.utils.CustomToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Set-up that job tests share: {@code @Rule public final TestApp app = new TestApp();} gives each test a fresh
 * stand-in (started inside the test, once Robolectric has set up its TLS provider); then a logged-in user,
 * loopers and the screens the program starts.
 */
public final class TestApp extends ExternalResource {
    private static final Class<?>[] SINGLETONS = {TTDMainHomeActivity.class, PayHomeFragmentNew.class,
            MallHomeNewFragment.class, ShopCarFragment.class, TTdMineFragment.class, FoundFragment.class};
    public static Backend backend;
    private static final List<Intent> started = new ArrayList<>();

    @Override
    protected void before() throws Exception {
        backend = Backend.start();
        newProcess();
    }

    @Override
    protected void after() {
        try {
            backend.stop();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Each test is a new process: the main screen's singletons (the tabs' fragments) start anew. */
    private static void newProcess() throws ReflectiveOperationException {
        for (Class<?> type : SINGLETONS) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        ActivityController.mActivityList.clear();
        Field history = DaoSessionUtil.class.getDeclaredField("daoSession2");
        history.setAccessible(true);
        history.set(null, null);
        started.clear();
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

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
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

    /** Hands the result of a finished screen to the one that started it for a result. */
    public static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * With the image-code popup (GetCodePopupWindow) asked for: types the code its picture shows (the stand-in's
     * log) and taps 确定, then waits for the SMS the stand-in sends and returns its code (from the log).
     */
    public static String passImageCode(String phone) throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.et_txt)).setText(backend.imageCode(phone));
        popup.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> backend.smsCode(phone) != null);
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

    /** Registers the phone on the stand-in if new, through the app's own SMS-code and register calls. */
    public static void register(String phone, String password) throws InterruptedException {
        if (backend.store.find("users", "sAccount", phone) == null) {
            call(cb -> LoginAndRegisterCallBack.getVerifyCode(phone, cb));
            call(cb -> LoginAndRegisterCallBack.userRegister(phone, password, backend.smsCode(phone), cb));
        }
    }

    /**
     * Logs the user in as the program does: register(), then phone and password typed on LoginRegActivity and
     * 登录 tapped, until the screen closes. The app then holds what every login leaves: UserLoginInfoCACHE
     * (IsLogin, UserId, Token, sToken, ...), the user's database (setUpDatabase) and the push socket.
     * Returns the user id. Robolectric clears the app between tests: call it in each test (or @Before).
     */
    public static String login(String phone, String password) throws InterruptedException {
        register(phone, password);
        LoginRegActivity screen = Robolectric.buildActivity(LoginRegActivity.class).setup().get();
        type(screen, R.id.eT_PhoneNum, phone);
        type(screen, R.id.eT_psw, password);
        click(screen, R.id.btn_login);
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        return backend.store.find("users", "sAccount", phone).getString("lUserId");
    }
}
