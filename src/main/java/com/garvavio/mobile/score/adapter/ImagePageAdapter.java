/*
 * Pages through a list of ImagePicker entries and creates one GestureImageView per page from the
 * entry's bitmap. The view itself is the page key: instantiateItem returns it, isViewFromObject
 * compares by identity, and destroyItem removes that same view from the container.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavio.mobile.score.image.loader.ImageLoader;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.widget.GestureImageView;

import java.util.List;

public class ImagePageAdapter extends PagerAdapter {
	Context context;
	List<ImagePicker> photos;
	ImageLoader imageLoader;

	public ImagePageAdapter(Context context, List<ImagePicker> photos,
			ImageLoader imageLoader) {
		this.context = context;
		this.photos = photos;
		this.imageLoader = imageLoader;
	}

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImagePicker pick = photos.get(position);
        // A new view is built each time a page is instantiated and nothing is cached, so a page
        // the pager destroyed is rebuilt when the user returns to it.
        GestureImageView imgView = new GestureImageView(context,imageLoader,pick);
        imgView.setScaleType(ImageView.ScaleType.CENTER);
        // If setting the bitmap throws OutOfMemoryError, the error is printed and the page is
        // still added, only without an image.
        try{
        	imgView.setImageBitmap(pick.bitmap);
        }catch(java.lang.OutOfMemoryError e){
        	e.printStackTrace();
        }
        // Added at child index 0, and the same object is returned so that isViewFromObject can
        // match it later.
        container.addView(imgView,0);
        return imgView;
    }

}
