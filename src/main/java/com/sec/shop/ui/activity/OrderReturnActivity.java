/*
 * Shows a two-tab page of return and exchange records: two fragments sit in a ViewPager, and two
 * text tabs with underline views show which page is current. Tapping a tab restyles the tabs and
 * moves the pager. Swiping the pager clicks the matching tab, so both paths run the same styling
 * code. hint clears both tabs before one is highlighted. The adapter reads the shared fragment
 * list, which must be filled before the adapter is attached.
 */
package com.sec.shop.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.activity.Return_Fragment.Fragment1;
import com.sec.shop.ui.activity.Return_Fragment.Fragment2;

import java.util.ArrayList;
import java.util.List;

@ModelPanel(needLogin = true)
public class OrderReturnActivity extends BaseActivity {

    @BindView(R.id.Return_rb)
    TextView ReturnRb;
    @BindView(R.id.ReturnbackTv)
    TextView ReturnbackTv;
    @BindView(R.id.Exchange_rb)
    TextView ExchangeRb;
    @BindView(R.id.ExchangebackTv)
    TextView ExchangebackTv;
    @BindView(R.id.orderreturn_VP)
    ViewPager orderreturnVP;
    Fragment1 fragment1 = null;
    Fragment2 fragment2 = null;

    /**
     * The adapter holds no fragments itself; it reads FragmentList on every call, so pages exist
     * only after initFragment fills that list.
     */
    FragmentAdapter adapater = new FragmentAdapter(getSupportFragmentManager());

    List<Fragment> FragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderreturn);
        // Binding must run before initFragment, which styles the view fields that binding assigns.
        ButterKnife.bind(this);
        initFragment();
        initTitleBar();
    }

    private void initFragment() {
        // Starts on the first tab: both tabs are cleared, then the first is colored and underlined
        // to match the pager's default page 0.
        hint();
        ReturnRb.setTextColor(getResources().getColor(R.color.color_00b09b));
        ReturnbackTv.setVisibility(View.VISIBLE);
        //拿到两个fragment实例
        fragment1 = new Fragment1();
        fragment2 = new Fragment2();

        //加入fragment到页卡集合中
        FragmentList.add(fragment1);
        FragmentList.add(fragment2);
        // Attached after both fragments are added; an empty list would make getCount return 0 and
        // show no pages.
        orderreturnVP.setAdapter(adapater);
        orderreturnVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe clicks the matching tab, which runs onViewClicked so the tab styling
                // follows the page; positions other than 0 and 1 are ignored.
                switch (position) {
                    case 0:
                        ReturnRb.performClick();
                        break;
                    case 1:
                        ExchangeRb.performClick();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    private void initTitleBar() {
        new TitleBuilder(this, TitleBuilder.Transparence)
                .setLeftImageRes(R.drawable.fanhui)
                .setMiddleTitleText("退/换货记录")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.drawable.icon_homepage_head)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a click on the left title area closes the screen.
                        if (v.getId() == R.id.rl_left) {
                            finish();
                        }
                    }
                });
    }

    @OnClick({R.id.Return_rb, R.id.Exchange_rb})
    public void onViewClicked(View view) {
        // Each branch calls hint first, then highlights one tab and moves the pager; for example,
        // tapping the exchange tab colors it, shows its underline and selects page 1.
        switch (view.getId()) {

            case R.id.Return_rb:
                hint();
                ReturnRb.setTextColor(getResources().getColor(R.color.color_00b09b));
                ReturnbackTv.setVisibility(View.VISIBLE);
                //viewpage的item切换
                orderreturnVP.setCurrentItem(0);
                break;

            case R.id.Exchange_rb:
                hint();
                ExchangeRb.setTextColor(getResources().getColor(R.color.color_00b09b));
                ExchangebackTv.setVisibility(View.VISIBLE);
                orderreturnVP.setCurrentItem(1);
                break;
        }
    }

    /**
     * Puts both tabs in the default text color and hides both underlines; callers must highlight
     * one tab afterwards or none looks selected.
     */
    private void hint(){
        ReturnRb.setTextColor(getResources().getColor(R.color.color_333333));
        ExchangeRb.setTextColor(getResources().getColor(R.color.color_333333));
        ReturnbackTv.setVisibility(View.GONE);
        ExchangebackTv.setVisibility(View.GONE);
    }


    class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        //返回指定位置的Fragment
        @Override
        public Fragment getItem(int position) {
            // Position maps directly to the list index: 0 is fragment1 and 1 is fragment2, the
            // same order the page listener uses.
            return FragmentList.get(position);
        }

        //返回Fragment的数量
        @Override
        public int getCount() {

            return FragmentList.size();
        }
    }
}
