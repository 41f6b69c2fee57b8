// Stand-in for the outside "Banner" widget: its click listener.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /** position: 1-based index of the clicked image. */
    void OnBannerClick(int position);
}
