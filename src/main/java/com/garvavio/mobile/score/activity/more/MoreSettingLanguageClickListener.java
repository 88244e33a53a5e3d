/*
 * Shows a single-choice language dialog on tap. Client type 1 takes its options from one string
 * array and every other type from a second one, and the current choice is preset from
 * ScoreApplication.languageIndex.
 */
package com.garvavio.mobile.score.activity.more;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.widget.DialogBuilder;

class MoreSettingLanguageClickListener
  implements View.OnClickListener
{
  final MoreSettingActivity activity;
  
  MoreSettingLanguageClickListener(MoreSettingActivity paramMoreSettingActivity)
  {
    this.activity = paramMoreSettingActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // The activity also receives the skin dialog's clicks, so the langClick tag is what tells the
    // two choices apart.
    new DialogBuilder(this.activity)
      .addSingleChoiceList(new ArrayAdapter(this.activity, R.layout.index_dropdown_item,
      this.activity.getNonEmptyStrings(ScoreApplication.clientType == 1 ? R.array.setlanguage_filter_types : R.array.setlanguage_filter_types_2)),
      ScoreApplication.languageIndex, this.activity)
      .setTitle(this.activity.getStringById(R.string.setlanguage_filter_type_prompt))
      .setTag("langClick").build().show();
  }
}
