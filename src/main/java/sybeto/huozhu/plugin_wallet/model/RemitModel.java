/*
 * Describes one remittance record with an id, a give_money amount, a status, a remittance_time and
 * auth_info, all as strings that start null. Nothing is parsed here, so the status codes and the
 * time format are read by whichever code consumes the record.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;

public class RemitModel implements Serializable {

    private String id;
    private String give_money;
    private String status;
    private String remittance_time;
    private String auth_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGive_money() {
        return give_money;
    }

    public void setGive_money(String give_money) {
        this.give_money = give_money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemittance_time() {
        return remittance_time;
    }

    public void setRemittance_time(String remittance_time) {
        this.remittance_time = remittance_time;
    }

    public String getAuth_info() {
        return auth_info;
    }

    public void setAuth_info(String auth_info) {
        this.auth_info = auth_info;
    }
}
