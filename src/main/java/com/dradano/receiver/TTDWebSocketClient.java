/*
 * Keeps one push connection for the logged-in user and turns what the server pushes into in-app
 * broadcasts. startSocket builds the user's query from the login cache. It keeps a live socket for
 * the same user; otherwise it closes the old socket and opens a new one. A listener on the login
 * preferences calls startSocket again whenever they change. The OkHttp callbacks act only on the
 * current socket and clear mWebSocket when it ends, so the next startSocket reconnects.
 */
package com.dradano.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradano.cache.UserLoginInfoCACHE;
import com.dradano.utils.ConstantService;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 消息推送长连接：以登录用户(lUserId, sToken)连接，收到的每条消息 {iCmd, Entity} 转为有序广播
 * (101 → OFFLINE_NOTIFICATION_ACTION，其余 → CHAT_NOTIFICATION_ACTION)，set130/143/170 回执 sKey
 */
public class TTDWebSocketClient extends WebSocketListener {
    /**
     * The single instance that both getInstance and the preference listener work through.
     */
    private static TTDWebSocketClient instance;
    /**
     * One client is shared by every connection this class opens.
     */
    private final OkHttpClient client = new OkHttpClient();
    private Context mContext;
    /**
     * volatile because onMessage reads it on OkHttp's thread without the lock, to compare it with
     * the socket that delivered the message.
     */
    private volatile WebSocket mWebSocket;
    /**
     * The query of the current connection, for example "lUserId=5&sToken=abc". startSocket
     * compares it with a freshly built one to decide whether to reconnect.
     */
    private String mUser;
    /**
     * The preferences the listener is registered on, kept so the registration happens once. The
     * listener itself is a field because the platform holds preference listeners only weakly.
     */
    private SharedPreferences mLogin;
    /** 登录时先调 startSocket 后存 sToken：sToken 一变就按新的登录用户重连 */
    private final SharedPreferences.OnSharedPreferenceChangeListener mRelogin = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            // Any key change lands here; startSocket returns at once when the user and token are
            // unchanged.
            startSocket(mContext);
        }
    };

    public static synchronized TTDWebSocketClient getInstance() {
        if (instance == null) {
            instance = new TTDWebSocketClient();
        }
        return instance;
    }

    /**
     * 未连接或登录用户已变时(重)连接；还没有登录用户时不连接，等登录存下 sToken 或下次检查(TargetService 定时调用)
     */
    public synchronized void startSocket(Context context) {
        // The application context is stored, so the long-lived singleton holds no activity.
        mContext = context.getApplicationContext();
        SharedPreferences login = mContext.getSharedPreferences("com.ttd.preferences.publiccschesToken", Context.MODE_PRIVATE);
        // getSharedPreferences returns the same object for the same name within the process, so
        // after the first call this test is false and the listener is not added twice.
        if (login != mLogin) {
            mLogin = login;
            login.registerOnSharedPreferenceChangeListener(mRelogin);
        }
        UserLoginInfoCACHE cache = new UserLoginInfoCACHE(mContext);
        String user = "lUserId=" + cache.getUserId() + "&sToken=" + cache.getsToken();
        // A live socket for the same user and token is kept as it is.
        if (mWebSocket != null && user.equals(mUser)) {
            return;
        }
        // The old socket is stopped before the empty check, so a logout that clears the id or
        // token also closes the connection.
        stopSocket();
        if (TextUtils.isEmpty(cache.getUserId()) || TextUtils.isEmpty(cache.getsToken())) {
            return;
        }
        mUser = user;
        // The connection opens asynchronously; this object receives all of its callbacks.
        mWebSocket = client.newWebSocket(new Request.Builder().url(ConstantService.wsUrl + "/?" + user).build(), this);
    }

    public synchronized void stopSocket() {
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
            mWebSocket = null;
        }
    }

    public void set130(String sKey) {
        ack(130, sKey);
    }

    public void set143(String sKey) {
        ack(143, sKey);
    }

    public void set170(String sKey) {
        ack(170, sKey);
    }

    /**
     * Sends a reply such as {"iCmd":130,"sKey":"k1"}; without a current socket the reply is
     * dropped.
     */
    private synchronized void ack(int iCmd, String sKey) {
        if (mWebSocket != null) {
            JSONObject jb = new JSONObject();
            jb.put("iCmd", iCmd);
            jb.put("sKey", sKey);
            mWebSocket.send(jb.toJSONString());
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        // Ignores messages from a socket that has since been stopped or replaced.
        if (webSocket != mWebSocket) {
            return;
        }
        // Entity is passed on as its raw JSON text; receivers parse it themselves.
        JSONObject jb = JSON.parseObject(text);
        int iCmd = jb.getIntValue("iCmd");
        final Intent intent = new Intent(iCmd == 101 ? "OFFLINE_NOTIFICATION_ACTION" : "CHAT_NOTIFICATION_ACTION");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("iCmd", iCmd);
        intent.putExtra("Entity", jb.getString("Entity"));
        // The user id is read from the cache when the message arrives, not taken from mUser.
        intent.putExtra("lUserId", new UserLoginInfoCACHE(mContext).getUserId());
        // The ordered broadcast is sent from the main thread rather than OkHttp's reader thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mContext.sendOrderedBroadcast(intent, null);
            }
        });
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the server's close with a normal close code, then forgets the socket.
        webSocket.close(1000, null);
        closed(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        closed(webSocket);
    }

    /**
     * Clears the field only if it still holds this socket, so a late close of an old socket cannot
     * drop a newer connection.
     */
    private synchronized void closed(WebSocket webSocket) {
        if (mWebSocket == webSocket) {
            mWebSocket = null;
        }
    }
}
