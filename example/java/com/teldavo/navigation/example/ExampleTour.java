/*
 * Drives ExampleActivity through a scripted session of taps, back presses and a swipe. After each
 * step it prints the current screen's layout name and type and every visible non-empty text. Every
 * action is followed by idling the main looper, so queued fragment transactions take effect before
 * the next read. Views are found by walking the decor view's shown subtree, so taps match by text
 * rather than by id.
 */
package com.teldavo.navigation.example;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldavo.navigation.IFragmentDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs ExampleActivity under Robolectric as a user would use it and prints each step's screen.
 * It asserts nothing and is not part of the test run: see the README for its command.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleTour {

    private ExampleActivity activity;

    @Test
    public void tour() {
        // setup() takes the activity through create, start and resume, so onCreate has run before
        // the first show.
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        show("start");
        tap("Next");
        show("tap Next");
        back();
        show("back");
        swipeRight();
        show("swipe right: the left panel opens");
        tap("More");
        show("tap More in the left panel");
        back();
        show("back closes the panel");
        tap("Tabs");
        show("tap Tabs");
        tap("Two");
        show("tap the tab Two");
        tap("One");
        show("tap the tab One");
        tap("Inside");
        show("tap Inside");
        back();
        show("back");
    }

    /** Clicks the shown text, or the tab or row that holds it. */
    private void tap(String text) {
        // The first TextView in tree order whose text equals the label wins. With no match nothing
        // is clicked, and the step still idles.
        for (TextView view : shownTexts())
            if (text.contentEquals(view.getText())) {
                (view.isClickable() ? view : (View) view.getParent()).performClick();
                break;
            }
        // Runs what the click queued, so the next show sees the new screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void swipeRight() {
        View decor = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // The swipe runs along the middle row: down 10 px from the left edge, a short move to 60
        // px to start the drag, then a move and release 10 px from the right edge. Every event
        // carries the same time.
        int y = decor.getHeight() / 2;
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60},
                {MotionEvent.ACTION_MOVE, decor.getWidth() - 10}, {MotionEvent.ACTION_UP, decor.getWidth() - 10}})
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], step[1], y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(String step) {
        // The cast assumes the current fragment implements IFragmentDetails.
        IFragmentDetails current = (IFragmentDetails) activity.getCurrentFragment();
        StringBuilder texts = new StringBuilder();
        for (TextView view : shownTexts())
            if (view.getText().length() > 0)
                texts.append(texts.length() > 0 ? " | " : "").append(view.getText());
        System.out.println(step + (activity.isFinishing() ? ": the activity finished" : "")
                + "\n  screen: " + current.getFragmentLayoutName() + " (" + current.getFragmentScreenType() + ")"
                + "\n  shown: " + texts);
    }

    private List<TextView> shownTexts() {
        List<TextView> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private void collect(View view, List<TextView> texts) {
        // isShown is false when this view or any ancestor is not visible, so returning here skips
        // a whole hidden subtree, such as a closed panel's frame.
        if (!view.isShown())
            return;
        if (view instanceof TextView)
            texts.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
