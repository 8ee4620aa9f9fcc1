package com.sydevan.me.data.model;

/**
 * The item a configurable product's options pick: the values of its three selection columns and
 * the id of the item they name.
 */
public class COnfigItemSelected {
    private int selectedItem;
    private int sel1Value;
    private int sel2Value;
    private int sel3Value;

    public int getSelectedItem() { return selectedItem; }
    public void setSelectedItem(int selectedItem) { this.selectedItem = selectedItem; }
    public int getSel1Value() { return sel1Value; }
    public void setSel1Value(int sel1Value) { this.sel1Value = sel1Value; }
    public int getSel2Value() { return sel2Value; }
    public void setSel2Value(int sel2Value) { this.sel2Value = sel2Value; }
    public int getSel3Value() { return sel3Value; }
    public void setSel3Value(int sel3Value) { this.sel3Value = sel3Value; }
}
