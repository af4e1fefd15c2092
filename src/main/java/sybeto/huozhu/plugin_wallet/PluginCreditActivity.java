/*
 * Shows the credit account: a paged list of repayment records, the total owed, and two ways to
 * repay. getData loads pages from WalletApi.URL_OWE_LIST into creditItemModels, which the adapter
 * displays. It is called from initView and from the refresh and load-more listener, and each
 * response also updates showMoney, which both pay buttons check. Partial repayment opens
 * PluginChooseCreditOrderActivity for a result. Full repayment runs payOff, then initPayPopup,
 * then getOweId, then WeChat, Alipay or payByBalance. Success on these paths reaches payFinish,
 * which sets RESULT_OK and reloads from page 1.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.didi.virtualapk.internal.LoadedPlugin;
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
import sybeto.huozhu.core.pay.AliPay;
import sybeto.huozhu.core.pay.WxPay;
import sybeto.huozhu.core.utils.DialogUtil;
import sybeto.huozhu.core.utils.ScreenUtils;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.core.utils.click.AntiShake;
import sybeto.huozhu.core.view.PayPopup;
import sybeto.huozhu.plugin_wallet.model.CreditRecordItemModel;
import sybeto.huozhu.plugin_wallet.model.CreditRecordItemModelWrap;
import sybeto.huozhu.plugin_wallet.model.OweIdModel;
import sybeto.huozhu.plugin_wallet.model.PayType;

/**
 * Function:信用账户
 */

public class PluginCreditActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind(this) in onCreate; initView and the network callbacks
     * dereference these fields.
     */
    @BindView(R.id.statement_refresh)
    SmartRefreshLayout statementRefresh;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.credit_money_value)
    TextView creditMoneyValue;

    /**
     * The adapter wraps creditItemModels itself, so changes to that list show only after
     * notifyDataSetChanged.
     */
    BaseQuickAdapter adapter;
    //调起支付
    PayPopup popup;
    /**
     * Kept so that payByBalance can close the password dialog after a successful payment.
     */
    Dialog payDialog;
    /**
     * Pages are numbered from 1; load-more raises the number before its request and onError lowers
     * it again.
     */
    int page = 1;
    /**
     * The list the adapter shows: it is cleared when page 1 loads and appended to for later pages.
     */
    List<CreditRecordItemModel> creditItemModels = new ArrayList<>();
    //欠款总额
    private String showMoney = "0";
    //还款单id
    private String owe_id = "";

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_credit;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("赊账账单");
        getCenter_txt().setTextColor(getResources().getColor(R.color.plugin_wallet_credit_title_text));
        getLeft_img(true).setImageResource(R.drawable.plugin_wallet_ic_arrow_back_white_vector);
        mRecycler.setAdapter(adapter = new BaseQuickAdapter<CreditRecordItemModel, BaseViewHolder>(R.layout.plugin_wallet_credit_record_item, creditItemModels) {
            @Override
            protected void convert(BaseViewHolder helper, CreditRecordItemModel item) {

                helper.setText(R.id.statement_title, "支付方式：" + item.getPay_type());
                TextView money = helper.getView(R.id.statement_money);
                TextView time = helper.getView(R.id.statement_time);
                TextView status = helper.getView(R.id.statement_status);

                String moneyTxt = "金额:" + item.getMoney();
                SpannableString spannableString = new SpannableString(moneyTxt);
                // Positions 0 to 3 cover exactly the three-character label before the amount, so
                // only the label is styled dark grey at 14dp and the amount keeps the layout's
                // style.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.dip2px(context, 14)), 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                money.setText(spannableString);
                time.setText(item.getCreate_time());
                // Only the status "1" shows the success text. Any other value, null included,
                // shows the failure text in red.
                if ("1".equals(item.getStatus())) {
                    status.setText("还款成功");
                    status.setTextColor(Color.parseColor("#666666"));
                } else {
                    status.setText("还款失败");
                    status.setTextColor(Color.parseColor("#FF2424"));
                }
            }
        });

        adapter.bindToRecyclerView(mRecycler);

        // The adapter shows this view while creditItemModels is empty, for example before the
        // first page arrives.
        View empty = View.inflate(context, R.layout.plugin_wallet_empty, null);
        adapter.setEmptyView(empty);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,PluginCreditDetailsActivity.class);
                // The click position is used directly as an index into creditItemModels to get the
                // owe_id for the details screen.
                intent.putExtra("owe_id",creditItemModels.get(position).getOwe_id());
                startActivity(intent);

            }
        });
        // The listeners are set before the first getData, so pull gestures during the first load
        // already use them.
        setRefresh();
        getData();
    }

    private void setRefresh() {
        statementRefresh.setEnableLoadMore(true);
        statementRefresh.setEnableRefresh(true);
        statementRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Raising page before the request means onSuccess appends instead of clearing;
                // onError undoes the increment so the same page is asked for again.
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Going back to page 1 makes onSuccess clear the old records before adding the new
                // ones, so a refresh replaces the list instead of repeating it.
                page = 1;
                getData();
            }
        });
    }

    private void getData() {
        // Asks for 15 records per page; the same response also carries the current total owed.
        OkGo.<CreditRecordItemModelWrap>post(WalletApi.URL_OWE_LIST)
                .params("page", page)
                .params("pageSize", "15")
                .execute(new AesCallBack<CreditRecordItemModelWrap>(context, false) {
                    @Override
                    public void onStart(Request<CreditRecordItemModelWrap, ? extends Request> request) {
                        super.onStart(request);
                        onProgressStart();
                    }

                    @Override
                    public void onSuccess(Response<CreditRecordItemModelWrap> response) {
                        super.onSuccess(response);
                        // showMoney is updated on every successful page, so the pay buttons always
                        // check the latest total.
                        showMoney = response.body().getOwe_money();
                        creditMoneyValue.setText(response.body().getOwe_money());
                        // For page 1 the old items are removed before this page is appended; this
                        // is also the path taken after payFinish.
                        if (page == 1) {
                            creditItemModels.clear();
                            adapter.notifyDataSetChanged();
                            statementRefresh.finishLoadMore(true);
                        }
                        // Called for every page, so a refresh animation ends whichever gesture or
                        // call started the load.
                        statementRefresh.finishRefresh(1000);
                        // Only an empty page stops load-more. With 30 records, pages 1 and 2 are
                        // full, page 3 comes back empty, and the layout is marked as having no
                        // more data.
                        if (response.body().getList().size() == 0) {
                            statementRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            statementRefresh.finishLoadMore(true);
                        }
                        creditItemModels.addAll(response.body().getList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<CreditRecordItemModelWrap> response) {
                        super.onError(response);
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // page that failed.
                        page--;
                        statementRefresh.finishLoadMore(false);
                        statementRefresh.finishRefresh(1000);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onProgressEnd();
                    }
                });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.credit_pay_part, R.id.credit_pay_all})
    public void onViewClicked(View view) {
        // When AntiShake.check returns true the click is dropped before any branch runs.
        if(AntiShake.check(view)) return;
        switch (view.getId()) {
            case R.id.credit_pay_part:
                // showMoney stays "0" until the first load succeeds, so before then both buttons
                // only show the toast. A server value of "0.00" also parses to zero.
                if (Double.valueOf(showMoney) == 0) {
                    ToastUtils.showShort(context, "暂无可还欠款");
                } else {
                    // The request code 291 is the one onActivityResult checks before reloading.
                    startActivityForResult(new Intent(context, PluginChooseCreditOrderActivity.class), 291);
                }
                break;
            case R.id.credit_pay_all:
                if (Double.valueOf(showMoney) == 0) {
                    ToastUtils.showShort(context, "暂无可还欠款");
                } else {
                    payOff();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the partial-repayment screen triggers payFinish; a cancel leaves the
        // list unchanged.
        if (requestCode == 291 && resultCode == RESULT_OK) {
            payFinish();
        }

    }

    /**
     * 支付完成
     */
    private void payFinish() {
        // RESULT_OK tells the caller that the debt may have changed; the list and total are
        // reloaded from page 1.
        setResult(RESULT_OK);
        page = 1;
        getData();
    }


    /**
     * 一键全还
     */
    private void payOff() {
        // The progress shown here is ended in onFinish, which runs on both success and error.
        onProgressStart();
        // Sends the full amount owed and receives the balance quota, the available pay type and
        // the password flag.
        OkGo.<PayType>post(WalletApi.URL_SHOW_IS_QUOTA)
                .params("money", showMoney)
                .execute(new AesCallBack<PayType>(context, false) {
                    @Override
                    public void onSuccess(Response<PayType> response) {
                        super.onSuccess(response);
                        // The cached isPassword flag is overwritten only when the response carries
                        // a non-empty value; otherwise the older cached value is what the balance
                        // branch reads.
                        if (!TextUtils.isEmpty(response.body().getIs_password())) {
                            SharedPreferencesUtil.saveData(context, "isPassword", response.body().getIs_password());
                        }
                        String balance = response.body().getQuota();
                        initPayPopup(showMoney, balance, response.body().getPayType());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onProgressEnd();
                    }
                });

    }

    private void initPayPopup(String money, String balance, String payType) {
        // Any earlier popup is dismissed and replaced, so repeated full-repay clicks show only one
        // popup.
        if (null != popup) {
            popup.dismiss();
            popup = null;
        }
        popup = new PayPopup(context, balance, 3, "", Float.parseFloat(money), payType);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        popup.setListener(new PayPopup.PayTypeSelectedListener() {
            @Override
            public void onTypeSelected(final int type) {

                if (type == 0) {    //微信支付
                    getOweId(type, "");
                } else if (type == 1) {    //支付宝支付
                    getOweId(type, "");
                } else if (type == 2) {    //余额支付
                    // A cached "0" sends the user to the settings plugin's SettingPwdActivity
                    // instead of paying. Any other value, including the default "", opens the
                    // password dialog.
                    if (((String) SharedPreferencesUtil.getData(PluginCreditActivity.this.context, "isPassword", ""))
                            .equals("0")) {
                        loadPlugin("plugin_setting", new LoadPlugin() {
                            @Override
                            public void plugin(LoadedPlugin plugin) {

                                try {
                                    // The activity lives in another plugin, so its class is loaded
                                    // by name through that plugin's class loader; a
                                    // ClassNotFoundException is only printed.
                                    startActivity(new Intent(context,
                                            plugin
                                                    .getClassLoader()
                                                    .loadClass("sybeto.huozhu.plugin_setting.SettingPwdActivity")));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    } else {
                        // Kept in payDialog so that payByBalance can close it once the payment
                        // succeeds.
                        payDialog = DialogUtil.showInputPwd(context, new DialogUtil.CheckStatusCallBack() {
                            @Override
                            public void success(final String md5pwd) {
                                // The password from the dialog is passed through getOweId to
                                // payByBalance.
                                getOweId(type, md5pwd);
                            }

                            @Override
                            public void startForgetPwd() {
                                loadPlugin("plugin_setting", new LoadPlugin() {
                                    @Override
                                    public void plugin(LoadedPlugin plugin) {

                                        try {
                                            startActivity(new Intent(context,
                                                    plugin
                                                            .getClassLoader()
                                                            .loadClass("sybeto.huozhu.plugin_setting.ResetPwdActivity")));
                                        } catch (ClassNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }

        });
        //设置支付金额
        popup.setAmount(Float.parseFloat(money));
        // The balance string from the quota response is parsed as a double before keepTwoDecimals
        // formats it for the popup.
        popup.setBalancePay(context, Utils.keepTwoDecimals(Double.parseDouble(balance)));
        popup.show();
        // The recharge listener is set after show(), so it is attached only once the popup is
        // already visible.
        popup.setRechargeListener(new PayPopup.setRechargeListener() {
            @Override
            public void setRecharge() {
                // Opens the recharge screen of the wallet plugin and closes the popup; the
                // repayment does not resume by itself afterwards.
                loadPlugin("plugin_wallet", new LoadPlugin() {
                    @Override
                    public void plugin(LoadedPlugin plugin) {
                        try {
                            Intent intent = new Intent();
                            intent.setClass(context,
                                    plugin
                                            .getClassLoader()
                                            .loadClass("sybeto.huozhu.plugin_wallet.PluginWalletRechargeActivity"));
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                popup.dismiss();
            }

            @Override
            public void chooseCoupons(String id) {

            }
        });
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // Only the WeChat success action registered in getOweId leads to payFinish here.
        if (intent.getAction().equals("cn.cisdom.wxpay.success")) {
            payFinish();

        }
    }

    /**
     * 获取订单号
     *
     */
    private void getOweId(final int type, final String md5pwd) {

        // The same order request is sent for all three pay types. The returned owe_id is stored in
        // the field and then given to the chosen channel.
        OkGo.<OweIdModel>post(WalletApi.URL_DO_OWE)
                .params("ids", "")
                .params("type", "2")
                .execute(new AesCallBack<OweIdModel>(context, false) {
                    @Override
                    public void onSuccess(Response<OweIdModel> response) {
                        super.onSuccess(response);
                        owe_id = response.body().getOwe_id();
                        if (type == 0) {
                            // The receiver is registered before WxPay starts, because WeChat
                            // success comes back only as this broadcast and is handled in
                            // handleReceiver.
                            registerReceiver(new String[]{"cn.cisdom.wxpay.success"});
                            HttpParams params = new HttpParams();
                            params.put("owe_id", owe_id);
                            // The trade_type "1" is sent with WeChat and "2" with Alipay, and both
                            // post to WalletApi.URL_OWE_THIRD_PAY.
                            params.put("trade_type", "1");
                            params.put("device", "2");
                            params.put("owe_id", owe_id);

                            new WxPay(context).pay(params, WalletApi.URL_OWE_THIRD_PAY);
                            // The popup closes once the WeChat payment has been started, whatever
                            // its later outcome.
                            if (popup != null) {
                                popup.dismiss();
                            }
                        } else if (type == 1) {
                            HttpParams params = new HttpParams();
                            params.put("owe_id", owe_id);
                            params.put("trade_type", "2");
                            params.put("device", "2");
                            params.put("owe_id", owe_id);
                            //支付宝支付
                            new AliPay(context, new AliPay.PayCallBack() {
                                @Override
                                public void paySuccess(String orderCode) {

                                    // Alipay reports success through this callback and goes
                                    // straight to payFinish; payFail does nothing.
                                    payFinish();
                                }

                                @Override
                                public void payFail() {

                                }
                            }).alipay(params, WalletApi.URL_OWE_THIRD_PAY);
                            if (popup != null) {
                                popup.dismiss();
                            }
                        } else if (type == 2) {
                            // Balance payment needs the password collected by the dialog in
                            // initPayPopup.
                            payByBalance(md5pwd,owe_id);
                        }

                    }
                });

    }

    /**
     * Posts the order id and the password; on success it closes the popup and the password dialog,
     * then reloads through payFinish.
     */
    private void payByBalance(String md5pwd,String owe_id){
        onProgressStart();
        OkGo.<List<String>>post(WalletApi.URL_PAY_OWE)
                .params("owe_id", owe_id)
                .params("orderPwd", md5pwd)
                .execute(new AesCallBack<List<String>>(context, false) {
                    @Override
                    public void onSuccess(Response<List<String>> response) {
                        super.onSuccess(response);
                        if (popup != null) {
                            popup.dismiss();
                        }
                        if (payDialog != null) {
                            payDialog.dismiss();
                        }
                        payFinish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onProgressEnd();
                    }
                });
    }
}
