/*
 * Lists software entries, each with a title, a message and an image loaded from a URL, built from
 * the layout resource given to the constructor. getView inflates that layout once per new view,
 * caches its three views in a SoftwareViewHolder stored as the tag, and rebinds the texts and
 * image for each position. SoftwareItem also carries a link that only getLink exposes.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;

import java.util.List;

public class SoftwareListAdapter extends ArrayAdapter<SoftwareListAdapter.SoftwareItem> {




    /**
     * The same list is passed to ArrayAdapter, and getView reads rows from this reference by
     * position.
     */
    private List<SoftwareItem> items;

    private int layoutRes;



    ListView listView;

    /**
     * resource must contain the soft_title, soft_message and soft_img ids, because getView looks
     * them up in the inflated view.
     */
    public SoftwareListAdapter(Context context, int resource, List<SoftwareItem> items, ListView listView) {
        super(context, resource, items);
        this.layoutRes = resource;
        this.items = items;
        this.listView = listView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SoftwareViewHolder holder;
        // Recycled views always carry a SoftwareViewHolder tag, since every view inflated below is
        // tagged before it is returned.
        if (convertView != null) {
            holder = (SoftwareViewHolder) convertView.getTag();
        } else {
            holder = new SoftwareViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.soft_title);
            holder.messageView = (TextView) convertView.findViewById(R.id.soft_message);
            holder.imageView = (ImageView) convertView.findViewById(R.id.soft_img);
            convertView.setTag(holder);
        }
        holder.titleView.setText(items.get(position).title);
        holder.messageView.setText(items.get(position).message);
        // The image is loaded again on every bind, so a recycled row's image view gets the URL of
        // its current item.
        AppUtils.loadImage(holder.imageView,items.get(position).imageUrl);
        return convertView;
    }


    class SoftwareViewHolder {
        TextView titleView, messageView;
        ImageView imageView;
    }

    /**
     * Plain data for one row; link is not shown in the row and is reachable only through getLink.
     */
    public static class SoftwareItem {
        String title, message,imageUrl,link;

        public String getLink() {
            return link;
        }

        public SoftwareItem(String title, String message,String imgUrl, String link) {
            super();
            this.title = title;
            this.message = message;
            this.imageUrl = imgUrl;
            this.link = link;
        }

    }
}
