/*
 * Shows each icon in FaceIcons.icons as a square grid cell, one cell per array index. Each bind
 * either reuses the recycled ImageView or builds one, then sets the icon resource and attaches a
 * FaceClickListener. That listener reports the tapped cell through the listener passed to the
 * constructor.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.FaceIcons;

public class FaceGridAdapter extends BaseAdapter {
    Context context;
    ActionListener listener;
    int iconSize;
    public FaceGridAdapter(Context context, ActionListener listener) {
        this.context = context;
        this.listener = listener;
        // 30dp is converted to pixels once here and used as both the width and the height of every
        // cell.
        iconSize= AppUtils.dpToPx(context,30);
    }
     
    @Override
    public int getCount() {
        return FaceIcons.icons.length;
    }
     
    @Override
    public Object getItem(int position) {
        return FaceIcons.icons[position];
    }
     
    @Override
    public long getItemId(int position) {
        return position;
    }
     
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The face key sent on a click is the position as decimal text, not the resource id;
        // position 7 becomes "7".
        final String path = String.valueOf(position);
        ImageView iv;
        if(convertView == null) {
            iv = new ImageView(context);
            iv.setLayoutParams(new AbsListView.LayoutParams(iconSize, iconSize));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            iv = (ImageView) convertView;
        }
        iv.setImageResource(FaceIcons.icons[position]);        
        iv.setOnClickListener(new FaceClickListener(this,path));
        return iv;
    }

}
