/*
 * Contract the host activity implements, so the navigation fragments can cast getActivity() to it.
 * Through it they exchange the tab host, the child fragment manager, the current fragment, the tab
 * specs and the sliding menu.
 */
package com.teldavo.navigation;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

public interface INavigationCIT {

    @Nullable
    FragmentManager getFragmentManagerCIT();

    void setFragmentManagerCIT(@NonNull FragmentManager fragmentManagerCIT);

    void setTabHost(@Nullable FragmentTabHost tabHost);

    @Nullable
    FragmentTabHost getTabHost();

    /**
     * Tab and right-slide containers pass themselves here once their content is added.
     */
    void setCurrentFragment(@NonNull Fragment currentFragment);

    @NonNull
    Fragment getCurrentFragment();

    @NonNull
    CITActivity getActivityCIT();

    /**
     * CITTabContainer adds no content when this returns null.
     */
    @Nullable
    ArrayList<TabSpecDetails> getListTabSpec();

    @Nullable
    SlidingMenu getSlidingMenu();
}
