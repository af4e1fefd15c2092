/*
 * Holds one recharge option: an id, a recharge amount and a gift amount, all kept as strings, plus
 * a flag for whether the option is selected. Being Serializable, an instance can go through Java
 * serialization.
 */
package sybeto.huozhu.plugin_wallet;

import java.io.Serializable;

public class RechargeModel implements Serializable {
    String id;
    String recharge_fee;
    String gift_fee;
    boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Each constructor sets a single field, so the other fields stay null or false until their
     * setters are called.
     */
    public RechargeModel(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public RechargeModel(String recharge_fee) {
        this.recharge_fee = recharge_fee;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecharge_fee() {
        return recharge_fee;
    }

    public void setRecharge_fee(String recharge_fee) {
        this.recharge_fee = recharge_fee;
    }

    public String getGift_fee() {
        return gift_fee;
    }

    public void setGift_fee(String gift_fee) {
        this.gift_fee = gift_fee;
    }
}
