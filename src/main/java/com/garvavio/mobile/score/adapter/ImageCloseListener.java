/*
 * On a tap of an image's close icon, sends the ImagePicker entry to the owning QiubaImageAdapter's
 * listener as an "image_close" action with an empty extra string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ImagePicker;

//图片删除
class ImageCloseListener implements View.OnClickListener{

    final QiubaImageAdapter adapter;
    final ImagePicker item;

    ImageCloseListener(QiubaImageAdapter adapter,ImagePicker item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onAction(item,"image_close","" );
    }
}
