// Stand-in for jfeinstein10's SlidingMenu library (com.jeremyfeinstein.slidingmenu.lib), which is
// not served: no sliding or swiping; the menu is laid over the content at its side and toggle()
// shows or hides it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_CONTENT = 1;

    /** Mode value that puts the menu at the right side. */
    public static final int RIGHT = 1;

    /** Touch mode in which no swipe opens the menu. */
    public static final int TOUCHMODE_NONE = 2;

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout menuFrame;
    private int mode;
    private int touchModeAbove;
    private int behindOffset;
    private float fadeDegree;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        menuFrame = new FrameLayout(context);
        // The menu lies over the content, so it gets the window background and takes the touches.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        menuFrame.setBackground(a.getDrawable(0));
        a.recycle();
        menuFrame.setClickable(true);
        menuFrame.setVisibility(View.GONE);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchMode) {
        touchModeAbove = touchMode;
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getContext().getResources().getDimensionPixelSize(resId));
    }

    /** Width of the content that stays visible beside the shown menu. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    /** Moves the activity's content view into this layout and puts this layout in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (slideStyle != SLIDING_CONTENT) {
            throw new IllegalArgumentException("slideStyle must be SLIDING_CONTENT");
        }
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        if (content != null) {
            contentParent.removeView(content);
            addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        menuFrame.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, menuFrame, true);
    }

    /** Shows the menu when hidden; hides it, telling the OnClosedListener, when shown. */
    public void toggle() {
        if (menuFrame.getVisibility() == View.VISIBLE) {
            menuFrame.setVisibility(View.GONE);
            if (onClosedListener != null) {
                onClosedListener.onClosed();
            }
        } else {
            LayoutParams lp = (LayoutParams) menuFrame.getLayoutParams();
            if (mode == RIGHT) {
                lp.gravity = Gravity.RIGHT;
                lp.setMargins(behindOffset, 0, 0, 0);
            } else {
                lp.gravity = Gravity.LEFT;
                lp.setMargins(0, 0, behindOffset, 0);
            }
            menuFrame.setLayoutParams(lp);
            menuFrame.setVisibility(View.VISIBLE);
        }
    }
}
