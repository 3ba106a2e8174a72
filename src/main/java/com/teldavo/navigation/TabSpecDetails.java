/*
 * Describes one tab: the fragment to show, its layout name, an optional icon selector and text
 * resource, and an optional custom indicator view. It also holds the child FragmentManager that
 * the tab's container records after adding its content. CITTabFragment reads it to build the tab
 * indicator, and CITTabContainer reads it to place the fragment.
 */
package com.teldavo.navigation;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

public class TabSpecDetails {
    /**
     * Fragment instance for the tab; null makes the container use a plain CITFragment.
     */
    public Fragment fragmentClass;
    public String layoutName;
    /**
     * 0 means the tab shows no icon.
     */
    public int tabButtonSelector;
    /**
     * Null until the tab's CITTabContainer sets it during its first onViewCreated.
     */
    public FragmentManager childFragmentManager;
    /**
     * 0 means the tab shows no text.
     */
    public int tabBarText;
    /**
     * When set, this view is used as the indicator instead of the text and icon.
     */
    public View tabButtonView;

    @Nullable
    public Fragment getFragment() {
        return fragmentClass;
    }

    public void setFragment(@Nullable Fragment citFragment) {
        this.fragmentClass = citFragment;
    }

    @NonNull
    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(@NonNull String layoutName) {
        this.layoutName = layoutName;
    }

    @DrawableRes
    public int getTabButtonSelector() {
        return tabButtonSelector;
    }

    public void setTabButtonSelector(@DrawableRes int tabButtonSelector) {
        this.tabButtonSelector = tabButtonSelector;
    }

    @StringRes
    public int getTabBarText() {
        return tabBarText;
    }

    public void setTabBarText(@StringRes int tabBarText) {
        this.tabBarText = tabBarText;
    }

    @Nullable
    public FragmentManager getChildFragmentManager() {
        return childFragmentManager;
    }

    public void setChildFragmentManager(@NonNull FragmentManager childFragmentManager) {
        this.childFragmentManager = childFragmentManager;
    }

    @Nullable
    public View getTabButtonView() {
        return tabButtonView;
    }

    public void setTabButtonView(@NonNull View tabButtonView) {
        this.tabButtonView = tabButtonView;
    }
}
