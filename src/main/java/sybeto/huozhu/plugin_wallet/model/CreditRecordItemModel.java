/*
 * Carries one repayment record: the owed-record id, pay type, amount, creation time and status.
 * All five are strings that are only read through getters, so callers compare status as text.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;

/**
 * One repayment of the credit account; status "1" means it succeeded.
 */
public class CreditRecordItemModel implements Serializable {
    private String owe_id;
    private String pay_type;
    private String money;
    private String create_time;
    private String status;

    public String getOwe_id() {
        return owe_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getMoney() {
        return money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }
}
