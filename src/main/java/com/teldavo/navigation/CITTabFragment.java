/*
 * Inflates a tab bar layout once and fills its FragmentTabHost with one tab per TabSpecDetails.
 * Each tab hosts a CITTabContainer, created from a bundle carrying the layout name, the screen
 * type, the default tab index and the tab's list position. setListTabSpecDetails must be called
 * before the view is created, because initialization iterates that list. After adding the tabs, it
 * selects the default tab, applies the optional background, and gives the child fragment manager
 * and the tab host to the host activity.
 */
package com.teldavo.navigation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import teldavo.citnavigationlib.R;

import java.util.ArrayList;

public class CITTabFragment extends Fragment {
    /**
     * 0 leaves the tab widget's background unchanged.
     */
    private int tabBarBackgroundResourceID;
    private int tabDividerColorResId;
    private int tabDividerDrawableResId;
    private ArrayList<TabSpecDetails> listTabSpecDetails;
    /**
     * The root view is cached so that re-creating the view reuses it and does not add the tabs a
     * second time.
     */
    private View v;

    public void setTabBarBackgroundResourceID(@DrawableRes int tabBarBackgroundResourceID) {
        this.tabBarBackgroundResourceID = tabBarBackgroundResourceID;
    }

    public void setListTabSpecDetails(@NonNull ArrayList<TabSpecDetails> listTabSpecDetails) {
        this.listTabSpecDetails = listTabSpecDetails;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (v == null) {
            // The inflated layout must contain android.R.id.tabhost and android.R.id.tabcontent.
            v = LayoutInflater.from(getActivity()).inflate(R.layout.top_tabbar, container, false);
            initilizeTabBar(v);
        }
        return v;
    }

    public void initilizeTabBar(View v) {
        FragmentTabHost mTabHost = v.findViewById(android.R.id.tabhost);
        INavigationCIT navigationCIT = (INavigationCIT)getActivity();
        // Tab content goes into android.R.id.tabcontent and is managed by this fragment's child
        // FragmentManager.
        mTabHost.setup(navigationCIT.getActivityCIT(), getChildFragmentManager(), android.R.id.tabcontent);

        // With an empty list, no tab is added or selected and no fragment manager is handed over;
        // the tab host is still passed on.
        if (!listTabSpecDetails.isEmpty()) {
            int i = 0;
            //Iterate all the tab and create view and fragment to assign later to each tab
            for (TabSpecDetails tabSpecDetails : listTabSpecDetails) {

                Bundle tabBundle = new Bundle();
                // Arguments must be non-null; the same value is read on every pass.
                int selectedIndex = getArguments().getInt(CITNavigationConstants.DEFAULT_TAB_INDEX_KEY, 0);
                tabBundle.putString(CITNavigationConstants.LAYOUT_NAME_KEY, tabSpecDetails.getLayoutName());
                tabBundle.putString(CITNavigationConstants.SCREEN_TYPE_KEY, CITNavigationConstants.TAB_CONTENT_SCREEN);
                tabBundle.putInt(CITNavigationConstants.DEFAULT_TAB_INDEX_KEY, selectedIndex);
                // i is the spec's position in the list; CITTabContainer uses it to fetch this spec
                // again.
                tabBundle.putInt(CITNavigationConstants.TAB_INDEX_KEY, i);
                String indicatorText = "";
                // 0 means no text resource; a resource that resolves to empty text also leaves the
                // indicator text empty.
                if (tabSpecDetails.getTabBarText() != 0)
                    indicatorText = (!CITActivity.isEmpty(getString(tabSpecDetails.getTabBarText())) ? getString(tabSpecDetails.getTabBarText()) : "");
                Drawable drawable = (tabSpecDetails.getTabButtonSelector() != 0) ? ContextCompat.getDrawable(navigationCIT.getActivityCIT(), tabSpecDetails.getTabButtonSelector()) : null;
                // The tag comes from the layout name; for example, "home" gives
                // "cit_tab_container_home".
                TabHost.TabSpec tabButtonSpec = mTabHost.newTabSpec("cit_tab_container_" + tabSpecDetails.getLayoutName());
                //First check custom available of view for tab indicator.
                if (tabSpecDetails.getTabButtonView() != null) {
                    tabButtonSpec.setIndicator(tabSpecDetails.getTabButtonView());
                } else if (!TextUtils.isEmpty(indicatorText) && drawable != null) {
                    tabButtonSpec.setIndicator(indicatorText, drawable);
                } else if (!TextUtils.isEmpty(indicatorText)) {
                    tabButtonSpec.setIndicator(indicatorText);
                } else if (drawable != null) {
                    tabButtonSpec.setIndicator("", drawable);
                }
                mTabHost.addTab(tabButtonSpec, CITTabContainer.class, tabBundle);
                i++;
            }
            mTabHost.setCurrentTab(getArguments().getInt(CITNavigationConstants.DEFAULT_TAB_INDEX_KEY, 0));

            if(tabBarBackgroundResourceID != 0){
                mTabHost.getTabWidget().setBackgroundResource(tabBarBackgroundResourceID);
            }
            //assign child fragment manager.
            navigationCIT.setFragmentManagerCIT(getChildFragmentManager());
        }
        //assign tab host to host activity.
        navigationCIT.setTabHost(mTabHost);
    }
}
