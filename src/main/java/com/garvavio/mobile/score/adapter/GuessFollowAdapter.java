/*
 * Builds list rows for guessing users, either as a ranking (type 1) or as a followed-users list
 * (type 2) with subscribe, reminder and select controls. getView sends view type 1 to
 * getFollowView, which reuses a recycled row's holder or inflates a new one through createHolder,
 * and then bindHolder fills the widgets from the item and attaches fresh click listeners. The
 * listener field is read by the subscribe listener classes through the adapter, so it has to be
 * set before a row is tapped.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.GuessFollow;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.OnPageLoadListener;

import java.util.List;

public class GuessFollowAdapter extends BaseListAdapter<GuessFollow>
{

  /**
   * List mode fixed at construction: 1 picks the ranking layout and the rank index, 2 the follow
   * layout with subscribe, reminder and select controls, and any other value gets the follow
   * layout without either per-mode step.
   */
  protected int type;// 1:排行 2:关注
  /**
   * Read by RssCancelListener and RssSubscribeListener through the adapter when a subscribe button
   * is tapped.
   */
  public ActionListener listener = null;

  public GuessFollowAdapter(List<GuessFollow> data, int type, Context context, OnPageLoadListener page, ActionListener listener)
  {
    super(data, context, page);
    this.type = type;
    this.listener = listener;
  }

  @Override
  public int getViewTypeCount()
  {
    // Two row kinds match the two cases in getView, so ListView only hands a recycled view back to
    // rows of the same kind.
    return 2;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // This local shadows the type field: it is the row's view type, not the ranking/follow mode.
    int type = getItemViewType(position);
    switch (type)
    {
    case 0:
      return d();
    case 1:
      return getFollowView(position, convertView);
    }
    // View types other than 0 and 1 fall back to the same view as type 0.
    return d();
  }

  public View getFollowView(int position, View convertView)
  {
    GuessFollowHolder holder = null;
    if (convertView == null)
    {
      holder = createHolder();
    }
    else
    {
      // The cast relies on per-type recycling: only rows built by createHolder come back here as
      // convertView.
      holder = (GuessFollowHolder) ViewHolder.getHolder(convertView);
    }
    // Binding runs for new and reused holders alike, so bindHolder has to reset any state a
    // previous item could have left on the row.
    bindHolder(holder, position);
    return holder.rootView;
  }

  protected GuessFollowHolder createHolder()
  {
    int layout = type == 1 ? R.layout.guess_ranks_item : R.layout.guess_follows_item;
    View view = LayoutInflater.from(e).inflate(layout, null);
    GuessFollowHolder holder = new GuessFollowHolder(view);
    holder.followImage = (ImageView) view.findViewById(R.id.img_follow);
    holder.indexText = (TextView) view.findViewById(R.id.tv_index);
    holder.userImage = (ImageView) view.findViewById(R.id.img_user);
    holder.userText = (TextView) view.findViewById(R.id.tv_user);
    holder.joinImage = (ImageView) view.findViewById(R.id.img_join);
    holder.resultText = (TextView) view.findViewById(R.id.tv_result);
    holder.percentText = (TextView) view.findViewById(R.id.tv_percent);
    holder.payoffLabelText = (TextView) view.findViewById(R.id.tv_payoffPercentStr);
    holder.payoffText = (TextView) view.findViewById(R.id.tv_payoffPercent);
    holder.rssText = (TextView) view.findViewById(R.id.tv_rss);
    holder.notifyText = (TextView) view.findViewById(R.id.tv_notify);
    return holder;
  }

  protected void bindHolder(GuessFollowHolder holder, int position)
  {
    GuessFollow follow = b(position);
    if (type == 1)
    {
      holder.indexText.setText(follow.getRankIndex());
    }
    else if (type == 2)
    {
      // Status "1" means already subscribed: the button gets the done style and a tap sends a
      // cancel, while any other value gets the plain style and a tap subscribes. The item is not
      // changed here, so the button only flips once the data is bound again.
      if (follow.getRssStatus().equals("1"))
      {
        AppUtils.setBackgroundKeepPadding((View) holder.rssText, R.drawable.bg_rss_done, R.drawable.bg_skin_yj);
        holder.rssText.setTextColor(Color.parseColor(AppUtils.getColorHex("white")));
        holder.rssText.setText("已订制");
        holder.rssText.setOnClickListener(new RssCancelListener(this, follow));
      }
      else
      {
        AppUtils.setBackgroundKeepPadding((View) holder.rssText, R.drawable.bg_rss, R.drawable.bg_skin_yj);
        holder.rssText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        holder.rssText.setText("订制");
        holder.rssText.setOnClickListener(new RssSubscribeListener(this, follow));
      }

      // Reminders follow the same pattern: "1" shows the on state and a tap turns it off,
      // otherwise a tap turns it on.
      if (follow.getNotifyStatus().equals("1"))
      {
        AppUtils.setBackgroundKeepPadding((View) holder.notifyText, R.drawable.bg_rss_done, R.drawable.bg_skin_yj);
        holder.notifyText.setTextColor(Color.parseColor(AppUtils.getColorHex("white")));
        holder.notifyText.setText("已提醒");
        holder.notifyText.setOnClickListener(new NotifyOffClickListener(this, follow));
      }
      else
      {
        AppUtils.setBackgroundKeepPadding((View) holder.notifyText, R.drawable.bg_rss, R.drawable.bg_skin_yj);
        holder.notifyText.setTextColor(Color.parseColor(AppUtils.getColorHex("black")));
        holder.notifyText.setText("提醒");
        holder.notifyText.setOnClickListener(new NotifyOnClickListener(this, follow));
      }
      holder.followImage.setSelected(follow.isFollowSelected());
      // A new listener is set on each bind, so a recycled row never acts on the item it showed
      // before.
      holder.followImage.setOnClickListener(new ToggleSelectClickListener(this, holder, follow));
    }
    holder.joinImage.setVisibility(follow.getJoinStatus().equals("1") ? ImageView.VISIBLE : ImageView.GONE);

    String imgHost = ApiHosts.getConfiguredDataHost();
    // A non-empty per-user avatar host takes precedence over the configured data host, and the
    // path is appended directly with no separator added.
    if (follow.getAvatarHost() != null && !follow.getAvatarHost().equals(""))
      imgHost = follow.getAvatarHost();
    AppUtils.loadImage(holder.userImage, imgHost + follow.getAvatarPath());
    holder.userText.setText(follow.getUserName());
    // Display mode 2 shows the match count and the profit, coloured green when the profit string
    // starts with "-" and red otherwise.
    if (ScoreApplication.displayMode == 2)
    {
      holder.resultText.setText(Html.fromHtml((type == 1 ? "竞猜:" : "") + follow.getMatchCount() + "场  盈利:" + "<font color=\""
          + AppUtils.getColorHex(follow.getProfit().startsWith("-") ? "green_guess_num" : "red_guess_num") + "\">" + follow.getProfit()
          + "</font>"));
    }
    else
    {
      // Other modes show wins in red and losses in green; in mode 1 outside ranking the count
      // prefix is dropped, so type 2 shows only "胜负:W/L" while type 1 keeps "竞猜:N场  " in front.
      String tempStr = (type == 1 ? "竞猜:" : "") + follow.getMatchCount() + "场  ";
      holder.resultText.setText(Html.fromHtml((ScoreApplication.displayMode == 1 && type != 1 ? "" : tempStr) + "胜负:" + "<font color=\""
          + AppUtils.getColorHex("red_guess_num") + "\">" + follow.getWinCount() + "</font>/" + "<font color=\""
          + AppUtils.getColorHex("green_guess_num") + "\">" + follow.getLoseCount() + "</font>"));
    }
    // 盈利率
    if (ScoreApplication.displayMode == 2)
    {
      // payoffLabelText is only touched in ranking mode; both branches set visibility on the
      // payoff and percent views so a reused row never keeps the other mode's view.
      if (type == 1)
      {
        holder.payoffLabelText.setVisibility(TextView.VISIBLE);
      }
      holder.payoffText.setVisibility(TextView.VISIBLE);
      holder.percentText.setVisibility(TextView.GONE);
      if (follow.getPayoff().startsWith("-"))
      {
        holder.payoffText.setText(follow.getPayoff());
        holder.payoffText.setTextColor(Color.parseColor(AppUtils.getColorHex("green_guess_num")));
      }
      else
      {
        // Non-negative payoffs get an explicit "+": "3.2" shows as "+3.2" in red, while "-3.2" is
        // shown as is in green.
        holder.payoffText.setText("+" + follow.getPayoff());
        holder.payoffText.setTextColor(Color.parseColor(AppUtils.getColorHex("red_guess_num")));
      }
    }
    else
    {
      if (type == 1)
      {
        holder.payoffLabelText.setVisibility(TextView.GONE);
      }
      holder.payoffText.setVisibility(TextView.GONE);
      holder.percentText.setVisibility(TextView.VISIBLE);
      // The "%" is stripped before parsing, so "65%" becomes 65.0, which is at least 60 and turns
      // red, while "59.5%" stays green; the unparsed string is what gets displayed.
      double percentValue = AppUtils.parseDoubleSafe(follow.getPercent().replaceAll("%", ""));
      if (percentValue >= 60.0)
      {
        holder.percentText.setTextColor(Color.parseColor(AppUtils.getColorHex("red_guess_num")));
      }
      else
      {
        holder.percentText.setTextColor(Color.parseColor(AppUtils.getColorHex("green_guess_num")));
      }
      holder.percentText.setText(follow.getPercent());
    }
    // Row taps go to OpenUserClickListener with this item, rebuilt on each bind like the other
    // listeners.
    holder.rootView.setOnClickListener(new OpenUserClickListener(this, follow));
  }

  /**
   * Caches the child views found in createHolder so a reused row is bound without searching its
   * view tree again.
   */
  public class GuessFollowHolder extends ViewHolder
  {
    public ImageView followImage;
    public TextView indexText;
    public ImageView userImage;
    public TextView userText;
    public ImageView joinImage;
    public TextView resultText;
    public TextView percentText;
    public TextView payoffLabelText;
    public TextView payoffText;
    public TextView rssText;
    public TextView notifyText;

    public GuessFollowHolder(View view)
    {
      super(view);
    }
  }
}
