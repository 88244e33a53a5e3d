/*
 * Shows forum replies in a list with two row types. Type 1 rows are bound from a ForumPost through
 * a cached ReplyHolder, and any other type returns d(). A reply row shows avatar, name, time,
 * qiuba, title and content views, and it reports avatar taps and row taps to the presenter as
 * "userclick" and "itemclick".
 */
package com.garvavio.mobile.score.adapter;

import android.app.Activity;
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
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.model.ForumPost;

import java.util.List;

public class ReplyAdapter extends BaseListAdapter<ForumPost> {
    ActionListener presenter;

    public ReplyAdapter(List<ForumPost> data, Activity activity, Context context, ActionListener presenter, int pageType, com.garvavio.mobile.score.common.OnPageLoadListener listener){
        super(data,context,listener,activity,pageType);
        this.presenter = presenter;
    }

    @Override
    public int getViewTypeCount() {
        // Two types give the list two recycling pools, so getItemViewType must return only 0 or 1.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Only type 1 rows reuse convertView; the other path ignores it.
        if (type == 1) {
            View returnView = getReplyView(position, convertView);
            return returnView;
        } else {
            return d();
        }
    }

    public View getReplyView(int position, View convertView) {
        ReplyHolder holder = null;
        if (convertView == null) {
            holder = createHolder();
        } else {
            // The cast relies on convertView coming from a type-1 row, which the separate pools
            // ensure.
            holder = (ReplyHolder) ViewHolder.getHolder(convertView);
        }
        bindReply(holder, position);
        return holder.rootView;
    }


    private ReplyHolder createHolder() {
        int layoutId = R.layout.qiuba_new_reply_item;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ReplyHolder holder = new ReplyHolder(view);
        holder.avatar = (ImageView) view.findViewById(R.id.img_user);
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        holder.timeText = (TextView) view.findViewById(R.id.tv_time);
        holder.qiubaText = (TextView) view.findViewById(R.id.tv_qiuba);
        holder.titleText = (TextView) view.findViewById(R.id.tv_title);
        holder.contentLine = (LinearLayout) view.findViewById(R.id.line_content);
        return holder;
    }

    private void bindReply(ReplyHolder holder, int pos) {
        ForumPost item = b(pos);
        String host = ApiHosts.getPicHost();
        // The avatar URL is the picture host joined directly to the post's avatar path, with no
        // separator added.
        AppUtils.loadImage(holder.avatar, host + item.getAvatarPath());
        holder.nameText.setText(item.getUserName());
        holder.timeText.setText("发表于 " + item.getTime());
        holder.qiubaText.setText(item.getQiuba());
        holder.titleText.setText(item.getTitle());
        // Old content views are removed first; without this, a recycled row would also keep the
        // previous post's content.
        holder.contentLine.removeAllViews();
        addContentViews("", holder.contentLine, item.getContentItems(), 20);

        // New listeners on each bind capture this row's current post and replace those a recycled
        // view held.
        holder.avatar.setOnClickListener(new ReplyUserClickListener(this,item));
        holder.rootView.setOnClickListener(new ReplyItemClickListener(this,item));
    }

    /**
     * Views of one reply row, wrapped around its root view.
     */
    class ReplyHolder extends ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView timeText;
        TextView qiubaText;
        TextView titleText;
        LinearLayout contentLine;

        public ReplyHolder(View rootView) {
            super(rootView);
        }
    }
}
