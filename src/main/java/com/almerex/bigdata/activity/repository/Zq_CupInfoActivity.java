/*
 * Overrides the base activity's two cup parsers and turns their strings into grouped rows for the
 * expandable list, then expands every group. Both parsers split records on "!" and fields on "^"
 * with limit -1, so empty fields are kept.
 */
package com.almerex.bigdata.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.adapter.CupInfoAdapter;
import com.almerex.bigdata.adapter.CupScheduleAdapter;
import com.almerex.bigdata.model.CupMatchItem;
import com.almerex.bigdata.model.CupTeamItem;
import com.almerex.bigdata.model.ItemGroup;

import java.util.ArrayList;
import java.util.List;

public class Zq_CupInfoActivity extends com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity {

    public void btnGoBack(View view) {
        finish();
    }
    @Override
    protected void bindMatchList(String cupScheduleData) {
        // A record with no "^" starts a group named by that record. A record with at least 14
        // fields becomes a team row, and any other record is dropped. Each group opens with a
        // blank header item.
        List<ItemGroup<CupTeamItem>> groupArray = new ArrayList<>();
        String[] arrGroup;
        String[] arrSub;
        arrGroup = cupScheduleData.split("\\!", -1);
        String groupTitle = "";
        List<CupTeamItem> itemArray = new ArrayList<>();
        for (int i = 0; i < arrGroup.length; i++) {
            arrSub = arrGroup[i].split("\\^", -1);
            // An empty record, such as the one after a trailing "!", also counts as a title. It
            // closes the open group and starts an untitled group that is never stored.
            if (arrSub.length == 1) {
                // A group is stored only when it has a non-empty title. A group holding only its
                // header gets a CupTeamItem(true) filler. Rows before the first title are
                // discarded, because the title is still empty at that point.
                if(!groupTitle.equals("") && itemArray.size() > 0) {
                    if(itemArray.size() == 1)
                        itemArray.add(new CupTeamItem(true));
                    groupArray.add(new ItemGroup<>(groupTitle,itemArray));
                }
                groupTitle = arrSub[0];
                itemArray = new ArrayList<>();
                itemArray.add(new CupTeamItem(true,"","","","","","","","","","","","","",""));
            } else if (arrSub.length >= 14) {
                itemArray.add(new CupTeamItem(false,arrSub[0], arrSub[1], arrSub[2], arrSub[3], arrSub[4], arrSub[5], arrSub[6], arrSub[7], arrSub[8],
                        arrSub[9], arrSub[10], arrSub[11], arrSub[12], arrSub[13]));
            }
        }
        // The last group is stored here without the filler, so a final group with only its header
        // keeps a single item.
        if(!groupTitle.equals("") && itemArray.size() > 0) {
            groupArray.add(new ItemGroup<>(groupTitle,itemArray));
        }
        CupInfoAdapter adapter = new CupInfoAdapter(groupArray,this);
        expandableListView.setAdapter(adapter);
        for(int i = 0; i < adapter.getGroupCount(); i++){
            expandableListView.expandGroup(i);
        }
    }
    @Override
    protected void bindCupList(String c_MatchData) {
        // Records with at least 15 fields are grouped by runs of equal field 0, so a group name
        // that appears again after another group starts a separate group.
        List<ItemGroup<CupMatchItem>> groupArray = new ArrayList<>();
        String[] arrSig;
        arrSig = c_MatchData.split("\\!", -1);
        List<CupMatchItem>  itemList = new ArrayList<>();
        String groupTitle = "";
        for (int i = 0; i < arrSig.length; i++) {
            String[] sublist = arrSig[i].split("\\^", -1);
            if (sublist.length >= 15) {
                // 组别变化时保存上一组
                if (!groupTitle.equals("") && !groupTitle.equals(sublist[0])) {
                    groupArray.add(new ItemGroup<>(groupTitle, itemList));
                    itemList = new ArrayList<>();
                }
                groupTitle = sublist[0];
                // Field 12 is the raw score, formatted with fields 2 to 5. The item takes field 11
                // first, then fields 0 to 10, the formatted score, and fields 13 and 14.
                String score = sublist[12];
                String formattedScore = AppUtils.formatScoreLine(score,sublist[2],sublist[3],sublist[4],sublist[5]);
                itemList.add(new CupMatchItem(false,sublist[11], sublist[0], sublist[1], sublist[2], sublist[3], sublist[4], sublist[5],
                        sublist[6], sublist[7], sublist[8], sublist[9], sublist[10], formattedScore, sublist[13], sublist[14]));
            }
        }
        // The last group is added unconditionally, so input with no valid records still produces
        // one untitled, empty group.
        groupArray.add(new ItemGroup<>(groupTitle, itemList));
        CupScheduleAdapter adapter = new CupScheduleAdapter(groupArray,this);
        expandableListView.setAdapter(adapter);
        for(int i = 0; i < adapter.getGroupCount(); i++){
            expandableListView.expandGroup(i);
        }
    }
}
