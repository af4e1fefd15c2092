/*
 * Robolectric tests for the wallet home screen, its balance detail and the remittance record list,
 * all run against a WalletServer seeded from test-seed.json. The seed override appends 14 ledger
 * rows and 14 remittances, and the base class then starts the server with that seed. Each test
 * launches a screen, taps views or drags the list with pull(), and compares the shown texts joined
 * by "|". Some steps stop the server so that requests fail, then start it again on the same port
 * with the same seed.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;

import sybeto.huozhu.core.net.Api;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import walletserver.WalletServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 12: the wallet home, its balance detail, the remittance record list (a tall screen shows every row). */
@Config(qualifiers = "h4000dp")
public class WalletMainTest extends WalletTestBase {

    /** 14 more incoming rows: 18 ledger rows, so the list has a full page 1, a page 2 of 3 and an empty page 3. */
    @Override
    protected void seed(JsonObject seed) {
        // Rows are added to the arrays already in the seed, so both "ledger" and "remittances"
        // must exist in test-seed.json, and the new rows come after the seeded ones.
        JsonArray ledger = seed.getAsJsonArray("ledger");
        for (int i = 1; i <= 14; i++) {
            JsonObject row = new JsonObject();
            // The bids run from 2001 to 2014, so they stay distinct from one another.
            row.addProperty("bid", String.valueOf(2000 + i));
            row.addProperty("operate", "在线充值");
            row.addProperty("money", "+100.00");
            row.addProperty("create_time", "2024-06-01 10:00:00");
            ledger.add(row);
            JsonObject remit = new JsonObject();
            remit.addProperty("id", String.valueOf(100 + i));
            remit.addProperty("money", "500.00");
            remit.addProperty("give_money", "0.00");
            remit.addProperty("remittance_time", "2024-06-01");
            // The status cycles through 1, 2 and 0 for i = 1, 2, 3, and so on, so every status
            // value appears among the first rows.
            remit.addProperty("status", String.valueOf(i % 3));
            seed.getAsJsonArray("remittances").add(remit);
        }
    }

    @Test
    public void homeShowsBalancesFiltersAndCreditLine() throws Exception {
        PluginWalletMainActivity main = launch(PluginWalletMainActivity.class);
        RecyclerView list = main.findViewById(R.id.statement_recycler);
        // The ledger answers on OkHttp threads, so the test waits until page 1 is on screen before
        // it reads the list.
        waitFor(() -> texts(list).contains("在线充值"));
        // The five values are joined into one string, so a single mismatch reports every value at
        // once.
        assertEquals("15811.50|450.00|14081.50|1280.00|1832.43", main.walletBalance.getText() + "|"
                + main.walletExtra.getText() + "|" + main.walletEp.getText() + "|"
                + main.walletPerson.getText() + "|" + main.walletCredit.getText());
        assertEquals(View.VISIBLE, main.walletCredit.getVisibility());
        // With 18 ledger rows, page 1 holds 15 of them.
        assertEquals(15, list.getAdapter().getItemCount());

        click(main.filterRecharge);
        assertEquals(15, list.getAdapter().getItemCount());
        // "|-" matches an amount that starts with a minus sign, so the recharge filter must leave
        // no outgoing row.
        assertFalse(texts(list), texts(list).contains("|-"));
        click(main.filterOut);
        // Only the three outgoing rows from test-seed.json remain, because every added row is
        // incoming.
        assertEquals("赊账还款|2024-04-15 09:01:44|-516.00|提现|2024-04-12 17:50:02|-2000.00|订单支付|2024-04-03 10:20:05|-186.00|",
                texts(list));
        assertEquals(main.getResources().getColor(R.color.plugin_wallet_filter_text_checked), main.filterOut.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.plugin_wallet_filter_text), main.filterAll.getCurrentTextColor());
        // The remittance view swaps the list's rows but must leave the balance header unchanged,
        // which the check on walletBalance below confirms.
        click(main.remit);
        assertEquals(15, list.getAdapter().getItemCount());
        String row = "汇款金额|2024-06-01|500.00元 赠金：0.00元|";
        assertTrue(texts(list), texts(list).startsWith(row + "审核拒绝|" + row + "审核通过|" + row + "待审核|"));
        assertEquals("15811.50", main.walletBalance.getText().toString());
        click(main.filterAll);
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(texts(list).startsWith("在线充值|2024-06-01 10:00:00|+100.00|"));

        // another user type: no credit line
        SharedPreferencesUtil.saveData(app, "type", "1");
        PluginWalletMainActivity other = launch(PluginWalletMainActivity.class);
        assertEquals(View.GONE, other.walletCredit.getVisibility());
        assertEquals(View.GONE, other.walletCreditTitle.getVisibility());
    }

    @Test
    public void balanceTapShowsMoneyAndRows() throws Exception {
        PluginWalletMainActivity main = launch(PluginWalletMainActivity.class);
        waitFor(() -> main.walletBalance.getText().toString().equals("15811.50"));
        click(main.walletBalance);
        PluginWalletBalanceDetailActivity detail = next(main, PluginWalletBalanceDetailActivity.class);
        assertEquals("15811.50", detail.balanceDetailMoney.getText().toString());
        // The detail rows come from the same balance figures that the home screen shows.
        assertEquals("企业余额|14081.50|个人余额|1280.00|赠金|450.00|", texts(detail.statementDetailRecycler));
    }

    @Test
    public void ledgerPagesByPulls() throws Exception {
        PluginWalletMainActivity main = launch(PluginWalletMainActivity.class);
        RecyclerView list = main.statementRecycler;
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // a page that fails is asked for again by the next pull
        server.stop();
        pull(list, false);
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(15, list.getAdapter().getItemCount());
        // The new server gets the same port and seed, and it is stored in the field so that
        // stopHost stops this instance.
        server = WalletServer.start(URI.create(Api.BaseUrl).getPort(), seedJson);
        pull(list, false);
        // 18 = 15 rows from page 1 plus 3 rows from page 2.
        assertEquals(18, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).endsWith("在线充值|2024-04-02 09:15:22|+5000.00|"));
        // page 3 is empty: the list stays, and further pulls ask for nothing
        pull(list, false);
        assertEquals(18, list.getAdapter().getItemCount());
        // Page 3 came back empty, yet the page counter still stands at 3.
        assertEquals(3, main.page);
        pull(list, false);
        assertEquals(3, main.page);
        // pulling down reloads page 1 in place of the rows, and paging starts again
        pull(list, true);
        assertEquals(15, list.getAdapter().getItemCount());
        pull(list, false);
        assertEquals(18, list.getAdapter().getItemCount());
        // back from a screen that changed the money, the list is loaded again from page 1
        click(main.walletCredit);
        // This plays the started screen returning RESULT_OK with the intent it was started with.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(15, list.getAdapter().getItemCount());
        // a filter left before its request failed: the failure is not read for the next filter
        server.stop();
        // performClick is used in place of click() so that no settle runs, and the filter request
        // starts and fails while the server is down.
        main.filterOut.performClick();
        while (OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.sleep(10);
        server = WalletServer.start(URI.create(Api.BaseUrl).getPort(), seedJson);
        // The filterOut tap did not go through settle, so the clock is moved here to get past the
        // tap guard before the next click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(main.filterRecharge);
        assertEquals(15, list.getAdapter().getItemCount());
        assertFalse(texts(list), texts(list).contains("|-"));
    }

    @Test
    public void remitRecordListShowsRowsAndPages() throws Exception {
        PluginWalletRemitRecordListActivity records = launch(PluginWalletRemitRecordListActivity.class);
        RecyclerView list = records.statementRecycler;
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // The title is looked for in the whole window, because it is not part of the list.
        assertTrue(texts(records.getWindow().getDecorView()).contains("汇款记录"));
        assertTrue(texts(list), texts(list).startsWith("2|2024-06-01|500.00（赠金 0.00)|"));
        pull(list, false);
        // 17 = 15 rows from page 1 plus 2 rows from page 2.
        assertEquals(17, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).endsWith("1|2024-04-08|10000.00（赠金 300.00)|"));
        pull(list, true);
        assertEquals(15, list.getAdapter().getItemCount());
    }
}
