/*
 * Checks CITActivity's tab bar: which tab shows first and switching between tabs, the kinds of
 * indicator built from each TabSpecDetails, and back and pop inside a tab. Screens pushed inside a
 * tab go on that tab's child fragment manager, so back and pop work through the current tab's
 * stack before the activity's.
 */
package com.teldavo.navigation;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import teldavo.citnavigationlib.R;

import java.util.ArrayList;

import static com.teldavo.navigation.NavigationTest.depth;
import static com.teldavo.navigation.NavigationTest.idle;
import static com.teldavo.navigation.NavigationTest.shown;
import static com.teldavo.navigation.NavigationTest.start;
import static com.teldavo.navigation.NavigationTest.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The tab bar, its indicators and each tab's own stack. */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

    @Test
    public void tabBarShowsTheDefaultTabAndSwitches() {
        CITActivity activity = start(CITActivity.class);
        // The last argument picks tab index 1, so tab_two shows first.
        activity.pushTabBar(tabs("tab_one", "tab_two"), 0, null, true, 1);
        assertEquals("tab_two", shown(activity));
        assertEquals(1, activity.getTabHost().getCurrentTab());
        // The host carries the framework id android.R.id.tabhost.
        assertSame(activity.findViewById(android.R.id.tabhost), activity.getTabHost());
        activity.getTabHost().setCurrentTab(0);
        assertEquals("tab_one", shown(activity));
    }

    @Test
    public void indicatorsFallBackFromViewToTextAndIcon() {
        CITActivity activity = start(CITActivity.class);
        ArrayList<TabSpecDetails> tabs = tabs("tab_one", "tab_two", "inner", "second");
        View custom = new View(activity);
        // A custom view becomes the indicator itself.
        tabs.get(0).setTabButtonView(custom);
        tabs.get(1).setTabButtonSelector(R.drawable.shadow);
        tabs.get(3).setTabBarText(0);
        // Text 0 with a selector gives an indicator with an empty title and only the icon.
        tabs.get(3).setTabButtonSelector(R.drawable.shadow);
        activity.pushTabBar(tabs, R.drawable.shadow, null, true, 0);
        idle();
        TabWidget widget = activity.getTabHost().getTabWidget();
        assertSame(custom, widget.getChildTabViewAt(0));
        // A text with a selector and a text alone both show the title "One" from R.string.tab_one.
        assertEquals("One", ((TextView) widget.getChildTabViewAt(1).findViewById(android.R.id.title)).getText().toString());
        assertEquals("One", ((TextView) widget.getChildTabViewAt(2).findViewById(android.R.id.title)).getText().toString());
        assertEquals("", ((TextView) widget.getChildTabViewAt(3).findViewById(android.R.id.title)).getText().toString());
        assertNotNull(((ImageView) widget.getChildTabViewAt(3).findViewById(android.R.id.icon)).getDrawable());
        // Passing R.drawable.shadow as the second argument gives the widget a bitmap background.
        assertTrue(widget.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void insideATabBackPopsTheTabsOwnStackFirst() {
        CITActivity activity = start(CITActivity.class);
        activity.push("home", null, null, true);
        activity.pushTabBar(tabs("tab_one", "tab_two"), 0, "home", true, 0);
        idle();
        activity.pushInsideTab("inner", null, "tab_one", true);
        assertEquals("inner", shown(activity));
        // Inside a tab, getFragmentManagerCIT returns the tab's child manager. The inner screen is
        // its one entry, while the activity keeps home and the tab bar.
        assertSame(activity.getListTabSpec().get(0).getChildFragmentManager(), activity.getFragmentManagerCIT());
        assertEquals(1, activity.getFragmentManagerCIT().getBackStackEntryCount());
        assertEquals(2, depth(activity));
        // The first back pops the tab's stack and leaves the activity's two entries. The second
        // pops the tab bar back to home without finishing.
        activity.onBackPressed();
        assertEquals("tab_one", shown(activity));
        assertEquals(2, depth(activity));
        activity.onBackPressed();
        assertEquals("home", shown(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void popReachesTheCurrentTabsStackFirst() {
        CITActivity activity = start(CITActivity.class);
        activity.push("home", null, null, true);
        activity.pushTabBar(tabs("tab_one", "tab_two"), 0, "home", true, 0);
        idle();
        activity.pushInsideTab("inner", null, "tab_one", true);
        idle();
        activity.pushInsideTab("second", null, "inner", true);
        idle();
        // pop finds inner in the current tab's stack and pops only second there. home is not in
        // that stack, so the next pop reaches the activity's.
        activity.pop("inner");
        assertEquals("inner", shown(activity));
        assertEquals(2, depth(activity));
        activity.pop("home");
        assertEquals("home", shown(activity));
    }
}
