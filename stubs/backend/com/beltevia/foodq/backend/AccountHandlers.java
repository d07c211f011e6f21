package com.beltevia.foodq.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.beltevia.foodq.backend.Backend.ok;
import static com.beltevia.foodq.backend.Store.str;

/** Sign-in by SMS code (stand-in), register, user info, the merchant's pay mode and expiry. */
class AccountHandlers {

    static void register(final Backend b) {
        final Store s = b.store;

        b.on("dc/appUserBusiness/sendValidateCode.ndo", r -> {
            String phone = r.need("PHONE");
            if (!phone.matches("1\\d{10}")) {
                throw new Backend.ApiError("1004", "手机号格式不正确");
            }
            s.issueCode(phone);
            return ok();
        });

        b.on("dc/appUserBusiness/businessLogin.nla", r -> {
            s.token(r);
            String phone = r.need("PHONE");
            s.checkCode(phone, r.need("CODE"));
            Map<String, Object> user = s.find("users", "PHONE", phone);
            if (user == null) {
                throw new Backend.ApiError("1102", "该手机号未注册");
            }
            if (!"0".equals(str(user, "STATUS"))) {
                throw new Backend.ApiError("1103", "账号已停用");
            }
            Map<String, Object> biz = s.get("businesses", "BUSINESS_ID", str(user, "BUSINESS_ID"), "商户");
            if (!"1".equals(str(biz, "AUDIT_STATUS"))) {
                throw new Backend.ApiError("1104", "商户正在审核中");
            }
            String token = s.openSession(phone);
            user.put("LAST_LOGIN", Store.now());
            Map<String, Object> d = new LinkedHashMap<>();
            d.putAll(user);
            d.put("USER_TOKEN", token);
            d.put("BUSINESS_NAME", str(biz, "NAME"));
            d.put("BUSINESSPHONE", str(biz, "PHONE"));
            d.put("ADDRESS", str(biz, "ADDRESS"));
            d.put("AUDIT_STATUS", str(biz, "AUDIT_STATUS"));
            d.put("WIFI_NAME", str(biz, "WIFI_NAME"));
            d.put("WIFI_PASSWORD", str(biz, "WIFI_PASSWORD"));
            d.put("PROMOTION_INFO", str(biz, "PROMOTION_INFO"));
            d.putAll(expiry(s, biz));
            d.putAll(union(s, str(biz, "BUSINESS_ID")));
            return ok(d, null);
        });

        b.on("dc/appUserBusiness/businessRegister.nla", r -> {
            s.token(r);
            String phone = r.need("PHONE");
            s.checkCode(phone, r.need("CODE"));
            if (s.find("users", "PHONE", phone) != null) {
                throw new Backend.ApiError("1105", "该手机号已注册");
            }
            // A registered business awaits audit; it cannot sign in until audited.
            Map<String, Object> biz = new LinkedHashMap<>();
            biz.put("BUSINESS_ID", s.newId("B"));
            biz.put("NAME", "");
            biz.put("PHONE", phone);
            biz.put("AUDIT_STATUS", "0");
            biz.put("PAY_MODE", "EVERYDAY");
            biz.put("OPERATING_STATUS", "CLOSING_TIME");
            biz.put("START_ORDER_NO", 1);
            biz.put("CREATEDATE", Store.now());
            s.list("businesses").add(biz);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("USER_BUSINESS_ID", s.newId("U"));
            user.put("BUSINESS_ID", biz.get("BUSINESS_ID"));
            user.put("NAME", phone);
            user.put("PHONE", phone);
            user.put("ROLE_ID", "BOSS");
            user.put("STATUS", "0");
            user.put("CREATEDATE", Store.now());
            user.put("LOGIN_IP", "");
            user.put("LAST_LOGIN", "");
            s.list("users").add(user);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("PHONE", phone);
            d.put("USER_BUSINESS_ID", user.get("USER_BUSINESS_ID"));
            d.put("LOGIN_IP", "");
            d.put("LAST_LOGIN", "");
            d.put("USER_TOKEN", "");
            return ok(d, null);
        });

        // The page the app opens after registering (and on the audit-result push).
        b.on("dc/appUserBusiness/toAuditing.ndo", r -> Backend.page("审核中",
                "<h3>审核中</h3><p>您的商户入驻申请已提交，正在审核中，审核结果将以消息通知您。</p>"));

        b.on("dc/appUserBusiness/userInfo.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            Map<String, Object> d = new LinkedHashMap<>(user);
            d.put("BUSINESS_ID", str(biz, "BUSINESS_ID"));
            d.put("BUSINESS_ID_NAME", str(biz, "NAME"));
            d.put("BUSINESS_NAME", str(biz, "NAME"));
            return ok(d, null);
        });

        b.on("dc/appBusiness/payMode.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[]{"AGENT_TYPE", "PAY_MODE", "SERVICE_CHARGE", "SPECAIL_TITLE", "IS_ACCOUNT",
                    "IS_CASH_PAY", "IS_ONLINE_BACK", "IS_ONLINE", "IS_PACKAGE", "IS_ASSOCIATOR", "CALL_TYPE",
                    "LUNCH_BOX_FEE", "ALI_QCODE", "WX_QCODE", "WIFI_NAME", "WIFI_PASSWORD"}) {
                d.put(k, biz.get(k) == null ? "" : str(biz, k));
            }
            d.put("SPECAIL_ABLE", (int) Store.dbl(biz, "SPECAIL_ABLE"));
            d.put("PHONE", str(biz, "AGENT_PHONE"));
            d.putAll(expiry(s, biz));
            d.putAll(union(s, str(biz, "BUSINESS_ID")));
            return ok(d, null);
        });

        // RechargeMessageActivity: switch to the daily charge. Refused unless the service is paid.
        b.on("dc/appBusiness/updatePayMode.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            if (!s.servicePaid(str(biz, "BUSINESS_ID"))) {
                throw new Backend.ApiError("3001", "账户余额不足，无法开通按天扣费，请联系代理商充值");
            }
            biz.put("PAY_MODE", "EVERYDAY");
            return ok();
        });
    }

    /**
     * The service expiry as the app reads it. Unpaid (expired) unless a test's own call
     * (Backend.setServicePaid) says otherwise: OVERDUE 1, DISABLED "0", LASTDATE past, DAY 0.
     */
    static Map<String, Object> expiry(Store s, Map<String, Object> biz) {
        Map<String, Object> d = new LinkedHashMap<>();
        boolean paid = s.servicePaid(str(biz, "BUSINESS_ID"));
        d.put("OVERDUE", paid ? 0 : 1);
        d.put("DISABLED", paid ? "1" : "0");
        d.put("LASTDATE", paid ? Store.day(30) : Store.day(-1));
        d.put("DAY", paid ? 30 : 0);
        d.put("PAY_MODE", str(biz, "PAY_MODE"));
        return d;
    }

    /** unionType, UNION_BUSINESS_ID and unionList for a store of a chain. */
    static Map<String, Object> union(Store s, String businessId) {
        Map<String, Object> d = new LinkedHashMap<>();
        String parent = s.parentOf(businessId);
        d.put("unionType", parent == null ? 0 : 1);
        d.put("UNION_BUSINESS_ID", parent == null ? "" : parent);
        List<Map<String, Object>> stores = new ArrayList<>();
        if (parent != null) {
            for (Map<String, Object> st : s.chainStores(parent)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("BUSINESS_ID", st.get("BUSINESS_ID"));
                m.put("NAME", st.get("NAME"));
                stores.add(m);
            }
        }
        d.put("unionList", stores);
        return d;
    }
}
