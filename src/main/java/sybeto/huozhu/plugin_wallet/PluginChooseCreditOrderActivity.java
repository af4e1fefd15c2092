/*
 * Lists outstanding orders grouped by owner, lets the user tick single orders, whole owners or
 * everything, and pays the chosen orders by WeChat, Alipay or account balance. getData fills
 * creditOrderItemModels, and both adapters read and change the check flags in that shared list.
 * Every change to the ticks ends in computePrice, which rebuilds chooseSize, showMoney and ids
 * from the order-level flags. Confirming runs payPart, then initPayPopup, then getOweId, which
 * turns ids into one owe_id before the chosen payment starts. Every successful payment path ends
 * in payFinish, which reports RESULT_OK and reloads the list.
 */
package sybeto.huozhu.plugin_wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.lzy.okgo.request.base.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.pay.AliPay;
import sybeto.huozhu.core.pay.WxPay;
import sybeto.huozhu.core.utils.DialogUtil;
import sybeto.huozhu.core.utils.SharedPreferencesUtil;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.core.view.PayPopup;
import sybeto.huozhu.plugin_wallet.model.CreditOrderItemModel;
import sybeto.huozhu.plugin_wallet.model.OweIdModel;
import sybeto.huozhu.plugin_wallet.model.PayType;

/**
 * 回款-选择订单页
 */

public class PluginChooseCreditOrderActivity extends BaseActivity {
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.iv_choose_all)
    ImageView ivChooseAll;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Outer adapter with one row per owner; each row builds its own inner adapter for that owner's
     * order_list.
     */
    BaseQuickAdapter adapter;
    /**
     * Shared model list used by both adapters, the select-all handler and computePrice; getData
     * replaces its contents in place, so the adapters keep pointing at the same list.
     */
    List<CreditOrderItemModel> creditOrderItemModels = new ArrayList<>();
    /**
     * Count of checked orders; only computePrice sets it, and the confirm handler refuses to pay
     * while it is 0.
     */
    private int chooseSize = 0;//所选订单数量
    /**
     * Exact total of the checked orders' amount strings, to two decimals; sent to the quota
     * request and parsed as a float for the pay popup.
     */
    private String showMoney = "0";//合计金额
    /**
     * Comma-joined owe_id values of the checked orders, built by computePrice and sent by
     * getOweId.
     */
    private String ids = "";//请求回款的ids
    /**
     * At most one pay popup is kept; initPayPopup dismisses any earlier one before building a new
     * one.
     */
    PayPopup popup;
    /**
     * Payment id returned by the server for the current ids; getOweId clears it before each
     * request.
     */
    private String owe_id = "";//支付的id
    /**
     * Password dialog for balance payment, kept so payByBalance can close it after a successful
     * payment.
     */
    Dialog payDialog;//支付密码输入

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_choose_credit_order;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("选择订单");

        // Each owner row sets its name, its check icon, and a nested list of its orders.
        adapter = new BaseQuickAdapter<CreditOrderItemModel, BaseViewHolder>(
                R.layout.plugin_wallet_item_choose_order, creditOrderItemModels) {
            @Override
            protected void convert(BaseViewHolder helper, CreditOrderItemModel item) {
                helper.setText(R.id.tv_ent_name, item.getName());

                // The owner icon shows one of two image resources, chosen by the owner's
                // isCheck().
                ImageView iv_ent_checked = helper.getView(R.id.iv_check_ent);
                if (item.isCheck()) {
                    iv_ent_checked.setImageResource(R.drawable.plugin_wallet_ic_checked);
                } else {
                    iv_ent_checked.setImageResource(R.drawable.plugin_wallet_ic_unchecked);
                }
                // Toggling an owner sets every one of its orders to the opposite of the owner's
                // current flag. The owner flag flips only after that loop, so the loop still reads
                // the old value.
                iv_ent_checked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //这里处理货主点击事件（切换货主选框，其下所有订单随之切换）
                        for (int i = 0; i < creditOrderItemModels.get(helper.getAdapterPosition()).getOrder_list().size(); i++) {
                            creditOrderItemModels.get(helper.getAdapterPosition()).getOrder_list().get(i)
                                    .setCheck(!item.isCheck());
                        }
                        creditOrderItemModels.get(helper.getAdapterPosition())
                                .setCheck(!item.isCheck());
                        //处理全选
                        boolean isCheckShopAll = true;
                        for (int i = 0; i < creditOrderItemModels.size(); i++) {
                            if (!creditOrderItemModels.get(i).isCheck()) {
                                isCheckShopAll = false;
                                break;
                            }
                        }
                        if (isCheckShopAll) {//所有货主都选中则全选
                            for (int i = 0; i < creditOrderItemModels.size(); i++) {
                                creditOrderItemModels.get(i).setCheck(true);
                            }
                            ivChooseAll.setImageResource(R.drawable.plugin_wallet_ic_checked);
                        } else {
                            ivChooseAll.setImageResource(R.drawable.plugin_wallet_ic_unchecked);
                        }
                        // A full refresh redraws the owner rows and, through convert, rebuilds
                        // their inner adapters. computePrice then updates the total and the
                        // button.
                        adapter.notifyDataSetChanged();
                        computePrice();
                    }
                });

                RecyclerView item_recycler = helper.getView(R.id.item_recycler);
                // The inner adapter is created again on every bind of an owner row and wraps that
                // owner's order_list directly, so its check flags are the same objects
                // computePrice reads.
                BaseQuickAdapter childAdapter = new BaseQuickAdapter<CreditOrderItemModel.CreditOrderChildItemModel, BaseViewHolder>(
                        R.layout.plugin_wallet_item_choose_order_inner, item.getOrder_list()) {
                    @Override
                    protected void convert(BaseViewHolder childHelper, final CreditOrderItemModel.CreditOrderChildItemModel childItem) {
                        ImageView iv_order_checked = childHelper.getView(R.id.checked_order);
                        if (childItem.isCheck()) {
                            iv_order_checked.setImageResource(R.drawable.plugin_wallet_ic_checked);
                        } else {
                            iv_order_checked.setImageResource(R.drawable.plugin_wallet_ic_unchecked);
                        }
                        iv_order_checked.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flips the tapped order, looked up by the adapter positions of
                                // the owner row and the order row.
                                creditOrderItemModels.get(helper.getAdapterPosition())
                                        .getOrder_list().get(childHelper.getAdapterPosition())
                                        .setCheck(!childItem.isCheck());

                                //判断该货主下订单全部选中
                                boolean isAllOrderChecked = true;
                                // The owner becomes checked only when all of its orders are
                                // checked; one unchecked order clears the owner flag and the
                                // select-all icon.
                                for (int i = 0; i < creditOrderItemModels.get(helper.getAdapterPosition())
                                        .getOrder_list().size(); i++) {
                                    if (!creditOrderItemModels.get(helper.getAdapterPosition())
                                            .getOrder_list().get(i).isCheck()) {
                                        isAllOrderChecked = false;
                                        break;
                                    }
                                }
                                if (isAllOrderChecked) {
                                    creditOrderItemModels.get(helper.getAdapterPosition())
                                            .setCheck(true);
                                    //判断所有货主是否全部选中
                                    boolean isCheckShopAll = true;
                                    for (int i = 0; i < creditOrderItemModels.size(); i++) {
                                        if (!creditOrderItemModels.get(i).isCheck()) {
                                            isCheckShopAll = false;
                                            break;
                                        }
                                    }
                                    if (isCheckShopAll) {//所有货主都选中则全选
                                        for (int i = 0; i < creditOrderItemModels.size(); i++) {
                                            creditOrderItemModels.get(i).setCheck(true);
                                        }
                                        ivChooseAll.setImageResource(R.drawable.plugin_wallet_ic_checked);
                                    } else {
                                        ivChooseAll.setImageResource(R.drawable.plugin_wallet_ic_unchecked);
                                    }
                                } else {
                                    creditOrderItemModels.get(helper.getAdapterPosition())
                                            .setCheck(false);
                                    ivChooseAll.setImageResource(R.drawable.plugin_wallet_ic_unchecked);
                                }
                                //更新页面
                                adapter.notifyDataSetChanged();
                                computePrice();
                            }
                        });
                        // Tapping the rest of an order row opens its detail screen from the
                        // plugin_orderlist plugin, passing the order code as extra_orderid; load
                        // failures are only printed.
                        childHelper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadPlugin("plugin_orderlist", new LoadPlugin() {
                                    @Override
                                    public void plugin(LoadedPlugin plugin) {
                                        try {
                                            Intent intent = new Intent(context, plugin.getClassLoader().loadClass
                                                    ("sybeto.huozhu.plugin_orderlist.PluginOrderDetailsActivity"));
                                            intent.putExtra("extra_orderid", childItem.getOrderCode());
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        });
                        //以下数据即order_list条目数据，因此在此方法中处理
                        String car = Utils.getNameByIdSimple(mContext, childItem.getCarType());
                        // The car type shown is looked up from the order's car type id by
                        // Utils.getNameByIdSimple.
                        childHelper.setText(R.id.order_car_type, car);
                        childHelper.setText(R.id.order_code, "#" + childItem.getOrderCode());
                        childHelper.setText(R.id.order_time, Utils.formatTime(childItem.getCreate_time()));

                        List<String> cityList = childItem.getCity();
                        List<String> countyList = childItem.getCounty();
                        List<String> addressList = childItem.getAddress();
                        // The first entries of city, county and address are shown as the start
                        // point. The city and county are joined without a separator.
                        childHelper.setText(R.id.start_address, cityList.get(0) + countyList.get(0));
                        childHelper.setText(R.id.start_address_detail, addressList.get(0));
                        // The last entries give the end point. With three or more cities, for
                        // example a start, one stop and an end, the multi-address marker is shown.
                        childHelper.setText(R.id.end_address, cityList.get(cityList.size() - 1) + countyList.get(countyList.size() - 1));
                        childHelper.setText(R.id.end_address_detail, addressList.get(addressList.size() - 1));
                        if (cityList.size() > 2) {
                            childHelper.getView(R.id.isMutiAddress).setVisibility(View.VISIBLE);
                        } else {
                            childHelper.getView(R.id.isMutiAddress).setVisibility(View.GONE);
                        }

                        // The money string is parsed and shown with two decimals plus the unit;
                        // for example "12.5" becomes "12.50元".
                        String txt = String.format("%.2f元", Double.parseDouble(childItem.getMoney()));
                        SpannableString spannableString = new SpannableString(txt);
                        // The span's click handler does nothing; the span is only used to restyle
                        // the text it covers.
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {

                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Inside the span, the text is drawn in red, with no underline, at
                                // 14sp converted to pixels.
                                ds.setColor(Color.parseColor("#E42B00"));
                                ds.setUnderlineText(false);//不要底部下划线
                                ds.setTextSize(StringUtils.sp2px(context, 14));//字号设置
                            }
                        };
                        // The span covers only the last character; in "12.50元" (length 6) it spans
                        // 5 to 6, so only the unit is restyled.
                        spannableString.setSpan(clickableSpan, txt.length() - 1, txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //最后一个字（元）单独设置颜色与字号
                        childHelper.setText(R.id.order_money, spannableString);
                    }
                };
                item_recycler.setAdapter(childAdapter);
            }
        };
        mRecycler.setAdapter(adapter);
        // Attaches the adapter to mRecycler before the empty view is set, so the empty layout
        // shows when the list has no owners.
        adapter.bindToRecyclerView(mRecycler);
        View empty = View.inflate(context, R.layout.plugin_wallet_empty, null);
        adapter.setEmptyView(empty);

        // The first load happens at the end of initView, after both adapters are in place.
        getData();
    }

    private void getData() {
        // Fetches the owed-order list and shows the progress indicator from request start to
        // finish.
        OkGo.<List<CreditOrderItemModel>>post(WalletApi.URL_OWE_ORDER_LIST)
                .execute(new AesCallBack<List<CreditOrderItemModel>>(context, false) {
                    @Override
                    public void onStart(Request<List<CreditOrderItemModel>, ? extends Request> request) {
                        super.onStart(request);
                        onProgressStart();
                    }

                    @Override
                    public void onSuccess(Response<List<CreditOrderItemModel>> response) {
                        super.onSuccess(response);
                        // Clears and refills the shared list instead of replacing it, so the
                        // adapter keeps its reference. Check flags come from the new response.
                        creditOrderItemModels.clear();
                        creditOrderItemModels.addAll(response.body());
                        // The bottom bar holding the total and the confirm button is shown only
                        // when at least one owner is listed.
                        if (creditOrderItemModels.size() > 0) {
                            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.ll_bottom).setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        // Recomputes the total, count and ids for the newly loaded data.
                        computePrice();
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

    /**
     * One handler serves the select-all icon, its label and the confirm button.
     */
    @OnClick({R.id.iv_choose_all, R.id.tv_choose_all, R.id.choose_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_all:
            case R.id.tv_choose_all:
                //点击全选
                boolean isCheckAll = true;//是否全选
                // Select-all is treated as active only when every owner is checked; this loop does
                // not stop early.
                for (int i = 0; i < creditOrderItemModels.size(); i++) {
                    if (!creditOrderItemModels.get(i).isCheck()) {
                        isCheckAll = false;
                    }
                }
                // When not every owner is checked, the icon switches and every owner and every
                // order is set to checked.
                if (!isCheckAll) {//没有全选那就给选了
                    ivChooseAll.setImageResource(R.drawable.plugin_wallet_ic_checked);
                } else {
                    ivChooseAll.setImageResource(R.drawable.plugin_wallet_ic_unchecked);
                }
                //选择所有订单
                for (int i = 0; i < creditOrderItemModels.size(); i++) {
                    creditOrderItemModels.get(i).setCheck(!isCheckAll);
                    for (int j = 0; j < creditOrderItemModels.get(i).getOrder_list().size(); j++) {
                        if (!creditOrderItemModels.get(i).getOrder_list().get(j).isCheck()) {
                            isCheckAll = false;
                        }
                        creditOrderItemModels.get(i).getOrder_list().get(j).setCheck(!isCheckAll);
                    }
                }
                adapter.notifyDataSetChanged();
                computePrice();
                break;
            case R.id.choose_confirm:
                //点击确定
                if (chooseSize == 0) {//未选择订单时提示
                    ToastUtils.showShort(context, "请选择需要还款的订单");
                    break;
                }
                // Confirm goes on to payment only with at least one order chosen; chooseSize comes
                // from the last computePrice.
                payPart();
                break;
            default:
                break;
        }
    }

    /**
     * 计算所选价格与数量
     */
    private void computePrice() {

        // Walks every order of every owner. Each checked order adds its money, as a BigDecimal so
        // the sum is exact, to m, adds one to chooseSize and appends its owe_id plus a comma.
        BigDecimal m = BigDecimal.ZERO;
        chooseSize = 0;//置0
        StringBuilder stringBuilder = new StringBuilder();
        // Example: checked orders of 10.5 and 20 with owe ids 7 and 9 give m = 30.5, chooseSize =
        // 2, builder "7,9," and a button text of "确定(2)".
        for (int i = 0; i < creditOrderItemModels.size(); i++) {
            for (int j = 0; j < creditOrderItemModels.get(i).getOrder_list().size(); j++) {
                if (creditOrderItemModels.get(i).getOrder_list().get(j).isCheck()) {
                    m = m.add(new BigDecimal(creditOrderItemModels.get(i).getOrder_list().get(j).getMoney()));
                    chooseSize++;
                    stringBuilder.append(creditOrderItemModels.get(i).getOrder_list().get(j).getOwe_id()).append(",");
                }
            }
        }
        // The total text is hidden, not removed, when nothing is chosen, so the layout does not
        // shift.
        if (chooseSize == 0) {
            tvMoney.setVisibility(View.INVISIBLE);
        } else {
            tvMoney.setVisibility(View.VISIBLE);
        }
        // Drops the trailing comma. With nothing checked the length is 0, substring(0, -1) throws,
        // and the catch leaves ids at its previous value. Confirm blocks payment in that case, so
        // that value is not sent.
        try {
            ids = stringBuilder.toString().substring(0, stringBuilder.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showMoney = m.setScale(2, RoundingMode.DOWN).toPlainString();

        String money = "合计：" + showMoney + "元";
        SpannableString spannableString = new SpannableString(money);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                Color.parseColor("#333333"));
        // Colors only the first three characters, the "合计：" label, leaving the amount and the unit
        // in the TextView's own color.
        spannableString.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvMoney.setText(spannableString);
        Button button = findViewById(R.id.choose_confirm);
        // The button shows the plain label when nothing is chosen, otherwise the label with the
        // count in brackets.
        button.setText(chooseSize == 0 ? "确定" : "确定(" + chooseSize + ")");
    }

    /**
     * 点击确定，开始支付
     */
    private void payPart() {
        // The progress indicator starts here and is ended by onFinish, whether the request
        // succeeds or fails.
        onProgressStart();
        // Sends the chosen total and gets back the password flag, the balance (quota) and the
        // allowed pay types for the popup.
        OkGo.<PayType>post(WalletApi.URL_SHOW_IS_QUOTA)
                .params("money", showMoney)
                .execute(new AesCallBack<PayType>(context, false) {
                    @Override
                    public void onSuccess(Response<PayType> response) {
                        super.onSuccess(response);
                        // The password flag is stored only when the response has one, so an empty
                        // value keeps the earlier stored flag; the balance branch reads this
                        // stored value.
                        if (!TextUtils.isEmpty(response.body().getIs_password())) {
                            SharedPreferencesUtil.saveData(context,
                                    "isPassword", response.body().getIs_password());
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

    /**
     * 初始化支付弹窗
     */
    private void initPayPopup(String price, String balance, String payType) {
        // Dismisses any earlier popup so repeated confirms never leave two popups open.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
        // The popup gets the balance, the parsed total and the server's payType string. The price
        // is always showMoney, which computePrice fills.
        popup = new PayPopup(context, balance, 3, "", Float.parseFloat(price), payType);
        //隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //支付方式选择
        popup.setListener(new PayPopup.PayTypeSelectedListener() {
            @Override
            public void onTypeSelected(int type) {
                // WeChat (0) and Alipay (1) need no password, so both request an owe_id with an
                // empty password.
                if (type == 0) {//微信支付
                    getOweId(type, "");
                } else if (type == 1) {//支付宝支付
                    getOweId(type, "");
                } else if (type == 2) {//余额支付
                    // A stored flag of "0" opens the set-password screen from plugin_setting
                    // instead of paying. Any other value opens the password dialog, whose success
                    // passes the md5 password on to getOweId.
                    if (SharedPreferencesUtil.getData(context, "isPassword", "").equals("0")) {
                        loadPlugin("plugin_setting", new LoadPlugin() {
                            @Override
                            public void plugin(LoadedPlugin plugin) {
                                try {
                                    startActivity(new Intent(context, plugin.getClassLoader()
                                            .loadClass("sybeto.huozhu.plugin_setting.SettingPwdActivity")));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        payDialog = DialogUtil.showInputPwd(context, new DialogUtil.CheckStatusCallBack() {
                            @Override
                            public void success(String md5pwd) {
                                getOweId(type, md5pwd);
                            }

                            @Override
                            public void startForgetPwd() {
                                loadPlugin("plugin_setting", new LoadPlugin() {
                                    @Override
                                    public void plugin(LoadedPlugin plugin) {
                                        try {
                                            startActivity(new Intent(context, plugin.getClassLoader()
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

        //设置金额与余额
        popup.setAmount(Float.parseFloat(price));
        // The balance string is parsed and shown with two decimals; a non-numeric quota makes
        // parseDouble throw here.
        popup.setBalancePay(context, Utils.keepTwoDecimals(Double.parseDouble(balance)));
        popup.show();

        //充值
        popup.setRechargeListener(new PayPopup.setRechargeListener() {
            @Override
            public void setRecharge() {
                // Recharge opens the wallet recharge screen through the plugin class loader and
                // closes the pay popup.
                loadPlugin("plugin_wallet", new LoadPlugin() {
                    @Override
                    public void plugin(LoadedPlugin plugin) {
                        try {
                            Intent intent = new Intent();
                            intent.setClass(context, plugin.getClassLoader()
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
        // The WeChat success broadcast, registered in getOweId before WeChat pay starts, ends the
        // payment flow here.
        if (intent.getAction().equals("cn.cisdom.wxpay.success")) {
            payFinish();
        }
    }

    private void getOweId(final int type, final String md5pwd) {
        // Cleared first so a failed request cannot leave the owe_id of an earlier attempt.
        owe_id = "";
        // Turns the comma-joined ids into one owe_id for the payment; the type sent here is always
        // "1", whatever the pay method.
        OkGo.<OweIdModel>post(WalletApi.URL_DO_OWE)
                .params("ids", ids)
                .params("type", "1")
                .execute(new AesCallBack<OweIdModel>(context, false) {
                    @Override
                    public void onSuccess(Response<OweIdModel> response) {
                        super.onSuccess(response);
                        owe_id = response.body().getOwe_id();

                        // The third-party branches share the same endpoint and device value and
                        // differ only in trade_type: "1" for WeChat, "2" for Alipay.
                        if (type == 0) {//微信支付
                            // The receiver is registered before the WeChat payment starts, so a
                            // success broadcast arriving at any later point reaches
                            // handleReceiver.
                            registerReceiver(new String[]{"cn.cisdom.wxpay.success"});
                            HttpParams params = new HttpParams();
                            params.put("owe_id", owe_id);
                            params.put("trade_type", "1");
                            params.put("device", "2");
                            new WxPay(context).pay(params, WalletApi.URL_OWE_THIRD_PAY);
                            if (popup != null) {
                                popup.dismiss();
                            }
                        } else if (type == 1) {//支付宝支付
                            HttpParams params = new HttpParams();
                            params.put("owe_id", owe_id);
                            params.put("trade_type", "2");
                            params.put("device", "2");
                            // Alipay reports success through the callback, which calls payFinish;
                            // failure leaves the list and selection unchanged.
                            new AliPay(context, new AliPay.PayCallBack() {
                                @Override
                                public void paySuccess(String orderCode) {
                                    payFinish();
                                }

                                @Override
                                public void payFail() {
                                }
                            }).alipay(params, WalletApi.URL_OWE_THIRD_PAY);
                            // Both third-party branches close the popup right after starting the
                            // payment, not when it completes.
                            if (popup != null) {
                                popup.dismiss();
                            }
                        } else if (type == 2) {//余额支付
                            // Balance payment needs the owe_id from this response, so it can only
                            // start from inside this callback.
                            payByBalance(md5pwd, owe_id);
                        }
                    }
                });
    }

    /**
     * 余额支付
     *
     * @param md5pwd
     * @param owe_id
     */
    private void payByBalance(String md5pwd, String owe_id) {
        // Pays the owe_id from the balance with the md5 password. Only on success are the popup
        // and password dialog closed, so a failed attempt leaves the dialog open for another try.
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
                        // Only success reaches payFinish; a failed call just ends the progress
                        // indicator.
                        payFinish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onProgressEnd();
                    }
                });
    }

    private void payFinish() {
        // Marks the result as OK for the calling screen, then reloads the list so paid orders drop
        // out and the totals are recomputed.
        setResult(RESULT_OK);
        getData();
    }

}
