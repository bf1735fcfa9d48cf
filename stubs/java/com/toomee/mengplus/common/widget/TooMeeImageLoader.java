/*
 * Stand-in for the TooMee (Juxiangwan) game-wall SDK's image hook (com.toomee.mengplus.common.widget):
 * the app supplies it to TooMeeManager.init. The stand-in has no native pages, so it never calls it.
 */
package com.toomee.mengplus.common.widget;

import android.widget.ImageView;

public interface TooMeeImageLoader {
    void loadImage(String url, ImageView imageView);

    void loadImage(int res, ImageView imageView, int defaultRes);
}
