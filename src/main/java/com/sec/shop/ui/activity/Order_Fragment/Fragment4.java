/*
 * Displays orders whose row actions belong to the adapter. The fragment sends no request itself:
 * it passes its OKhttpManager to the adapter, so replies to the adapter's calls come back to
 * onSuccess or onError here. A reply flagged 17459 with result code 0 asks resultListener to
 * refresh. The host fills the rows through setList and must set the listener before any such reply
 * arrives.
 */
package com.sec.shop.ui.activity.Order_Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.NotBodyBean;
import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.ui.adapter.ItemOrderAdapter;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

public class Fragment4 extends Fragment implements OKhttpManager.HttpCallback{

    Unbinder unbinder;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    /**
     * Built with this fragment as its callback; initAdapter passes it to the adapter, which is the
     * only place it is used.
     */
    private OKhttpManager oKhttpManager =new OKhttpManager(this);
    private View notDataView;
    private ItemOrderAdapter adapter = null;
    private OnOrderResultListener resultListener = null;
    private List<OrderListBean.RespBodyBean.SubsListBean> notGetOrders=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        unbinder=ButterKnife.bind(this,view);
        initAdapter();
        return view;
    }

    private void initAdapter(){
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment passes 4 as the second argument, together with the shared manager.
        adapter=new ItemOrderAdapter(getActivity(),4);
        adapter.setManager(oKhttpManager);
        orderList.setAdapter(adapter);

    }

    /**
     * An empty list shows the empty view with this tab's image and leaves notGetOrders untouched.
     * A non-empty list is copied into notGetOrders, and the adapter gets the passed list.
     */
    public void setList(List<OrderListBean.RespBodyBean.SubsListBean> list){
        if (list.size()==0){
            notDataView =getActivity().getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup)orderList.getParent(),false);
            ImageView imageView= (ImageView) notDataView.findViewById(R.id.no_goods_image);
            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.not_getorder_not_list));
            TextView textView= (TextView) notDataView.findViewById(R.id.go_home_page);
            textView.setVisibility(View.GONE);
            adapter.setNewData(list);
            adapter.setEmptyView(notDataView);
        }else {
            notGetOrders.clear();
            notGetOrders.addAll(list);
            adapter.setNewData(list);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    public void setResultListener(OnOrderResultListener listener){
        resultListener=listener;
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        switch (flag){
            case 17459:
                NotBodyBean bodyBean= GsonUtil.GsonToBean(Info.getRetDetail(),NotBodyBean.class);
                // Refreshes only on result code 0; a failed or unreadable reply leaves the list as
                // it is and shows nothing.
                if (bodyBean!=null && bodyBean.getRespHeader().getResultCode()==0){
                    resultListener.refresh();
                }
                break;
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Every failure shows the same toast, with no refresh.
        ToastFactory.showShort(getActivity().getApplicationContext(),"访问异常，请稍后再试!");
    }
}
