/*
 * Checks the unread-message screen against the backend. Two customer orders add messages, and the
 * home badge must then match the backend's unread count. Handling one row must shrink both the
 * list and the backend's unread list by one. A row already handled through the API shows the
 * backend's refusal as a toast, and the title-bar action handles the rest. unread() reads the
 * backend with the token, stoken and phone of the signed-in shell, so it needs signIn to have set
 * main. rows() and row() find the on-screen rows by their text.
 */
package com.beltevia.foodq.home;

import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.activity.MessageListActivity;
import com.beltevia.foodq.app.service.bean.MessageListBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The unread messages: marking one handled, then all. */
public class MessageTest extends HomeCase {

    /**
     * Asks for at most 50 unread messages of store B1001, the first page, the same way the app
     * does; main must already be signed in because its token, stoken and phone go into the
     * request.
     */
    static List<MessageListBean.DatasetLineBean> unread() {
        return api().requestMessageList(main.token, main.stoken, main.phone, "B1001", "1", "50", "UNREAD")
                .blockingFirst().getDataset_line();
    }

    /**
     * Waits until the adapter holds exactly n items, then lays out the whole window; without that
     * layout pass the ListView makes no child views and row() would find nothing.
     */
    static ListView rows(MessageListActivity screen, final int n) {
        final ListView list = screen.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() == n);
        lay(screen.getWindow().getDecorView());
        return list;
    }

    /**
     * Only searches rows the list has laid out as children, and matches any visible text inside a
     * row; a missing row fails the test instead of returning null.
     */
    static View row(ListView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(content)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + content);
    }

    @Test
    public void unreadMessagesAreHandledOneThenAll() {
        backend.customerOrder("B1001", "EATINSHOP", "2", "", "D1001", 1);
        backend.customerOrder("B1001", "TAKEOUT", "20000", "中山路9号", "D1002", 1);
        signIn(BOSS);
        int n = unread().size();
        // The message rows checked below are among these, so the count is only bounded from below
        // and later checks compare against n.
        assertTrue(n >= 3);
        assertEquals(shown(n), badge(home().getView(), R.id.linear_msg));
        MessageListActivity screen = open(main, R.id.linear_msg, MessageListActivity.class);
        ListView list = rows(screen, n);
        View service = row(list, "3号桌呼叫服务员");
        assertTrue(texts(service).contains("呼叫服务"));
        assertTrue(texts(row(list, "2号桌 有新订单待确认")).contains("新订单"));

        // Handling one row must drop the on-screen list and the backend's unread list by exactly
        // one, and the handled message must be gone from the backend's list.
        service.findViewById(R.id.btn_ycl).performClick();
        list = rows(screen, n - 1);
        assertEquals(n - 1, unread().size());
        for (MessageListBean.DatasetLineBean m : unread()) {
            assertFalse(m.getCONTENT().equals("3号桌呼叫服务员"));
        }

        // A message handled elsewhere meanwhile: the backend says so.
        View stale = row(list, "2号桌 有新订单待确认");
        // getPositionForView maps the row view back to its adapter position, so the message id
        // comes from the bean behind that row.
        String id = ((MessageListBean.DatasetLineBean) list.getAdapter().getItem(list.getPositionForView(stale))).getMESSAGE_ID();
        // Marks that message handled straight through the API, so the row still on screen is stale
        // when its own button is tapped.
        api().requestUpdateMsgStatus(main.token, main.stoken, main.phone, id, "B1001").blockingFirst();
        assertEquals("消息不存在或已处理", toastOf(() -> stale.findViewById(R.id.btn_ycl).performClick()));

        // The title-bar action asks for confirmation; the positive answer then handles every
        // remaining message.
        click(screen, R.id.linear_right_text);
        answer(DialogAction.POSITIVE);
        rows(screen, 0);
        assertEquals(0, unread().size());
        // shown() gives null for a zero count, so after returning home the unread badge must
        // disappear.
        backToMain();
        waitFor(() -> badge(home().getView(), R.id.linear_msg) == null);
    }
}
