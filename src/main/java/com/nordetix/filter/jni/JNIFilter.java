/*
 * Wraps a native photo filter, chosen by index, as a Filter that works on whole bitmaps.
 * filterBitmap makes an ARGB_8888 output the same size as the source. It then calls the
 * PhotoProcessor singleton three times: init, then apply with the app's assets, then release, all
 * under the same index. The two overloads that take an angle or tolerance values return their
 * input unchanged, and progress and lomo both report false. getJNIFilterIds lists the indices that
 * callers can pass in.
 */
package com.nordetix.filter.jni;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.nordetix.filter.opengl.Filter;
import com.nordetix.photo.process.PhotoProcessor;

import org.json.JSONObject;

/**
 * Each instance is bound to one filter index, which the superclass keeps and getFilterIndex
 * returns.
 */
public class JNIFilter extends Filter {

	private static final long serialVersionUID = 1L;

	public JNIFilter(int index) {
        super(index);
    }

    @Override
    public Bitmap filterBitmap(Context context, Bitmap src, boolean recycleBitmap) {
        // The destination is allocated here, so the native side writes into a bitmap of exactly
        // the source's width and height.
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        PhotoProcessor.getInstance().initFilter(src, dst, src.getWidth(), src.getHeight(), getFilterIndex());
        PhotoProcessor.getInstance().applyFilter(src, dst, getFilterIndex(), context.getApplicationContext().getAssets());
        // Release comes after apply, so each call to filterBitmap sets up and tears down its own
        // native filter state.
        PhotoProcessor.getInstance().releaseFilter(getFilterIndex());
        // The source is recycled only after the native calls have read it; callers that pass true
        // must not touch src afterwards.
        if (recycleBitmap) {
            src.recycle();
        }
        return dst;
    }

    @Override
    public Bitmap filterBitmap(Context context, Bitmap bitmap, float degree, RectF rectF) {
        return bitmap;
    }

    @Override
    public Bitmap filterBitmap(Context context, Bitmap bitmap, float tole, float thres, RectF rect) {
        return bitmap;
    }

    @Override
    public boolean isFilterProgressAble() {
        return false;
    }

    @Override
    public boolean isLomoEnable() {
        return false;
    }

    @Override
    public void setLomo(boolean lomo) {

    }

    @Override
    protected void onConfig(Context context, JSONObject jsonObject) {

    }

    /**
     * A new array is built on each call, so a caller may change the array it gets.
     */
    public static final int[] getJNIFilterIds() {
        return new int[] { 0, 1002, 1012, 1007, 1008, 1001, 1006, 2003, 2004, 2005, 2009, 2010, 1014, 1005, 1010 };
    }

}
