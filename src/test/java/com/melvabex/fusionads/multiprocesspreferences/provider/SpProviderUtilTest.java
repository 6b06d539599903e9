/*
 * Checks that SpProviderUtil stores values under a preferences name and key, going through the
 * provider declared in the manifest. It confirms that Integer, Set, Boolean, Long, Float and
 * String values come back with their types. It also checks that contains, remove, removeAll and
 * getAllValues act on one name only.
 */
package com.melvabex.fusionads.multiprocesspreferences.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SpProviderUtilTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * One shared instance; the tests use distinct names, so their data does not overlap.
     */
    private final SpProviderUtil sp = SpProviderUtil.getInstance();

    @Test
    public void valuesGoThroughTheManifestProviderWithTheirTypes() {
        assertTrue(sp.putValue(ctx, "p", "k", 7));
        // The value comes back boxed as an Integer, so it equals 7; a Long would not.
        assertEquals(7, sp.getValue(ctx, "p", "k"));
        assertTrue(sp.putValue(ctx, "p", "k", 8));
        assertEquals(8, sp.getValue(ctx, "p", "k"));
        // Writing 8 over 7 under the same key leaves a single entry for the name.
        assertEquals(1, sp.getAllValues(ctx, "p").size());

        Set<String> set = new HashSet<>(Arrays.asList("a", "b"));
        sp.putValue(ctx, "p", "set", set);
        sp.putValue(ctx, "p", "bool", true);
        sp.putValue(ctx, "p", "long", 5L);
        assertEquals(set, sp.getValue(ctx, "p", "set"));
        assertEquals(true, sp.getValue(ctx, "p", "bool"));
        assertEquals(5L, sp.getValue(ctx, "p", "long"));
    }

    @Test
    public void containsRemoveAndGetAllAnswerPerName() {
        // A name that was never written gives null, not an empty map, and removeAll on it reports
        // false.
        assertNull(sp.getAllValues(ctx, "empty"));
        assertFalse(sp.removeAll(ctx, "empty"));
        sp.putValue(ctx, "q", "a", "x");
        sp.putValue(ctx, "q", "b", 1.5f);
        sp.putValue(ctx, "other", "a", "y");
        assertTrue(sp.contains(ctx, "q", "a"));
        assertFalse(sp.contains(ctx, "q", "c"));

        Map<String, Object> all = sp.getAllValues(ctx, "q");
        assertEquals(2, all.size());
        assertEquals(1.5f, all.get("b"));

        assertTrue(sp.removeValue(ctx, "q", "a"));
        // A second removal of the same key reports false because nothing was left to remove.
        assertFalse(sp.removeValue(ctx, "q", "a"));
        assertNull(sp.getValue(ctx, "q", "a"));
        assertTrue(sp.removeAll(ctx, "q"));
        assertNull(sp.getAllValues(ctx, "q"));
        // Clearing "q" does not touch the same key stored under "other".
        assertEquals("y", sp.getValue(ctx, "other", "a"));
    }
}
