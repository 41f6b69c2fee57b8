/*
 * Shows the membership card's balance and a list of either top-up or spending records, with
 * buttons to recharge and to view refunds. Each onResume requests the user detail (flag 1) and
 * then, depending on which radio button is checked, top-up records (flag 2) or spending records
 * (flag 3). onSuccess dispatches on that flag, parses the JSON into the matching bean and fills
 * either the balance text or the list. A non-zero result code shows the server's message, and a
 * request failure shows a generic toast.
 */
package com.sec.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.Cnsumption_Record_Bean;
import com.sec.shop.Bean.MyUserDataBean;
import com.sec.shop.Bean.Top_Up_record_Bean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.adapter.ConsumptionAdapater;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.ToastFactory;

/**
 * 我的会员卡：余额，充值，退款记录，充值记录/消费记录
 */
@ModelPanel(needLogin = true)
public class MyVIPActivity extends BaseActivity implements OKhttpManager.HttpCallback {

    @BindView(R.id.my_vip_balance)
    TextView myVipBalance;
    @BindView(R.id.my_vip_top_up_rb)
    RadioButton myVipTopUpRb;
    @BindView(R.id.my_vip_list)
    ListView myVipList;
    /**
     * Created with this activity as its callback, so every response arrives in onSuccess or
     * onError with the flag given to its request.
     */
    private OKhttpManager manager = new OKhttpManager(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip);
        ButterKnife.bind(this);
        new TitleBuilder(this, TitleBuilder.NotTransparence)
                .setLeftImageRes(R.drawable.banhui)
                .setMiddleTitleText("我的会员卡")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.color.white)
                .setMiddleTitleColor(R.color.color_333333)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 充值回来后余额和记录都会变，所以每次都重新获取
        manager.doGetAsync(this, Declare.SERVER_URL + "/app/cxxuser/detail", 1);
        // Sent right after the balance request; each response updates its own view, so the order
        // in which they arrive does not matter.
        getRecords();
    }

    /*当前选中的记录：1 充值记录，2 消费记录*/
    private void getRecords() {
        // If the top-up button is not checked, the spending records are requested, so the list
        // follows the radio group's current state.
        if (myVipTopUpRb.isChecked()) {
            manager.doGetAsync(this, Declare.SERVER_URL + "/app/ucard/records/1", 2);
        } else {
            manager.doGetAsync(this, Declare.SERVER_URL + "/app/ucard/records/2", 3);
        }
    }

    @OnClick({R.id.my_vip_recharge, R.id.my_vip_refund, R.id.my_vip_top_up_rb, R.id.my_vip_consume_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_vip_recharge:/*充值*/
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.my_vip_refund:/*退款记录*/
                startActivity(new Intent(this, VipReturnMoneyActivity.class));
                break;
            // Both radio buttons land here; the tapped one is already checked when its click is
            // handled, so getRecords reads the new selection.
            default:/*切换充值记录/消费记录*/
                getRecords();
                break;
        }
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        // A fresh adapter is built for each response, so setting it replaces the old list entirely
        // instead of adding to it.
        ConsumptionAdapater adapater = new ConsumptionAdapater(this);
        adapater.setImageId(R.drawable.logo);
        switch (flag) {
            case 1:/*会员卡余额*/
                MyUserDataBean userDataBean = GsonUtil.GsonToBean(Info.getRetDetail(), MyUserDataBean.class);
                if (userDataBean.getRespHeader().getResultCode() == 0) {
                    // Formatted through OtherUtils.getDouble and prefixed with the currency sign.
                    myVipBalance.setText("¥" + OtherUtils.getDouble(userDataBean.getRespBody().getBalance()));
                } else {
                    ToastFactory.showShort(getApplicationContext(), userDataBean.getRespHeader().getMessage());
                }
                break;
            case 2:/*充值记录*/
                Top_Up_record_Bean topUpBean = GsonUtil.GsonToBean(Info.getRetDetail(), Top_Up_record_Bean.class);
                if (topUpBean.getRespHeader().getResultCode() == 0) {
                    adapater.setListS(topUpBean.getRespBody().getRecords());
                    // The sign marks top-ups as credits; case 3 uses "-" for spending.
                    adapater.setfh("+");
                    myVipList.setAdapter(adapater);
                } else {
                    ToastFactory.showShort(getApplicationContext(), topUpBean.getRespHeader().getMessage());
                }
                break;
            case 3:/*消费记录*/
                Cnsumption_Record_Bean cnsumptionBean = GsonUtil.GsonToBean(Info.getRetDetail(), Cnsumption_Record_Bean.class);
                if (cnsumptionBean.getRespHeader().getResultCode() == 0) {
                    adapater.setListC(cnsumptionBean.getRespBody().getRecords());
                    adapater.setfh("-");
                    myVipList.setAdapter(adapater);
                } else {
                    ToastFactory.showShort(getApplicationContext(), cnsumptionBean.getRespHeader().getMessage());
                }
                break;
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // All three flags share this message, so the balance and the list keep whatever they last
        // showed.
        ToastFactory.showShort(getApplicationContext(), "访问异常，请稍后再试!");
    }
}
