/*
 * Replaces Robolectric's TabHost and TabSpec shadows with empty ones, which leaves every real
 * framework method in force; TabBarTest's title, icon and background checks depend on it.
 */
package com.teldavo.navigation;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows that implement nothing, named in robolectric.properties, so that the framework's own
 * TabHost code runs as on a device (indicators in the TabWidget, its background set).
 */
public class RealTabHost {

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
