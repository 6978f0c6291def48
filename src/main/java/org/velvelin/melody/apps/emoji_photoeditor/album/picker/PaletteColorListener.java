/*
 * Receives a finished palette for one folder row, picks a swatch through PaletteHelper, stores its
 * colors in that position's DirItemStyle and fades the row into them.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.TextView;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

class PaletteColorListener
        implements Palette.PaletteAsyncListener {

    final DirImageLoadListener loadListener;
    private View itemView;
    private int position;

    PaletteColorListener(DirImageLoadListener loadListener, View itemView, int position) {
        this.loadListener = loadListener;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onGenerated(Palette palette) {
        try {
            Palette.Swatch swatch = PaletteHelper.selectSwatch(palette);
            // Skips a null swatch, and skips a row whose tag no longer equals the captured
            // position because it was rebound meanwhile. The style then stays unloaded, and
            // extraction runs again on its next bind.
            if ((swatch != null) && (((Integer) this.itemView.getTag()).intValue() == this.position)) {
                int titleColor = swatch.getBodyTextColor();
                int bgColor = swatch.getRgb();
                TextView tvDirName = this.itemView.findViewById(R.id.tv_dir_name);
                TextView tvFileCount = this.itemView.findViewById(R.id.tv_file_count);
                View colorAnimView = this.itemView.findViewById(R.id.color_anim);
                DirItemStyle itemStyle = this.loadListener.adapter.itemStyles.get(this.position);
                itemStyle.titleColor = titleColor;
                // The count text uses the same body text color as the title.
                itemStyle.countColor = titleColor;
                itemStyle.bgColor = bgColor;
                // Once loaded, getView applies the cached colors without listening for the bitmap
                // again.
                itemStyle.loaded = true;

                this.loadListener.adapter.applyStyle(tvDirName, tvFileCount, colorAnimView, itemStyle, true);
            }
        } catch (Exception e) {
            // Any failure, such as a missing tag or style, is only printed, and the row keeps its
            // current colors.
            e.printStackTrace();
        }
    }
}
