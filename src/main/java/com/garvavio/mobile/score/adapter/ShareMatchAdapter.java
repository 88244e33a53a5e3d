/*
 * Shows matches as selectable rows. Only view type 1 gets the share layout; other types go to d().
 * Each row mirrors the item's selected flag on a checkbox image and sends a "SelectMatch" action
 * on tap through SelectMatchClickListener. The adapter itself never changes the flag, so the
 * checkbox only changes when isSelected changes elsewhere and the row is bound again.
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
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.MatchItem2;

import java.util.List;

public class ShareMatchAdapter extends com.garvavio.mobile.score.common.BaseListAdapter<com.garvavio.mobile.score.model.MatchItem2> {
   ActionListener listener;

   public ShareMatchAdapter(List<MatchItem2> items, Context context, com.garvavio.mobile.score.common.OnPageLoadListener refreshListener, ActionListener listener) {
      super(items, context, refreshListener);
      this.listener=listener;
   }

   /**
    * ListView needs view types below this count, so 2 admits types 0 and 1.
    */
   @Override public int getViewTypeCount() {
      return 2;
   }

   @Override public View getView(int position, View convertView, ViewGroup parent) {
      final int viewType=getItemViewType(position);
      switch (viewType) {
         case 1: return getShareView(position,convertView);
         default: return d();
      }
   }

   public View getShareView(int position, View convertView) {
      ShareHolder holder;
      if (convertView==null) holder=createShareHolder();
      else holder=(ShareHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
      bindShare(holder,position);
      return holder.rootView;
   }

   private ShareHolder createShareHolder() {
      int layoutId=R.layout.qiuba_share_item;
      View view= LayoutInflater.from(e).inflate(layoutId, null);
      ShareHolder holder=new ShareHolder(view);
      holder.checkbox=(ImageView) view.findViewById(R.id.img_checkbox);
      holder.paddingView=view.findViewById(R.id.view_paddingRight);
      holder.timeText=(TextView) view.findViewById(R.id.tv_time);
      holder.pankouText=(TextView) view.findViewById(R.id.tv_pankou);
      holder.homeText=(TextView) view.findViewById(R.id.tv_home);
      holder.guestText=(TextView) view.findViewById(R.id.tv_guest);
      return holder;
   }

   private void bindShare(ShareHolder holder, int position) {
      MatchItem2 item=b(position);
      // The checkbox and padding view are set visible on every bind, so a recycled row cannot keep
      // them hidden.
      holder.checkbox.setVisibility(View.VISIBLE);
      holder.checkbox.setSelected(item.isSelected());
      holder.paddingView.setVisibility(View.VISIBLE);
      // The time line joins the match time formatted as yy-MM-dd HH:mm, a space, and the league
      // name.
      holder.timeText.setText( AppUtils.formatDate(item.getMatchTime(),"yy-MM-dd HH:mm")+" "+item.getLeagueName());
      holder.pankouText.setText(item.getPankou());
      holder.homeText.setText(item.getHomeTeam());
      holder.guestText.setText(item.getGuestTeam());
      // A new listener is set on every bind so a recycled row reports the item it now shows, not
      // the one it held before.
      holder.rootView.setOnClickListener(new SelectMatchClickListener(this,item));
   }

   class ShareHolder extends com.garvavio.mobile.score.common.ViewHolder {
      ImageView checkbox;
      View paddingView;
      TextView timeText,pankouText,homeText,guestText;

      public ShareHolder(View rootView) {super(rootView);}
   }
}
