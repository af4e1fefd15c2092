/*
 * The payment-password dialog is built here. Confirm checks the entry and passes the caller only
 * its MD5 hex, never the plain text; forgot-password goes to the callback, and cancel dismisses.
 * The dialog is returned so the caller can close it after the password is checked.
 */
package sybeto.huozhu.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import sybeto.huozhu.core.R;

public class DialogUtil {

    /**
     * Callback of showInputPwd; both methods run from button clicks on the main thread.
     */
    public interface CheckStatusCallBack {
        /** The entered password as lowercase MD5 hex. */
        void success(String md5pwd);

        void startForgetPwd();
    }

    /**
     * Shows the payment-password dialog. It stays open after confirm and "forgot password"; the
     * caller dismisses it.
     */
    public static Dialog showInputPwd(final Context context, final CheckStatusCallBack callBack) {
        final Dialog dialog = new Dialog(context, R.style.core_pay_Dialog);
        View view = View.inflate(context, R.layout.core_dialog_input_pwd, null);
        dialog.setContentView(view);
        final EditText input = view.findViewById(R.id.core_pwd_input);
        view.findViewById(R.id.core_pwd_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = input.getText().toString();
                // Empty and short entries each get their own toast and stop there. Only six or
                // more characters reach the callback: for example, "12345" is refused and "123456"
                // is passed on.
                if (pwd.isEmpty()) {
                    ToastUtils.showShort(context, "请输入支付密码");
                } else if (pwd.length() < 6) {
                    ToastUtils.showShort(context, "请输入6位支付密码");
                } else {
                    callBack.success(md5(pwd));
                }
            }
        });
        view.findViewById(R.id.core_pwd_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.startForgetPwd();
            }
        });
        view.findViewById(R.id.core_pwd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Sized after show(), at four fifths of the screen width; for example, 1080 px gives 864
        // px.
        dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Opens the keyboard together with the dialog.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return dialog;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // MD5 gives 16 bytes, and %02x writes each as two lowercase hex digits with zero
            // padding, so the result is always 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
