/*
 * Shows a title-less screen from the page_umeng_soft layout and sets its heading from a string
 * resource when registerActionReceiver runs.
 */
package com.garvavio.mobile.score.activity.more;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;

public class UmengSoftActivity extends BaseActivity {

    TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.page_umeng_soft);
        titleText=(TextView)findViewById(R.id.tvTitleSoft);
        ViewGroup ad=(ViewGroup)findViewById(R.id.ad);
        ListView list=(ListView)findViewById(R.id.list);
    }

    @Override
    public void registerActionReceiver() {
        // Relies on titleText having been bound in onCreate.
        titleText.setText(getStringById(R.string.btnMoreSoft));
    }
}
