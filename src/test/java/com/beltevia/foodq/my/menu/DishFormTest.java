/*
 * Tests the dish form: its checks that block a save, the multipart request sent on add and on
 * edit, the photo upload, and how the menu looks afterwards. openForm puts a Proxy in front of the
 * presenter's model. For every method whose name ends in "Product", it records the request parts
 * into sent and then forwards the call to the real model, so a test can assert both the request
 * and the backend's reply. The photo is picked through the photopicker screen, with the system
 * picker's result fed back by Robolectric shadows. Native graphics mode makes Bitmap drawing and
 * JPEG compression real, so file sizes are meaningful.
 */
package com.beltevia.foodq.my.menu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.activity.AddProductActivity;
import com.beltevia.foodq.app.my.activity.MenuManagerActivity;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.app.service.contract.OrderingFoodContract;
import com.rey.material.widget.Spinner;
import com.rey.material.widget.Switch;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.iwf.photopicker.PhotoPickerActivity;
import okhttp3.MultipartBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add and edit a dish: the form's checks, the multipart request, the photo, what the menu then shows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DishFormTest extends MenuCase {

    /** Fields of the last add/update request: name -> value; a file part as its byte count. */
    private final Map<String, String> sent = new HashMap<>();

    /** Opens the dish form by this tap; the form's requests pass through a recorder to the real model. */
    private AddProductActivity openForm(MenuManagerActivity menu, View tapped) {
        tapped.performClick();
        AddProductActivity add = open(AddProductActivity.class, startedOf(menu, AddProductActivity.class)).get();
        // The real model is captured before the swap so the proxy can forward each call to it.
        Object real = add.mPresenter.mModel;
        add.mPresenter.mModel = (OrderingFoodContract.Model) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{OrderingFoodContract.Model.class}, (proxy, m, args) -> {
                    // Only methods ending in "Product" are recorded, and sent is cleared first so
                    // it holds just the latest add or update; every call, recorded or not, is
                    // still forwarded.
                    if (m.getName().endsWith("Product")) {
                        sent.clear();
                        for (Object o : (List<?>) args[0]) {
                            MultipartBody.Part p = (MultipartBody.Part) o;
                            String cd = p.headers().get("Content-Disposition");
                            Buffer b = new Buffer();
                            p.body().writeTo(b);
                            // The regex keeps the part name, so 'form-data; name="NAME";
                            // filename="a.jpg"' becomes NAME. File parts store their byte count,
                            // other parts their UTF-8 text.
                            sent.put(cd.replaceAll("^form-data; name=\"([^\"]*)\".*", "$1"),
                                    cd.contains("filename=") ? String.valueOf(b.size()) : b.readUtf8());
                        }
                    }
                    return m.invoke(real, args);
                });
        // The spinner gets an adapter only once the categories have loaded; the form is not usable
        // before that.
        waitFor(() -> ((Spinner) add.findViewById(R.id.spinner_type)).getAdapter() != null);
        return add;
    }

    private static void save(Activity a) {
        click(a, R.id.btn_save_product);
    }

    private static void check(Activity a, int id, boolean on) {
        ((Switch) a.findViewById(id)).setChecked(on);
    }

    /** A 1600x1200 photo of noise, well over Luban's 100 KB. */
    private static File photo() throws Exception {
        Bitmap bmp = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        int[] px = new int[1600 * 1200];
        // A fixed seed makes the image the same on every run.
        Random r = new Random(7);
        for (int i = 0; i < px.length; i++) {
            // The pixels are opaque, with random RGB values; noise like this resists JPEG
            // compression, so the file stays large even at quality 95.
            px[i] = 0xff000000 | r.nextInt(0xffffff);
        }
        bmp.setPixels(px, 0, 1600, 0, 0, 1600, 1200);
        File f = File.createTempFile("dish", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return f;
    }

    @Test
    public void formChecksStopTheSave() {
        MenuManagerActivity menu = openMenu().get();
        AddProductActivity add = openForm(menu, menu.findViewById(R.id.iv_add_product));
        save(add);
        assertEquals("请输入菜品名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_product_name, "凉拌木耳");
        save(add);
        assertEquals("请输入菜品价格", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_product_price, "12");
        check(add, R.id.switch_is_open_tejia, true);
        check(add, R.id.switch_is_mulit_type, true);
        save(add);
        // The multi-type check only fires with special pricing on, so it is switched back off to
        // reach the last check.
        assertEquals("多规格菜品暂不支持特价", ShadowToast.getTextOfLatestToast());
        check(add, R.id.switch_is_mulit_type, false);
        save(add);
        assertEquals("请输入特价价格", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the model, and the form stays open.
        assertTrue(sent.isEmpty());
        assertFalse(add.isFinishing());
        assertNull(dish(served(menu), "凉拌木耳"));
    }

    @Test
    public void addWithPhotoThenEdit() throws Exception {
        ActivityController<MenuManagerActivity> ctl = openMenu();
        MenuManagerActivity menu = ctl.get();
        AddProductActivity add = openForm(menu, menu.findViewById(R.id.iv_add_product));
        type(add, R.id.et_product_name, "酸辣汤");
        type(add, R.id.et_product_price, "32.5");
        type(add, R.id.et_product_sort, "0");
        type(add, R.id.et_num_add, "2");
        ((Spinner) add.findViewById(R.id.spinner_type)).setSelection(1);
        check(add, R.id.switch_is_open_tejia, true);
        type(add, R.id.et_product_tejia_price, "29.9");
        // The add tile opens the picker; the system picker hands back a file.
        RecyclerView photos = add.findViewById(R.id.recycler_product);
        View tile = photos.getChildAt(0);
        // The touch lands at the tile's centre in the list's coordinates, since getX and getY give
        // the tile's offset within its parent.
        tap(photos, tile.getX() + tile.getWidth() / 2f, tile.getY() + tile.getHeight() / 2f);
        Intent pick = startedOf(add, PhotoPickerActivity.class);
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, pick).get();
        File original = photo();
        // The photopicker starts another activity for a result; the test answers it with the
        // file's Uri as the system picker would.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(original)));
        // The picker's own result is then delivered to the form as the answer to pick.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        save(add);
        waitFor(() -> add.isFinishing());
        // The special price 29.9 is sent as 2990, in hundredths. FOOD_TYPE is 5 with the special
        // on, and 0 when it is off (see the edit below). SHOP_MENU_ID C1002 comes from spinner
        // position 1.
        assertEquals("B1001 酸辣汤 32.5 5 2990 C1002 0 2", String.join(" ", sent.get("BUSINESS_ID"), sent.get("NAME"),
                sent.get("PRICE"), sent.get("FOOD_TYPE"), sent.get("ORIGINAL_PRICE"), sent.get("SHOP_MENU_ID"),
                sent.get("SORT"), sent.get("BOX_NUM")));
        // The photo went compressed: Luban's copy, smaller than the picked one.
        assertTrue(Long.parseLong(sent.get("IMAGE_PATH")) < original.length());

        // Back on the menu: first in 主食, and in the special category at its special price.
        ctl.pause().resume();
        ListView right = menu.findViewById(R.id.lv_right_menu);
        // The row shows the special price, formatted to two decimals.
        waitFor(() -> rows(right).contains("酸辣汤 | ￥29.90"));
        assertEquals("今日特价: 宫保鸡丁 酸辣汤", sections(served(menu)).get(0));
        // Sort 0 puts the new dish ahead of the older dishes in 主食.
        assertEquals("主食: 酸辣汤 牛肉面 米饭", sections(served(menu)).get(2));
        ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean saved = dish(served(menu), "酸辣汤");
        // The path is passed as the failure message so a mismatch shows the actual value.
        assertTrue(saved.getIMAGE_PATH(), saved.getIMAGE_PATH().matches("food/B1001/" + saved.getFOOD_ID() + "_\\d+\\.jpg"));
        assertEquals("2", saved.getBOX_NUM());
        // Its row loads the photo from the image server, which serves the upload.
        Object request = row(right, "酸辣汤").findViewById(R.id.iv_product_image).getTag();
        // The image view's tag holds the load request; its "full" field carries the URL as
        // "model".
        String url = ReflectionHelpers.getField(ReflectionHelpers.getField(request, "full"), "model");
        assertEquals(menu.getString(R.string.image_base_url) + saved.getIMAGE_PATH(), url);
        // The downloaded size equals the uploaded byte count, so the server returns the compressed
        // copy unchanged.
        assertEquals(Long.parseLong(sent.get("IMAGE_PATH")), download(url).length);

        // Edit: the form comes filled in; special off, new price and box count, the photo kept.
        AddProductActivity edit = openForm(menu, row(right, "酸辣汤").findViewById(R.id.iv_menu_edit));
        View form = edit.getWindow().getDecorView();
        // The form shows the price with two decimals, and the 2990 sent earlier as 29.9.
        assertEquals("修改菜品 32.50 2 29.9", String.join(" ", text(form, R.id.tv_title_text),
                text(form, R.id.et_product_price), text(form, R.id.et_num_add), text(form, R.id.et_product_tejia_price)));
        assertEquals(1, ((Spinner) edit.findViewById(R.id.spinner_type)).getSelectedItemPosition());
        assertTrue(((Switch) edit.findViewById(R.id.switch_is_open_tejia)).isChecked());
        type(edit, R.id.et_product_price, "30");
        type(edit, R.id.et_num_add, "1");
        check(edit, R.id.switch_is_open_tejia, false);
        save(edit);
        waitFor(() -> edit.isFinishing());
        // An edit carries FOOD_ID; turning the special off sends FOOD_TYPE 0.
        assertEquals(saved.getFOOD_ID() + " C1002 0", String.join(" ", sent.get("FOOD_ID"), sent.get("SHOP_MENU_ID"), sent.get("FOOD_TYPE")));
        // Since sent is cleared on each call, the missing key means the edit sent no file part.
        assertFalse(sent.containsKey("IMAGE_PATH"));
        ctl.pause().resume();
        waitFor(() -> rows(right).contains("酸辣汤 | ￥30.00"));
        assertEquals("今日特价: 宫保鸡丁", sections(served(menu)).get(0));
        ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean edited = dish(served(menu), "酸辣汤");
        // The stored image path survives an edit that sends no photo.
        assertEquals(saved.getIMAGE_PATH() + " 1", edited.getIMAGE_PATH() + " " + edited.getBOX_NUM());
    }
}
