/*
 * A support-library fragment that lists orders in a RecyclerView through ItemOrderAdapter. It also
 * serves as the HTTP callback for after-sale submissions. The host activity pushes data in with
 * setList, which needs onCreateView to have run first because it uses orderList and adapter. This
 * fragment's OKhttpManager is handed to the adapter, so responses to requests sent from list rows
 * arrive in onSuccess/onError here. A result code of 0 calls the registered OnOrderResultListener
 * to refresh. On resume, a static success flag in Declare is consumed once to update the adapter's
 * changed-goods UI.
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
import com.sec.shop.Bean.ChangedGoodsBean;
import com.sec.shop.Bean.NotBodyBean;
import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.adapter.ItemOrderAdapter;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表，提交售后申请后刷新
 */
public class Fragment5 extends Fragment implements OKhttpManager.HttpCallback {

    @BindView(R.id.order_list)
    RecyclerView orderList;
    Unbinder unbinder;
    /**
     * Created with this fragment as the callback, so any request made through it, including those
     * the adapter sends, is reported to onSuccess or onError below.
     */
    private OKhttpManager oKhttpManager = new OKhttpManager(this);

    private ItemOrderAdapter adapter = null;

    private View notDataView;

    /**
     * Must be set through setResultListener before a submission succeeds, because onSuccess calls
     * refresh on it directly.
     */
    private OnOrderResultListener resultListener =null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, null);
        // Binding fills orderList and must come before initAdapter, which sets the layout manager
        // and adapter on it.
        unbinder = ButterKnife.bind(this, view);

        initAdapter();

        return view;
    }

    private void initAdapter() {

        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the value 5 here and this fragment's manager on the next line, so its
        // network calls report back to this fragment.
        adapter = new ItemOrderAdapter(getActivity(), 5);
        adapter.setManager(oKhttpManager);
        orderList.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新界面
        if (adapter != null && Declare.ChangeGoodsSuccess) {
            // The shared flag is cleared before the UI update, so a later resume does not repeat
            // the update unless another success sets it again.
            Declare.ChangeGoodsSuccess = false;
            adapter.setChangedGoodsUI();
        }
    }

    //数据
    private List<OrderListBean.RespBodyBean.SubsListBean> returnOrders = new ArrayList<>();

    /**
     * Precondition: the view has been created, so orderList and adapter are non-null, and list is
     * non-null.
     */
    public void setList(List<OrderListBean.RespBodyBean.SubsListBean> list) {
        if (list.size() == 0) {
            // For an empty list, an empty-state layout is inflated against the RecyclerView's
            // parent with a different image and its go-home link hidden, then attached after the
            // empty data is set.
            notDataView = getActivity().getLayoutInflater()
                    .inflate(R.layout.empty_view, (ViewGroup) orderList.getParent(), false);
            ImageView notDataImage = notDataView.findViewById(R.id.no_goods_image);
            notDataImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.not_change_list));
            TextView goHome = notDataView.findViewById(R.id.go_home_page);
            goHome.setVisibility(View.GONE);
            adapter.setNewData(list);
            adapter.setEmptyView(notDataView);
        } else {
            // returnOrders is only replaced when the list is non-empty, so an empty list leaves the
            // previous contents in it.
            returnOrders.clear();
            returnOrders.addAll(list);
            adapter.setNewData(list);
        }
    }

    public void setResultListener(OnOrderResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        switch (flag){
            // 39030 is the flag under which the after-sale submission response is routed.
            case 39030:    //提交售后申请
                NotBodyBean notBodyBean = GsonUtil.GsonToBean(Info.getRetDetail(), NotBodyBean.class);
                // Success requires both a parsable body and resultCode 0; a null parse or any
                // other code shows the failure toast instead.
                if (notBodyBean != null && notBodyBean.getRespHeader().getResultCode() == 0){
                    resultListener.refresh();
                    ToastFactory.showShort(getActivity().getApplicationContext(), "提交成功");
                }else {
                    ToastFactory.showShort(getActivity().getApplicationContext(), "提交申请失败，请联系客服");
                }
                break;
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Every request error shows the submission-failure message, whatever its flag.
        ToastFactory.showShort(getActivity().getApplicationContext(), "提交申请失败，请联系客服");
    }

    /**
     * Builds a body shaped like {subsId, skuIds:[…], idPic:[{id, pic, sum}, …]}. On a
     * JSONException the trace is printed and the partly filled body is still returned.
     */
    private JSONObject bean2Json(String orderId, ChangedGoodsBean.ReqBodyBean reqBodyBean){

        JsonTool.jsonPutBuild jsonBuild= new JsonTool.jsonPutBuild();
        // A second builder keeps the idPic objects in their own array, apart from the skuIds array
        // held by jsonBuild.
        JsonTool.jsonPutBuild skuBuild = new JsonTool.jsonPutBuild();
        try {
            for (int i=0;i<reqBodyBean.getSkuIds().size();i++){
                jsonBuild.arrayAdd(reqBodyBean.getSkuIds().get(i));
            }
            jsonBuild.put("subsId",orderId)
                    .put("skuIds",jsonBuild.getJsonArray());

            for (int i=0;i<reqBodyBean.getIdPic().size();i++){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id",reqBodyBean.getIdPic().get(i).getId())
                        .put("pic",reqBodyBean.getIdPic().get(i).getPic())
                        .put("sum",reqBodyBean.getIdPic().get(i).getSum());
                skuBuild.arrayAdd(jsonObject);
            }
            jsonBuild.put("idPic",skuBuild.getJsonArray());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonBuild.getReqBodyJson();
    }

}
