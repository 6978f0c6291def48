package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.view.View;

/**
 * Scrolls the strip right by one item width plus its left margin on the first layout change after
 * it is added, then removes itself. For example, 100 px wide with an 8 px margin scrolls 108 px.
 */
class ScrollOnLayoutListener implements View.OnLayoutChangeListener {

    final SelectedImagesFragment fragment;

    ScrollOnLayoutListener(SelectedImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        fragment.scrollView.smoothScrollBy(fragment.itemWidth + fragment.itemMarginLeft, 0);
        v.removeOnLayoutChangeListener(this);
    }
}
