/*
 * Generated ButterKnife binder that looks up each view of PluginWalletRechargeOfflineActivity by
 * id, stores it in the matching field, and clears those fields on unbind. The one-argument
 * constructor searches the window's decor view, while the two-argument one searches whatever root
 * it is given.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

public class PluginWalletRechargeOfflineActivity_ViewBinding implements Unbinder {
  private PluginWalletRechargeOfflineActivity target;

  @UiThread
  public PluginWalletRechargeOfflineActivity_ViewBinding(
      PluginWalletRechargeOfflineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginWalletRechargeOfflineActivity_ViewBinding(
      PluginWalletRechargeOfflineActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type. The quoted field name
    // goes into the error raised when a required view is missing or has the wrong type.
    target.rechargeRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recharge_recycler, "field 'rechargeRecycler'", RecyclerView.class);
    target.rechargeMoney = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", EditText.class);
    target.recharge = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recharge, "field 'recharge'", Button.class);
    target.tips = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
    target.accountName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", TextView.class);
    target.accountAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.account_address, "field 'accountAddress'", TextView.class);
    target.accountNumber = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", TextView.class);
    target.info = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginWalletRechargeOfflineActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the activity no longer holds references to its bound views
    // after unbinding.
    target.rechargeRecycler = null;
    target.rechargeMoney = null;
    target.recharge = null;
    target.tips = null;
    target.accountName = null;
    target.accountAddress = null;
    target.accountNumber = null;
    target.info = null;
  }
}
