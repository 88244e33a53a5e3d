/*
 * Hosts the filter screens for the match list and returns the user's choice to the caller through
 * setResult. onCreate wires the views, reads the form type and the prior selections from the
 * intent, and adds the league, pankou or condition fragment. The zq, rq and dx buttons switch
 * between three selection fragments, each kept after it is first created and shown with the others
 * hidden. On confirm, the branch for the current formType reads that fragment's selection; it
 * shows a toast or stays open when the selection is empty, and otherwise finishes with a result
 * bundle keyed by filterType.
 */
package com.braviro.livescorelibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.ResourceHelper;
import com.braviro.livescorelibrary.condition.ConditionOption;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.match.MatchItem;

import java.util.ArrayList;
import java.util.List;

public class SelectLeagueActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra that names the form to open; readIntent falls back to FORM_ZQ when extras exist
     * without this key.
     */
    public static final String FORM_TYPE_KEY = "formTypeKey";
    /**
     * Form codes, used both as the value read from the intent and as the filterType written into
     * each result bundle.
     */
    public static final int FORM_ZQ = 55;
    public static final int FORM_RQ = 66;
    public static final int FORM_DX = 77;
    public static final int FORM_PANKOU = 88;
    public static final int FORM_TJ = 99;
    /**
     * The current form: it starts from the intent, changes when the zq, rq or dx button is tapped,
     * and chooses the confirm branch.
     */
    private int formType;

    private Button zqButton;
    private Button rqButton;
    private Button dxButton;
    private Button confirmButton;
    private MatchFilterFragment zqFragment;
    private MatchRqFilterFragment rqFragment;
    private MatchDxFilterFragment dxFragment;
    private MatchPankouFragment pankouFragment;
    private MatchTjFragment tjFragment;
    private TextView titleView;
    private List<MatchItem> zqMatches;
    private Intent intent;
    /**
     * readIntent replaces these with the intent's lists under IDS, RQIDS and DXIDS, which are null
     * when a key is absent.
     */
    private ArrayList<String> zqIds = new ArrayList<String>();
    private ArrayList<String> rqIds = new ArrayList<String>();
    private ArrayList<String> dxIds = new ArrayList<String>();
    /**
     * Prior condition option read from the TJIDS extra and passed to the condition fragment.
     */
    private ConditionOption tjOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // registerActionReceiver must run after setContentView so findViewById finds the views,
        // and before onCode, which selects those buttons.
        setContentView(R.layout.activity_select_league);
        registerActionReceiver();
        readIntent();
        // For FORM_PANKOU or FORM_TJ, onCode's final else marks the dx button.
        onCode(formType);
        switch (formType) {
            case FORM_ZQ:
                // The cast selects the Context overload of getInstance, and the title string is
                // read through the context that the AppConfig2 instance returns.
                titleView.setText(ResourceHelper.getString(AppConfig2.getInstance((Context) null).getContext(), R.string.leagueFilterTitle));
                if (zqFragment == null) {
                    zqFragment = new MatchFilterFragment();
                }
                // The prior ids are handed over before the fragment is added.
                zqFragment.setSelectedIds(zqIds);
                addFragment(zqFragment);

                break;


            case FORM_PANKOU:
                titleView.setText(ResourceHelper.getString(AppConfig2.getInstance((Context) null).getContext(), R.string.pankouFilterTitle));
                if (pankouFragment == null) {
                    pankouFragment = new MatchPankouFragment();
                }
                // Both prior pankou lists are handed over before the fragment is added.
                pankouFragment.restoreSelections(rqIds,dxIds);
                addFragment(pankouFragment);

                break;
            case FORM_TJ:

                titleView.setText(ResourceHelper.getString(AppConfig2.getInstance((Context) null).getContext(), R.string.conditionFilterTitle));
                if (tjFragment == null) {
                    tjFragment = new MatchTjFragment();
                }
                // Must run before the fragment's onActivityCreated so the prior option reaches its
                // first load.
                tjFragment.setOption(tjOption);
                addFragment(tjFragment);

                break;
            // Any other form type, including FORM_RQ, FORM_DX and 0, adds no fragment until a
            // button is tapped.
            default:
                break;
        }

    }

    /**
     * Adds the fragment to fragmentContainer in its own committed transaction without hiding
     * anything already there.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.add(R.id.fragmentContainer, fragment);
        trans.commit();

    }

    /**
     * Hides whichever of the zq, rq, dx and pankou fragments exist and then shows the target in
     * one transaction; the show comes after the hide, so the target ends up visible even when it
     * was among those hidden.
     */
    private void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        if (zqFragment != null) trans.hide(zqFragment);
        if (rqFragment != null) trans.hide(rqFragment);
        if (dxFragment != null) trans.hide(dxFragment);
        if (pankouFragment != null) trans.hide(pankouFragment);

        trans.show(fragment);
        trans.commit();
    }

    /**
     * Looks up the title and the four buttons and sends their clicks to onClick; it must run after
     * setContentView.
     */
    private void registerActionReceiver() {
        titleView = (TextView) findViewById(R.id.titleText);
        zqButton = (Button) findViewById(R.id.zqButton);
        rqButton = (Button) findViewById(R.id.rqButton);
        dxButton = (Button) findViewById(R.id.dxButton);
        confirmButton = (Button) findViewById(R.id.confirmButton);

        zqButton.setOnClickListener(this);
        rqButton.setOnClickListener(this);
        dxButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * With no extras, the fields keep their defaults: formType 0, which matches no case in
     * onCreate, and empty id lists.
     */
    private void readIntent() {
        intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            formType = extras.getInt(FORM_TYPE_KEY, FORM_ZQ);
            zqMatches = (List<MatchItem>) extras.getSerializable("zqmatch");
            zqIds = extras.getStringArrayList("IDS");
            rqIds = extras.getStringArrayList("RQIDS");
            dxIds = extras.getStringArrayList("DXIDS");
            tjOption = (ConditionOption) extras.getSerializable("TJIDS");
        }

    }

    /**
     * Finishes without calling setResult, so the caller receives the default cancelled result.
     */
    public void btnGoBack(View view) {
        finish();
    }

    private void resetButtons() {
        zqButton.setSelected(false);
        rqButton.setSelected(false);
        dxButton.setSelected(false);
    }

    /**
     * Clears all three tab buttons and then selects one: FORM_ZQ selects zq, FORM_RQ selects rq,
     * and any other code, including FORM_DX, FORM_PANKOU and FORM_TJ, selects dx.
     */
    private void onCode(int code) {

        resetButtons();
        if (code == FORM_ZQ) {
            zqButton.setSelected(true);

        } else if (code == FORM_RQ) {
            rqButton.setSelected(true);

        } else {
            dxButton.setSelected(true);

        }


    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.zqButton) {
            // On the first tap the fragment is created and added; later taps pass zqIds again and
            // use showFragment to hide the others.
            if (zqFragment == null) {
                zqFragment = new MatchFilterFragment();
                zqFragment.setSelectedIds(zqIds);
                addFragment(zqFragment);
            } else {
                zqFragment.setSelectedIds(zqIds);
                showFragment(zqFragment);
            }
            formType = FORM_ZQ;
            onCode(formType);

        } else if (view.getId() == R.id.rqButton) {
            // A new fragment is added and then shown, and the show also hides the other fragments
            // in a second transaction.
            if (rqFragment == null) {
                rqFragment = new MatchRqFilterFragment();
                rqFragment.setSelectedKeys(rqIds);
                addFragment(rqFragment);
                showFragment(rqFragment);
            } else {
                rqFragment.setSelectedKeys(rqIds);
                showFragment(rqFragment);
            }
            formType = FORM_RQ;
            onCode(formType);

        } else if (view.getId() == R.id.dxButton) {
            // Follows the same create, add and show steps as the rq branch.
            if (dxFragment == null) {
                dxFragment = new MatchDxFilterFragment();
                dxFragment.setSelectedKeys(dxIds);
                addFragment(dxFragment);
                showFragment(dxFragment);
            } else {
                dxFragment.setSelectedKeys(dxIds);
                showFragment(dxFragment);
            }
            formType = FORM_DX;
            onCode(formType);

        } else if (view.getId() == R.id.confirmButton) {
            // The branch follows formType, which reflects the last tab tapped; when the fragment
            // for that form is null, confirm does nothing.
            switch (formType) {
                case FORM_ZQ:
                    if (zqFragment != null) {
                        int type = zqFragment.getCurrentType();
                        ArrayList<String> ids = zqFragment.getSelectedIds();
                        // An empty selection shows a toast and keeps the screen open; otherwise
                        // the ids return under IDS together with the fragment's current type under
                        // type.
                        if (ids.size() <= 0) {
                            Toast.makeText(this, "至少选择一场比赛", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent retIntent = new Intent();
                            Bundle mbundle = new Bundle();
                            mbundle.putInt("filterType", FORM_ZQ);
                            mbundle.putInt("type", type);
                            mbundle.putStringArrayList("IDS", ids);
                            retIntent.putExtras(mbundle);
                            // Sets RESULT_OK with these extras, then finish ends the screen.
                            setResult(RESULT_OK, retIntent);
                            finish();
                        }
                    }

                    break;


                case FORM_RQ:
                    if (rqFragment != null) {
                        ArrayList<String> ids = rqFragment.getSelectedKeys();
                        if (ids.size() <= 0) {
                            Toast.makeText(this, "至少选择一场比赛", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent retIntent = new Intent();
                            Bundle mbundle = new Bundle();
                            mbundle.putInt("filterType", FORM_RQ);
                            // The rq and dx results reuse the IDS key, and the caller tells them
                            // apart by filterType.
                            mbundle.putStringArrayList("IDS", ids);
                            retIntent.putExtras(mbundle);
                            setResult(RESULT_OK, retIntent);
                            finish();
                        }
                    }
                    break;
                case FORM_DX:
                    if (dxFragment != null) {
                        ArrayList<String> ids = dxFragment.getSelectedKeys();
                        if (ids.size() <= 0) {
                            Toast.makeText(this, "至少选择一场比赛", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent retIntent = new Intent();
                            Bundle mbundle = new Bundle();
                            mbundle.putInt("filterType", FORM_DX);
                            mbundle.putStringArrayList("IDS", ids);
                            retIntent.putExtras(mbundle);
                            setResult(RESULT_OK, retIntent);
                            finish();
                        }

                    }
                    break;
                case FORM_PANKOU:
                    if (pankouFragment != null) {
                        Bundle mbundle = pankouFragment.buildResultBundle();
                        // A non-empty msg from the fragment is shown as a toast; an empty one
                        // means both pankou lists are read.
                        if (!mbundle.getString("msg").equals("")) {
                            Toast.makeText(this, mbundle.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            ArrayList<String> dxids = mbundle.getStringArrayList("arrayDxPankou");
                            ArrayList<String> rqids = mbundle.getStringArrayList("arrayRqPankou");
                            // When both lists are empty, the screen stays open with no message;
                            // otherwise the rq and dx lists return under RQIDS and DXIDS.
                            if (dxids.size()<=0 && rqids.size()<=0){

                            }else{
                                Intent retIntent = new Intent();
                                Bundle mbundle2 = new Bundle();
                                mbundle2.putInt("filterType", FORM_PANKOU);
                                mbundle2.putStringArrayList("RQIDS", rqids);
                                mbundle2.putStringArrayList("DXIDS", dxids);
                                retIntent.putExtras(mbundle2);
                                setResult(RESULT_OK, retIntent);
                                finish();
                            }

                        }
                    }
                    break;
                case FORM_TJ:
                    if (tjFragment != null) {
                        Bundle mbundle = tjFragment.buildResultBundle();
                        // An empty msg means an option was chosen; it is returned under
                        // mconditionoption, not under TJIDS, the key readIntent reads.
                        if (!mbundle.getString("msg").equals("")) {
                            Toast.makeText(this, mbundle.getString("msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            ConditionOption option = (ConditionOption) mbundle.getSerializable("ConditionOption");
                            if (option != null) {
                                Intent retIntent = new Intent();
                                Bundle mbundle2 = new Bundle();
                                mbundle2.putInt("filterType", FORM_TJ);
                                mbundle2.putSerializable("mconditionoption", option);
                                retIntent.putExtras(mbundle2);
                                setResult(RESULT_OK, retIntent);
                                finish();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
