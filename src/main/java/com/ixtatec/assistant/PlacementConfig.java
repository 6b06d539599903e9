package com.ixtatec.assistant;

import java.util.List;

/**
 * The placement policy: the placements, and those whose load time AdIntervalManager keeps as "st".
 */
public class PlacementConfig {
    /**
     * Nothing here assigns these fields, so both getters return null until they are filled by
     * reflection.
     */
    private List<PlacementInfo> placements;
    private List<Integer> intervalPlacementIds;

    public List<PlacementInfo> getPlacements() {
        return placements;
    }

    public List<Integer> getIntervalPlacementIds() {
        return intervalPlacementIds;
    }
}
