/*
 * Shows the draft images of a post in a swipeable pager, reading the same
 * ScoreApplication.matchCache entry the editor uses, with posttype 3 folded into category 1 and a
 * missing entry giving an empty pager.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Bundle;
import android.view.Window;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.widget.TouchImage.GalleryViewPager;
import com.garvavio.mobile.score.widget.TouchImage.TouchImagePageAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageViewActivity extends BaseActivity
{

    GalleryViewPager pager;
    TouchImagePageAdapter pagerAdapter;
    List<ImagePicker> images;

    int postType;
    int category;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.qiuba_image_view);
        postType = getIntent().getIntExtra("posttype", 0);
        category = postType;
        if (category == 3)
            category = 1;
        images = ScoreApplication.matchCache.get(category);
        if (images == null) {
            images = new ArrayList<>();
        }

        // Drops the "new_image" placeholder tile so only real images are paged; walking backwards
        // keeps indexes valid while removing.
        for (int i = (images.size() - 1); i >= 0; i--) {
            ImagePicker imgInfo = images.get(i);
            if (imgInfo.fileName.equals("new_image")) {
                images.remove(i);
                continue;
            }
        }

        pager = (GalleryViewPager) this.findViewById(R.id.pager_img);
        pagerAdapter = new TouchImagePageAdapter(this, images);
        pager.setAdapter(pagerAdapter);
    }
}
