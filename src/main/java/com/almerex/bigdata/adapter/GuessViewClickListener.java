/*
 * Forwards a tap on a two-button row's view text to the callback's view handler with the row's
 * match id, view flag, pankou and the adapter's guess type.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreRow2;

class GuessViewClickListener implements View.OnClickListener{

    final GuessListAdapter owner;
    final int itemType;
    final ScoreRow2 item;


    GuessViewClickListener(GuessListAdapter owner,int itemType,ScoreRow2 item){
        this.owner=owner;
        this.itemType=itemType;
        this.item=item;
    }


    @Override
    public void onClick(View view) {
        // Type pairs share a code: 1 and 3 send "1", 2 and 4 send "2", 5 sends "3", 6 sends "4";
        // other types send empty.
        String values="";
        if (itemType== 1 || itemType == 3) {//让球查看
            values = "1";
        } else if (itemType == 2 || itemType == 4) {//大小查看
            values = "2";
        } else if(itemType== 5){
            values="3";
        } else if(itemType== 6){
            values="4";
        }
        owner.listener.onViewClick(item.getMatchId(),item.getViewFlag(),values,item.getPankou(),owner.guessType);
    }
}
