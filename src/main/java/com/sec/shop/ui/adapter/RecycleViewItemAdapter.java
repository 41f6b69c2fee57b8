/*
 * Binds each product line of an order into an item_order_item row: name, total price, quantity,
 * the first album image and a return label. The label is shown only for order status 4 or 5 when
 * flag is not 1. Its text and colours come from comparing the units already returned with the
 * units ordered. Taps on the label reach the host through the adapter's child click listener.
 */
package com.sec.shop.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.utils.GlideUtils;

/**
 * 订单中的商品条目，含退货状态
 */
public class RecycleViewItemAdapter extends BaseQuickAdapter<OrderListBean.RespBodyBean.SubsListBean.ProdListBean,BaseViewHolder> {
    private Context mContext;
    private int mStatus=-1;
    private int flag=-1;
    public RecycleViewItemAdapter(Context context, int status, int flag){
        super(R.layout.item_order_item);
        mContext = context;
        mStatus=status;
        this.flag=flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.RespBodyBean.SubsListBean.ProdListBean item) {
        TextView textView= helper.getView(R.id.order_item_return_text);
        // The status and flag are fixed per adapter, so every row of one adapter is either visible
        // or invisible. INVISIBLE keeps the label's space in the layout.
        if((mStatus==4||mStatus==5)&& flag !=1){
            textView.setVisibility(View.VISIBLE);
        }else {
            textView.setVisibility(View.INVISIBLE);
        }
        // The checks run in order. With skuNum 3: alreadyReturn 3 gives "已退完", 1 gives "已退1份", 4
        // gives "退货异常", and 0 gives "退货". With skuNum 0 and nothing returned, the first branch
        // already matches.
        if( item.getAlreadyReturn()==item.getSkuNum()){//已全部退完
            textView.setBackgroundResource(R.drawable.return_yellow_shap);
            textView.setText("    已退完    ");
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_707070));
        }else if( item.getAlreadyReturn()>0&& item.getAlreadyReturn()<item.getSkuNum()){
            textView.setBackgroundResource(R.drawable.return_black_shap);
            textView.setText("   已退"+item.getAlreadyReturn()+"份   ");
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_e5a947));
        }else if(item.getAlreadyReturn()>item.getSkuNum()){
            textView.setBackgroundResource(R.drawable.return_yellow_shap);
            textView.setText("    退货异常    ");
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_707070));
        }else {
            textView.setBackgroundResource(R.drawable.return_black_shap);
            textView.setText("    退货    ");
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_e5a947));
        }
        // Registered on every bind, so recycled rows keep reporting clicks on the label.
        helper.addOnClickListener(R.id.order_item_return_text);
        helper.setText(R.id.Order_item_name,item.getSkuName())
                .setText(R.id.Order_item_Money,"¥ "+item.getTotalPrice())
                .setText(R.id.Order_item_sum,"X "+item.getSkuNum());
        String albumUrl = null;
        // Keeps the first picture of the list, e.g. "a.jpg,b.png" becomes "a.jpg".
        if(!TextUtils.isEmpty(item.getAlbum()))
            albumUrl = item.getAlbum().split(",")[0];
        GlideUtils.loadRoundImageView(mContext, Declare.IMAGE_URL+albumUrl,(ImageView) helper.getView(R.id.item_order_item_image),10);
    }
}
