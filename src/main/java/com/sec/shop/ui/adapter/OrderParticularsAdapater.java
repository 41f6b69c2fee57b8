/*
 * Binds each product line of an order's details: the product name, the total price with a "¥ "
 * prefix and smaller decimal digits, the quantity as "X" and a number, and an image. Only the
 * first entry of the comma-separated album is shown, and it is loaded from the image host with
 * corner radius 10.
 */
package com.sec.shop.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sec.shop.Bean.OrderparticularsBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.utils.GlideUtils;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.SpanUtils;

public class OrderParticularsAdapater extends BaseQuickAdapter<OrderparticularsBean.RespBodyBean.SubsBean.ProdListBean, BaseViewHolder> {
    private Context context = null;

    public OrderParticularsAdapater(Context context) {
        super(R.layout.item_order_particulars_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderparticularsBean.RespBodyBean.SubsBean.ProdListBean item) {
        // The total goes through OtherUtils.getDouble before it is split. For example, "25.5"
        // becomes "¥ 25." plus "5", and a value with no dot gets "00".
        String minPrice = String.valueOf(OtherUtils.getDouble(item.getTotalPrice()));
        String[] priceGroup=new String[2];
        if (minPrice.contains(".")) {
            priceGroup = minPrice.split("\\.");
        } else {
            priceGroup[0]=minPrice;
            priceGroup[1]="00";
        }
        helper.setText(R.id.Order_item_particlars_name, item.getSkuName())
                .setText(R.id.Order_item_particlars_Money, new SpanUtils()
                        .append("¥ "+priceGroup[0]+".").append(priceGroup[1])
                        .setFontProportion(0.8f)
                        .create())
                .setText(R.id.Order_item_particlars_sum, "X" + item.getSkuNum());

        // 图片地址只保留第一张图片
        String path=item.getAlbum().split(",")[0];
        // The trimmed path is relative, so the image host prefix is added here.
        GlideUtils.loadRoundImageView(mContext, Declare.IMAGE_URL+path, (ImageView) helper.getView(R.id.item_order_particlars_item_image),10);
    }
}
