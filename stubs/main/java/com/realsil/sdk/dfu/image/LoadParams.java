package com.realsil.sdk.dfu.image;

import android.content.Context;

/**
 * Stand-in (Realtek DFU SDK): which firmware file to load.
 */
public class LoadParams {
    final String filePath;
    final String fileSuffix;

    private LoadParams(Builder builder) {
        this.filePath = builder.filePath;
        this.fileSuffix = builder.fileSuffix;
    }

    public static class Builder {
        private String filePath = "";
        private String fileSuffix = "";

        public Builder with(Context context) {
            return this;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
            return this;
        }

        public Builder setIcCheckEnabled(boolean enabled) {
            return this;
        }

        public Builder setSectionSizeCheckEnabled(boolean enabled) {
            return this;
        }

        public Builder setVersionCheckEnabled(boolean enabled) {
            return this;
        }

        public LoadParams build() {
            return new LoadParams(this);
        }
    }
}
