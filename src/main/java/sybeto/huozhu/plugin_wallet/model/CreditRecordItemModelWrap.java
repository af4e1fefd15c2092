package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of repayments together with the total still owed.
 */
public class CreditRecordItemModelWrap implements Serializable {
    private String owe_money;
    private List<CreditRecordItemModel> list;

    public String getOwe_money() {
        return owe_money;
    }

    public List<CreditRecordItemModel> getList() {
        return list;
    }
}
