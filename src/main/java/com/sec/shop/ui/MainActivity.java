/*
 * Hosts three bottom tabs (home, cart and profile) as fragments in one FrameLayout and keeps a
 * cart badge in step with the server. initView creates all three fragments but adds only home;
 * onViewClicked hides the current fragment, adds the chosen one on first use, shows it, and
 * records the choice in currentTabIndex. The cart count is requested on every onResume and on each
 * tap of the cart tab, with flag 0x123 routing the reply to onSuccess, which stores it in
 * LastLoginInfo.shopCartCount and toggles tvCount. Photo and crop results reaching
 * onActivityResult are chained through CropImageUtils and end in MyFragment.setHeadView.
 */
package com.sec.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.okhttplib.HttpInfo;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.main_fragment.HomePageFragment;
import com.sec.shop.ui.main_fragment.MyFragment;
import com.sec.shop.ui.main_fragment.ShopCartFragment;
import com.sec.shop.utils.CropImageUtils;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.LogUtils;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.ToastFactory;

@ModelPanel(needLogin = false)
public class MainActivity extends BaseActivity implements OKhttpManager.HttpCallback{

    @BindView(R.id.tv_homepage)
    TextView tvHomepage;
    @BindView(R.id.tv_shopcart)
    TextView tvShopcart;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.network_error)
    ImageView networkError;
    /**
     * currentTabIndex is the tab now shown and index is the tab just tapped; both index fragments
     * and mTabs in the same order: 0 home, 1 cart, 2 mine.
     */
    private int currentTabIndex = 0;// 选择Tab的索引
    private int index;// 底部菜单Tab的下标
    private MyFragment myFragment;
    private HomePageFragment homePageFragment;
    private ShopCartFragment shopCartFragment;
    private Fragment[] fragments;// 当前页卡Fragment
    private TextView[] mTabs;   //底部文字集合
    @BindView(R.id.menu_shopcart_rl)
    RelativeLayout menuShopcartRl;
    /**
     * Set in onResume, which runs before any tab tap can reach onViewClicked.
     */
    private OKhttpManager oKhttpManager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are not restored: initView adds them anew, with the home tab shown.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initView();
    }



    @Override
    protected void onResume() {
        super.onResume();

        // A new manager is created on every resume, so the badge is refreshed each time the screen
        // returns.
        oKhttpManager = new OKhttpManager(this);

        JsonTool.jsonPutBuild jpb = new JsonTool.jsonPutBuild();
        // page 1 and pageSize 1000 are built as JSON, then URL-encoded into the reqBody query
        // parameter of the GET.
        jpb.put("page", 1).put("pageSize", 1000);
        String URL = Declare.SERVER_URL + "/app/busi/cartItemNum?reqBody=" + OtherUtils.toURLEncoded(jpb.getJson().toString());
        oKhttpManager.doGetAsync(this, URL, 0x123);
    }
    private void initView() {
        mTabs = new TextView[3];      //底部文字集合
        mTabs[0] = tvHomepage;
        mTabs[1] = tvShopcart;
        mTabs[2] = tvMine;
        mTabs[0].setSelected(true);
        // 添加默认首页
        homePageFragment = new HomePageFragment();
        // The home fragment is handed the cart tab label and the badge view for its animation.
        homePageFragment.setAnimationView(mTabs[1], tvCount);
        shopCartFragment = new ShopCartFragment();
        myFragment = new MyFragment();
        fragments = new Fragment[]{homePageFragment, shopCartFragment, myFragment};
        // Only home is added here; the cart and mine fragments are added the first time their tab
        // is chosen.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout, homePageFragment)
                .commit();
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @OnClick({R.id.tv_homepage, R.id.tv_shopcart, R.id.tv_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_homepage:
                index = 0;
                break;
            case R.id.tv_shopcart:
                index = 1;
                // Tapping the cart tab also refreshes the badge count, even when that tab is
                // already selected.
                JsonTool.jsonPutBuild jpb = new JsonTool.jsonPutBuild();
                jpb.put("page", 1).put("pageSize", 1000);
                oKhttpManager.doGetAsync(this,
                        Declare.SERVER_URL + "/app/busi/cartItemNum?reqBody=" + OtherUtils.toURLEncoded(jpb.getJson().toString()), 0x123);

                break;
            case R.id.tv_mine:
                index = 2;
                break;
        }
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        // Re-tapping the current tab skips the transaction. Hide-and-show keeps every added
        // fragment alive instead of replacing it: going from home (0) to cart (1) the first time
        // hides home, adds cart and shows it, while going back hides cart and shows home with no
        // add.
        if (currentTabIndex != index) {
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.frameLayout, fragments[index]);
            }
            trx.show(fragments[index]).commit();
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        }
        // When index equals currentTabIndex the label is deselected and then selected again, so it
        // ends up selected.
        mTabs[currentTabIndex].setSelected(false);
        //把当前tab设为选中状态
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A photo just taken and a picture picked both go on to cropping; only the cropped file
        // path reaches myFragment.
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String path) {
                CropImageUtils.getInstance().cropPicture(MainActivity.this, path);
            }

            @Override
            public void selectPictureFinish(String path) {
                CropImageUtils.getInstance().cropPicture(MainActivity.this, path);
            }

            @Override
            public void cropPictureFinish(String path) {
                myFragment.setHeadView(path);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        switch (flag) {

            // Only replies tagged 0x123 are handled. With resultCode 0, respBody.count is stored
            // and the badge shows for a count above 0 and hides otherwise; any other code shows
            // the header message. The badge's text is not set here.
            case 0x123:
                String respHeader = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
                if (JsonTool.getIntegerJson(respHeader, "resultCode") == 0) {
                    String respBody = JsonTool.getStringJson(Info.getRetDetail(), "respBody");
                    int cartCount = JsonTool.getIntegerJson(respBody, "count");
                    LastLoginInfo.shopCartCount = cartCount;
                    if (cartCount > 0) {
                        tvCount.setVisibility(View.VISIBLE);
                    } else {
                        tvCount.setVisibility(View.GONE);
                    }
                } else {
                    ToastFactory.showShort(getApplicationContext(), JsonTool.getStringJson(respHeader, "message"));
                }

                break;

        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Errors are only logged, and the badge keeps its last visibility.
        LogUtils.d(Info.getRetDetail());
    }

    public void setViewGone() {
        // Hides the badge without changing LastLoginInfo.shopCartCount.
        tvCount.setVisibility(View.GONE);
    }


    public void goHomePage(){

        // Runs the same onViewClicked path as a user tap, so the fragment switch and the tab
        // selection stay in step.
        tvHomepage.performClick();

    }
}
