/*
 * Tests the wallet's warning settings screen (an amount with an optional phone and email), reached
 * from the home screen's right-hand text. open waits until the amount field holds the stored
 * value, and form joins the three fields with "|" so one assertion checks the whole form. Each
 * test reopens the screen at the end to see what was actually stored.
 */
package sybeto.huozhu.plugin_wallet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

public class WarnTest extends WalletTestBase {

    private PluginWalletWarnActivity open() throws Exception {
        PluginWalletMainActivity main = launch(PluginWalletMainActivity.class);
        click(main.getRight_txt());
        PluginWalletWarnActivity warn = next(main, PluginWalletWarnActivity.class);
        waitFor(() -> warn.evMoney.length() > 0);
        return warn;
    }

    private static String form(PluginWalletWarnActivity warn) {
        return warn.evMoney.getText() + "|" + warn.evPhone.getText() + "|" + warn.evEmail.getText();
    }

    @Test
    public void loadsSavesAndCloses() throws Exception {
        PluginWalletWarnActivity warn = open();
        assertEquals("2000.00|13800138000|finance@example.com", form(warn));
        warn.evMoney.setText("3500");
        warn.evPhone.setText("13900139000");
        warn.evEmail.setText("");   // optional
        click(warn.submit);
        waitFor(warn::isFinishing);
        // The typed "3500" comes back as "3500.00" and the cleared email as empty, so a save
        // stores the optional field blank.
        assertEquals("3500.00|13900139000|", form(open()));
    }

    @Test
    public void refusesEmptyAmountBadPhoneAndBadEmail() throws Exception {
        PluginWalletWarnActivity warn = open();
        // a leading 0 goes, and at most two decimals stay
        warn.evMoney.setText("012.345");
        assertEquals("12.34", warn.evMoney.getText().toString());
        warn.evMoney.setText("");
        click(warn.submit);
        assertEquals("请输入预警金额", getTextOfLatestToast());
        warn.evMoney.setText("800");
        // Ten digits, one short of the eleven-digit numbers accepted elsewhere in this test.
        warn.evPhone.setText("1380013800");
        click(warn.submit);
        assertEquals("请输入正确的手机号", getTextOfLatestToast());
        warn.evPhone.setText("");   // optional
        warn.evEmail.setText("finance@example");
        click(warn.submit);
        assertEquals("请输入正确的邮箱地址", getTextOfLatestToast());
        assertFalse(warn.isFinishing());
        // The seeded values are unchanged, so none of the three refused submits stored anything.
        assertEquals("2000.00|13800138000|finance@example.com", form(open()));
    }
}
