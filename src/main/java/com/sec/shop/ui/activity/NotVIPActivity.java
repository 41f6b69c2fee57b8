/*
 * Shows a page for users without a membership card, with a back button in the title bar and one
 * button that opens OpenVIPCardActivity. Tapping that button starts the new screen and then
 * finishes this one, so going back from it skips this page.
 */
package com.sec.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.ui.View.TitleBuilder;

/**
 * 还没有会员卡的用户看到的页面，引导开通会员卡
 */
@ModelPanel(needLogin = true)
public class NotVIPActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_vip);
        // Binding here only hooks not_vip_open to onViewClicked; this activity has no bound
        // fields.
        ButterKnife.bind(this);
        new TitleBuilder(this, TitleBuilder.NotTransparence)
                .setLeftImageRes(R.drawable.banhui)
                .setMiddleTitleText("会员卡")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.color.white)
                .setMiddleTitleColor(R.color.color_333333)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @OnClick(R.id.not_vip_open)
    public void onViewClicked(View view) {
        startActivity(new Intent(this, OpenVIPCardActivity.class));
        finish();
    }
}
