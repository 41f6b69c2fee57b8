/*
 * Lists the logged-in user's return records and opens a detail page for a tapped one. onCreateView
 * binds the list and, only when a trace id is held, sends an asynchronous GET whose reply comes
 * back to onSuccess or onError through this fragment. onSuccess either shows the server's message,
 * shows that there are no records, or installs an adapter whose item clicks launch
 * exchange_return_detailActivity.
 */
package com.sec.shop.ui.activity.Return_Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.ReturnOrderBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.activity.exchange_return_detailActivity;
import com.sec.shop.ui.adapter.RetrunAdapater;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

/**
 * 退货记录，点击进入退货订单明细
 */
public class Fragment1 extends Fragment implements OKhttpManager.HttpCallback {

    @BindView(R.id.order_list)
    RecyclerView orderList;
    /**
     * Set in onCreateView and released in onDestroyView, so views stay bound only while the
     * fragment has a view.
     */
    Unbinder unbinder;
    View view = null;
    private OKhttpManager manager = new OKhttpManager(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order, null);
        unbinder = ButterKnife.bind(this, view);
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With an empty trace id no request is sent, and the list stays empty without any message.
        if (!"".equals(LastLoginInfo.LL_TRACEID)) {/*说明已经登录*/
            // Flag 305 travels with the request, but onSuccess and onError here do not check it.
            manager.doGetAsync(getActivity(), Declare.SERVER_URL + "/app/cxxbusi/returnAndRefound/2", 305);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        final ReturnOrderBean bean = GsonUtil.GsonToBean(Info.getRetDetail(), ReturnOrderBean.class);
        // A non-zero result code is treated as failure: the server's message is shown and the list
        // is left unchanged.
        if (bean.getRespHeader().getResultCode() != 0) {
            ToastFactory.showShort(getActivity(), bean.getRespHeader().getMessage());
        } else if (bean.getRespBody().getSubsReturnList().size() < 1) {
            ToastFactory.showShort(getActivity(), "暂无记录");
        } else {
            RetrunAdapater adapater = new RetrunAdapater(getActivity(), bean.getRespBody().getSubsReturnList());
            orderList.setAdapter(adapater);
            // The listener reads the record from bean at the tapped position; for example,
            // position 2 sends the third entry as the extra Subs. This works because the adapter
            // shows that same list.
            adapater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), exchange_return_detailActivity.class);
                    intent.putExtra("title", "退货订单明细");
                    intent.putExtra("Subs", bean.getRespBody().getSubsReturnList().get(position));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        ToastFactory.showShort(getActivity(), "访问异常，请稍后再试!");
    }
}
