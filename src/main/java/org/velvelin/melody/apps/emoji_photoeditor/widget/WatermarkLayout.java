package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.velvelin.melody.apps.emoji_photoeditor.bean.AspectRatio;

/**
 * Every child gets the same size: the largest box of the aspect ratio that fits, centred in this
 * layout.
 */
public class WatermarkLayout extends ViewGroup {

	/**
	 * aspect ratio for the layout
	 */
	private AspectRatio ratio;

	public WatermarkLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyRatio();
	}

	private void applyRatio() {
		setWillNotDraw(false);
		// The ratio defaults to 1:1 until setLayoutRatio is called.
		ratio = new AspectRatio(getContext(), 1, 1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This layout keeps the default measured size. Only the children are measured exactly at
		// the ratio size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childCount = getChildCount();

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int[] out = computeRatioSize(widthSize, heightSize);
		widthSize = out[0];
		heightSize = out[1];

		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				child.measure(MeasureSpec.makeMeasureSpec(out[0], MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(out[1], MeasureSpec.EXACTLY));
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutChildren(computeRatioSize(getMeasuredWidth(), getMeasuredHeight()));
	}

	/**
	 * position the child respect to the ratio
	 * 
	 * @param expectedRatioSize the [w, h] size of each child
	 */
	protected void layoutChildren(int[] expectedRatioSize) {
		int pl = 0;
		int pt = 0;
		int pr = getMeasuredWidth();
		int pb = getMeasuredHeight();

		// The margins centre the ratio box. Example: 1080x1920 at 1:1 gives a 1080x1080 child
		// placed at (0, 420).
		int horizontalMargin = (pr - pl - expectedRatioSize[0]) / 2;
		pl += horizontalMargin;
		pr += horizontalMargin;
		int verticalMargin = (pb - pt - expectedRatioSize[1]) / 2;
		pt += verticalMargin;
		pb += verticalMargin;

		int childCount = getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			child.layout(pl, pt, pl + expectedRatioSize[0], pt
					+ expectedRatioSize[1]);
		}
	}

	public void setLayoutRatio(AspectRatio r) {
		// The ratio is compared by identity, so passing the same instance again does not refresh.
		if (r != null && r != ratio) {
			ratio = r;
			refreshLayout();
		}
	}

	public AspectRatio getLayoutRatio() {
		return ratio;
	}

	/**
	 * Refreshable children are refreshed before the re-measure at the current size, so the new
	 * ratio applies to them.
	 */
	private void refreshLayout() {
		int width = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child instanceof Refreshable) {
				((Refreshable) child).refresh();
			}
		}
		// do measure children and request children to lay out
		measure(width, height);
		requestLayout();
	}

	/**
	 * compute the size of width and height following the ratio
	 * 
	 * e.g. (w, h) for ratio 1:1 is (1, 1); (w, h) for ratio 3:4 is (3k, 4k)
	 * where k is a constant
	 * 
	 * @param widthSize the available width
	 * @param heightSize the available height
	 * 
	 * @return an array in the order of [w, h]
	 */
	protected int[] computeRatioSize(int widthSize, int heightSize) {
		// compute the expected ratio size
		int width = 0;
		int height = 0;

		// Example: a 4/3 ratio in 1080x1920 fills the width, giving 1080x810. A zero height makes
		// the available ratio infinite or NaN, so the height branch runs.
		float ratioNum = ratio.getRatio();

		// fill the width when the ratio is wider than the available area,
		// otherwise fill the height
		if (ratioNum > ((float) widthSize / heightSize)) {
			width = widthSize;
			height = Math.round(width / ratioNum);
		} else {
			height = heightSize;
			width = Math.round(height * ratioNum);
		}

		return new int[] { width, height };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
}
