/*
 * Shows the phone-number login screen, sends the credentials to the server and, when the reply's
 * result code is zero, records the session and opens MainActivity. login validates both fields,
 * Base64-encodes the account and the MD5Util digest of the password, and posts them through
 * OKhttpManager, which answers on this activity's onSuccess or onError. onSuccess writes the login
 * flag, trackId and phone number both to the static LastLoginInfo fields and to SharedPreferences.
 * The support link under the form needs CALL_PHONE before it offers a dial dialog; permission
 * results go from onRequestPermissionsResult to EasyPermissions, which calls onPermissionsGranted
 * or onPermissionsDenied.
 */
package com.sec.shop.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jaeger.library.StatusBarUtil;
import com.okhttplib.HttpInfo;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.View.CustomDialog;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.LogUtils;
import com.sec.shop.utils.MD5Util;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.SpanUtils;
import com.sec.shop.utils.ToastFactory;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@ModelPanel(needLogin = false)
public class LoginActivity extends BaseActivity implements OKhttpManager.HttpCallback
        , EasyPermissions.PermissionCallbacks {

    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.account_et)
    EditText accountEt;
    @BindView(R.id.pwd_et)
    EditText pwdEt;
    @BindView(R.id.login_kf)
    TextView loginKf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        loginKf.setText(new SpanUtils()
                .append("登录遇到问题？请")
                .append(" 联系客服")
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_006fa5))
                .create()
        );

        // The listener is on the whole hint label, so tapping anywhere on it, not only the
        // coloured part, starts the call flow.
        loginKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back-key event is handled here; auto-repeats from a held key (repeat
        // count above zero) fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            exit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked() {
        // login runs only when OtherUtils.isFastDoubleClick(500) reports false, so taps it flags
        // send no second request.
        if (!OtherUtils.isFastDoubleClick(500)) {
            login();
        }
    }

    /**
     * The checks run in order, and the first failure shows a toast and returns before any request
     * is built: the account must pass isMobilePhone, and the password must be at least 6
     * characters (5 fails, 6 passes).
     */
    private void login() {
        if (!OtherUtils.isMobilePhone(accountEt.getText().toString())) {
            ToastFactory.showShort(getApplicationContext(), "请输入正确的手机号");
            return;
        }
        if (pwdEt.getText().length() < 6) {
            ToastFactory.showShort(getApplicationContext(), "请输入正确的密码");
            return;
        }
        JsonTool.jsonPutBuild jpb = new JsonTool.jsonPutBuild();
        // Base64.DEFAULT ends its output with a newline, and the substring below keeps only the
        // text before it; an 11-digit phone number, for example, is 11 bytes and becomes 16 Base64
        // characters plus the newline, so 16 characters are sent.
        String account = Base64.encodeToString(accountEt.getText().toString().getBytes(), Base64.DEFAULT);
        // The typed password is not sent: its MD5Util digest string is Base64-encoded and trimmed
        // the same way.
        String password = Base64.encodeToString(MD5Util.getMD5Code(pwdEt.getText().toString()).getBytes(), Base64.DEFAULT);
        account = account.substring(0, account.indexOf("\n"));
        password = password.substring(0, password.indexOf("\n"));
        jpb.put("account", account)
                .put("passwd", password);
        OKhttpManager oKhttpManager = new OKhttpManager(this);
        // The request is asynchronous, and flag 0 comes back as the flag argument of onSuccess and
        // onError, neither of which reads it.
        oKhttpManager.doLoginPostAsync(this, Declare.SERVER_URL + "/app/cxxuser/login", jpb.getReqBodyJson(), 0);
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        LogUtils.d(Info.getRetDetail());
        // The reply is read as JSON with a respHeader holding resultCode and message, and a
        // respBody; resultCode 0 is success, and any other value shows the header's message as a
        // toast.
        String respHeader = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
        String respBody = JsonTool.getStringJson(Info.getRetDetail(), "respBody");
        if (JsonTool.getIntegerJson(respHeader, "resultCode") == 0) {
            //解析用户信息
            LastLoginInfo.IS_LOGIN = true;

            LastLoginInfo.LL_TRACEID = JsonTool.getStringJson(respBody, "trackId");
            // The raw field text is stored, not the Base64 form that was sent.
            LastLoginInfo.LL_PhoneNumber = accountEt.getText().toString();
            SharedPreferences sharedPreferences = getSharedPreferences(Declare.IBACXX, MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("isLogin", LastLoginInfo.IS_LOGIN);
            editor.putString("trackId", LastLoginInfo.LL_TRACEID);
            editor.putString("phone", LastLoginInfo.LL_PhoneNumber);
            // commit writes the three values synchronously, before the screen switch below.
            editor.commit();
            // The phone number becomes this device's push alias.
            JPushInterface.setAlias(getApplicationContext(), 1, LastLoginInfo.LL_PhoneNumber);
            startActivity(MainActivity.class);
            // Finishing removes the login screen, so back from MainActivity does not return here.
            finish();
        } else {
            ToastFactory.showShort(getApplicationContext(), JsonTool.getStringJson(respHeader, "message"));
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Failures are only logged; the user sees no message and the form is left as it was.
        LogUtils.d(Info.getRetDetail());
    }

    //拨打电话
    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;

    /**
     * With CALL_PHONE held, a confirm dialog opens whose OK button starts the dialer through
     * ACTION_DIAL with a tel: URI, leaving the user to place the call. Without it, EasyPermissions
     * asks with request code 10; because onPermissionsGranted is empty, the user must tap the link
     * again after granting.
     */
    private void callPhone() {
        if (EasyPermissions.hasPermissions(LoginActivity.this, Manifest.permission.CALL_PHONE)) {
            CustomDialog dialog = new CustomDialog(this, R.style.customDialog, R.layout.dialog_hint);
            dialog.show();

            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
            TextView tvFirstLine = (TextView) dialog.findViewById(R.id.tv_firstLine);
            TextView tvSecondLine = (TextView) dialog.findViewById(R.id.tv_secondLine);

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //授权成功!
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    String phoneNumStr = "400-000-0000";
                    intent.setData(Uri.parse("tel: " + phoneNumStr));
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

        } else {
            //权限授权
            EasyPermissions.requestPermissions(
                    LoginActivity.this, "需要请求拨打电话权限",
                    MY_PERMISSIONS_REQUEST_CALL_PHONE,
                    Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        // The settings dialog is offered only once the user has chosen not to be asked again,
        // since a new request would then show no prompt; the original request code is passed on to
        // it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前APP需要申请权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null)
                    .setRequestCode(requestCode)
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The raw result goes to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
