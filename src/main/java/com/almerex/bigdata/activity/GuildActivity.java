/*
 * Shows a title-less screen with the guild image and an OK button, which gets a
 * FinishGuildListener bound to this activity.
 */
package com.almerex.bigdata.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.almerex.bigdata.R;

public class GuildActivity extends AppBaseActivity {

    private Button btnOk;
    private ImageView guildImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_guild);
        btnOk = (Button) findViewById(R.id.btn_ok);
        guildImage = (ImageView) findViewById(R.id.img_guild);
        guildImage.setImageResource(R.drawable.guild);
        btnOk.setOnClickListener(new FinishGuildListener(this));
    }
}
