/*
 * View click listener that opens or closes the fragment-wide LikePopup next to a row's goodIcon
 * and sets popupText as its target id. The popup is built once per RecommFragment and kept in
 * loadingDialog.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class PopupAnchorClickListenerAlt implements View.OnClickListener {
   final RecommFragment fragment;
   final String userId;
   final String popupText;
   final RecommFragment.ItemViewHolder holder;

   PopupAnchorClickListenerAlt(RecommFragment fragment, String userId, String popupText, RecommFragment.ItemViewHolder holder) {
      this.fragment = fragment;
      this.userId = userId;
      this.popupText = popupText;
      this.holder = holder;
   }

   @Override
   public void onClick(View v) {
      // Nothing happens when the logged-in user's id equals userId. A guest, or any other user,
      // gets the toggle.
      if (AccountHelper.getCurrentUser() == null || !AccountHelper.getCurrentUser().getUserId().equals(this.userId)) {
         if (this.fragment.loadingDialog == null && this.fragment.getActivity() != null) {
            // Construction needs an attached activity of type Zq_fenxi2. It is cast directly, so
            // any other host type throws.
            this.fragment.loadingDialog = new LikePopup((Zq_fenxi2) this.fragment.getActivity(), fragment);
         }

         if (this.fragment.loadingDialog != null) {
            if (this.fragment.loadingDialog.isShowing()) {
               this.fragment.loadingDialog.dismiss();
            } else {
               this.fragment.loadingDialog.setTargetId(this.popupText);
               // The popup is anchored under goodIcon and shifted left by its width plus 152 dp
               // converted with dpToPx. For example, 40 px plus 456 px gives an x offset of -496.
               this.fragment.loadingDialog.showAsDropDown(this.holder.goodIcon, -this.holder.goodIcon.getWidth() - AppUtils.dpToPx(this.fragment.getContext(), 152.0F), 0);
            }
         }
      }

   }
}
