/*
 * Lists the user's return records and opens a detail screen for a tapped record. onResume fetches
 * the list with flag 305 each time the screen comes to the front. onSuccess parses the reply into
 * the bean field, and initDate builds the RecyclerView adapter from it. The item click listener
 * reads the bean field again at tap time, so it uses whatever list the field holds then.
 */
package com.sec.shop.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.ReturnOrderBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.adapter.RetrunAdapater;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

@ModelPanel(needLogin = true)
public class RetrunOrderActivity extends BaseActivity implements OKhttpManager.HttpCallback{
    @BindView(R.id.order_list)
    RecyclerView orderList;
    private OKhttpManager manager;
    ReturnOrderBean bean;
    public RetrunOrderActivity() {
        // Built in the constructor, before onCreate, with this activity as the callback target.
        manager = new OKhttpManager(this);
    }

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.returnorder);
        ButterKnife.bind(this);
        initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!"".equals(LastLoginInfo.LL_TRACEID)) {/*说明已经登录*/
            // Runs on every resume, so coming back from the detail screen reloads the list. The
            // reply returns with flag 305.
            manager.doGetAsync(this,Declare.SERVER_URL+"/app/cxxbusi/returnAndRefound/2",305);
        }
    }

    private void initTitleBar() {
        // Transparent title over a drawable background; only rl_left is handled, and it finishes
        // the activity.
        new TitleBuilder(this, TitleBuilder.Transparence)
                .setLeftImageRes(R.drawable.fanhui)
                .setMiddleTitleText("退货记录")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.drawable.icon_homepage_head)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.rl_left:/*点击标题左侧返回按钮*/
                                finish();
                                break;
                        }
                    }
                });
    }

    private void initDate() {
        // The layout manager is set again on each successful load.
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // An empty list shows a toast and takes away an earlier adapter, so no old rows stay.
        if(bean.getRespBody().getSubsReturnList().size()<1){
            orderList.setAdapter(null);
            ToastFactory.showShort(this,"暂无记录");
        }else{
            // Each successful load creates a new adapter that replaces the previous one.
            RetrunAdapater adapater = new RetrunAdapater(getActivity(),bean.getRespBody().getSubsReturnList());
            orderList.setAdapter(adapater);
            adapater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //点击每个item,跳转到item详情
                    Intent intent=new Intent(getActivity(),exchange_return_detailActivity.class);
                    // The title extra tells the detail screen which heading to show.
                    intent.putExtra("title","退货订单明细");
                    // The item goes into the intent as a Serializable; the list element type must
                    // implement it.
                    intent.putExtra("Subs",bean.getRespBody().getSubsReturnList().get(position));
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * Returns this so the anonymous listener can pass the activity as a Context.
     */
    private Activity getActivity() {
        return this;
    }


    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        switch (flag){
            case 305://获取退货记录
                // bean is replaced before the result code is checked, so a failed reply also
                // replaces the list the click listener reads.
                bean = GsonUtil.GsonToBean(Info.getRetDetail(), ReturnOrderBean.class);
                if (bean.getRespHeader().getResultCode() == 0) {
                    initDate();
                } else {
                    ToastFactory.showShort(getApplicationContext(), bean.getRespHeader().getMessage());
                }
                break;

        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Every failure shows the same generic toast and leaves the current list in place.
        ToastFactory.showShort(this,"访问异常，请稍后再试!");
    }
}
