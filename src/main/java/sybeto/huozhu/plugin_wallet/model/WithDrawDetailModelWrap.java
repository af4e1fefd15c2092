/*
 * Wraps one page of withdrawals; getList returns the held list itself, not a copy.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of withdrawals.
 */
public class WithDrawDetailModelWrap implements Serializable {
    private List<WithDrawDetailModel> list;

    public List<WithDrawDetailModel> getList() {
        return list;
    }
}
