// Stand-in for the OpenGL renderer that shader filters draw through: no GPU here, so the shader
// is not run and the result is a copy of the source's pixels (ARGB_8888).
package com.nordetix.filter.opengl.gpu;

import android.graphics.Bitmap;

public final class GpuRenderer {

    private final String fragmentShader;

    public GpuRenderer(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /** Returns a new bitmap; the source is left as it is. */
    public Bitmap render(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, false);
    }
}
