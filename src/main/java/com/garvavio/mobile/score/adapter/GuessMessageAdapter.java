/*
 * Builds rows for a list of guess messages, each with a read or unread status, a title, a time and
 * an optional selection tick. getView sends view type 1 to getMessageView, which reuses or
 * inflates a holder and then binds it. Taps on the tick go to MessageSelectListener and taps on
 * the row to MessageReadListener, which reports to the listener field, so that field has to be set
 * before a row is tapped.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.listener.MessageActionListener;
import com.garvavio.mobile.score.model.GuessMessage;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class GuessMessageAdapter extends BaseListAdapter<GuessMessage>
{

  /**
   * Receives message clicks passed on by MessageReadListener.
   */
  public MessageActionListener listener = null;

  public GuessMessageAdapter(List<GuessMessage> data, Context context, MessageActionListener listener, OnPageLoadListener page)
  {
    super(data, context, page);
    this.listener = listener;
  }

  @Override
  public int getViewTypeCount()
  {
    return 2;
  }

  @Override
  public View getView(int position, View conVertView, ViewGroup parent)
  {
    // View type 1 is a message row; 0 and any other value get the fallback view, and the count of
    // two lets ListView recycle each kind separately.
    int type = getItemViewType(position);
    switch (type)
    {
    case 0:
      return d();
    case 1:
      return getMessageView(position, conVertView);
    }
    return d();
  }

  public View getMessageView(int position, View convertView)
  {
    GuessMessageHolder holder = null;
    if (convertView == null)
    {
      holder = createHolder();
    }
    else
    {
      // The cast relies on recycled type 1 views having been built by createHolder.
      holder = (GuessMessageHolder) ViewHolder.getHolder(convertView);
    }
    bindHolder(holder, position);
    return holder.rootView;
  }

  private GuessMessageHolder createHolder()
  {
    int layout = R.layout.guess_msg_item;
    View view = LayoutInflater.from(e).inflate(layout, null);
    GuessMessageHolder holder = new GuessMessageHolder(view);
    holder.statusText = (TextView) view.findViewById(R.id.tv_status);
    holder.titleText = (TextView) view.findViewById(R.id.tv_title);
    holder.timeText = (TextView) view.findViewById(R.id.tv_addtime);
    holder.selectImage = (ImageView) view.findViewById(R.id.img_select);
    return holder;
  }

  protected void bindHolder(GuessMessageHolder holder, int position)
  {
    GuessMessage message = b(position);
    // Non-selectable messages hide the tick with INVISIBLE rather than GONE, so the row keeps its
    // space; the selected state is restored from the message so a reused row shows this item's
    // choice.
    holder.selectImage.setVisibility(message.getSelectable().equals("1") ? ImageView.VISIBLE : ImageView.INVISIBLE);
    holder.selectImage.setSelected(message.isSelected());
    holder.selectImage.setOnClickListener(new MessageSelectListener(this, holder, message));

    // "1" means read: grey text and the read icon, otherwise red text and the unread icon, each
    // icon having a skin variant picked by ThemeUtils.isSkinEnabled.
    if (message.getRead().equals("1"))
    {
      holder.statusText.setText("已读");
      AppUtils.setTextColorByMode(holder.statusText, R.color.gray_feedback, R.color.white_skin_yj);
      int iconRead = ThemeUtils.isSkinEnabled() ? R.drawable.icon_read_skin_yj : R.drawable.icon_read;
      AppUtils.setCompoundDrawables(e, holder.statusText, 0, iconRead, 0, 0);
    }
    else
    {
      holder.statusText.setText("未读");
      AppUtils.setTextColorByMode(holder.statusText, R.color.red_guess, R.color.red_skin_yj);
      int iconUnRead = ThemeUtils.isSkinEnabled() ? R.drawable.icon_unread_skin_yj : R.drawable.icon_unread;
      AppUtils.setCompoundDrawables(e, holder.statusText, 0, iconUnRead, 0, 0);
    }
    holder.titleText.setText(message.getTitle());
    holder.timeText.setText(AppUtils.formatDate(message.getAddTime(), "yyyy-MM-dd HH:mm:ss"));
    // Tapping the row marks the message read before notifying the listener.
    holder.rootView.setOnClickListener(new MessageReadListener(this, message));
  }

  public class GuessMessageHolder extends ViewHolder
  {
    public TextView statusText;
    public TextView titleText;
    public TextView timeText;
    public ImageView selectImage;

    public GuessMessageHolder(View view)
    {
      super(view);
    }
  }
}
