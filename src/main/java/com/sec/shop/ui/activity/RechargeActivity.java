/*
 * Lets the user pick a recharge amount in steps of 100 and a payment method, shows the bonus the
 * server offers for that amount, and creates a recharge order. Each change to the amount text
 * sends a discount request with flag 2. The pay button posts an order request with flag 1.
 * onSuccess routes both replies by their flag. A successful order passes subsId, payStyle and the
 * amount to RechargePayActivity, where payStyle "4" or "2" becomes the WX_PAY or ALI_PAY request
 * flag.
 */
package com.sec.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.RechargeBean;
import com.sec.shop.Bean.RechargeMoneyBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.ToastFactory;

/**
 * 会员充值页面
 *
 */

@ModelPanel(needLogin = false)/*此界面不需要登录*/
public class RechargeActivity extends BaseActivity implements OKhttpManager.HttpCallback{

    @BindView(R.id.recharge_Weixin_RadioButton)
    RadioButton rechargeWeixinRadioButton;
    @BindView(R.id.recharge_Weixin_layout)
    LinearLayout rechargeWeixinLayout;
    @BindView(R.id.recharge_aliPay_RadioButton)
    RadioButton rechargeAliPayRadioButton;
    @BindView(R.id.recharge_aliPay_layout)
    LinearLayout rechargeAliPayLayout;
    @BindView(R.id.recharge_Pay_button)
    Button rechargePayButton;
    @BindView(R.id.recharge_remove)
    ImageView rechargeRemove;
    @BindView(R.id.recharge_add)
    ImageView rechargeAdd;
    @BindView(R.id.recharge_money_tv)
    TextView rechargeMoneyTv;
    @BindView(R.id.recharge_tv_give)
    TextView rechargeTvGive;

    /**
     * Holds "4" for WeChat or "2" for Alipay. It is read when the order reply arrives, so the
     * method selected at that moment is the one passed on.
     */
    private String payStyle = "4";//支付方式
    private OKhttpManager manager = new OKhttpManager(this);
    /**
     * Stays a multiple of 100 with 100 as the floor: from 100, add gives 200 and remove then gives
     * 100 again.
     */
    private int totalPrice = 100;//充值金额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        initTitle();
        // This first request sends whatever text the layout gives the amount view, because setText
        // and the watcher come after it.
        getDiscount();
        /*添加文字改变的监听事件*/
        rechargeMoneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*每次增加或减少的时候，根据金额获取获取赠送金额*/
                getDiscount();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The watcher is already registered, so this setText also sends a discount request for
        // "100".
        rechargeMoneyTv.setText(totalPrice+"");
        // Runs the WeChat layout case of onViewClicked, which sets payStyle to "4" and clicks the
        // WeChat radio button, so WeChat starts selected.
        rechargeWeixinLayout.performClick();/*触发点击事件*/
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // Only the left button (rl_left) is handled; it finishes the activity.
        new TitleBuilder(this,TitleBuilder.NotTransparence)
               .setLeftImageRes(R.drawable.banhui)
                .setMiddleTitleText("充值")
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

    /*获取赠送金额*/
    private void getDiscount() {
        // Sends the current amount text as "money"; the flag 2 reply then shows or hides the bonus
        // label.
        JsonTool.jsonPutBuild jsonPutBuild = new JsonTool.jsonPutBuild();
        jsonPutBuild.put("money",rechargeMoneyTv.getText().toString());
        manager.doPostAsync(this,Declare.SERVER_URL+"/app/cxxbusi/getDiscount",jsonPutBuild.getReqBodyJson(),2);
    }

    @OnClick({R.id.recharge_remove, R.id.recharge_add, R.id.recharge_Weixin_layout, R.id.recharge_aliPay_layout, R.id.recharge_Weixin_RadioButton, R.id.recharge_aliPay_RadioButton, R.id.recharge_Pay_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recharge_remove:/*点击减号*/
                /*如果是大于100元就刷新*/
                if(totalPrice>100){
                    // The guard keeps the amount at 100 or more, so a tap at 100 does nothing. The
                    // setText below fires the discount lookup again through the watcher.
                    totalPrice = totalPrice-100;
                    rechargeMoneyTv.setText(totalPrice+"");
                }
                break;
            case R.id.recharge_add:/*点击加号*/
                // Nothing caps the amount here. Each tap adds 100, and the watcher requests the
                // bonus for the new amount.
                totalPrice = totalPrice+100;
                rechargeMoneyTv.setText(totalPrice+"");
                break;
            case R.id.recharge_Weixin_layout:/*微信模块发生点击事件*/
                payStyle = "4";
                // The radio button's own click comes back into this method under its own id and
                // sets payStyle again to the same value.
                rechargeWeixinRadioButton.performClick();/*手动触发点击微信RadioButton点击事件*/
                break;
            case R.id.recharge_aliPay_layout:/*支付宝模块发生点击事件*/
                payStyle = "2";
                rechargeAliPayRadioButton.performClick();/*手动触发点击支付宝RadioButton*/
                break;
            case R.id.recharge_Weixin_RadioButton:/*微信支付，被点击*/
                payStyle = "4";
                break;
            case R.id.recharge_aliPay_RadioButton:/*支付宝支付被点击*/
                payStyle = "2";
                break;
            case R.id.recharge_Pay_button:/*支付按钮被点击*/
                /*判断是不是快速点击*/
                if(!OtherUtils.isFastDoubleClick(500)){
                    // Nothing is sent on a tap for which isFastDoubleClick(500) returns true. The
                    // order carries the int amount and an empty cardId.
                    JsonTool.jsonPutBuild jsonPutBuild = new JsonTool.jsonPutBuild();
                    jsonPutBuild.put("totalPrice",totalPrice);
                    jsonPutBuild.put("cardId","");
                    // Flag 1 routes the reply to the order case in onSuccess.
                    manager.doPostAsync(this, Declare.SERVER_URL+"/app/cxxbusi/subs/card",jsonPutBuild.getReqBodyJson(),1);
                }
                break;
        }
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        switch (flag){
            case 1:/*新增充值订单*/
                RechargeBean rechargeBean = GsonUtil.GsonToBean(Info.getRetDetail(), RechargeBean.class);
                if(rechargeBean.getRespHeader().getResultCode()==0){
                    Intent intent = new Intent(this,RechargePayActivity.class);
                    intent.putExtra("subsId",rechargeBean.getRespBody().getSubsId());/*订单ID*/
                    intent.putExtra("payStyle",payStyle);/*支付方式*/
                    intent.putExtra("oper","");
                    // Cast to double because RechargePayActivity reads it with getDoubleExtra,
                    // which returns its default 0 for an int extra.
                    intent.putExtra("totalPrice",(double) totalPrice);/*充值金额*/
                    startActivity(intent);
                }else{
                    // On a non-zero result code the server's message is shown and the user stays
                    // on this page.
                    ToastFactory.showShort(getApplicationContext(),rechargeBean.getRespHeader().getMessage());
                }
                break;
            case 2:/*获取赠送金额数量*/
                RechargeMoneyBean rechargeMoneyBean = GsonUtil.GsonToBean(Info.getRetDetail(), RechargeMoneyBean.class);
                if(rechargeMoneyBean.getRespHeader().getResultCode()==0){
                    // A non-empty discount such as "20" shows 满赠20元, and an empty string hides the
                    // label. A non-zero result code leaves the label as it was.
                    if(rechargeMoneyBean.getRespBody().getDiscount().length()>0){
                        rechargeTvGive.setVisibility(View.VISIBLE);
                        rechargeTvGive.setText("满赠"+rechargeMoneyBean.getRespBody().getDiscount()+"元");
                    }else{
                        rechargeTvGive.setVisibility(View.GONE);/*赠送金额为0不显示*/
                    }
                }
                break;
        }
    }

    /**
     * Failures of either request are ignored, so the bonus label keeps its last state and no
     * payment page opens.
     */
    @Override
    public void onError(HttpInfo Info, int flag) {

    }
}
