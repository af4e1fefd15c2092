/*
 * Binds the balance text and statement RecyclerView of PluginWalletBalanceDetailActivity by id and
 * clears them on unbind.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginWalletBalanceDetailActivity_ViewBinding implements Unbinder {
  private PluginWalletBalanceDetailActivity target;

  @UiThread
  public PluginWalletBalanceDetailActivity_ViewBinding(PluginWalletBalanceDetailActivity target) {
    // Delegates with the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginWalletBalanceDetailActivity_ViewBinding(PluginWalletBalanceDetailActivity target,
      View source) {
    this.target = target;

    // Required lookups: a missing id or wrong view type throws with the named field in the
    // message.
    target.balanceDetailMoney = Utils.findRequiredViewAsType(source, R.id.balance_detail_money, "field 'balanceDetailMoney'", TextView.class);
    target.statementDetailRecycler = Utils.findRequiredViewAsType(source, R.id.statement_detail_recycler, "field 'statementDetailRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginWalletBalanceDetailActivity target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceDetailMoney = null;
    target.statementDetailRecycler = null;
  }
}
