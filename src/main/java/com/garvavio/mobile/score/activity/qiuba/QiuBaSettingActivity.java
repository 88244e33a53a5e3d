/*
 * Lets a forum circle's managers view and change its join, post, view and reply rules, and browse
 * member, request and log lists through four tabs. The requestCount field selects the tab:
 * onCheckedChanged sets it, onRefresh shows the matching views and refreshes the list, and a()
 * sends that tab's request to ForumManager. Replies arrive in onRequestResult. Code 1 fills the
 * settings buttons and the user role, codes 2 to 4 parse a list page into the manager's member
 * list that the adapter shows, and code 5 applies a member action locally. Member actions are
 * picked in a single-choice dialog and sent by onItemClick.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.SettingListAdapter;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.forum.ForumManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.RankedItem;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能：设置
 */
public class QiuBaSettingActivity extends BaseActivity implements
        View.OnClickListener , RadioGroup.OnCheckedChangeListener,ActionListener,DialogBuilder.ItemClickListener, com.garvavio.mobile.score.common.OnPageLoadListener {
    /**
     * Top tab bar; its checked-change events set requestCount and trigger a refresh.
     */
    RadioGroup mainTabGroup;
    /**
     * Hidden once the settings reply shows the user is neither role 1 nor role 2.
     */
    RadioButton msgTab,logTab;//消息中心，操作日志
    RadioGroup userTypeGroup;//用户查询类型
    RadioGroup joinTypeGroup;//入圈
    RadioGroup postGroup;//发帖设置
    RadioGroup replyGroup;//回帖设置
    RadioGroup viewGroup;//查看设置
    RelativeLayout userTypeLayout;//用户查询条件
    RadioButton joinAnyoneButton,joinVerifyButton,joinNoOneButton;//入圈类型
    RadioButton postAnyoneButton,postMemberButton,postForbidButton;//发帖类型
    RadioButton viewAnyoneButton,viewMemberButton;//查看类型
    RadioButton replyAnyoneButton,replyMemberButton,replyForbidButton;//回帖类型
    RadioButton allFilterButton;//全部
    Button submitButton,passButton,forbidButton;//提交
    /**
     * Shown by onRefresh only on the message tab (requestCount 3).
     */
    LinearLayout bottomLayout;

    ImageView searchImage;//搜索

    PagedRefreshListView listView;//结果列表
    ScrollView settingScrollView;
    TextView loadingText;//加载
    TextView logText;
    /**
     * Built over settingService.getMembers(), so edits to that list appear after
     * notifyDataSetChanged.
     */
    SettingListAdapter settingAdapter;

    ForumManager settingService;

    /**
     * Rebuilt by buildUserMenu for each tapped member; onItemClick indexes it by dialog position,
     * so it must still match the dialog being shown.
     */
    List<DropDownListItem> userMenuItems = new ArrayList<>();
    /**
     * Fixed two-item menu for pending requests; the values 6 and 7 are the action codes sent
     * through requestReply.
     */
    List<DropDownListItem> msgMenuItems = new ArrayList<>();
    /**
     * Read from the intent extra "qiubaid" and passed to every ForumManager request.
     */
    String qiuBaId;
    /**
     * Search text sent with member list requests; cleared whenever the member filter group
     * changes.
     */
    String keyword="";

    int userFilter;//用户类型0全部,1禁言，2待验证
    //当前用户角色1=吧主，2=副吧
    int userRole;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_setting);

        // Starts on the settings tab, so the first refresh loads the circle settings.
        requestCount=1;

        msgMenuItems.add(new DropDownListItem(4,"6","通过验证"));
        msgMenuItems.add(new DropDownListItem(4,"7","拒绝"));

        qiuBaId = getIntent().getStringExtra("qiubaid");

        // Views must be looked up before the listeners below are attached.
        isMenuShowing();
        mainTabGroup.setOnCheckedChangeListener(this);
        userTypeGroup.setOnCheckedChangeListener(this);
        submitButton.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        passButton.setOnClickListener(this);
        forbidButton.setOnClickListener(this);



        settingService=new ForumManager();
        settingAdapter=new SettingListAdapter(settingService.getMembers(),this,this,this);

        listView.bindAdapter(settingAdapter,true,this,true, ThemeUtils.getDefaultTheme());
        // Runs the first load with requestCount 1.
        onRefresh();
    }


    @Override
    public void onRefresh() {

        // The settings panel and log text are hidden on every refresh; the code 1 and code 4
        // replies show them again.
        settingScrollView.setVisibility(View.GONE);
        logText.setVisibility(View.GONE);

        // Tab 1 shows only the loading text until the settings reply arrives. Tabs 2 to 4 show the
        // list, plus the user filter bar on tab 2 or the bottom bar on tab 3.
        if(requestCount==1){
            bottomLayout.setVisibility(View.GONE);
            loadingText.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            userTypeLayout.setVisibility(View.GONE);

            settingAdapter.notifyDataSetChanged();
            listView.refresh();

        }else{
            loadingText.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);

            if(requestCount==2){
                userTypeLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
            }else if(requestCount==3){
                userTypeLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);

            }else if(requestCount==4){
                userTypeLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }

            settingAdapter.notifyDataSetChanged();
            listView.refresh();
        }

    }

    /**
     * 获取控件
     */
    private void isMenuShowing() {
        // Looks up every view the activity uses; called once from onCreate, before any listener or
        // field access.
        mainTabGroup=(RadioGroup) findViewById(R.id.rbtnl_maintab);

        msgTab=(RadioButton) findViewById(R.id.tab_msg);
        logTab=(RadioButton) findViewById(R.id.tab_log);

        userTypeGroup=(RadioGroup) findViewById(R.id.rbtnl_usertype);
        joinTypeGroup=(RadioGroup) findViewById(R.id.rbtl_jointype);

        postGroup=(RadioGroup) findViewById(R.id.rbtnl_post);
        replyGroup=(RadioGroup) findViewById(R.id.rbtnl_reply);
        viewGroup=(RadioGroup) findViewById(R.id.btnl_view);
        userTypeLayout=(RelativeLayout) findViewById(R.id.line_usertype);
        searchImage=(ImageView) findViewById(R.id.img_search);
        listView=(PagedRefreshListView) findViewById(R.id.refreshListview);
        settingScrollView=(ScrollView) findViewById(R.id.scroll_setting);
        loadingText=(TextView) findViewById(R.id.tv_loading);
        logText=(TextView)findViewById(R.id.tv_log);

        joinAnyoneButton=(RadioButton)findViewById(R.id.rbtn_anyone);
        joinVerifyButton=(RadioButton)findViewById(R.id.rbtn_needverify);
        joinNoOneButton=(RadioButton)findViewById(R.id.rbtn_noone);

        postAnyoneButton=(RadioButton)findViewById(R.id.rbtn2_anyone);
        postMemberButton=(RadioButton)findViewById(R.id.rbtn2_onlymember);
        postForbidButton=(RadioButton)findViewById(R.id.rbtn2_forbiden);

        viewAnyoneButton=(RadioButton)findViewById(R.id.rbtn3_anyone);
        viewMemberButton=(RadioButton)findViewById(R.id.rbtn3_onlymember);

        replyAnyoneButton=(RadioButton)findViewById(R.id.rbtn4_anyone);
        replyMemberButton=(RadioButton)findViewById(R.id.rbtn4_onlymember);
        replyForbidButton=(RadioButton)findViewById(R.id.rbtn4_forbiden);
        submitButton=(Button)findViewById(R.id.btn_submit);
        passButton=(Button)findViewById(R.id.btn_pass);
        forbidButton=(Button)findViewById(R.id.btn_forbiden);
        allFilterButton=(RadioButton)findViewById(R.id.rbtn_all);

        bottomLayout=(LinearLayout)findViewById(R.id.line_bottom);
    }

    @Override
    public void onRequestResult(String errorCode, String messageBody,
                                String content, final int requestCode, String extra,
                                final String extraEx) {
        super.onRequestResult(errorCode, messageBody, content, requestCode,
                extra, extraEx);

        // Stops here when the base class reports the response as already consumed.
        if (consumeResponseFlag()) {
            return;
        }

        // Defaults passed to onPageLoaded when the reply is an error or cannot be parsed.
        int currentPage = 0;
        boolean hasData;
        int pageCount = 0;


        // Only "100" counts as success; any other code skips to the paging report and stopRefresh
        // below.
        if (errorCode.equals("100")) {

            if(requestCode==1){
                // The settings reply is caret-separated: role, join, post, view, reply. For
                // example "1^2^1^2^3" sets userRole 1 and checks need-verify join, anyone post,
                // member-only view and forbidden reply. The -1 limit keeps trailing empty fields,
                // so the length check counts them.
                String[] arrFirst1=content.split("\\^",-1);
                if(arrFirst1.length<5){
                    return ;
                }
                //入圈类型
                if(arrFirst1[1].equals("1")){
                    // A value outside the listed codes leaves that group's current selection
                    // unchanged.
                    joinAnyoneButton.setChecked(true);
                }else   if(arrFirst1[1].equals("2")){
                    joinVerifyButton.setChecked(true);
                }else   if(arrFirst1[1].equals("3")){
                    joinNoOneButton.setChecked(true);
                }

                //发帖类型
                if(arrFirst1[2].equals("1")){
                    postAnyoneButton.setChecked(true);
                }else   if(arrFirst1[2].equals("2")){
                    postMemberButton.setChecked(true);
                }else   if(arrFirst1[2].equals("3")){
                    postForbidButton.setChecked(true);
                }

                //查看类型
                if(arrFirst1[3].equals("1")){
                    viewAnyoneButton.setChecked(true);
                }else   if(arrFirst1[3].equals("2")){
                    viewMemberButton.setChecked(true);
                }
                //回复类型
                if(arrFirst1[4].equals("1")){
                    replyAnyoneButton.setChecked(true);
                }else   if(arrFirst1[4].equals("2")){
                    replyMemberButton.setChecked(true);
                }else   if(arrFirst1[4].equals("3")){
                    replyForbidButton.setChecked(true);
                }

                //当前用户的身份1为吧主，2为副吧
                userRole = AppUtils.parseIntSafe(arrFirst1[0]);
                // The adapter's view mode follows the role parsed from field 0.
                settingAdapter.setViewMode(userRole);
                //更改设置只有吧主和副吧可以
                boolean canChange= (userRole==1||userRole==2);

                // Non-managers still see the current rules but cannot change them.
                joinAnyoneButton.setClickable(canChange);
                joinVerifyButton.setClickable(canChange);
                joinNoOneButton.setClickable(canChange);
                postAnyoneButton.setClickable(canChange);
                postMemberButton.setClickable(canChange);
                postForbidButton.setClickable(canChange);
                viewAnyoneButton.setClickable(canChange);
                viewMemberButton.setClickable(canChange);
                replyAnyoneButton.setClickable(canChange);
                replyMemberButton.setClickable(canChange);
                replyForbidButton.setClickable(canChange);

                loadingText.setVisibility(View.GONE);
                mainTabGroup.setVisibility(View.VISIBLE);
                settingScrollView.setVisibility(View.VISIBLE);

                // Submit and the message and log tabs are shown only to roles 1 and 2.
                submitButton.setVisibility(canChange?View.VISIBLE:View.GONE);
                msgTab.setVisibility(canChange?View.VISIBLE:View.GONE);
                logTab.setVisibility(canChange?View.VISIBLE:View.GONE);

            }else if (requestCode >= 2 && requestCode <= 4) {

                // List replies are "body$$pageCount^currentPage". For example "rows$$3^1" gives
                // pageCount 3 and currentPage 1, so the stored members are cleared and replaced by
                // rows.
                String[] firstArr = content.split("\\$\\$",-1);
                if(firstArr.length<2){
                    return ;
                }
                String[] arrSecond = firstArr[1].split("\\^",-1);
                if(arrSecond.length<2){
                    return ;
                }

                pageCount = AppUtils.parseIntSafe(arrSecond[0]);
                currentPage=AppUtils.parseIntSafe(arrSecond[1]);

                // Stored members are cleared only on page 1, before the new
                // list body is parsed.
                if(currentPage==1){
                    settingService.clearMembers();
                }

                // Each list code has its own parser, but all three fill the same member list the
                // adapter shows.
                if(requestCode==2){
                    settingService.parseMembers(firstArr[0]);
                }else if(requestCode==3){
                    settingService.parseMemberRequests(firstArr[0]);
                }else if(requestCode==4){
                    settingService.parseMemberInvites(firstArr[0]);
                }
                // The log text appears only on the log tab (code 4) and only when the page count
                // is above zero.
                logText.setVisibility(pageCount>0 && requestCode==4?View.VISIBLE:View.GONE);

            } else if(requestCode ==5){

                // Code 5 follows a member action. extraEx carries "names^action^tag", and names
                // may be comma-separated.
                showSimpleAlert(messageBody);

                String[] prevArr=extraEx.split("\\^",-1);
                //0：用户名，1：操作，2：标志，多用户用逗号隔开
                String[] arr1=prevArr[0].split(",",-1);

                List<RankedItem> items = settingService.getMembers();
                // Walks backward so that items.remove(i) does not shift entries still to be
                // visited.
                for(int i=items.size()-1;i>=0;i--){

                    RankedItem item  = items.get(i);
                    // For "setting_user", only the first match from the end with itemType 2 and a
                    // name equal to the whole names field is updated, then the loop stops. For
                    // example "tom^3^setting_user" sets tom's sort tag to "1"; with userFilter 2
                    // tom is also removed.
                    if(prevArr[2].equals("setting_user")){

                        if(item.itemType==2 && item.getName().equals(prevArr[0])){

                            if(prevArr[1].equals("1")){//副吧
                                item.setSortKey("2");
                            }else if(prevArr[1].equals("2") ||prevArr[1].equals("6") || prevArr[1].equals("9")){//成员
                                item.setSortKey("3");
                            }else if(prevArr[1].equals("3")){//禁言
                                item.setSortTag("1");
                            }else if(prevArr[1].equals("4")){//解禁
                                item.setSortTag("0");
                            }else if(prevArr[1].equals("8")){//吧主认证
                                item.setSortKey("5");
                            }

                            // Kick always removes the row. Otherwise removal depends on the
                            // current filter, so a row leaves a filtered view it no longer fits.
                            if(prevArr[1].equals("5")){//踢出
                                items.remove(i);
                            }else if(//全部筛选时，拒绝移除
                                  (userFilter==0 && prevArr[1].equals("7"))||
                                    //禁言筛选时，解禁移除
                                    (userFilter==1 && prevArr[1].equals("4"))||
                                    //待验证筛选时，操作后移除
                                    userFilter==2)
                            {
                                items.remove(i);
                            }

                            break;
                        }

                    }else if(prevArr[2].equals("setting_msg")){

                        // For "setting_msg", every item whose name is in the comma list is
                        // removed; "a,b^6^setting_msg" drops both a and b.
                        for(int k=0;k<arr1.length;k++){
                            if(item.getName().equals(arr1[k])){
                                items.remove(i);
                                break;
                            }
                        }
                    }

                }

                if(prevArr[2].equals("setting_user")){
                    // Groups are rebuilt after member edits because the sort keys above may have
                    // changed.
                    settingService.addMemberGroups();
                }

                settingAdapter.notifyDataSetChanged();

            }else if (extraEx.equals("updatesetting")) {
                // Reached for any other request code whose extraEx is "updatesetting".
                showSimpleAlert(messageBody);
            }
        }

        // List codes report paging even on error, using the zero defaults; an extraEx of "1" marks
        // the page as having data.
        if (requestCode >= 2 && requestCode <= 4) {
            hasData = extraEx.equals("1");
            listView.onPageLoaded(currentPage, pageCount, hasData);
        }

        // Ends the refresh state for every reply that gets this far.
        listView.stopRefresh();
    }
    /**
     * memberType is the member's sortKey: 2 deputy, 3 member, 4 pending, 5 pending owner
     * certification. For example, type 3 with userRole 1 and no mute gives actions 8, 1, 3, 5,
     * while userRole 2 gives only 3 and 5.
     */
    private void buildUserMenu(int memberType,boolean isForbiden){
        userMenuItems.clear();
        if(memberType==2){//副吧
            if(userRole ==1){
                userMenuItems.add(new DropDownListItem(4,"2","撤销副吧"));
            }

        }else  if(memberType==4){//待验证用户
            userMenuItems.add(new DropDownListItem(4,"6","通过验证"));
            userMenuItems.add(new DropDownListItem(4,"7","拒绝"));
        }else {
            if(memberType==3){//成员
                if(userRole ==1){
                    userMenuItems.add(new DropDownListItem(4,"8","吧主认证"));
                }
            }else  if(memberType==5){//待审核吧主
                if(userRole ==1){
                    userMenuItems.add(new DropDownListItem(4,"9","取消认证"));
                }
            }

            if(userRole==1){
                userMenuItems.add(new DropDownListItem(4,"1","设为副吧"));
            }

            // Mute and unmute share one slot: muted members get action 4, others get 3.
            userMenuItems.add(new DropDownListItem(4,isForbiden?"4":"3",isForbiden?"撤销禁言":"禁言用户"));
            userMenuItems.add(new DropDownListItem(4,"5","踢出球吧"));
        }
    }
    @Override
    public void onAction(final Object sender, String tag, String what) {
        // The sender is cast to RankedItem before any tag is checked, so every tag expects a
        // RankedItem.
        RankedItem tempItem=(RankedItem)sender;
        if(tag.equals("user")){
            // Uses the item's sortKey and whether its sortTag is "1" (muted), then opens the
            // dialog tagged "setting_user" with the item as its data for onItemClick.
            buildUserMenu(AppUtils.parseIntSafe(tempItem.getSortKey()),tempItem.getSortTag().equals("1"));
            AppUtils.showSingleChoiceDialog(QiuBaSettingActivity.this,this,"",userMenuItems,-1,"setting_user",sender);
        }else if(tag.equals("msg")){
            AppUtils.showSingleChoiceDialog(QiuBaSettingActivity.this,this,"",msgMenuItems,-1,"setting_msg",sender);
        }else if(tag.equals("viewuser")){
            Intent intent=new Intent();
            intent.setClass(this, UserCenterActivity.class);
            // For "viewuser" the user id comes from what, not from the item.
            intent.putExtra("userid",what);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                //提交
            {
                // Each group's checked view id is mapped to the same 1 to 3 codes the settings
                // reply uses. If nothing is checked, getCheckedRadioButtonId returns -1, which is
                // sent unchanged.
                int joinInt=joinTypeGroup.getCheckedRadioButtonId();
                if(joinInt==R.id.rbtn_anyone){
                    joinInt=1;
                }else if(joinInt==R.id.rbtn_needverify){
                    joinInt=2;
                }else if(joinInt==R.id.rbtn_noone){
                    joinInt=3;
                }

                int postInt=postGroup.getCheckedRadioButtonId();
                if(postInt==R.id.rbtn2_anyone){
                    postInt=1;
                }else if(postInt==R.id.rbtn2_onlymember){
                    postInt=2;
                }else if(postInt==R.id.rbtn2_forbiden){
                    postInt=3;
                }

                int replyInt=replyGroup.getCheckedRadioButtonId();
                if(replyInt==R.id.rbtn4_anyone){
                    replyInt=1;
                }else if(replyInt==R.id.rbtn4_onlymember){
                    replyInt=2;
                }else if(replyInt==R.id.rbtn4_forbiden){
                    replyInt=3;
                }

                int viewInt=viewGroup.getCheckedRadioButtonId();
                if(viewInt==R.id.rbtn3_anyone){
                    viewInt=1;
                }else if(viewInt==R.id.rbtn3_onlymember){
                    viewInt=2;
                }

                // The arguments go in the order join, post, view, reply, which differs from the
                // order the values are read above.
                settingService.requestUpdateSetting(QiuBaSettingActivity.this,qiuBaId,joinInt,postInt,viewInt,replyInt);
            }
                break;
            case R.id.img_search:
                //搜索

                View searchView= LayoutInflater.from(this).inflate(R.layout.simple_dialog_search, null);
                final EditText searchEdit=(EditText) searchView.findViewById(R.id.tb_content);

                // The OK button hands the edit field to SettingDialogListener; the cancel button
                // has no listener.
                DialogBuilder builder = new DialogBuilder(this)
                        .setCustomView(searchView)
                        .setTitle("请输入用户名：")
                        .addButton(getStringById(R.string.ok),new SettingDialogListener(this,searchEdit))
                        .addButton(getStringById(R.string.cancl), null);
                builder.build().show();


                break;
            case R.id.btn_pass:
                //通过

                break;
            case R.id.btn_forbiden:
                //拒绝

                break;
        }
    }

    private String joinUserIds(List<RankedItem> groups){
        String result="";
        for(int k=0;k<groups.size();k++){
            result+=groups.get(k).getName();
            if(k!=groups.size()-1){
                result+=",";
            }
        }
        return result;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A main-tab change hides the settings panel and picks requestCount; the user tab also
        // resets the filter to "all".
        if(group.getId()==R.id.rbtnl_maintab){
            settingScrollView.setVisibility(View.GONE);
            if(checkedId==R.id.tab_setting){
                requestCount=1;
            }else  if(checkedId==R.id.tab_user){
                requestCount=2;
                userFilter=0;

                // The filter listener is detached while "all" is checked, so that setChecked does
                // not fire onCheckedChanged and refresh a second time.
                userTypeGroup.setOnCheckedChangeListener(null);
                allFilterButton.setChecked(true);
                userTypeGroup.setOnCheckedChangeListener(this);
            }else  if(checkedId==R.id.tab_msg){
                requestCount=3;
            }else  if(checkedId==R.id.tab_log){
                requestCount=4;
            }
        }else if(group.getId()==R.id.rbtnl_usertype){
            // Any filter change clears the keyword; the userFilter checks only avoid writing the
            // same value again.
            keyword="";
            if(checkedId==R.id.rbtn_all && userFilter!=0){
                userFilter=0;
            }else if(checkedId==R.id.rbtn_forbiden &&userFilter!=1){
                userFilter=1;
            }else if(checkedId==R.id.rbtn_verifying && userFilter!=2){
                userFilter=2;
            }
        }

        // Every tab or filter change ends in a refresh.
        onRefresh();
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent,
                            View view, int position, long id) {
        dialog.dismiss();
        // Stays "0" when the tag matches neither menu. Otherwise position picks the value from the
        // list that built the dialog.
        String tempId="0";
        if(dialog.getTag().equals("setting_user")){
            tempId=userMenuItems.get(position).value;
        }else if(dialog.getTag().equals("setting_msg")){
            tempId=msgMenuItems.get(position).value;
        }

        // The dialog's data is the member set in onAction. Its name, the action code and the
        // dialog tag go to requestReply, and the code 5 branch matches the same tag strings.
        RankedItem tempItem=(RankedItem) dialog.getData();
        showRefreshLoading();
        //处理副吧、禁言
        settingService.requestReply(this,qiuBaId,tempItem.getName(),AppUtils.parseIntSafe(tempId),dialog.getTag());

    }

    /**
     * A pageCount of -15031901 skips the bound. Otherwise a page is requested only while
     * pageIndex1 <= pageCount, so page 4 of 3 shows the no-more-data toast.
     */
    @Override
    public void a(boolean isFromTop, int pageIndex1, int pageCount) {
        if(pageCount==-15031901 || pageIndex1<=pageCount){

            // Each tab has its own ForumManager request; the member tab also sends the filter and
            // keyword.
            if(requestCount==1){
                settingService.requestSwitch(isFromTop,this,qiuBaId);
            }else if(requestCount==2){

                settingService.requestPostEdit(isFromTop, this, qiuBaId, userFilter, pageIndex1,keyword);

            }else if(requestCount==3){
                settingService.requestMark(isFromTop, this, qiuBaId, pageIndex1);

            }else if(requestCount==4){
                settingService.requestUnmark(isFromTop, this, qiuBaId, pageIndex1);

            }
        }else{
            ToastUtil.show(this, "没有更多数据");
            // Ends the refresh here, since no request was sent to answer it.
            listView.stopRefresh();
        }

    }
}
