package com.beltevia.foodq.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's backend: one HTTP server on 127.0.0.1 that answers the ApiService paths
 * from the state it keeps in memory (see Store). SMS codes, WeChat/Alipay payment and the
 * merchant's service expiry are outside services: they are only settled by the test-facing calls
 * below, never by a flag or the seed.
 */
public class Backend {

    /** One path's handler: returns the reply envelope, or throws ApiError. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A non-"0000" reply. */
    public static class ApiError extends RuntimeException {
        final String status;

        public ApiError(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;
    /** Requests being served, and when the last was answered (System.nanoTime): see quietFor. */
    private final AtomicInteger serving = new AtomicInteger();
    private volatile long answeredAt = System.nanoTime() - 60000000000L;

    Backend(Store store) {
        this.store = store;
        AccountHandlers.register(this);
        HomeHandlers.register(this);
        OrderHandlers.register(this);
        MyHandlers.register(this);
        MenuHandlers.register(this);
        StaffHandlers.register(this);
        MemberHandlers.register(this);
        WalletHandlers.register(this);
        OrderTabHandlers.register(this);
    }

    /** Starts a backend with the seed from seed.json on 127.0.0.1:port (0 picks a free port). */
    public static Backend start(int port) throws IOException {
        Backend b = new Backend(Store.fromSeed());
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                b.serve(ex);
            }
        });
        b.executor = Executors.newFixedThreadPool(4);
        b.server.setExecutor(b.executor);
        b.server.start();
        return b;
    }

    /** No request is being served and none was answered in the last ms milliseconds. */
    public boolean quietFor(long ms) {
        return serving.get() == 0 && System.nanoTime() - answeredAt >= ms * 1000000L;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Backend b = start(port);
        System.out.println("backend listening on http://127.0.0.1:" + b.port() + "/");
    }

    // ---- test-facing calls: the outside services that are not rebuilt ----

    /** The last SMS code issued to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Settles the WeChat/Alipay payment code issued for this order: the order is checked out. */
    public void payOrder(String orderId) {
        synchronized (store) {
            store.payOrder(orderId);
        }
    }

    /**
     * The customer pays the WeChat/Alipay code the app showed (the code_url it drew): the order is
     * checked out with that code's pay type.
     */
    public void payCode(String codeUrl) {
        synchronized (store) {
            OrderTabHandlers.payCode(store, codeUrl);
        }
    }

    /** Sets whether the merchant has paid its service (expiry check and daily charge). */
    public void setServicePaid(String businessId, boolean paid) {
        synchronized (store) {
            if (paid) {
                store.paidServices.add(businessId);
            } else {
                store.paidServices.remove(businessId);
            }
        }
    }

    /** A customer reviews a checked-out order (the customer's side is not rebuilt). */
    public void rateOrder(String orderId, String user, String text) {
        synchronized (store) {
            StaffHandlers.rate(store, orderId, user, text);
        }
    }

    /**
     * A customer orders on the mini-program, or on a takeout platform when orderType is TAKEOUT
     * (the customer's side is not rebuilt): the order waits for the merchant to confirm. items:
     * "FOOD_ID" or "FOOD_ID_FOOD_TAGS_ID", then the quantity, repeated. Returns the ORDER_ID.
     */
    public String customerOrder(String businessId, String orderType, String ramadhin, String remarks, Object... items) {
        synchronized (store) {
            return HomeHandlers.customerOrder(store, businessId, orderType, ramadhin, remarks, items).id;
        }
    }

    // ---- framework ----

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    private Handler route(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        // The app's base URL may carry a prefix; the ApiService path is the tail.
        while (true) {
            Handler h = routes.get(p);
            if (h != null) {
                return h;
            }
            int slash = p.indexOf('/');
            if (slash < 0) {
                return null;
            }
            p = p.substring(slash + 1);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        serving.incrementAndGet();
        try {
            answer(ex);
        } finally {
            answeredAt = System.nanoTime();
            serving.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // The image server: pictures kept under the paths handed out (uploads, the seed's banners).
        if (path.startsWith("/images/")) {
            byte[] image;
            synchronized (store) {
                image = store.image(path.substring("/images/".length()));
            }
            if (image != null) {
                ex.getResponseHeaders().set("Content-Type", (image[0] & 0xff) == 0x89 ? "image/png" : "image/jpeg");
                ex.sendResponseHeaders(200, image.length);
                ex.getResponseBody().write(image);
                ex.getResponseBody().close();
                return;
            }
        }
        Object reply;
        int code = 200;
        Handler h = route(path);
        if (h == null) {
            code = 404;
            reply = fail("4040", "no such path: " + path);
        } else {
            try {
                Req r = Req.parse(ex);
                synchronized (store) {
                    reply = h.handle(r);
                }
            } catch (ApiError e) {
                reply = fail(e.status, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                reply = fail("9999", "服务器错误: " + e);
            }
        }
        boolean html = reply instanceof Page;
        byte[] out = (html ? ((Page) reply).html : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", html ? "text/html;charset=UTF-8" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** A reply that is a web page (for the app's web views), not a JSON envelope. */
    static final class Page {
        final String html;

        Page(String html) {
            this.html = html;
        }
    }

    /** A plain page with a title and an HTML body (escape what is not markup with esc). */
    static Page page(String title, String body) {
        return new Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body>" + body + "</body></html>");
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- reply envelopes ----

    static Map<String, Object> ok(Object dataset, List<?> lines) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "0000");
        m.put("msg", "操作成功");
        m.put("dataset", dataset == null ? new LinkedHashMap<String, Object>() : dataset);
        m.put("dataset_line", lines == null ? new ArrayList<Object>() : lines);
        m.put("dataMapList", new LinkedHashMap<String, Object>());
        return m;
    }

    static Map<String, Object> ok() {
        return ok(null, null);
    }

    static Map<String, Object> fail(String status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        m.put("dataset", new LinkedHashMap<String, Object>());
        m.put("dataset_line", new ArrayList<Object>());
        m.put("dataMapList", new LinkedHashMap<String, Object>());
        return m;
    }

    /** A page of a list, 1-based page; rows <= 0 means all. */
    static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.intParam("page", 1));
        int rows = r.intParam("rows", 0);
        if (rows <= 0) {
            return all;
        }
        int from = Math.min(all.size(), (page - 1) * rows);
        int to = Math.min(all.size(), from + rows);
        return new ArrayList<>(all.subList(from, to));
    }

    static int totalPage(int size, Req r) {
        int rows = r.intParam("rows", 0);
        if (rows <= 0) {
            return size == 0 ? 0 : 1;
        }
        return (size + rows - 1) / rows;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }
}
