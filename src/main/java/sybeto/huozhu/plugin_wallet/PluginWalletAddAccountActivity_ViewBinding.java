/*
 * Binds the bank list RecyclerView of PluginWalletAddAccountActivity by id and clears it on
 * unbind.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginWalletAddAccountActivity_ViewBinding implements Unbinder {
  private PluginWalletAddAccountActivity target;

  @UiThread
  public PluginWalletAddAccountActivity_ViewBinding(PluginWalletAddAccountActivity target) {
    // Uses the decor view so the whole window content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginWalletAddAccountActivity_ViewBinding(PluginWalletAddAccountActivity target,
      View source) {
    this.target = target;

    target.bankList = Utils.findRequiredViewAsType(source, R.id.bankList, "field 'bankList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginWalletAddAccountActivity target = this.target;
    // Nulling target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankList = null;
  }
}
