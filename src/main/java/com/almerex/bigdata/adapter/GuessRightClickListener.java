/*
 * Turns a tap on a two-button row's right button into a guess callback, mapping the row type to an
 * even choice code one above the left button's, and passing both odds.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreRow2;

class GuessRightClickListener implements View.OnClickListener{

    final GuessListAdapter owner;
    final int itemType;
    final ScoreRow2 item;


    GuessRightClickListener(GuessListAdapter owner,int itemType,ScoreRow2 item){
        this.owner=owner;
        this.itemType=itemType;
        this.item=item;
    }


    @Override
    public void onClick(View view) {
        // Stays empty for types outside 1 to 6; for example type 3 sends "2".
        String values="";
        if (itemType== 1 || itemType == 3) {//让客投
            values = "2";
        } else if (itemType == 2 || itemType == 4) {//大小客投
            values = "4";
        }else if(itemType==5){
            values="6";
        }else if (itemType==6){
            values="8";
        }
        owner.listener.onGuessClick(item.itemType,item.getMatchId(),item.getPankou(),values,owner.guessType,item.getHomeOdds(),item.getGuestOdds(),"");
    }
}
