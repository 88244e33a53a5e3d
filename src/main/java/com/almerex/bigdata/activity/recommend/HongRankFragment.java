/*
 * Shows a ranked list of experts, each with optional match reviews, inside a scroll view, and
 * handles follow and unfollow results for them. loadData sends a request through PlainRequestTask
 * tagged REC_KEY. The reply reaches handleData, which parses a string delimited by '#', '!', '^',
 * ';' and ',' into ExpertItem objects, stores them in items and builds one child of listLayout per
 * expert through renderList, createExpertView and bindExpertView. Listeners created while binding
 * carry the expert's position, and attention replies tagged ATT_KEY come back to onSuccess, which
 * uses that position to index both items and listLayout's children, so the two must stay in the
 * same order. Loads start from onResume and onUserVisible, and both depend on the views that
 * initData looks up.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.ExpertItem;
import com.almerex.bigdata.mvp.DataLoader;
import com.almerex.bigdata.util.NotificationHelper;
import com.almerex.bigdata.widget.CustomizeScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the DataLoader callback for attention replies and as the scroll view's bottom listener.
 */
public class HongRankFragment extends RecommBaseFragment implements DataLoader.DataCallback, CustomizeScrollView.ScrollBottomListener{

    /**
     * Key that onSuccess responds to; replies under any other key are ignored there.
     */
    private static final String ATT_KEY = "attacition";
    /**
     * Key given to PlainRequestTask for the list request and checked in handleData, so only
     * replies tagged with it are parsed as the expert list.
     */
    private static final String REC_KEY = "hong_rec";
    /**
     * Task type passed unchanged to PlainRequestTask.
     */
    private static final int TASK_TYPE = 3;


    private View rootView;
    private CustomizeScrollView scrollView;
    private LinearLayout listLayout;
    private TextView msgView;

    /**
     * Parsed experts in display order; entry i matches the i-th child of listLayout, which
     * onSuccess relies on when it turns a returned position into both an item and its holder.
     */
    private List<ExpertItem> items;



    /**
     * resetPaging puts these back to 1, and isRefresh to false, before each reload. While
     * isRefresh is false, renderList clears the old rows and an empty result replaces the list
     * with a message instead of showing a toast.
     */
    private int pageIndex = 1;
    private int pageSize = 1;
    private boolean isRefresh = false;
    /**
     * Starts at -1 until setSelectedIndex is called.
     */
    private int selectedIndex = -1;



    /**
     * Package-private, so other classes in the same package can reach it; it is built with this
     * fragment as its DataCallback, so its replies arrive in onSuccess and onFailure.
     */
    DataLoader presenter;

    /**
     * Set once initData has looked up the views; onUserVisible checks it so that it does not load
     * into views that do not exist yet.
     */
    private boolean viewCreated = false;
    /**
     * Becomes true on the first visible load, so later visibility calls take the reload branch
     * instead.
     */
    private boolean dataLoaded = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // Inflated with no parent container; the view is kept because initData looks up every
        // child view from it.
        rootView = inflater.inflate(R.layout.hongfragment_layout,null);
        return rootView;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData(){
        // rootView is read here, so createView must already have run; the fragment also registers
        // itself as the scroll view's bottom listener.
        super.initData();
        items = new ArrayList<>();
        presenter = new DataLoader(this);
        msgView = (TextView) rootView.findViewById(R.id.msg_textview);
        scrollView = (CustomizeScrollView) rootView.findViewById(R.id.scrolview_layout);
        scrollView.setScrollBottomListener(this);
        listLayout = (LinearLayout) rootView.findViewById(R.id.listview_layout);
        viewCreated = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts from the first page and shows the loading text until handleData
        // replaces it with the list or a no-data message.
        resetPaging();
        showMessage(getResources().getString(R.string.loading));
        loadData();
    }

    @Override
    public void onScrollBottom() {

    }

    /**
     * showList and showMessage switch the message text and the scroll view in opposite directions,
     * so only one of the two is visible at a time.
     */
    private void showList(){
        msgView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void showMessage(String msg){
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * When true, the next onUserVisible call that is not the first load only clears this flag and
     * does not reload.
     */
    private boolean skipNextLoad;
    @Override
    protected void onUserVisible() {
        // The outer test passes every case except being visible before the views exist. Inside it,
        // the first visible call after view creation does the initial load. Otherwise a pending
        // skipNextLoad is cleared without loading, and failing that, once the views exist and data
        // has been loaded, paging is reset and the list is reloaded.
        if(!userVisible || viewCreated) {
            if (userVisible && viewCreated && !dataLoaded) {
                dataLoaded = true;
                showMessage(getResources().getString(R.string.loading));
                loadData();
            }else if(skipNextLoad){
                skipNextLoad = false;
            }else if(viewCreated && dataLoaded){
                    resetPaging();
                    showMessage(getResources().getString(R.string.loading));
                    loadData();
            }
        }
    }



    private void resetPaging(){
        isRefresh = false;
        pageIndex = 1;
        pageSize = 1;
    }

    /**
     * 加载数据
     */
    public void loadData(){
        // The request URL is built from the current theme key.
        String params = ServerUrls.getHongRankUrl(ThemeUtils.getThemeKey());
        // executeOnExecutor only exists from API 11, so older devices fall back to execute(). On
        // newer devices the thread pool lets this request run alongside other AsyncTasks instead
        // of waiting behind them in the default serial queue.
        if (Build.VERSION.SDK_INT < 11){
            new PlainRequestTask(this,TASK_TYPE,REC_KEY,"" ,params).execute();
        }else{
            new PlainRequestTask(this,TASK_TYPE,REC_KEY,"" ,params)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * 绘制页面
     * @param newItems
     */
    public void renderList(List<ExpertItem> newItems) {
        // When not refreshing, the existing rows are dropped so that the new list replaces them
        // rather than being appended.
        if (!isRefresh) {
            listLayout.removeAllViews();
        }
        // The start position is items.size() minus newItems.size(). When handleData passes items
        // itself (for example 5 and 5), it is 0, so each row's position equals its index in both
        // items and listLayout.
        int position = items.size() - 1 - (newItems.size() - 1);
        for (int i = 0; i < newItems.size(); i++) {
            View itemView = createExpertView(newItems.get(i), position);
            listLayout.addView(itemView);
            position++;
        }

    }

    /***
     * 红人item
     * @param expert
     * @return
     */
    private View createExpertView(ExpertItem expert, int position){
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.hongren_item_layout,null);
        // The holder tags itself onto the row, which is how onSuccess gets it back through
        // listLayout.getChildAt(position).getTag().
        ExpertHolder holder = new ExpertHolder(itemView);
        holder.bodyLayout = (LinearLayout) itemView.findViewById(R.id.body_layout);
        holder.iconView = (SimpleDraweeView) itemView.findViewById(R.id.usericon_view);
        holder.nameView = (TextView) itemView.findViewById(R.id.username_view);
        holder.gradeView = (TextView) itemView.findViewById(R.id.usergrade_view);
        holder.interceptionView = (TextView) itemView.findViewById(R.id.interception_view);
        holder.attButton = (Button) itemView.findViewById(R.id.att_btn);
        holder.typeLayout = (RelativeLayout) itemView.findViewById(R.id.type_layout);
        holder.arrowButton = (ImageButton) itemView.findViewById(R.id.arrow_btn);
        holder.arrowShowLayout = (LinearLayout) itemView.findViewById(R.id.arrowshow_layout);
        holder.numView = (TextView) itemView.findViewById(R.id.numview);
        bindExpertView(holder,expert,position);
        return holder.itemView;
    }

    /**
     * 绑定红人的相关比赛
     * @param match
     * @param position
     * @return
     */
    private View createMatchView(ExpertItem.ExpertMatch match,int position){
        // The position passed in belongs to the owning expert, not to the match, so every match
        // row of one expert shares the same value.
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.hongren_child_item_layout,null);
        MatchHolder holder = new MatchHolder(itemView);
        holder.typeLayout = (LinearLayout) itemView.findViewById(R.id.type_layout);
        holder.typeValueView = (TextView) itemView.findViewById(R.id.type_value_view);
        holder.leagueNameView = (TextView) itemView.findViewById(R.id.league_name_view);
        holder.matchTimeView = (TextView) itemView.findViewById(R.id.match_time_view);
        holder.matchScoreView = (TextView) itemView.findViewById(R.id.match_score_view);
        holder.voiceBtnLayout = (FrameLayout) itemView.findViewById(R.id.voice_btn_layout);
        holder.staticVoiceLayout = (FrameLayout) itemView.findViewById(R.id.static_voice_layout);
        holder.staticSoundVicView = (ImageView) itemView.findViewById(R.id.static_sound_vic_view);
        holder.staticSoundMsgView = (TextView) itemView.findViewById(R.id.static_sound_msg_view);
        bindMatchView(holder,match,position);
        return holder.itemView;
    }

    private void bindMatchView(MatchHolder holder,ExpertItem.ExpertMatch match,int position){
        String type = match.getType();
        //判断回顾类型（赛前、滚球）
        if (type.equals("赛前回顾") || type.equals("賽前回顧")){
            holder.typeLayout.setBackgroundResource(R.drawable.tybt_org);
            holder.typeValueView.setTextColor(activity.getResources().getColor(R.color.orange));
        }else if(type.equals("滚球回顾") || type.equals("滾球回顧")){
            holder.typeLayout.setBackgroundResource(R.drawable.tybt_blue);
            holder.typeValueView.setTextColor(activity.getResources().getColor(R.color.blue_guess_num));
        }
        holder.typeValueView.setText(type);
        holder.leagueNameView.setText(match.getLeagueName());
        holder.matchTimeView.setText(match.getMatchTime());

        String homeName = match.getHomeName();
        String guestName = match.getGuestName();
        String homeScore = match.getHomeScore();
        String guestScore = match.getGuestScore();
        // The score line puts home name, score pair and guest name together; for example, home
        // "A", 2, 1 and guest "B" give "A  2-1  B".
        holder.matchScoreView.setText(homeName+"  "+homeScore+"-"+guestScore+"  "+guestName);

        // The play control is reset to its idle look each time a match row is bound.
        holder.staticVoiceLayout.setBackgroundResource(R.mipmap.btwhites);
        holder.staticSoundVicView.setBackgroundResource(R.drawable.sound_all);
        holder.staticSoundMsgView.setText(activity.getResString(R.string.click_play));

        //点击事件
        String matchId = match.getMatchId();
        // Both listeners receive the match id, this row's holder and the expert position.
        HongRankSoundClickListener soundClickListener = new HongRankSoundClickListener(HongRankFragment.this,matchId,holder,position);
        HongRankReplayClickListener replayClickListener = new HongRankReplayClickListener(HongRankFragment.this,matchId,holder,position);

        holder.staticVoiceLayout.setOnClickListener(soundClickListener);
        holder.voiceBtnLayout.setOnClickListener(replayClickListener);


    }

    /**
     * 绑定红人实体与UI界面
     * @param holder
     * @param expert
     * @param position
     */
    private void bindExpertView(final ExpertHolder holder, ExpertItem expert, int position){
        //头像
        Uri uri = Uri.parse(expert.getIcon());
        holder.iconView.setImageURI(uri);
        //用户名
        holder.nameView.setText(expert.getName());
        //级别
        int type ;
        // The grade text, in simplified or traditional Chinese, picks the badge. Junior gets blue
        // with type 0, intermediate gets orange with type 1, and any other grade gets red with
        // type 2; the type then sets the grade text colour.
        if (expert.getGrade().equals("初级分析师") || expert.getGrade().equals("初級分析師")){
            holder.typeLayout.setBackgroundResource(R.drawable.hongren_logo_blue);
            type = 0;
        }else if(expert.getGrade().equals("中级分析师") || expert.getGrade().equals("中級分析師")){
            holder.typeLayout.setBackgroundResource(R.drawable.hongren_logo_org);
            type = 1;
        }else{
            holder.typeLayout.setBackgroundResource(R.drawable.hongren_logo_red);
            type = 2;
        }

        holder.numView.setText(expert.getNum());
        holder.gradeView.setText(expert.getGrade());
        NotificationHelper.setTextColorByType(holder.gradeView,type);

        holder.interceptionView.setText(expert.getInterception());
        //关注按钮
        if (expert.isAttention()){
            // Language 1 selects traditional characters and any other value selects simplified;
            // the button is selected only when the expert is followed.
            holder.attButton.setText(ThemeUtils.getInstance().getLanguage()==1?"已關注":"已关注");
            holder.attButton.setSelected(true);
        }else{
            holder.attButton.setText(ThemeUtils.getInstance().getLanguage()==1?" 關注 ":" 关注 ");
            holder.attButton.setSelected(false);
        }
        //下拉按钮
        holder.arrowButton.setVisibility(View.GONE);
        List<ExpertItem.ExpertMatch> matches = expert.getMatches();
        if (matches.size() > 0){
            holder.arrowButton.setVisibility(View.VISIBLE);
            holder.arrowShowLayout.removeAllViews();
            for (int i = 0; i < matches.size();i++){
                View matchView = createMatchView(matches.get(i),position);
                holder.arrowShowLayout.addView(matchView);
            }
        }
        //点击事件
        String userId = expert.getUserId();
        // isAttention is captured when the row is bound, while onSuccess decides the toggle from
        // the item's current state.
        boolean isAttention = expert.isAttention();
        HongRankUserClickListener userClickListener = new HongRankUserClickListener(HongRankFragment.this,userId);
        holder.bodyLayout.setOnClickListener(userClickListener);

        AttentionClickListener attentionClickListener = new AttentionClickListener(HongRankFragment.this,isAttention,position,userId);
        holder.attButton.setOnClickListener(attentionClickListener);

        // The expand listener receives the holder, which holds this row's match container.
        ExpandClickListener expandClickListener = new ExpandClickListener(this,holder,position);
        holder.arrowButton.setOnClickListener(expandClickListener);
    }


    /**
     * Holds one expert row's views; the constructor tags the row with the holder so that it can be
     * recovered from a child of listLayout.
     */
    class ExpertHolder{
        private View itemView;
        LinearLayout bodyLayout;
        SimpleDraweeView iconView;
        TextView nameView;
        TextView gradeView;
        TextView interceptionView;
        Button attButton;
        RelativeLayout typeLayout;
        ImageButton arrowButton;
        LinearLayout arrowShowLayout;
        TextView numView;
        public ExpertHolder(View itemView){
            this.itemView = itemView;
            this.itemView.setTag(this);
        }
    }

    /**
     * Holds one match-review row's views and, like ExpertHolder, tags the row with itself.
     */
    class MatchHolder{
        private View itemView;
        LinearLayout typeLayout;
        TextView typeValueView;
        TextView leagueNameView;
        TextView matchTimeView;
        TextView matchScoreView;
        FrameLayout voiceBtnLayout;
        FrameLayout staticVoiceLayout;
        ImageView staticSoundVicView;
        TextView staticSoundMsgView;

        public MatchHolder(View itemView){
            this.itemView = itemView;
            this.itemView.setTag(this);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void handleData(String taskKey, String searchTerms, String data, int taskType, String key, String extra) {
        // Only replies to the list request are handled. Data is split on '#' with limit -1 so
        // trailing empty fields are kept, and at least three parts are needed: tmp[0] is the
        // status, "100" for success, and tmp[2] is the expert payload.
        if (key.equals(REC_KEY)){
            String[] tmp = data.split("#",-1);
            if(tmp.length<3) {
                if (isRefresh) {
                    ToastUtil.show(this.activity, this.activity.getResString(R.string.no_data));
                } else {
                    showMessage(this.activity.getResString(R.string.no_data));
                }
            }else if(tmp[0].equals("100")){
                //成功
                if(tmp[2].equals("")) {
                    if (isRefresh) {
                        ToastUtil.show(this.activity, this.activity.getResString(R.string.no_data));
                    } else {
                        showMessage(this.activity.getResString(R.string.no_data));
                    }
                }else {
                    // Experts are separated by '!' and each expert's fields by '^'; entries with
                    // fewer than 8 fields are skipped. The fields are, in order: user id, num,
                    // icon, name, grade, interception, attention flag and match list. For example,
                    // "u1^1^i^N^g^s^1^" gives 8 fields, with a non-zero flag (so followed) and no
                    // matches.
                    String[] expertTmp = tmp[2].split("\\!", -1);
                    //解析数据
                    if (expertTmp.length > 0) {
                        List<ExpertItem> expertItems = new ArrayList<>();
                        for (String item : expertTmp) {
                            String[] expTmp = item.split("\\^", -1);
                            if(expTmp.length >= 8){
                                String userId = AppUtils.getOrDefaultNonNull(expTmp, 0, "");
                                String num = AppUtils.getOrDefaultNonNull(expTmp, 1, "");
                                String icon = AppUtils.getOrDefaultNonNull(expTmp, 2, "");
                                String name = AppUtils.getOrDefaultNonNull(expTmp, 3, "");
                                String grade = AppUtils.getOrDefaultNonNull(expTmp, 4, "");
                                String interception = AppUtils.getOrDefaultNonNull(expTmp, 5, "");
                                int isAtt = 0;
                                try {
                                    // If parsing throws, isAtt stays 0 and the expert shows as not
                                    // followed; any non-zero value means followed.
                                    isAtt = AppUtils.parseIntSafe(AppUtils.getOrDefaultNonNull(expTmp, 6, "0"));
                                } catch (Exception ex) {
                                }
                                ExpertItem expertItem = new ExpertItem(userId, num, icon, name, grade, interception, isAtt!=0);
                                String attrTmp = AppUtils.getOrDefaultNonNull(expTmp, 7, "");
                                if(attrTmp != null && !attrTmp.equals("")){
                                    // Matches are separated by ';' and their fields by ',';
                                    // entries with fewer than 8 fields are dropped. The fields
                                    // are, in order: review type, league, time, home, guest, home
                                    // score, guest score and match id.
                                    String[] matchTmp = attrTmp.split("\\;", -1);
                                    for (int i = 0;i<matchTmp.length;i++){
                                        String[] mItem = matchTmp[i].split("\\,", -1);
                                        if(mItem.length>=8){
                                            String type = AppUtils.getOrDefaultNonNull(mItem, 0, "");
                                            String leagueName = AppUtils.getOrDefaultNonNull(mItem,1, "");
                                            String time = AppUtils.getOrDefaultNonNull(mItem,2,"");
                                            String homeName = AppUtils.getOrDefaultNonNull(mItem,3,"");
                                            String guestName = AppUtils.getOrDefaultNonNull(mItem,4,"");
                                            String homeScore = AppUtils.getOrDefaultNonNull(mItem,5,"");
                                            String guestScore = AppUtils.getOrDefaultNonNull(mItem,6,"");
                                            String matchId = AppUtils.getOrDefaultNonNull(mItem,7,"");
                                            expertItem.addMatch(expertItem.new ExpertMatch(type,leagueName,time,homeName,guestName,homeScore,guestScore,matchId));
                                        }
                                    }
                                }
                                expertItems.add(expertItem);
                            }
                        }
                        // items and the rows are replaced only when at least one expert parsed.
                        // Otherwise the no-data notice appears, as a toast while refreshing or in
                        // the message view when not.
                        if (expertItems.size() > 0) {
                            items.clear();
                            items.addAll(expertItems);
                            showList();
                            renderList(items);
                        } else {
                            if (isRefresh) {
                                ToastUtil.show(this.activity, this.activity.getResString(R.string.no_data));
                            } else {
                                showMessage(this.activity.getResString(R.string.no_data));
                            }
                        }
                    } else {
                        if (isRefresh) {
                            ToastUtil.show(this.activity, this.activity.getResString(R.string.no_data));
                        } else {
                            showMessage(this.activity.getResString(R.string.no_data));
                        }
                    }
                }
            }else{
                // Any status other than "100" is treated like an empty result.
                if (isRefresh) {
                    ToastUtil.show(this.activity, this.activity.getResString(R.string.no_data));
                } else {
                    showMessage(this.activity.getResString(R.string.no_data));
                }
            }
        }
    }

    @Override
    public void onSuccess(String key, String response) {
        if (key.equals(ATT_KEY)){
            // Attention replies are split on '_' and must have exactly four parts: datas[0] is the
            // row position, datas[1] the status and datas[2] a message shown for unrecognised
            // statuses.
            String[] datas = response.split("\\_",-1);
            if (datas.length == 4){
                if (datas[1].equals("100")) {
                    // The position indexes both items and listLayout's children, which line up
                    // because renderList adds rows in the order of items.
                    int position = AppUtils.parseIntSafe(datas[0]);
                    ExpertItem item = items.get(position);
                    ExpertHolder holder = (ExpertHolder) listLayout.getChildAt(position).getTag();
                    // The new state is the opposite of the item's current one. Unfollowing
                    // restores the follow label, notifies the activity and calls queuePush.
                    // Following sets the followed label, notifies the activity and calls
                    // storePush. Both paths pass the expert's user id.
                    if (item.isAttention()) {
                        //定义取消关注的标识
                        item.setAttention(false);
                        holder.attButton.setText(ThemeUtils.getInstance().getLanguage() == 1 ? " 關注 " : " 关注 ");
                        holder.attButton.setSelected(false);
                        this.activity.onAttentionRemoved();
                        this.activity.showAlertDialog(this.activity.getResString(R.string.cancelatt_msg), "知道了");
                        NotificationHelper.queuePush(HongRankFragment.this.activity, item.getUserId());
                    } else {
                        item.setAttention(true);
                        holder.attButton.setText(ThemeUtils.getInstance().getLanguage()==1 ? "已關注" : "已关注");
                        holder.attButton.setSelected(true);
                        this.activity.onAttentionAdded();
                        this.activity.showAlertDialog(this.activity.getResString(R.string.addatt_msg), "知道了");
                        NotificationHelper.storePush(HongRankFragment.this.activity, item.getUserId());
                    }
                } else if (datas[1].equals("101")) {
                    // Status "101" hands off to the activity's not-logged-in handling and leaves
                    // the row unchanged.
                    this.activity.onNotLoggedIn();
                } else {
                    this.activity.showAlertDialog(datas[2], "知道了");
                }
            } else {
                // Replies that do not have exactly four parts show a generic service message.
                this.activity.showAlertDialog(this.activity.getResString(R.string.serice_msg), "知道了");
            }
        }
    }

    @Override
    public void onFailure(String key, String response) {

    }
}
