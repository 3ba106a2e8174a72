/*
 * Exercises CITActivity's stack calls under Robolectric and checks the frame it builds at start.
 * The static helpers start an activity, idle the main looper, read the shown screen and count back
 * stack entries; SlidePanelTest and TabBarTest import them too. Each test pushes screens, idles so
 * the commits apply, then asserts which layout is on screen and how many entries the activity's
 * fragment manager holds.
 */
package com.teldavo.navigation;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.teldavo.navigation.example.ExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import teldavo.citnavigationlib.R;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, push, back and return to a screen, through the activity's own stack. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    static <T extends CITActivity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static void idle() {
        // Fragment commits are posted to the main looper; running it applies them before
        // assertions read the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The current screen's layout name, once its view is checked to be on screen. */
    static String shown(CITActivity activity) {
        // Idling first lets callers assert right after a push without calling idle themselves.
        idle();
        IFragmentDetails current = (IFragmentDetails) activity.getCurrentFragment();
        // A screen whose view is null or hidden fails here, so a name is returned only for a
        // displayed screen.
        assertTrue(current.getFragmentViewCIT().isShown());
        return current.getFragmentLayoutName();
    }

    static int depth(CITActivity activity) {
        // Counts only the activity's own back stack. A tab's or panel's child stack is not
        // included, as TabBarTest's 1 against 2 shows.
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    static ArrayList<TabSpecDetails> tabs(String... layouts) {
        ArrayList<TabSpecDetails> tabs = new ArrayList<>();
        for (String layout : layouts) {
            TabSpecDetails tab = new TabSpecDetails();
            tab.setLayoutName(layout);
            // Every tab gets R.string.tab_one, which TabBarTest reads as the title "One".
            tab.setTabBarText(R.string.tab_one);
            tabs.add(tab);
        }
        return tabs;
    }

    @Test
    public void startsWithWhiteFullSizeFrame() {
        CITActivity activity = start(CITActivity.class);
        View frame = activity.findViewById(R.id.cit_activity_framecontent);
        // The frame must be a direct child of the content view, white, and fill it in both
        // directions.
        assertSame(activity.findViewById(android.R.id.content), frame.getParent());
        assertEquals(Color.WHITE, ((ColorDrawable) frame.getBackground()).getColor());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, frame.getLayoutParams().height);
    }

    @Test
    public void pushShowsTheLayoutInTheCallersFragmentWithItsArguments() {
        CITActivity activity = start(CITActivity.class);
        CITFragment fragment = new CITFragment();
        Bundle arguments = new Bundle();
        arguments.putString("mine", "kept");
        fragment.setArguments(arguments);
        // The push must keep the caller's fragment and its own arguments rather than replace them.
        activity.push("home", fragment, null, true);
        assertEquals("home", shown(activity));
        assertSame(fragment, activity.getCurrentFragment());
        assertEquals("kept", fragment.getArguments().getString("mine"));
        assertSame(activity.findViewById(R.id.cit_activity_framecontent), fragment.getView().getParent());
        activity.push("second", null, "home", true);
        assertEquals("second", shown(activity));
        // Both pushes passed true, so each added an entry: home and second.
        assertEquals(2, depth(activity));
    }

    @Test
    public void pushWithoutStackSwapsTheTopEntry() {
        CITActivity activity = start(CITActivity.class);
        activity.push("home", null, null, true);
        activity.push("second", null, "home", true);
        // Idles so that the push of second is committed before the next call names it as the entry
        // to swap.
        idle();
        activity.push("inner", null, "second", false);
        assertEquals("inner", shown(activity));
        // false swapped second's entry for inner rather than adding one, so the count stays 2 and
        // one back reaches home.
        assertEquals(2, depth(activity));
        activity.onBackPressed();
        assertEquals("home", shown(activity));
    }

    @Test
    public void pushWithoutStackSwapsAnEntryNamedAfterTheTabBar() {
        CITActivity activity = start(CITActivity.class);
        activity.push("home", null, null, true);
        activity.pushTabBar(tabs("tab_one"), 0, "home", true, 0);
        activity.push("second", null, "top_tabbar", true);
        idle();
        activity.push("inner", null, "second", false);
        assertEquals("inner", shown(activity));
        // Three entries: home, the tab bar, and the entry second held, now showing inner.
        assertEquals(3, depth(activity));
    }

    @Test
    public void backPopsAndFinishesAtTheLastEntry() {
        CITActivity unstacked = start(CITActivity.class);
        unstacked.pushTabBar(tabs("tab_one"), 0, null, false, 0);
        assertEquals("tab_one", shown(unstacked));
        // With no tag and false as its stacking flag, the tab bar leaves nothing to pop, so the
        // test expects this back to finish the activity.
        unstacked.onBackPressed();
        assertTrue(unstacked.isFinishing());
        CITActivity activity = start(CITActivity.class);
        activity.push("home", null, null, true);
        activity.push("second", null, "home", true);
        activity.onBackPressed();
        assertEquals("home", shown(activity));
        assertFalse(activity.isFinishing());
        // Home is the last entry, and back on it finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushButPopIfLoadedReturnsToAStackedLayout() {
        CITActivity activity = start(CITActivity.class);
        activity.push("home", null, null, true);
        activity.push("second", null, "Home", true);
        activity.push("inner", null, "second", true);
        idle();
        // home is already in the stack, so the call pops back to it instead of pushing; one entry
        // remains.
        activity.pushButPopIfLoaded("home", null, null, true, true);
        assertEquals("home", shown(activity));
        assertEquals(1, depth(activity));
        // second is no longer loaded after that pop, so it is pushed again on top of home.
        activity.pushButPopIfLoaded("second", null, "home", true, true);
        assertEquals("second", shown(activity));
        // With false as the fourth argument and "second" named, the test expects home to be shown
        // over three entries.
        activity.pushButPopIfLoaded("home", null, "second", false, true);
        assertEquals("home", shown(activity));
        assertEquals(3, depth(activity));
    }

    @Test
    public void popReturnsToATagOrClearsTheStack() {
        CITActivity activity = start(CITActivity.class);
        activity.push("home", null, null, true);
        activity.push("second", null, "home", true);
        activity.push("inner", null, "second", true);
        idle();
        // Pops down to the entry tagged second, leaving home and second.
        activity.pop("second");
        assertEquals("second", shown(activity));
        assertEquals(2, depth(activity));
        // With no tag, every entry is popped.
        activity.pop();
        assertEquals(0, depth(activity));
    }

    @Test
    public void screenDetailsDescribeTheCurrentScreenAndItsHost() {
        ExampleActivity activity = start(ExampleActivity.class);
        // onTabs never reads its View, so null is passed.
        activity.onTabs(null);
        idle();
        IFragmentDetails details = (IFragmentDetails) activity.getCurrentFragment();
        assertEquals("tab_one", details.getFragmentLayoutName());
        assertEquals(R.layout.tab_one, details.getFragmentLayoutResourceId());
        assertEquals(CITNavigationConstants.TAB_CONTENT_SCREEN, details.getFragmentScreenType());
        assertSame(activity, details.getNavigationDetails());
        assertSame(details, details.getFragment());
        assertTrue(details.getFragmentViewCIT().isShown());
        INavigationCIT navigation = activity;
        // With a tab bar up, getFragmentManagerCIT returns the first tab's child manager, not the
        // activity's.
        FragmentManager tabManager = navigation.getListTabSpec().get(0).getChildFragmentManager();
        assertSame(tabManager, navigation.getFragmentManagerCIT());
        assertEquals(0, navigation.getTabHost().getCurrentTab());
        assertTrue(navigation.getSlidingMenu().isShown());
    }

    @Test
    public void blankTextIsEmpty() {
        // Whitespace-only text counts as empty, as null does, while any other character makes the
        // text non-empty.
        assertTrue(CITActivity.isEmpty(null));
        assertTrue(CITActivity.isEmpty(" \t"));
        assertFalse(CITActivity.isEmpty("a "));
    }
}
