/*
 * Wraps one give_money string, null until set, in a serializable object; the field is
 * package-private.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;

public class RechargeInfoModel implements Serializable {
    String give_money;

    public String getGive_money() {
        return give_money;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }

}
