/*
 * Shows the shop's home screen: a header holding a banner carousel and a horizontal category bar
 * sits above a two-column product grid that is filled page by page from the server. Every request
 * goes through one OKhttpManager, and its reply comes back to onSuccess or onError with the
 * integer flag given at request time; that flag picks the branch that parses the JSON and updates
 * the adapter. pageIndex is shared by the first-page, refresh and load-more requests, so refresh
 * and load-more each switch the other off while they are in flight. A successful add-to-cart reply
 * flies a copy of the tapped product image along a curve toward the cart view passed in through
 * setAnimationView, so that method must be called before any cart add succeeds.
 */
package com.sec.shop.ui.main_fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.BannerBean;
import com.sec.shop.Bean.HomePageBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.LoginActivity;
import com.sec.shop.ui.View.CustomLoadMoreView;
import com.sec.shop.ui.View.SelectTableView;
import com.sec.shop.ui.activity.SearchActivity;
import com.sec.shop.ui.adapter.HomePageAdapter;
import com.sec.shop.ui.html.DroidHtmlActivity;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.LogUtils;
import com.sec.shop.utils.MyGridLayoutManager;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 首页
 */

public class HomePageFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, OKhttpManager.HttpCallback {
    /**
     * Every request passes a flag that onSuccess switches on: 0x1111 banner list, 0x1222 first page
     * load, 0x1333 pull-to-refresh, 0x1444 load more, 0x1555 add to cart. A new request type needs
     * its own unused flag and a matching case.
     */
    private OKhttpManager oKhttpManager;
    private BannerBean bannerBean;
    /**
     * Set only by the first-page reply (0x1222). Category tabs and category cart adds read
     * getAllProd from it, so category contents stay as they were on the last first-page load, even
     * after a refresh.
     */
    private HomePageBean homePageBean;
    /**
     * Kept in step with bannerUrlList: index i in each list describes the same banner, and both
     * are cleared and refilled together.
     */
    private List<String> bannerImgList = new ArrayList<>();
    private List<String> bannerUrlList = new ArrayList<>();
    /**
     * Added to the adapter as its header, so it takes adapter position 0 and every product sits
     * one position later than its index in the data lists.
     */
    private View mHeadView;
    private Banner banner;
    private LinearLayout ll_scroll;//头部的布局容器
    private HorizontalScrollView homeHorizontal;
    /**
     * An item offset rather than a page number: each load-more adds 10, so the third page is
     * requested with index 20.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * The scroll offset seen in the last onScrolled, compared with the header bar's top to decide
     * where the category bar lives.
     */
    private int length = 0;
    private boolean UserPermissions = true;
    private MyGridLayoutManager manager;
    private SelectTableView selectTableView;
    private ImageView animationImg;
    private PathMeasure mPathMeasure;
    private float[] mCurrentPosition = new float[2];//存放目标位移的坐标点
    /**
     * Both views are null until setAnimationView is called; addCart reads tvShopCart's position as
     * the end point of the flight.
     */
    private TextView tvShopCart;
    private TextView tvCount;
    /**
     * Tab 0 is the recommended list; tab n above 0 maps to getAllProd().get(n - 1).
     */
    private int selectPosition;
    private HomePageAdapter homePageAdapter;
    //所有的商品集合
    private List<HomePageBean.RespBodyBean.RstProdListBean> homePageDataList = new ArrayList<>();
    /**
     * Counts reports of tab 0. The first two reports change nothing; only the third and later ones
     * turn paging back on and refresh.
     */
    private int checkedCount = 0;
    /**
     * Tab changes are served from the cached first-page reply without any request, except the
     * tab-0 refresh.
     */
    private SelectTableView.ItemClickLestener lestener = new SelectTableView.ItemClickLestener() {
        @Override
        public void onResult(String name, int position) {

            selectPosition = position;
            // While a category is shown, its products replace the grid, and load-more and swipe
            // refresh are switched off.
            if (selectPosition > 0 && homePageBean.getRespBody() != null) {
                homePageAdapter.setEnableLoadMore(false);
                homepageSwipeLayout.setEnabled(false);
                homePageAdapter.setNewData(homePageBean.getRespBody().getAllProd().get(selectPosition - 1).getProd());
            } else {

                checkedCount++;
                if (checkedCount > 2) {
                    homePageAdapter.setEnableLoadMore(true);
                        homepageSwipeLayout.setEnabled(true);
                    onRefresh();
                }
            }
        }
    };

    Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.homepage_swipeLayout)
    SwipeRefreshLayout homepageSwipeLayout;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll_Top)
    LinearLayout llTop;
    @BindView(R.id.home_search_text)
    TextView homeSearchText;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, null);
        // Binding has to happen before initAdapter, which uses the bound mRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        // The header is inflated on its own because it is handed to the adapter, not placed in the
        // fragment layout.
        mHeadView = inflater.inflate(R.layout.homepage_headview, null);
        oKhttpManager = new OKhttpManager(this);
        // Order matters: initAdapter creates homePageAdapter, which initHeadView and
        // initPullToRefresh both use.
        initAdapter();
        initHeadView();
        initPullToRefresh();
        getBannerList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The product list is requested again from its first page every time the fragment
        // resumes.
        getHomeUserPermissions();
    }

    private void initAdapter() {

        // Starts empty; the first-page reply fills it with setNewData.
        homePageAdapter = new HomePageAdapter(getActivity(), new ArrayList<MultiItemEntity>());
        homePageAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        homePageAdapter.isFirstOnly(true);
        // Asks the adapter to request more data while three items are still left before the end of
        // the list.
        homePageAdapter.setPreLoadNumber(3);
        // Two columns, so products appear in pairs below the full-width header.
        manager = new MyGridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(homePageAdapter);
        //添加到购物车
        homePageAdapter.setAddCartClickListener(new HomePageAdapter.MyAddCartClickListener() {
            @Override
            public void onAddCartClick(int type, View v, int position) {
                // Saved here and used only when the cart reply arrives, so a later tap replaces
                // the image that the animation will fly.
                animationImg = (ImageView)
                        homePageAdapter.getViewByPosition(mRecyclerView, position, R.id.iv_animation);
                //type 0：推荐商品列表加入购物车，1：所选分类商品加入购物车
                switch (type) {
                    case 0:
                        JsonTool.jsonPutBuild recommendBuild = new JsonTool.jsonPutBuild();
                        // Position minus one skips the header: tapping the first product (adapter
                        // position 1) reads homePageDataList index 0.
                        recommendBuild.put("skuId", homePageDataList.get(position - 1).getMinSkuId() + "")
                                .put("sum", "1");

                        // Only the 0x1555 reply, if its result code is 0, starts the animation and
                        // raises the cart count.
                        oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cart", recommendBuild.getReqBodyJson(),
                                0x1555);
                        break;
                    case 1:
                        if (isHomePageBeanNull()) {
                            break;
                        }
                        JsonTool.jsonPutBuild categoryBuild = new JsonTool.jsonPutBuild();
                        // Caps the tab index at the category count: with 5 categories and
                        // selectPosition 7 it becomes 5, which reads getAllProd index 4.
                        if (selectPosition > homePageBean.getRespBody().getAllProd().size()) {
                            selectPosition = homePageBean.getRespBody().getAllProd().size();
                        }
                        // Position minus one again skips the header row.
                        categoryBuild.put("skuId", homePageBean.getRespBody().getAllProd().get(selectPosition - 1).getProd()
                                .get(position - 1).getMinSkuId() + "")
                                .put("sum", "1");
                        oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cart",
                                categoryBuild.getReqBodyJson(), 0x1555);
                        break;
                    default:
                        break;
                }
            }
        });
        // 当点击GridLayout其中的item
        homePageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initHeadView() {
        // These views come from the header layout, not from the fragment's own layout.
        banner = mHeadView.findViewById(R.id.banner);
        ll_scroll = mHeadView.findViewById(R.id.ll_scroll);
        homeHorizontal = mHeadView.findViewById(R.id.home_Horizontal);
        RadioGroup homeGroupView = mHeadView.findViewById(R.id.home_groupView);

        homePageAdapter.addHeaderView(mHeadView);
        selectTableView = new SelectTableView(getActivity());
        // SelectTableView builds its tabs into this radio group and reports each selection to
        // lestener.
        selectTableView.setRadioGroup(homeGroupView);
        selectTableView.setHorizontalScrollView(homeHorizontal);
        selectTableView.setListener(lestener);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Offset as reported by the layout manager, measured in the same units as
                // ll_scroll.getTop.
                length = manager.getScrollY();
                // 滚过头部时把分类栏移到顶部悬浮，滚回时再放回头部
                if (length >= ll_scroll.getTop() && homeHorizontal.getParent() != llTop) {
                    // A view can have only one parent, so it is taken out of its old container
                    // before being added to the new one.
                    llTop.removeAllViews();
                    llTop.setVisibility(View.VISIBLE);
                    ll_scroll.removeView(homeHorizontal);
                    llTop.addView(homeHorizontal);
                } else if (length <= ll_scroll.getTop() && homeHorizontal.getParent() != ll_scroll) {
                    ll_scroll.removeAllViews();
                    llTop.setVisibility(View.GONE);
                    llTop.removeView(homeHorizontal);
                    ll_scroll.addView(homeHorizontal);
                }
            }
        });
    }

    private void initPullToRefresh() {

        homepageSwipeLayout.setOnRefreshListener(this);
        // Colour of the refresh spinner.
        homepageSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The adapter calls onLoadMoreRequested when the list nears its end.
        homePageAdapter.setOnLoadMoreListener(this, mRecyclerView);
        homePageAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    private void getHomeUserPermissions() {
        getHomePageData();
    }

    private void getHomePageData() {
        // A first-page load always starts from offset 0; its 0x1222 reply replaces the list, and
        // fills the category tabs if they are still empty.
        pageIndex = 0;
        JsonTool.jsonPutBuild builder = new JsonTool.jsonPutBuild();
        builder.put("index", pageIndex)
                .put("pagesize", pageSize);
        // All three product requests use this endpoint; only the flag tells their replies apart.
        oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL + "/cxxnewapp/fristpage", builder.getReqBodyJson(),
                0x1222);
    }

    private void getRefreshData() {
        // Sends whatever pageIndex holds, which onRefresh sets to 0 just before calling this.
        JsonTool.jsonPutBuild build = new JsonTool.jsonPutBuild();
        build.put("index", pageIndex).put("pagesize", pageSize);
        oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL + "/cxxnewapp/fristpage", build.getReqBodyJson(),
                0x1333);
    }

    private void getLoadMoreData() {
        // pageIndex has already been advanced by onLoadMoreRequested when this runs.
        JsonTool.jsonPutBuild build = new JsonTool.jsonPutBuild();

        build.put("index", pageIndex)
                .put("pagesize", pageSize);
        oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL + "/cxxnewapp/fristpage", build.getReqBodyJson(),
                0x1444);
    }

    private void getBannerList() {
        // A GET with no body; the 0x1111 reply rebuilds both banner lists.
        oKhttpManager.doGetAsync(getActivity(), Declare.SERVER_URL + "/app/prod/banner/list",
                0x1111);
    }

    @Override
    public void onRefresh() {
        //刷新的时候隐藏加载更多
        homePageAdapter.setEnableLoadMore(false);
        // Resets paging to the first 10 items. The banner is fetched again too. Load-more stays
        // off until the 0x1333 response turns it back on.
        pageIndex = 0;
        pageSize = 10;
        getBannerList();

        getRefreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is turned off while a page is loading, so a refresh cannot reset pageIndex
        // in the middle of a load. The 0x1444 reply, or its failure in onError, turns it back on.
        homepageSwipeLayout.setEnabled(false);
        // From the first page (index 0) the first load-more sends 10, the next 20; onError steps
        // back by 10 if a page fails.
        pageIndex += 10;
        getLoadMoreData();
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        // Replies that come after the view is gone are dropped, as its bound views are null.
        if (getView() == null) {
            return;
        }

        LogUtils.d(Info.getRetDetail());
        //截取 "isNeedLogin" 判断是否需要强制登录
        if (Info.getRetDetail().contains("isNeedLogin")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            switch (flag) {
                case 0x1111:
                    //收集banner图片
                    bannerBean = GsonUtil.GsonToBean(Info.getRetDetail(), BannerBean.class);
                    // A result code of 0 means success here and in every other branch below.
                    if (bannerBean.getRespHeader().getResultCode() == 0) {
                        bannerImgList.clear();
                        bannerUrlList.clear();
                        // The i-th banner's image and redirect target are added at the same index.
                        for (int i = 0; i < bannerBean.getRespBody().getBannerList().size(); i++) {
                            bannerImgList.add(bannerBean.getRespBody().getBannerList().get(i).getPic());
                            bannerUrlList.add(bannerBean.getRespBody().getBannerList().get(i).getRedirectUrl());
                        }
                        //设置图片
                        banner.setImages(bannerImgList);
                        banner.setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                Bundle bundle = new Bundle();
                                // The click position is treated as one-based: the first banner
                                // gives 1 and reads index 0. A banner with an empty redirect URL
                                // does nothing.
                                if (bannerUrlList.get(position - 1).length() > 0) {
                                    // The query flags are appended as plain text after whatever
                                    // URL the server gave.
                                    bundle.putString("url", bannerUrlList.get(position - 1) +
                                            "?isApp=1&isTab=1");
                                    Intent intent = new Intent(getActivity(), DroidHtmlActivity.class);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }

                        });
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), bannerBean.getRespHeader().getMessage());
                    }
                    break;
                case 0x1222:

                    //首次加载，不含下拉刷新和加载更多
                    homePageBean = GsonUtil.GsonToBean(Info.getRetDetail(), HomePageBean.class);
                    // Needs both a zero result code and a body; a zero code with no body shows
                    // nothing.
                    if (homePageBean.getRespHeader().getResultCode() == 0 && homePageBean.getRespBody() != null) {
                        //把未上架的商品减去
                        int size = homePageBean.getRespBody().getRstProdList().size();
                        // Runs backwards so that removing index i does not shift entries not yet
                        // checked: with 4 items and status 0 at 1 and 2, it removes 2 then 1 and
                        // still checks 0 and 3.
                        for (int i = size - 1; i >= 0; i--) {
                            if (homePageBean.getRespBody().getRstProdList().get(i).getStatus() == 0) {
                                homePageBean.getRespBody().getRstProdList().remove(i);
                            }
                        }
                        homePageAdapter.setNewData(homePageBean.getRespBody().getRstProdList());
                        // A load-more that had reached the end goes on again from this first page.
                        homePageAdapter.loadMoreComplete();
                        // The copy is refilled after filtering, so its indices match the adapter
                        // positions minus one.
                        homePageDataList.clear();
                        homePageDataList.addAll(homePageBean.getRespBody().getRstProdList());
                        List<String> list = new ArrayList<>();
                        list.clear();
                        for (int i = 0; i < homePageBean.getRespBody().getAllProd().size(); i++) {
                            list.add(homePageBean.getRespBody().getAllProd().get(i).getTitle());
                        }
                        // The fixed label goes in front so tab 0 is the recommended list and tab n
                        // is category n - 1, matching lestener.
                        list.add(0, "精品推荐");
                        // Tabs are set only once; later first-page loads, such as the one on each
                        // resume, do not rebuild them.
                        if (selectTableView.getSize() <= 0) {
                            selectTableView.setList(list);
                        }
                    } else {
                        if (homePageBean.getRespHeader().getResultCode() != 0) {
                            ToastFactory.showShort(getActivity().getApplicationContext(), homePageBean.getRespHeader().getMessage());
                        }
                    }
                    break;
                case 0x1333:
                    HomePageBean refreshHomePageBean = GsonUtil.GsonToBean(Info.getRetDetail(), HomePageBean.class);
                    // The data shown comes from refreshHomePageBean, which replaces the whole list.
                    if (refreshHomePageBean.getRespHeader().getResultCode() == 0 && refreshHomePageBean.getRespBody() != null) {

                        // Same backward filter as the first-page branch.
                        int size = refreshHomePageBean.getRespBody().getRstProdList().size();
                        for (int i = size - 1; i >= 0; i--) {
                            if (refreshHomePageBean.getRespBody().getRstProdList().get(i).getStatus() == 0) {
                                refreshHomePageBean.getRespBody().getRstProdList().remove(i);
                            }
                        }
                        homePageAdapter.setNewData(refreshHomePageBean.getRespBody().getRstProdList());
                        homePageDataList.clear();
                        homePageDataList.addAll(refreshHomePageBean.getRespBody().getRstProdList());
                        // A reply without data shows its message instead, and onError stops the
                        // spinner.
                        homepageSwipeLayout.setRefreshing(false);
                        // Paging resumes only after a refresh has succeeded.
                        homePageAdapter.setEnableLoadMore(true);
                    } else {

                        ToastFactory.showShort(getActivity().getApplicationContext(), refreshHomePageBean.getRespHeader().getMessage());
                        onError(Info, flag);
                    }
                    break;
                case 0x1444:
                    HomePageBean loadMoreHomePageBean = GsonUtil.GsonToBean(Info.getRetDetail(), HomePageBean.class);
                    if (loadMoreHomePageBean.getRespHeader().getResultCode() == 0 && homePageBean.getRespBody() != null) {
                        //有数据
                        if (loadMoreHomePageBean.getRespBody() != null && loadMoreHomePageBean.getRespBody().getRstProdList().size() > 0) {
                            int size = loadMoreHomePageBean.getRespBody().getRstProdList().size();
                            for (int i = size - 1; i >= 0; i--) {
                                if (loadMoreHomePageBean.getRespBody().getRstProdList().get(i).getStatus() == 0) {
                                    loadMoreHomePageBean.getRespBody().getRstProdList().remove(i);
                                }
                            }
                            // Appended, not replaced, so earlier pages stay above it.
                            homePageAdapter.addData(loadMoreHomePageBean.getRespBody().getRstProdList());
                            homePageDataList.addAll(loadMoreHomePageBean.getRespBody().getRstProdList());
                            homePageAdapter.loadMoreComplete();
                        } else {
                            // 没有数据
                            homePageAdapter.loadMoreEnd(false);
                        }
                        // Swipe refresh comes back after a page with data and after an empty one
                        // alike.
                        homepageSwipeLayout.setEnabled(true);
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), loadMoreHomePageBean.getRespHeader().getMessage());
                        // Hands over to onError, which moves pageIndex back so that the next
                        // load-more asks for the same page again.
                        onError(Info, flag);
                    }

                    break;
                case 0x1555:
                    // The header is pulled out as a JSON string first, and resultCode is then read
                    // from that string.
                    String showJson = JsonTool.getStringJson(getActivity(), Info.getRetDetail(), "respHeader");
                    int resultCode = JsonTool.getIntegerJson(showJson, "resultCode");
                    if (resultCode == 0) {
                        addCart(animationImg);
                        String cart = JsonTool.getStringJson(getActivity(), Info.getRetDetail(), "respBody");
                        JsonTool.getStringJson(getActivity(), cart, "count");
                        // The badge is shown, and the shared cart count rises by one for each
                        // successful add.
                        tvCount.setVisibility(View.VISIBLE);
                        LastLoginInfo.shopCartCount++;
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(),
                                JsonTool.getStringJson(getActivity(), showJson, "message"));
                    }
                    break;
                // This flag starts a new first-page load.
                case  0x1666:
                    getHomePageData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Same guard as in onSuccess, since the bound views are gone after onDestroyView.
        if (getView() == null) {
            return;
        }
        // A refresh or load-more that failed ends here: the spinner stops, the offset goes back to
        // the page that did not come, and swipe is turned back on.
        if (flag == 0x1333) {
            homepageSwipeLayout.setRefreshing(false);
            homePageAdapter.setEnableLoadMore(true);
        } else if (flag == 0x1444) {
            // For example, a failed request for index 20 sets it back to 10, so the next load-more
            // asks for 20 again.
            pageIndex -= 10;
            homePageAdapter.loadMoreFail();
            homepageSwipeLayout.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound here, which is why both callbacks check getView first.
        unbinder.unbind();
    }

    /**
     * Supplies the cart views from outside: tvShopCart is where the flying image lands, and
     * tvCount is the badge shown after a successful add.
     */
    public void setAnimationView(TextView tvShopCart, TextView tvCount) {
        this.tvShopCart = tvShopCart;
        this.tvCount = tvCount;
    }

    private boolean isHomePageBeanNull() {
        return homePageBean == null || homePageBean.getRespBody() == null;
    }

    @OnClick(R.id.home_search_text)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    private void addCart(final ImageView goods) {
        // A new view carrying the same drawable is flown, so the grid item itself never moves.
        final ImageView goodsIamge = new ImageView(getActivity());
        goodsIamge.setImageDrawable(goods.getDrawable());
        // The flying copy is 100 by 100 pixels, whatever size the source image is.
        int goodsWidth = 100;
        int goodsHeight = 100;
        //动画层
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(goodsWidth, goodsHeight);
        // Added to rl with no placement rules, so it sits at rl's top-left and its translation
        // equals a position in rl's coordinates.
        rl.addView(goodsIamge, params);

        // 获取父控件的坐标
        int[] rl_location = new int[2];
        rl.getLocationInWindow(rl_location);

        int[] goods_location = new int[2];
        goods.getLocationInWindow(goods_location);
        //获取购物车的坐标
        int[] end_location = new int[2];
        tvShopCart.getLocationInWindow(end_location);

        //算出动画的起始坐标
        float startX = goods_location[0] - rl_location[0] + goods.getWidth() / 2;
        float startY = goods_location[1] - rl_location[1] + goods.getHeight() / 2;
        //算出动画的目标坐标
        float toX = end_location[0] - rl_location[0] + tvShopCart.getWidth() / 5;
        float toY = end_location[1] - rl_location[1];
        //用动画做出抛物线
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point shares the start's y and sits halfway across, so the image leaves
        // level and then curves to the cart: start (400, 800) and end (900, 100) give control
        // point (650, 800).
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        //使用PathMeasure，对动画过程进行测量
        mPathMeasure = new PathMeasure(path, false);
        //使用ValueAnimator 进行动画执行
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        //为动画设置一个执行时间
        valueAnimator.setDuration(1000);
        //使用设置插补器,去掉动画的预备跟到达目标值时候的过度
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (Float) animator.getAnimatedValue();
                // Each frame looks up the point at the current distance and moves the copy there.
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                goodsIamge.setTranslationX(mCurrentPosition[0]);
                goodsIamge.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // The temporary copy is removed when the flight ends, so copies do not pile up in
                // rl.
                rl.removeView(goodsIamge);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }
}
