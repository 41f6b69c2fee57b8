/*
 * Binds the home page product grid in two item types that both inflate the same layout. Type 0
 * rows are cast to the recommended-list product bean and type 1 rows to the all-products bean.
 * Each row shows the name, the stock, a price split so the decimal digits can be sized apart, and
 * the album image twice: once with rounded corners and once as a circle. The add-to-cart area
 * reports the type, view and position to the listener the host registers. setNewData copies new
 * items into the existing backing list and refreshes.
 */
package com.sec.shop.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sec.shop.Bean.HomePageBean;
import com.sec.shop.R;
import com.sec.shop.utils.GlideUtils;
import com.sec.shop.utils.SpanUtils;

import java.util.Collection;
import java.util.List;

/**
 * 首页主界面的适配器
 */
public class HomePageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The row type comes from each entity's item type, so a type 0 entity that is not a
     * RstProdListBean, or a type 1 entity that is not a ProdBean, fails the cast in convert.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    private Context mContext;
    private MyAddCartClickListener addCartClickListener;

    public HomePageAdapter(Context context, List<MultiItemEntity> data){
        super(data);
        addItemType(TYPE_0, R.layout.item_home_page);
        addItemType(TYPE_1, R.layout.item_home_page);
        this.mContext = context;
    }

    @Override protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_0:
                HomePageBean.RespBodyBean.RstProdListBean firstItem = (HomePageBean.RespBodyBean.RstProdListBean) item;
                // For example, a price printed as "12.5" splits into "12" and "5" and shows as
                // "12.5", while "12" with no dot gets "00" and shows as "12.00". A single decimal
                // digit is not padded.
                String minPrice = String.valueOf(firstItem.getMinPrice());
                String[] priceGroup = new String[2];
                if (minPrice.contains(".")) {
                    // The split result replaces the two-slot array created above, so that array is
                    // only used when there is no dot.
                    priceGroup = minPrice.split("\\.");
                } else {
                    priceGroup[0]=minPrice;
                    priceGroup[1]="00";
                }
                helper.setText(R.id.tv_fruit, firstItem.getProdName());
                helper.setText(R.id.tv_count, "库存"+firstItem.getSumStore()+"份");
                // The decimal digits are appended as their own piece so they can be drawn at 0.8
                // of the size of the integer part.
                helper.setText(R.id.tv_money, new SpanUtils()
                        .append(priceGroup[0]+".").append(priceGroup[1])
                        .setFontProportion(0.8f)
                        .create());
                // The listener is set again on every bind, replacing the one on a recycled row.
                // Its position is read when the click happens, so it matches the row's current
                // place. setAddCartClickListener must be called before any click, or the call hits
                // a null listener.
                helper.getView(R.id.ll_addCount).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        addCartClickListener.onAddCartClick(TYPE_0, v, helper.getLayoutPosition());
                    }
                });
                // The same album URL fills the product icon, with corner radius 10, and the
                // circular view.
                GlideUtils.loadRoundImageView(mContext,firstItem.getAlbum(), (ImageView) helper.getView(R.id.icon),10);
                GlideUtils.loadCircleImageView(mContext,firstItem.getAlbum(), (ImageView) helper.getView(R.id.iv_animation));
                break;
            case TYPE_1:
                HomePageBean.RespBodyBean.AllProdBean.ProdBean otherItem = (HomePageBean.RespBodyBean.AllProdBean.ProdBean) item;
                String otherPrice = String.valueOf(otherItem.getMinPrice());
                String[] otherPrices;
                if (otherPrice.contains(".")) {
                    otherPrices = otherPrice.split("\\.");
                } else {
                    otherPrices=new String[2];
                    otherPrices[0]=otherPrice;
                    otherPrices[1]="00";
                }
                helper.setText(R.id.tv_fruit, otherItem.getProdName());
                helper.setText(R.id.tv_count, "库存"+otherItem.getSumStore()+"份");
                helper.setText(R.id.tv_money, new SpanUtils()
                        .append(otherPrices[0] + ".").append(otherPrices[1])
                        .setFontProportion(0.8f)
                        .create());
                helper.getView(R.id.ll_addCount).setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        addCartClickListener.onAddCartClick(TYPE_1, v, helper.getLayoutPosition());
                    }
                });
                GlideUtils.loadRoundImageView(mContext,otherItem.getAlbum(), (ImageView) helper.getView(R.id.icon),10);
                GlideUtils.loadCircleImageView(mContext,otherItem.getAlbum(), (ImageView) helper.getView(R.id.iv_animation));
                break;
        }
    }

    /**
     * When the caller passes the adapter's own backing list, clearing it first would also empty
     * the source and leave no rows, so clear and copy happen only for a different collection. The
     * refresh happens in both cases.
     */
    public void setNewData(@NonNull Collection<? extends MultiItemEntity> newData) {
        if (newData!= mData) {
            mData.clear();
            mData.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void setAddCartClickListener(MyAddCartClickListener AddCartClickListener){
        addCartClickListener=AddCartClickListener;
    }
    /**
     * type is TYPE_0 or TYPE_1, v is the tapped add-cart view, and position is the row's layout
     * position at tap time.
     */
    public interface MyAddCartClickListener{
        void onAddCartClick(int type, View v, int position);
    }
}
