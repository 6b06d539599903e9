package com.ixtatec.assistant;

import java.util.Arrays;
import java.util.List;

/**
 * Filters for launchers' badge providers: the sandboxed app's writes to them are kept from the
 * provider, its reads go through.
 */
public class ProviderFilters {
    /**
     * The match is exact and case-sensitive, so query, getType and any name not listed always
     * pass.
     */
    private static final List<String> WRITES = Arrays.asList("insert", "update", "delete", "bulkInsert", "call", "applyBatch");

    /**
     * Whether the provider call named method is kept from the provider.
     */
    public boolean blocks(String method) {
        // False for null.
        return WRITES.contains(method);
    }

    /**
     * These subclasses add no rules; each blocks exactly WRITES, and the type only tells the
     * providers apart.
     */
    public static class HuaweiLauncher extends ProviderFilters {
    }

    public static class TeslaNotifier extends ProviderFilters {
    }

    public static class SamsungBadge extends ProviderFilters {
    }
}
