/*
 * Shows one return record per row of item_return: SKU id, audit status text, refund amount and
 * creation time. The list given to the constructor becomes the adapter's data.
 */
package com.sec.shop.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sec.shop.Bean.ReturnOrderBean;
import com.sec.shop.R;
import com.sec.shop.utils.OtherUtils;

import java.util.List;

public class RetrunAdapater extends BaseQuickAdapter<ReturnOrderBean.RespBodyBean.SubsReturnListBean, BaseViewHolder> {
    public RetrunAdapater(Activity context, @Nullable List<ReturnOrderBean.RespBodyBean.SubsReturnListBean> subsReturnList)
    {
        super(R.layout.item_return,subsReturnList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnOrderBean.RespBodyBean.SubsReturnListBean item) {
        // Status codes other than 1, 2, 3 and 5 leave the status text empty.
        String type="";
        switch (item.getAuditStatus())
        {
            case 1:
                type="未审核";
                 break;
            case 2:
                type="审核成功";
                 break;
            case 3:
                type="审核失败";
                 break;
            case 5:
                type="退款成功";
                 break;
        }
        String Rp="——";
        // The amount appears only for a refunded record (status 5) with a positive price. For
        // example, status 2 with price 30 still shows the dash.
        if(item.getRefoundPrice()>0&&item.getAuditStatus()==5)
        {
            Rp="¥"+item.getRefoundPrice();
        }
        helper.setText(R.id.subsidNum_Tv,""+item.getSkuId())
                .setText(R.id.subsidStatic_Tv,type)
                .setText(R.id.refunds_Tv, Rp)
                .setText(R.id.timeTv, OtherUtils.getDateString(item.getCreateTime()));
    }
}
