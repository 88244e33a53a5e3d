/*
 * Shows the voice tips the user has listened to and lets them rate each one. onCreate requests the
 * first page through PlainRequestTask under LIST_TAG. The reply comes back to onRequestResult,
 * which rebuilds records and refreshes RecordAdapter; replies with any other tag go to the base
 * activity. The like and dislike actions of the popup call onLikeClick and onBadClick, which send
 * an evaluation through DataLoader. DataLoader reports back through onSuccess and onFailure, and
 * both of these only show a toast.
 */
package com.almerex.bigdata.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;
import com.almerex.bigdata.model.MatchDetail;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.widget.LikePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice tips the user has listened to (opened from the user centre). The reply is
 * "code#message#records", records split on '!' and fields on '^' in the featured list's order:
 * 0 tip id, 1 analyst id, 2 analyst name, 6 league, 17 sound address. A row plays its tip, its
 * analyst opens the profile, and its icon opens the like/dislike popup.
 */
public class ListenerRecordActivity extends AppBaseActivity implements LikePopup.LikeActionListener, DataLoader.DataCallback {
    /**
     * Routes the list reply to this class; a reply with any other tag is passed to the base
     * activity.
     */
    static final String LIST_TAG = "listenrecord";
    /**
     * Sent with every evaluation; onSuccess ignores the key, so every DataLoader reply is shown
     * the same way.
     */
    static final String EVALUATION_TAG = "evaluation";

    /**
     * Written only in onRequestResult and read directly by RecordAdapter, so every change to it
     * must be followed by notifyDataSetChanged.
     */
    final List<MatchDetail> records = new ArrayList<>();
    LikePopup loadMoreHelper;
    private DataLoader dataLoader;
    private RecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listenerrecord_layout);
        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new RecordAdapter();
        listView.setAdapter(adapter);
        dataLoader = new DataLoader(this);
        // Only page 1 is requested, with type 0 and an empty extra; no later page is fetched here.
        new PlainRequestTask(this, 0, LIST_TAG, "", ServerUrls.getListenRecordUrl(1)).execute();
    }

    public void btnGoBack(View view) {
        finish();
    }

    @Override
    public void onRequestResult(String code, String message, String result, int type, String tag, String extra) {
        if (!LIST_TAG.equals(tag)) {
            super.onRequestResult(code, message, result, type, tag, extra);
            return;
        }
        // The list is cleared before parsing, so an error reply leaves it empty instead of showing
        // the rows from an earlier reply.
        records.clear();
        // An outer code other than "100" gives no parts, so neither branch runs. The -1 limit
        // keeps trailing empty pieces: "100#ok#" gives three parts, its row "" has one field and
        // is skipped.
        String[] parts = code.equals("100") ? result.split("#", -1) : new String[0];
        if (parts.length >= 3 && parts[0].equals("100")) {
            for (String row : parts[2].split("!", -1)) {
                // The caret is escaped because split takes a regex, and -1 keeps empty trailing
                // fields so that they still count toward the 18.
                String[] f = row.split("\\^", -1);
                // Rows with fewer than 18 fields carry no sound address and are skipped.
                if (f.length < 18) continue;
                MatchDetail record = new MatchDetail();
                // MatchDetail is used as a set of slots: matchTime holds the tip id, homeOdds the
                // analyst id, drawOdds the name, homeScore the league and stadium the sound
                // address. The adapter reads them back through the matching getters.
                record.setMatchTime(f[0]);
                record.setHomeOdds(f[1]);
                record.setDrawOdds(f[2]);
                record.setHomeScore(f[6]);
                record.setStadium(f[17]);
                records.add(record);
            }
        } else if (parts.length >= 2 && parts[0].equals("101")) {
            showLoginPrompt();
        }
        if (records.isEmpty()) showToast(getResString(R.string.no_data));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLikeClick(String id) {
        // Sends the popup's id with "1" for a like; onBadClick sends "0". Both use the same tag
        // and callbacks.
        dataLoader.loadHistory(id, "1", EVALUATION_TAG);
    }

    @Override
    public void onBadClick(String id) {
        dataLoader.loadHistory(id, "0", EVALUATION_TAG);
    }

    @Override
    public void onSuccess(String key, String data) {
        // "code_message_value": the message is shown whatever the code.
        String[] parts = data.split("_", -1);
        // For example, "100_Done_x" shows "Done"; a reply with no underscore is shown whole.
        showToast(parts.length > 1 ? parts[1] : data);
    }

    @Override
    public void onFailure(String key, String error) {
        // Every failure shows the same generic service message; the error text is never shown.
        showToast(getResString(R.string.serice_msg));
    }

    /**
     * Stored as the row view's tag so that a recycled row skips the findViewById calls. The click
     * listeners also receive it, so they can change that row's views.
     */
    class ViewHolder {
        TextView userNameView;
        TextView leagueNameView;
        FrameLayout staticVoiceLayout;
        FrameLayout voiceBtnLayout;
        ImageView goodIcon;
    }

    private class RecordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions are used as ids, so the ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(ListenerRecordActivity.this).inflate(R.layout.listenerrecord_item_layout, parent, false);
                holder = new ViewHolder();
                holder.userNameView = (TextView) convertView.findViewById(R.id.username_view);
                holder.leagueNameView = (TextView) convertView.findViewById(R.id.league_name_view);
                holder.staticVoiceLayout = (FrameLayout) convertView.findViewById(R.id.static_voice_layout);
                holder.voiceBtnLayout = (FrameLayout) convertView.findViewById(R.id.voice_btn_layout);
                holder.goodIcon = (ImageView) convertView.findViewById(R.id.good_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MatchDetail record = records.get(position);
            holder.userNameView.setText(record.getDrawOdds());
            holder.leagueNameView.setText(record.getHomeScore());
            // A recycled row may still hold the player view of the row it showed before. Restoring
            // the static voice view, removing the button's children and clearing its tag returns
            // the row to its idle state.
            holder.staticVoiceLayout.setVisibility(View.VISIBLE);
            holder.voiceBtnLayout.removeAllViews();
            holder.voiceBtnLayout.setTag(null);
            // The listeners are rebuilt on every bind with the current position, so a recycled row
            // never acts on the row it showed before.
            holder.staticVoiceLayout.setOnClickListener(new ListenerRecordPlayListener(ListenerRecordActivity.this, position, holder));
            holder.voiceBtnLayout.setOnClickListener(new ListenerRecordReplayListener(ListenerRecordActivity.this, position, holder));
            // The profile is opened by analyst id, and the popup receives both the analyst id and
            // the tip id.
            holder.userNameView.setOnClickListener(new OpenUserProfileListener(ListenerRecordActivity.this, record.getHomeOdds()));
            holder.goodIcon.setOnClickListener(new UserPopupListener(ListenerRecordActivity.this, record.getHomeOdds(), record.getMatchTime(), holder));
            return convertView;
        }
    }
}
