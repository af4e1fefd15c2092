package sybeto.huozhu.plugin_wallet;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.net.URI;

import sybeto.huozhu.core.net.Api;
import sybeto.huozhu.plugin_orderlist.PluginOrderDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: a ledger or remittance row of the wallet home opens its detail (a tall screen shows every row). */
@Config(qualifiers = "h4000dp")
public class StatementDetailTest extends WalletTestBase {

    @Test
    public void ledgerRowOpensDetailAndItsOrder() throws Exception {
        PluginWalletStatementDetailsActivity detail = openRow(home(), 2);
        assertEquals("订单支付", detail.getCenter_txt().getText().toString());
        assertEquals("账单明细|订单信息|", texts(detail.tabLayout));
        View page = page(detail, 0);
        assertEquals("-186.00|订单编号|#2024040310200512|交易类型|订单支付|收支类型|支出|"
                + "交易时间|2024-04-03 10:20:05|流水号|1002|", texts(page));
        click(row(page, 0));
        PluginOrderDetailsActivity order = next(detail, PluginOrderDetailsActivity.class);
        assertEquals("2024040310200512", order.getIntent().getStringExtra("extra_orderid"));
    }

    @Test
    public void orderTabListsOrdersAndRowsWithoutOrdersHaveNoTabs() throws Exception {
        PluginWalletMainActivity main = home();
        PluginWalletStatementDetailsActivity detail = openRow(main, 0);
        // several orders: the first row counts them and opens nothing
        View page = page(detail, 0);
        assertTrue(texts(page), texts(page).startsWith("-516.00|订单数量|2单|"));
        click(row(page, 0));
        assertNull(shadowOf(detail).getNextStartedActivity());
        click(detail.tabLayout.getChildAt(1));
        assertEquals(1, detail.viewpager.getCurrentItem());
        View orders = page(detail, 1);
        assertEquals("运单编号：|2024040708152264|180.00|运单编号：|2024040910301147|336.00|", texts(orders));
        click(row(orders, 1));
        assertEquals("2024040910301147", next(detail, PluginOrderDetailsActivity.class)
                .getIntent().getStringExtra("extra_orderid"));

        PluginWalletStatementDetailsActivity plain = openRow(main, 3);
        assertEquals(View.GONE, plain.tabLayout.getVisibility());
        assertEquals(1, plain.viewpager.getAdapter().getCount());
        assertEquals("+5000.00|交易类型|在线充值|收支类型|收入|交易时间|2024-04-02 09:15:22|流水号|1001|", texts(page(plain, 0)));
    }

    @Test
    public void remittanceRowOpensDetailAndReceipt() throws Exception {
        PluginWalletMainActivity main = home();
        click(main.remit);
        PluginWalletStatementDetailsActivity detail = openRow(main, 1);
        assertEquals("2", detail.getIntent().getStringExtra("rid"));
        assertEquals("账单明细", detail.getCenter_txt().getText().toString());
        assertEquals(View.GONE, detail.tabLayout.getVisibility());
        View page = page(detail, 0);
        assertEquals("3000.00|汇款金额|3000.00元|赠金|60.00元|汇款户名|王建国|汇款银行|中国农业银行|汇款账号|6228480402564890018|"
                + "汇款日期|2024-04-19|审核状态|审核拒绝|审核说明|汇款凭证金额与申请金额不一致|汇款凭证|", texts(page));
        ImageView receipt = row(page, 8).findViewById(R.id.statement_detail_value_pic);
        assertEquals(View.VISIBLE, receipt.getVisibility());
        click(receipt);
        BigPicActivity big = next(detail, BigPicActivity.class);
        assertEquals("http://localhost:" + URI.create(Api.BaseUrl).getPort() + "/wallet-receipts/remit/receipt_2.png",
                big.getIntent().getStringExtra("pic"));
        ImageView photo = big.findViewById(R.id.photo);
        waitFor(() -> photo.getDrawable() != null);
        click(photo);
        assertTrue(big.isFinishing());
    }

    private PluginWalletMainActivity home() throws Exception {
        PluginWalletMainActivity main = launch(PluginWalletMainActivity.class);
        waitFor(() -> !main.statementModels.isEmpty());
        return main;
    }

    /** Taps the row of the wallet home's list and waits for the detail it opens. */
    private static PluginWalletStatementDetailsActivity openRow(PluginWalletMainActivity main, int position) throws Exception {
        waitFor(() -> main.statementRecycler.findViewHolderForAdapterPosition(position) != null);
        click(main.statementRecycler.findViewHolderForAdapterPosition(position).itemView);
        PluginWalletStatementDetailsActivity detail = next(main, PluginWalletStatementDetailsActivity.class);
        waitFor(() -> detail.viewpager.getAdapter() != null);
        settle();
        return detail;
    }

    /** The view of the detail's page (0 the detail, 1 the orders). */
    private static View page(PluginWalletStatementDetailsActivity detail, int index) {
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == index) return f.getView();
        }
        throw new AssertionError("no page " + index);
    }

    private static View row(View page, int position) {
        return ((android.support.v7.widget.RecyclerView) page.findViewById(R.id.statement_detail_recycler))
                .findViewHolderForAdapterPosition(position).itemView;
    }
}
