/*
 * Shows one page of a statement's details from a StatementDetailModel, which newInstance
 * serializes into the fragment arguments together with a page index. initView reads both back.
 * Index 0 shows the total and a list of title/content rows, where content is either text or an
 * image address. Any other index hides the total and lists order codes with amounts. Tapping an
 * order entry loads the "plugin_orderlist" plugin through PluginUtils, loads its order details
 * activity by class name from the plugin class loader and starts it with the order id. Both
 * arguments are read in initView, so instances need to come from newInstance.
 */
package sybeto.huozhu.plugin_wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.didi.virtualapk.internal.LoadedPlugin;

import java.util.List;

import sybeto.huozhu.core.BaseFragment;
import sybeto.huozhu.core.BasePresenter;
import sybeto.huozhu.core.net.PluginUtils;
import sybeto.huozhu.core.utils.GlideHelper;
import sybeto.huozhu.core.utils.ToastUtils;

public class PluginWalletStatementDetailsFragment extends BaseFragment {

    /**
     * Packs the page index and the model into the arguments Bundle; the model has to be
     * Serializable for putSerializable, and initView casts it back under the same "data" key.
     */
    public static PluginWalletStatementDetailsFragment newInstance(int index, StatementDetailModel data) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putSerializable("data", data);
        PluginWalletStatementDetailsFragment fragment = new PluginWalletStatementDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getResId() {
        return R.layout.plugin_wallet_fragment_statements_details;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView() {
        final StatementDetailModel statementDetailModel = (StatementDetailModel) getArguments().getSerializable("data");
        // Index 0 selects the summary page with the total and item rows; every other index, for
        // example 1, selects the order list page.
        if (getArguments().getInt("index") == 0) {
            statementDetailMoney.setVisibility(View.VISIBLE);
            statementDetailMoney.setText(statementDetailModel.getTotal());
            // The list is captured as final so the click listener below can look up the tapped row
            // by position in the same list the adapter displays.
            final List<StatementDetailModel.StatementItemModel> statementItems = statementDetailModel.getList();
            statementDetailRecycler.setAdapter(adapter = new BaseQuickAdapter<StatementDetailModel.StatementItemModel, BaseViewHolder>(R.layout.plugin_wallet_item_statement_detail, statementItems) {
                @Override
                protected void convert(BaseViewHolder helper, final StatementDetailModel.StatementItemModel item) {
                    helper.setText(R.id.statement_detail_title, item.getTitle());
                    TextView value = helper.getView(R.id.statement_detail_value);
                    ImageView pic = helper.getView(R.id.statement_detail_value_pic);
                    // Content beginning with "http" is treated as an image address: the image view
                    // is shown and loaded through GlideHelper, and a tap opens BigPicActivity with
                    // the same address under the "pic" extra. Both views are set visible or gone
                    // on every bind because rows are recycled and a row may have shown the other
                    // kind before.
                    if (item.getContent().startsWith("http")) {
                        pic.setVisibility(View.VISIBLE);
                        value.setVisibility(View.GONE);
                        GlideHelper.displayImage(getContext(), item.getContent(), pic);
                        pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), BigPicActivity.class);
                                intent.putExtra("pic", item.getContent());
                                startActivity(intent);
                            }
                        });
                    } else {
                        value.setVisibility(View.VISIBLE);
                        pic.setVisibility(View.GONE);
                    }

                    // The text is set on every bind, even when the value view is hidden for an
                    // image row. A leading "#" marks an order number, shown in blue; the item
                    // click handler checks the same prefix before opening order details.
                    value.setText(item.getContent());
                    if (item.getContent().startsWith("#")) {
                        value.setTextColor(getActivity().getResources().getColor(R.color.text_blue));
                    } else {
                        value.setTextColor(getActivity().getResources().getColor(R.color.text_gray));

                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the first row opens order details, and only when its content starts
                    // with "#"; taps on other rows do nothing.
                    if (position == 0 && statementItems.get(position).getContent().startsWith("#")) {
                        final String orderid = statementItems.get(position).getContent();
                        PluginUtils.get().loadPlugin(getActivity(), "plugin_orderlist", new PluginUtils.LoadPlugin() {
                            @Override
                            public void plugin(LoadedPlugin plugin) {
                                try {
                                    Class<?> clazz = plugin.getClassLoader().loadClass("sybeto.huozhu.plugin_orderlist.PluginOrderDetailsActivity");
                                    Intent intent = new Intent(getContext(), clazz);
                                    // replace removes every "#" in the string, so "#A123" is sent
                                    // as "A123".
                                    intent.putExtra("extra_orderid", orderid.replace("#", ""));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ToastUtils.showShort(getContext(), "插件加载失败");
                                }
                            }

                            // The loading progress reported by PluginUtils is forwarded to the
                            // fragment's own progress indicator.
                            @Override
                            public void onProgressStart() {
                                PluginWalletStatementDetailsFragment.this.onProgressStart();
                            }

                            @Override
                            public void onProgressEnd() {
                                PluginWalletStatementDetailsFragment.this.onProgressEnd();
                            }
                        });
                    }
                }
            });
        } else {
            statementDetailMoney.setVisibility(View.GONE);

            // Order rows always paint the code blue and show only code and amount; the tap handler
            // below uses the order code at the tapped position as the order id, stripping any "#"
            // the same way as on the summary page.
            final List<StatementDetailModel.OrderListItemModel> orderListItemModels = statementDetailModel.getOrderList();
            statementDetailRecycler.setAdapter(adapter = new BaseQuickAdapter<StatementDetailModel.OrderListItemModel, BaseViewHolder>(R.layout.plugin_wallet_item_statement_detail_2, orderListItemModels) {
                @Override
                protected void convert(BaseViewHolder helper, StatementDetailModel.OrderListItemModel item) {
                    TextView orderCode = helper.getView(R.id.tv_order_code);
                    TextView money = helper.getView(R.id.tv_money);

                    orderCode.setText(item.getOrder_code());
                    orderCode.setTextColor(getActivity().getResources().getColor(R.color.text_blue));

                    money.setText(item.getMoney());
                }
            });

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final String orderid = orderListItemModels.get(position).getOrder_code();
                    PluginUtils.get().loadPlugin(getActivity(), "plugin_orderlist", new PluginUtils.LoadPlugin() {
                        @Override
                        public void plugin(LoadedPlugin plugin) {
                            try {
                                Class<?> clazz = plugin.getClassLoader().loadClass("sybeto.huozhu.plugin_orderlist.PluginOrderDetailsActivity");
                                Intent intent = new Intent(getContext(), clazz);
                                intent.putExtra("extra_orderid", orderid.replace("#", ""));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort(getContext(), "插件加载失败");
                            }
                        }

                        @Override
                        public void onProgressStart() {
                            PluginWalletStatementDetailsFragment.this.onProgressStart();
                        }

                        @Override
                        public void onProgressEnd() {
                            PluginWalletStatementDetailsFragment.this.onProgressEnd();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


    @BindView(R.id.statement_detail_money)
    TextView statementDetailMoney;
    @BindView(R.id.statement_detail_recycler)
    RecyclerView statementDetailRecycler;
    private BaseQuickAdapter adapter;
}
