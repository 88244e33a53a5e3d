/*
 * Feeds a ViewPager one new ImageView per page, built from the bitmap of the ImagePicker at that
 * position, and removes it again when the pager drops the page.
 */
package com.garvavio.mobile.score.widget.TouchImage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavio.mobile.score.model.ImagePicker;

import java.util.List;

/**
 * Pages of the image viewer: each page shows one picked image's bitmap, fitted to the screen.
 */
public class TouchImagePageAdapter extends PagerAdapter {
    private final Context context;
    private final List<ImagePicker> images;

    public TouchImagePageAdapter(Context context, List<ImagePicker> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity tells whether a
        // view belongs to a page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(images.get(position).bitmap);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are not reused; a page that comes back gets a fresh ImageView.
        container.removeView((View) object);
    }
}
