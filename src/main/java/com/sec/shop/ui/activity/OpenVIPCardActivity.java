/*
 * Lets a visitor open a member card. A code is texted to the phone number, the code is checked,
 * then a card order is sent and the payment screen opens with it. Each server call goes through
 * the shared OKhttpManager and comes back to onSuccess or onError with a flag: 1 sends the code, 2
 * checks it, 3 places the order, 4 fetches the gift amount for the chosen sum. The steps must run
 * in that order, because account is filled by the send-code step and read by steps 2 and 3, and
 * OpenCard runs only when step 2 succeeds. The amount is kept both in totalPrice and in the amount
 * text view, and requests read the text.
 */
package com.sec.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.NotBodyBean;
import com.sec.shop.Bean.OpenCardBean;
import com.sec.shop.Bean.RechargeMoneyBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.View.Countdown;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.SpanUtils;
import com.sec.shop.utils.ToastFactory;

/**
 * 在线开通vip会员卡界面
 *
 */
@ModelPanel(needLogin=false)
public class OpenVIPCardActivity extends BaseActivity implements OKhttpManager.HttpCallback{
    @BindView(R.id.vip_open_card_activity_name_text)
    EditText vipOpenCardActivityNameText;  //姓名
    @BindView(R.id.vip_open_card_activity_phone_text)
    EditText vipOpenCardActivityPhoneText; //手机号
    @BindView(R.id.vip_open_card_activity_code_text)
    EditText vipOpenCardActivityCodeText; //验证码
    @BindView(R.id.vip_open_card_activity_sendcode_text)
    TextView vipOpenCardActivitySendcodeText; //验证码计时
    @BindView(R.id.vip_open_card_activity_password_text)
    EditText vipOpenCardActivityPasswordText; //设置支付密码
    @BindView(R.id.vip_open_card_activity_confirm_password_text)
    EditText vipOpenCardActivityConfirmPasswordText; //确认密码
    @BindView(R.id.vip_open_card_activity_reduce_TextView)
    TextView vipOpenCardActivityReduceTextView;  //充值金额按钮
    @BindView(R.id.vip_open_card_activity_money_Number_TextView)
    TextView vipOpenCardActivityMoneyNumberTextView; //充值金额
    @BindView(R.id.vip_open_card_activity_increase_TextView)
    TextView vipOpenCardActivityIncreaseTextView; // 充值金额按钮
    @BindView(R.id.vip_open_card_activity_Weixin_layout)
    LinearLayout vipOpenCardActivityWeixinLayout;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.vip_open_card_activity_Pay_layout)
    LinearLayout vipOpenCardActivityPayLayout;
    @BindView(R.id.vip_open_card_activity_Weixin_RadioButton)
    RadioButton vipOpenCardActivityWeixinRadioButton;
    @BindView(R.id.vip_open_card_activity_Pay_RadioButton)
    RadioButton vipOpenCardActivityPayRadioButton;
    @BindView(R.id.vip_open_card_activity_open_button)
    Button vipOpenCardActivityOpenButton;
    @BindView(R.id.OpenCardTvGive)
    TextView OpenCardTvGive;
    /**
     * Created in onCreate with the send-code text view, started on each valid send-code tap and
     * cancelled in onDestroy.
     */
    private Countdown countdown = null;  //倒计时
    /**
     * Payment choice passed on to the payment screen: "4" for the Weixin option and "2" for the
     * Pay option; onCreate selects "4" at start.
     */
    private String payStyle = "4";
    /**
     * Set by the step buttons and kept at 100 or more in steps of 100; each step writes it into
     * the amount text view.
     */
    private int totalPrice = 100;
    /**
     * Phone number from the last send-code tap that passed the phone check, Base64 encoded. The
     * code check reuses it as is, and the order decodes it back.
     */
    private String account = "";
    /**
     * Order id taken from a successful order reply and sent to the payment screen together with
     * oper, which is set to "1" at that point.
     */
    private String subsid = "";
    private String oper = "";
    /**
     * The amount the last card order was sent with; the payment screen gets this one.
     */
    private double orderPrice;
    /**
     * One manager serves all four requests. This activity is its callback, so replies arrive in
     * onSuccess or onError keyed by the flag given with each call.
     */
    private OKhttpManager manager = new OKhttpManager(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_open_card_activity);
        // Binding must happen before anything below touches a view field.
        ButterKnife.bind(this);
        // Passed 30000 and 1000 together with the send-code text view; start and cancel are the
        // only other calls made on it here.
        countdown = new Countdown(30000, 1000, vipOpenCardActivitySendcodeText);
        // Runs the Weixin layout branch of onViewClicked, so payStyle becomes "4" and the Weixin
        // radio button is clicked as well.
        vipOpenCardActivityWeixinLayout.performClick();//默认微信支付
        initTitle();
        initHint();
        // First gift lookup, for whatever amount the layout shows at start.
        getDiscount();
        // Every change of the amount text sends one more gift lookup, including the setText calls
        // from the step buttons.
        vipOpenCardActivityMoneyNumberTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getDiscount();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    private void initTitle(){
        new TitleBuilder(this,  TitleBuilder.NotTransparence)
                .setLeftImageRes(R.drawable.banhui)
                .setMiddleTitleText("开通会员卡")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.color.white)
                .setMiddleTitleColor(R.color.color_333333)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a click on the view with id rl_left closes the screen; other ids
                        // fall through.
                        switch (v.getId()) {
                            case R.id.rl_left:
                                finish();
                                break;
                        }
                    }
                });
    }

    /**
     * Posts the amount text as "money"; the reply comes back to onSuccess with flag 4 and updates
     * the gift label.
     */
    private void getDiscount(){
        JsonTool.jsonPutBuild build = new JsonTool.jsonPutBuild();
        build.put("money",vipOpenCardActivityMoneyNumberTextView.getText().toString());
        manager.doPostAsync(this,Declare.SERVER_URL + "/app/cxxbusi/getDiscount",build.getReqBodyJson(),4);
    }

    private void initHint() {
        vipOpenCardActivityNameText.setHint(new SpanUtils().append("请输入您的姓名")
                .setFontSize(16, true).setForegroundColor(getResources().getColor(R.color.color_999999))
                .create());
        vipOpenCardActivityPhoneText.setHint(new SpanUtils().append("请输入联系电话")
                .setFontSize(16, true).setForegroundColor(getResources().getColor(R.color.color_999999))
                .create());
        vipOpenCardActivityCodeText.setHint(new SpanUtils().append("请输入验证码")
                .setFontSize(16, true).setForegroundColor(getResources().getColor(R.color.color_999999))
                .create());
        vipOpenCardActivityPasswordText.setHint(new SpanUtils().append("请输入支付密码")
                .setFontSize(16, true).setForegroundColor(getResources().getColor(R.color.color_999999))
                .create());
        vipOpenCardActivityConfirmPasswordText.setHint(new SpanUtils().append("请确认支付密码")
                .setFontSize(16, true).setForegroundColor(getResources().getColor(R.color.color_999999))
                .create());
    }

    @OnClick({R.id.vip_open_card_activity_reduce_TextView, R.id.vip_open_card_activity_increase_TextView, R.id.vip_open_card_activity_sendcode_text, R.id.vip_open_card_activity_Weixin_layout, R.id.vip_open_card_activity_Pay_layout,
            R.id.vip_open_card_activity_Weixin_RadioButton, R.id.vip_open_card_activity_Pay_RadioButton, R.id.vip_open_card_activity_open_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vip_open_card_activity_reduce_TextView:    //金额--
                // The floor is 100: at 100 this tap does nothing, and at 300 it gives 200.
                if (totalPrice > 100) {
                    totalPrice -= 100;
                    vipOpenCardActivityMoneyNumberTextView.setText(totalPrice + "");
                }
                break;
            case R.id.vip_open_card_activity_increase_TextView: //金额++
                // No upper limit: 100 becomes 200, then 300.
                totalPrice += 100;
                vipOpenCardActivityMoneyNumberTextView.setText(totalPrice + "");
                break;
            case R.id.vip_open_card_activity_Weixin_layout:  //微信支付
                // Set before the nested radio click, so the choice holds whatever that click does.
                payStyle = "4";
                vipOpenCardActivityWeixinRadioButton.performClick();
                break;
            case R.id.vip_open_card_activity_Pay_layout:    //支付宝支付
                payStyle = "2";
                vipOpenCardActivityPayRadioButton.performClick();
                break;
            case R.id.vip_open_card_activity_Weixin_RadioButton:  //微信支付
                payStyle = "4";
                break;
            case R.id.vip_open_card_activity_Pay_RadioButton:    //支付宝支付
                payStyle = "2";
                break;
            case R.id.vip_open_card_activity_open_button:    //立即开通
                JsonTool.jsonPutBuild build = new JsonTool.jsonPutBuild();
                // Uses the encoded phone stored by the last send-code tap, not the phone field's
                // current text, so editing the field after sending changes nothing here.
                build.put("account",account).put("msgcode",vipOpenCardActivityCodeText.getText().toString());
                // Flag 2: only a successful check goes on to OpenCard.
                manager.doPostAsync(this,Declare.SERVER_URL + "/app/user/msgcode",build.getReqBodyJson(),2);
                break;
            case R.id.vip_open_card_activity_sendcode_text:  //发送验证码
                // An invalid number only gets a toast; the countdown, the text view's enabled
                // state and account stay as they were.
                if (OtherUtils.isMobilePhone(vipOpenCardActivityPhoneText.getText().toString())) {
                    countdown.start();
                    // Disabled so a code can't be requested again right away; this class never
                    // sets it enabled again.
                    vipOpenCardActivitySendcodeText.setEnabled(false);
                    // The phone text is Base64 encoded and appended to the request path, and the
                    // same string is kept for the later steps.
                    account = Base64.encodeToString(vipOpenCardActivityPhoneText.getText().toString().getBytes(), Base64.DEFAULT);
                    manager.doGetAsync(this,Declare.SERVER_URL + "/app/user/smsgcode/"+account,1);
                } else {
                    ToastFactory.showShort(getApplicationContext(), "请输入正确的手机号");
                }
                break;
        }
    }
    /**
     * Builds the card order from the current form, for the phone number the checked code was sent
     * to. Double.valueOf throws if the amount text is empty or not a number.
     */
    private void OpenCard(){
        JsonTool.jsonPutBuild build = new JsonTool.jsonPutBuild();
        orderPrice = Double.valueOf(vipOpenCardActivityMoneyNumberTextView.getText().toString());
        build.put("consignee",vipOpenCardActivityNameText.getText().toString())
                .put("consignPhone",new String(Base64.decode(account, Base64.DEFAULT)))
                .put("totalPrice",orderPrice)
                .put("psw",vipOpenCardActivityPasswordText.getText().toString())
                .put("rePsw",vipOpenCardActivityConfirmPasswordText.getText().toString());
        // Flag 3: the reply decides whether the payment screen opens.
        manager.doPostAsync(this,Declare.SERVER_URL + "/app/cxxbusi/subs/newcard",build.getReqBodyJson(),3);
    }
    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        switch (flag) {
            case 1:  //验证码
                NotBodyBean Bean = GsonUtil.GsonToBean(Info.getRetDetail(), NotBodyBean.class);
                // resultCode 0 means success in every reply handled here; any other code shows the
                // server's message.
                if (Bean.getRespHeader().getResultCode()==0) {
                    ToastFactory.showShort(getApplicationContext(), "已发送验证码");
                } else
                    ToastFactory.showShort(getApplicationContext(), Bean.getRespHeader().getMessage());
                break;
            case 2: //验证验证码
                NotBodyBean bodyBean = GsonUtil.GsonToBean(Info.getRetDetail(), NotBodyBean.class);
                if (bodyBean.getRespHeader().getResultCode()==0) {
                    OpenCard();
                } else
                    ToastFactory.showShort(getApplicationContext(), bodyBean.getRespHeader().getMessage());
                break;
                case 3: //提交订单信息
                OpenCardBean bean = GsonUtil.GsonToBean(Info.getRetDetail(), OpenCardBean.class);
                if (bean.getRespHeader().getResultCode() == 0) {
                    // subsid and oper are kept in fields as well as passed on.
                    subsid = bean.getRespBody().getSubsId();
                    oper = "1";
                    Intent intent = new Intent(this, RechargePayActivity.class);
                    intent.putExtra("subsId", subsid);
                    intent.putExtra("payStyle", payStyle);
                    intent.putExtra("oper", oper);
                    // The amount the order was sent with, even if the user stepped it since.
                    intent.putExtra("totalPrice", orderPrice);
                    startActivity(intent);
                    // finish() removes this form, so going back from the payment screen does not
                    // return here.
                    finish();
                } else
                    ToastFactory.showShort(getApplicationContext(), bean.getRespHeader().getMessage());
                break;
            case 4://获取满赠金额
                RechargeMoneyBean discountBean = GsonUtil.GsonToBean(Info.getRetDetail(),RechargeMoneyBean.class);
                // A non-zero result code leaves the gift label as it was.
                if(discountBean.getRespHeader().getResultCode()==0){
                    // An empty discount hides the label; "20" shows 满赠20元.
                    if(discountBean.getRespBody().getDiscount().length()>0){
                        OpenCardTvGive.setVisibility(View.VISIBLE);
                        OpenCardTvGive.setText("满赠" + discountBean.getRespBody().getDiscount() + "元");
                    }else
                        OpenCardTvGive.setVisibility(View.GONE);
                }
                break;
        }
    }
    /**
     * The same message shows for any of the four requests that fails.
     */
    @Override
    public void onError(HttpInfo Info,int flag) {
        ToastFactory.showShort(getApplicationContext(), "访问异常，请稍后再试!");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity and its views go away.
        countdown.cancel();
        super.onDestroy();
    }
}
