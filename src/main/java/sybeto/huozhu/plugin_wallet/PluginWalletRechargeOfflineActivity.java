/*
 * Shows the offline remittance top-up screen. It loads the bank account details and a list of
 * preset amounts from the server, lets the user either tap a preset or type an amount, and passes
 * the choice to PluginWalletRemitActivity. A preset tap clears the typed amount and typing
 * unchecks every preset, so the two inputs stay exclusive through the isCheck flags in
 * rechargeModels. Typing is debounced through mHandler, which after half a second asks the server
 * for the gift message shown in tips. The recharge button only gets its click listener once the
 * list request succeeds; that listener copies the UI into price and checkedModel and then calls
 * recharge().
 */
package sybeto.huozhu.plugin_wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.NoDoubleClickListener;
import sybeto.huozhu.core.utils.ScreenUtils;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.core.view.PayPopup;
import sybeto.huozhu.plugin_wallet.model.RechargeInfoModel;
import sybeto.huozhu.plugin_wallet.model.RechargeModelWrap;

public class PluginWalletRechargeOfflineActivity extends BaseActivity {

    @BindView(R.id.recharge_recycler)
    RecyclerView rechargeRecycler;
    @BindView(R.id.recharge_money)
    EditText rechargeMoney;
    @BindView(R.id.recharge)
    Button recharge;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.account_address)
    TextView accountAddress;
    @BindView(R.id.account_number)
    TextView accountNumber;
    @BindView(R.id.info)
    TextView info;
    /**
     * Built in initView over rechargeModels; the listeners call notifyItemChanged on it so that
     * only rows whose check flag changed are redrawn.
     */
    BaseQuickAdapter adapter;
    private PayPopup popup;
    /**
     * Backing list shared by the adapter and by the click, text and button listeners. getData
     * fills it once with addAll, and the listeners leave at most one entry checked.
     */
    List<RechargeModel> rechargeModels = new ArrayList<>();

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_recharge_offline;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("线下汇款");
        // The list request starts before the adapter exists. Its success callback uses adapter,
        // which is assigned in the same main-thread pass before that callback can run.
        getData();
        rechargeRecycler.setAdapter(adapter = new BaseQuickAdapter<RechargeModel, BaseViewHolder>(R.layout.plugin_wallet_item_recharge, rechargeModels) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeModel item) {
                // Sizes each cell for three per row with 10 dp spacing; see formatItemView for the
                // arithmetic.
                formatItemView(context, helper.itemView, 3, 10);
                TextView money = helper.getView(R.id.recharge_money);
                TextView desc = helper.getView(R.id.recharge_desc);
                // Checked rows get the highlight colors and the checked background. Every property
                // is set again in the else branch because view holders are recycled between rows.
                if (item.isCheck) {
                    money.setTextColor(Color.parseColor("#FF6820"));
                    desc.setTextColor(Color.parseColor("#FF6820"));
                    helper.itemView.setBackground(getResources().getDrawable(R.drawable.plugin_wallet_recharge_checked_bg));
                } else {
                    money.setTextColor(Color.parseColor("#333333"));
                    desc.setTextColor(Color.parseColor("#666666"));
                    helper.itemView.setBackground(getResources().getDrawable(R.drawable.plugin_wallet_recharge_unchecked_bg));
                }
                money.setText(String.format("%s元", item.getRecharge_fee()));
                // Only a gift fee of exactly the string "0" hides the gift line; any other text,
                // such as "0.00", is shown as a gift.
                if (item.getGift_fee().equals("0")) {
                    desc.setVisibility(View.GONE);
                } else {
                    desc.setVisibility(View.VISIBLE);
                    desc.setText(String.format("赠送%s元", item.getGift_fee()));
                }


            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unchecks every checked row first, so that together with the lines below exactly
                // one preset ends up checked; only the rows that changed are notified.
                for (int i = 0; i < rechargeModels.size(); i++) {
                    if (rechargeModels.get(i).isCheck) {
                        rechargeModels.get(i).setCheck(false);
                        adapter.notifyItemChanged(i);
                    }
                }

                rechargeModels.get(position).setCheck(true);
                adapter.notifyItemChanged(position);
                // Clearing the field fires afterTextChanged, but its empty-length guard skips the
                // uncheck loop, so the preset checked above stays checked. price and tips are
                // reset so that no typed amount or gift message survives the switch.
                rechargeMoney.setText("");
                price = "";
                tips.setText("");
                rechargeMoney.clearFocus();
                Utils.closeInputMethod(context, rechargeMoney);

            }
        });

        rechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only non-empty text unchecks presets and schedules a lookup. Clearing the field
                // leaves the selection alone, and any lookup already pending still runs.
                if (editable.length() != 0) {
                    for (int i = 0; i < rechargeModels.size(); i++) {
                        if (rechargeModels.get(i).isCheck) {
                            rechargeModels.get(i).setCheck(false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                    // Debounce: each edit cancels the pending message and posts a new one 500 ms
                    // later, so typing 1, 10, 100 in quick succession triggers a single lookup,
                    // for 100.
                    if (mHandler.hasMessages(0)) {
                        mHandler.removeMessages(0);
                    }
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    getInfoData();
                    break;
                }
            }
        }
    };

    /**
     * 获取赠送金额
     */
    private void getInfoData() {
        // Reads the field when the message is delivered, not at the time of the edit. If a preset
        // tap emptied the field in the meantime, only tips is cleared.
        if (rechargeMoney.getText().toString().length() == 0) {
            tips.setText("");
        } else if (Float.parseFloat(rechargeMoney.getText().toString()) < 100) {
            // Reached for amounts below 100, such as "99.9"; no request is sent and any old tip is
            // cleared.
            ToastUtils.showShort(context, "最少充值100元");
            tips.setText("");
        } else {
            //网络请求获取提示信息
            final String money = rechargeMoney.getText().toString();
            // Posts the typed amount. money keeps the text that was sent, so that onSuccess can
            // compare it with the field when the reply arrives.
            OkGo.<RechargeInfoModel>post(WalletApi.URL_GET_GIVE_MONEY)
                    .params("money", rechargeMoney.getText().toString())
                    .execute(new AesCallBack<RechargeInfoModel>(context,false) {
                        @Override
                        public void onStart(Request<RechargeInfoModel, ? extends Request> request) {
                            super.onStart(request);
                            tips.setText("");
                            // checkedModel is cleared when the request starts; the button listener
                            // sets it again from the UI before it calls recharge().
                            checkedModel = null;
                        }

                        @Override
                        public void onSuccess(Response<RechargeInfoModel> response) {
                            super.onSuccess(response);
                            // A reply for an amount no longer in the field (changed, or cleared
                            // by a preset) is dropped.
                            if (!money.equals(rechargeMoney.getText().toString())) return;
                            tips.setVisibility(View.VISIBLE);
                            tips.setText(response.body().getGive_money());
                            checkedModel = new RechargeModel(rechargeMoney.getText().toString().trim());
                        }
                    });
        }
    }

    private void getData() {
        // Loads the account details and the preset list, with is_remittance sent as "1".
        OkGo.<RechargeModelWrap>post(WalletApi.getRechargeList)
                .params("is_remittance", "1")
                .execute(new AesCallBack<RechargeModelWrap>(context,false) {
                    @Override
                    public void onStart(Request<RechargeModelWrap, ? extends Request> request) {
                        super.onStart(request);
                        // Shows the progress indicator; onFinish hides it whether the request
                        // succeeded or failed.
                        onProgressStart();
                    }

                    @Override
                    public void onSuccess(Response<RechargeModelWrap> response) {
                        super.onSuccess(response);
                        accountName.setText(response.body().getOpen_account_name());
                        accountAddress.setText(response.body().getOpen_account_bank());
                        accountNumber.setText(response.body().getOpen_account_num());
                        info.setText(response.body().getDesc());
                        // Appends rather than replaces, so this relies on getData running only
                        // once, from initView.
                        rechargeModels.addAll(response.body().getList());
                        adapter.notifyDataSetChanged();
                        // The button is wired only here. Before the list arrives, or if the
                        // request fails, tapping it does nothing.
                        recharge.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Rebuilds the selection from the current UI on every tap. price
                                // holds the typed text or stays empty, and checkedModel becomes
                                // the first checked preset or null.
                                price = "";
                                if (!StringUtils.isEmpty(rechargeMoney.getText().toString())) {
                                    price = rechargeMoney.getText().toString();
                                }
                                checkedModel = null;
                                for (int i = 0; i < rechargeModels.size(); i++) {
                                    if (rechargeModels.get(i).isCheck()) {
                                        checkedModel = rechargeModels.get(i);
                                        break;
                                    }
                                }
                                recharge();
                            }
                        });
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onProgressEnd();
                    }
                });
    }

    /**
     * Selection handed from the button listener to recharge(): either the checked preset or a
     * model built from price.
     */
    RechargeModel checkedModel = null;
    /**
     * Typed amount as text; empty when the user chose a preset or typed nothing.
     */
    String price = "";

    /**
     * 充值
     */
    private void recharge() {
        // There are four outcomes. A preset with an empty field opens the remit screen with that
        // preset. A typed amount of at least 100, such as "150", gets a model built from it and
        // opens the screen. A typed "50" shows the minimum toast. Nothing chosen and nothing typed
        // shows the choose-or-enter toast.
        if (checkedModel != null || !StringUtils.isEmpty(price)) {
            if (checkedModel == null) {
                checkedModel = new RechargeModel(price);
            }
            // An empty price means a preset was chosen, so the minimum is not checked. For typed
            // input, Float.parseFloat accepts decimals such as "100.5", as in getInfoData.
            if (StringUtils.isEmpty(price) || Float.parseFloat(price) >= 100) {
                Intent intent = new Intent(context, PluginWalletRemitActivity.class);
                // Passed under the key "rechargeModel", which PluginWalletRemitActivity reads back
                // with getSerializableExtra.
                intent.putExtra("rechargeModel", checkedModel);
                startActivity(intent);
            } else {
                ToastUtils.showShort(context, "最少充值100元");
            }

        } else {
            ToastUtils.showShort(context, "请选择或者输入要充值的金额");
        }
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through PluginWalletRechargeOfflineActivity_ViewBinding; the
        // fields are null until this call.
        ButterKnife.bind(this);
    }

    public static void formatItemView(Context mContext, View itemView, int itemCnt, float padding) {
        // The cast requires the item view to carry RecyclerView layout params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Splits the screen width between itemCnt cells after reserving padding*(itemCnt+1)+20 dp.
        // With itemCnt 3 and padding 10 that is 60 dp, the same total as the six 10 dp side
        // margins set below. If dip2px maps 60 to 180 on a 1080-pixel screen, each item is (1080 -
        // 180) / 3 = 300 pixels wide.
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dip2px(mContext, padding * (itemCnt + 1) + 20)) / itemCnt;
        layoutParams.topMargin = ScreenUtils.dip2px(mContext, padding);
        // Bottom margin is half the top margin, 5 dp when padding is 10.
        layoutParams.bottomMargin = ScreenUtils.dip2px(mContext, padding / 2);
        layoutParams.leftMargin = ScreenUtils.dip2px(mContext, padding);
        layoutParams.rightMargin = ScreenUtils.dip2px(mContext, padding);
        itemView.setLayoutParams(layoutParams);
    }

}
