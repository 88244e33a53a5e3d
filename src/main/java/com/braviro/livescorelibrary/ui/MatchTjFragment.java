/*
 * Shows groups of filter conditions fetched from a server and lets the user pick at most one
 * option, with that option's match count displayed. onActivityCreated builds the views and then
 * calls loadOptions, which maps the cached match-type setting to a request code and fetches bytes
 * through HttpClient2. onBytes decodes a protobuf envelope and payload, gives the league groups
 * and any preselected option to the shared MatchListPresenter, and posts a message to the handler.
 * TjHandlerCallback then pushes the presenter's categories into the adapter. Taps on options come
 * back through onResult, and buildResultBundle packages the choice for the hosting activity.
 */
package com.braviro.livescorelibrary.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.braviro.protocol.livescore.update.model.UpdateEnvelope;
import com.braviro.protocol.livescore.update.model.UpdatePayload;
import com.braviro.livescore.update.data.model.LeagueCategory;
import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.callback.ResultCallback;
import com.braviro.livescorelibrary.condition.ConditionGroup;
import com.braviro.livescorelibrary.condition.ConditionOption;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.match.FootballMatchManager;
import com.braviro.livescorelibrary.match.MatchListPresenter;
import com.braviro.livescorelibrary.util.HttpClient2;
import com.braviro.livescorelibrary.util.MatchFilterUrl;

import java.io.IOException;

import okhttp3.Call;
import java.util.ArrayList;
import java.util.List;

/**
 * 条件筛选
 */
public class MatchTjFragment extends Fragment implements ResultCallback, HttpClient2.Callback {
    /**
     * Message codes posted to handler; TjHandlerCallback acts only on MSG_SUCCESS (0), so the
     * failure codes leave the list as it is.
     */
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_ERROR = -2;
    private static final int MSG_EMPTY = -3;
    private static final int MSG_FAILED = -4;
    private static final int RESULT_CANCEL = -1;
    /**
     * Built with no Looper argument, so it uses the looper of the thread that constructs the
     * fragment; context and optionAdapter are package-visible so TjHandlerCallback can reach them.
     */
    Handler handler = new Handler(new TjHandlerCallback(this));
    Context context;
    MatchGridAdapter optionAdapter;
    private View rootView;
    private ListView listView;
    private TextView countView;
    private ArrayList<String> selectedIds = new ArrayList<>();
    private ConditionOption conditionOption;
    /**
     * The single chosen option, or null when there is none; the host sets it through setOption, it
     * is passed to buildCategories, onResult toggles it, and buildResultBundle returns it.
     */
    private ConditionOption selectedOption;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_match_tj, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views must exist before loadOptions, because the reply ends up updating
        // optionAdapter and countView.
        initViews();
        loadOptions();
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.conditionList);
        countView = (TextView) rootView.findViewById(R.id.matchCount);
        // The adapter starts with no groups, which arrive later through the handler; this fragment
        // is handed to it as its ResultCallback.
        optionAdapter = new MatchGridAdapter(context, new ArrayList<ConditionGroup>(), this);
        listView.setAdapter(optionAdapter);
        // Shows 0 unless setOption already supplied an option, in which case that option's match
        // count is shown.
        updateCount();
    }

    /**
     * Only takes effect on the first load and count if called before onActivityCreated;
     * SelectLeagueActivity calls it right after construction.
     */
    public void setOption(ConditionOption option) {
        this.selectedOption = option;
    }

    private void loadOptions() {
        int code = 0;
        // Reads the match-type setting from the shared cache, defaulting to
        // FootballMatchManager.TYPE_TODAY, and maps types 1 to 5 to request codes; for example,
        // type 2 sends 101 and type 4 sends 3. Any other value leaves code at 0, the same as type
        // 1.
        switch (AppConfig2.getInstance(context).getCache().getInt("MATCHTYPESELECT", FootballMatchManager.TYPE_TODAY)) {
            case 1:
                code = 0;
                break;
            case 2:
                code = 101;
                break;
            case 3:
                code = 2;
                break;
            case 4:
                code = 3;
                break;
            case 5:
                code = 4;
                break;
            default:
                break;
        }
        String url = MatchFilterUrl.buildFilterUrl(AppConfig.getLanguage(), code);
        // The reply arrives in onBytes on success or in onFailure on a network error.
        HttpClient2.getInstance().fetch(url, false, this);
    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onBytes(byte[] result) {
        // code stays -1 if parsing throws, and that sends MSG_FAILED below.
        int code = -1;
        UpdatePayload payload = null;
        try {
            UpdateEnvelope msg = UpdateEnvelope.parseFrom(result);
            code = msg.getCode();
            if (msg != null) {
                // The envelope's data field holds a second protobuf message, which is decoded as
                // the payload.
                payload = UpdatePayload.parseFrom(msg.getData());
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        if (code == 0) {
            // With code 0 but no payload, nothing is posted to the handler.
            if (payload != null) {
                List<LeagueCategory.LeagueGroup> categoryItems = payload.getItemsList();
                MatchListPresenter leaguePresenter = AppConfig2.getInstance(context).getDataManager();
                // Rebuilds the presenter's condition groups from the league groups, passing the
                // current selectedOption along with them.
                leaguePresenter.buildCategories(categoryItems, selectedOption);
                // An empty category list is treated as failure, and MSG_FAILED leaves the adapter
                // showing what it had before.
                if (leaguePresenter.getCategories().size() > 0) {
                    handler.sendEmptyMessage(MSG_SUCCESS);
                } else {
                    handler.sendEmptyMessage(MSG_FAILED);
                }
            }




        } else {
            handler.sendEmptyMessage(MSG_FAILED);
        }
    }


    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure is posted as MSG_FAILED; because the handler ignores it, the empty
        // list and the zero count remain.
        handler.sendEmptyMessage(MSG_FAILED);
    }


    @Override
    public void onResult(Object obj, String action, String data) {
        if (action.equals("option")) {
            ConditionOption option = (ConditionOption) obj;
            MatchListPresenter leaguePresenter = AppConfig2.getInstance(context).getDataManager();
            // Tapping the selected option clears it; tapping another option first clears every
            // option in every group, so at most one stays selected. For example, with A selected,
            // tapping B leaves only B selected, and tapping B again leaves none.
            if (option.selected == true) {
                option.selected = false;
                selectedOption = null;
            } else {
                for (int idx = 0; idx < leaguePresenter.getCategories().size(); idx++) {
                    ConditionGroup group = leaguePresenter.getCategories().get(idx);
                    for (int i = 0; i < group.options.size(); i++) {
                        ConditionOption refOption = group.options.get(i);
                        refOption.selected = false;
                    }
                }
                option.selected = true;
                selectedOption = option;
            }
            // The count and the adapter are refreshed after every tap so the highlight matches the
            // new flags.
            updateCount();
            optionAdapter.setGroups(leaguePresenter != null ? leaguePresenter.getCategories() : new ArrayList<ConditionGroup>());
            optionAdapter.notifyDataSetChanged();
        }
    }

    private void updateCount() {
        int count = 0;
        // Counts the chosen option's matches, or shows 0 when nothing is selected.
        count = selectedOption != null ? selectedOption.matches.size() : 0;

        countView.setText(String.valueOf(count));
    }

    /**
     * With an option chosen, msg is empty and the option is stored under ConditionOption;
     * otherwise msg is non-empty with no option, and SelectLeagueActivity shows it as a toast
     * instead of returning.
     */
    public Bundle buildResultBundle() {
        Bundle extras = new Bundle();
        String msg = "";
        if (selectedOption == null) {
            msg = "没有符合条件的赛事";
        } else {
            extras.putSerializable("ConditionOption", selectedOption);
        }
        extras.putString("msg", msg);
        return extras;
    }

}
