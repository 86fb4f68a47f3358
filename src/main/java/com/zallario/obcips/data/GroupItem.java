/*
 * A named BaseItem that also carries a nesting level, zero until setLevel is called.
 */
package com.zallario.obcips.data;

public class GroupItem extends BaseItem {

    private int mLevel;

    public GroupItem(String name) {
        super(name);
        mLevel = 0;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public int getLevel() {
        return mLevel;
    }
}
