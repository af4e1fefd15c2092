/*
 * Connects the four views of PluginWalletBankInfoActivity's layout to its fields, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, so it must run
 * after the activity's content view is set. Each lookup is required and fails if an id is missing
 * or the view is of the wrong widget type. unbind may run once; a second call throws.
 */
package sybeto.huozhu.plugin_wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PluginWalletBankInfoActivity_ViewBinding implements Unbinder {
  private PluginWalletBankInfoActivity target;

  @UiThread
  public PluginWalletBankInfoActivity_ViewBinding(PluginWalletBankInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PluginWalletBankInfoActivity_ViewBinding(PluginWalletBankInfoActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is not found or cannot be
    // cast.
    target.mBankChooseBank = Utils.findRequiredViewAsType(source, R.id.bank_choose_bank, "field 'mBankChooseBank'", TextView.class);
    target.mBankAccountName = Utils.findRequiredViewAsType(source, R.id.bank_account_name, "field 'mBankAccountName'", EditText.class);
    target.mBankAccountNum = Utils.findRequiredViewAsType(source, R.id.bank_account_num, "field 'mBankAccountNum'", EditText.class);
    target.mBankConfirm = Utils.findRequiredViewAsType(source, R.id.bank_confirm, "field 'mBankConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PluginWalletBankInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above.
    this.target = null;

    target.mBankChooseBank = null;
    target.mBankAccountName = null;
    target.mBankAccountNum = null;
    target.mBankConfirm = null;
  }
}
