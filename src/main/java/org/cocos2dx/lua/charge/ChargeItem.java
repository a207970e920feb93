/*
 * Pairs an item's index, which is reported back to Lua after a paid purchase, with the SKU it is
 * bought under.
 */
package org.cocos2dx.lua.charge;

public class ChargeItem {
    private final int index;
    private final String sku;

    public ChargeItem(int index, String sku, String name, int diamonds, double price) {
        this.index = index;
        this.sku = sku;
    }

    public int getIndex() {
        return index;
    }

    public String getSku() {
        return sku;
    }
}
