/*
 * Lets the image picker library load its thumbnails through Glide, centre-cropped into each target
 * view.
 */
package com.sec.shop.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择器用Glide加载图片
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).centerCrop().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Glide管理自己的内存缓存
    }
}
