/*
 * Shows picked images as tiles, each with a close icon, plus an add-image tile marked by the file
 * name "new_image". A tap on a tile is sent as an "image_click" action, and a tap on its close
 * icon as an "image_close" action, to the listener given at construction.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseListAdapter2;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.ImagePicker;

import java.util.List;

public class QiubaImageAdapter extends BaseListAdapter2<ImagePicker> {

    ActionListener listener;

	public QiubaImageAdapter(List<ImagePicker> objects, Context context, ActionListener listener) {
		super(objects, context);
		this.listener = listener;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImagePicker item = dataList.get(position);
		QiubaImageViewHolder viewHolder;

		if (convertView != null) {
			// The holder was stored as the view's tag when the view was inflated, so recycled
			// views skip the findViewById lookups.
			viewHolder = (QiubaImageViewHolder) convertView.getTag();
		} else {
			viewHolder = new QiubaImageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.qiuba_edit_image, null);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.imageView);
			viewHolder.closeIcon = (ImageView)convertView.findViewById(R.id.img_close);
			convertView.setTag(viewHolder);
		}

        // fileName must not be null here, or equals throws. The add tile hides its close icon and
        // shows the add-image drawable decoded from resources.
        if(item.fileName.equals("new_image"))
        {
            viewHolder.closeIcon.setVisibility(View.GONE);
            viewHolder.image.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_add_image));
        }
        else{
            viewHolder.closeIcon.setVisibility(View.VISIBLE);

            // With a null bitmap the image is cleared, so a recycled view does not keep the previous
            // picture.
            if(item.bitmap!=null)
                viewHolder.image.setImageBitmap(item.bitmap);
            else
                viewHolder.image.setImageDrawable(null);
        }

        // Both listeners are replaced on every bind, so a recycled tile reports the item it shows
        // now.
        viewHolder.image.setOnClickListener(new ImageClickListener(this,item));
        viewHolder.closeIcon.setOnClickListener(new ImageCloseListener(this,item));
		return convertView;
	}

	class QiubaImageViewHolder{
		ImageView image;
		ImageView closeIcon;
	}

}
