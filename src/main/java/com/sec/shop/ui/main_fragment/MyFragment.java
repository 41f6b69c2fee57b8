/*
 * Shows the signed-in user's account screen. Each resume fetches the user detail and the
 * order-status counts through OKhttpManager, and every reply comes back to onSuccess, which picks
 * a branch by the integer flag given with the request. Clicks open the order list with a "select"
 * extra, one of two VIP screens chosen from the card id, the address and password screens, a call
 * dialog gated on CALL_PHONE, or a logout that clears the stored login state. The avatar flow is
 * permission check, then picker dialog, then CropImageUtils; setHeadView takes the chosen path,
 * uploads it, and posts the returned url as flag 0x3333, whose success fetches the user detail
 * again.
 */
package com.sec.shop.ui.main_fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.ProgressCallback;
import com.sec.shop.Bean.MyUserDataBean;
import com.sec.shop.Bean.NotBodyBean;
import com.sec.shop.Bean.OrderNumberBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.LoginActivity;
import com.sec.shop.ui.View.CustomDialog;
import com.sec.shop.ui.View.SignoutPopWindow;
import com.sec.shop.ui.activity.AddressListActivity;
import com.sec.shop.ui.activity.ModifyPasswordActivity;
import com.sec.shop.ui.activity.MyOrderActivity;
import com.sec.shop.ui.activity.MyVIPActivity;
import com.sec.shop.ui.activity.NotVIPActivity;
import com.sec.shop.utils.CropImageUtils;
import com.sec.shop.utils.GlideCircleTransform;
import com.sec.shop.utils.GlideUtils;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements both callback interfaces so that permission results and HTTP replies reach this
 * fragment's own methods.
 */
public class MyFragment extends Fragment implements EasyPermissions.PermissionCallbacks, OKhttpManager.HttpCallback {
    @BindView(R.id.iv_headView)
    ImageView ivHeadView;
    Unbinder unbinder;

    private View view;
    /**
     * isVip follows the card id in the latest user-detail reply. isLoding turns true on the first
     * such reply and is never set back to false here, so the VIP entry stays refused until one
     * reply has arrived.
     */
    private boolean isVip = false;
    private boolean isLoding = false;
    /**
     * Request codes passed to EasyPermissions and matched again in onPermissionsGranted, so the
     * two values must stay distinct.
     */
    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 10;
    private final int MY_CAMERA_AND_READ_EXTERNAL_STORAGE = 12;
    private OKhttpManager oKhttpManager;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_shipments)
    TextView tvShipments;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.tv_shipments_count)
    TextView tvShipmentsCount;
    @BindView(R.id.tv_income_count)
    TextView tvIncomeCount;
    @BindView(R.id.tv_change_count)
    TextView tvChangeCount;
    @BindView(R.id.stv_my_order)
    SuperTextView stvMyOrder;
    @BindView(R.id.stv_my_vip)
    SuperTextView stvMyVip;
    @BindView(R.id.stv_my_address)
    SuperTextView stvMyAddress;
    @BindView(R.id.stv_my_modify_password)
    SuperTextView stvMyModifyPassword;
    @BindView(R.id.stv_my_service)
    SuperTextView stvMyService;
    @BindView(R.id.stv_my_logout)
    SuperTextView stvMyLogout;
    /**
     * Stays null until the first user-detail reply; the avatar upload reads the nickname from it.
     */
    private MyUserDataBean userDataBean;
    private OrderNumberBean orderNumberBean = null;
    /**
     * Holds the url the upload endpoint returned, which is then sent as "headimg".
     */
    private String UpHeadImage = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ attributes are not applied
        // against the container.
        view = inflater.inflate(R.layout.fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        // Built with this fragment as callback, so each request flag lands in onSuccess or onError
        // below.
        oKhttpManager = new OKhttpManager(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning from an order or VIP screen refreshes
        // the data. The flags 0x3111 and 0x3222 must match the cases in onSuccess.
        oKhttpManager.doGetAsync(getActivity(), Declare.SERVER_URL + "/app/cxxuser/detail", 0x3111);
        oKhttpManager.doGetAsync(getActivity(), Declare.SERVER_URL + "/app/cxxbusi/subs/status/count", 0x3222);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_headView, R.id.tv_pay, R.id.tv_shipments, R.id.tv_income, R.id.tv_change, R.id.stv_my_vip, R.id.stv_my_order, R.id.stv_my_address, R.id.stv_my_modify_password, R.id.stv_my_service, R.id.stv_my_logout})
    public void onViewClicked(View view) {
        // One intent is shared by the five order entries, which differ only in the "select" extra:
        // 0 for the whole list, 1 to 4 for the four status labels.
        Intent in = new Intent(getActivity(), MyOrderActivity.class);
        switch (view.getId()) {
            case R.id.iv_headView:
                updataHead();
                break;
            case R.id.tv_pay:
                in.putExtra("select", 1);
                startActivity(in);
                break;
            case R.id.tv_shipments:
                in.putExtra("select", 2);
                startActivity(in);
                break;
            case R.id.tv_income:
                in.putExtra("select", 3);
                startActivity(in);
                break;
            case R.id.tv_change:
                in.putExtra("select", 4);
                startActivity(in);
                break;
            case R.id.stv_my_vip:
                // Blocks the VIP entry until a user-detail reply has set isVip; before that the
                // choice of screen would rest on the default false.
                if (!isLoding) {
                    ToastFactory.showShort(getActivity(), "还未加载完会员卡信息");
                    return;
                }
                if (isVip) {
                    startActivity(MyVIPActivity.class);
                } else {
                    startActivity(NotVIPActivity.class);
                }
                break;
            case R.id.stv_my_order:
                in.putExtra("select", 0);
                startActivity(in);
                break;
            case R.id.stv_my_address:
                startActivity(AddressListActivity.class);
                break;
            case R.id.stv_my_modify_password:
                startActivity(ModifyPasswordActivity.class);
                break;
            case R.id.stv_my_service:
                callPhone();
                break;
            case R.id.stv_my_logout:
                // Logout only runs once the popup reports a confirm through its callback.
                SignoutPopWindow signoutPopWindow = new SignoutPopWindow(getContext());
                signoutPopWindow.setOnSignoutListener(new SignoutPopWindow.SignoutCallback() {
                    @Override
                    public void signout() {
                        logout();
                    }
                });
                signoutPopWindow.show();
                break;

        }
    }

    /**
     * Overloads Fragment.startActivity(Intent) for a plain class target; the call inside resolves
     * to the Intent version, so it does not recurse.
     */
    private void startActivity(Class<?> cls) {
        Intent in = new Intent(getActivity(), cls);
        startActivity(in);
    }

    private void logout() {
        // Clears the login both in preferences and in the static LastLoginInfo copy, and sets
        // Declare.RELOAD. commit writes synchronously before LoginActivity starts, and finishing
        // the host activity keeps Back from returning to this screen.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Declare.IBACXX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("trackId", "");
        editor.putBoolean("isLogin", false);
        LastLoginInfo.LL_TRACEID = "";
        LastLoginInfo.IS_LOGIN = false;
        Declare.RELOAD = true;
        editor.commit();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    private void updataHead() {
        // Both permissions are required. This picker dialog is repeated in onPermissionsGranted,
        // so the two copies must be changed together.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            final String[] choice = {"相机", "图片库"};
            new AlertDialog.Builder(getActivity()).setTitle("选择获取图片方式").setSingleChoiceItems(choice, 0
                    , new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The branch compares the label text itself, so renaming an entry in
                            // choice also changes which action it runs.
                            if (choice[which].equals("相机")) {
                                CropImageUtils.getInstance().takePhoto(getActivity());
                            } else {
                                CropImageUtils.getInstance().openAlbum(getActivity());
                            }
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            // The answer goes through onRequestPermissionsResult to onPermissionsGranted with this
            // code, which then shows the same picker.
            EasyPermissions.requestPermissions(this, "需要文件读写和拍照权限", MY_CAMERA_AND_READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // The confirmation dialog only opens with CALL_PHONE granted, although the intent it fires
        // is ACTION_DIAL. Without the permission, a request is made, and the dialog opens once it
        // is granted.
        if (EasyPermissions.hasPermissions(getActivity(), Manifest.permission.CALL_PHONE)) {
            final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog_hint);
            dialog.show();
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
            TextView tvFirstLine = (TextView) dialog.findViewById(R.id.tv_firstLine);
            TextView tvSecondLine = (TextView) dialog.findViewById(R.id.tv_secondLine);
            // Confirm opens the dialer with the service number and closes the dialog; cancel only
            // closes it.
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel: " + "400-000-0000"));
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
            EasyPermissions.requestPermissions(this, "需要请求拨打电话权限", MY_PERMISSIONS_REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * The preview is skipped for a null path, but doUploadBatch is still called with it.
     */
    public void setHeadView(String path) {
        if (path != null)
            GlideUtils.loadCircleImageView(getActivity(), path, ivHeadView);

        doUploadBatch(path);
    }

    /**
     * 更新头像
     */
    private void doUploadBatch(String imagepath) {
        // The list always holds the single given path, and the loop adds it as one "uploadFile"
        // form part.
        List<String> imgList = new ArrayList<>();
        imgList.clear();
        imgList.add(imagepath);
        //构造上传请求，类似web表单
        HttpInfo.Builder builder = HttpInfo.Builder()
                .setUrl(Declare.SERVER_URL + "/plugins/ueditor/jsp/uploader.jsp?action=uploaduser&dirName=headimg&needCompress=true");
        for (String path : imgList) {
            builder.addUploadFile("uploadFile", path);
        }
        HttpInfo info = builder.build();
        // The progress callback is left empty, so nothing is shown while the upload runs.
        OkHttpUtil.getDefault(getActivity()).doUploadFileAsync(info, new ProgressCallback() {
            @Override
            public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {
            }

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                // The toast comes before the reply is parsed, so it shows even when the reply has
                // no "url" and getString throws. In that case the JSONException is caught and no
                // profile update is posted.
                ToastFactory.showShort(getActivity().getApplicationContext(), "上传成功");
                try {
                    JSONObject jsonObject = new JSONObject(info.getRetDetail());
                    UpHeadImage = jsonObject.getString("url");
                    JsonTool.jsonPutBuild jsonPutBuild = new JsonTool.jsonPutBuild();
                    JsonTool.jsonPutBuild userJson = new JsonTool.jsonPutBuild();
                    userJson.put("sex", "").put("birth", "").put("email", "");
                    // The nickname of an earlier user-detail reply is sent back unchanged, and left
                    // out when none came. Sex, birth and email are sent as empty strings.
                    jsonPutBuild.put("nickName", userDataBean == null ? null : userDataBean.getRespBody().getNickname()).put("headimg", UpHeadImage).put("user", userJson.getJson());
                    // The reply to this post comes back to onSuccess as flag 0x3333.
                    oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL + "/app/user/ext", jsonPutBuild.getReqBodyJson(), 0x3333);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below with the same request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        switch (requestCode) {
            // Reached after the user grants the picker permissions; shows the same dialog
            // updataHead shows when the permissions were already held.
            case MY_CAMERA_AND_READ_EXTERNAL_STORAGE:
                final String[] choice = {"相机", "图片库"};
                new AlertDialog.Builder(getActivity()).setTitle("选择获取图片方式").setSingleChoiceItems(choice, 0
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (choice[which].equals("相机")) {
                                    CropImageUtils.getInstance().takePhoto(getActivity());
                                } else {
                                    CropImageUtils.getInstance().openAlbum(getActivity());
                                }
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // Calls callPhone again, and with the permission now held it opens the
                // confirmation dialog.
                callPhone();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Offers the system settings page only when some permission was permanently denied; an
        // ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前APP需要申请权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消",null).setRequestCode(requestCode).build().show();
        }
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        // A reply that comes after onDestroyView has no views left to show it in.
        if (getView() == null) {
            return;
        }
        // Any reply body containing "isNeedLogin" opens the login screen, whatever its flag, and
        // is not parsed further.
        if (Info.getRetDetail().contains("isNeedLogin")) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            switch (flag) {
                case 0x3111:
                    isLoding = true;
                    userDataBean = GsonUtil.GsonToBean(Info.getRetDetail(), MyUserDataBean.class);
                    // A card id of 0 or below means no VIP, so 0 gives false and 5 gives true.
                    if (userDataBean.getRespBody().getCardId() <= 0) {
                        isVip = false;
                    } else {
                        isVip = true;
                    }
                    // With an empty headimg the circular app logo is shown instead.
                    if (!TextUtils.isEmpty(userDataBean.getRespBody().getHeadimg())) {
                        GlideUtils.loadCircleImageView(getActivity(), userDataBean.getRespBody().getHeadimg(), ivHeadView);
                    } else {
                        Glide.with(getActivity()).load(R.drawable.logo).transform(new GlideCircleTransform(getActivity())).into(ivHeadView);
                    }
                    tvPhone.setText(userDataBean.getRespBody().getAccount());
                    break;
                case 0x3222:
                    orderNumberBean = GsonUtil.GsonToBean(Info.getRetDetail(), OrderNumberBean.class);
                    setOrderUi();
                    break;
                case 0x3333:
                    NotBodyBean bodyBean = GsonUtil.GsonToBean(Info.getRetDetail(), NotBodyBean.class);
                    // A resultCode of 0 counts as saved and triggers a fresh user-detail request,
                    // so the new avatar url comes back through flag 0x3111. Any other code shows
                    // the server's message.
                    if (bodyBean.getRespHeader().getResultCode() == 0) {
                        ToastFactory.showShort(getActivity().getApplicationContext(), "保存成功");
                        oKhttpManager.doGetAsync(getActivity(), Declare.SERVER_URL + "/app/cxxuser/detail", 0x3111);
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), bodyBean.getRespHeader().getMessage());
                    }
                    break;
            }
        }
    }

    /**
     * Each of the first three badges is visible only while its count is above zero; a count of 2
     * shows the badge and 0 hides it.
     */
    private void setOrderUi() {
        if (orderNumberBean.getRespBody().getCount().getNO_PAY() > 0) {
            tvPayCount.setVisibility(View.VISIBLE);
        } else {
            tvPayCount.setVisibility(View.GONE);
        }
        if (orderNumberBean.getRespBody().getCount().getNO_SEND_PROD() > 0) {
            tvShipmentsCount.setVisibility(View.VISIBLE);
        } else {
            tvShipmentsCount.setVisibility(View.GONE);
        }
        if (orderNumberBean.getRespBody().getCount().getDELIVERED() > 0) {
            tvIncomeCount.setVisibility(View.VISIBLE);
        } else {
            tvIncomeCount.setVisibility(View.GONE);
        }
        if (orderNumberBean.getRespBody().getCount().getAPPLY_REFUND() > 0) {
            tvChangeCount.setVisibility(View.GONE);
        } else {
            tvChangeCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {

    }
}
