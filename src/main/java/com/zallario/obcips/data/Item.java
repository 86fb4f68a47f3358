/*
 * A named BaseItem with no state beyond that name.
 */
package com.zallario.obcips.data;

public class Item extends BaseItem {
    public Item(String name) {
        super(name);
    }
}
