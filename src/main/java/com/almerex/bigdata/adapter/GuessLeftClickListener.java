/*
 * Turns a tap on a two-button row's left button into a guess callback, mapping the row type to an
 * odd choice code and passing both home and guest odds.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ScoreRow2;

class GuessLeftClickListener implements View.OnClickListener{

    final GuessListAdapter owner;
    final int itemType;
    final ScoreRow2 item;


    GuessLeftClickListener(GuessListAdapter owner,int itemType,ScoreRow2 item){
        this.owner=owner;
        this.itemType=itemType;
        this.item=item;
    }

    @Override
    public void onClick(View view) {
        // Stays empty for types outside 1 to 6; for example type 4 sends "3" and type 6 sends "7".
        String values="";
        if (itemType== 1 || itemType == 3) {//让盘主投
            values = "1";
        } else if (itemType == 2 || itemType == 4) {//大小盘主投
            values = "3";
        }else if(itemType==5){
            values="5";
        }else if(itemType==6){
            values="7";
        }

        owner.listener.onGuessClick(item.itemType,item.getMatchId(),item.getPankou(),values,owner.guessType,item.getHomeOdds(),item.getGuestOdds(),"");
    }
}
