/*
 * Shows a signed-in user's orders in a five-page ViewPager kept in step with five radio buttons.
 * One request fetches the orders, and screening sorts them by status into four filtered lists. It
 * then gives the full list and each filtered list to its own fragment. Clicking a button moves the
 * pager, and swiping the pager clicks the matching button, so both paths end in onViewClicked,
 * which recolours the buttons. Fragments given the result listener can ask for a refetch, and each
 * return to the screen after creation also refetches.
 */
package com.sec.shop.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.activity.Order_Fragment.Fragment1;
import com.sec.shop.ui.activity.Order_Fragment.Fragment2;
import com.sec.shop.ui.activity.Order_Fragment.Fragment3;
import com.sec.shop.ui.activity.Order_Fragment.Fragment4;
import com.sec.shop.ui.activity.Order_Fragment.Fragment5;
import com.sec.shop.ui.activity.Order_Fragment.OnOrderResultListener;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.LogUtils;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

@ModelPanel(needLogin = true)
public class MyOrderActivity extends BaseActivity implements OKhttpManager.HttpCallback {

    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rb5)
    RadioButton rb5;
    @BindView(R.id.order_grop)
    RadioGroup orderGrop;
    @BindView(R.id.order_vp)
    ViewPager orderVp;

    /**
     * Built when the activity object is constructed. It reads fragmentList only when asked for
     * pages, so it works only after init has filled that list and set the adapter on the pager.
     */
    FragmentAdapter vpAdapater=new FragmentAdapter(getSupportFragmentManager());

    private Fragment1 fragment1;
    private Fragment2 fragment2;
    private Fragment3 fragment3;
    private Fragment4 fragment4;
    private Fragment5 fragment5;
    private List<Fragment> fragmentList;
    private OKhttpManager manager=new OKhttpManager(this);
    private OrderListBean listBean=null;
    /**
     * These four lists are reused: screening clears and refills them on each reply, and the same
     * instances go to fragments 2 to 5 every time.
     */
    private List<OrderListBean.RespBodyBean.SubsListBean> NotPayList=new ArrayList<>();
    private List<OrderListBean.RespBodyBean.SubsListBean> NotSendList=new ArrayList<>();
    private List<OrderListBean.RespBodyBean.SubsListBean> NotGetList=new ArrayList<>();
    private List<OrderListBean.RespBodyBean.SubsListBean> ReturnList=new ArrayList<>();
    /**
     * Set true in init, and onResume refetches only when it is true. Because init runs in
     * onCreate, the onResume that follows creation also fetches, so the first load issues two
     * requests.
     */
    private boolean initboolen=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        initTitleBar();
        init();
        getOrderData();
        // The "select" extra picks the starting tab from 0 to 4 and defaults to 0. Any other value
        // clicks no button, so the pager stays on page 0 with no button highlighted.
        switch (getIntent().getIntExtra("select",0)){
            case 0:
                rb1.performClick();
                break;
            case 1:
                rb2.performClick();
                break;
            case 2:
                rb3.performClick();
                break;
            case 3:
                rb4.performClick();
                break;
            case 4:
                rb5.performClick();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (initboolen){
            getOrderData();
        }
    }

    private void getOrderData() {
        // Asks for page 1 with a page size of 100, and no later page is ever requested. The reply
        // arrives in onSuccess tagged 0x5999.
        manager.doGetAsync(getApplication(), Declare.SERVER_URL + "/app/busi/subs?page=1&pageSize=100", 0x5999);
    }


    private void init(){
        initboolen=true;
        // pagerFragment reuses a fragment the manager restored after recreation, so the references
        // held here are the ones actually shown.
        fragment1=pagerFragment(0,new Fragment1());
        fragment2=pagerFragment(1,new Fragment2());
        fragment3=pagerFragment(2,new Fragment3());
        fragment4=pagerFragment(3,new Fragment4());
        fragment5=pagerFragment(4,new Fragment5());
        fragmentList=new ArrayList<>();
        // Fragment3 gets no listener, so only the other four pages can trigger a refetch.
        fragment1.setResultListener(onOrderResultListener);
        fragment2.setResultListener(onOrderResultListener);
        fragment4.setResultListener(onOrderResultListener);
        fragment5.setResultListener(onOrderResultListener);
        fragmentList.add(fragment1);
        fragmentList.add(fragment2);
        fragmentList.add(fragment3);
        fragmentList.add(fragment4);
        fragmentList.add(fragment5);
        orderVp.setAdapter(vpAdapater);
        // A limit of size - 1, here 4, keeps every page alive, so setList reaches each fragment
        // even while its page is off screen.
        orderVp.setOffscreenPageLimit(fragmentList.size()-1);
        orderVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0:
                        rb1.performClick();
                        break;
                    case 1:
                        rb2.performClick();
                        break;
                    case 2:
                        rb3.performClick();
                        break;
                    case 3:
                        rb4.performClick();
                        break;
                    case 4:
                        rb5.performClick();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * After a recreation the pager shows the fragments the fragment manager restored under its
     * tags, so those are taken; otherwise the one made here.
     */
    private <T extends Fragment> T pagerFragment(int position, T made){
        // The tag must match the form FragmentPagerAdapter uses, with the pager's id and the
        // position. The cast assumes the fragment restored at a position has the type passed in.
        Fragment restored=getSupportFragmentManager().findFragmentByTag("android:switcher:"+R.id.order_vp+":"+position);
        return restored!=null?(T) restored:made;
    }

    private void initTitleBar(){
        new TitleBuilder(this, TitleBuilder.Transparence)
                .setLeftImageRes(R.drawable.fanhui)
                .setMiddleTitleText("全部订单")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.drawable.icon_homepage_head)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId()==R.id.rl_left){
                            finish();
                        }
                    }
                })
                .setRightText("退货记录")
                .setRightTitleSize(14)
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the return-records screen; the order list here is refetched when
                        // this activity resumes.
                        startActivity(new Intent(MyOrderActivity.this,RetrunOrderActivity.class));
                    }
                });
    }

    @OnClick({R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4, R.id.rb5})
    public void onViewClicked(View view) {
        // Every button is reset to black first, so after any click only the chosen one carries the
        // highlight colour.
        hint();
        ColorStateList csl = getResources().getColorStateList(R.color.color_00b09b);
        switch (view.getId()) {
            case R.id.rb1:
                rb1.setTextColor(csl);
                orderVp.setCurrentItem(0);
                break;
            case R.id.rb2:
                rb2.setTextColor(csl);
                orderVp.setCurrentItem(1);
                break;
            case R.id.rb3:
                rb3.setTextColor(csl);
                orderVp.setCurrentItem(2);
                break;
            case R.id.rb4:
                rb4.setTextColor(csl);
                orderVp.setCurrentItem(3);
                break;
            case R.id.rb5:
                rb5.setTextColor(csl);
                orderVp.setCurrentItem(4);
                break;
        }
    }

    /**
     * Fragments call refresh to refetch, and the reply flows through onSuccess and screening back
     * into every fragment.
     */
    private OnOrderResultListener onOrderResultListener=new OnOrderResultListener() {
        @Override
        public void refresh() {
            getOrderData();
        }
    };

    private void hint(){
        ColorStateList csl = getResources().getColorStateList(R.color.black);
        rb1.setTextColor(csl);
        rb2.setTextColor(csl);
        rb3.setTextColor(csl);
        rb4.setTextColor(csl);
        rb5.setTextColor(csl);
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        LogUtils.d(Info.getRetDetail());
        switch (flag){
            case 0x5999:
                listBean = GsonUtil.GsonToBean(Info.getRetDetail(),OrderListBean.class);
                // Only a result code of 0 redistributes orders. Otherwise the server's message is
                // shown and the fragments keep their previous lists.
                if (listBean.getRespHeader().getResultCode()==0){
                    screening();
                }else {
                    ToastFactory.showShort(getApplicationContext(),listBean.getRespHeader().getMessage());
                }
                break;
        }
    }

    private void screening(){

        // Cleared first so repeated replies do not pile up duplicates.
        NotPayList.clear();
        NotSendList.clear();
        NotGetList.clear();
        ReturnList.clear();
        listBean.getRespBody().getSubsList().size();
        for (int i=0;i<listBean.getRespBody().getSubsList().size();i++){
            // Status 1 goes to fragment2's list, 2 to fragment3's, 12 to fragment4's, and 4, 5, 7,
            // 8, 9 and 10 to fragment5's. Statuses 3 and 6, and any other value, land in no
            // filtered list. For example, with statuses 1, 12, 5 and 3, each of those three
            // filtered lists gains one order, and the status-3 order appears only on the first
            // page.
            switch (listBean.getRespBody().getSubsList().get(i).getStatus()){
                case 1:
                    NotPayList.add(listBean.getRespBody().getSubsList().get(i));
                    break;
                case 2:
                    NotSendList.add(listBean.getRespBody().getSubsList().get(i));
                    break;
                case 12:
                    NotGetList.add(listBean.getRespBody().getSubsList().get(i));
                    break;
                case 3:

                    break;
                case 4:
                    ReturnList.add(listBean.getRespBody().getSubsList().get(i));
                    break;
                case 5:
                    ReturnList.add(listBean.getRespBody().getSubsList().get(i));
                    break;
                case 6:
                    break;
                case 7:
                    ReturnList.add(listBean.getRespBody().getSubsList().get(i));
                    break;
                case 8:
                    ReturnList.add(listBean.getRespBody().getSubsList().get(i));
                    break;
                case 9:
                    ReturnList.add(listBean.getRespBody().getSubsList().get(i));
                    break;
                case 10:
                    ReturnList.add(listBean.getRespBody().getSubsList().get(i));
                    break;
            }
        }
        // The first page gets the response's own list, every order unfiltered, rather than a list
        // this activity keeps.
        fragment1.setList(listBean.getRespBody().getSubsList());
        fragment2.setList(NotPayList);
        fragment3.setList(NotSendList);
        fragment4.setList(NotGetList);
        fragment5.setList(ReturnList);
    }

    @Override
    public void onError(HttpInfo Info, int flag) {

    }

    class FragmentAdapter extends FragmentPagerAdapter{

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come from fragmentList in order, so position 0 shows fragment1 through
            // position 4, which shows fragment5.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }
}
