/*
 * On a tap of an image, sends the ImagePicker entry to the owning QiubaImageAdapter's listener as
 * an "image_click" action with an empty extra string.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ImagePicker;

//图片点击
class ImageClickListener implements View.OnClickListener{

    final QiubaImageAdapter adapter;
    final ImagePicker item;

    ImageClickListener(QiubaImageAdapter adapter,ImagePicker item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onAction(item,"image_click","" );
    }
}
