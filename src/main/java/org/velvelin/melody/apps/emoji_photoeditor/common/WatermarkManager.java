package org.velvelin.melody.apps.emoji_photoeditor.common;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapperGenerator.Category;
import org.velvelin.melody.apps.emoji_photoeditor.widget.TouchParentLayout;

/**
 * Keeps the watermarks (the photo and the stickers) on the editing canvas, in the order they were
 * added.
 */
public class WatermarkManager {

    /**
     * Most watermarks the canvas takes, the photo included. OperationActivity sets it from the
     * screen width.
     */
    public static int maxWatermarkCount = 21;

    private static WatermarkManager instance;

    private TouchParentLayout layout;
    private WatermarkChangeListener changeListener;
    private final List<WatermarkWrapper> watermarks = new ArrayList<WatermarkWrapper>();
    private final Map<Category, Integer> lastIndexes = new EnumMap<Category, Integer>(Category.class);

    private WatermarkManager() {
    }

    public static synchronized WatermarkManager getInstance() {
        if (instance == null) {
            instance = new WatermarkManager();
        }
        return instance;
    }

    public void attachLayout(TouchParentLayout layout) {
        this.layout = layout;
    }

    public void setChangeListener(WatermarkChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * @return the next id of the category: 1, 2, 3 ...
     */
    public int nextIndex(Category category) {
        Integer last = lastIndexes.get(category);
        int next = last == null ? 1 : last + 1;
        lastIndexes.put(category, next);
        return next;
    }

    /**
     * Adds the watermark centred on the layout, which then handles its touches and those of its
     * controls.
     */
    public void addWatermark(WatermarkWrapper watermark) {
        View wrapperView = watermark.getWrapperView();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(wrapperView, lp);
        wrapperView.setOnTouchListener(layout);
        if (watermark.getRotateView() != null) {
            watermark.getRotateView().setOnTouchListener(layout);
        }
        View[] buttons = { watermark.getDeleteView(), watermark.getEditView() };
        for (View button : buttons) {
            if (button != null) {
                button.setOnTouchListener(layout);
                button.setOnClickListener(layout);
            }
        }
        watermarks.add(watermark);
        notifyChanged();
    }

    public void removeWatermark(WatermarkWrapper watermark) {
        if (layout != null) {
            if (layout.getCurrentSelect() == watermark) {
                layout.clearCurrentSelect();
            }
            layout.removeView(watermark.getWrapperView());
        }
        watermarks.remove(watermark);
        notifyChanged();
    }

    /**
     * @return how many watermarks are on the canvas, the photo included
     */
    public int getWatermarkCount() {
        return watermarks.size();
    }

    public WatermarkWrapper getCurrentSelect() {
        return layout == null ? null : layout.getCurrentSelect();
    }

    /**
     * Selects the watermark added last.
     */
    public void selectLast() {
        if (layout != null && !watermarks.isEmpty()) {
            layout.setCurrentSelect(watermarks.get(watermarks.size() - 1));
        }
    }

    public void cancelSelection() {
        if (layout != null) {
            layout.clearCurrentSelect();
        }
    }

    /**
     * Takes every watermark off the canvas and starts the ids again at 1.
     */
    public void clearAll() {
        if (layout != null) {
            layout.clearCurrentSelect();
            for (WatermarkWrapper watermark : watermarks) {
                layout.removeView(watermark.getWrapperView());
            }
        }
        watermarks.clear();
        lastIndexes.clear();
        notifyChanged();
    }

    /**
     * Lets go of the layout and the listener, so the finished activity is not kept.
     */
    public void release() {
        layout = null;
        changeListener = null;
    }

    private void notifyChanged() {
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }
}
