/*
 * Shows a created recharge order and pays it through Alipay or WeChat. onCreate reads the order
 * id, pay type and amount from the intent and shows the amount. It then fetches the order with
 * flag 36864; that reply fills in the actual price and the id to pay. Tapping next posts a cash
 * request whose flag is the pay type, so its reply goes to GoPay.Ali_Pay or GoPay.Wx_Pay with the
 * response body. GoPay reports the Alipay outcome back through the handler field.
 */
package com.sec.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.OrderinformationBean;
import com.sec.shop.R;
import com.sec.shop.alipay.PayResult;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.base.MyApplication;
import com.sec.shop.constant.Declare;
import com.sec.shop.eventBus.GoPay;
import com.sec.shop.ui.MainActivity;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.ToastFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值支付
 */
@ModelPanel(needLogin = false)
public class RechargePayActivity extends BaseActivity implements OKhttpManager.HttpCallback  {

    /**
     * The right text shows the amount from the intent; vipTopUpspt2 gets the server's actual
     * price.
     */
    @BindView(R.id.vipTopUpspt1)
    SuperTextView vipTopUpspt1;
    @BindView(R.id.vipTopUpspt2)
    SuperTextView vipTopUpspt2;
    @BindView(R.id.next)
    TextView next;
    private OKhttpManager oKhttpManager;
    /**
     * Used only to build the order lookup URL.
     */
    private String subsId;
    /**
     * Id sent when paying: subsId from the intent until the order lookup reads it back from the
     * server order.
     */
    private String paySubsId;
    /**
     * Parsed from the payStyle extra and also used as the flag of the cash request.
     */
    private int payType;
    /**
     * Passed through unchanged from the intent into the cash request; RechargeActivity sends "".
     */
    private String oper;
    /**
     * Only ALI_PAY and WX_PAY are used as flags.
     */
    private final int VIP_PAY=9;
    private final int ALI_PAY=2;
    private final int WX_PAY=4;
    private GoPay mGoPay=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viptopup_information);
        ButterKnife.bind(this);
        initTitle();
        // The handler field is set during field initialization, before onCreate runs, so GoPay
        // never receives a null handler here.
        mGoPay = new GoPay(this,handler);
        oKhttpManager=new OKhttpManager(this);
        Intent intent=getIntent();
        subsId=intent.getStringExtra("subsId");
        paySubsId=subsId;
        // payStyle arrives as a string, so "4" becomes 4, which equals WX_PAY.
        payType=Integer.valueOf(intent.getStringExtra("payStyle"));
        oper=intent.getStringExtra("oper");
        // Defaults to 0 when the extra is missing. A double prints with a decimal, so 100 shows as
        // "100.0元".
        double totalprice=intent.getDoubleExtra("totalPrice",0);
        vipTopUpspt1.setRightString(totalprice+"元");
        // Flag 36864 keeps this reply separate from the pay-type flags 2 and 4 in onSuccess.
        oKhttpManager.doGetAsync(this, Declare.SERVER_URL+"/app/busi/subs/"+subsId,36864);
    }

    private void initTitle() {
        new TitleBuilder(this,TitleBuilder.NotTransparence)
                .setLeftImageRes(R.drawable.banhui)
                .setMiddleTitleText("订单支付")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.color.white)
                .setMiddleTitleColor(R.color.color_333333)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()){
                            case R.id.rl_left:/*点击标题左侧返回按钮*/
                                finish();
                                break;
                        }
                    }
                });
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        // Each reply turns the pay button back on after onViewClicked disabled it, including the
        // order lookup reply.
        next.setEnabled(true);
        switch (flag){
            // Alipay reply; ALI_PAY is the payType used as the request flag.
            case ALI_PAY:
                // resultCode is read as text from the nested respHeader, so only "0" counts as
                // success. Any other value leaves the user on this page with no message.
                String aliResultCode = JsonTool.getStringJson(JsonTool.getStringJson(Info.getRetDetail(), "respHeader"), "resultCode");
                if("0".equals(aliResultCode)){
                    String aliRespBody = JsonTool.getStringJson(Info.getRetDetail(), "respBody");
                    // The raw respBody JSON string is handed to GoPay, which starts the Alipay
                    // payment.
                    mGoPay.Ali_Pay(aliRespBody);
                }
                break;
            case WX_PAY:
                String resultCode = JsonTool.getStringJson(JsonTool.getStringJson(Info.getRetDetail(), "respHeader"), "resultCode");
                if("0".equals(resultCode)){
                    String wxRespBody = JsonTool.getStringJson(Info.getRetDetail(), "respBody");
                    mGoPay.Wx_Pay(wxRespBody);
                }
                break;
            case 36864:
                OrderinformationBean bean = GsonUtil.GsonToBean(Info.getRetDetail(), OrderinformationBean.class);
                if (bean.getRespHeader().getResultCode() == 0) {
                vipTopUpspt2.setRightString(bean.getRespBody().getSubs().getActualPrice()+"元");
                    // Until this reply arrives, tapping pay sends the intent's subsId in subsIds.
                    paySubsId=bean.getRespBody().getSubs().getSubsId();
                } else {
                    ToastFactory.showShort(getApplicationContext(), bean.getRespHeader().getMessage());
                }
                break;
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Turns the button back on so the user can retry; the error detail is not shown.
        next.setEnabled(true);
        Info.getRetDetail();
    }

    /**
     * Created on the main thread with the no-argument constructor, so messages from GoPay run on
     * the main looper. Only what == 1, the Alipay result, is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:/*支付宝回调*/
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();// 同步返回结果
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastFactory.showShort(getApplicationContext(),"支付成功");
                        // On "9000" it calls exitAndKeepOne with MainActivity.
                        MyApplication.getInstance().exitAndKeepOne(MainActivity.class);
                    }else if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000" shows a pending notice and leaves the page open.
                        ToastFactory.showShort(getApplicationContext(),"支付结果确认中");
                    }else {
                        ToastFactory.showShort(getApplicationContext(),"支付失败");
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.next)
    public void onViewClicked() {
        // Disabled before the fast-click check; onSuccess or onError turns it back on.
        next.setEnabled(false);
        if(!OtherUtils.isFastDoubleClick(500)){
            JsonTool.jsonPutBuild jsonPutBuild=new JsonTool.jsonPutBuild();
            // payType goes in as an int, followed by oper and an empty data field.
            jsonPutBuild.put("payType",payType).put("oper",oper).put("data","");
            // paySubsId is the intent's subsId until the lookup reply replaces it with the
            // server's value.
            jsonPutBuild.put("subsIds",jsonPutBuild.arrayAdd(paySubsId).getJsonArray());
            // The envelope is built by hand: reqHeader holds channel "3", and reqBody holds the
            // fields above.
            JSONObject reqHeader=new JSONObject();
            JSONObject jsonObject=new JSONObject();
            try {
                reqHeader.put("channel","3");
                jsonObject.put("reqHeader",reqHeader);
                jsonObject.put("reqBody",jsonPutBuild.getJson());
            } catch (JSONException e) {
                // On a JSONException the stack trace is printed, and the request is still posted
                // with whatever was added.
                e.printStackTrace();
            }
            // Using payType as the flag sends the reply to the ALI_PAY or WX_PAY case. For any
            // other value, onSuccess only turns the button back on.
            oKhttpManager.doPostAsync(this,Declare.SERVER_URL+"/app/cxxbusi/subs/cash",jsonObject,payType);
        }
    }
}
