/*
 * Shows a paged list of remittance records: pulling down reloads from the first page and pulling
 * up appends the next page. initView installs the refresh listener, fires the first request and
 * sets an adapter over the shared statementModels list. getData posts the current page and type,
 * and its callback replaces or extends that list and tells the refresh layout how each gesture
 * ended. The page counter is the state shared between the listener and the callback.
 */
package sybeto.huozhu.plugin_wallet;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import sybeto.huozhu.core.BaseActivity;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.AesCallBack;

/**
 * description：汇款记录列表
 */

public class PluginWalletRemitRecordListActivity extends BaseActivity {
    @BindView(R.id.statement_recycler)
    RecyclerView statementRecycler;
    @BindView(R.id.statement_refresh)
    SmartRefreshLayout statementRefresh;

    /**
     * The adapter is given this list itself, so every clear or addAll here must be followed by
     * notifyDataSetChanged to keep the RecyclerView in step.
     */
    List<StatementModel> statementModels = new ArrayList<>();
    BaseQuickAdapter adapter;
    /**
     * One-based page number. onRefresh resets it to 1, onLoadMore raises it before the request and
     * onError lowers it again. For example, if page 3 fails, page goes back to 2 and the next
     * pull-up asks for 3 again.
     */
    int page = 1;

    /**
     * Sent as the type parameter of every list request and never changed in this class.
     */
    int type = 1;

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_remit_recordlist;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("汇款记录");
        setRefresh();
        getData();

        statementRecycler.setAdapter(adapter = new BaseQuickAdapter<StatementModel, BaseViewHolder>(R.layout.plugin_wallet_item_statement, statementModels) {
            @Override
            protected void convert(BaseViewHolder helper, StatementModel item) {
                TextView title = helper.getView(R.id.statement_title);
                title.setText(item.getStatus());

                TextView money = helper.getView(R.id.statement_money);
                // Each row shows the amount followed by the bonus amount in parentheses. For
                // example, money 100 and give_money 10 render as "100（赠金 10)".
                money.setText(item.getMoney() + "（赠金 " + item.getGive_money() + ")");

                TextView time = helper.getView(R.id.statement_time);
                time.setText(item.getRemittance_time());
            }
        });
        adapter.bindToRecyclerView(statementRecycler);
        // The empty view reuses the no-bank layout: its image is hidden and its text view is shown
        // with a no-data message.
        View empty = View.inflate(context, R.layout.plugin_wallet_view_no_bank_data, null);
        ImageView img_bank = empty.findViewById(R.id.img_bank);
        img_bank.setVisibility(View.GONE);
        TextView text_bank = empty.findViewById(R.id.text_bank);
        text_bank.setVisibility(View.VISIBLE);
        text_bank.setText("暂无数据");
        adapter.setEmptyView(empty);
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


    private void setRefresh() {
        // Both gestures are enabled. Each one only sets page and calls getData, and the response
        // callback makes all the list changes.
        statementRefresh.setEnableLoadMore(true);
        statementRefresh.setEnableRefresh(true);
        statementRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();

            }
        });
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("page", page);
        // The page size is fixed at 15 and sent as a string, while type and page are sent as
        // integers.
        params.put("pageSize", "15");
        OkGo.<PluginWalletMoneyModel>post(WalletApi.remittanceList)
                .params(params)
                .execute(new AesCallBack<PluginWalletMoneyModel>(context, false) {
                    @Override
                    public void onStart(Request<PluginWalletMoneyModel, ? extends Request> request) {
                        super.onStart(request);
                        // Progress starts in onStart and is ended in onFinish, which runs after
                        // either success or error.
                        onProgressStart();
                    }

                    @Override
                    public void onSuccess(Response<PluginWalletMoneyModel> response) {
                        super.onSuccess(response);
                        // On the first page the old rows are dropped before the new ones are
                        // added, so a pull-down replaces the list instead of adding copies of it.
                        if (page == 1) {
                            statementModels.clear();
                            adapter.notifyDataSetChanged();
                            statementRefresh.finishLoadMore(true);
                        }
                        // Runs for load-more responses as well. The pull-down indicator is closed
                        // after a delay of 1000 milliseconds.
                        statementRefresh.finishRefresh(1000);
                        // An empty page marks the end of the data. For example, a third page with
                        // zero rows leaves pages 1 and 2 on screen and shows the no-more-data
                        // footer instead of loading again.
                        if (response.body().getList().size() == 0) {
                            statementRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            statementRefresh.finishLoadMore(true);
                        }
                        statementModels.addAll(response.body().getList());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<PluginWalletMoneyModel> response) {
                        super.onError(response);
                        page--;
                        // On failure both indicators are closed, with load-more reported as
                        // unsuccessful, so neither gesture is left spinning.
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


}
