/*
 * Shows a member's refund records that have reached audit status 5. On each resume it fetches the
 * return-and-refund list asynchronously and tags the request with a flag. onSuccess parses the
 * JSON reply into a ReturnOrderBean. When the header result code is 0, initDate filters the
 * entries and either fills the RecyclerView or, if none are left, clears it and offers to close
 * the screen. A nonzero result code shows the server's message in a short toast instead.
 */
package com.sec.shop.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.ReturnOrderBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.View.CustomDialog;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.adapter.VipReturnMoneyAdapater;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

@ModelPanel(needLogin = true)
public class VipReturnMoneyActivity extends BaseActivity implements OKhttpManager.HttpCallback {
    ReturnOrderBean bean;
    /**
     * The manager is built with this activity as its callback, so replies arrive in onSuccess and
     * onError below.
     */
    private OKhttpManager manager = new OKhttpManager(this);
    @BindView(R.id.order_list)
    RecyclerView orderList;
    /**
     * Holds only the filtered entries and is handed to the adapter, so its contents are what the
     * list displays.
     */
    private List<ReturnOrderBean.RespBodyBean.SubsReturnListBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.returnorder);
        ButterKnife.bind(this);
        initTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate reloads the list whenever the user comes back
        // to this screen.
        if (!"".equals(LastLoginInfo.LL_TRACEID)) {
            // The number 4882 is the request flag that onSuccess checks to recognise this reply.
            manager.doGetAsync(VipReturnMoneyActivity.this, Declare.SERVER_URL + "/app/cxxbusi/returnAndRefound/" + 2, 4882);
        }
    }

    private void initTitleBar() {
        new TitleBuilder(VipReturnMoneyActivity.this, TitleBuilder.NotTransparence)
                .setLeftImageRes(R.drawable.banhui)
                .setMiddleTitleText("退款记录")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.color.white)
                .setMiddleTitleColor(R.color.color_333333)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.rl_left:
                                finish();
                                break;
                        }
                    }
                });
    }

    private void initDate() {
        orderList.setLayoutManager(new LinearLayoutManager(this));
        // Clearing first keeps repeated loads from piling up: with three matching entries, two
        // resumes would otherwise leave six rows.
        list.clear();
        // Keeps only the entries whose audit status equals 5, in the order the server sent them.
        for (int i = 0; i < bean.getRespBody().getSubsReturnList().size(); i++) {
            if (bean.getRespBody().getSubsReturnList().get(i).getAuditStatus() == 5) {
                list.add(bean.getRespBody().getSubsReturnList().get(i));
            }
        }
        // With no successful refunds, an earlier adapter is taken away and a dialog asks whether
        // to leave; choosing no keeps the empty screen open.
        if (list.size() < 1) {
            orderList.setAdapter(null);
            final CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.dialog_custom);
            dialog.show();
            TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            TextView tvOk = dialog.findViewById(R.id.tv_ok);
            TextView tvContent = dialog.findViewById(R.id.tv_content);
            tvContent.setText("您还没有成功退款记录！\n\n 是否退出");
            tvOk.setText("是");
            tvOk.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            tvCancel.setText("否");
            tvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    dialog.dismiss();
                }
            });
        } else {
            // A new adapter is attached on each successful load rather than an existing one being
            // notified.
            VipReturnMoneyAdapater adapater = new VipReturnMoneyAdapater(this, list);
            orderList.setAdapter(adapater);
        }

    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        if (flag == 4882) {
            // The whole reply text is parsed into the bean, which is kept in a field because
            // initDate reads it from there.
            bean = GsonUtil.GsonToBean(Info.getRetDetail(), ReturnOrderBean.class);
            if (bean.getRespHeader().getResultCode() == 0) {
                initDate();
            } else {
                ToastFactory.showShort(getApplicationContext(), bean.getRespHeader().getMessage());
            }
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {

    }
}
