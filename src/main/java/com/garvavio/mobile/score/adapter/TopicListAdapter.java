/*
 * Renders topic rows for a ListView from QiubaItem entries. getView sends view type 1 to
 * getTopicView, which reuses the holder on a recycled row or inflates a new row, sizing its three
 * thumbnail slots from the constructor's imageSize and imagePadding. bindTopic then fills in the
 * text and images. Clicks on the bar name, the user name and the whole row each report the item to
 * the shared actionListener through a listener created at bind time.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.QiubaItem;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class TopicListAdapter extends BaseListAdapter<QiubaItem> {

    ActionListener actionListener;

    /**
     * Pixel size of each square thumbnail and its left and right margin; both are applied only
     * when a row is first created.
     */
    int imageSize;
    int imagePadding;

    public TopicListAdapter(List<QiubaItem> datas, Context context, ActionListener l, OnPageLoadListener listener, int imageSize, int imagePadding) {
        super(datas, context, listener);
        this.actionListener = l;
        this.imageSize = imageSize;
        this.imagePadding = imagePadding;
    }

    /**
     * Android requires view types from 0 to 1 here, and only type 1 gets a topic layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // view type 1 is a topic row, anything else falls back to the base view
        if (type == 1) {
            return getTopicView(position, convertView);
        }
        return d();
    }

    public View getTopicView(int position, View convertView) {
        TopicHolder holder;
        if (convertView == null) {
            holder = createTopicHolder();
        } else {
            holder = (TopicHolder) ViewHolder.getHolder(convertView);
        }
        bindTopic(holder, position);
        return holder.rootView;
    }

    private TopicHolder createTopicHolder() {
        View v = LayoutInflater.from(e).inflate(R.layout.qiuba_hot_topic_item, null);
        TopicHolder holder = new TopicHolder(v);
        holder.imageRow = (LinearLayout) v.findViewById(R.id.line_image);
        holder.imageOne = (ImageView) v.findViewById(R.id.img1);
        holder.imageTwo = (ImageView) v.findViewById(R.id.img2);
        holder.imageThree = (ImageView) v.findViewById(R.id.img3);

        // One LayoutParams instance is shared by all three images, so all get the same square size
        // and margins; e.g. imageSize 100 and imagePadding 8 give 100x100 images with 8 px on each
        // side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
        lp.setMargins(imagePadding, 0, imagePadding, 0);
        holder.imageOne.setLayoutParams(lp);
        holder.imageTwo.setLayoutParams(lp);
        holder.imageThree.setLayoutParams(lp);

        holder.source = (TextView) v.findViewById(R.id.tv_from);
        holder.title = (TextView) v.findViewById(R.id.tv_title);
        holder.content = (TextView) v.findViewById(R.id.tv_content);
        holder.userName = (TextView) v.findViewById(R.id.tv_user);
        holder.barName = (TextView) v.findViewById(R.id.tv_qiuba);
        holder.replyCount = (TextView) v.findViewById(R.id.tv_replycount);
        return holder;
    }

    /**
     * Entries starting with "http" are loaded as given; anything else is treated as a path and
     * prefixed with baseImageUrl, e.g. "pics/a.jpg" becomes baseImageUrl + "pics/a.jpg".
     */
    private void loadImage(String cdnUrl, String baseImageUrl, ImageView image) {
        if (cdnUrl.startsWith("http")) {
            AppUtils.loadImage(image, cdnUrl);
        } else {
            AppUtils.loadImage(image, baseImageUrl + cdnUrl);
        }
    }

    private void bindTopic(TopicHolder holder, int position) {
        QiubaItem ba = b(position);
        // An empty imageUrls string hides the whole image row. Otherwise the comma-separated
        // entries fill up to three slots in order, entries past the third are ignored, and unused
        // slots are cleared so a recycled row shows no old images; e.g. "a,b" loads two images and
        // clears the third.
        if (!ba.imageUrls.equals("")) {
            holder.imageRow.setVisibility(View.VISIBLE);
            String[] images = ba.imageUrls.split("\\,", -1);
            if (images.length > 0) {
                loadImage(images[0], ba.imageBaseUrl, holder.imageOne);
            } else {
                holder.imageOne.setImageBitmap(null);
            }
            if (images.length > 1) {
                loadImage(images[1], ba.imageBaseUrl, holder.imageTwo);

            } else {
                holder.imageTwo.setImageBitmap(null);
            }
            if (images.length > 2) {
                loadImage(images[2], ba.imageBaseUrl, holder.imageThree);
            } else {
                holder.imageThree.setImageBitmap(null);
            }
        } else {
            holder.imageRow.setVisibility(View.GONE);
        }
        holder.title.setText(ba.title);
        holder.content.setText(ba.content);
        holder.userName.setText(ba.userName);
        holder.barName.setText("【" + ba.barName + "】");
        holder.replyCount.setText(ba.replyCount);
        holder.source.setText(ba.source + " 发表于 ");

        // Listeners are recreated on each bind, so a recycled row reports its current item.
        holder.barName.setOnClickListener(new QiubaDetailClickListener(this, ba));
        holder.userName.setOnClickListener(new UserDetailClickListener(this, ba));
        holder.rootView.setOnClickListener(new TopicDetailClickListener(this, ba));
    }

    class TopicHolder extends ViewHolder {
        LinearLayout imageRow;
        ImageView imageOne;
        ImageView imageTwo;
        ImageView imageThree;
        TextView title;
        TextView content;
        TextView userName;
        TextView source;
        TextView barName;
        TextView replyCount;

        public TopicHolder(View root) {
            super(root);
        }
    }
}
