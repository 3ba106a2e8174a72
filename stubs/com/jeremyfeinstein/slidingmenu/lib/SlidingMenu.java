/*
 * Stand-in for the SlidingMenu library, which no registry serves: a small working replacement
 * with only the members this project calls, written from its callers. The content slides aside to
 * show a menu on the left or the right, by toggle or by a horizontal drag.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;

    private final FrameLayout leftFrame;
    private final FrameLayout rightFrame;
    /** Holds the activity's views that slide. */
    private final FrameLayout content;
    private final Paint fadePaint = new Paint();
    private final int touchSlop;
    /** Where the content was taken from and where this view sits; null until attached. */
    private ViewGroup host;
    private View menu;
    private View secondaryMenu;
    private int mode = LEFT;
    private int touchMode = TOUCHMODE_FULLSCREEN;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private Drawable shadow;
    /** 1 while the left menu is open, -1 while the right one is, 0 when closed. */
    private int side;
    private boolean dragging;
    private float downX;
    private float downY;
    private float dragX;

    public SlidingMenu(Activity activity) {
        super(activity);
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        leftFrame = new FrameLayout(activity);
        rightFrame = new FrameLayout(activity);
        content = new FrameLayout(activity);
        addView(leftFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(rightFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.END));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        update();
    }

    public void setTouchModeAbove(int touchMode) {
        this.touchMode = touchMode;
    }

    public void setShadowWidth(int px) {
        shadowWidth = px;
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    public void setBehindOffset(int px) {
        behindOffset = px;
        requestLayout();
    }

    /**
     * There is no range check here, unlike the library, which throws for a degree outside 0 to 1.
     */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        invalidate();
    }

    /**
     * Moves the window's content (SLIDING_WINDOW) or the content below the action bar
     * (SLIDING_CONTENT) into this view. A repeated call first puts back what an earlier one moved.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // The library throws when the menu is already attached and for a slideStyle other than its
        // two constants. In this stub a repeated call re-attaches, and any style other than
        // SLIDING_WINDOW is treated as SLIDING_CONTENT.
        if (host != null) {
            host.removeView(this);
            for (int i = 0; content.getChildCount() > 0; i++) {
                View child = content.getChildAt(0);
                content.removeViewAt(0);
                host.addView(child, i);
            }
        }
        host = (ViewGroup) (slideStyle == SLIDING_WINDOW ? activity.getWindow().getDecorView()
                : activity.findViewById(android.R.id.content));
        int count = slideStyle == SLIDING_WINDOW ? 1 : host.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = host.getChildAt(0);
            host.removeViewAt(0);
            content.addView(child);
        }
        host.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        placeMenus();
    }

    public void setMenu(View view) {
        menu = view;
        placeMenus();
    }

    public void setSecondaryMenu(View view) {
        secondaryMenu = view;
        placeMenus();
    }

    /**
     * Only the primary menu counts in this stub, while the library's isMenuShowing is also true
     * when the secondary menu is open.
     */
    public boolean isMenuShowing() {
        return side == (mode == RIGHT ? -1 : 1);
    }

    public boolean isSecondaryMenuShowing() {
        return mode == LEFT_RIGHT && side == -1;
    }

    /** Closes the open menu, or opens the primary one when none is open; it snaps. */
    public void toggle(boolean animate) {
        // The animate flag is ignored here, whereas the library animates the slide when it is
        // true.
        side = side != 0 ? 0 : (mode == RIGHT ? -1 : 1);
        update();
    }

    private void placeMenus() {
        leftFrame.removeAllViews();
        rightFrame.removeAllViews();
        View left = mode == RIGHT ? null : menu;
        View right = mode == RIGHT ? menu : mode == LEFT_RIGHT ? secondaryMenu : null;
        if (left != null)
            leftFrame.addView(left);
        if (right != null)
            rightFrame.addView(right);
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    /** Moves the content to the open side or the drag, and shows only the uncovered menu. */
    private void update() {
        float x = dragging ? dragX : side * menuWidth();
        content.setTranslationX(x);
        leftFrame.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
        rightFrame.setVisibility(x < 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - behindOffset), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        leftFrame.measure(width, height);
        rightFrame.measure(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    /** Darkens the uncovered menu by how far it is from fully open, then draws the shadow. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float x = content.getTranslationX();
        int width = menuWidth();
        if (x == 0 || width == 0)
            return;
        int edge = x > 0 ? (int) x : getWidth() + (int) x;
        fadePaint.setColor(Color.argb((int) (255 * fadeDegree * (1 - Math.abs(x) / width)), 0, 0, 0));
        canvas.drawRect(x > 0 ? 0 : edge, 0, x > 0 ? edge : getWidth(), getHeight(), fadePaint);
        if (shadow != null) {
            shadow.setBounds(x > 0 ? edge - shadowWidth : edge, 0, x > 0 ? edge : edge + shadowWidth, getHeight());
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return touchMode == TOUCHMODE_FULLSCREEN && drag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchMode != TOUCHMODE_FULLSCREEN)
            return super.onTouchEvent(event);
        drag(event);
        return true;
    }

    /**
     * Follows a horizontal drag of the content; on release past half way the uncovered menu opens,
     * otherwise the content snaps back. Returns whether a drag is under way.
     */
    private boolean drag(MotionEvent event) {
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY))
                    dragging = true;
                if (dragging) {
                    float max = leftFrame.getChildCount() > 0 ? menuWidth() : 0;
                    float min = rightFrame.getChildCount() > 0 ? -menuWidth() : 0;
                    dragX = Math.max(min, Math.min(max, side * menuWidth() + dx));
                    update();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging)
                    return false;
                dragging = false;
                side = dragX > menuWidth() / 2f ? 1 : dragX < -menuWidth() / 2f ? -1 : 0;
                update();
                return true;
            default:
                return dragging;
        }
    }
}
