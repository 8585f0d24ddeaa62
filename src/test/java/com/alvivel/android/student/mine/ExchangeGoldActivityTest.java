/*
 * Robolectric tests for paying gold at a vendor, reached the way a scan result returns to the me
 * tab. openExchange signs in and feeds the me tab's fragment a scanner result naming a vendor. It
 * then builds the exchange screen from the intent that fragment starts and waits for the vendor
 * name, and each test begins there. One test confirms a 20-gold payment and finds it in the gold
 * records opened through the ARouter path. The other enters more gold than the student has and
 * reads the refusal toast.
 */
package com.alvivel.android.student.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.dubbing.DubbingTestSupport;
import com.alvivel.android.student.R;
import com.alvivel.android.student.activity.MainActivity;
import com.alvivel.android.student.mine.activity.ExchangeGoldActivity;
import com.alvivel.android.student.mine.activity.GoldRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.alvivel.android.student.activity.course.LessonTestSupport.settle;
import static com.alvivel.android.student.mine.ClazzListActivityTest.waitForDialog;
import static com.alvivel.android.student.mine.ClazzListActivityTest.waitForRow;
import static com.alvivel.android.student.mine.MineFragmentTest.next;
import static com.alvivel.android.student.mine.MineFragmentTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alvivel.android.student.activity.course.LessonTestSupport.tap;

/** Paying gold at a vendor (opened by a scanned vendor code) and the gold records. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeGoldActivityTest {

    @Rule
    public final DubbingTestSupport.Backend backend = new DubbingTestSupport.Backend();

    /** The me tab gets a scanned vendor code back from the scanner and opens the exchange form. */
    private ExchangeGoldActivity openExchange() throws Exception {
        MainActivity home = signIn();
        tap(home.findViewById(R.id.bottom_action_me));
        settle();
        // Searched for among the manager's fragments after the me tab tap and a settle, so the
        // fragment is attached; the last match is kept.
        Fragment mine = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment;
            }
        }
        Intent scanned = new Intent().putExtra("entity_type", "consume_gold").putExtra("vendor_id", "v301");
        // onActivityResult is called directly with request code 15 and RESULT_OK, as if the
        // scanner had returned the consume_gold entity type and vendor v301.
        mine.onActivityResult(15, Activity.RESULT_OK, scanned);
        Intent open = next(home);
        assertEquals(ExchangeGoldActivity.class.getName(), open.getComponent().getClassName());
        ExchangeGoldActivity exchange = Robolectric.buildActivity(ExchangeGoldActivity.class, open).setup().get();
        // The vendor name arrives after a load, so the status text is polled for up to 100 rounds
        // until it isn't empty.
        for (int i = 0; i < 100 && exchange.getBinding().statusText.getText().length() == 0; i++) {
            settle();
        }
        assertEquals("Sunshine School Shop", exchange.getBinding().statusText.getText().toString());
        return exchange;
    }

    @Test
    public void goldSpentAtAVendorShowsAsPaidAndInTheGoldRecords() throws Exception {
        ExchangeGoldActivity exchange = openExchange();
        exchange.getBinding().inputEdit.setText("20");
        // The dialog showing before submit is kept so that waitForDialog can tell the new
        // confirmation apart from it.
        Dialog old = ShadowDialog.getLatestDialog();
        tap(exchange.getBinding().submitButton);
        Dialog confirm = waitForDialog(old, AlertDialog.class);
        tap(((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        // The footer row turns visible once the payment is shown as paid, polled for up to 100
        // rounds.
        for (int i = 0; i < 100 && exchange.getBinding().footerRow.getVisibility() != View.VISIBLE; i++) {
            settle();
        }
        assertEquals(View.VISIBLE, exchange.getBinding().footerRow.getVisibility());
        assertEquals("20", exchange.getBinding().labelText.getText().toString());

        // The route's screen as ARouter resolves it (ARouter's own start needs android.support's ActivityCompat).
        Postcard route = ARouter.getInstance().build("/mall/goldlist");
        // completion fills in the postcard's destination class from ARouter's route table without
        // starting anything.
        LogisticsCenter.completion(route);
        assertEquals(GoldRecordActivity.class, route.getDestination());
        Intent open = new Intent(exchange, route.getDestination());
        // The records screen is built directly from an intent to that class. The main looper is
        // then run 200 ms ahead so that delayed work can fill the list.
        GoldRecordActivity records = Robolectric.buildActivity(GoldRecordActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        RecyclerView list = records.getBinding().listView;
        String rows = waitForRow(list, "Spent at Sunshine School Shop");
        assertTrue(rows, rows.contains("Spent at Sunshine School Shop") && rows.contains("-20"));
    }

    @Test
    public void moreGoldThanTheStudentHasIsRefused() throws Exception {
        ExchangeGoldActivity exchange = openExchange();
        exchange.getBinding().inputEdit.setText("500");
        tap(exchange.getBinding().submitButton);
        settle();
        // The toast uses a custom view, so its text is read from the toast_text view inside it.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        // Compared with the string the app resolves itself, after only one settle following the
        // submit tap.
        assertEquals(exchange.getString(R.string.not_enough_hero_beans), toast.getText().toString());
    }
}
