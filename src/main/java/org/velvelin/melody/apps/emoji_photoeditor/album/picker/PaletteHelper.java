package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.support.v7.graphics.Palette;

public class PaletteHelper
{
    // returns the first swatch the palette offers, in a fixed order of preference
    public static Palette.Swatch selectSwatch(Palette palette)
    {
        // A null palette gives null. Otherwise light vibrant, vibrant, dark vibrant, muted, dark muted and light muted are tried in that order and the
        // first non-null is returned, or null if all are null.
        if (palette == null)
        {
            return null;
        }

        Palette.Swatch swatch = palette.getLightVibrantSwatch();
        if (swatch == null)
        {
            swatch = palette.getVibrantSwatch();
        }

        if (swatch == null)
        {
            swatch = palette.getDarkVibrantSwatch();
        }

        if (swatch == null)
        {
            swatch = palette.getMutedSwatch();
        }

        if (swatch == null)
        {
            swatch = palette.getDarkMutedSwatch();
        }

        if (swatch == null)
        {
            swatch = palette.getLightMutedSwatch();
        }

        return swatch;
    }
}
