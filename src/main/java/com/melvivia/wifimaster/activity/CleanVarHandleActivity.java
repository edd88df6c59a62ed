/*
 * Virus-scan progress screen: plays a loading animation and, when a frame reaches the end, opens
 * CleanVarResultActivity and finishes itself; onStop and onRestart pause and resume the animation
 * while hidden.
 */
package com.melvivia.wifimaster.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.melvivia.wifimaster.R;

/**
 * 查杀病毒中间界面
 */
public class CleanVarHandleActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView tv_title;

    private LottieAnimationView animationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_var_handle);
        initView();

    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("病毒查杀");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        animationView = findViewById(R.id.lav_clean_var_handle);
        animationView.setAnimation("animation/16380-loading.json");
        animationView.playAnimation();
        // Jumps playback to 30% of the animation, so the result screen appears sooner.
        animationView.setProgress(0.3f);
        animationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On the end frame the animation pauses, the result screen opens, and this one
                // finishes so Back does not return to it.
                if (animation.getAnimatedFraction() == 1) {
                    animationView.pauseAnimation();
                    Intent intent = new Intent(CleanVarHandleActivity.this, CleanVarResultActivity.class);
                    startActivity(intent);

                    finish();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopped while hidden; onRestart continues it.
        animationView.cancelAnimation();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        animationView.resumeAnimation();
    }
}
