/*
 * Backs the folder grid, where each row shows a folder's first image, its name and its image count
 * over a colored band. Folders arrive in bulk through setData, and rows are indexed by position
 * into dirFiles. Band and text colors are cached per position in itemStyles. Until a style is
 * loaded, the thumbnail is loaded with DirImageLoadListener, which starts palette extraction that
 * later fills the style in, so later binds reuse the cached colors.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;
import org.velvelin.melody.apps.emoji_photoeditor.common.ImageLoaderHelper;

class DirAdapter extends BaseAdapter {

    private final int defaultSize = 300;
    private Context context;
    /**
     * Maps each folder to its media, in insertion order, so that it stays in step with dirFiles.
     */
    private Map<File, List<MediaData>> dirImages;
    private List<File> dirFiles;
    private LayoutInflater inflater;
    private ImageLoadingListener loadingListener;
    /**
     * Row styles keyed by adapter position. They are package-visible because the load and palette
     * listeners read and update them. An entry is created on a row's first bind.
     */
    SparseArray<DirItemStyle> itemStyles = new SparseArray<DirItemStyle>();


    public DirAdapter(Context context) {
        this.dirImages = new LinkedHashMap<File, List<MediaData>>();
        this.dirFiles = new ArrayList<File>();

        // One listener serves all rows and tells them apart by the position tag set in getView.
        this.loadingListener = new DirImageLoadListener(this);

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return dirFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return getImages(position);
    }

    public List<MediaData> getImages(int position){
        return dirImages.get(dirFiles.get(position));
    }

    public File getDir(int position){
        return dirFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so clicks are resolved by position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.griditem_image_dir, parent, false);
        }

        File dir = dirFiles.get(position);
        List<MediaData> images = dirImages.get(dir);
        DirItemStyle itemStyle = itemStyles.get(position);

        ImageView imageView = convertView.findViewById(R.id.iv_dir_image);
        ImageSize imageSize = new ImageSize(200, 200);

        // The folder's first entry is its cover, so every folder list must hold at least one item
        // or get throws IndexOutOfBoundsException.
        String path = images.get(0).getPath();

        // Both tags carry the position. The load listener reads the image view's tag, and the
        // palette listener compares the row's tag to detect that the view was rebound to another
        // position before colors arrived.
        imageView.setTag(position);
        convertView.setTag(position);

        // The path is recorded so that the load listener can drop a finished load that belongs to
        // a different image.
        if (itemStyle == null) {
            itemStyle = new DirItemStyle();
            itemStyle.path = path;
            itemStyles.put(position, itemStyle);
        }

        bindDirInfo(convertView, itemStyle, dir, images.size());

        if(!itemStyle.loaded)
        {
            // colors not extracted yet, listen for the loaded bitmap
            ImageLoaderHelper.getInstance().displayWithListener( path,
                    imageView,
                    imageSize,
                    R.drawable.ic_local_image_loading,
                    R.drawable.ic_launcher,
                    loadingListener);

        }else {

            ImageLoaderHelper.getInstance().displayWithFallback(path,
                    imageView,
                    imageSize,
                    R.drawable.ic_local_image_loading,
                    R.drawable.ic_launcher);
        }

        return convertView;
    }

    private void bindDirInfo(View convertView, DirItemStyle itemStyle, File dir, int count) {

        TextView tvDirName = convertView.findViewById(R.id.tv_dir_name);
        TextView tvFileCount = convertView.findViewById(R.id.tv_file_count);

        tvDirName.setText(dir.getName());
        tvFileCount.setText(context.getString(R.string.photo_count, count));

        View colorAnimView =  convertView.findViewById(R.id.color_anim);
        applyStyle(tvDirName, tvFileCount, colorAnimView, itemStyle, false);
    }

    /**
     * Sets both text colors, then either swaps the band's background at once or, when anim is
     * true, cross-fades from the current background to the new color over 300 ms.
     */
    void applyStyle(TextView tvDirName, TextView tvFileCount, View colorAnimView, DirItemStyle itemStyle, boolean anim){

        tvDirName.setTextColor(itemStyle.titleColor);
        tvFileCount.setTextColor(itemStyle.countColor);

        if (anim) {

            Drawable[] layers = new Drawable[2];
            layers[0] = colorAnimView.getBackground();
            layers[1] = new ColorDrawable(itemStyle.bgColor);
            TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
            colorAnimView.setBackgroundDrawable(transitionDrawable);
            transitionDrawable.startTransition(300);
        }else {
            colorAnimView.setBackgroundColor(itemStyle.bgColor);
        }
    }

    /**
     * Appends folders rather than replacing existing ones; dirFiles follows the map's key
     * iteration order, and notifyDataSetChanged makes the grid rebind.
     */
    public void setData(Map<File, List<MediaData>> data) {
        dirImages.putAll(data);
        dirFiles.addAll(data.keySet());

        notifyDataSetChanged();
    }
}
