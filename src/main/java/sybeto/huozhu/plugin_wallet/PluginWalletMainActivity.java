/*
 * Shows a company wallet screen: a header of balances, four filter tabs over a paged statement
 * list, and buttons that open recharge, withdraw, credit and detail screens. Each list request
 * goes through getData, which reads the shared fields type and page, picks the endpoint from type
 * and fills both the list and, from the same reply, the balance header. Pull-to-refresh,
 * load-more, tab taps, a broadcast and results returned with request code 291 all end by resetting
 * or stepping page and calling getData again. getMoneyData stores the account model and a password
 * flag; the withdraw button and the balance detail screen read them later.
 */
package sybeto.huozhu.plugin_wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.didi.virtualapk.internal.LoadedPlugin;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.NoDoubleClickListener;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.core.utils.click.AntiShake;
import sybeto.huozhu.core.view.BottomSheetDialogCircle;
import sybeto.huozhu.plugin_wallet.model.MoneyModel;

public class PluginWalletMainActivity extends BaseActivity {
    @BindView(R.id.wallet_balance)
    TextView walletBalance;
    @BindView(R.id.wallet_extra)
    TextView walletExtra;
    @BindView(R.id.wallet_ep)
    TextView walletEp;
    @BindView(R.id.wallet_person)
    TextView walletPerson;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.wallet_credit_title)
    TextView walletCreditTitle;
    @BindView(R.id.wallet_credit)
    TextView walletCredit;
    @BindView(R.id.wallet_recharge)
    TextView walletRecharge;
    @BindView(R.id.wallet_withdraw)
    TextView walletWithdraw;
    @BindView(R.id.filter_all)
    TextView filterAll;
    @BindView(R.id.filter_recharge)
    TextView filterRecharge;
    @BindView(R.id.filter_out)
    TextView filterOut;
    @BindView(R.id.remit)
    TextView remit;
    @BindView(R.id.statement_recycler)
    RecyclerView statementRecycler;
    @BindView(R.id.statement_refresh)
    SmartRefreshLayout statementRefresh;

    /**
     * Backing list handed to the adapter by reference, so getData changes it in place and then
     * notifies; item clicks index into it by adapter position.
     */
    List<StatementModel> statementModels = new ArrayList<>();
    BaseQuickAdapter adapter;
    /**
     * Null until the first getMoneyData reply arrives; the withdraw and balance-detail buttons
     * send it to the next screen as Gson JSON.
     */
    private MoneyModel moneyModel;

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_main;
    }

    @Override
    public void initView() {
        // If the title-bar accessors throw, the screen shows a toast and closes instead of running
        // with a half-built toolbar.
        try {
            getCenter_txt().setText("企业钱包");
            getRight_txt().setText("预警金额");
            getRight_txt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PluginWalletWarnActivity.class);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(context, "插件需要更新");
            finish();
        }

        // Started with request code 291, so a RESULT_OK return reloads the money data and the
        // first statement page in onActivityResult.
        walletRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PluginWalletRechargeOfflineActivity.class);
                startActivityForResult(intent, 291);
            }
        });

        walletWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written by getMoneyData from the server's is_password field; until
                // it reads "1", which includes the default "0", withdraw sends the user to set a
                // password first.
                String isPassword = (String) SharedPreferencesUtil.getData(context, "isPassword", "0");
                if ("1".equals(isPassword)) {
                    Intent intent = new Intent(context, PluginWithDrawActivity.class);
                    intent.putExtra("moneyModel", new Gson().toJson(moneyModel));
                    startActivityForResult(intent, 291);
                } else {
                    // The password screen lives in another plugin, so its class is loaded by name
                    // through that plugin's class loader; if the class is missing the exception is
                    // only printed and nothing opens.
                    loadPlugin("plugin_setting", new LoadPlugin() {
                        @Override
                        public void plugin(LoadedPlugin plugin) {
                            try {
                                Intent intent = new Intent(PluginWalletMainActivity.this.context,
                                        plugin.getClassLoader().loadClass(
                                                "sybeto.huozhu.plugin_setting.SettingPwdActivity"));
                                startActivity(intent);
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // The credit title, amount and divider are made visible only when the stored user type
        // equals "7"; otherwise they keep their layout visibility.
        String userType = (String) SharedPreferencesUtil.getData(context, "type", "1");
        if (userType.equals("7")) {
            walletCreditTitle.setVisibility(View.VISIBLE);
            walletCredit.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
        }

        // getData sends the first page here, before the adapter is assigned below; its reply comes
        // back later through the callback, and that callback is what uses the adapter.
        setRefresh();
        getMoneyData();
        getData();
        // Rows are laid out by the current type at bind time, not by the item, so every visible
        // row switches layout when a new tab's list is shown.
        statementRecycler.setAdapter(adapter = new BaseQuickAdapter<StatementModel, BaseViewHolder>(R.layout.plugin_wallet_item_statement, statementModels) {
            @Override
            protected void convert(BaseViewHolder helper, StatementModel item) {
                TextView statementTitle = helper.getView(R.id.statement_title);
                TextView statementMoney = helper.getView(R.id.statement_money);
                TextView statementTime = helper.getView(R.id.statement_time);
                TextView status = helper.getView(R.id.status);
                // Status is hidden first because view holders are reused; a remittance row bound
                // earlier would otherwise leave its status label visible on a statement row.
                status.setVisibility(View.GONE);
                if (type == 9) {
                    status.setVisibility(View.VISIBLE);
                    statementTitle.setText("汇款金额");
                    statementMoney.setTextColor(Color.parseColor("#333333"));
                    statementMoney.setTextSize(14);
                    statementMoney.setText(item.getMoney() + "元 赠金：" + item.getGive_money() + "元");
                    statementTime.setText(item.getRemittance_time());
                    // Status codes "0", "1" and "2" get labels; any other code hides the label.
                    if (item.getStatus().equals("0")) {
                        status.setText("待审核");
                    } else if (item.getStatus().equals("1")) {
                        status.setText("审核通过");
                    } else if (item.getStatus().equals("2")) {
                        status.setText("审核拒绝");
                    } else {
                        status.setVisibility(View.GONE);
                    }
                } else {
                    statementTitle.setText(item.getOperate());
                    // Sign is read from the text itself, for example "-50.00" is drawn in red and
                    // "50.00" in dark grey.
                    if (item.getMoney().startsWith("-")) {
                        statementMoney.setTextColor(Color.parseColor("#FF1717"));
                    } else statementMoney.setTextColor(Color.parseColor("#333333"));
                    statementMoney.setText(item.getMoney());
                    statementTime.setText(item.getCreate_time());
                }
            }
        });
        // Remittance rows pass their id as "rid"; every other tab passes "bid" and the operation
        // title, so the detail screen can tell which record kind it was given.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, PluginWalletStatementDetailsActivity.class);
                if (type == 9) {
                    intent.putExtra("rid", statementModels.get(position).getId());
                } else {
                    intent.putExtra("bid", statementModels.get(position).getBid());
                    intent.putExtra("title", statementModels.get(position).getOperate());
                }
                context.startActivity(intent);
            }
        });
        // Empty view reuses the bank placeholder layout with its image hidden and only the text
        // shown, and appears whenever the list holds no rows.
        adapter.bindToRecyclerView(statementRecycler);
        View emptyView = View.inflate(context, R.layout.plugin_wallet_view_no_bank_data, null);
        ImageView viewById = emptyView.findViewById(R.id.balance_empty);
        viewById.setVisibility(View.GONE);
        TextView no_data_txt = emptyView.findViewById(R.id.no_data_txt);
        no_data_txt.setVisibility(View.VISIBLE);
        no_data_txt.setText("暂无数据");
        adapter.setEmptyView(emptyView);

        // All four tabs share one listener, which casts the clicked view to TextView, so only
        // TextViews may be registered with it.
        filterAll.setOnClickListener(listener);
        filterRecharge.setOnClickListener(listener);
        filterOut.setOnClickListener(listener);
        remit.setOnClickListener(listener);
        // Calling the listener directly highlights the All tab and loads its first page, the same
        // as a user tap.
        listener.onClick(filterAll);
        registerReceiver(new String[]{"com.cisdom.refresh.remit"});
    }

    /**
     * The refresh-remit broadcast behaves like a tap on the remittance tab: it switches to type 9,
     * resets to page 1 and reloads.
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        if (intent.getAction().equals("com.cisdom.refresh.remit")) {
            listener.onClick(remit);
        }
    }

    /**
     * No presenter is used; all network work runs directly from this activity.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.wallet_balance, R.id.wallet_credit_title, R.id.wallet_credit, R.id.wallet_title, R.id.wallet_extra})
    public void onViewClicked(View view) {
        // AntiShake.check returns true for a repeated tap on the same view, and that tap is then
        // ignored.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            // The first three cases fall through on purpose, so the extra, title and balance views
            // all open the balance detail screen.
            case R.id.wallet_extra:
            case R.id.wallet_title:
                // 企业钱包账户
            case R.id.wallet_balance:
                Intent intent = new Intent(context, PluginWalletBalanceDetailActivity.class);
                intent.putExtra("moneyModel", new Gson().toJson(moneyModel));
                startActivity(intent);
                break;
            // 信用额度
            case R.id.wallet_credit_title:
            case R.id.wallet_credit:
                startActivityForResult(new Intent(context, PluginCreditActivity.class), 291);
                break;
        }
    }

    /**
     * Tab ids map to request types: All 1, Recharge 2, Out 3, Remittance 9; the chosen tab is then
     * highlighted after every tab is reset.
     */
    private View.OnClickListener listener = new NoDoubleClickListener(300) {
        @Override
        public void onNoDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.filter_out:
                    type = 3;
                    break;
                case R.id.filter_all:
                    type = 1;
                    break;
                case R.id.filter_recharge:
                    type = 2;
                    break;
                case R.id.remit:
                    type = 9;
                    break;
            }
            clearCheck();
            v.setBackgroundResource(R.drawable.plugin_wallet_filter_bg);
            ((TextView) v).setTextColor(getResources().getColor(R.color.plugin_wallet_filter_text_checked));
            // A new filter always restarts at page 1 so the reply replaces the list instead of
            // appending to the old tab's rows.
            page = 1;
            getData();
        }
    };

    /**
     * Puts all four tabs back to the unchecked background and text colour; the listener then
     * highlights the clicked tab.
     */
    private void clearCheck() {
        filterOut.setBackgroundResource(R.drawable.plugin_wallet_filter_type_bg);
        filterRecharge.setBackgroundResource(R.drawable.plugin_wallet_filter_type_bg);
        filterAll.setBackgroundResource(R.drawable.plugin_wallet_filter_type_bg);
        remit.setBackgroundResource(R.drawable.plugin_wallet_filter_type_bg);
        filterAll.setTextColor(getResources().getColor(R.color.plugin_wallet_filter_text));
        filterRecharge.setTextColor(getResources().getColor(R.color.plugin_wallet_filter_text));
        filterOut.setTextColor(getResources().getColor(R.color.plugin_wallet_filter_text));
        remit.setTextColor(getResources().getColor(R.color.plugin_wallet_filter_text));
    }

    /**
     * Shared paging state: page counts from 1 and is stepped by load-more, reset by refresh, tab
     * change and activity results; type picks both the endpoint and the row layout.
     */
    int page = 1;
    int type = 1;

    /**
     * Bottom sheet offering online or offline recharge; both start their screen with request code
     * 291 and dismiss the sheet first.
     */
    private void showTypeDialog() {
        final BottomSheetDialogCircle dialogCircle = new BottomSheetDialogCircle(context);
        View inflate = View.inflate(context, R.layout.plugin_wallet_view_choose_type, null);
        dialogCircle.setContentView(inflate);
        dialogCircle.show();
        inflate.findViewById(R.id.online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCircle.dismiss();
                Intent intent = new Intent(context, PluginWalletRechargeActivity.class);
                startActivityForResult(intent, 291);
            }
        });

        inflate.findViewById(R.id.offline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCircle.dismiss();
                Intent intent = new Intent(context, PluginWalletRechargeOfflineActivity.class);
                startActivityForResult(intent, 291);
            }
        });

        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCircle.dismiss();
            }
        });
    }

    /**
     * Load-more asks for the next page and refresh goes back to page 1; getData's reply decides
     * whether the old rows are kept.
     */
    private void setRefresh() {
        statementRefresh.setEnableLoadMore(true);
        statementRefresh.setEnableRefresh(true);
        statementRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });
    }

    /**
     * Fetches balances with type 1 only to fill the header, because in the remittance tab getData
     * does not fill the header from its own reply.
     */
    private void updateMoney() {
        OkGo.<PluginWalletMoneyModel>post(WalletApi.entBalanceList)
                .params("type", 1)
                .execute(new AesCallBack<PluginWalletMoneyModel>(context, false, false) {
                    @Override
                    public void onSuccess(Response<PluginWalletMoneyModel> response) {
                        super.onSuccess(response);
                        walletBalance.setText(response.body().getMoney());
                        walletEp.setText(response.body().getEnt_money());
                        walletPerson.setText(response.body().getUser_money());
                        walletCredit.setText(response.body().getOwe_money());
                        if (StringUtils.isEmpty(response.body().getGive_money())) {
                            walletExtra.setVisibility(View.GONE);
                        } else {
                            walletExtra.setVisibility(View.VISIBLE);
                            walletExtra.setText(response.body().getGive_money());
                        }
                    }
                });
    }

    private void getData() {
        HttpParams httpParams = new HttpParams();
        // the remittance list is requested with type -1
        if (type == 9) {
            httpParams.put("type", -1);
        } else {
            httpParams.put("type", type);
        }
        httpParams.put("page", page);
        httpParams.put("pageSize", "15");
        // The URL and the type parameter are both chosen from the same field at send time, so
        // changing type between requests switches endpoint as well.
        // A reply that comes after the filter or page has changed again belongs to a list no
        // longer shown, so it is dropped.
        final int sentType = type, sentPage = page;
        OkGo.<PluginWalletMoneyModel>post(type == 9 ? WalletApi.remittanceList : WalletApi.entBalanceList)
                .params(httpParams).execute(new AesCallBack<PluginWalletMoneyModel>(context, false) {
            @Override
            public void onStart(Request<PluginWalletMoneyModel, ? extends Request> request) {
                super.onStart(request);
                onProgressStart();
            }

            @Override
            public void onSuccess(Response<PluginWalletMoneyModel> response) {
                super.onSuccess(response);
                if (sentType != type || sentPage != page) return;
                // On page 1 the old rows are dropped before the new ones are added; for example,
                // three pages of 15 give 45 rows, and pulling to refresh brings the list back to
                // the 15 rows of page 1.
                if (page == 1) {
                    statementModels.clear();
                    adapter.notifyDataSetChanged();
                    statementRefresh.finishLoadMore(true);
                }
                // The refresh header closes after a delay of 1000 ms, whether or not a refresh was
                // running.
                statementRefresh.finishRefresh(1000);
                // An empty page marks the end of the list, so the footer stops offering more until
                // a page-1 reply resets it with finishLoadMore(true).
                if (response.body().getList().size() == 0) {
                    statementRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    statementRefresh.finishLoadMore(true);
                }
                statementModels.addAll(response.body().getList());
                adapter.notifyDataSetChanged();
                // For every tab except remittance, the same statement reply also carries the
                // balances, so the header is refreshed without a second request.
                if (type == 9) {
                    updateMoney();
                } else {
                    walletBalance.setText(response.body().getMoney());
                    walletEp.setText(response.body().getEnt_money());
                    walletPerson.setText(response.body().getUser_money());
                    walletCredit.setText(response.body().getOwe_money());
                    if (StringUtils.isEmpty(response.body().getGive_money())) {
                        walletExtra.setVisibility(View.GONE);
                    } else {
                        walletExtra.setVisibility(View.VISIBLE);
                        walletExtra.setText(response.body().getGive_money());
                    }
                }
            }

            @Override
            public void onError(Response<PluginWalletMoneyModel> response) {
                super.onError(response);
                if (sentType != type || sentPage != page) return;
                // Stepping back lets the next load-more ask for the same page again; for example,
                // if page 3 fails, page returns to 2 and the next pull requests 3.
                page--;
                statementRefresh.finishLoadMore(false);
                statementRefresh.finishRefresh(1000);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the progress indicator opened in onStart; onFinish runs after either
                // onSuccess or onError.
                onProgressEnd();
            }
        });
    }

    /**
     * Caches the account model for the withdraw and detail screens and saves the password flag
     * that the withdraw button checks.
     */
    private void getMoneyData() {
        OkGo.<MoneyModel>post(WalletApi.money)
                .execute(new AesCallBack<MoneyModel>(context, false) {
                    @Override
                    public void onSuccess(Response<MoneyModel> response) {
                        super.onSuccess(response);
                        moneyModel = response.body();
                        SharedPreferencesUtil.saveData(context, "isPassword", response.body().getIs_password());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from screens opened with code 291 that return RESULT_OK trigger a reload,
        // and the current tab is kept while its list restarts from page 1.
        if (requestCode == 291 && resultCode == RESULT_OK) {
            getMoneyData();
            page = 1;
            getData();
        }
    }
}
