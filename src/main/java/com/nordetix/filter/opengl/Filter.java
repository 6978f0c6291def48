package com.nordetix.filter.opengl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.nordetix.filter.opengl.filter.ShaderFilter;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A photo filter known by its index. Shader filters are described by the raw resource
 * com_nordetix_filter_config_&lt;index&gt;, a JSON object that getFilterByIndex hands to onConfig.
 */
public abstract class Filter implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int filterIndex;

    public Filter(int index) {
        filterIndex = index;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    /**
     * Returns the filtered image as a new bitmap; the source is recycled afterwards when
     * recycleBitmap is true.
     */
    public abstract Bitmap filterBitmap(Context context, Bitmap src, boolean recycleBitmap);

    public abstract Bitmap filterBitmap(Context context, Bitmap bitmap, float degree, RectF rectF);

    public abstract Bitmap filterBitmap(Context context, Bitmap bitmap, float tole, float thres, RectF rect);

    public abstract boolean isFilterProgressAble();

    public abstract boolean isLomoEnable();

    public abstract void setLomo(boolean lomo);

    /** Reads the filter's settings from its config resource. */
    protected abstract void onConfig(Context context, JSONObject config) throws IOException, JSONException;

    /**
     * Builds the shader filter of the given index from its config resource.
     *
     * @throws IOException when there is no config resource for the index or it cannot be read
     * @throws JSONException when the config is not the JSON the filter expects
     */
    public static Filter getFilterByIndex(Context context, int index, FilterOptions options)
            throws IOException, JSONException {
        String name = "com_nordetix_filter_config_" + index;
        Resources res = context.getResources();
        int resId = res.getIdentifier(name, "raw", context.getPackageName());
        if (resId == 0) {
            throw new FileNotFoundException("no raw resource " + name);
        }
        JSONObject config = new JSONObject(readText(res.openRawResource(resId)));
        Filter filter = new ShaderFilter(index, options);
        filter.onConfig(context, config);
        return filter;
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            while ((len = in.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
