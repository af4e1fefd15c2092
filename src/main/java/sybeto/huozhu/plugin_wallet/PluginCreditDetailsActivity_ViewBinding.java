/*
 * Binds the views of PluginCreditDetailsActivity by id into its fields and clears them on unbind.
 * One constructor uses the activity's decor view as the search root; the other takes any root
 * view.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginCreditDetailsActivity_ViewBinding implements Unbinder {
  private PluginCreditDetailsActivity target;

  @UiThread
  public PluginCreditDetailsActivity_ViewBinding(PluginCreditDetailsActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginCreditDetailsActivity_ViewBinding(PluginCreditDetailsActivity target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of the wrong type fails here with the quoted field
    // name in the message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.outTradeNo = Utils.findRequiredViewAsType(source, R.id.out_trade_no, "field 'outTradeNo'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginCreditDetailsActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.outTradeNo = null;
    target.money = null;
    target.payType = null;
    target.status = null;
    target.createTime = null;
  }
}
