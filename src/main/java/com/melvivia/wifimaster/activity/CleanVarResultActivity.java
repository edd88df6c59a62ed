/*
 * Screen shown after a virus scan: it inflates its result layout, sets the title bar text, and
 * closes itself when the back icon is tapped, while page analytics come from BaseActivity's resume
 * and pause.
 */
package com.melvivia.wifimaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvivia.wifimaster.R;

/**
 * 查杀病毒结果界面
 */
public class CleanVarResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_var_result);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("病毒查杀");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() removes this screen and returns to the activity that launched it.
                finish();
            }
        });
    }
}
