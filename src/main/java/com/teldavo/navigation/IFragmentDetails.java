/*
 * Gives callers a screen's layout name and resource id, its screen type, its navigation host, its
 * view and the Fragment behind it, so a screen can be inspected without knowing its class.
 */
package com.teldavo.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Implemented by CITFragment. CITActivity reads the current screen's type through it to decide
 * whether back and pushInsideTab use the current tab's own stack.
 */
public interface IFragmentDetails {

    String getFragmentLayoutName();

    int getFragmentLayoutResourceId();

    String getFragmentScreenType();

    INavigationCIT getNavigationDetails();

    @Nullable
    View getFragmentViewCIT();

    @NonNull
    Fragment getFragment();
}
