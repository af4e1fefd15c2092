/*
 * Callback receiving the picked item's position and its displayed label.
 */
package sybeto.huozhu.plugin_wallet.view.TimePicker;

public interface OnItemSelectedListener {

    void onItemSelected(int index, String text);
}
