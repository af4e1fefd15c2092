/*
 * Paged list of withdrawal records with pull-to-refresh and load-more. The page field and the
 * statementModels list are shared between the refresh listener and getData. A refresh resets the
 * page to 1 and a load-more advances it; each response either replaces the list (page 1) or
 * appends to it. The adapter renders straight from statementModels, so each change to the list is
 * followed by notifyDataSetChanged. An empty view appears when the list has no rows.
 */
package sybeto.huozhu.plugin_wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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
import sybeto.huozhu.plugin_wallet.model.WithDrawDetailModel;
import sybeto.huozhu.plugin_wallet.model.WithDrawDetailModelWrap;

public class PluginWalletWithDrawListDetailActivity extends BaseActivity {
    /**
     * Backing list of the adapter; getData changes it in place rather than handing the adapter a
     * new list.
     */
    List<WithDrawDetailModel> statementModels = new ArrayList<>();

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_activity_withdraw_detail;
    }

    @Override
    public void initView() {
        getCenter_txt().setText("提现明细");

        setRefresh();

        statementRecycler.setLayoutManager(new LinearLayoutManager(context));
        statementRecycler.setAdapter(adapter = new BaseQuickAdapter<WithDrawDetailModel, BaseViewHolder>(R.layout.plugin_wallet_item_with_draw_statement, statementModels) {
            @Override
            protected void convert(BaseViewHolder helper, WithDrawDetailModel item) {
                TextView title = helper.getView(R.id.statement_title);
                title.setText(item.getTitle());

                TextView money = helper.getView(R.id.statement_money);
                money.setText(item.getMoney());

                TextView time = helper.getView(R.id.statement_time);
                time.setText(item.getCreate_time());

                TextView status = helper.getView(R.id.statement_status);
                // is_check is compared as a string. "0" shows as pending in grey. "1" and "3"
                // share the success text in grey, and "2" and "4" share the failure text in red,
                // by falling through from the first case of each pair.
                switch (item.getIs_check()) {
                    case "0":
                        // 审核中
                        status.setText("审核中");
                        status.setTextColor(Color.parseColor("#999999"));
                        break;
                    case "1":
                        // 审核通过
                    case "3":
                        // 审核通过
                        status.setText("提现成功");
                        status.setTextColor(Color.parseColor("#999999"));
                        break;
                    case "2":
                        // 审核不通过
                    case "4":
                        // 审核不通过
                        status.setText("提现失败");
                        status.setTextColor(Color.parseColor("#FF0F0F"));
                        break;
                }
            }
        });

        // The adapter is attached to the RecyclerView before the empty view is set, and the
        // placeholder image in the empty layout is replaced with the wallet no-data picture.
        adapter.bindToRecyclerView(statementRecycler);
        // 空数据时显示空界面
        View empty = View.inflate(context, R.layout.plugin_wallet_view_no_bank_data, null);
        ImageView noUserImg = empty.findViewById(R.id.no_user_img);
        noUserImg.setImageResource(R.mipmap.wallet_bg_refill_nodate);
        adapter.setEmptyView(empty);

        getData();
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @BindView(R.id.recycler)
    RecyclerView statementRecycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout statementRefresh;
    BaseQuickAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Page number of the next request, starting at 1; changed by the refresh listener and rolled
     * back in onError.
     */
    int page = 1;

    private void setRefresh() {
        statementRefresh.setEnableLoadMore(true);
        // 刷新数据
        statementRefresh.setEnableRefresh(true);
        statementRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, so a failed load-more has to undo it,
                // which onError does.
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
        // Every request uses type 1 and 15 rows per page; only the page number varies between
        // calls.
        params.put("type",1);
        params.put("page", page);
        params.put("pageSize", "15");
        OkGo.<WithDrawDetailModelWrap>post(WalletApi.URL_WITHDRAW)
                .params(params)
                .execute(new AesCallBack<WithDrawDetailModelWrap>(context, false) {
                    @Override
                    public void onStart(Request<WithDrawDetailModelWrap, ? extends Request> request) {
                        super.onStart(request);
                        onProgressStart();
                    }

                    @Override
                    public void onSuccess(Response<WithDrawDetailModelWrap> response) {
                        super.onSuccess(response);
                        // On page 1 the old rows are dropped before the new ones are added, so a
                        // refresh replaces the list instead of appending duplicates.
                        if (page == 1) {
                            statementModels.clear();
                            adapter.notifyDataSetChanged();
                            statementRefresh.finishLoadMore(true);
                        }
                        statementRefresh.finishRefresh(1000);
                        // An empty page ends paging: for example, if page 3 returns no rows, the
                        // layout switches to its no-more-data state. finishRefresh(1000) runs on
                        // every success, so the refresh header closes whichever gesture started
                        // the request.
                        if (response.body().getList().size() == 0) {
                            statementRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            statementRefresh.finishLoadMore(true);
                        }
                        statementModels.addAll(response.body().getList());
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(Response<WithDrawDetailModelWrap> response) {
                        super.onError(response);
                        // 只回退加载更多的页码
                        if (page > 1) {
                            page--;
                        }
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
