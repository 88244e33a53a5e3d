/*
 * Activity whose only behaviour is BaseActivity's, with onCreate just calling up.
 */
package com.braviro.livescorelibrary.ui;

import android.os.Bundle;

public class LiveScoreBackViewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
