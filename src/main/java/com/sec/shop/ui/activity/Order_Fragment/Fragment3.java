/*
 * Displays orders as a list with no actions. Rows come only from setList, and this class handles
 * no taps and sends no requests. The adapter gets 3 as its second argument and no network manager.
 * An empty list shows the empty view with its own image.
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

import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.ui.adapter.ItemOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class Fragment3 extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    private View notDataView;
    private ItemOrderAdapter adapter;
    private List<OrderListBean.RespBodyBean.SubsListBean> notSendOrders=new ArrayList<>();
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
        // No setManager call here, unlike the fragments that send requests.
        adapter=new ItemOrderAdapter(getActivity(),3);
        orderList.setAdapter(adapter);
    }

    /**
     * An empty list shows the empty view and hides go_home_page, leaving notSendOrders unchanged.
     * A non-empty list is copied into notSendOrders, and the adapter receives the passed list
     * itself. orderList and adapter must already exist, so this method is only usable after
     * onCreateView.
     */
    public void setList(List<OrderListBean.RespBodyBean.SubsListBean> list){
        if (list.size()==0){
            notDataView =getActivity().getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup)orderList.getParent(),false);
            ImageView imageView= (ImageView) notDataView.findViewById(R.id.no_goods_image);
            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.not_send_shop));
            TextView textView= (TextView) notDataView.findViewById(R.id.go_home_page);
            textView.setVisibility(View.GONE);
            adapter.setNewData(list);
            adapter.setEmptyView(notDataView);
        }else {
            notSendOrders.clear();
            notSendOrders.addAll(list);
            adapter.setNewData(list);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding sets orderList to null.
        unbinder.unbind();
    }

}
