/*
 * A grid adapter over a private copy of one folder's media list. Each cell requests its entry's
 * path at 200 by 200 through ImageLoaderHelper, and item ids are the entries' file ids.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;
import org.velvelin.melody.apps.emoji_photoeditor.common.ImageLoaderHelper;

class ImageListAdapter extends BaseAdapter {

    private List<MediaData> images = new ArrayList<MediaData>();
    final ImageListFragment fragment;

    public ImageListAdapter(ImageListFragment fragment, Context context, List list) {
        this.fragment = fragment;
        // Copies the list, so later changes to the caller's list do not reach the grid; a null
        // list throws NullPointerException.
        this.images.addAll(list);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getMedia(position);
    }

    public MediaData getMedia(int position){
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The entry's file id reaches onItemClick as its id argument.
        return images.get(position).getFileId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            // Inflates through the owning fragment's activity, so getView needs the fragment
            // attached.
            view = fragment.getActivity().getLayoutInflater().inflate(R.layout.griditem_images, parent, false);
        }

        ImageView iv = view.findViewById(R.id.iv_griditem_images);
        ImageSize imageSize = new ImageSize(200, 200);
        ImageLoaderHelper.getInstance().displayWithFallback(getMedia(position).getPath(), iv, imageSize, R.drawable.ic_launcher, R.drawable.ic_launcher);

        return view;
    }
}
