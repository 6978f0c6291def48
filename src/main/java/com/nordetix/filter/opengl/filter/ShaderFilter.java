/*
 * Loads a fragment shader once when the filter is configured, then renders bitmaps with it.
 * Filter.getFilterByIndex builds the filter and calls onConfig before returning it, and every
 * filterBitmap call renders with the source that onConfig stored. The overloads that take an
 * angle, tolerances or a rect ignore those values and call the plain overload without recycling.
 */
package com.nordetix.filter.opengl.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.nordetix.filter.opengl.Filter;
import com.nordetix.filter.opengl.FilterOptions;
import com.nordetix.filter.opengl.gpu.GpuRenderer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter drawn by a fragment shader. Its config names the shader's raw resource under the key
 * "fragment"; the file is read through the options' ShaderDecoder.
 */
public class ShaderFilter extends Filter {

    private static final long serialVersionUID = 1L;

    /**
     * Marked transient, so a deserialized instance has null options; fragmentShader is serialized
     * and keeps the shader source that was already loaded.
     */
    private final transient FilterOptions options;

    private String fragmentShader;

    private boolean lomo;

    public ShaderFilter(int index, FilterOptions options) {
        super(index);
        this.options = options;
    }

    @Override
    protected void onConfig(Context context, JSONObject config) throws IOException, JSONException {
        String name = config.getString("fragment");
        int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (resId == 0) {
            throw new FileNotFoundException("no raw resource " + name);
        }
        InputStream in = context.getResources().openRawResource(resId);
        // The stream is closed even when the decoder throws.
        try {
            fragmentShader = options.getShaderDecoder().decode(context, in);
        } finally {
            in.close();
        }
    }

    @Override
    public Bitmap filterBitmap(Context context, Bitmap src, boolean recycleBitmap) {
        // Each call builds a new GpuRenderer from the stored source. The source bitmap is recycled
        // only after render returns, because render reads from it.
        Bitmap result = new GpuRenderer(fragmentShader).render(src);
        if (recycleBitmap) {
            src.recycle();
        }
        return result;
    }

    @Override
    public Bitmap filterBitmap(Context context, Bitmap bitmap, float degree, RectF rectF) {
        return filterBitmap(context, bitmap, false);
    }

    @Override
    public Bitmap filterBitmap(Context context, Bitmap bitmap, float tole, float thres, RectF rect) {
        return filterBitmap(context, bitmap, false);
    }

    @Override
    public boolean isFilterProgressAble() {
        return false;
    }

    @Override
    public boolean isLomoEnable() {
        return lomo;
    }

    @Override
    public void setLomo(boolean lomo) {
        this.lomo = lomo;
    }
}
