/*
 * Drives the bank-card screens under Robolectric, starting from the withdraw screen. cards() opens
 * the card list through the withdraw account row; one test adds a card through the bank form and
 * bank chooser, the other deletes cards and checks the result handed back to the withdraw screen.
 * Results travel between activities only when a test hands them over with receiveResult. The
 * asserted counts rest on the served data: two cards at the start.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the bank cards, reached from the withdraw screen. */
public class BankCardTest extends WalletTestBase {

    /** The card list as the withdraw screen starts it; the controller lets it resume later. */
    private static ActivityController<PluginWalletAddAccountActivity> cards(PluginWithDrawActivity withdraw) throws Exception {
        // Tapping the account row must start the card list; the started intent is captured so the
        // list is built with the same extras.
        click(withdraw.findViewById(R.id.ll_withdraw_account));
        Intent intent = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(PluginWalletAddAccountActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume; the controller is returned so a caller can pause
        // and resume the list later.
        ActivityController<PluginWalletAddAccountActivity> cards = Robolectric.buildActivity(PluginWalletAddAccountActivity.class, intent).setup();
        settle();
        return cards;
    }

    @Test
    public void addCardListsIt() throws Exception {
        ActivityController<PluginWalletAddAccountActivity> cards = cards(WithdrawTest.withdraw(WithdrawTest.home(app)));
        click(cards.get().findViewById(R.id.right_img));
        PluginWalletBankInfoActivity form = next(cards.get(), PluginWalletBankInfoActivity.class);

        click(form.mBankChooseBank);
        PluginWalletChooseBankActivity banks = next(form, PluginWalletChooseBankActivity.class);
        RecyclerView bankList = banks.findViewById(R.id.mRecycler);
        click(bankList.getChildAt(2));
        assertTrue(banks.isFinishing());
        // The chooser finished, so its result is passed to the form by hand to fill the bank name.
        shadowOf(form).receiveResult(new Intent(form, PluginWalletChooseBankActivity.class),
                shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国银行", form.mBankChooseBank.getText().toString());

        form.mBankAccountName.setText("李明");
        // With only the name filled, confirm stays disabled.
        assertFalse(form.mBankConfirm.isEnabled());
        EditText number = form.mBankAccountNum;
        // A 15-digit number is refused with a toast and the form stays open; the 16-digit number
        // at 641 is accepted and the form finishes.
        number.setText("622202040900123");
        click(form.mBankConfirm);
        assertEquals("请填写正确的银行卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        number.setText("6222020409003456");
        click(form.mBankConfirm);
        waitFor(form::isFinishing);

        // Pausing and resuming makes the list reload so the new card appears.
        cards.pause().resume();
        RecyclerView list = cards.get().findViewById(R.id.bankList);
        // Three rows: the two served cards plus the new one, shown with only its last four digits
        // "3456".
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(texts(list), texts(list).endsWith("|中国银行|李明 **** **** **** 3456|"));
    }

    private static void deleteRow(RecyclerView list, int row, boolean confirm) throws Exception {
        // A long press must open the delete confirmation; confirm picks the positive or negative
        // button.
        assertTrue(list.getChildAt(row).performLongClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除该银行卡", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(confirm ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void currentCardCheckedAndDeleted() throws Exception {
        PluginWithDrawActivity withdraw = WithdrawTest.withdraw(WithdrawTest.home(app));
        // Card 0 becomes the current choice, so the list marks row 0 and no other row.
        WithdrawTest.chooseCard(withdraw, 0);
        PluginWalletAddAccountActivity cards = cards(withdraw).get();
        RecyclerView list = cards.findViewById(R.id.bankList);
        assertTrue(list.getChildAt(0).findViewById(R.id.bank_account_checked).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.bank_account_checked).isShown());

        // cancel keeps the card; confirming deletes another card without touching the choice
        deleteRow(list, 1, false);
        // Cancelling leaves both cards.
        assertEquals(2, list.getAdapter().getItemCount());
        deleteRow(list, 1, true);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("中国工商银行|王建国 **** **** **** 4567|", texts(list));
        // Deleting a card that is not the chosen one sets no result, so the withdraw screen keeps
        // its choice.
        assertNull(shadowOf(cards).getResultIntent());

        // deleting the chosen card empties the list and clears the choice on the withdraw screen
        deleteRow(list, 0, true);
        // "暂无数据" is the single row shown when the list is empty.
        waitFor(() -> texts(list).equals("暂无数据|"));
        shadowOf(withdraw).receiveResult(new Intent(withdraw, PluginWalletAddAccountActivity.class),
                shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        // With the chosen card gone, the account label returns to its prompt and submit stays
        // disabled even with an amount of 100.
        assertEquals("请添加提现账号", withdraw.tvWithdrawAccount.getText().toString());
        withdraw.etWithdrawInputMoney.setText("100");
        assertFalse(withdraw.btnWithdrawSubmit.isEnabled());
    }
}
