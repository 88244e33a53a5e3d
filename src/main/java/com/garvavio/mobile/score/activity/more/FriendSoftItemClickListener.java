/*
 * Opens the link of the tapped entry in the activity's software list through
 * AppUtils.openLinkOrInstall, passing an empty string and true as the remaining arguments.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.common.AppUtils;

class FriendSoftItemClickListener
  implements AdapterView.OnItemClickListener
{
  final FriendSoftActivity activity;
  
  FriendSoftItemClickListener(FriendSoftActivity paramFriendSoftActivity)
  {
    this.activity = paramFriendSoftActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    AppUtils.openLinkOrInstall(this.activity, this.activity.softAdapter.getItem(paramInt).getLink(), "", true);
  }
}
