/*
 * Binds each product on the order-submit screen: name, quantity as "X" and a number, total price
 * with a "¥ " prefix and smaller decimal digits, and an image. The image URL from getAblum is
 * passed to Glide as it is, with no host prefix added, unlike the order-details adapter.
 */
package com.sec.shop.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sec.shop.Bean.OrderSubmitBean;
import com.sec.shop.R;
import com.sec.shop.utils.GlideUtils;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.SpanUtils;

public class OrderSubmitAdapater extends BaseQuickAdapter<OrderSubmitBean.RespBodyBean.ArrayBean.ProdsBean, BaseViewHolder> {
    private Context mContext;

    public OrderSubmitAdapater(Context context) {
        super(R.layout.item_order_submit);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSubmitBean.RespBodyBean.ArrayBean.ProdsBean item) {
        helper.setText(R.id.Order_submit_name, item.getSkuName())
                .setText(R.id.Order_submit_Number, "X" + item.getNum());
        // The price is split at the dot the same way as in the other adapters. For example, "8.5"
        // shows as "¥ 8." plus "5", and "8" shows as "¥ 8.00".
        String minPrice = String.valueOf(OtherUtils.getDouble(item.getTotalPrice()));
        String[] priceGroup=new String[2];
        if (minPrice.contains(".")) {
            priceGroup = minPrice.split("\\.");
        } else {
            priceGroup[0]=minPrice;
            priceGroup[1]="00";
        }
        ((TextView)helper.getView(R.id.Order_submit_Money))
                .setText(new SpanUtils()
                .append("¥ "+priceGroup[0]+".").append(priceGroup[1])
                .setFontProportion(0.8f)
                .create());
        // Uses the same corner radius of 10 as the other product images.
        GlideUtils.loadRoundImageView(mContext, item.getAblum(), (ImageView) helper.getView(R.id.item_order_submit_image), 10);
    }
}
