/*
 * Wraps a single owe_id string, null until set, in a serializable object.
 */
package sybeto.huozhu.plugin_wallet.model;

import java.io.Serializable;

public class OweIdModel implements Serializable {
    String owe_id;

    public String getOwe_id() {
        return owe_id;
    }

    public void setOwe_id(String owe_id) {
        this.owe_id = owe_id;
    }
}
