/*
 * Account recharge screen: it loads recharge packages from the server into a grid, lets the user
 * either pick a package or type an amount, and pays through a popup by WeChat or Alipay. Picking a
 * package clears the typed amount, and typing unchecks every package, so normally only one source
 * is active. Typing also triggers a debounced request that shows the bonus for the typed amount in
 * tips. The recharge button copies the current choice into checkedModel and price, and recharge()
 * validates them before building the payment parameters.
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
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.pay.AliPay;
import sybeto.huozhu.core.pay.WxPay;
import sybeto.huozhu.core.utils.NoDoubleClickListener;
import sybeto.huozhu.core.utils.ScreenUtils;
import sybeto.huozhu.core.utils.StringUtils;
import sybeto.huozhu.core.utils.ToastUtils;
import sybeto.huozhu.core.view.PayPopup;
import sybeto.huozhu.plugin_wallet.model.RechargeInfoModel;

/**
 *   账户充值
 */
public class PluginWalletRechargeActivity extends BaseActivity{
    /**
     * Shared by the adapter and the click handlers; each entry's isCheck flag marks the selected
     * package.
     */
    List<RechargeModel> rechargeModels = new ArrayList<>();
    BaseQuickAdapter adapter;
    @BindView(R.id.recharge_recycler)
    RecyclerView rechargeRecycler;
    @BindView(R.id.recharge_money)
    EditText rechargeMoney;
    @BindView(R.id.recharge)
    Button recharge;
    @BindView(R.id.tips)
    TextView tips;
    private PayPopup popup;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    getInfoData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_recharge;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        if (intent.getAction().equals("cn.cisdom.wxpay.success")){
            ToastUtils.showShort(context,"充值成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void initView() {
        Intent intent = new Intent(context, PluginWalletRechargeOfflineActivity.class);
        startActivityForResult(intent, 0x123);
        finish();
        getCenter_txt().setText("账户充值");
        registerReceiver(new String[]{"cn.cisdom.wxpay.success"});
        getData();
        rechargeRecycler.setAdapter(adapter = new BaseQuickAdapter<RechargeModel, BaseViewHolder>(R.layout.plugin_wallet_item_recharge,rechargeModels) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeModel item) {
                // Sizes each cell for three per row with 10 dp spacing before it is styled.
                formatItemView(context, helper.itemView, 3, 10);
                TextView money = helper.getView(R.id.recharge_money);
                TextView desc = helper.getView(R.id.recharge_desc);
                if (item.isCheck){
                    money.setTextColor(Color.parseColor("#FF6820"));
                    desc.setTextColor(Color.parseColor("#FF6820"));
                    helper.itemView.setBackground(getResources().getDrawable(R.drawable.plugin_wallet_recharge_checked_bg));
                }else {
                    money.setTextColor(Color.parseColor("#333333"));
                    desc.setTextColor(Color.parseColor("#666666"));
                    helper.itemView.setBackground(getResources().getDrawable(R.drawable.plugin_wallet_recharge_unchecked_bg));
                }

                money.setText(String.format("%s元",item.getRecharge_fee()));
                // Only the exact string "0" hides the bonus line. Any other value, such as "50",
                // shows as 赠送50元.
                if (item.getGift_fee().equals("0")){
                    desc.setVisibility(View.GONE);
                }else {
                    desc.setVisibility(View.VISIBLE);
                    desc.setText(String.format("赠送%s元",item.getGift_fee()));
                }
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // 如果有item选中了，将已选中的item置位，点击的item置为选择标志
            for (int i = 0; i<rechargeModels.size(); i++){
                if (rechargeModels.get(i).isCheck){
                    rechargeModels.get(i).setCheck(false);
                    adapter.notifyItemChanged(i);
                }
            }
            rechargeModels.get(position).setCheck(true);
            adapter.notifyItemChanged(position);

            // Clearing the text fires afterTextChanged with an empty string, which does nothing,
            // so the selection just made survives.
            rechargeMoney.setText("");
            price = "";
            tips.setText("");
            rechargeMoney.clearFocus();
            Utils.closeInputMethod(context,rechargeMoney);
        });

        rechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果有输入内容，将选中的item置位
                if (s.length()!=0){
                    for (int i = 0; i<rechargeModels.size(); i++){
                        if (rechargeModels.get(i).isCheck){
                            rechargeModels.get(i).setCheck(false);
                            adapter.notifyItemChanged(i);
                        }
                    }
                    if (mHandler.hasMessages(0))
                        mHandler.removeMessages(0);
                    mHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
        });
    }

    //销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling popup makes recharge() build a new one on its next call.
        if (popup != null){
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (popup != null){
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * 格式化item
     * @param mContext
     * @param itemView      item
     * @param itemCnt       每行item个数
     * @param padding       间隔 dp
     */
    public static void formatItemView(Context mContext, View itemView, int itemCnt, float padding){
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The width reserves 20 dp plus one padding for each gap. With 3 items and padding 10,
        // that is 20 + 4 × 10 = 60 dp, converted by dip2px, and what remains of the screen width
        // is split into 3.
        layoutParams.width = (ScreenUtils.getScreenWidth(mContext)- ScreenUtils.dip2px(mContext, 20 + (itemCnt + 1) * padding))/ itemCnt;
        layoutParams.topMargin = ScreenUtils.dip2px(mContext, padding);
        layoutParams.bottomMargin = ScreenUtils.dip2px(mContext, padding/2);
        layoutParams.leftMargin = ScreenUtils.dip2px(mContext, padding);
        layoutParams.rightMargin = ScreenUtils.dip2px(mContext, padding);
        itemView.setLayoutParams(layoutParams);
    }

    private void getInfoData(){
        // An empty field clears the bonus hint and sends no request.
        if (rechargeMoney.getText().toString().length() == 0){
            tips.setText("");
            return;
        }

        // Parsed as a Float, as recharge() below does, so a decimal or very long amount is read too.
        if (Float.parseFloat(rechargeMoney.getText().toString())<100){
            ToastUtils.showShort(context, "最少充值100元");
            tips.setText("");
            return;
        }

        OkGo.<RechargeInfoModel>post(WalletApi.URL_GET_GIVE_MONEY)
                .params("money",rechargeMoney.getText().toString())
                .execute(new AesCallBack<RechargeInfoModel>(context,false) {
                    @Override
                    public void onStart(Request<RechargeInfoModel, ? extends Request> request) {
                        super.onStart(request);
                        tips.setText("");
                    }

                    @Override
                    public void onSuccess(Response<RechargeInfoModel> response) {
                        super.onSuccess(response);
                        // The server's give_money string is shown as it is, with no formatting.
                        tips.setText(response.body().getGive_money());
                    }
                });
    }

    private void getData(){
        OkGo.<List<RechargeModel>>post(WalletApi.getRechargeList)
            .execute(new AesCallBack<List<RechargeModel>>(context, false){
                @Override
                public void onStart(Request<List<RechargeModel>, ? extends Request> request) {
                    super.onStart(request);
                    onProgressStart();
                }

                @Override
                public void onSuccess(Response<List<RechargeModel>> response) {
                    super.onSuccess(response);
                    // Rows are appended, not replaced, so calling getData again would duplicate
                    // the packages.
                    rechargeModels.addAll(response.body());
                    adapter.notifyDataSetChanged();
                    // The button gets its listener only after a successful load; this code sets
                    // none before that or after a failed request.
                    recharge.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Copies the current input into the price and checkedModel fields that
                            // recharge() and its pay lambda read.
                            price = "";
                            if (!StringUtils.isEmpty(rechargeMoney.getText().toString()))
                                price = rechargeMoney.getText().toString();
                            checkedModel = null;
                            for (int i =0 ; i<rechargeModels.size(); i++){
                                if (rechargeModels.get(i).isCheck()){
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
     * Both fields are set on each button press. price may also be filled with the package fee
     * inside recharge().
     */
    RechargeModel checkedModel = null;
    String price = "";
    private void recharge(){
        // At least one source is needed. The minimum of 100 below applies only to a typed amount,
        // not to a package.
        if (checkedModel == null && StringUtils.isEmpty(price)){
            ToastUtils.showShort(context, "请选择或者输入要充值的金额");
            return;
        }
        if (!StringUtils.isEmpty(price)){
            if (Float.parseFloat(price)<100){
                ToastUtils.showShort(context, "最少充值100元");
                return;
            }
        }
        if (popup == null){
            popup = new PayPopup(context,"0",1);
        }
        // The lambda reads price and checkedModel when the user picks a payment type, not when it
        // is set. By then price already holds the package fee from the step below, and the
        // checkedModel branch then replaces it with card_id and a blank price.
        popup.setListener(type -> {
            HttpParams params = new HttpParams();
            if (!StringUtils.isEmpty(price)){
                params.put("price",price);
                params.put("card_id","");
            }
            if (checkedModel != null && !StringUtils.isEmpty(checkedModel.getId())){
                params.put("card_id",checkedModel.getId());
                params.put("price","");
            }
            params.put("device", "2");
            // type 0 sends trade_type "1", and type 1 sends trade_type "2". Other types build the
            // parameters but start no payment.
            if (type == 0){       //微信
                params.put("trade_type","1");
                WxPay wxPay = new WxPay(context);
                wxPay.pay(params,WalletApi.URL_PAY_RECHARGE);
            }else if (type == 1){  //支付宝
                params.put("trade_type","2");
                AliPay aliPay = new AliPay(context,callBack);
                aliPay.alipay(params,WalletApi.URL_PAY_RECHARGE);
            }});
        // With no typed amount, checkedModel is non-null here because of the first check, so its
        // fee becomes the amount shown in the popup.
        if (StringUtils.isEmpty(price)){
            price = checkedModel.getRecharge_fee();
        }
        popup.setAmount(Float.parseFloat(price));
        popup.show();
    }

    AliPay.PayCallBack callBack = new AliPay.PayCallBack() {
        @Override
        public void paySuccess(String orderCode) {
            ToastUtils.showShort(context,"充值成功");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void payFail() {
            ToastUtils.showShort(context, "支付失败，请重试");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout after the base activity has been created.
        ButterKnife.bind(this);
    }
}
