package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;

/**
 * A bank card of the user. checked is local only: it marks the card the caller already chose.
 */
public class BankModel implements Serializable {
    private String card_id;
    private String bank_name;
    private String showName;
    private boolean checked;

    public String getCard_id() {
        return card_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getShowName() {
        return showName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
