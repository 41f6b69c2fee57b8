/*
 * Displays orders that can be paid or cancelled. A pay tap opens OrderPayActivity with the order's
 * id, pay type, unit count and prices, then closes the host activity. A cancel tap asks for
 * confirmation and posts a cancel request through oKhttpManager, whose replies return to onSuccess
 * here. The host fills the rows through setList, and the tapped position is looked up in
 * notPayOrders. onSuccess calls resultListener.refresh(), so setResultListener must be called
 * before a cancel reply arrives.
 */
package com.sec.shop.ui.activity.Order_Fragment;

import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.NotBodyBean;
import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.View.CustomDialog;
import com.sec.shop.ui.activity.OrderPayActivity;
import com.sec.shop.ui.adapter.ItemOrderAdapter;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

public class Fragment2 extends Fragment implements OKhttpManager.HttpCallback{

    Unbinder unbinder;
    private OKhttpManager oKhttpManager = new OKhttpManager(this);
    @BindView(R.id.order_list)
    RecyclerView orderList;
    private OnOrderResultListener resultListener = null;
    private View notDataView;
    private ItemOrderAdapter adapter = null;
    /**
     * Backing list for the rows; after a non-empty setList the adapter holds this same object.
     */
    private List<OrderListBean.RespBodyBean.SubsListBean> notPayOrders=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        unbinder = ButterKnife.bind(this, view);
        initAdapter();
        return view;
    }

    private void initAdapter(){
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This fragment passes 2 as the second argument. The adapter also gets the manager, so any
        // request it sends reports back here.
        adapter=new ItemOrderAdapter(getActivity(),2);
        adapter.setManager(oKhttpManager);
        orderList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Copy of position read later by the dialog's OK listener.
                int fposition=position;
                switch (view.getId()){
                    case R.id.item_order_pay:
                        Intent intent=new Intent(getActivity(), OrderPayActivity.class);
                        // All extras are read from notPayOrders, so row positions must match the
                        // list last given to setList.
                        intent.putExtra("subsId", notPayOrders.get(position).getSubsId());
                        intent.putExtra("payType",notPayOrders.get(position).getPayType());
                        // Counts units rather than products: an order with two products whose
                        // skuNum values are 2 and 3 gives a goodsCount of "5".
                        int sum=0;
                        for (int i=0;i<notPayOrders.get(position).getProdList().size();i++){
                            sum+=notPayOrders.get(position).getProdList().get(i).getSkuNum();
                        }
                        // Every amount is sent as a String, built by concatenating the value with
                        // "".
                        intent.putExtra("goodsCount",sum+"");
                        intent.putExtra("money",notPayOrders.get(position).getActualPrice()+"");
                        // The discount is totalPrice minus actualPrice; a total of 100 with 80
                        // actually charged gives 20.
                        intent.putExtra("discount",(notPayOrders.get(position).getTotalPrice()-notPayOrders.get(position).getActualPrice())+"");
                        intent.putExtra("totalPrice",notPayOrders.get(position).getTotalPrice()+"");
                        startActivity(intent);
                        // Finishing the host activity means that leaving the pay screen does not
                        // return to this activity instance.
                        getActivity().finish();
                        break;
                    case R.id.item_order_return:
                        // Same confirmation dialog as in the all-orders list. Only OK posts the
                        // cancel request.
                        final CustomDialog dialog=new CustomDialog(getActivity(),R.style.customDialog,R.layout.dialog_custom);
                        dialog.show();
                        TextView tvCancel= (TextView) dialog.findViewById(R.id.tv_cancel);
                        TextView tvOk= (TextView) dialog.findViewById(R.id.tv_ok);
                        TextView tvContent= (TextView) dialog.findViewById(R.id.tv_content);
                        tvContent.setText("是否取消该订单？");
                        tvOk.setText("确定");
                        tvCancel.setText("取消");
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Flag 4386 selects the cancel case in onSuccess. The dialog
                                // closes without waiting for the reply.
                                oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL+"/app/busi/subs/cancel/"+notPayOrders.get(fposition).getSubsId(), new JsonTool.jsonPutBuild().getReqBodyJson(), 4386);
                                dialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Unlike the other lists, this one gives the adapter notPayOrders itself, so the rows and the
     * backing list are the same object.
     */
    public void setList(List<OrderListBean.RespBodyBean.SubsListBean> list){
        // With an empty list, notPayOrders keeps its old contents and the adapter is given the
        // passed list instead, so the two are separate objects until the next non-empty call.
        if (list.size()==0){
            notDataView =getActivity().getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup)orderList.getParent(),false);
            ImageView imageView= (ImageView) notDataView.findViewById(R.id.no_goods_image);
            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.not_pay_not_list));
            TextView textView= (TextView) notDataView.findViewById(R.id.go_home_page);
            textView.setVisibility(View.GONE);
            adapter.setNewData(list);
            adapter.setEmptyView(notDataView);
        }else {
            notPayOrders.clear();
            notPayOrders.addAll(list);
            // Since the adapter already holds notPayOrders, the clear() and addAll() above change
            // its data before setNewData is called.
            adapter.setNewData(notPayOrders);
        }
    }

    public void setResultListener(OnOrderResultListener listener){
        resultListener=listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        switch (flag){
            case 4386:
                NotBodyBean cancleOrderBean= GsonUtil.GsonToBean(Info.getRetDetail(),NotBodyBean.class);
                if (cancleOrderBean.getRespHeader().getResultCode()!=0){
                    ToastFactory.showShort(getActivity().getApplicationContext(),"取消订单失败");
                }
                resultListener.refresh();
                break;
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Failures for any flag show one generic toast and do not refresh.
        ToastFactory.showShort(getActivity().getApplicationContext(),"访问异常，请稍后再试!");
    }
}
