/*
 * Opens a rotating notice's url in WebViewActivity when the notice is tapped.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.main.WebViewActivity;

class NoticeClickListener implements View.OnClickListener {
    final IndexFragment.NoticeRotator holder;
    final String url;
    NoticeClickListener(IndexFragment.NoticeRotator holder, String url) {
        this.holder = holder;
        this.url = url;
    }
    @Override
    public void onClick(View v) {
        // The intent's context is the fragment's activity2, but startActivity is called on the
        // fragment itself. The "type" extra is always "notice".
        Intent intent = new Intent(holder.fragment.activity2, WebViewActivity.class);
        intent.putExtra("type", "notice");
        intent.putExtra("url", url);//这里是显示的跳转地址
        holder.fragment.startActivity(intent);
    }
}
