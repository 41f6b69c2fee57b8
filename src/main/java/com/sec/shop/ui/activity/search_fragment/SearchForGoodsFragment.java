/*
 * Shows product search results in a two-column grid and lets a row's child view add that product
 * to the shopping cart. onCreateView reads the keyword from the arguments, builds the adapter and
 * posts the search. The response, tagged 28672, is kept in mSearchGoodsBean and fills the adapter.
 * The click handler reads that same bean to find the SKU to post to the cart under flag 28945, and
 * a successful cart response updates the shared cart count in LastLoginInfo.
 */
package com.sec.shop.ui.activity.search_fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.SearchGoodsBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.adapter.SearchAdapter;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.LogUtils;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

/**
 * 商品搜索结果界面
 */
public class SearchForGoodsFragment extends Fragment implements OKhttpManager.HttpCallback {


    private String keyword;
    private RecyclerView searchRecyclerView;
    private OKhttpManager oKhttpManager;

    private SearchAdapter mSearchAdapter;
    private SearchGoodsBean mSearchGoodsBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_goods, null);
        // The arguments must be present and hold a String under "search_keyword"; a missing bundle
        // throws a NullPointerException.
        keyword = (String) getArguments().get("search_keyword");

        searchRecyclerView = (RecyclerView) view.findViewById(R.id.searchRecyclerView);

        // Must exist before getSearchData, which posts through it, and before any click handler
        // runs.
        oKhttpManager = new OKhttpManager(this);

        initAdapter();

        getSearchData();

        return view;
    }

    private void getSearchData() {
        JsonTool.jsonPutBuild jsonBuild = new JsonTool.jsonPutBuild();
        // Only the first page of 20 results is requested for the keyword.
        jsonBuild.put("page", 1)
                .put("pageSize", 20)
                .put("keyWords", keyword)
                .put("status", 1);
        oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL + "/cxxnewapp/blist", jsonBuild.getReqBodyJson(), 28672);
    }

    private void initAdapter() {
        mSearchAdapter = new SearchAdapter();
        // isFirstOnly(false) makes the load animation replay each time an item scrolls into view,
        // not only on its first appearance.
        mSearchAdapter.openLoadAnimation(1);
        mSearchAdapter.isFirstOnly(false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

        searchRecyclerView.setLayoutManager(gridLayoutManager);
        searchRecyclerView.setAdapter(mSearchAdapter);

        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks do nothing until a search response has parsed. The position indexes the
                // stored product list, which is the same list given to the adapter, and the first
                // SKU of that product is added with quantity "1".
                if (mSearchGoodsBean != null && mSearchGoodsBean.getRespBody() != null) {
                    JsonTool.jsonPutBuild jsonBuild = new JsonTool.jsonPutBuild();
                    String skuId = mSearchGoodsBean.getRespBody().getProdList().get(position).getBaseProdSkuRspVoList().get(0).getSkuId() + "";
                    jsonBuild.put("skuId", skuId).put("sum", "1");
                    oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cart", jsonBuild.getReqBodyJson(), 28945);
                }
            }
        });
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        switch (flag) {
            case 28672: //查询商品接口
                LogUtils.d(Info.getRetDetail());     //返回的数据
                // The parsed bean is stored before its result code is checked, so the click
                // handler sees the latest response even when it was an error.
                mSearchGoodsBean = GsonUtil.GsonToBean(Info.getRetDetail(), SearchGoodsBean.class);
                if (mSearchGoodsBean != null) {
                    if (mSearchGoodsBean.getRespHeader().getResultCode() == 0) {
                        mSearchAdapter.setNewData(mSearchGoodsBean.getRespBody().getProdList());
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), mSearchGoodsBean.getRespHeader().getMessage());
                    }
                } else {
                    ToastFactory.showShort(getActivity().getApplicationContext(), "请求出错");
                }
                break;
            case 28945: //加入购物车
                // The header is pulled out as a JSON string first, and resultCode is then read
                // from that string.
                String respHeader = JsonTool.getStringJson(getActivity(),
                        Info.getRetDetail(),
                        "respHeader");
                if (JsonTool.getIntegerJson(respHeader, "resultCode") == 0) {
                    String respBody = JsonTool.getStringJson(getActivity(), Info.getRetDetail(),
                            "respBody");
                    String count = JsonTool.getStringJson(getActivity(), respBody, "count");
                    // Integer.parseInt throws a NumberFormatException if count is missing or not
                    // numeric.
                    LastLoginInfo.shopCartCount = Integer.parseInt(count);
                    ToastFactory.showShort(getActivity().getApplicationContext(), "添加购物车成功");
                } else {
                    ToastFactory.showShort(getActivity().getApplicationContext(),
                            JsonTool.getStringJson(getActivity(),
                                    respHeader, "message"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
    }
}
