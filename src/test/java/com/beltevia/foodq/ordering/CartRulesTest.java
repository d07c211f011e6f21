package com.beltevia.foodq.ordering;

import android.content.Intent;

import com.beltevia.foodq.AppTestCase;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.activity.ConfirmOrderActivity;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.SubmitOrderBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.ShoppingCartUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The cart's rules (keys, counts, special prices, clearing, refresh) and the "entities" an order carries. */
public class CartRulesTest extends AppTestCase {
    private final ShoppingCartUtils cart = ShoppingCartUtils.getInstance();

    @Before
    public void emptyCart() throws Exception {
        OrderingTest.fresh(backend);
        S.put("specailable", 1);
    }

    @Test
    public void keysCountsAndSpecialPrices() {
        MenuAllListBean fish = dish("D1002", "B1001", 24, 0);
        MenuAllListBean noodles = dish("D1003", "B1001", 18, 0);
        cart.add(fish);
        cart.add(fish, 3);
        cart.add(fish, 0);
        cart.add(spec(noodles, "T1001", 22));
        cart.add(spec(noodles, "T1002", 16), 2);
        assertEquals("[D1002 x5 24.0, D1003_T1001 x1 22.0, D1003_T1002 x2 16.0]", lines());
        assertEquals(3, cart.getQuantityForProductSpec("D1003"));
        assertEquals(5 * 24 + 22 + 2 * 16, cart.getTotalPrice(), 0.001);

        // "-" takes one unit; at 1 the line goes; removing a whole line takes every unit.
        cart.delete(spec(noodles, "T1002", 16));
        cart.delete(spec(noodles, "T1001", 22));
        cart.delete(fish, true);
        assertEquals("[D1003_T1002 x1 16.0]", lines());

        // Specials (FOOD_TYPE 5, no spec) sell at the special price while specials are on.
        MenuAllListBean chicken = dish("D1001", "B1001", 28, 5);
        chicken.setORIGINAL_PRICE(25);
        cart.add(chicken);
        cart.add(spec(chicken, "T9", 30));
        S.put("specailable", 0);
        cart.add(dish("D1004", "B1001", 2, 5));
        assertEquals("[D1001 x1 25.0, D1001_T9 x1 30.0, D1003_T1002 x1 16.0, D1004 x1 2.0]", lines());

        // A dish of another store empties the cart first.
        cart.add(dish("D2001", "B1002", 12, 0));
        assertEquals("[D2001 x1 12.0]", lines());
        cart.clear();
        assertEquals(0, cart.getTotalQuantity());
    }

    /** The cart against a newly loaded menu: each line is checked on its own, and a line that goes, goes whole. */
    @Test
    public void refreshAgainstNewMenu() {
        MenuAllListBean fish = dish("D1002", "B1001", 24, 0);
        MenuAllListBean rice = dish("D1004", "B1001", 2, 0);
        MenuAllListBean chicken = dish("D1001", "B1001", 28, 0);
        MenuAllListBean soup = dish("D1009", "B1001", 8, 0);
        cart.add(fish, 2);
        cart.add(rice, 3);
        cart.add(chicken);
        cart.add(soup, 2);

        // Now: 鱼香肉丝 has specs, 米饭 is sold out, 宫保鸡丁 costs 20, the soup is off the menu.
        MenuAllListBean fishNow = dish("D1002", "B1001", 24, 0);
        fishNow.setISMULTI_TYPE("1");
        MenuAllListBean riceNow = dish("D1004", "B1001", 2, 0);
        riceNow.setDISABLED("1");
        MenuAllListBean chickenNow = dish("D1001", "B1001", 20, 0);
        cart.refresh(new ArrayList<>(Arrays.asList(fishNow, riceNow, chickenNow)));
        assertEquals("[D1001 x1 20.0]", lines());

        // A cart last added to over two hours ago is dropped.
        S.put("addordertime", System.currentTimeMillis() - 2 * 60 * 60 * 1000L - 1000);
        cart.refresh(new ArrayList<>(Collections.singletonList(chickenNow)));
        assertEquals("[]", lines());
    }

    /** A packed order: the confirm screen's entities (spec lines keyed FOOD_ID_TAG) and what the backend makes of them. */
    @Test
    public void entitiesOfAPackedOrder() throws Exception {
        login(BOSS);
        cart.add(dish("D1002", "B1001", 24, 0), 2);
        cart.add(spec(dish("D1003", "B1001", 18, 0), "T1001", 22));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent()).setup().get();
        OrderingTest.tap(confirm, R.id.linear_is_packge);
        OrderingTest.tap(confirm, R.id.btn_confirm_order);
        waitForToast("下单成功");

        Field f = ConfirmOrderActivity.class.getDeclaredField("submitOrderBean");
        f.setAccessible(true);
        SubmitOrderBean sent = (SubmitOrderBean) f.get(confirm);
        assertEquals("PACK", sent.getORDER_TYPE());
        assertEquals("0", sent.getRAMADHIN());
        JSONArray items = new JSONArray(sent.getEntities());
        List<String> got = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject it = items.getJSONObject(i);
            got.add(it.getString("FOOD_ID") + " " + it.getInt("QUANTITY") + " " + it.getString("NAME") + " " + it.getDouble("PRICE"));
        }
        Collections.sort(got);
        assertEquals("[D1002 2 D1002 24.0, D1003_T1001 1 D1003 22.0]", got.toString());

        Map<String, Object> held = OrderingTest.order(nextStarted(confirm).getStringExtra("orderid"));
        assertEquals("打包", held.get("RAMADHIN_NAME"));
        assertEquals("[牛肉面(大碗) x1 22.0, 鱼香肉丝 x2 24.0]", OrderingTest.dishes(held).toString());
        assertEquals(7000L, held.get("ORDER_AMOUNT"));

        // Entities the backend refuses: none, a zero quantity, a spec of another dish.
        assertEquals("请先点菜", submit(confirm, "[]"));
        assertEquals("数量不正确", submit(confirm, "[{FOOD_ID:'D1002',QUANTITY:0}]"));
        assertEquals("规格不存在", submit(confirm, "[{FOOD_ID:'D1002_T1001',QUANTITY:1}]"));
    }

    private static String submit(ConfirmOrderActivity a, String entities) {
        return Api.getApiService().requestSubmitOrders(a.token, a.stoken, a.phone, a.business_id, "1", "0",
                entities, a.user_business_id, "PACK", "", "").blockingFirst().getMsg();
    }

    private static MenuAllListBean dish(String id, String business, double price, int type) {
        MenuAllListBean b = new MenuAllListBean();
        b.setFOOD_ID(id);
        b.setBUSINESS_ID(business);
        b.setPRICE(price);
        b.setFOOD_TYPE(type);
        b.setDISABLED("0");
        b.setISMULTI_TYPE("0");
        b.setSHOP_MENU_NAME("热菜");
        b.setNAME(id);
        return b;
    }

    private static MenuAllListBean spec(MenuAllListBean dish, String tag, double price) {
        MenuAllListBean b = (MenuAllListBean) dish.clone();
        b.setFOOD_TAGS_ID(tag);
        b.setPRICE(price);
        b.setISMULTI_TYPE("1");
        return b;
    }

    /** The cart's lines by key, sorted. */
    private String lines() {
        List<String> out = new ArrayList<>();
        for (MenuAllListBean b : cart.getShoppingList()) {
            String key = b.getFOOD_TAGS_ID() == null ? b.getFOOD_ID() : b.getFOOD_ID() + "_" + b.getFOOD_TAGS_ID();
            assertEquals(b.getQUANTITY(), cart.getQuantityItem(key));
            out.add(key + " x" + b.getQUANTITY() + " " + b.getPRICE());
        }
        Collections.sort(out);
        return out.toString();
    }
}
