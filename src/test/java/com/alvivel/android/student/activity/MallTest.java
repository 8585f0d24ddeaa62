/*
 * Drives the mall screens with the shared study helpers: openMall reaches the mall through the Me
 * tab, and openGoods switches to a tab and opens an item's detail screen. Each test then confirms
 * an exchange and follows the screens the app starts. Every screen is opened from the intent its
 * caller started, so the mall activity stays available to check its header and open the exchange
 * history afterwards. Balances, stock and the exchange record come from the backend, whose state
 * is also read back.
 */
package com.alvivel.android.student.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.course.LessonTestSupport;
import com.alvivel.android.student.helper.UserInfoHelper;
import com.alvivel.android.student.mall.activity.BuySuccessActivity;
import com.alvivel.android.student.mall.activity.ExchangeHistoryActivity;
import com.alvivel.android.student.mall.activity.GoodsDetailActivity;
import com.alvivel.android.student.mall.activity.MallActivity;
import com.alvivel.android.student.mine.activity.GoldRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The mall from the Me tab, a frame exchanged for gold and put on, an item exchanged and left by Done, and a sold-out one refused with the app's message. */
@RunWith(RobolectricTestRunner.class)
public class MallTest extends StudyTestSupport {

    /**
     * Tab labels are found only inside the toolbar and item names only inside the pager, so a
     * matching text elsewhere on screen is not touched.
     */
    private GoodsDetailActivity openGoods(MallActivity mall, String tab, String name) throws Exception {
        touch(shown(mall.findViewById(R.id.includeToolbar), tab));
        // the pager slides its page in as the screen draws (ViewPager.computeScroll), and Robolectric's window draws no
        // frames: once the slide's time has passed the screen is drawn, as the phone draws it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = mall.getWindow().getDecorView();
        // Drawing the whole decor view once into an offscreen bitmap of the screen's size runs the
        // pager's scroll step; the bitmap itself is thrown away.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        touch(shown(mall.findViewById(R.id.viewPager), name));
        // The item tap must start the goods detail screen, which is then opened and checked to
        // show the same name.
        Intent detail = next(mall);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        GoodsDetailActivity goods = open(GoodsDetailActivity.class, detail);
        shown(goods.getWindow().getDecorView(), name);
        return goods;
    }

    /** The mall, opened from the Me tab of the home screen. */
    private MallActivity openMall() throws Exception {
        MainActivity home = home();
        touch(home.findViewById(R.id.bottom_action_me));
        // The Me page's mall button may be missing or hidden right after the tab tap, so up to 100
        // settle rounds wait until it is shown.
        View mallButton = null;
        for (int i = 0; i < 100 && (mallButton == null || !mallButton.isShown()); i++) {
            LessonTestSupport.settle();
            mallButton = home.findViewById(R.id.btn_to_mall);
        }
        touch(mallButton);
        Intent mallIntent = next(home);
        assertEquals(MallActivity.class.getName(), mallIntent.getComponent().getClassName());
        return open(MallActivity.class, mallIntent);
    }

    @Test
    public void meTabOpensTheMallWhereAFrameIsExchangedForGold() throws Exception {
        MallActivity mall = openMall();

        GoodsDetailActivity goods = openGoods(mall, "Virtual items", "Star Frame");
        shown(goods.getWindow().getDecorView(), "30 gold");
        touch(goods.findViewById(R.id.exchange_button));
        // The confirm dialog is the latest one shown, and btn_right is the button that confirms
        // it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        shown(confirm.getWindow().getDecorView(), goods.getString(R.string.confirm_buy));
        touch(confirm.findViewById(R.id.btn_right));
        Intent done = next(goods);
        assertEquals(BuySuccessActivity.class.getName(), done.getComponent().getClassName());
        BuySuccessActivity success = open(BuySuccessActivity.class, done);
        touch(shown(success.getWindow().getDecorView(), "Use now"));
        // Use now shows the applied-decoration toast and closes the success screen.
        assertEquals(success.getString(R.string.decoration_applied), toastText());
        assertTrue("the frame is put on and the screen closes", success.isFinishing());
        // With the 30-gold price, a balance of 90 after the exchange means the account held 120
        // before; the header and the backend's user info must agree on it.
        assertEquals("the header shows the new balance", "90", ((TextView) mall.findViewById(R.id.tvHeaderTitle)).getText().toString());
        assertEquals("the backend keeps the balance less the price", 90,
                UserInfoHelper.getInstance().fetchUserInfo().blockingFirst().getGold());

        // The balance opens the gold records, the exchange record the exchange history, which lists the order.
        touch(mall.findViewById(R.id.tvHeaderTitle));
        // Only the start request is checked here; the gold records screen is not opened.
        assertEquals(GoldRecordActivity.class.getName(), next(mall).getComponent().getClassName());
        touch(mall.findViewById(R.id.exchange_history));
        Intent record = next(mall);
        assertEquals(ExchangeHistoryActivity.class.getName(), record.getComponent().getClassName());
        ExchangeHistoryActivity history = open(ExchangeHistoryActivity.class, record);
        // The record names the item and its term, joined by an em dash.
        shown(history.getWindow().getDecorView(), "Star Frame\u201430 days");
        // the frame put on is the one in use: a tap takes it off
        touch(shown(history.getWindow().getDecorView(), history.getString(R.string.use_ing)));
        // After the tap, the record's label changes from use_ing to use_ready.
        shown(history.getWindow().getDecorView(), history.getString(R.string.use_ready));
    }

    @Test
    public void anExchangedItemIsHandedOverAndItsScreenLeavesByDone() throws Exception {
        GoodsDetailActivity goods = openGoods(openMall(), "Items", "Pencil Case");
        touch(goods.findViewById(R.id.exchange_button));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        BuySuccessActivity success = open(BuySuccessActivity.class, next(goods));
        shown(success.getWindow().getDecorView(), "Your teacher will hand it to you.");
        // Unlike the frame, the item's success screen hides its action container.
        assertFalse("an item can't be worn", success.findViewById(R.id.action_container).isShown());
        touch(shown(success.getWindow().getDecorView(), "Done"));
        assertTrue("Done leaves the screen", success.isFinishing());
    }

    @Test
    public void aSoldOutFrameIsRefusedWithTheAppsMessage() throws Exception {
        home();
        // Here the mall is opened directly rather than through the Me tab; home() still runs
        // first.
        MallActivity mall = open(MallActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MallActivity.class));
        GoodsDetailActivity goods = openGoods(mall, "Virtual items", "Rainbow Frame");
        // the price shown is the checked option's (the gold an exchange takes), not the item's 20
        shown(goods.getWindow().getDecorView(), "25 gold");
        touch(goods.findViewById(R.id.exchange_button));
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        // The refusal arrives as a toast only after the request returns, so up to 50 settle rounds
        // wait for one.
        for (int i = 0; i < 50 && toastText() == null; i++) {
            LessonTestSupport.settle();
        }
        assertEquals(goods.getString(R.string.out_of_stock), toastText());
        // The detail screen stays open after the refusal.
        assertFalse(goods.isFinishing());

        // nothing was exchanged: My exchanges says so
        touch(mall.findViewById(R.id.exchange_history));
        ExchangeHistoryActivity history = open(ExchangeHistoryActivity.class, next(mall));
        View empty = shown(history.getWindow().getDecorView(), history.getString(R.string.mall_exchange_history_is_empty));
        Rect seen = new Rect();
        // The empty text must be fully visible: its on-screen rectangle has the view's whole
        // height, not just part of it.
        assertTrue("the empty text is on screen", empty.getGlobalVisibleRect(seen) && seen.height() == empty.getHeight());
    }
}
