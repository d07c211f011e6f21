package com.beltevia.foodq.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The backend's state, in memory. Records are maps keyed by the field names the app's beans
 * read (so a reply copies them), kept in one list per kind in {@link #tables}; orders are typed
 * ({@link Order}) because their amounts are computed. All access happens under the Store's lock
 * (Backend.serve synchronizes on it).
 */
public class Store {
    /** Kind name -> records, e.g. "businesses", "users", "dishes". */
    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** phone -> last SMS code issued. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** phone -> session token (USER_TOKEN / STOKEN). */
    final Map<String, String> sessions = new HashMap<>();
    /** Businesses whose service a test's own call marked paid. Empty at start. */
    final Set<String> paidServices = new HashSet<>();
    /** orderId -> OPERATION_PAY of the payment code issued for it, until payOrder settles it. */
    final Map<String, String> pendingPayments = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long idSeq = 1000;

    // ---- seed ----

    static Store fromSeed() throws IOException {
        String json = readSeed();
        Map<String, List<Map<String, Object>>> seed = new Gson().fromJson(json,
                new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                }.getType());
        Store s = new Store();
        for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : e.getValue()) {
                list.add(normalize(m));
            }
            s.tables.put(e.getKey(), list);
        }
        // Customers' own orders (mini-program), waiting for the merchant to confirm: made today.
        for (Map<String, Object> c : s.list("customerOrders")) {
            s.customerOrder(c);
        }
        // Pictures shipped beside the seed (the banners'), under their paths below images/.
        File images = shipped("images");
        if (images != null) {
            s.addImages(images, "");
        }
        return s;
    }

    private void addImages(File dir, String prefix) throws IOException {
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                addImages(f, prefix + f.getName() + "/");
            } else {
                addImage(prefix + f.getName(), Files.readAllBytes(f.toPath()));
            }
        }
    }

    /** Keeps a picture the app may load from the image server (Backend serves images/PATH). */
    void addImage(String path, byte[] data) {
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("IMAGE_PATH", path);
        image.put("SIZE", data.length);
        image.put("DATA", data);
        list("images").add(image);
    }

    /** The picture kept under this path, or null. */
    byte[] image(String path) {
        Map<String, Object> image = find("images", "IMAGE_PATH", path);
        return image == null ? null : (byte[]) image.get("DATA");
    }

    private static String readSeed() throws IOException {
        String prop = System.getProperty("backend.seed");
        if (prop != null) {
            return new String(Files.readAllBytes(new File(prop).toPath()), StandardCharsets.UTF_8);
        }
        InputStream in = Store.class.getResourceAsStream("/seed.json");
        if (in != null) {
            try {
                return new String(Backend.readAll(in), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        }
        File f = shipped("seed.json");
        if (f != null) {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        throw new IOException("seed.json not found (set -Dbackend.seed=path)");
    }

    /** A file shipped in stubs/backend (beside -Dbackend.seed when set), or null. */
    private static File shipped(String name) {
        String prop = System.getProperty("backend.seed");
        if (prop != null) {
            File f = new File(new File(prop).getAbsoluteFile().getParentFile(), name);
            return f.exists() ? f : null;
        }
        for (String p : new String[]{"stubs/backend/" + name, name}) {
            File f = new File(p);
            if (f.exists()) {
                return f;
            }
        }
        // Next to the compiled classes' source root, when run from the project's test class path.
        File base = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        for (File d = base; d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/backend/" + name);
            if (f.exists()) {
                return f;
            }
        }
        return null;
    }

    /** Gson reads every JSON number as Double; whole numbers become Long so they print as 3, not 3.0. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> normalize(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            out.put(e.getKey(), norm(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object norm(Object v) {
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
            return ((Double) v).longValue();
        }
        if (v instanceof Map) {
            return normalize((Map<String, Object>) v);
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                l.add(norm(o));
            }
            return l;
        }
        return v;
    }

    // ---- records ----

    List<Map<String, Object>> list(String kind) {
        List<Map<String, Object>> l = tables.get(kind);
        if (l == null) {
            l = new ArrayList<>();
            tables.put(kind, l);
        }
        return l;
    }

    Map<String, Object> find(String kind, String key, String value) {
        for (Map<String, Object> m : list(kind)) {
            if (value != null && value.equals(str(m, key))) {
                return m;
            }
        }
        return null;
    }

    List<Map<String, Object>> where(String kind, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list(kind)) {
            if (value != null && value.equals(str(m, key))) {
                out.add(m);
            }
        }
        return out;
    }

    Map<String, Object> get(String kind, String key, String value, String what) {
        Map<String, Object> m = find(kind, key, value);
        if (m == null) {
            throw new Backend.ApiError("2001", what + "不存在");
        }
        return m;
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? null : String.valueOf(v);
    }

    static double dbl(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Map<String, Object> copy(Map<String, Object> m) {
        return new LinkedHashMap<>(m);
    }

    String newId(String prefix) {
        return prefix + (++idSeq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offsetDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offsetDays);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String money(double yuan) {
        return String.format("%.2f", yuan);
    }

    // ---- sign-in ----

    String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is printed to standard output instead of being sent to the phone by SMS, as a
        // real sign-in service does.
        System.out.println("[backend] sms code for " + phone + ": " + code);
        return code;
    }

    /** Accepts only the last code issued to this phone; a used code is spent. */
    void checkCode(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued == null || code == null || !issued.equals(code.trim())) {
            throw new Backend.ApiError("1101", "验证码错误");
        }
        smsCodes.remove(phone);
    }

    String openSession(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(phone, token);
        return token;
    }

    /** TOKEN must be present. */
    void token(Req r) {
        if (!r.has("TOKEN")) {
            throw new Backend.ApiError("1001", "TOKEN缺失");
        }
    }

    /** TOKEN present and STOKEN the session issued at login for USERID; returns the user. */
    Map<String, Object> auth(Req r) {
        token(r);
        String phone = r.s("USERID");
        String stoken = r.s("STOKEN");
        if (phone == null || stoken == null || !stoken.equals(sessions.get(phone))) {
            throw new Backend.ApiError("1005", "登录已失效，请重新登录");
        }
        Map<String, Object> user = find("users", "PHONE", phone);
        if (user == null) {
            throw new Backend.ApiError("1005", "用户不存在");
        }
        return user;
    }

    /** The business a signed-in user acts for: BUSINESS_ID if given (own store or a store of its chain), else its own. */
    Map<String, Object> business(Req r, Map<String, Object> user) {
        String own = str(user, "BUSINESS_ID");
        String id = r.has("BUSINESS_ID") ? r.s("BUSINESS_ID").trim() : own;
        Map<String, Object> b = get("businesses", "BUSINESS_ID", id, "商户");
        if (!id.equals(own) && !sameChain(own, id)) {
            throw new Backend.ApiError("1006", "无权操作该门店");
        }
        return b;
    }

    boolean sameChain(String a, String b) {
        String pa = parentOf(a);
        String pb = parentOf(b);
        return pa != null && pa.equals(pb);
    }

    /** The chain parent of a store, or null for a store outside a chain. */
    String parentOf(String businessId) {
        Map<String, Object> b = find("businesses", "BUSINESS_ID", businessId);
        if (b == null) {
            return null;
        }
        String pid = str(b, "PID");
        if (pid != null && !pid.isEmpty()) {
            return pid;
        }
        return where("businesses", "PID", businessId).isEmpty() ? null : businessId;
    }

    List<Map<String, Object>> chainStores(String parentId) {
        return where("businesses", "PID", parentId);
    }

    // ---- service expiry (outside service: only setServicePaid passes it) ----

    boolean servicePaid(String businessId) {
        return paidServices.contains(businessId);
    }

    // ---- orders ----

    Order order(String id) {
        for (Order o : orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        throw new Backend.ApiError("2001", "订单不存在");
    }

    Order orderOf(Req r, Map<String, Object> user) {
        Order o = order(r.need("ORDER_ID"));
        String own = str(user, "BUSINESS_ID");
        if (!o.businessId.equals(own) && !sameChain(own, o.businessId)) {
            throw new Backend.ApiError("1006", "无权操作该订单");
        }
        return o;
    }

    String nextUniqueId(String businessId) {
        Map<String, Object> b = find("businesses", "BUSINESS_ID", businessId);
        long start = b == null ? 1 : (long) dbl(b, "START_ORDER_NO");
        String today = day(0);
        int n = 0;
        for (Order o : orders) {
            if (o.businessId.equals(businessId) && o.created.startsWith(today)) {
                n++;
            }
        }
        return String.valueOf(start + n);
    }

    Map<String, Object> tableByNumber(String businessId, String ramadhin) {
        for (Map<String, Object> t : where("tables", "BUSINESS_ID", businessId)) {
            if (ramadhin != null && ramadhin.equals(str(t, "RAMADHIN"))) {
                return t;
            }
        }
        return null;
    }

    String tableName(String businessId, String ramadhin) {
        Map<String, Object> t = tableByNumber(businessId, ramadhin);
        return t == null ? "" : str(t, "NAME");
    }

    List<Order> openOrdersAt(String businessId, String ramadhin) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) {
            if (o.businessId.equals(businessId) && ramadhin.equals(o.ramadhin) && o.isOpen()) {
                out.add(o);
            }
        }
        return out;
    }

    /** Settles an issued payment code (a test's own call stands in for WeChat/Alipay). */
    void payOrder(String orderId) {
        Order o = order(orderId);
        String pay = pendingPayments.remove(orderId);
        if (pay == null) {
            throw new IllegalStateException("no payment code was issued for order " + orderId);
        }
        if (!"OUTSTANDING".equals(o.status) && !"BLACKLIST".equals(o.status)) {
            throw new IllegalStateException("order " + orderId + " is " + o.status);
        }
        o.checkOut(o.amountFen() - o.discountFen, o.discountFen, pay, null);
    }

    /** A dish line to add to an order from an "entities" item: FOOD_ID or FOOD_ID_FOODTAGSID. */
    Order.Line line(String businessId, String foodKey, int qty) {
        if (qty <= 0) {
            throw new Backend.ApiError("2003", "数量不正确");
        }
        String foodId = foodKey;
        String tagId = null;
        int us = foodKey.indexOf('_');
        if (us > 0) {
            foodId = foodKey.substring(0, us);
            tagId = foodKey.substring(us + 1);
        }
        Map<String, Object> dish = find("dishes", "FOOD_ID", foodId);
        if (dish == null || !businessId.equals(str(dish, "BUSINESS_ID"))) {
            throw new Backend.ApiError("2001", "菜品不存在");
        }
        if (!"0".equals(str(dish, "DISABLED"))) {
            throw new Backend.ApiError("2004", str(dish, "NAME") + " 已售罄");
        }
        Order.Line l = new Order.Line();
        l.foodId = foodId;
        l.name = str(dish, "NAME");
        l.shopMenuId = str(dish, "SHOP_MENU_ID");
        Map<String, Object> cat = find("categories", "SHOP_MENU_ID", l.shopMenuId);
        l.shopMenuName = cat == null ? "" : str(cat, "NAME");
        l.originalPrice = dbl(dish, "ORIGINAL_PRICE");
        l.price = dishPrice(dish);
        l.foodType = (int) dbl(dish, "FOOD_TYPE");
        if (tagId != null) {
            Map<String, Object> spec = find("specs", "FOOD_TAGS_ID", tagId);
            if (spec == null || !foodId.equals(str(spec, "FOOD_ID"))) {
                throw new Backend.ApiError("2001", "规格不存在");
            }
            l.tagId = tagId;
            l.name = l.name + "(" + str(spec, "TAGS_NAME") + ")";
            l.price = dbl(spec, "PRICE");
        }
        l.quantity = qty;
        return l;
    }

    /**
     * The dish's selling price in yuan: PRICE, or for a special dish (FOOD_TYPE 5, one spec) while
     * the business has specials on (SPECAIL_ABLE 1) its special price, ORIGINAL_PRICE in fen, as
     * the ordering screen shows it.
     */
    double dishPrice(Map<String, Object> dish) {
        Map<String, Object> b = find("businesses", "BUSINESS_ID", str(dish, "BUSINESS_ID"));
        if (b != null && dbl(b, "SPECAIL_ABLE") == 1 && dbl(dish, "FOOD_TYPE") == 5
                && where("specs", "FOOD_ID", str(dish, "FOOD_ID")).isEmpty() && dbl(dish, "ORIGINAL_PRICE") > 0) {
            return dbl(dish, "ORIGINAL_PRICE") / 100.0;
        }
        return dbl(dish, "PRICE");
    }

    @SuppressWarnings("unchecked")
    Order customerOrder(Map<String, Object> c) {
        Order o = new Order();
        o.businessId = str(c, "BUSINESS_ID");
        o.ramadhin = str(c, "RAMADHIN");
        o.ramadhinName = tableName(o.businessId, o.ramadhin);
        o.openId = str(c, "OPENID");
        o.source = "ORDER_WXCHAT";
        o.status = "PRECONFIM";
        o.remarks = c.get("REMARKS") == null ? "" : str(c, "REMARKS");
        o.created = now();
        o.updated = o.created;
        for (Map<String, Object> it : (List<Map<String, Object>>) c.get("ITEMS")) {
            String key = str(it, "FOOD_ID");
            if (it.get("FOOD_TAGS_ID") != null) {
                key = key + "_" + str(it, "FOOD_TAGS_ID");
            }
            o.addLine(line(o.businessId, key, (int) dbl(it, "QUANTITY")), newId("F"), o.created);
        }
        o.id = newId("O");
        o.uniqueId = nextUniqueId(o.businessId);
        orders.add(o);
        addMessage(o.businessId, "ORDER", "新订单", o.ramadhinName + " 有新订单待确认", o.id);
        return o;
    }

    Map<String, Object> addMessage(String businessId, String type, String typeName, String content, String parameter) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("MESSAGE_ID", newId("M"));
        m.put("BUSINESS_ID", businessId);
        m.put("TO_USER_ID", businessId);
        m.put("FROM_USER_ID", "");
        m.put("BUSINESS_TYPE", type);
        m.put("BUSINESS_TYPE_NAME", typeName);
        m.put("MESSAGE_TYPE", type);
        m.put("MESSAGE_TYPE_NAME", typeName);
        m.put("STATE", "UNREAD");
        m.put("CONTENT", content);
        m.put("PARAMETER", parameter);
        m.put("CREATEDATE", now());
        m.put("HANDLINGDATE", "");
        list("messages").add(m);
        return m;
    }
}
