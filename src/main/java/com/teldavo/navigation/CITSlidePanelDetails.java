/*
 * Holds the settings for one slide panel: its mode, plus the layout name and fragment given at
 * construction, which have no setters. Shadow drawable, fade degree, shadow width, swipe and
 * slide-with-action-bar can be changed afterwards. The int settings start at 0 and both flags
 * start at true. Values are stored as given, with no range checks.
 */
package com.teldavo.navigation;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

public class CITSlidePanelDetails {
    /**
     * Should be one of the values allowed by the SlidePanelMode annotation; this is not checked at
     * runtime.
     */
    @CITNavigationConstants.SlidePanelMode
    private int slidePanelType;
    /**
     * Stays 0 until a drawable resource is set.
     */
    @DrawableRes
    private int shadowDrawableResource;
    private int fadeDegree;
    private int shadowWidth;
    private CITFragment citFragment;
    private String layoutName;
    /**
     * True unless switched off through setSwipeEnable.
     */
    private boolean swipeEnable = true;
    private boolean slideWithActionBar = true;

    public CITSlidePanelDetails(@CITNavigationConstants.SlidePanelMode int slidePanelType, @NonNull String layoutName, CITFragment citFragment) {
        this.slidePanelType = slidePanelType;
        this.layoutName = layoutName;
        this.citFragment = citFragment;
    }

    @CITNavigationConstants.SlidePanelMode
    public int getSlidePanelType() {
        return slidePanelType;
    }

    @DrawableRes
    public int getShadowDrawableResource() {
        return shadowDrawableResource;
    }

    public void setShadowDrawableResource(@DrawableRes int shadowDrawableResource) {
        this.shadowDrawableResource = shadowDrawableResource;
    }

    public int getFadeDegree() {
        return fadeDegree;
    }

    public void setFadeDegree(int fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public boolean isSlideWithActionBar() {
        return slideWithActionBar;
    }

    public void setSlideWithActionBar(boolean slideWithActionBar) {
        this.slideWithActionBar = slideWithActionBar;
    }

    @NonNull
    public String getLayoutName() {
        return layoutName;
    }

    /**
     * Returns the fragment passed to the constructor, which may be null because the constructor
     * does not check it.
     */
    public CITFragment getSidePanelFragment() {
        return citFragment;
    }
}
