/*
 * Displays a list of orders in a RecyclerView and turns taps on a row's buttons into server calls.
 * The host supplies rows through setList, which keeps a copy in allData so that a tapped position
 * can be mapped back to that order's subsId. Confirm and cancel posts go through oKhttpManager,
 * which was built with this fragment as its callback, so their replies arrive in onSuccess or
 * onError. onSuccess then calls resultListener.refresh(), so setResultListener must be called
 * before any request can finish. orderList and adapter exist only after onCreateView, so setList
 * and the click handlers depend on the view having been created.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.NotBodyBean;
import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.View.CustomDialog;
import com.sec.shop.ui.adapter.ItemOrderAdapter;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有框架
 */
public class Fragment1 extends Fragment implements OKhttpManager.HttpCallback{

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, and that sets orderList
     * back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.order_list)
    RecyclerView orderList;
    /**
     * Built with this fragment as its HttpCallback and also handed to the adapter, so replies to
     * requests sent through it from either place come back to onSuccess or onError here.
     */
    private OKhttpManager oKhttpManager =new OKhttpManager(this);
    private View notDataView;
    private ItemOrderAdapter adapter = null;
    private OnOrderResultListener resultListener = null;
    /**
     * Copy of the last non-empty list passed to setList; a row position indexes into it to find
     * the order's subsId.
     */
    private List<OrderListBean.RespBodyBean.SubsListBean> allData=new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_order,null);
        // Binding has to run before initAdapter, which reads orderList.
        unbinder=ButterKnife.bind(this,view);
        initAdapter();
        return view;
    }

    private void initAdapter(){
        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each order fragment passes its own second argument (1 here). The adapter also gets this
        // fragment's manager, so its requests report back to this class.
        adapter=new ItemOrderAdapter(getActivity(),1);
        adapter.setManager(oKhttpManager);
        orderList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Copy of position that the dialog's OK listener reads later, when the user
                // confirms.
                int fposition=position;
                switch (view.getId()){
                    case R.id.item_order_pay:
                        ToastFactory.showShort(getActivity().getApplicationContext(),"点击了去支付");
                        break;
                    case R.id.item_order_yes:
                        // The button's current label is read from the row's view. Only the label
                        // 确认收货 sends the request, and it is changed to 提交申请 first, so a second tap
                        // on the same button sends nothing.
                        TextView YesText= (TextView) adapter.getViewByPosition(orderList,position,R.id.item_order_yes);
                        if (YesText.getText().toString().equals("确认收货")){
                            YesText.setText("提交申请");
                            YesText.setBackgroundResource(R.drawable.gradient_83);
                            // No fields are put into the builder; the order is identified only by
                            // the subsId appended to the URL path.
                            JsonTool.jsonPutBuild build=new JsonTool.jsonPutBuild();
                            // Flag 4403 routes the reply to its case in onSuccess.
                            oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL+"/app/busi/subs/confirm/ship/"+allData.get(position).getSubsId(),build.getReqBodyJson(), 4403);
                        }
                        break;
                    case R.id.item_order_return:
                        // Cancelling asks for confirmation first. Only the OK button posts; the
                        // other button only closes the dialog.
                        final CustomDialog dialog=new CustomDialog(getActivity(), R.style.customDialog,R.layout.dialog_custom);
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
                                // Flag 4386 routes the reply to the cancel case in onSuccess. The
                                // dialog is closed right away, without waiting for the reply.
                                oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL+"/app/busi/subs/cancel/"+allData.get(fposition).getSubsId(), new JsonTool.jsonPutBuild().getReqBodyJson(), 4386);
                                dialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
    }


    /**
     * An empty list shows the empty view with this tab's image and hides the go_home_page text,
     * and in that case allData keeps its old contents. A non-empty list replaces allData's
     * contents, while the adapter receives the passed list itself, so the two hold the same orders
     * in the same order.
     */
    public void setList(List<OrderListBean.RespBodyBean.SubsListBean> list){
        if (list.size()==0){
            notDataView =getActivity().getLayoutInflater().inflate(R.layout.empty_view,(ViewGroup)orderList.getParent(),false);
            ImageView imageView= (ImageView) notDataView.findViewById(R.id.no_goods_image);
            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.all_order_not));
            TextView textView= (TextView) notDataView.findViewById(R.id.go_home_page);
            textView.setVisibility(View.GONE);
            adapter.setNewData(list);
            adapter.setEmptyView(notDataView);
        }else {
            allData.clear();
            allData.addAll(list);
            adapter.setNewData(list);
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
                break;
            case 4403:
                NotBodyBean bodyBean= GsonUtil.GsonToBean(Info.getRetDetail(),NotBodyBean.class);
                if (bodyBean.getRespHeader().getResultCode()!=0){
                    ToastFactory.showShort(getActivity().getApplicationContext(),"提交数据失败");
                }
                break;
        }
        resultListener.refresh();
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Any failed request, whatever its flag, shows the same toast and does not call refresh().
        ToastFactory.showShort(getActivity().getApplicationContext(),"访问异常，请稍后再试!");
    }
}
