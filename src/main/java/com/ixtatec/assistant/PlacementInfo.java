package com.ixtatec.assistant;

/**
 * One placement of the policy: its ad network ("baidu" or "gdt"), the network's ad unit id, and
 * whether it is enabled.
 */
public class PlacementInfo {
    /**
     * Only filled by reflection. When unset, the id is 0, the strings are null and enabled is
     * false, so the placement counts as disabled.
     */
    private int id;
    private String network;
    private String unitId;
    private boolean enabled;

    public int getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }

    public String getUnitId() {
        return unitId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
