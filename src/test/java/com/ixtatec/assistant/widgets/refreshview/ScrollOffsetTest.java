/*
 * Checks that scroll offsets accumulate and that the sign of the running total decides the
 * direction. With 30 and -10 the total is 20, which reads as up; adding -70 gives -50, which reads
 * as down. overTop(50) is still false at exactly -50 and becomes true at -51.
 */
package com.ixtatec.assistant.widgets.refreshview;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ScrollOffsetTest {

    @Test
    public void offsetsAddUpAndTheSignGivesTheDirection() {
        ScrollOffset scroll = new ScrollOffset();
        scroll.scrollMore(30);
        scroll.scrollMore(-10);
        assertTrue(scroll.scrollUp());
        assertFalse(scroll.scrollDown());

        scroll.scrollMore(-70);
        assertTrue(scroll.scrollDown());
        assertFalse(scroll.scrollUp());
        assertFalse(scroll.overTop(50));
        scroll.scrollMore(-1);
        assertTrue(scroll.overTop(50));
    }
}
