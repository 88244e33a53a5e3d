/*
 * Renders RankedItem rows in three layouts chosen by view type: type 1 is a title row with the
 * rank text, types 2 and 3 are user rows with avatar, name, role, content and time, and type 4 is
 * a log row with name, content and time. Any other type goes to d(). Each getter reuses a recycled
 * view's holder or creates one, then binds it. The viewMode from setViewMode is read during
 * binding to decide the settings icon, so rows already bound keep their icon state until they are
 * bound again.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.RankedItem;

import java.util.List;

public class SettingListAdapter extends com.garvavio.mobile.score.common.BaseListAdapter<com.garvavio.mobile.score.model.RankedItem> {
   ActionListener listener;
   int viewMode=0;// modes 1 and 2 enable the settings icon

   public SettingListAdapter(List<com.garvavio.mobile.score.model.RankedItem> items, Context context, ActionListener listener, com.garvavio.mobile.score.common.OnPageLoadListener refreshListener) {
      super(items, context, refreshListener);
      this.listener=listener;
   }

   public void setViewMode(int viewMode){
      this.viewMode=viewMode;
   }

   /**
    * ListView needs every view type below this count, so 5 admits types 0 through 4.
    */
   @Override public int getViewTypeCount() {
      return 5;
   }

   @Override public View getView(int position, View convertView, ViewGroup parent) {
      final int viewType=getItemViewType(position);
      switch (viewType) {
         case 1: return getTitleView(position,convertView);
         case 2:
         case 3: return getUserView(position,convertView);
         case 4: return getLogView(position,convertView);
         default: return d();
      }
   }

   public View getTitleView(int position, View convertView) {
      TitleHolder holder;
      if (convertView==null) holder=createTitleHolder();
      else holder=(TitleHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
      bindTitle(holder,position);
      return holder.rootView;
   }

   private TitleHolder createTitleHolder() {
      int layoutId=com.garvavio.mobile.score.common.ThemeUtils.isNightMode()?R.layout.qiuba_setting_user_title:R.layout.qiuba_setting_user_title;
      View view= LayoutInflater.from(e).inflate(layoutId, null);
      TitleHolder holder=new TitleHolder(view);
      holder.titleText=(TextView) view.findViewById(R.id.tv_title);
      return holder;
   }

   private void bindTitle(TitleHolder holder, int position) {
      RankedItem item=b(position);
      holder.titleText.setText(item.getRank());
   }

   class TitleHolder extends com.garvavio.mobile.score.common.ViewHolder {
      TextView titleText;

      public TitleHolder(View rootView) {super(rootView);}
   }

   public View getUserView(int position, View convertView) {
      UserHolder holder;
      if (convertView==null) holder=createUserHolder();
      else holder=(UserHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
      bindUser(holder,position);
      return holder.rootView;
   }

   private UserHolder createUserHolder() {
      int layoutId=com.garvavio.mobile.score.common.ThemeUtils.isNightMode()?R.layout.qiuba_setting_user_item:R.layout.qiuba_setting_user_item;
      View view= LayoutInflater.from(e).inflate(layoutId, null);
      UserHolder holder=new UserHolder(view);
      holder.avatar=(ImageView) view.findViewById(R.id.img_user);
      holder.settingIcon=(ImageView) view.findViewById(R.id.img_setting);
      holder.userName=(TextView) view.findViewById(R.id.tv_user);
      holder.roleText=(TextView) view.findViewById(R.id.tv_rolevalue);
      holder.contentText=(TextView) view.findViewById(R.id.tv_content);
      holder.timeText=(TextView) view.findViewById(R.id.tv_time);
      return holder;
   }

   private void bindUser(UserHolder holder, int position) {
      RankedItem item=b(position);
      // The avatar URL is the picture host followed by the value of getStage.
      AppUtils.loadImage(holder.avatar, ApiHosts.getPicHost()+item.getStage());

      // Only type 2 rows whose getSortTag is "1" get the red bracketed tag after the name. The
      // combined string goes through Html.fromHtml so the colour markup from wrapColorFont shows
      // as styling.
      if(item.itemType==2&&item.getSortTag().equals("1")) {
         String text=item.getLeague()+" "+ AppUtils.wrapColorFont("red","[禁言]");
         holder.userName.setText(Html.fromHtml(text));
      } else holder.userName.setText(item.getLeague());

      // Type 2 rows hide content and time and set the expert tag. Other user rows show content
      // from getHomeId and a time from getAwayId. Visibility is set in both branches because a
      // recycled view may last have held the other type.
      if(item.itemType==2) {
         holder.contentText.setVisibility(View.GONE);
         holder.timeText.setVisibility(View.GONE);
         AppUtils.setExpertTag(e,item.getSortKey(),holder.userName,holder.roleText);
      } else {
         holder.contentText.setVisibility(View.VISIBLE);
         holder.timeText.setVisibility(View.VISIBLE);
         holder.contentText.setText(item.getHomeId());
         // The date pattern carries a newline, putting month-day and hour:minute on separate
         // lines.
         holder.timeText.setText( AppUtils.formatDate(item.getAwayId(),"MM-dd\nHH:mm"));
      }

      // Worked cases: in mode 1 a type 2 row with sort key "2" shows the icon, while in mode 2 the
      // same row hides it. Sort key "1" hides it in both modes, and type 3 rows show it in both.
      // Any other mode hides the icon on every row.
      if(viewMode==1||viewMode==2) {
         if(item.itemType==3) holder.settingIcon.setVisibility(View.VISIBLE);
         else if(item.getSortKey().equals("1")) holder.settingIcon.setVisibility(View.GONE);
         else if(item.getSortKey().equals("2")&&viewMode!=1) holder.settingIcon.setVisibility(View.GONE);
         else holder.settingIcon.setVisibility(View.VISIBLE);
         // The click handler is attached even when the icon was just hidden; a GONE view receives
         // no clicks.
         holder.settingIcon.setOnClickListener(new UserMsgClickListener(this,item));
      } else holder.settingIcon.setVisibility(View.GONE);

      // A tap anywhere on the row reports "viewuser" through ViewUserClickListener, separate from
      // the icon's own handler.
      holder.rootView.setOnClickListener(new ViewUserClickListener(this,item));
   }

   class UserHolder extends com.garvavio.mobile.score.common.ViewHolder {
      ImageView avatar,settingIcon;
      TextView userName,roleText,contentText,timeText;

      public UserHolder(View rootView) {super(rootView);}
   }

   public View getLogView(int position, View convertView) {
      LogHolder holder;
      if (convertView==null) holder=createLogHolder();
      else holder=(LogHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
      bindLog(holder,position);
      return holder.rootView;
   }

   private LogHolder createLogHolder() {
      int layoutId=com.garvavio.mobile.score.common.ThemeUtils.isNightMode()?R.layout.qiuba_setting_log_item:R.layout.qiuba_setting_log_item;
      View view= LayoutInflater.from(e).inflate(layoutId, null);
      LogHolder holder=new LogHolder(view);
      holder.userName=(TextView) view.findViewById(R.id.tv_user);
      holder.contentText=(TextView) view.findViewById(R.id.tv_content);
      holder.timeText=(TextView) view.findViewById(R.id.tv_time);
      return holder;
   }

   /**
    * Log rows bind the same name, content and time getters as type 3 user rows, but have no
    * avatar, icon or click handler.
    */
   private void bindLog(LogHolder holder, int position) {
      RankedItem item=b(position);
      holder.userName.setText(item.getLeague());
      holder.contentText.setText(item.getHomeId());
      holder.timeText.setText( AppUtils.formatDate(item.getAwayId(),"MM-dd\nHH:mm"));
   }

   class LogHolder extends com.garvavio.mobile.score.common.ViewHolder {
      TextView userName,contentText,timeText;

      public LogHolder(View rootView) {super(rootView);}
   }
}
