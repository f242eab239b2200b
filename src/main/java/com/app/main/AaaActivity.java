/*
 * Sets up a screen with transparent system bars, a back button and two cards with rounded corners,
 * using initActivity as the setup hook from BaseActivity.
 */
package com.app.main;

import android.os.Bundle;
import android.view.View;

import com.app.hmrjk.base.BaseActivity;
import com.app.hmrjk.databinding.ActivityAaaBinding;
import com.gyf.immersionbar.ImmersionBar;

import util.UrlBuilder;

public class AaaActivity extends BaseActivity<ActivityAaaBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentBar();
        immersionBar.statusBarColor(R.color.customized);
        immersionBar.transparentNavigationBar();
        immersionBar.statusBarDarkFont(false);
        // Compares the whole uiMode value for equality, not a masked bit, so icons stay dark for
        // every value except exactly 33.
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != 33);
        // The preceding settings are only collected and take effect when init runs, so it must
        // come last.
        immersionBar.init();
        binding.back.setOnClickListener(new MenuClickListener2(0, this));
        // cardOne gets two radii of 18 and two of 0, while cardTwo gets 24 for all four.
        UrlBuilder.setCornerRadii(context, binding.cardOne, 18, 18, 0, 0);
        UrlBuilder.setCornerRadii(context, binding.cardTwo, 24, 24, 24, 24);
        initData();
    }


    private void initData() {

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Static bridge that lets code outside the class reach the private onBackClick, and the view
     * argument goes unused.
     */
    public static void handleBackClick(AaaActivity activity, View view) {
        activity.onBackClick(view);
    }
}
