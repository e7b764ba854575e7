// Stand-in for the com.xw.banner library: called with the index of the clicked banner page.
package com.xw.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
