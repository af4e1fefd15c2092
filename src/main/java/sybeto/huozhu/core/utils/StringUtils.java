package sybeto.huozhu.core.utils;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** An 11-digit mainland mobile number: 1, then 3-9, then nine digits. */
    public static boolean isMobileNumber(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** The value rounded half up to two decimals, e.g. 12.5 -> "12.50". */
    public static String keepTwoDecimals(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
