/*
 * Builds list rows for prize entries. getView picks a row by each item's itemType: type 1 gets a
 * title row, types 2 and 3 get a user/prize/reason row, and any other type goes to getNullView.
 * Item rows reuse the holder of a recycled view when one is given, and bind the three text fields
 * from the item's HTML-formatted strings. Type 2 rows also get a themed header background.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.model.PrizeItem;

import java.util.List;

public class PrizeListAdapter extends com.garvavio.mobile.score.common.BaseListAdapter2<com.garvavio.mobile.score.model.PrizeItem> {
   ActionListener listener;

   public PrizeListAdapter(List<PrizeItem> items, Context context, ActionListener listener) {
      super(items, context);
      this.listener=listener;
   }

   @Override public int getItemViewType(int position) {
      return dataList.get(position).itemType;
   }

   /**
    * ListView requires every value from getItemViewType to lie between 0 and this count minus one,
    * so 4 leaves room for types 0 through 3.
    */
   @Override public int getViewTypeCount() {
      return 4;
   }

   @Override public View getView(int position, View convertView, ViewGroup parent) {
      final int viewType=getItemViewType(position);
      switch (viewType) {
         // The title row is inflated afresh on each call and convertView is not consulted for it.
         case 1: return getTypeTitleView();
         case 2:
         case 3: return getItemView(position,convertView);
         default: return getNullView(convertView);
      }
   }

   public View getTypeTitleView() {
      return inflateBySkin(R.layout.qiuba_subprize_typetitle, R.layout.qiuba_subprize_typetitle);
   }

   public View getItemView(int position, View convertView) {
      PrizeHolder holder;
      // ListView only hands back a view of the same type, and types 2 and 3 both build a
      // PrizeHolder, so the cast on a recycled view holds for either type.
      if (convertView==null) holder=createItemHolder();
      else holder=(PrizeHolder) com.garvavio.mobile.score.common.ViewHolder.getHolder(convertView);
      bindItem(holder,position);
      return holder.rootView;
   }

   private PrizeHolder createItemHolder() {
      int layoutId=com.garvavio.mobile.score.common.ThemeUtils.isNightMode()?R.layout.qiuba_subprize_item:R.layout.qiuba_subprize_item;
      View view= LayoutInflater.from(context).inflate(layoutId, null);
      PrizeHolder holder=new PrizeHolder(view);
      holder.userText=(TextView) view.findViewById(R.id.tv_user);
      holder.prizeText=(TextView) view.findViewById(R.id.tv_prize);
      holder.reasonText=(TextView) view.findViewById(R.id.tv_reason);
      return holder;
   }

   private void bindItem(PrizeHolder holder, int position) {
      PrizeItem item=dataList.get(position);
      // Html.fromHtml turns any markup in the user, prize and reason strings into styled text, so
      // these fields can carry tags such as font colours.
      holder.userText.setText(Html.fromHtml(item.getUser()));
      holder.prizeText.setText(Html.fromHtml(item.getPrize()));
      holder.reasonText.setText(Html.fromHtml(item.getReason()));
      // Only type 2 rows get the background set here; type 3 rows are bound with the three texts
      // alone.
      if(item.itemType==2) {
         AppUtils.setBackgroundByMode(holder.rootView, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
      }
   }

   class PrizeHolder extends com.garvavio.mobile.score.common.ViewHolder {
      TextView userText,prizeText,reasonText;

      public PrizeHolder(View rootView) {super(rootView);}
   }
}
