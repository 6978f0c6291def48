/*
 * Feeds the filter strip. Each row shows a filter's icon resource, its localized name, and a
 * preview made by running that filter over the fragment's thumbnail. Previews are built only when
 * a row asks for one and are kept in the fragment's cache. The fragment owns both the source
 * thumbnail and the cache, and this adapter reads and fills them.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.bean.FilterItem;

class FilterAdapter extends IconListAdapter {

    /**
     * Host fragment that supplies resources, the activity, the thumbnail and the preview cache.
     */
    final FilterListFragment fragment;

    @Override
    public Object getItem(int position) {
        return getFilter(position);
    }

    private FilterItem[] filters;

    public FilterAdapter(FilterListFragment filterListFragment, Context context, FilterItem[] items) {
        super(context);
        fragment = filterListFragment;
        filters = items;
        setItemLayoutId(R.layout.listitem_filter);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setTextVisibility(View.VISIBLE);
    }

    @Override
    public int getCount() {
        return filters.length;
    }

    public FilterItem getFilter(int position) {
        return filters[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is the filter's own index, not the row position.
        return filters[position].getFilterIndex();
    }

    @Override
    public String getItemText(int position) {
        return fragment.getResources().getString(
                filters[position].getNameRes());
    }

    @Override
    public Bitmap getItemBitmap(int position) {
        Bitmap bitmap = null;
        // Until the fragment has scaled its thumbnail, every row gets a null preview.
        if (fragment.scaledBitmap != null) {
            bitmap = fragment.bitmapCache.get(position);
            if (bitmap == null) {
                // On a cache miss the filter runs on the thumbnail. Any Throwable is printed and
                // leaves null, and null is never cached, so a failed row is tried again the next
                // time it is requested.
                try {
                    bitmap = getFilter(position).applyFilter(
                            fragment.getActivity(), fragment.scaledBitmap);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    cacheBitmap(position, bitmap);
                }
            }
        }
        return bitmap;
    }

    private void cacheBitmap(int index, Bitmap bitmap) {
        fragment.bitmapCache.put(index, bitmap);
    }

    @Override
    public int getItemResId(int position) {
        return filters[position].getIconRes();
    }
}
