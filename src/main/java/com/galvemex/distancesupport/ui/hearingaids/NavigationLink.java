/*
 * Holds a string resource id for a row title together with an activity class; both are set once
 * and only read back.
 */
package com.galvemex.distancesupport.ui.hearingaids;

class NavigationLink {
    private int titleResId;
    private Class<?> activityClass;

    NavigationLink(int titleResId, Class<?> activityClass) {
        this.titleResId = titleResId;
        this.activityClass = activityClass;
    }

    int getTitleResId() {
        return titleResId;
    }

    Class<?> getActivityClass() {
        return activityClass;
    }
}
