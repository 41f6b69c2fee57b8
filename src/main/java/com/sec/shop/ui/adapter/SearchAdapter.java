/*
 * Fills item_home_page rows for search results from the first SKU of each product: name, stock and
 * a price split so the part after the point is drawn at 0.8 size. The image is the first entry of
 * the comma-separated album, prefixed with Declare.IMAGE_URL. Clicks on ll_addCount reach the host
 * through the child click listener.
 */
package com.sec.shop.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sec.shop.Bean.SearchGoodsBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.utils.GlideUtils;
import com.sec.shop.utils.SpanUtils;

/**
 * 搜索
 */
public class SearchAdapter extends BaseQuickAdapter<SearchGoodsBean.RespBodyBean.ProdListBean,BaseViewHolder> {


    public SearchAdapter() {
        super(R.layout.item_home_page);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsBean.RespBodyBean.ProdListBean item) {

        // Only the first SKU is shown, so the product needs at least one SKU.
        String price = String.valueOf(item.getBaseProdSkuRspVoList().get(0).getPrice());
        String[] priceGroup=new String[2];
        // "12.5" splits into "12" and "5" and shows as "12.5". A value with no point, such as
        // "12", is shown as "12.00".
        if(price.contains("."))
        {
                priceGroup=price.split("\\.");
        }else {
            priceGroup[0]=price;
            priceGroup[1]="00";
        }
        helper.setText(R.id.tv_fruit,item.getBaseProdSkuRspVoList().get(0).getSkuName());
        helper.setText(R.id.tv_count,"库存"+item.getBaseProdSkuRspVoList().get(0).getSaleStore()+"份");
        helper.setText(R.id.tv_money, new SpanUtils()
                .append(priceGroup[0]+".")
                .append(priceGroup[1])
                .setFontProportion(0.8f)
                .create());
        helper.addOnClickListener(R.id.ll_addCount);


        String imgUrl;
        // "a.jpg,b.jpg" keeps "a.jpg", and an album without a comma is used whole.
        if (item.getAlbum().contains(",")){
             imgUrl = item.getAlbum().substring(0,item.getAlbum().indexOf(","));
        }else {
            imgUrl = item.getAlbum();
        }

        GlideUtils.loadRoundImageView(mContext, Declare.IMAGE_URL+imgUrl,
                (ImageView) helper.getView(R.id.icon),10);
    }
}
