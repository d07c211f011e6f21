package com.beltevia.foodq.my.wallet;

import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.activity.TempCallActivity;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.ApiService;
import com.beltevia.foodq.utils.WordToTalkUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The voice call screen. Nothing in the program starts TempCallActivity, so it is started
 * directly; Android's TextToSpeech speaks the numbers.
 */
public class VoiceCallTest extends ShopCase {

    /** Taps keypad keys (7 8 9 / 4 5 6 / 1 2 3 / 清空 0 退格) without letting the looper run. */
    private static void keys(RecyclerView pad, int... positions) {
        for (int p : positions) {
            row(pad, p).performClick();
        }
    }

    @Test
    public void typedNumbersArePaddedAndSpokenInTurn() {
        TempCallActivity call = start(TempCallActivity.class, null);
        RecyclerView pad = (RecyclerView) call.findViewById(R.id.rv_call);
        click(call, R.id.tv_call);
        waitForToast("请输入要呼叫的订单号");

        keys(pad, 0, 11, 6, 10, 9);             // 7, back, 1, 0, clear
        assertEquals("", text(call, R.id.tv_num_call));
        keys(pad, 0);                            // 7
        assertEquals("7", text(call, R.id.tv_num_call));
        click(call, R.id.tv_call);
        assertEquals("", text(call, R.id.tv_num_call));
        // Two more while the first is on its way: they wait for its end.
        keys(pad, 6, 7);                         // 12
        click(call, R.id.tv_call);
        keys(pad, 8, 10, 4);                     // 305
        click(call, R.id.tv_call);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals(0, shadowOf(tts).getSpokenTextList().size());
        // The system's speech engine comes up: the first number is spoken, padded, twice.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("请，0007号顾客取餐。请，0007号顾客取餐。", shadowOf(tts).getLastSpokenText());
        // When it has ended, the two waiting numbers go out together.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, shadowOf(tts).getSpokenTextList().size());
        String next = shadowOf(tts).getLastSpokenText();
        assertTrue(next, next.contains("请，0012号顾客取餐。请，0012号顾客取餐。")
                && next.contains("请，0305号顾客取餐。请，0305号顾客取餐。") && next.length() == 48);

        // Once all has been spoken, the next number is spoken at once.
        keys(pad, 3, 3);                         // 44
        click(call, R.id.tv_call);
        assertEquals("请，0044号顾客取餐。请，0044号顾客取餐。", shadowOf(tts).getLastSpokenText());
        // A longer number is called as typed, not the one called before it.
        keys(pad, 6, 7, 8, 3, 4);                // 12345
        click(call, R.id.tv_call);
        assertEquals("请，12345号顾客取餐。请，12345号顾客取餐。", shadowOf(tts).getLastSpokenText());

        click(call, R.id.btn_back);
        assertTrue(call.isFinishing());
    }

    /** A device with no speech engine: Android reports it from inside TextToSpeech's constructor. */
    @Implements(TextToSpeech.class)
    public static class NoSpeechEngine {
        static int engines;
        @RealObject
        TextToSpeech engine;

        @Implementation
        protected int initTts() {
            engines++;
            ReflectionHelpers.<TextToSpeech.OnInitListener>getField(engine, "mInitListener").onInit(TextToSpeech.ERROR);
            return TextToSpeech.ERROR;
        }
    }

    @Test
    @Config(shadows = NoSpeechEngine.class)
    public void withNoSpeechEngineANumberIsGivenUpAndTheNextTriesAgain() {
        ReflectionHelpers.setStaticField(WordToTalkUtils.class, "instance", null);
        TempCallActivity call = start(TempCallActivity.class, null);
        RecyclerView pad = (RecyclerView) call.findViewById(R.id.rv_call);
        keys(pad, 0);                            // 7
        click(call, R.id.tv_call);
        keys(pad, 6, 7);                         // 12
        click(call, R.id.tv_call);
        assertEquals(2, NoSpeechEngine.engines);
    }

    @Test
    public void theNumbersCalledBeforeAreListedOnOpeningAndATapCallsOneAgain() {
        login(BOSS);
        TempCallActivity first = start(TempCallActivity.class, null);
        String id = backend.customerOrder("B1001", "EATINSHOP", "1", "", "D1002", 1);
        ApiService api = Api.getApiService();
        String number = api.requestOrderItem(first.token, first.stoken, first.phone, first.business_id, id)
                .blockingFirst().getDataset().getUNIQUE_ID();
        api.requestCall(first.token, first.stoken, first.phone, first.business_id, number).blockingFirst();

        TempCallActivity call = start(TempCallActivity.class, null);
        final RecyclerView list = (RecyclerView) call.findViewById(R.id.rv_recall_call);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(number, text(row(list, 0), R.id.tv_number_recall));
        row(list, 0).performClick();
        waitForToast("呼叫成功");
    }
}
