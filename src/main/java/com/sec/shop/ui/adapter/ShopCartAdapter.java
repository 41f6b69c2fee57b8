/*
 * Binds cart entries into item_shop_cart rows: product name, a "¥" price whose part after the
 * point is scaled to 0.8, the quantity and the SKU picture. Add, remove, delete and the count text
 * are reported as child clicks, so the host changes the cart and rebinds.
 */
package com.sec.shop.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sec.shop.Bean.ShopCartListBean;
import com.sec.shop.R;
import com.sec.shop.utils.GlideUtils;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.SpanUtils;

public class ShopCartAdapter extends BaseQuickAdapter<ShopCartListBean.RespBodyBean.CartsBean,BaseViewHolder> {


    private Context mContext;
    public ShopCartAdapter(Context context){
        super(R.layout.item_shop_cart);
        this.mContext=context;
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopCartListBean.RespBodyBean.CartsBean item) {

        // The price is turned into text and split at the point. For example, "8.5" shows as "¥
        // 8.5", and text without a point gets "00" after it.
        String price = String.valueOf(OtherUtils.getDouble(item.getPrice()));
        String[] priceGroup=new String[2];
        if(price.contains("."))
        {
                priceGroup=price.split("\\.");
        }else {
            priceGroup[0]=price;
            priceGroup[1]="00";
        }
        helper.setText(R.id.tv_fruits, item.getProdName());
        helper.setText(R.id.shopCart_tv_money, new SpanUtils()
                .append("\u00A5"+" "+priceGroup[0]+".")
                .append(priceGroup[1])
                .setFontProportion(0.8f)
                .create());
        helper.setText(R.id.shopCart_tv_count, item.getSum()+"");
        // Each of the four ids is told apart by the host's child click handler, so renaming one
        // here means changing that handler too.
        helper.addOnClickListener(R.id.shop_cart_add)
                .addOnClickListener(R.id.shop_cart_remove)
                .addOnClickListener(R.id.shopCart_iv_delete)
                .addOnClickListener(R.id.shopCart_tv_count);
        // The picture path is used as it is, without the Declare.IMAGE_URL prefix the other
        // adapters add.
        GlideUtils.loadRoundImageView(mContext,item.getSkuPic(), (ImageView) helper.getView(R.id.iv_icon),10);
    }
}
