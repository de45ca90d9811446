package com.dradano.standin;

/**
 * One route of the stand-in. Key "host[:port]/path": the host may be "*" (any), "*:port" (any host on that
 * port: the app names one service under several hosts) or "*.suffix"; a path ending in "*" matches by
 * prefix; IM-style requests have the path "/?sBusiness.sMethod", .ashx ones "/x.ashx?do=y". The most specific match wins.
 */
public class Route {
    public interface Handler {
        /** A Map (sent in the request's wire format), a String, bytes, a MockResponse, or null for 404. */
        Object handle(Req q) throws Exception;
    }

    final String host, path;
    final Handler handler;
    final int score;

    Route(String key, Handler handler) {
        int slash = key.indexOf('/');
        this.host = key.substring(0, slash);
        this.path = key.substring(slash);
        this.handler = handler;
        this.score = (host.startsWith("*") ? 0 : 2) + (path.endsWith("*") ? 0 : 1);
    }

    boolean matches(Req q) {
        String authority = q.authority();
        boolean hostOk = host.equals("*") || host.equals(authority)
                || host.startsWith("*:") && authority.endsWith(host.substring(1))
                || host.startsWith("*.") && q.url.host().endsWith(host.substring(1));
        String p = q.routePath();
        return hostOk && (path.endsWith("*") ? p.startsWith(path.substring(0, path.length() - 1)) : p.equals(path));
    }
}
