/*
 * Wraps a watermark view in a container that turns its bound off when built, gives each child
 * exactly the pixel size in its layout params, and both records a watermark view and adds it as a
 * child.
 */
package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class PlainWatermarkWrapper extends ViewGroupWatermarkWrapper {

	public PlainWatermarkWrapper(Context context) {
		super(context);
		initWrapper();
	}

	private void initWrapper() {
		setHasBound(false);
	}

	@Override
	protected void measureChild(View child) {
		// The child's size comes straight from its layout params; the parent's own measure specs
		// are ignored.
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		int w = lp.width;
		int h = lp.height;

		child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
	}

	@Override
	public void addWatermarkView(View view) {
		setWatermarkView(view);
		addView(view);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
}
