package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

import java.io.File;

public interface ILoader {

    void loadNet(ImageView target, String url, Options options);

    void loadFile(ImageView target, File file, Options options);

    /**
     * A res id of RES_NONE means no image for that state; the loading image shows only with
     * withLoading set.
     */
    class Options {
        public static final int RES_NONE = -1;

        public int loadingResId;
        public int loadErrorResId;
        public boolean withLoading = true;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }

        public static Options defaultOptions() {
            return new Options(RES_NONE, RES_NONE);
        }
    }
}
