/*
 * Lazily creates one ILoader whose network and file methods both call load with a different model.
 * load starts a Glide request for that model and puts the result into the ImageView. Options may
 * add a placeholder and an error drawable; null options load with neither.
 */
package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

/**
 * Hands out the one image loader, which loads through Glide.
 */
public class ILFactory {
    private static ILoader loader;

    public static synchronized ILoader getLoader() {
        if (loader == null) {
            loader = new ILoader() {
                @Override
                public void loadNet(ImageView target, String url, Options options) {
                    load(target, url, options);
                }

                @Override
                public void loadFile(ImageView target, File file, Options options) {
                    load(target, file, options);
                }
            };
        }
        return loader;
    }

    private static void load(ImageView target, Object model, ILoader.Options options) {
        // Glide.with(target) ties the request to the lifecycle of the view's host, so the request
        // stops when that host is destroyed.
        RequestBuilder<Drawable> request = Glide.with(target).load(model);
        if (options != null) {
            // Both checks are needed: defaultOptions sets RES_NONE, so its loading image is
            // skipped even though withLoading is true.
            if (options.withLoading && options.loadingResId != ILoader.Options.RES_NONE) {
                request = request.placeholder(options.loadingResId);
            }
            // The error image does not depend on withLoading; only RES_NONE turns it off.
            if (options.loadErrorResId != ILoader.Options.RES_NONE) {
                request = request.error(options.loadErrorResId);
            }
        }
        request.into(target);
    }
}
