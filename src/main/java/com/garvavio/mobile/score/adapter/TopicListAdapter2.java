/*
 * Lists forum posts. View types 1 and 2 both use the topic row layout, and other types go to d().
 * getItemView reuses a recycled view's holder or builds one, then bindItem fills in avatar, name,
 * role, status tags, title, rich content, time, reward and counts; type 2 rows drop the avatar and
 * name line. There are three click targets, all reporting to the shared listener: avatar and name
 * send "UserClick" with the user id, and the row sends "TopicClick" with the topic id.
 */
package com.garvavio.mobile.score.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseListAdapter;
import com.garvavio.mobile.score.common.RichTextRenderer;
import com.garvavio.mobile.score.config.ApiHosts;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.ForumPost;

import java.util.List;

public class TopicListAdapter2 extends BaseListAdapter<com.garvavio.mobile.score.model.ForumPost> {
   ActionListener listener;

   public TopicListAdapter2(List<ForumPost> items, Context context, ActionListener listener, Activity activity, int listType, com.garvavio.mobile.score.common.OnPageLoadListener refreshListener) {
      super(items, context, refreshListener, activity, listType);
      this.listener=listener;
   }

   @Override
   public int getViewTypeCount() {
      // ListView needs view types below this count, so 3 admits types 0 through 2.
      return 3;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      final int viewType=getItemViewType(position);
      switch (viewType) {
         case 1:
         case 2:
            return getItemView(position,convertView);
         default:
            return d();
      }
   }

   public View getItemView(int position, View convertView) {
      TopicHolder holder;
      if (convertView==null) {
         com.garvavio.mobile.score.common.LogUtil.e("null createItemView_HotTopic");
         holder=createItemHolder();
      } else {
         com.garvavio.mobile.score.common.LogUtil.e("not null getViewHolder");
         holder=(TopicHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
      }
      bindItem(holder,position);
      return holder.rootView;
   }

   /**
    * All child views are looked up once here so bindItem can set them on each reuse without
    * searching the layout again.
    */
   private TopicHolder createItemHolder() {
      int layoutId=R.layout.qiuba_topic_item;
      View view= LayoutInflater.from(e).inflate(layoutId, null);
      TopicHolder holder=new TopicHolder(view);
      holder.usernameLine=(RelativeLayout) view.findViewById(R.id.line_username);
      holder.avatar=(ImageView) view.findViewById(R.id.img_user);
      holder.grayAvatar=(ImageView) view.findViewById(R.id.img_user_gray);
      holder.ownerIcon=(ImageView) view.findViewById(R.id.img_owner);
      holder.usernameText=(TextView) view.findViewById(R.id.tv_username);
      holder.roleText=(TextView) view.findViewById(R.id.tv_rolevalue);
      holder.jinghuaTag=(TextView) view.findViewById(R.id.tv_tag_jinghua);
      holder.istopTag=(TextView) view.findViewById(R.id.tv_tag_istop);
      holder.needMoneyTag=(TextView) view.findViewById(R.id.tv_tag_needmoney);
      holder.expertTag=(TextView) view.findViewById(R.id.tv_tag_expert);
      holder.titleText=(TextView) view.findViewById(R.id.tv_title);
      holder.contentText=(TextView) view.findViewById(R.id.tv_content);
      holder.addTimeText=(TextView) view.findViewById(R.id.tv_addtime);
      holder.moneyText=(TextView) view.findViewById(R.id.tv_getmoney);
      holder.viewCountText=(TextView) view.findViewById(R.id.tv_viewcout);
      holder.replyCountText=(TextView) view.findViewById(R.id.tv_replycount);
      return holder;
   }

   private void bindItem(TopicHolder holder, int position) {
      ForumPost item=b(position);
      // Both branches set all three visibilities because a recycled view may last have held the
      // other type. The avatar image is loaded only when it is shown.
      if(item.itemType==2) {
         holder.avatar.setVisibility(View.GONE);
         holder.grayAvatar.setVisibility(View.GONE);
         holder.usernameLine.setVisibility(View.GONE);
      } else {
         holder.avatar.setVisibility(View.VISIBLE);
         holder.grayAvatar.setVisibility(View.VISIBLE);
         holder.usernameLine.setVisibility(View.VISIBLE);
         AppUtils.loadImage(holder.avatar, ApiHosts.getPicHost()+item.getAvatar());
      }
      AppUtils.setExpertTag(e,item.getRoleValue(),holder.usernameText,holder.roleText);
      holder.usernameText.setText(item.getUserName());
      // Each tag shows only on an exact string match and stays hidden on null: the top, jinghua
      // and expert tags need "1", while the money tag needs "2".
      holder.istopTag.setVisibility((item.getIsTop()!=null&&item.getIsTop().equals("1"))?View.VISIBLE:View.GONE);
      holder.jinghuaTag.setVisibility((item.getIsJinghua()!=null&&item.getIsJinghua().equals("1"))?View.VISIBLE:View.GONE);
      holder.needMoneyTag.setVisibility((item.getNeedMoney()!=null&&item.getNeedMoney().equals("2"))?View.VISIBLE:View.GONE);
      holder.expertTag.setVisibility((item.getIsExpert()!=null&&item.getIsExpert().equals("1"))?View.VISIBLE:View.GONE);
      holder.titleText.setText(item.getTitle());
      // A title whose getIsRedTitle is "1" gets red, otherwise black, with the skin variant of
      // each colour also passed to setTextColorByMode.
      if(item.getIsRedTitle()!=null&&item.getIsRedTitle().equals("1")) {
         AppUtils.setTextColorByMode(holder.titleText,R.color.red,R.color.red_skin_yj);
      } else AppUtils.setTextColorByMode(holder.titleText,R.color.black,R.color.black_skin_yj);
      // The content view is emptied before the renderer appends the post content, so text from a
      // recycled row is not kept.
      holder.contentText.setText("");
      new RichTextRenderer().appendWithEmoticons(e, holder.contentText, item.getContent(), 14);
      holder.addTimeText.setText(item.getAddTime());
      // Money shows only when parseIntSafe gives a positive number; for example "5" shows "5",
      // while "0" hides the field.
      if(AppUtils.parseIntSafe(item.getMoney())>0) {
         holder.moneyText.setVisibility(View.VISIBLE);
         holder.moneyText.setText(item.getMoney());
      } else holder.moneyText.setVisibility(View.GONE);
      holder.viewCountText.setText(item.getViewCount());
      holder.replyCountText.setText(item.getReplyCount());
      // Avatar and username clicks both report "UserClick" with getUserId, through two separate
      // listener classes. All three listeners are replaced on every bind so a recycled row reports
      // its current post.
      holder.avatar.setOnClickListener(new TopicUserClickListener(this,item));
      holder.usernameText.setOnClickListener(new TopicNameClickListener(this,item));
      holder.rootView.setOnClickListener(new TopicItemClickListener(this,item));
   }

   class TopicHolder extends com.garvavio.mobile.score.common.ViewHolder {
      RelativeLayout usernameLine;
      ImageView avatar,grayAvatar,ownerIcon;
      TextView usernameText,roleText,jinghuaTag,istopTag,needMoneyTag,expertTag,
         titleText,contentText,addTimeText,moneyText,viewCountText,replyCountText;

      public TopicHolder(View rootView) {super(rootView);}
   }
}
