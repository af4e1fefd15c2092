/*
 * Finds the four views that PluginWalletRechargeActivity declares with @BindView and stores them
 * in its fields; it fails if any id is missing or has the wrong type. unbind nulls the same four
 * fields, and it can run only once.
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
import butterknife.internal.Utils;

public class PluginWalletRechargeActivity_ViewBinding implements Unbinder {
  private PluginWalletRechargeActivity target;

  @UiThread
  public PluginWalletRechargeActivity_ViewBinding(PluginWalletRechargeActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginWalletRechargeActivity_ViewBinding(PluginWalletRechargeActivity target, View source) {
    this.target = target;

    target.rechargeRecycler = Utils.findRequiredViewAsType(source, R.id.recharge_recycler, "field 'rechargeRecycler'", RecyclerView.class);
    target.rechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'rechargeMoney'", EditText.class);
    target.recharge = Utils.findRequiredViewAsType(source, R.id.recharge, "field 'recharge'", Button.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginWalletRechargeActivity target = this.target;
    // A second call throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeRecycler = null;
    target.rechargeMoney = null;
    target.recharge = null;
    target.tips = null;
  }
}
