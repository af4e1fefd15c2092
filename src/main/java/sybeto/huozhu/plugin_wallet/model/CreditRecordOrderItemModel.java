/*
 * Holds one order settled by a repayment: its code, the enterprise name, pay time and amount, as
 * strings read through getters. Lists of it sit in CreditRecordOrderItemModelWrap.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;

/**
 * One order paid off by a repayment.
 */
public class CreditRecordOrderItemModel implements Serializable {
    private String order_code;
    private String enterprise_name;
    private String pay_time;
    private String money;

    public String getOrder_code() {
        return order_code;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getMoney() {
        return money;
    }
}
