/*
 * Array adapter for a menu of MoreMenuItem entries, each giving a background, an icon and a title
 * resource id. The first time, getView wraps the configured layout in a new RelativeLayout and
 * reuses that wrapper afterwards, then sets all three resources from the item at that position.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ResourceUtil;

import java.util.List;

public class MoreMenuAdapter extends ArrayAdapter<MoreMenuAdapter.MoreMenuItem> {
    private int layoutRes;
    private List<MoreMenuItem> items;

    public MoreMenuAdapter(Context context, int i, List<MoreMenuItem> list) {
        super(context, i, list);
        layoutRes = i;
        items = list;
    }

    public static class MoreMenuItem {
        int backgroundResId;
        int iconResId;
        int titleResId;

        /**
         * Arguments go in the order background, icon, title; because all three are ints, swapping
         * them passes the wrong kind of resource id with no compile error.
         */
        public MoreMenuItem(int i, int j, int k) {
            backgroundResId = i;
            iconResId = j;
            titleResId = k;
        }
    }

    static class MoreMenuViewHolder {
        TextView titleView;
        ImageView iconView;

        MoreMenuViewHolder() {
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        RelativeLayout relativeLayout = null;
        if (view == null) {
            relativeLayout = new RelativeLayout(getContext());
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot true makes the inflated layout a child of the wrapper, so the returned
            // view is the RelativeLayout itself and a recycled view can be cast back to it.
            inflater.inflate(layoutRes, relativeLayout, true);
        } else {
            relativeLayout = (RelativeLayout) view;
        }
        TextView titleView = (TextView) relativeLayout.findViewById(R.id.more_item_textview1);
        ImageView iconView = (ImageView) relativeLayout.findViewById(R.id.more_itme_imageview);
        relativeLayout.setBackgroundResource(items.get(i).backgroundResId);
        titleView.setText(ResourceUtil.getString(getContext(), items.get(i).titleResId));
        iconView.setBackgroundResource(items.get(i).iconResId);
        return relativeLayout;
    }
}
