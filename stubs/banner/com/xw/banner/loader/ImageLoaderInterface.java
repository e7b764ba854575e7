// Stand-in for the com.xw.banner library: makes a banner page view and shows one image in it.
package com.xw.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
