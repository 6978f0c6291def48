package com.nordetix.filter.opengl;

import com.nordetix.filter.opengl.filter.ShaderDecoder;

/**
 * Settings shared by the filters that getFilterByIndex builds: the decoder that reads their
 * shader files.
 */
public class FilterOptions {

    private final ShaderDecoder shaderDecoder;

    private FilterOptions(Builder builder) {
        shaderDecoder = builder.shaderDecoder;
    }

    public ShaderDecoder getShaderDecoder() {
        return shaderDecoder;
    }

    public static class Builder {
        private ShaderDecoder shaderDecoder;

        public Builder setShaderDecoder(ShaderDecoder decoder) {
            shaderDecoder = decoder;
            return this;
        }

        public FilterOptions build() {
            return new FilterOptions(this);
        }
    }
}
