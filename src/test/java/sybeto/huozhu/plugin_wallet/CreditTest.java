/*
 * Exercises the credit screens under Robolectric. openCredit launches the wallet home, waits for
 * its ledger, then opens the credit screen and waits for its repayments. The tests pay the whole
 * debt or chosen orders by balance through the pay sheet and the password dialog, and check that
 * WeChat and Alipay attempts are recorded as failed. The figures rest on the served data: 1832.43
 * owed over three orders of 666.66, 388.00 and 777.77 (1832.43 − 666.66 − 388.00). Results reach
 * earlier screens only through receiveResult.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 and 11: the credit account, a repayment's details, paying all or chosen orders. */
public class CreditTest extends WalletTestBase {

    /**
     * Kept in a field so a test can later return the credit screen's result to the wallet home.
     */
    private PluginWalletMainActivity main;

    private PluginCreditActivity openCredit() throws Exception {
        main = launch(PluginWalletMainActivity.class);
        // The ledger must load before the credit entry is tapped, or the home is not ready.
        waitFor(() -> !main.statementModels.isEmpty());
        click(main.findViewById(R.id.wallet_credit));
        PluginCreditActivity credit = next(main, PluginCreditActivity.class);
        waitFor(() -> !credit.creditItemModels.isEmpty());
        return credit;
    }

    /** Taps "pay all", picks the method on the pay sheet and confirms; returns the sheet. */
    private static Dialog payAll(Activity credit, int method) throws Exception {
        click(credit.findViewById(R.id.credit_pay_all));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet shows the whole debt in PayPopup's two-decimal format.
        assertEquals("¥1832.43", ((TextView) sheet.findViewById(R.id.core_pay_amount)).getText().toString());
        // method is a row id; tapping it sets the choice before confirm.
        click(sheet.findViewById(method));
        click(sheet.findViewById(R.id.core_pay_confirm));
        return sheet;
    }

    @Test
    public void repaymentsDetailsAndPayAllByBalance() throws Exception {
        PluginCreditActivity credit = openCredit();
        assertEquals("1832.43", credit.creditMoneyValue.getText().toString());
        RecyclerView list = credit.findViewById(R.id.mRecycler);
        // At the start there is exactly one repayment, of 516.00 by balance, marked successful.
        assertTrue(texts(list), texts(list).matches("支付方式：余额支付\\|金额:516.00\\|2024-04-15 09:01:44\\|还款成功\\|"));

        click(list.getChildAt(0));
        PluginCreditDetailsActivity details = next(credit, PluginCreditDetailsActivity.class);
        waitFor(() -> !details.creditRecordOrderItemModels.isEmpty());
        String shown = texts(details.getWindow().getDecorView());
        assertTrue(shown, shown.contains("编号：#202404150901440001|还款金额：516.00|还款方式：余额支付|还款状态：还款成功|"));
        assertTrue(shown, shown.contains("|运单编号：2024040708152264|廊坊安达物流有限公司|2024-04-07 08:15|金额(元)：|180.00|"));
        // That repayment covered two orders.
        assertEquals(2, details.mRecycler.getAdapter().getItemCount());

        Dialog sheet = payAll(credit, R.id.core_pay_balance);
        // Confirming balance payment opens a second dialog for the password, separate from the
        // sheet.
        Dialog pwd = ShadowDialog.getLatestDialog();
        assertTrue(pwd != sheet && pwd.isShowing());
        EditText input = pwd.findViewById(R.id.core_pwd_input);
        // The wrong password 654321 only toasts: both dialogs stay open and the debt is unchanged.
        input.setText("654321");
        click(pwd.findViewById(R.id.core_pwd_confirm));
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing() && pwd.isShowing());
        assertEquals("1832.43", credit.creditMoneyValue.getText().toString());
        input.setText("123456");
        click(pwd.findViewById(R.id.core_pwd_confirm));
        // With 123456 the debt drops to 0.00, both dialogs close and a 1832.43 repayment heads the
        // list.
        waitFor(() -> "0.00".equals(credit.creditMoneyValue.getText().toString()));
        assertFalse(sheet.isShowing() || pwd.isShowing());
        assertTrue(texts(list), texts(list).startsWith("支付方式：余额支付|金额:1832.43|"));

        // nothing owed now: both pay buttons only say so
        click(credit.findViewById(R.id.credit_pay_all));
        assertEquals("暂无可还欠款", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(credit.findViewById(R.id.credit_pay_part));
        assertNull(shadowOf(credit).getNextStartedActivity());

        // the wallet home reloads with the debt gone and the balance lower
        credit.finish();
        // No result intent is needed; the home reloads, showing credit 0.00 and balance 12249.07.
        shadowOf(main).receiveResult(new Intent(main, PluginCreditActivity.class), shadowOf(credit).getResultCode(), null);
        waitFor(() -> "0.00".equals(main.walletCredit.getText().toString()));
        assertEquals("12249.07", main.walletEp.getText().toString());
    }

    /** The tick of an owner row (order < 0) or of one of its orders, in the current layout. */
    private static View tick(Activity choose, int owner, int order) {
        // owner indexes the outer list and order indexes the owner's nested list; order < 0 means
        // the owner's own tick.
        ViewGroup row = (ViewGroup) ((RecyclerView) choose.findViewById(R.id.mRecycler)).getChildAt(owner);
        if (order < 0) return row.findViewById(R.id.iv_check_ent);
        return ((RecyclerView) row.findViewById(R.id.item_recycler)).getChildAt(order).findViewById(R.id.checked_order);
    }

    private static void assertChosen(PluginChooseCreditOrderActivity choose, String total, String button) {
        // A hidden total is compared as "".
        assertEquals(total, choose.tvMoney.getVisibility() == View.VISIBLE ? choose.tvMoney.getText().toString() : "");
        assertEquals(button, ((TextView) choose.findViewById(R.id.choose_confirm)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void chooseOrdersAndPayThemByBalance() throws Exception {
        PluginCreditActivity credit = openCredit();
        click(credit.findViewById(R.id.credit_pay_part));
        PluginChooseCreditOrderActivity choose = next(credit, PluginChooseCreditOrderActivity.class);
        waitFor(() -> !choose.creditOrderItemModels.isEmpty());
        String shown = texts(choose.mRecycler);
        // Two owners: the first has orders 666.66 and one more, the second has 388.00.
        assertTrue(shown, shown.matches("廊坊安达物流有限公司\\|#2024050214051628\\|666.66元\\|.*\\|#2024050616402219\\|.*"
                + "\\|北京顺通货运有限公司\\|#2024050809121073\\|388.00元\\|.*"));
        // Confirm with nothing chosen shows a toast and opens no sheet.
        click(choose.findViewById(R.id.choose_confirm));
        assertEquals("请选择需要还款的订单", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Trace: order 666.66 gives 666.66 (1); the second owner adds 388.00 for 1054.66 (2); the
        // first owner's other order adds 777.77 for 1832.43 (3).
        click(tick(choose, 0, 0));
        assertChosen(choose, "合计：666.66元", "确定(1)");
        click(tick(choose, 1, -1));
        assertChosen(choose, "合计：1054.66元", "确定(2)");
        click(tick(choose, 0, 1));
        assertChosen(choose, "合计：1832.43元", "确定(3)");
        // every owner is now ticked, so "all" unticks everything, and again ticks everything
        click(choose.findViewById(R.id.iv_choose_all));
        assertChosen(choose, "", "确定");
        click(choose.findViewById(R.id.tv_choose_all));
        assertChosen(choose, "合计：1832.43元", "确定(3)");
        // Unticking the second owner: 1832.43 − 388.00 = 1444.43 over two orders.
        click(tick(choose, 1, -1));
        assertChosen(choose, "合计：1444.43元", "确定(2)");

        click(choose.findViewById(R.id.choose_confirm));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("¥1444.43", ((TextView) sheet.findViewById(R.id.core_pay_amount)).getText().toString());
        click(sheet.findViewById(R.id.core_pay_balance));
        click(sheet.findViewById(R.id.core_pay_confirm));
        Dialog pwd = enterPassword("123456");
        // After paying, only the second owner's order remains and the choice is cleared.
        waitFor(() -> choose.creditOrderItemModels.size() == 1);
        assertFalse(sheet.isShowing() || pwd.isShowing());
        assertTrue(texts(choose.mRecycler), texts(choose.mRecycler).startsWith("北京顺通货运有限公司|#2024050809121073|"));
        assertChosen(choose, "", "确定");

        choose.finish();
        shadowOf(credit).receiveResult(new Intent(credit, PluginChooseCreditOrderActivity.class), shadowOf(choose).getResultCode(), null);
        // Back on the credit screen the debt is the unpaid 388.00.
        waitFor(() -> "388.00".equals(credit.creditMoneyValue.getText().toString()));
        String rows = texts(credit.mRecycler);
        assertTrue(rows, rows.startsWith("支付方式：余额支付|金额:1444.43|") && rows.contains("|还款成功|"));
    }

    @Test
    public void weChatAndAlipayStayUnpaid() throws Exception {
        PluginCreditActivity credit = openCredit();
        Dialog sheet = payAll(credit, R.id.core_pay_wx);
        // WeChat: the sheet closes and a cancelled toast follows.
        waitFor(() -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());

        sheet = payAll(credit, R.id.core_pay_ali);
        assertFalse(sheet.isShowing());
        // the order request of Alipay runs under the progress dialog; the stand-in answers "cancelled"
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());

        // Reopening shows the debt unchanged and two failed attempts, Alipay newest, above the
        // original repayment.
        PluginCreditActivity again = openCredit();
        assertEquals("1832.43", again.creditMoneyValue.getText().toString());
        RecyclerView list = again.findViewById(R.id.mRecycler);
        assertEquals(3, list.getAdapter().getItemCount());
        String rows = texts(list);
        assertTrue(rows, rows.matches("支付方式：支付宝支付\\|金额:1832.43\\|[^|]*\\|还款失败\\|支付方式：微信支付\\|金额:1832.43\\|[^|]*\\|还款失败\\|.*"));
    }
}
