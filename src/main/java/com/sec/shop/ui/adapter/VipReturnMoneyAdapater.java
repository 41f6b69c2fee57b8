/*
 * Lists refund records in item_vipreturnmoney rows. Each row shows the refund amount with "¥", the
 * formatted creation time and the order id. It is backed by the list passed to the constructor.
 */
package com.sec.shop.ui.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sec.shop.Bean.ReturnOrderBean;
import com.sec.shop.R;
import com.sec.shop.utils.OtherUtils;

import java.util.List;

public class VipReturnMoneyAdapater extends BaseQuickAdapter<ReturnOrderBean.RespBodyBean.SubsReturnListBean, BaseViewHolder> {
    public VipReturnMoneyAdapater(Activity returnMoneyRecordsActivity, @Nullable List<ReturnOrderBean.RespBodyBean.SubsReturnListBean> returnOrderList) {
        super(R.layout.item_vipreturnmoney,returnOrderList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnOrderBean.RespBodyBean.SubsReturnListBean item) {
        TextView money = (TextView)helper.getView(R.id.money);
        TextView time = (TextView) helper.getView(R.id.time);
        TextView Number = (TextView) helper.getView(R.id.textString);
        // The amount is shown for every record, whatever its audit status.
        money.setText("¥"+item.getRefoundPrice());
        time.setText(OtherUtils.getDateString(item.getCreateTime()));
        Number.setText(""+item.getSubsId());
    }
}
