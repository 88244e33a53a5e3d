/*
 * Applies MatchTjFragment's fetch results on the handler's thread: for message 0 it gives the
 * shared presenter's categories to the fragment's adapter and refreshes it. Every other code is
 * ignored.
 */
package com.braviro.livescorelibrary.ui;

import android.os.Handler;
import android.os.Message;

import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.match.MatchListPresenter;

class TjHandlerCallback implements Handler.Callback {

    final MatchTjFragment fragment;

    TjHandlerCallback(MatchTjFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 0: {
                MatchListPresenter leaguePresenter = AppConfig2.getInstance(fragment.context).getDataManager();
                fragment.optionAdapter.setGroups(leaguePresenter.getCategories());
                fragment.optionAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }


        // Returning false lets the Handler's own handleMessage run as well, and the fragment's
        // plain Handler does nothing more with the message.
        return false;
    }
}
