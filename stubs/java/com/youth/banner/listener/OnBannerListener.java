// Stand-in for banner 1.x's com.youth.banner.listener.OnBannerListener (no registry serves it):
// told which image (0-based, in setImages order) was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
