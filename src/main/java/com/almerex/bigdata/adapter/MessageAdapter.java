/*
 * Binds each GuessMessage row: a selection box shown only in edit state, a read or unread status
 * whose color and icon follow night mode, the message content and a full timestamp. Taps on the
 * box toggle selection through MessageSelectListener, and taps on the row go to
 * MessageReadListener.
 */
package com.almerex.bigdata.adapter;

import android.content.Context;
import android.view.View;

import com.garvavio.mobile.score.adapter.GuessMessageAdapter;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.listener.MessageActionListener;
import com.garvavio.mobile.score.model.GuessMessage;
import com.garvavio.mobile.score.common.OnPageLoadListener;
import com.almerex.bigdata.R;

import java.util.List;

public class MessageAdapter extends GuessMessageAdapter {


    public MessageAdapter(List<GuessMessage> items, Context context, MessageActionListener listener, OnPageLoadListener onLoadListener) {
        super(items, context, listener, onLoadListener);
    }



    @Override
    protected void bindHolder(GuessMessageHolder holder, int position) {
        final GuessMessage item = getItemAt(position);
        // INVISIBLE rather than GONE keeps the box's space, so the row text does not shift when
        // edit state changes. The selected state is restored from the model on each bind.
        holder.selectImage.setVisibility(item.getEditState().equals("1") ? View.VISIBLE : View.INVISIBLE);
        holder.selectImage.setSelected(item.isSelected());
        holder.selectImage.setOnClickListener(new MessageSelectListener(this,holder, item));
        // Only a read state of "1" counts as read; any other value shows 未读 (unread) with the
        // unread color and an icon chosen by ThemeUtils.isNightMode.
        if (item.getReadState().equals("1")) {
            holder.statusText.setText("已读");
            AppUtils.setTextColorByMode(holder.statusText, R.color.text_secondary,R.color.white_skin_yj);
            int resId=ThemeUtils.isNightMode()? R.drawable.icon_read_skin_yj: R.drawable.icon_read;
            AppUtils.setCompoundDrawables(context, holder.statusText, 0, resId, 0, 0);
        } else {
            holder.statusText.setText("未读");
            AppUtils.setTextColorByMode(holder.statusText, R.color.text_remarkable5,R.color.red_skin_yj);
            int resId=ThemeUtils.isNightMode()? R.drawable.icon_unread_skin_yj: R.drawable.icon_unread;
            AppUtils.setCompoundDrawables(context, holder.statusText, 0, resId, 0, 0);
        }
        holder.titleText.setText(item.getContent());
        // The timestamp is formatted as yyyy-MM-dd HH:mm:ss.
        holder.timeText.setText(AppUtils.formatDate(item.getTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.rootView.setOnClickListener(new MessageReadListener(this,item));

    }

}
