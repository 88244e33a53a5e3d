/*
 * On a click, sends this cell's face key to the owning grid adapter's listener as a "face_click"
 * action, with null as the item.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

//表情点击
class FaceClickListener implements View.OnClickListener{

    final FaceGridAdapter adapter;
    final String face;

    FaceClickListener(FaceGridAdapter adapter,String face){
        this.adapter = adapter;
        this.face = face;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onAction(null,"face_click",face );
    }
}
