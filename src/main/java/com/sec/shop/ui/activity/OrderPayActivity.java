/*
 * Pays for one order by balance, Alipay or WeChat Pay, chosen by the payType extra. onCreate shows
 * the amounts passed in the intent and fetches the payable total. The pay button then either opens
 * a password popup for balance payment or posts a pay request whose reply is handed to GoPay.
 * GoPay is given handler, and result messages with what 1 are read there: success or failure opens
 * OrderDetailsActivity, while a pending result stays on this screen. The button is disabled on tap
 * and re-enabled by balance pay or by any network error; the flags 0x9000, 0x9222 and 0x9444 tie
 * each reply to its request.
 */
package com.sec.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.okhttplib.HttpInfo;
import com.sec.shop.R;
import com.sec.shop.alipay.PayResult;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.eventBus.GoPay;
import com.sec.shop.ui.View.InPutPswPopWindow;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.ToastFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ModelPanel(needLogin = false)
public class OrderPayActivity extends BaseActivity implements OKhttpManager.HttpCallback {

    /**
     * Values of the payType extra; the Alipay and WeChat values match the payType strings sent in
     * the pay request body.
     */
    private final int VIP_PAY = 9;
    private final int ALI_PAY = 2;
    private final int WX_PAY = 4;
    @BindView(R.id.goPay_tv_money)
    TextView goPayTvMoney;
    @BindView(R.id.NowGoPay)
    Button NowGoPay;
    private OKhttpManager oKhttpManager;
    private String subsId;
    /**
     * Set to -1 when the extra is missing, which falls to the default branch and sends nothing.
     */
    private int payType;
    private GoPay mGoPay = null;
    @BindView(R.id.oredr_pay_tv_count)
    TextView oredrPayTvCount;
    @BindView(R.id.oredr_pay_tv_money)
    TextView oredrPayTvMoney;
    @BindView(R.id.oredr_pay_tv_discount)
    TextView oredrPayTvDiscount;
    @BindView(R.id.oredr_pay_tv_moneySum)
    TextView oredrPayTvMoneySum;
    /**
     * Created without a Looper, so it is tied to the main thread that constructs the activity, and
     * its cases run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // obj must be the result string; PayResult is built from it and supplies the
                    // status compared below.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastFactory.showShort(getApplicationContext(), "支付成功");
                        Intent intent = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);
                        // OrderDetailsActivity reads the id under "SubsId", while this screen
                        // receives it as "subsId".
                        intent.putExtra("SubsId", subsId);
                        startActivity(intent);
                        finish();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastFactory.showShort(getApplicationContext(), "支付结果确认中");

                        } else {
                            // Any status other than 9000 or 8000 counts as failure and also leads
                            // to the order details screen.
                            ToastFactory.showShort(getApplicationContext(), "支付失败");
                            Intent intentZhifubaoPay = new Intent(OrderPayActivity.this, OrderDetailsActivity.class);
                            intentZhifubaoPay.putExtra("SubsId", subsId);
                            startActivity(intentZhifubaoPay);
                            finish();
                        }
                    }
                    break;
                }
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        initTitle();
        mGoPay = new GoPay(this, handler);
        oKhttpManager = new OKhttpManager(this);
        Intent intent = getIntent();
        subsId = intent.getStringExtra("subsId");
        payType = intent.getIntExtra("payType", -1);
        oredrPayTvCount.setText(intent.getStringExtra("goodsCount"));
        oredrPayTvMoney.setText(intent.getStringExtra("totalPrice"));
        // The discount extra must be present; everything up to and including the first "¥" is
        // dropped, so "¥3.5" leaves "3.5", which must parse as a number or onCreate throws; with
        // no "¥" the whole string is kept.
        String discount = intent.getStringExtra("discount");
        discount = discount.substring(discount.indexOf("¥") + 1, discount.length());
        oredrPayTvDiscount.setText("¥" + OtherUtils.getDouble(Double.valueOf(discount)));
        oredrPayTvMoneySum.setText(intent.getStringExtra("money"));
        // Without an id the payable total is never fetched, and goPayTvMoney keeps its layout
        // text, which the balance popup then receives.
        if (subsId != null)
            oKhttpManager.doGetAsync(this, Declare.SERVER_URL + "/app/busi/subs/order/confirm/page/" + subsId, 0x9000);
    }

    private void initTitle() {
        new TitleBuilder(this, TitleBuilder.NotTransparence)
                .setLeftImageRes(R.drawable.banhui)
                .setMiddleTitleText("订单支付")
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

    @OnClick(R.id.NowGoPay)
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.NowGoPay:
                // Disabled before dispatch so a second tap cannot start a second payment. Balance
                // pay enables it again: its popup holds the screen while it shows, and once it
                // closes without paying, or the network is off, the user may try again.
                NowGoPay.setEnabled(false);
                // Balance payment is handled on the device, while Alipay and WeChat first ask the
                // server for payment data.
                switch (payType) {
                    //余额支付
                    case VIP_PAY: {
                        NowGoPay.setEnabled(true);
                        if (OtherUtils.isNetworkAvailable(getApplicationContext())) {

                            // The popup receives the amount text on screen, as filled by the
                            // 0x9000 reply, and the order id.
                            InPutPswPopWindow pswPopWindow = new InPutPswPopWindow(OrderPayActivity.this, goPayTvMoney.getText().toString(), subsId);
                        } else {
                            ToastFactory.showShort(getApplicationContext(), "检测到您未开启网络");
                        }
                        break;
                    }
                    //支付宝支付
                    case ALI_PAY: {
                        // Request body: reqHeader {channel: "3"} and reqBody {payType: "2",
                        // subsIds: [subsId]}.
                        JsonTool.jsonPutBuild aliBulid = new JsonTool.jsonPutBuild();

                        try {
                            JSONArray jsonArray=new JSONArray();
                            jsonArray.put(subsId);
                            JsonTool.jsonPutBuild build= new JsonTool.jsonPutBuild();
                            build.put("payType","2").put("subsIds",jsonArray);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("channel", "3");


                            aliBulid.put("reqHeader", jsonObject).put("reqBody",build.getJson() );
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        oKhttpManager.doPostAsync(this, Declare.SERVER_URL + "/app/busi/subs/pay", aliBulid.getJson(), 0x9222);
                        break;
                    }
                    //微信支付
                    case WX_PAY: {
                        // Same body as Alipay but with payType "4"; only the flag differs on the
                        // reply path.
                        JsonTool.jsonPutBuild wxBulid = new JsonTool.jsonPutBuild();
                        try {
                            JSONArray jsonArray=new JSONArray();
                            jsonArray.put(subsId);
                            JsonTool.jsonPutBuild build= new JsonTool.jsonPutBuild();
                            build.put("payType","4").put("subsIds",jsonArray);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("channel", "3");


                            wxBulid.put("reqHeader", jsonObject).put("reqBody",build.getJson() );
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        oKhttpManager.doPostAsync(this, Declare.SERVER_URL + "/app/busi/subs/pay", wxBulid.getJson(), 0x9444);
                        break;

                    }
                    // Unknown types send nothing, and the button stays disabled.
                    default: {

                        break;
                    }
                }
                break;

        }
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {

        switch (flag) {
            //获取支付金额
            case 0x9000: {
                // Flag 0x9000 is unrelated to the "9000" payment status above. The total is read
                // from respBody.subs.totalPrice and formatted by OtherUtils.getDouble; a nonzero
                // code leaves the text unchanged.
                String respHeader = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
                String resultCode = JsonTool.getStringJson(respHeader, "resultCode");
                if ("0".equals(resultCode)) {
                    String respBody = JsonTool.getStringJson(Info.getRetDetail(), "respBody");
                    String subs = JsonTool.getStringJson(respBody, "subs");
                    String totalPrice = JsonTool.getStringJson(subs, "totalPrice");
                    goPayTvMoney.setText("¥ " + OtherUtils.getDouble(Double.parseDouble(totalPrice)));
                }
                break;

            }
            case 0x9222: {
                // Kept disabled while the Alipay flow runs; if the code is not 0, nothing is shown
                // and the button stays off.
                NowGoPay.setEnabled(false);
                String respHeader = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
                String resultCode = JsonTool.getStringJson(respHeader, "resultCode");
                if ("0".equals(resultCode)) {
                    String respBody = JsonTool.getStringJson(Info.getRetDetail(), "respBody");
                    mGoPay.Ali_Pay(respBody);
                }
                break;
            }
            case 0x9444: {
                // Same as the Alipay reply, with the body passed to GoPay's WeChat path.
                NowGoPay.setEnabled(false);
                String respHeader = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
                String resultCode = JsonTool.getStringJson(respHeader, "resultCode");
                if ("0".equals(resultCode)) {
                    String respBody = JsonTool.getStringJson(Info.getRetDetail(), "respBody");
                    mGoPay.Wx_Pay(respBody);


                }
                break;
            }
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Re-enabled for a failed reply of any flag, including the total fetch, so the user can
        // tap again.
        NowGoPay.setEnabled(true);
        ToastFactory.showShort(getApplicationContext(), "访问异常，请稍后再试!");
    }
}
