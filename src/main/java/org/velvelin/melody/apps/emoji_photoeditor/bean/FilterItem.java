/*
 * Binds a filter index to icon and name resources and turns that index into a Filter, which
 * applyFilter then runs on a bitmap. The range the index falls in picks the implementation, and
 * the getFilterByIndex filters share one FilterOptions built with a ShaderFileDecoder.
 */
package org.velvelin.melody.apps.emoji_photoeditor.bean;

import android.content.Context;
import android.graphics.Bitmap;

import com.nordetix.filter.jni.JNIFilter;
import com.nordetix.filter.opengl.Filter;
import com.nordetix.filter.opengl.FilterOptions;

import java.io.IOException;

import org.velvelin.melody.apps.emoji_photoeditor.util.ShaderFileDecoder;
import org.json.JSONException;

public class FilterItem {
    private int filterIndex;
    private int iconRes;
    private int nameRes;
    /**
     * Built once when the class loads and shared by every item.
     */
    public static final FilterOptions FILTER_OPTIONS = new FilterOptions.Builder()
            .setShaderDecoder(new ShaderFileDecoder()).build();

    public FilterItem(int filterIndex, int iconRes, int nameRes) {
        this.filterIndex = filterIndex;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public Bitmap applyFilter(Context context, Bitmap source) throws IOException, JSONException {
        Filter filter = createFilter(context);
        // A new Filter is created on every call; nothing is kept between bitmaps.
        return filter.filterBitmap(context, source, false);
    }

    public Filter createFilter(Context context) throws IOException, JSONException {
        Filter filter;
        // The 10000 check must come first, because those indices also pass the 1000 test: 12000
        // goes to getFilterByIndex, 1500 to JNIFilter, and 5 to getFilterByIndex.
        if (isExtendedFilter()) {
            filter = Filter.getFilterByIndex(context, filterIndex, FILTER_OPTIONS);
        } else if (isJniFilter()) {
            filter = new JNIFilter(filterIndex);
        } else {
            filter = Filter.getFilterByIndex(context, filterIndex, FILTER_OPTIONS);
        }
        return filter;
    }

    private boolean isJniFilter() {
        return filterIndex >= 1000;
    }

    private boolean isExtendedFilter() {
        return filterIndex >= 10000;
    }
}
