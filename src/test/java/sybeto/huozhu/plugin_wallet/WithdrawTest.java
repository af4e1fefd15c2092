/*
 * Drives withdrawing from the wallet and the withdrawal history through Robolectric, each time
 * starting from the wallet home. seed edits the fixture JSON by the running method's name, so one
 * test lacks a payment password, one has no withdrawals and one has seventeen. The static helpers
 * chain the screens: home waits for the money reply, withdraw opens the withdraw screen,
 * chooseCard picks an account and hands its result back, and history goes on to the list.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.shadows.ShadowToast;

import sybeto.huozhu.core.utils.SharedPreferencesUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7 (withdrawal) and 9 (withdrawal history). */
public class WithdrawTest extends WalletTestBase {
    @Rule
    public TestName test = new TestName();

    @Override
    protected void seed(JsonObject seed) {
        if (test.getMethodName().equals("withoutPasswordOpensSetPassword")) {
            // Removing pay_password_md5 leaves the account without a payment password, which sends
            // the withdraw tap to the setting screen checked in that test.
            seed.getAsJsonObject("account").remove("pay_password_md5");
        } else if (test.getMethodName().equals("historyEmpty")) {
            seed.add("withdrawals", new JsonArray());
        } else if (test.getMethodName().equals("historyStatusesAndPaging")) {
            // 17 withdrawals: pages of 15 and 2; the newest four carry the codes 4, 2, 0, 3
            for (int i = 3; i <= 17; i++) {
                JsonObject w = new JsonObject();
                w.addProperty("id", String.valueOf(i));
                w.addProperty("title", "提现" + i);
                w.addProperty("money", i + "00.00");
                w.addProperty("create_time", "2024-06-01 10:00:00");
                // i * 2 % 5 gives the status code: i = 17 gives 34 % 5 = 4, then 16 gives 2, 15
                // gives 0 and 14 gives 3, the codes the history test expects at its top.
                w.addProperty("is_check", String.valueOf(i * 2 % 5));
                seed.getAsJsonArray("withdrawals").add(w);
            }
        }
    }

    /** The wallet home, once the money reply (with isPassword) has come. */
    static PluginWalletMainActivity home(Context app) throws Exception {
        PluginWalletMainActivity main = launch(PluginWalletMainActivity.class, new Intent(app, PluginWalletMainActivity.class));
        // Until the reply writes it the preference reads as the empty default, so any stored value
        // at all ends the wait.
        waitFor(() -> !"".equals(SharedPreferencesUtil.getData(app, "isPassword", "")));
        return main;
    }

    static PluginWithDrawActivity withdraw(PluginWalletMainActivity main) throws Exception {
        click(main.findViewById(R.id.wallet_withdraw));
        return next(main, PluginWithDrawActivity.class);
    }

    /** Opens the account list from the withdraw screen, taps the card at the position and brings it back. */
    static void chooseCard(PluginWithDrawActivity withdraw, int position) throws Exception {
        click(withdraw.findViewById(R.id.ll_withdraw_account));
        PluginWalletAddAccountActivity cards = next(withdraw, PluginWalletAddAccountActivity.class);
        RecyclerView list = cards.findViewById(R.id.bankList);
        click(list.getChildAt(position));
        assertTrue(cards.isFinishing());
        // Robolectric does not pass results between activities, so the card screen's result code
        // and intent are delivered to the withdraw screen by hand.
        shadowOf(withdraw).receiveResult(new Intent(withdraw, PluginWalletAddAccountActivity.class),
                shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    @Test
    public void withoutPasswordOpensSetPassword() throws Exception {
        PluginWalletMainActivity main = home(app);
        click(main.findViewById(R.id.wallet_withdraw));
        Intent started = shadowOf(main).getNextStartedActivity();
        // The setting screen belongs to another plug-in, so only the started intent's class name
        // is checked.
        assertEquals("sybeto.huozhu.plugin_setting.SettingPwdActivity", started.getComponent().getClassName());
    }

    @Test
    public void withdrawSubmitsAndHomeReloads() throws Exception {
        PluginWalletMainActivity main = home(app);
        PluginWithDrawActivity withdraw = withdraw(main);
        // The fixture leaves 14081.50 available and 1500.00 already being withdrawn.
        assertEquals("14081.50元", withdraw.tvWithdrawAvailable.getText().toString());
        assertEquals("提现中金额1500.00元", withdraw.tvWithdrawExtra.getText().toString());
        chooseCard(withdraw, 1);
        assertEquals("中国建设银行王建国 **** **** **** 8123", withdraw.tvWithdrawAccount.getText().toString());
        withdraw.etWithdrawInputMoney.setText("120.55");
        click(withdraw.btnWithdrawSubmit);

        // the password dialog: too short and wrong are refused, the screen stays
        enterPassword("123");
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        Dialog dialog = enterPassword("654321");
        // The refusal comes later, so the test waits for its toast instead of checking at once.
        waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());
        // the forgot link opens the reset screen and closes the dialog
        click(dialog.findViewById(R.id.core_pwd_forget));
        assertEquals("sybeto.huozhu.plugin_setting.ResetPwdActivity",
                shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // The forgot link closed the first dialog, so submit is tapped again to get a fresh one.
        click(withdraw.btnWithdrawSubmit);
        enterPassword("123456");
        waitFor(withdraw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());
        // The withdraw screen's OK result is handed to the home by hand, which makes it reload.
        shadowOf(main).receiveResult(new Intent(main, PluginWithDrawActivity.class), Activity.RESULT_OK, null);
        // 14081.50 minus the 120.55 just withdrawn gives 13960.95; waiting for it shows the reload
        // has landed.
        waitFor(() -> main.walletEp.getText().toString().equals("13960.95"));
        RecyclerView ledger = main.findViewById(R.id.statement_recycler);
        // texts doubles as the failure message, so a failed check prints the whole ledger; the
        // newest row must be the withdrawal.
        assertTrue(texts(ledger), texts(ledger).startsWith("提现|"));
        // the next withdrawal sees the new available amount and the pending one
        withdraw = withdraw(main);
        assertEquals("13960.95元", withdraw.tvWithdrawAvailable.getText().toString());
        // The pending amount grows by the same sum: 1500.00 + 120.55 = 1620.55.
        assertEquals("提现中金额1620.55元", withdraw.tvWithdrawExtra.getText().toString());
    }

    @Test
    public void amountTrimmedAndButtonLimits() throws Exception {
        PluginWithDrawActivity withdraw = withdraw(home(app));
        EditText money = withdraw.etWithdrawInputMoney;
        // Unlike the warning screen, a leading 0 goes together with the point: "0.5" and ".5" both
        // become "5", and a third decimal is cut.
        money.setText("0.5");
        assertEquals("5", money.getText().toString());
        money.setText(".5");
        assertEquals("5", money.getText().toString());
        money.setText("120.555");
        assertEquals("120.55", money.getText().toString());
        // no account chosen yet
        money.setText("100");
        assertFalse(withdraw.btnWithdrawSubmit.isEnabled());
        chooseCard(withdraw, 0);
        assertTrue(withdraw.btnWithdrawSubmit.isEnabled());
        // 100 passes once a card is chosen but 99.99 does not; at the top, the available 14081.5
        // passes and one cent more does not.
        money.setText("99.99");
        assertFalse(withdraw.btnWithdrawSubmit.isEnabled());
        money.setText("14081.5");
        assertTrue(withdraw.btnWithdrawSubmit.isEnabled());
        money.setText("14081.51");
        assertFalse(withdraw.btnWithdrawSubmit.isEnabled());
        money.setText("");
        assertFalse(withdraw.btnWithdrawSubmit.isEnabled());
    }

    private PluginWalletWithDrawListDetailActivity history() throws Exception {
        PluginWithDrawActivity withdraw = withdraw(home(app));
        click(withdraw.findViewById(R.id.right_txt));
        return next(withdraw, PluginWalletWithDrawListDetailActivity.class);
    }

    private static CharSequence status(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.statement_status)).getText();
    }

    @Test
    public void historyStatusesAndPaging() throws Exception {
        PluginWalletWithDrawListDetailActivity history = history();
        RecyclerView list = history.findViewById(R.id.recycler);
        assertEquals(15, list.getAdapter().getItemCount());
        String[] statuses = {"提现失败", "提现失败", "审核中", "提现成功"};
        for (int i = 0; i < statuses.length; i++) {
            assertEquals(statuses[i], status(list, i));
        }
        // Rows come newest first, so withdrawal 17 leads.
        assertTrue(texts(list), texts(list).startsWith("提现17|"));
        // pull up at the end: the second page, then an empty one
        pull(list, false);
        assertEquals(17, list.getAdapter().getItemCount());
        // getChildAt only sees laid-out rows, so the list is scrolled to its last item before the
        // last child is read.
        list.scrollToPosition(16);
        settle();
        // the oldest, code 1
        assertEquals("提现成功", status(list, list.getChildCount() - 1));
        pull(list, false);
        assertEquals(17, list.getAdapter().getItemCount());
        // pull down at the top: the first page again
        pull(list, true);
        // Refreshing replaces the rows with the first page instead of adding it, so the count
        // drops back to 15.
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).startsWith("提现17|"));
    }

    @Test
    public void historyEmpty() throws Exception {
        RecyclerView list = history().findViewById(R.id.recycler);
        // With no withdrawals the adapter shows the empty view as its one row.
        assertEquals("暂无数据|", texts(list));
    }
}
