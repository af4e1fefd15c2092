/*
 * Shows an account balance passed in, not fetched: initView parses the "moneyModel" intent extra
 * as JSON into a MoneyModel, shows its total money and lists its child entries as title and price
 * rows.
 */
package sybeto.huozhu.plugin_wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.plugin_wallet.model.MoneyModel;

public class PluginWalletBalanceDetailActivity extends BaseActivity {

    @BindView(R.id.balance_detail_money)
    TextView balanceDetailMoney;
    @BindView(R.id.statement_detail_recycler)
    RecyclerView statementDetailRecycler;

    MoneyModel moneyModel;

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_balance_detail;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("账户余额");
        // The extra must hold valid MoneyModel JSON; the next line reads the parsed result and the
        // adapter uses its list.
        moneyModel = new Gson().fromJson(getIntent().getStringExtra("moneyModel"), MoneyModel.class);
        balanceDetailMoney.setText(moneyModel.getMoney());
        statementDetailRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The model's own list is the adapter data, so the rows are exactly the entries sent in
        // the extra; nothing reloads them.
        statementDetailRecycler.setAdapter(new BaseQuickAdapter<MoneyModel.ChildMoneyModel, BaseViewHolder>(R.layout.plugin_wallet_item_statement_detail, moneyModel.getList()) {


            @Override
            protected void convert(BaseViewHolder helper, MoneyModel.ChildMoneyModel item) {
                helper.setText(R.id.statement_detail_title, item.getTitle());
                TextView value = helper.getView(R.id.statement_detail_value);
                value.setText(item.getPrice());
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
