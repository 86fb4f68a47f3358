package com.zallario.obcips.data;

/**
 * A named entry; GroupItem and Item build on it.
 */
public class BaseItem {

    protected String mName;

    public BaseItem(String name) {
        mName = name;
    }
}
