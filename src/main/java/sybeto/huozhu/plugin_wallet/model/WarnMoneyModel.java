package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;

/**
 * The saved balance alert: the amount and the phone and email to notify.
 */
public class WarnMoneyModel implements Serializable {
    private String money;
    private String phone;
    private String email;

    public String getMoney() {
        return money;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
