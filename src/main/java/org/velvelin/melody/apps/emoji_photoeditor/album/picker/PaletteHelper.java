package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.support.v7.a.f;
import android.support.v7.a.i;

public class PaletteHelper
{
    // returns the first swatch the palette offers, in a fixed order of preference
    public static i selectSwatch(f palette)
    {
        // A null palette gives null. Otherwise b, a, c, d, f and e are tried in that order and the
        // first non-null is returned, or null if all are null.
        if (palette == null)
        {
            return null;
        }

        i swatch = palette.b();
        if (swatch == null)
        {
            swatch = palette.a();
        }

        if (swatch == null)
        {
            swatch = palette.c();
        }

        if (swatch == null)
        {
            swatch = palette.d();
        }

        if (swatch == null)
        {
            swatch = palette.f();
        }

        if (swatch == null)
        {
            swatch = palette.e();
        }

        return swatch;
    }
}
