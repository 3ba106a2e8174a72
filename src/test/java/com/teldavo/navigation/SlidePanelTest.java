/*
 * Checks slide panels attached through CITActivity by working the SlidingMenu directly: toggling
 * it, dispatching drags to it, and drawing it into a bitmap to read pixels. NATIVE graphics mode
 * makes that drawing produce real colours, which the shadow and fade test needs. Each panel keeps
 * its own fragment stack under a container fragment, and the inside-panel tests read it through
 * that container's child manager.
 */
package com.teldavo.navigation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.teldavo.navigation.example.ExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import teldavo.citnavigationlib.R;

import static com.teldavo.navigation.NavigationTest.depth;
import static com.teldavo.navigation.NavigationTest.idle;
import static com.teldavo.navigation.NavigationTest.shown;
import static com.teldavo.navigation.NavigationTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Slide panels: attaching one or both, opening and closing them, and each panel's own stack. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlidePanelTest {

    private static CITSlidePanelDetails details(int side, String layout) {
        return new CITSlidePanelDetails(side, layout, null);
    }

    /** A horizontal drag across the menu by the given fraction of its width, released or not. */
    private static void drag(SlidingMenu menu, float fraction, boolean release) {
        long now = SystemClock.uptimeMillis();
        // The drag starts at the centre; a negative fraction drags left, toward opening a right
        // menu.
        float from = menu.getWidth() / 2f;
        float to = from + fraction * menu.getWidth();
        int y = menu.getHeight() / 2;
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        // A first 40 px move in the drag's direction exceeds the touch slop, so the menu is
        // already following before the move to the target.
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, from + Math.signum(fraction) * 40, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, to, y, 0));
        // Left unreleased, the content stays where the drag put it, so the fade can be read
        // mid-slide.
        if (release)
            menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, to, y, 0));
        idle();
    }

    private static int pixel(SlidingMenu menu, int x) {
        Bitmap bitmap = Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888);
        menu.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, menu.getHeight() / 2);
    }

    @Test
    public void onePanelOpensByToggleAndBackClosesIt() {
        CITActivity activity = start(CITActivity.class);
        activity.push("home", null, null, true);
        activity.push("second", null, "home", true);
        activity.pushSlidePanel(details(CITNavigationConstants.LEFT_SLIDE_PANEL, "left_panel"));
        idle();
        SlidingMenu menu = activity.getSlidingMenu();
        assertNotNull(activity.findViewById(R.id.cit_left_slide_container).findViewById(R.id.cit_left_slide_container));
        assertSame(activity.getWindow().getDecorView(), menu.getParent());
        menu.toggle(true);
        assertTrue(menu.isMenuShowing());
        assertTrue(activity.findViewById(R.id.cit_left_slide_container).isShown());
        // With a panel open, back only closes it: both entries and the second screen stay.
        activity.onBackPressed();
        assertFalse(menu.isMenuShowing());
        assertEquals(2, depth(activity));
        assertEquals("second", ((IFragmentDetails) activity.getSupportFragmentManager()
                .findFragmentById(R.id.cit_activity_framecontent)).getFragmentLayoutName());
    }

    @Test
    public void swipeOpensAPanelOnlyWhenEnabled() {
        CITActivity activity = start(CITActivity.class);
        CITSlidePanelDetails details = details(CITNavigationConstants.RIGHT_SLIDE_PANEL, "right_panel");
        details.setSwipeEnable(false);
        // Sliding without the action bar attaches the menu under android.R.id.content instead of
        // the decor view.
        details.setSlideWithActionBar(false);
        activity.pushSlidePanel(details);
        idle();
        SlidingMenu menu = activity.getSlidingMenu();
        assertSame(activity.findViewById(android.R.id.content), menu.getParent());
        // With swipe disabled, the drag must not open the right panel.
        drag(menu, -0.8f, true);
        assertFalse(menu.isMenuShowing());
        details.setSwipeEnable(true);
        // Pushing the same details again on the same menu turns swiping on; the menu read earlier
        // stays valid.
        activity.pushSlidePanel(details);
        idle();
        drag(menu, -0.8f, true);
        assertTrue(menu.isMenuShowing());
        // For example, at width 480 with 390 px menus, the open right panel puts the content at
        // -390. A drag of +144 brings it to -246, still past half (-195), so it stays open. The
        // next drag of +384 leaves -6, which closes it.
        drag(menu, 0.3f, true);
        assertTrue(menu.isMenuShowing());
        drag(menu, 0.8f, true);
        assertFalse(menu.isMenuShowing());
    }

    @Test
    public void bothPanelsOpenOnTheirOwnSide() {
        ExampleActivity activity = start(ExampleActivity.class);
        SlidingMenu menu = activity.getSlidingMenu();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(CITNavigationConstants.RIGHT_FRAGMENT_CONTAINER_TAG).getChildFragmentManager().findFragmentByTag("right_panel"));
        // A left drag opens the secondary, right menu, and only its container is on screen.
        drag(menu, -0.8f, true);
        assertTrue(menu.isSecondaryMenuShowing());
        assertTrue(activity.findViewById(R.id.cit_right_slide_container).isShown());
        assertFalse(activity.findViewById(R.id.cit_left_slide_container).isShown());
        activity.onBackPressed();
        drag(menu, 0.8f, true);
        assertTrue(menu.isMenuShowing());
        assertFalse(menu.isSecondaryMenuShowing());
        assertTrue(activity.findViewById(R.id.cit_left_slide_container).isShown());
    }

    @Test
    public void insideAPanelScreensStackAndReturnToTheFirst() {
        ExampleActivity activity = start(ExampleActivity.class);
        // The inner screen stacks in the panel's own manager; the activity's count stays at home's
        // single entry.
        activity.pushInsideSlidePanel(CITNavigationConstants.LEFT_SLIDE_PANEL, "inner", null, "left_panel", true);
        idle();
        FragmentManager panel = activity.getSupportFragmentManager()
                .findFragmentByTag(CITNavigationConstants.LEFT_FRAGMENT_CONTAINER_TAG).getChildFragmentManager();
        assertEquals(1, panel.getBackStackEntryCount());
        assertEquals("inner", ((IFragmentDetails) panel.findFragmentById(R.id.cit_left_slide_container)).getFragmentLayoutName());
        assertEquals(1, depth(activity));
        // The test expects a null tag to pop the panel's stack back to its first screen,
        // left_panel.
        activity.popSlidePanelScreen(CITNavigationConstants.LEFT_SLIDE_PANEL, null);
        idle();
        assertEquals(0, panel.getBackStackEntryCount());
        assertEquals("left_panel", ((IFragmentDetails) panel.findFragmentById(R.id.cit_left_slide_container)).getFragmentLayoutName());
    }

    @Test
    public void insideAPanelWithNoPanelDoesNothing() {
        CITActivity activity = start(CITActivity.class);
        activity.push("home", null, null, true);
        // No panel was attached, so the call changes nothing and no fragment is tagged inner.
        activity.pushInsideSlidePanel(CITNavigationConstants.LEFT_SLIDE_PANEL, "inner", null, "home", true);
        assertEquals("home", shown(activity));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("inner"));
    }

    @Test
    public void panelDetailsSetTheShadowAndFade() {
        CITActivity activity = start(CITActivity.class);
        activity.pushSlidePanel(details(CITNavigationConstants.LEFT_SLIDE_PANEL, "left_panel"));
        idle();
        SlidingMenu menu = activity.getSlidingMenu();
        // edge is where the test expects the open content's left side to be, which is
        // SlidingMenu's menuWidth(). closed is how far from open a 0.4 drag leaves the panel: 1 -
        // 0.4 * width / edge.
        int edge = menu.getWidth() - 90;
        float closed = 1 - 0.4f * menu.getWidth() / edge;
        menu.toggle(true);
        // Fully open leaves no fade, so the pixel 60 px left of the edge shows the default
        // shadow's mid grey, with alpha masked off.
        assertEquals(0x808080, pixel(menu, edge - 60) & 0xffffff);
        menu.toggle(true);
        drag(menu, 0.4f, false);
        // SlidingMenu darkens by fade * closed. At width 480 and edge 390, x is 192 and closed is
        // about 0.508. With the expected 0.35 default fade, red is about 255 * 0.822 = 210, within
        // 3.
        assertEquals(255 * (1 - 0.35f * closed), Color.red(pixel(menu, 5)), 3);

        CITSlidePanelDetails details = details(CITNavigationConstants.LEFT_SLIDE_PANEL, "left_panel");
        details.setShadowWidth(30);
        details.setShadowDrawableResource(android.R.color.black);
        details.setFadeDegree(1);
        activity = start(CITActivity.class);
        activity.pushSlidePanel(details);
        idle();
        menu = activity.getSlidingMenu();
        menu.toggle(true);
        // The 30 px black shadow covers only the 30 px before the edge, so 60 px in shows the
        // panel's white and 15 px in shows black.
        assertEquals(Color.WHITE, pixel(menu, edge - 60));
        assertEquals(Color.BLACK, pixel(menu, edge - 15));
        menu.toggle(true);
        drag(menu, 0.4f, false);
        // A fade degree of 1 darkens by the whole closed fraction: about 255 * 0.492 = 125 in the
        // same example.
        assertEquals(255 * (1 - closed), Color.red(pixel(menu, 5)), 3);
    }
}
