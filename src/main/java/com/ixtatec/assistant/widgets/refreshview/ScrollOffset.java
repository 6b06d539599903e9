/*
 * Keeps a signed scroll offset that scrollMore accumulates, then tests it: positive means up,
 * negative down, overTop below -top.
 */
package com.ixtatec.assistant.widgets.refreshview;

/**
 * scrollOffset
 */
public class ScrollOffset {
    public int offset;

    public void scrollMore(int delta) {
        this.offset += delta;
    }

    public boolean scrollUp() {
        return offset > 0;
    }

    public boolean scrollDown() {
        return this.offset < 0;
    }

    public boolean overTop(int top) {
        return this.offset < -top;
    }
}
