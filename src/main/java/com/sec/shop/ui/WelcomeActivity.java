/*
 * Splash screen that fades in a background image, then asks the update server for the newest
 * version and decides what comes next. When the animation ends, VersionCheck sends a GET to
 * Declare.UPDATE_URL; onSuccess keeps the raw reply in retDetail and passes it to isUpDate. If the
 * server's versionCode is higher than the installed one, the user is offered an update: accepting
 * needs WRITE_EXTERNAL_STORAGE before HttpConnectService downloads into the progress layout, while
 * declining asks whether to quit. With no newer version, LastLoginInfo.IS_LOGIN picks MainActivity
 * or LoginActivity. The dialogs and the permission callback share retDetail and url, and rerun
 * isUpDate when no download starts.
 */
package com.sec.shop.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.okhttplib.HttpInfo;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.base.MyApplication;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.View.CustomDialog;
import com.sec.shop.utils.HttpConnectService;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.ToastFactory;

@ModelPanel(needLogin = false)
public class WelcomeActivity extends BaseActivity implements OKhttpManager.HttpCallback {

    private ImageView welcomeImg;
    private Animation animation;
    //版本更新
    private  String url = "";
    private LinearLayout linearLayout = null;
    private TextView upText = null;
    private ProgressBar bar = null;
    /**
     * Kept as a field so onDestroy can cancel a running download through cancelTag.
     */
    private HttpConnectService hcs;
    private final int MY_PERMISSIONS_REQUEST = 10;
    private String UPDATE_URL = Declare.UPDATE_URL;
    /**
     * Raw JSON from the last successful version request; the dialogs read url from it and pass it
     * back into isUpDate.
     */
    private  String retDetail;
    private boolean isExecute = false;
    @BindView(R.id.login_CodeName)
    TextView loginCodeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 the status and navigation bars are made translucent, so the background image
        // can show beneath them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.welcome_activity);
        ButterKnife.bind(this);
        initView();

        playAnim();

        // Shows "V " and the installed version name; the two trailing line breaks leave space
        // below it.
        loginCodeName.setText("V " + OtherUtils.getAppVersionName(getApplicationContext()) + "\n\n");

    }

    //初始化控件
    public void initView() {
        welcomeImg = (ImageView) findViewById(R.id.img_bg);
        welcomeImg.setImageResource(R.drawable.bg_welcome);

        linearLayout = (LinearLayout) findViewById(R.id.Up_layout);
        linearLayout.setVisibility(View.GONE);
        upText = (TextView) findViewById(R.id.up_text);
        bar = (ProgressBar) findViewById(R.id.up_progressbar);
    }

    //播放动画
    private void playAnim() {
        // The version request is sent only from onAnimationEnd, so nothing is fetched until the
        // fade-in finishes.
        animation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha_bg_in);
        welcomeImg.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                VersionCheck();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 向服务器请求版本信息
     */

    private void VersionCheck() {

        OKhttpManager manager = new OKhttpManager(this);
        manager.doGetAsync(this,
                UPDATE_URL, 0);
    }

    /**
     * 判断版本是否需要更新
     *
     * @param result url返回的Json数据
     */
    private void isUpDate(String result) {

        // Integer version codes are compared, not names: a remote versionCode of 12 against an
        // installed 11 opens the dialog, while an equal or lower code moves on. An empty "version"
        // string counts as a failed reply; it only shows a toast and leaves the user on the splash
        // screen.
        String version = OtherUtils.getAppVersionName(getApplicationContext());
        int VersionCode = OtherUtils.getAppVersionCode(getApplicationContext());
        String urlversion = JsonTool.getStringJson(result, "version");
        int urlVersionCode = JsonTool.getIntegerJson(result, "versionCode");
        if (urlversion.length() > 0) { //有版本号更新
            if (VersionCode < urlVersionCode) {
                CustomDialog UpdateDialog = new CustomDialog(WelcomeActivity.this,
                        R.style.customDialog, R.layout.dialog_custom);
                UpdateDialog.show();
                TextView tvCancel2, tvOk2, tvMessage;
                tvCancel2 = (TextView) UpdateDialog.findViewById(R.id.tv_cancel);
                tvOk2 = (TextView) UpdateDialog.findViewById(R.id.tv_ok);
                tvMessage = (TextView) UpdateDialog.findViewById(R.id.tv_content);
                tvMessage.setText("发现新版本，是否更新APP？");
                tvOk2.setText("是");
                tvCancel2.setText("否");
                tvOk2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // url is read from retDetail at click time. A value not starting with
                        // "http" is taken as relative and prefixed with Declare.SERVER_URL.
                        url = JsonTool.getStringJson(retDetail, "url");
                        if (!url.startsWith("http")) {
                            url = Declare.SERVER_URL + url;
                        }
                        // Without storage permission the request is made and the download waits;
                        // onRequestPermissionsResult then finds url already set and starts it.
                        if (ContextCompat.checkSelfPermission(WelcomeActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                            ActivityCompat.requestPermissions(WelcomeActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST);
                            ToastFactory.showShort(mContext,"请允许权限进行下载安装");
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                            hcs = new HttpConnectService(upText, bar);
                            hcs.connectDownLoad(getApplicationContext(), getPackageName(),
                                    url);

                        }
                        // The update dialog closes in both branches.
                        UpdateDialog.dismiss();
                    }

                });
                tvCancel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Declining opens a second confirm: yes quits the app through
                        // MyApplication.exit, and no runs isUpDate again on the same reply, which
                        // shows the update offer again.
                        final CustomDialog exitDialog = new CustomDialog(WelcomeActivity.this, R.style.customDialog, R.layout.dialog_custom);
                        exitDialog.show();

                        TextView tvCancel, tvOk, tvMessage;
                        tvCancel = (TextView) exitDialog.findViewById(R.id.tv_cancel);
                        tvOk = (TextView) exitDialog.findViewById(R.id.tv_ok);
                        tvMessage = (TextView) exitDialog.findViewById(R.id.tv_content);
                        tvMessage.setText("您是否要确定退出APP?");
                        tvOk.setText("是");
                        tvCancel.setText("否");
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                MyApplication.getInstance().exit();
                                exitDialog.dismiss();

                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                isUpDate(retDetail);
                                exitDialog.dismiss();
                            }
                        });

                        UpdateDialog.dismiss();

                    }
                });
            } else {
                // With no newer version, the static login flag picks the next screen, and
                // finishing the splash keeps back from returning to it.
                Intent intent = new Intent();
                if (LastLoginInfo.IS_LOGIN) {  //登录成功状态
                    intent.setClass(WelcomeActivity.this, MainActivity.class);
                } else {
                    intent.setClass(WelcomeActivity.this, LoginActivity.class);

                }
                startActivity(intent);
                finish();
            }//无版本更新
        } else {
            ToastFactory.showShort(mContext,"获取更新数据失败");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Rather than reading grantResults, the code below checks the permission again itself, so
        // the outcome is decided by the current grant state.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 回调结果
        if (ContextCompat.checkSelfPermission(WelcomeActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
            // Denied for good, the system answers at once without asking: the update is offered again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(WelcomeActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(WelcomeActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST);
            } else {
                isUpDate(retDetail);
            }
            // This toast appears in both branches whenever the permission is still missing.
            ToastFactory.showShort(mContext,"请允许权限进行下载安装");
        } else {

            // url is set only once the user has accepted the update, so a grant on that path
            // starts the download; otherwise the offer is shown again from retDetail.
            if (url != "") {
                ToastFactory.showShort(WelcomeActivity.this, "正在下载");
                linearLayout.setVisibility(View.VISIBLE);
                hcs = new HttpConnectService(upText, bar);
                hcs.connectDownLoad(WelcomeActivity.this, getPackageName(), url);
            } else {
                isUpDate(retDetail);
            }
        }

    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {

        // retDetail is stored before isUpDate runs, because the dialog handlers read it later.
        retDetail = Info.getRetDetail();
        isUpDate(Info.getRetDetail());
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // A network error only shows a toast; the splash stays and nothing is retried.
        ToastFactory.showShort(getApplicationContext(), "网络错误，请稍后再试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // hcs stays null when no download was started.
        if (hcs != null) {
            hcs.cancelTag();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Here every back press, repeats included, goes to exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
