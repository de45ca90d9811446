package com.dradano.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Stands in for every server the app calls (tests and the start only; no URL in the app changes).
 *
 *   Backend b = Backend.start();   // fresh store from store.json; sets the JVM proxy and trust settings
 *   b.smsCode(phone); b.push(userId, 130, entity); ...; b.stop();
 *
 * Two listeners on 127.0.0.1: http.proxyPort takes absolute-form http (and ws) requests, https.proxyPort
 * takes CONNECT and then TLS with a certificate for HTTPS_HOSTS. A request goes to the route whose key
 * matches "host[:port]/path"; IM-style requests (?sBusiness=X&sMethod=Y) match "host:port/?X.Y"
 * (see Route). Params come decoded from the app's own wire format and a Map answer goes back in it (Req).
 *
 * Adding routes for a part: write a class in this package with `static void register(Backend b)` that
 * calls b.route(handler, keys...), e.g. b.route(q -> Req.rest("0", q.store.list("x")), "api.mall.example:18980/shop/x/*"),
 * keep the part's data in the Store (store.json or store.list(name)), and add the class to PARTS. A route
 * that must tell another user (chat message, friend request, payment) calls q.backend.push(userId, iCmd, entity).
 */
public class Backend {
    static final List<Consumer<Backend>> PARTS = Arrays.asList(
            StartRoutes::register, UserRoutes::register, FileRoutes::register, FansRoutes::register,
            WalletRoutes::register, PersonalRoutes::register, ChatRoutes::register, MallOrderRoutes::register,
            MallRoutes::register, PayRoutes::register);

    static final String[] HTTPS_HOSTS = {"api.mall.example", "finance.app-platform.example", "api.example",
            "appbs.shopapp.example", "shop.example", "pay.example", "app.shop.example", "api.weixin.qq.com",
            "api.service.example", "api.kdniao.cc", "shop-api.example", "mall.example", "appbs.app-platform.example",
            "app.example", "apis.map.qq.com", "api.shop.example", "api.payhome.example",
            "*.oss-cn-shenzhen.aliyuncs.com", "oss-cn-shenzhen.aliyuncs.com", "localhost"};
    static final String STORE_PASSWORD = "standin";
    static final Random RANDOM = new Random();

    private static HeldCertificate ca, serverCert;
    /** Held, so that the level set on it is not lost with a collected logger. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    public final Store store = new Store();
    final List<Route> routes = new ArrayList<>();
    private final Map<String, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> pending = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    private MockWebServer plain, tunnel;

    public static Backend start() throws Exception {
        Backend b = new Backend();
        for (Consumer<Backend> part : PARTS) {
            part.accept(b);
        }
        b.listen();
        return b;
    }

    public void route(Route.Handler handler, String... keys) {
        for (String key : keys) {
            routes.add(new Route(key, handler));
        }
    }

    public static void log(String msg) {
        System.out.println("[stand-in] " + msg);
    }

    /** Sends a code by "SMS": it goes to the log, where the user reads it. */
    public String sendSms(String phone) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        smsCodes.put(phone, code);
        log("SMS to " + phone + ": your code is " + code);
        return code;
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** A code is good once. */
    public boolean useSms(String phone, String code) {
        return code != null && smsCodes.remove(phone, code);
    }

    public String newImageCode(String phone) {
        String code = String.valueOf(1000 + RANDOM.nextInt(9000));
        imageCodes.put(phone, code);
        log("image code for " + phone + ": " + code);
        return code;
    }

    public String imageCode(String phone) {
        return imageCodes.get(phone);
    }

    public boolean useImageCode(String phone, String code) {
        return code != null && imageCodes.remove(phone, code);
    }

    /** The commands the app acknowledges by sKey (TTDWebSocketClient.set130/143/170). */
    private static final List<Integer> ACKED = Arrays.asList(130, 143, 170);

    /** Pushes {iCmd, Entity} to the user: sent now if a socket is open, else on connect; those the app acks are kept until acked by sKey. */
    public void push(String userId, int iCmd, JSONObject entity) {
        JSONObject msg = new JSONObject();
        msg.put("iCmd", iCmd);
        msg.put("Entity", entity);
        List<WebSocket> open = sockets.get(userId);
        boolean sent = open != null && !open.isEmpty();
        if (sent) {
            for (WebSocket ws : open) {
                ws.send(msg.toJSONString());
            }
        }
        if (!sent || acked(msg)) {
            pending.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(msg);
        }
    }

    private void deliver(String userId, WebSocket ws) {
        List<JSONObject> queue = pending.getOrDefault(userId, new ArrayList<>());
        for (JSONObject msg : queue) {
            ws.send(msg.toJSONString());
            if (!acked(msg)) {
                queue.remove(msg);
            }
        }
    }

    private static boolean acked(JSONObject msg) {
        return ACKED.contains(msg.getIntValue("iCmd")) && msg.getJSONObject("Entity").getString("sKey") != null;
    }

    private void ack(String userId, String text) {
        String sKey = JSON.parseObject(text).getString("sKey");
        List<JSONObject> queue = pending.get(userId);
        if (queue != null && sKey != null) {
            queue.removeIf(m -> sKey.equals(m.getJSONObject("Entity").getString("sKey")));
        }
    }

    private MockResponse socket(HttpUrl url) {
        String userId = url.queryParameter("lUserId");
        JSONObject user = store.find("users", "lUserId", userId);
        String sToken = url.queryParameter("sToken");
        if (user == null || sToken == null || !sToken.equals(user.getString("sToken"))) {
            return new MockResponse().setResponseCode(401);
        }
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                sockets.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(ws);
                log("socket open for user " + userId);
                deliver(userId, ws);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                ack(userId, text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                sockets.get(userId).remove(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                sockets.get(userId).remove(ws);
            }
        });
    }

    private MockResponse dispatch(RecordedRequest r, boolean tls) {
        if ("CONNECT".equals(r.getMethod())) {
            return new MockResponse();
        }
        HttpUrl url = tls ? HttpUrl.parse("https://" + r.getHeader("Host") + r.getPath())
                : HttpUrl.parse(r.getRequestLine().split(" ")[1]);
        if (url == null) {
            url = HttpUrl.parse("http://" + r.getHeader("Host") + r.getPath());
        }
        try {
            if ("websocket".equalsIgnoreCase(r.getHeader("Upgrade"))) {
                return socket(url);
            }
            Req q = new Req(this, r, url);
            Route best = null;
            for (Route route : routes) {
                if (route.matches(q) && (best == null || route.score > best.score)) {
                    best = route;
                }
            }
            // One request at a time: the listeners serve each connection on its own thread, the store's lists are plain.
            synchronized (store) {
                return q.reply(best.handler.handle(q));
            }
        } catch (Exception e) {
            log("failed: " + r.getMethod() + " " + url + ": " + e);
            return new MockResponse().setResponseCode(500);
        }
    }

    /**
     * The CA, made once per JVM and shared with every class loader through a file, and the JVM trust settings.
     * TrustListener calls this before any test, so that even a client built before start() trusts the stand-in.
     */
    static synchronized void trust() throws Exception {
        if (ca != null) {
            return;
        }
        String pem = System.getProperty("standin.ca");
        if (pem == null) {
            ca = new HeldCertificate.Builder().certificateAuthority(0).build();
            File caFile = File.createTempFile("stand-in-ca", ".pem");
            caFile.deleteOnExit();
            Files.write(caFile.toPath(), (ca.certificatePem() + ca.privateKeyPkcs8Pem()).getBytes(StandardCharsets.UTF_8));
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("stand-in-ca", ca.certificate());
            File trustStore = File.createTempFile("stand-in", ".p12");
            trustStore.deleteOnExit();
            try (OutputStream out = new FileOutputStream(trustStore)) {
                ks.store(out, STORE_PASSWORD.toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("standin.ca", caFile.getPath());
        } else {
            String text = new String(Files.readAllBytes(Paths.get(pem)), StandardCharsets.UTF_8);
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            String key = text.substring(text.indexOf("-----BEGIN PRIVATE KEY-----") + 27, text.indexOf("-----END PRIVATE KEY-----"));
            PrivateKey privateKey = KeyFactory.getInstance(cert.getPublicKey().getAlgorithm())
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(key)));
            ca = new HeldCertificate(new KeyPair(cert.getPublicKey(), privateKey), cert);
        }
        HeldCertificate.Builder server = new HeldCertificate.Builder().commonName("stand-in").signedBy(ca);
        for (String host : HTTPS_HOSTS) {
            server.addSubjectAlternativeName(host);
        }
        serverCert = server.build();
    }

    private void listen() throws Exception {
        trust();
        SSLContext client = new HandshakeCertificates.Builder().addTrustedCertificate(ca.certificate()).build().sslContext();
        SSLContext.setDefault(client);
        HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());

        SERVER_LOG.setLevel(Level.WARNING);
        InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        plain = new MockWebServer();
        plain.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return Backend.this.dispatch(r, false);
            }
        });
        plain.start(local, 0);
        tunnel = new MockWebServer();
        tunnel.useHttps(tls12(new HandshakeCertificates.Builder().heldCertificate(serverCert, ca.certificate())
                .build().sslSocketFactory()), true);
        tunnel.setProtocolNegotiationEnabled(false);
        tunnel.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                return Backend.this.dispatch(r, true);
            }

            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        tunnel.start(local, 0);

        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(plain.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getPort()));
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        log("up: http proxy 127.0.0.1:" + plain.getPort() + ", https proxy 127.0.0.1:" + tunnel.getPort());
    }

    /** Stops both listeners; the proxy settings keep pointing at their dead ports. */
    public void stop() throws IOException {
        for (List<WebSocket> open : sockets.values()) {
            for (WebSocket ws : open) {
                ws.close(1001, null);
            }
        }
        plain.shutdown();
        tunnel.shutdown();
    }

    /** Server sockets limited to TLS 1.2 (clients in the same JVM may run without Conscrypt). */
    private static SSLSocketFactory tls12(SSLSocketFactory f) {
        return new SSLSocketFactory() {
            private Socket limit(Socket s) {
                ((SSLSocket) s).setEnabledProtocols(new String[]{"TLSv1.2"});
                return s;
            }

            @Override public String[] getDefaultCipherSuites() { return f.getDefaultCipherSuites(); }
            @Override public String[] getSupportedCipherSuites() { return f.getSupportedCipherSuites(); }
            @Override public Socket createSocket(Socket s, String h, int p, boolean c) throws IOException { return limit(f.createSocket(s, h, p, c)); }
            @Override public Socket createSocket(String h, int p) throws IOException { return limit(f.createSocket(h, p)); }
            @Override public Socket createSocket(String h, int p, InetAddress a, int lp) throws IOException { return limit(f.createSocket(h, p, a, lp)); }
            @Override public Socket createSocket(InetAddress h, int p) throws IOException { return limit(f.createSocket(h, p)); }
            @Override public Socket createSocket(InetAddress h, int p, InetAddress a, int lp) throws IOException { return limit(f.createSocket(h, p, a, lp)); }
        };
    }
}
