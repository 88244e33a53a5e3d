/*
 * Shows a single-choice theme dialog built from the select_theme array. It preselects the index
 * saved under ShareKey_ClientSet_More_Skin_Int, or 0 when nothing is stored.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.widget.DialogBuilder;

class MoreSettingSkinClickListener
  implements View.OnClickListener
{
  final MoreSettingActivity activity;
  
  MoreSettingSkinClickListener(MoreSettingActivity paramMoreSettingActivity)
  {
    this.activity = paramMoreSettingActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The activity also listens to the language dialog, so the skinClick tag is how it knows this
    // choice is a theme.
    new DialogBuilder(this.activity)
      .addSingleChoiceList(new ArrayAdapter(this.activity, R.layout.index_dropdown_item, this.activity.getNonEmptyStrings(R.array.select_theme)), 
      ScoreApplication.getIntSetting(this.activity, "ShareKey_ClientSet_More_Skin_Int", 0), this.activity)
      .setTitle(this.activity.getStringById(R.string.fontSettingSkin))
      .setTag("skinClick").build().show();
  }
}
