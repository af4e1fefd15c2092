package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of one repayment: its number, amount, pay type, status, time and the orders it paid.
 */
public class CreditRecordOrderItemModelWrap implements Serializable {
    private List<CreditRecordOrderItemModel> list;
    private String out_trade_no;
    private String money;
    private String pay_type;
    private String status;
    private String create_time;

    public List<CreditRecordOrderItemModel> getList() {
        return list;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getMoney() {
        return money;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }
}
