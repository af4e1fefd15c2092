/*
 * Holds one withdrawal as text: title, amount, creation time and review flag. is_check is a
 * string, so callers compare it with string literals such as "0", not numbers.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;

/**
 * One withdrawal. is_check: "0" under review, "1"/"3" paid out, "2"/"4" refused.
 */
public class WithDrawDetailModel implements Serializable {
    private String title;
    private String money;
    private String create_time;
    private String is_check;

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_check() {
        return is_check;
    }
}
