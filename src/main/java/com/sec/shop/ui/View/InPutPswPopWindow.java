/*
 * Shows a centered popup that takes a six-character payment password and pays one order with it in
 * two server requests. Once the field holds six characters, the keyboard is hidden and the entry
 * is hashed, Base64-encoded and posted for checking under flag 17, while the input panel gives way
 * to a loading status view. onSuccess routes replies by flag: a passed check sends the payment
 * request under flag 34, built from subsId and the same encoded pwd. Each result plays a success
 * or failure animation, and the popup closes two seconds later; on payment success that delayed
 * step also opens OrderDetailsActivity for subsId and finishes the host activity.
 */
package com.sec.shop.ui.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.okhttplib.HttpInfo;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.activity.OrderDetailsActivity;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.MD5Util;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;
import com.sec.shop.widget.CustomPayStatusView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访问支付密码
 */
public class InPutPswPopWindow implements OKhttpManager.HttpCallback {
    private View popView = null;
    private PopupWindow mPopupWindow;
    private LinearLayout llPopWindow = null;
    private TextView tvMoney = null;
    private EditText etInputPwd = null;
    private CustomPayStatusView payStatusView;
    private LinearLayout llPayStatus;
    private Activity mContext = null;
    /**
     * Encoded password from the check request, reused in the payment body, so it is set before any
     * flag 34 request is built.
     */
    private String pwd;
    private String AllMoney = "";
    private ImageView ivClose;
    private OKhttpManager oKhttpManager;
    /**
     * Order id, sent as the single element of subsIds and handed on to the order details screen.
     */
    private String subsId;

    public InPutPswPopWindow(final Activity context, final String AllMoney, String subsId) {
        this.AllMoney = AllMoney;
        mContext = context;
        this.subsId = subsId;
        // OKhttpManager reports back through this object's onSuccess and onError, passing the flag
        // given to each request.
        oKhttpManager = new OKhttpManager(this);
        popView = LayoutInflater.from(context).inflate(R.layout.pop_window_input_psw, null);
        // The final true makes the popup focusable, so the EditText inside can take keyboard
        // input.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);  // 创建PopupWindow实例
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        initWidget();
        // setUI ends by showing the popup, so building this object displays it at once.
        setUI();
    }

    private void initWidget() {
        tvMoney = popView.findViewById(R.id.vip_psw_window_activity_money_text);
        etInputPwd = popView.findViewById(R.id.vip_psw_window_activity_money_edit);
        payStatusView = popView.findViewById(R.id.pay_status);
        ivClose = popView.findViewById(R.id.iv_close);
        llPopWindow = popView.findViewById(R.id.vip_pswll2);
        llPayStatus = popView.findViewById(R.id.ll_pay_status);
    }

    private void setUI() {
        // Makes the input panel clickable; the listener itself does nothing.
        llPopWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        tvMoney.setText(AllMoney);
        etInputPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit; the request starts only when the text is exactly six
                // characters long.
                if (etInputPwd.getText().length() == 6) {
                    hideSoftKeyboard();
                    JsonTool.jsonPutBuild build = new JsonTool.jsonPutBuild();
                    //加密
                    pwd = Base64.encodeToString(MD5Util.getMD5Code(etInputPwd.getText().toString()).getBytes(), Base64.DEFAULT);
                    // The server gets the Base64 of the MD5 string, not the raw digits, and
                    // Base64.DEFAULT appends a trailing newline to that result.
                    build.put("psw", pwd);
                    // Flag 17 marks the password check reply in onSuccess.
                    oKhttpManager.doPostAsync(mContext, Declare.SERVER_URL + "/app/ucard/psw", build.getReqBodyJson(), 17);
                    // The status panel is shown before any reply arrives, so the loading animation
                    // plays while waiting.
                    llPayStatus.setVisibility(View.VISIBLE);
                    llPopWindow.setVisibility(View.GONE);
                    payStatusView.loadLoading();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPopupWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
    }


    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        // Only flags 17 and 34 are handled; a reply with any other flag does nothing.
        switch (flag) {
            case 17:
                // The reply is read as JSON text: respHeader comes out as a string, then
                // resultCode from it. "0" means success, and any other value, including a missing
                // one, counts as failure.
                String respHeader = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
                String resultCode = JsonTool.getStringJson(respHeader, "resultCode");
                //秘密验证成功
                if ("0".equals(resultCode)) {
                    // The payment request holds a reqHeader with channel "3" and a reqBody with
                    // payType "9", the one subsId in an array, and the encoded password.
                    JsonTool.jsonPutBuild build = new JsonTool.jsonPutBuild();
                    try {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(subsId);
                        JsonTool.jsonPutBuild bodyBuild = new JsonTool.jsonPutBuild();
                        bodyBuild.put("payType", "9")
                                .put("subsIds", jsonArray)
                                .put("pwd", pwd);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("channel", "3");
                        build.put("reqHeader", jsonObject).put("reqBody", bodyBuild.getJson());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This request sends the whole object through getJson(), while the check
                    // request sent getReqBodyJson().
                    oKhttpManager.doPostAsync(mContext, Declare.SERVER_URL + "/app/busi/subs/pay", build.getJson(), 34);
                } else {
                    payStatusView.loadFailure();
                    //延迟执行，两秒后更改界面的方法。提供用户观赏动画
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //执行更改的界面UI的方法
                            mPopupWindow.dismiss();
                        }
                    }, 2000);   //设置一个两秒的延迟
                    // The server's message is toasted at once, while the popup stays up for two
                    // more seconds to show the failure.
                    ToastFactory.showShort(mContext.getApplicationContext(),JsonTool.getStringJson(respHeader,"message"));
                }
                break;
            case 34:
                String payRespHeader = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
                String payResultCode = JsonTool.getStringJson(payRespHeader, "resultCode");
                //支付成功
                if ("0".equals(payResultCode)) {
                    payStatusView.loadSuccess();
                    //延迟执行，两秒后更改界面的方法。提供用户观赏动画
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //执行更改的界面UI的方法
                            mPopupWindow.dismiss();
                            // The order id travels under the extra key "SubsId", and finishing
                            // mContext takes the paying activity off the back stack.
                            Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                            intent.putExtra("SubsId", subsId);
                            mContext.startActivity(intent);
                            mContext.finish();
                        }
                    }, 2000);   //设置一个两秒的延迟
                } else {
                    payStatusView.loadFailure();
                    //延迟执行，两秒后更改界面的方法。提供用户观赏动画
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //执行更改的界面UI的方法
                            mPopupWindow.dismiss();
                        }
                    }, 2000);   //设置一个两秒的延迟
                    ToastFactory.showShort(mContext.getApplicationContext(),JsonTool.getStringJson(payRespHeader,"message"));
                }
                break;
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {

    }

    //隐藏软键盘
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so it is called only when the input method
        // reports an active view.
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
