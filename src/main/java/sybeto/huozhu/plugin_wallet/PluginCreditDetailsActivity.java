/*
 * Shows the details of one repayment: initView reads the "owe_id" extra, builds a list adapter
 * over creditRecordOrderItemModels and calls getData, which posts the id and fills both the header
 * text views and that shared list from the response. The header money and status lines are built
 * as spannable strings so only the value after a five-character label is styled. Tapping an order
 * row loads the "plugin_orderlist" plugin and starts its order detail screen by class name,
 * passing that row's order code.
 */
package sybeto.huozhu.plugin_wallet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.didi.virtualapk.internal.LoadedPlugin;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;
import sybeto.huozhu.core.utils.ScreenUtils;
import sybeto.huozhu.plugin_wallet.model.CreditRecordOrderItemModel;
import sybeto.huozhu.plugin_wallet.model.CreditRecordOrderItemModelWrap;

public class PluginCreditDetailsActivity extends BaseActivity {

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.out_trade_no)
    TextView outTradeNo;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.create_time)
    TextView createTime;
    /**
     * Backing list shared with the adapter; only getData's success callback adds to it, after
     * which the adapter is notified.
     */
    List<CreditRecordOrderItemModel> creditRecordOrderItemModels = new ArrayList<>();
    /**
     * Repayment id sent as the "owe_id" parameter; replaced in initView by the intent extra of the
     * same key.
     */
    String owe_id = "";

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_credit_details;
    }

    /**
     * Assigned in initView and used again in getData to refresh rows once the list is filled.
     */
    BaseQuickAdapter adapter;

    @Override
    public void initView() {
        getCenter_txt().setText("还款详情");
        owe_id = getIntent().getStringExtra("owe_id");
        // Each row shows order code (with a label prefix), enterprise name, pay time and money
        // straight from the model, with no formatting.
        mRecycler.setAdapter(adapter = new BaseQuickAdapter<CreditRecordOrderItemModel, BaseViewHolder>(R.layout.plugin_wallet_credit_order_item, creditRecordOrderItemModels) {
            @Override
            protected void convert(BaseViewHolder helper, CreditRecordOrderItemModel item) {
                TextView order_code = helper.getView(R.id.credit_order_code);
                TextView ent_name = helper.getView(R.id.credit_order_ent_name);
                TextView create_time = helper.getView(R.id.credit_order_create_time);
                TextView money = helper.getView(R.id.credit_order_money);
                order_code.setText("运单编号：" + item.getOrder_code());
                ent_name.setText(item.getEnterprise_name());
                create_time.setText(item.getPay_time());
                money.setText(item.getMoney());
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The order detail screen lives in another plugin, so its class is loaded through
                // that plugin's class loader rather than referenced directly; any failure, such as
                // the class not being found, is only printed and nothing opens.
                loadPlugin("plugin_orderlist", new LoadPlugin() {
                    @Override
                    public void plugin(LoadedPlugin plugin) {
                        try {
                            Intent intent = new Intent(context, plugin.getClassLoader().loadClass("sybeto.huozhu.plugin_orderlist.PluginOrderDetailsActivity"));
                            // position indexes the same list the adapter shows, so the tapped
                            // row's order code is what is passed as "extra_orderid".
                            intent.putExtra("extra_orderid", creditRecordOrderItemModels.get(position).getOrder_code());
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Runs last so the adapter already exists when the response arrives and calls
        // notifyDataSetChanged.
        getData();
    }

    private void getData() {
        OkGo.<CreditRecordOrderItemModelWrap>post(WalletApi.URL_OWE_DETAIL)
                .params("owe_id", owe_id)
                .execute(new AesCallBack<CreditRecordOrderItemModelWrap>(context, false) {
                    @Override
                    public void onStart(Request<CreditRecordOrderItemModelWrap, ? extends Request> request) {
                        super.onStart(request);
                        onProgressStart();
                    }

                    @Override
                    public void onSuccess(Response<CreditRecordOrderItemModelWrap> response) {
                        super.onSuccess(response);
                        // addAll appends without clearing; getData is only called once from
                        // initView, so the list starts empty.
                        creditRecordOrderItemModels.addAll(response.body().getList());
                        outTradeNo.setText(String.format("编号：#%s", response.body().getOut_trade_no()));
                        String str = "还款金额：" + response.body().getMoney();
                        SpannableString spannableString = new SpannableString(str);
                        // Offset 5 is the length of the label "还款金额：", so colour and size apply
                        // only to the amount; for a money value of "100.00" the string is 11
                        // characters and the span covers 5 to 11.
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3A20")), 5, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // Text size is given in pixels, so 17 dp is converted for the screen
                        // density first.
                        spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.dip2px(context, 17)), 5, str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        money.setText(spannableString);
                        payType.setText(String.format("还款方式：%s", response.body().getPay_type()));
                        // Only the exact string "1" counts as success; any other status, including
                        // null, shows the failed text in red.
                        if ("1".equals(response.body().getStatus())) {
                            SpannableString spannableString1 = new SpannableString("还款状态：还款成功");
                            // Span 5 to 9 covers the four characters after the five-character
                            // label in a nine-character string.
                            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            status.setText(spannableString1);
                        } else {
                            SpannableString spannableString1 = new SpannableString("还款状态：还款失败");
                            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3A20")), 5, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            status.setText(spannableString1);
                        }
                        createTime.setText(response.body().getCreate_time());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<CreditRecordOrderItemModelWrap> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after both success and error, closing the progress opened in
                        // onStart.
                        onProgressEnd();
                    }
                });
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; all loading is done directly in this activity.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views; unbinding clears them again.
        ButterKnife.bind(this);
    }
}
