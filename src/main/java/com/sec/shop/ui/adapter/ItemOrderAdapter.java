/*
 * Binds each order in a list: its number, status text, total item count, actual price with
 * freight, and a nested RecyclerView of its products run by RecycleViewItemAdapter. A tap on a
 * nested product opens the order details; the nested return control opens the return/exchange
 * screen unless every unit is already being returned. On the parent row, the return, confirm and
 * pay controls are registered as child clicks for the host, and the confirm view also posts a
 * receipt confirmation through the OKhttpManager the host sets. The positions of the last nested
 * child click are kept so setChangedGoodsUI can mark that product after a return succeeds. Which
 * action controls show depends on flag and the order status.
 */
package com.sec.shop.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.activity.OrderDetailsActivity;
import com.sec.shop.ui.activity.ReturnExchangeActivity;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.ToastFactory;

import java.io.Serializable;
import java.util.List;

public class ItemOrderAdapter extends BaseQuickAdapter<OrderListBean.RespBodyBean.SubsListBean, BaseViewHolder> {
    private Context mContext;
    private OKhttpManager manager = null;
    /**
     * Passed on to each nested adapter too. When it is 1, all three action controls are hidden
     * whatever the status.
     */
    private int flag = -1;

    public ItemOrderAdapter(Context context, int flag) {
        super(R.layout.item_order);
        mContext = context;
        this.flag = flag;
    }

    /**
     * Must be set before the confirm view is tapped, because its click handler calls this manager
     * directly.
     */
    public void setManager(OKhttpManager manager) {
        this.manager = manager;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderListBean.RespBodyBean.SubsListBean item) {
        helper.setText(R.id.item_order_No, "订单号:" + item.getSubsno());
        helper.setText(R.id.item_order_static, item.getStatusDesc());
        // Adds up the unit counts of all products in the order. For example, products with 2 and 3
        // units show "X5".
        int sum = 0;
        for (int i = 0; i < item.getProdList().size(); i++) {
            sum += item.getProdList().get(i).getSkuNum();
        }
        helper.setText(R.id.item_order_number, "商品个数  X" + sum);
        helper.setText(R.id.item_order_money, "共计：" + (item.getActualPrice())
                + " (运费：" + item.getFreightPrice() + "元)");
        RecyclerView recyclerView = helper.getView(R.id.order_shop_ll);
        // A new layout manager and nested adapter are made on every bind, so a recycled row keeps
        // nothing from the order it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecycleViewItemAdapter adapater = new RecycleViewItemAdapter(mContext, item.getStatus(), flag);
        adapater.setNewData(item.getProdList());
        adapater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both positions are saved for any nested child click, before the view id is
                // checked; setChangedGoodsUI reads them later.
                parentPosition = helper.getLayoutPosition();
                childPosition = position;
                switch (view.getId()) {
                    case R.id.order_item_return_text:
                        // Blocks a return once the already returned count reaches the unit count.
                        // For example, 2 units with 2 already returned shows the toast; with 1
                        // returned, the screen opens.
                        if (item.getProdList().get(position).getSkuNum() <= item.getProdList().get(position).getAlreadyReturn()) {
                            ToastFactory.showShort(mContext.getApplicationContext(), "此商品全部申请退货");
                            break;
                        }
                        Intent intent = new Intent(mContext, ReturnExchangeActivity.class);
                        // The product bean is cast to Serializable for the extra, so its class
                        // must implement Serializable or the cast throws ClassCastException.
                        intent.putExtra("goods", (Serializable) item.getProdList().get(position));
                        intent.putExtra("orderNum", item.getSubsno());
                        intent.putExtra("subsId", item.getSubsId());
                        intent.putExtra("AlreadyReturn", item.getProdList().get(position).getAlreadyReturn());
                        intent.putExtra("orderDate", OtherUtils.getDateString(item.getCreateTime()));
                        mContext.startActivity(intent);
                        break;
                }
            }
        });
        adapater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {//订单详情
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                intent.putExtra("SubsId", item.getSubsId());
                mContext.startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapater);
        helper.addOnClickListener(R.id.item_order_return)
                .addOnClickListener(R.id.item_order_yes)
                .addOnClickListener(R.id.item_order_pay);
        TextView YesText = helper.getView(R.id.item_order_yes);
        YesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  /app/busi/subs/confirm/ship/{id}     17459
                JsonTool.jsonPutBuild build = new JsonTool.jsonPutBuild();
                // The order's subsId is added to the confirm path, and the body comes from a new
                // jsonPutBuild with nothing added to it.
                manager.doPostAsync(mContext, Declare.SERVER_URL + "/app/busi/subs/confirm/ship/"+item.getSubsId() ,
                        build.getReqBodyJson(), 17459);
            }
        });
        // setGone(id, false) sets a view to GONE and true makes it visible. Each branch sets all
        // three views, so a recycled row never keeps another order's buttons. Status 1 shows
        // return and pay, status 12 shows only confirm, and every other status hides all three.
        if (flag == 1) {
            helper.setGone(R.id.item_order_return, false);
            helper.setGone(R.id.item_order_pay, false);
            helper.setGone(R.id.item_order_yes, false);
        } else {
            switch (item.getStatus()) {
                case 1://待付款
                    helper.setGone(R.id.item_order_return, true);
                    helper.setGone(R.id.item_order_pay, true);
                    helper.setGone(R.id.item_order_yes, false);
                    break;
                case 2:
                    helper.setGone(R.id.item_order_return, false);
                    helper.setGone(R.id.item_order_pay, false);
                    helper.setGone(R.id.item_order_yes, false);
                    break;
                case 4:
                    helper.setGone(R.id.item_order_return, false);
                    helper.setGone(R.id.item_order_pay, false);
                    helper.setGone(R.id.item_order_yes, false);
                    break;
                case 5:
                    helper.setGone(R.id.item_order_return, false);
                    helper.setGone(R.id.item_order_pay, false);
                    helper.setGone(R.id.item_order_yes, false);
                    break;
                case 7:
                    helper.setGone(R.id.item_order_return, false);
                    helper.setGone(R.id.item_order_pay, false);
                    helper.setGone(R.id.item_order_yes, false);
                    break;
                case 8:
                    helper.setGone(R.id.item_order_return, false);
                    helper.setGone(R.id.item_order_pay, false);
                    helper.setGone(R.id.item_order_yes, false);
                    break;
                case 12://待签收
                    helper.setGone(R.id.item_order_return, false);
                    helper.setGone(R.id.item_order_pay, false);
                    helper.setVisible(R.id.item_order_yes, true);
                    break;
                default:
                    helper.setGone(R.id.item_order_return, false);
                    helper.setGone(R.id.item_order_pay, false);
                    helper.setGone(R.id.item_order_yes, false);
                    break;
            }
        }
    }

    /**
     * Both stay 0 until a nested child click records real positions.
     */
    private int parentPosition;
    private int childPosition;

    /**
     * 退货成功后数据更新
     */
    public void setChangedGoodsUI() {
        // Call this only after a nested click has recorded positions and before the list is
        // reloaded, since it marks whatever product sits at those saved indexes.
        List<OrderListBean.RespBodyBean.SubsListBean> list = this.getData();
        list.get(parentPosition).getProdList().get(childPosition).setChanged(true);
        this.setNewData(list);
    }
}
