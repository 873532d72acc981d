/*
 * Holds three event lists, active, created and past, with getters only. Without annotations, Gson
 * would match only keys spelled exactly like the field names.
 */
package com.galdenix.bean;

import java.util.List;

public class MegaEventBundle<T> {

    private List<MegaEvent> activeEvents;

    private List<MegaEvent> createdEvents;

    private List<MegaEvent> pastEvents;

    public List<MegaEvent> getActiveEvents() {
        return activeEvents;
    }

    public List<MegaEvent> getCreatedEvents() {
        return createdEvents;
    }

    public List<MegaEvent> getPastEvents() {
        return pastEvents;
    }
}
