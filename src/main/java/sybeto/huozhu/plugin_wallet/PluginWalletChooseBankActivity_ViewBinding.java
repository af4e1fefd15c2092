/*
 * Looks up the RecyclerView in PluginWalletChooseBankActivity's layout by id, assigns it to
 * mRecycler, and sets it to null on unbind. The one-argument form uses the window's decor view, so
 * the content view must already be set. A missing view or a wrong type fails at lookup, and a
 * second unbind throws IllegalStateException.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginWalletChooseBankActivity_ViewBinding implements Unbinder {
  private PluginWalletChooseBankActivity target;

  @UiThread
  public PluginWalletChooseBankActivity_ViewBinding(PluginWalletChooseBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginWalletChooseBankActivity_ViewBinding(PluginWalletChooseBankActivity target,
      View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginWalletChooseBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind is caught by the check above.
    this.target = null;

    target.mRecycler = null;
  }
}
