/*
 * Lets a signed-in user reset the login password with a phone number, an SMS code and a new
 * password entered twice. Tapping send-code checks the number and requests a code. Typing a
 * six-character code posts it for checking, and tapping modify checks the fields and posts the new
 * password. All three requests go through one OKhttpManager with this activity as callback, and
 * onSuccess tells the replies apart by the integer flag passed with each request. A successful
 * change clears the stored login state and opens the login screen.
 */
package com.sec.shop.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.okhttplib.HttpInfo;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.LoginActivity;
import com.sec.shop.ui.View.Countdown;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.MD5Util;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.SpanUtils;
import com.sec.shop.utils.ToastFactory;

/*
* 修改登录密码
* */
@ModelPanel(needLogin = true)
public class ModifyPasswordActivity extends BaseActivity implements OKhttpManager.HttpCallback {

    @BindView(R.id.et_PhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.et_authCode)
    EditText etAuthCode;
    @BindView(R.id.et_newPassword)
    EditText etNewPassword;
    @BindView(R.id.et_againPassword)
    EditText etAgainPassword;
    private OKhttpManager oKhttpManager;
    @BindView(R.id.tv_sendcode)
    TextView tvSendcode;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    /**
     * Created in onCreate, started only after a code send succeeds, and cancelled in onDestroy, so
     * onCreate must run before either of those.
     */
    private Countdown timeDown=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        // The manager reports every reply to this activity's onSuccess or onError, keyed by the
        // flag given with the request.
        oKhttpManager=new OKhttpManager(this);
        // Drives the send-code view with 30000 and 1000 as its arguments; it is not started here.
        timeDown=new Countdown(30000,1000,tvSendcode);
        initTitle();
        initHint();
    }

    private void initTitle(){
        new TitleBuilder(this, TitleBuilder.NotTransparence)
                .setLeftImageRes(R.drawable.banhui)
                .setMiddleTitleText("修改密码")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.color.white)
                .setMiddleTitleColor(R.color.color_333333)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getId()==R.id.rl_left){
                            finish();
                        }
                    }
                });
    }

    private void initHint(){
        etPhoneNum.setHint(new SpanUtils().append("请输入您的手机号码")
                .setFontSize(16,true)
                .setForegroundColor(getResources().getColor(R.color.color_999999))
                .create());

        etAuthCode.setHint(new SpanUtils().append("请输入6位验证码")
                .setFontSize(16,true)
                .setForegroundColor(getResources().getColor(R.color.color_999999))
                .create());

        etNewPassword.setHint(new SpanUtils().append("请输入新的账号登录密码")
                .setFontSize(16,true)
                .setForegroundColor(getResources().getColor(R.color.color_999999))
                .create());

        etAgainPassword.setHint(new SpanUtils().append("请确认登录密码")
                .setFontSize(16,true)
                .setForegroundColor(getResources().getColor(R.color.color_999999))
                .create());

        etAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Fires each time an edit leaves exactly six characters, so deleting a seventh
                // character sends the same code again. Clearing the field after a wrong code
                // leaves length 0 and sends nothing. The phone number is read as it stands now and
                // is not checked on this path.
                if (s.length()==6){
                    JsonTool.jsonPutBuild build=new JsonTool.jsonPutBuild();
                    String mobilePhone = etPhoneNum.getText().toString();
                    // The account goes out Base64-encoded here, the same encoding the send-code
                    // and modify requests use.
                    String baseMobilePhone = Base64.encodeToString(mobilePhone.getBytes(), Base64.DEFAULT);
                    build.put("account",baseMobilePhone).put("msgcode",s.toString());
                    oKhttpManager.doPostAsync(ModifyPasswordActivity.this, Declare.SERVER_URL + "/app/user/msgcode", build.getReqBodyJson(), 0x6777);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_sendcode, R.id.tv_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sendcode:
                String mobilePhone = etPhoneNum.getText().toString();
                // Only a number that OtherUtils accepts is sent. Its Base64 form is appended to
                // the URL path, not passed as a query parameter.
                if (OtherUtils.isMobilePhone(mobilePhone)) {
                    String baseMobilePhone = Base64.encodeToString(mobilePhone.getBytes(), Base64.DEFAULT);
                    oKhttpManager.doGetAsync(this, Declare.SERVER_URL + "/app/user/smsgcode/" + baseMobilePhone, 0x6666);
                } else {
                    ToastFactory.showShort(getApplicationContext(), "手机号码格式错误");
                }

                break;
            case R.id.tv_modify:
                // All four fields must be non-empty before the passwords are compared, and only
                // exact string equality counts as a match.
                if (TextUtils.isEmpty(etPhoneNum.getText().toString()) ||
                        TextUtils.isEmpty(etAuthCode.getText().toString()) ||
                        TextUtils.isEmpty(etNewPassword.getText().toString()) ||
                        TextUtils.isEmpty(etAgainPassword.getText().toString())) {
                    ToastFactory.showShort(getApplicationContext(), "必填项不能为空");
                } else {
                    if (!etAgainPassword.getText().toString().equals(etNewPassword.getText().toString())) {
                        ToastFactory.showShort(getApplicationContext(), "两次输入的密码不一致");
                    } else {
                        String baseMobilePhone = Base64.encodeToString(etPhoneNum.getText().toString().getBytes(), Base64.DEFAULT);
                        // The password is not sent as typed: it is turned into MD5Util's code
                        // string and then Base64-encoded. The confirmation field is read, which
                        // equals the new password at this point. resetType travels as the string
                        // "1", not a number.
                        String MD5BasePassword = Base64.encodeToString(MD5Util.getMD5Code(etAgainPassword.getText().toString()).getBytes(), Base64.DEFAULT);
                        JsonTool.jsonPutBuild buidler = new JsonTool.jsonPutBuild();
                        buidler.put("account", baseMobilePhone)
                                .put("msgcode", etAuthCode.getText().toString())
                                .put("passwd", MD5BasePassword)
                                .put("resetType", "1");
                        oKhttpManager.doPostAsync(this, Declare.SERVER_URL + "/app/user/pwd", buidler.getReqBodyJson(), 0x6888);

                    }
                }
                break;
        }

    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {

        switch (flag){
            case 0x6666:
                String respHeader = JsonTool.getStringJson(this, Info.getRetDetail(), "respHeader");
                // A resultCode of 0 means success. Only then is the countdown started and the send
                // button disabled, so a failed send leaves the button usable and shows the
                // server's message.
                if (JsonTool.getIntegerJson(respHeader,"resultCode")==0){
                    ToastFactory.showShort(getApplicationContext(),"验证码已发送");
                    timeDown.start();
                    tvSendcode.setEnabled(false);
                }else {
                    ToastFactory.showShort(getApplicationContext(),JsonTool.getStringJson(this,respHeader,"message"));
                }
                break;
            case 0x6777:
                String codeHeader = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
                int resultCode = JsonTool.getIntegerJson(codeHeader, "resultCode");
                // 21021 clears the code field so a fresh code can be typed. Any other non-zero
                // result shows a generic message, and 0 gives no feedback at all.
                if (resultCode==21021){
                    etAuthCode.setText("");
                    ToastFactory.showShort(getApplicationContext(),"验证码错误");
                }else if (resultCode!=0) {
                    ToastFactory.showShort(getApplicationContext(),"网错出错，请稍后再试");
                }

                break;
            case 0x6888:
                String head = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
                // On any non-zero result the user stays on this screen with the fields as entered.
                if (JsonTool.getIntegerJson(head,"resultCode")==0){
                    ToastFactory.showShort(getApplicationContext(),"修改成功");
                    reLogin();
                }else {
                    ToastFactory.showShort(getApplicationContext(),"修改失败，请联系客服解决");
                }
                break;
        }
    }

    private void reLogin(){
        // Wipes the login in both places it is kept, the preferences file and the static
        // LastLoginInfo, and sets Declare.RELOAD. commit writes synchronously before LoginActivity
        // starts, and finish removes this screen so back does not return to it.
        SharedPreferences spf = getSharedPreferences(Declare.IBACXX, MODE_PRIVATE);
        SharedPreferences.Editor edit = spf.edit();
        edit.putString("trackId", "");
        edit.putBoolean("isLogin", false);
        LastLoginInfo.LL_TRACEID = "";
        LastLoginInfo.IS_LOGIN=false;
        Declare.RELOAD=true;
        edit.commit();
        Intent intent=new Intent(ModifyPasswordActivity.this,LoginActivity.class);
        startActivity(intent);
        finish();
    }
    @Override
    public void onError(HttpInfo Info, int flag) {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown that was given the send-code view; this runs whether or not the
        // countdown was ever started.
        timeDown.cancel();
        super.onDestroy();
    }
}
