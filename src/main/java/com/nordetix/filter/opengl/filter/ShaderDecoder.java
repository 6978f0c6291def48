package com.nordetix.filter.opengl.filter;

import android.content.Context;
import java.io.InputStream;

/**
 * Turns a shader file as stored in the resources into shader source.
 */
public interface ShaderDecoder {

    String decode(Context context, InputStream inputStream);
}
