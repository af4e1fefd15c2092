/*
 * Shows a short toast; call it from a thread with a Looper, normally the main thread.
 */
package sybeto.huozhu.core.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showShort(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
