/*
 * Holds payment options: a comma-separated payType string, a quota string and a password-flag
 * string.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;

public class PayType implements Serializable {
    /**
     * Defaults to three comma-separated values, so a new instance lists all three until setPayType
     * replaces the string; splitting is left to callers.
     */
    private String payType = "1,2,3";
    private String quota;
    private String is_password;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getIs_password() {
        return is_password;
    }

    public void setIs_password(String is_password) {
        this.is_password = is_password;
    }
}
