/*
 * Forces this RelativeLayout's height to be its measured width times widthRatio, and measures its
 * children against that exact box. The ratio comes from the widthRatio attribute of the
 * RatioRelativeLayout styleable and defaults to 1 when the attribute is missing or the view is
 * built in code.
 */
package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

public class WidthRatioRelativeLayout extends RelativeLayout {

	private float widthRatio = 1.f;

	public WidthRatioRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(attrs);
	}

	/**
	 * Built without attributes, the ratio stays at 1, which makes a square.
	 */
	public WidthRatioRelativeLayout(Context context) {
		super(context);
	}

	public WidthRatioRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {
		Context ctx = getContext();

		TypedArray a = ctx.obtainStyledAttributes(attrs,
				R.styleable.RatioRelativeLayout);

		// Without widthRatio the ratio is 1, making a square.
		widthRatio = a.getFloat(R.styleable.RatioRelativeLayout_widthRatio, 1.f);

		// The TypedArray must be recycled after reading; the float has already been copied into
		// the field.
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// measure the width and height
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));

		// then measure the layout step
		final int newWidth = getMeasuredWidth();
		// Example: a width of 1080 with a widthRatio of 0.75 gives a height of 810.
		final int newHeight = Math.round(widthRatio * newWidth);

		final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth,
				MeasureSpec.EXACTLY);
		final int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
				newHeight, MeasureSpec.EXACTLY);

		// Passing exact specs makes RelativeLayout measure its children in this box and set it as
		// the final size.
		super.onMeasure(childWidthMeasureSpec, childHeightMeasureSpec);
	}
}
