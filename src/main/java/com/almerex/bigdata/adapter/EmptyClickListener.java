/*
 * Click handler the adapter puts on a three-button row's view text; taps do nothing.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{

    final GuessListAdapter owner;


    EmptyClickListener(GuessListAdapter owner){
        this.owner=owner;

    }

    @Override
    public void onClick(View view) {

    }
}
