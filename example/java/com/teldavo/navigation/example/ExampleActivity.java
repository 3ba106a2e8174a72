/*
 * Builds an app's navigation on CITActivity. At creation it pushes the home screen and attaches a
 * left and a right slide panel. Each click handler then pushes one more screen: a second screen
 * over home, a two-tab bar, a screen inside the first tab, or one inside the left panel.
 */
package com.teldavo.navigation.example;

import android.os.Bundle;
import android.view.View;

import com.teldavo.navigation.CITActivity;
import com.teldavo.navigation.CITNavigationConstants;
import com.teldavo.navigation.CITSlidePanelDetails;
import com.teldavo.navigation.TabSpecDetails;

import teldavo.citnavigationlib.R;

import java.util.ArrayList;

/**
 * An app's activity: a home screen, a left and a right slide panel, and a tab bar. The buttons of
 * its layouts call the onClick methods below.
 */
public class ExampleActivity extends CITActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        push("home", null, null, true);
        pushSlidePanel(new CITSlidePanelDetails(CITNavigationConstants.LEFT_SLIDE_PANEL, "left_panel", null),
                new CITSlidePanelDetails(CITNavigationConstants.RIGHT_SLIDE_PANEL, "right_panel", null));
    }

    public void onNext(View view) {
        push("second", null, "home", true);
    }

    public void onTabs(View view) {
        ArrayList<TabSpecDetails> tabs = new ArrayList<>();
        for (String layout : new String[]{"tab_one", "tab_two"}) {
            TabSpecDetails tab = new TabSpecDetails();
            tab.setLayoutName(layout);
            // Only tab_one gets its own string; every other layout gets R.string.tab_two.
            tab.setTabBarText(layout.equals("tab_one") ? R.string.tab_one : R.string.tab_two);
            tab.setTabButtonSelector(R.drawable.shadow);
            tabs.add(tab);
        }
        // The tests' pushTabBar calls show what these arguments do: the last one picks the tab
        // shown first, here tab_one, and the second is the tab widget's background resource.
        pushTabBar(tabs, 0, "home", true, 0);
    }

    public void onInsideTab(View view) {
        pushInsideTab("inner", null, "tab_one", true);
    }

    public void onInsidePanel(View view) {
        pushInsideSlidePanel(CITNavigationConstants.LEFT_SLIDE_PANEL, "inner", null, "left_panel", true);
    }
}
