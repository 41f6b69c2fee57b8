/*
 * Collects a return request for one ordered item: the item and order come in through Intent
 * extras, the user picks a quantity and supplies three photos, and the photos are uploaded before
 * the request is posted. Each photo button records which slot it fills in selectImageView, opens
 * the image picker, and onActivityResult stores the chosen local path in ImagePathMap under that
 * slot's key. Submitting checks that all three slots are filled, then compresses and uploads each
 * photo on its own. Each successful upload adds its URL to ImageHttpUrl and bumps commitNum; when
 * the count reaches three, Jsoncommit posts the request, and onSuccess reads the server's reply
 * under flag 18.
 */
package com.sec.shop.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.ProgressCallback;
import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.View.CustomDialog;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.utils.GlideImageLoader;
import com.sec.shop.utils.GlideUtils;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.ToastFactory;
import com.sec.shop.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@ModelPanel(needLogin = true)
public class ReturnExchangeActivity extends BaseActivity implements OKhttpManager.HttpCallback, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.exchange_order_num)
    TextView exchangeOrderNum;
    @BindView(R.id.exchange_order_date)
    TextView exchangeOrderDate;
    @BindView(R.id.exchange_goods_image)
    ImageView exchangeGoodsImage;
    @BindView(R.id.exchange_goods_name)
    TextView exchangeGoodsName;
    @BindView(R.id.exchange_goods_num)
    TextView exchangeGoodsNum;
    @BindView(R.id.exchange_goods_remove)
    ImageView exchangeGoodsRemove;
    @BindView(R.id.exchange_goods_count)
    TextView exchangeGoodsCount;
    @BindView(R.id.exchange_goods_add)
    ImageView exchangeGoodsAdd;
    @BindView(R.id.spoilage_Image)
    ImageView spoilageImage;
    @BindView(R.id.Bar_Image)
    ImageView BarImage;
    @BindView(R.id.spoilage_Bar_Image)
    ImageView spoilageBarImage;
    @BindView(R.id.prompting_Tv)
    TextView promptingTv;
    /**
     * Quantity to return; onViewClicked keeps it between 1 and skuNum minus AlreadyReturn, and
     * Jsoncommit sends its displayed text as "sum".
     */
    private int goodsCount = 1;
    /**
     * Slot picked before the picker opened: 0 spoilage, 1 Bar, 2 spoilageBar; onActivityResult
     * reads it to decide which image view and map key receive the result.
     */
    private int selectImageView = 0;

    private int maxImgCount = 1;//允许选择图片最大数
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;

    private final int WRITE_AND_READ_EXTERNAL_STORAGE = 0x0c;

    /**
     * Item being returned, taken from the "goods" extra; initData, the quantity bounds and
     * Jsoncommit all read it, so it must be present in the launching Intent.
     */
    private OrderListBean.RespBodyBean.SubsListBean.ProdListBean bean;
    private String subsId = "";
    private String orderDate = "";
    private LoadingDialog mloadingDialog;
    //保存图片本地地址
    private Map<String, String> ImagePathMap = new HashMap<>();
    private List<String> selImageList = new ArrayList<>(); //当前选择的所有图片
    private OKhttpManager manager = new OKhttpManager(this);
    /**
     * Count of successful uploads in the current submit round; the third one triggers Jsoncommit.
     */
    private int commitNum = 0;
    /**
     * Uploaded image URLs in the order their responses arrived, which can differ from the slot
     * order.
     */
    private List<String> ImageHttpUrl = new ArrayList<>();
    /**
     * Number already returned; the initializer is replaced in initData by the extra, which falls
     * back to 0 when absent.
     */
    private int AlreadyReturn = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind needs the layout set first so the @BindView ids resolve; initData then
        // writes into those views.
        setContentView(R.layout.activity_return_exchange);
        ButterKnife.bind(this);
        initTitleBar();
        initImagePicker();
        initData();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素

    }

    private void initData() {
        // Example: skuNum 5 with AlreadyReturn 2 gives the prompt "已成功申请2份，现还剩3份" and caps the
        // quantity at 3.
        AlreadyReturn = getIntent().getIntExtra("AlreadyReturn", 0);
        exchangeOrderNum.setText("订单号：" + getIntent().getStringExtra("orderNum"));
        subsId = getIntent().getStringExtra("subsId");
        orderDate = getIntent().getStringExtra("orderDate");
        exchangeOrderDate.setText(orderDate);
        bean = (OrderListBean.RespBodyBean.SubsListBean.ProdListBean) getIntent().getSerializableExtra("goods");
        // Keeps the first image of the comma-separated album, for example "x.jpg,y.png" becomes
        // "x.jpg".
        String img = bean.getAlbum().split(",")[0];
        GlideUtils.loadRoundImageView(this, Declare.IMAGE_URL + img, exchangeGoodsImage, 10);
        exchangeGoodsName.setText(bean.getSkuName());
        exchangeGoodsNum.setText(bean.getSkuNum() + "");
        exchangeGoodsCount.setText(goodsCount + "");
        // Every slot starts as an empty string so submit can call length() on each key without a
        // null check; a real path replaces it once picked.
        ImagePathMap.put("spoilage", "");
        ImagePathMap.put("Bar", "");
        ImagePathMap.put("spoilageBar", "");
        String promptText = "已成功申请" + AlreadyReturn + "份，现还剩" + (bean.getSkuNum() - AlreadyReturn) + "份";
        // The prompt is shown only after an earlier partial return; with 0 it stays hidden, though
        // its text is still set.
        if (AlreadyReturn > 0) {
            promptingTv.setVisibility(View.VISIBLE);
        } else {
            promptingTv.setVisibility(View.GONE);
        }
        promptingTv.setText(promptText);
    }

    private void initTitleBar() {
        new TitleBuilder(this, TitleBuilder.Transparence)
                .setLeftImageRes(R.drawable.fanhui)
                .setMiddleTitleText("申请退货")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.drawable.icon_homepage_head)
                .setRightText("提交")
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item is marked changed on every tap of "提交", even when submit then
                        // stops because images are missing.
                        bean.setChanged(true);
                        submit();
                    }
                })
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.rl_left:
                                // Leaving the screen goes through this confirmation; only "是"
                                // finishes the activity, "否" just closes the dialog.
                                final CustomDialog dialog = new CustomDialog(ReturnExchangeActivity.this, R.style.customDialog, R.layout.dialog_custom);
                                dialog.show();
                                TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                                TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
                                TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
                                tvContent.setText("是否放弃本次编辑？");
                                tvOk.setText("是");
                                tvOk.setTextColor(ContextCompat.getColor(ReturnExchangeActivity.this, R.color.color_333333));
                                tvCancel.setText("否");
                                tvCancel.setTextColor(ContextCompat.getColor(ReturnExchangeActivity.this, R.color.color_999999));
                                tvCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                tvOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                        dialog.dismiss();
                                    }
                                });
                                break;
                        }
                    }
                });
    }

    private void submit() {
        // The list is rebuilt from the map on every submit so a replaced photo is not counted
        // twice.
        selImageList.clear();
        // A length above 1 tells a picked path from the empty placeholder; slots are added in the
        // fixed order spoilage, Bar, spoilageBar.
        if (ImagePathMap.get("spoilage").length() > 1) {
            selImageList.add(ImagePathMap.get("spoilage"));
        }
        if (ImagePathMap.get("Bar").length() > 1) {
            selImageList.add(ImagePathMap.get("Bar"));
        }
        if (ImagePathMap.get("spoilageBar").length() > 1) {
            selImageList.add(ImagePathMap.get("spoilageBar"));
        }
        // All three photos are required: with two slots filled the size is 2, the toast asks for
        // complete images and nothing is uploaded.
        if (selImageList.size() < 3) {
            ToastFactory.showShort(getApplicationContext(), "请先添加完整的图片");
            return;
        }
        // A second confirmation is shown because the request cannot be edited after it is sent;
        // "再次确认" only closes the dialog.
        final CustomDialog dialog = new CustomDialog(ReturnExchangeActivity.this, R.style.customDialog, R.layout.dialog_custom);
        dialog.show();
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        tvContent.setText("点击完成之后内容将不可修改，是否继续？");
        tvOk.setText("完成");
        tvCancel.setText("再次确认");
        tvOk.setTextColor(ContextCompat.getColor(ReturnExchangeActivity.this, R.color.color_333333));
        tvCancel.setTextColor(ContextCompat.getColor(ReturnExchangeActivity.this, R.color.color_fa4251));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                // Each image is compressed and uploaded separately; the final request is sent
                // later from the upload callback, not from here, once all three responses have
                // come back. Each round counts and collects its own uploads.
                commitNum = 0;
                ImageHttpUrl.clear();
                for (int i = 0; i < selImageList.size(); i++) {
                    // The returned path is the file that gets uploaded.
                    String path = OtherUtils.compressImage(selImageList.get(i), selImageList.get(i), 80);
                    doUploadBatch(path);
                }
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.exchange_goods_remove, R.id.exchange_goods_add, R.id.spoilage_Image, R.id.Bar_Image, R.id.spoilage_Bar_Image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exchange_goods_remove:
                // The quantity never drops below 1.
                if (goodsCount == 1) {
                    ToastFactory.showShort(getApplicationContext(), "真的不能再少了");
                    return;
                }
                goodsCount--;
                exchangeGoodsCount.setText(goodsCount + "");
                break;
            case R.id.exchange_goods_add:
                // Example: skuNum 4 and AlreadyReturn 1 stop the increase at 3.
                if (goodsCount == (bean.getSkuNum() - AlreadyReturn)) {
                    ToastFactory.showShort(getApplicationContext(), "已到最大数量");
                    return;
                }
                goodsCount++;
                exchangeGoodsCount.setText(goodsCount + "");
                break;
            case R.id.spoilage_Image:
                // The slot must be recorded before the picker starts, since onActivityResult has
                // no other way to know which view the image belongs to.
                selectImageView = 0;
                getImage(IMAGE_ITEM_ADD);
                break;
            case R.id.Bar_Image:
                selectImageView = 1;
                getImage(IMAGE_ITEM_ADD);
                break;
            case R.id.spoilage_Bar_Image:
                selectImageView = 2;
                getImage(IMAGE_ITEM_ADD);
                break;
        }
    }

    /**
     * Latest picker result; with the select limit of 1, only its first element is used.
     */
    ArrayList<ImageItem> images = null;

    private void getImage(int position) {
        switch (position) {
            // Storage permissions are checked first; without them the request also asks for
            // CAMERA, and the outcome comes back through onRequestPermissionsResult to
            // EasyPermissions.
            case IMAGE_ITEM_ADD:
                //动态申请写的权限
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    //有了权限，你需要做的事情
                    final String[] choice = new String[]{"相机"};
                    // The chooser has a single "相机" entry, so choosing it opens ImageGridActivity
                    // with TAKE set, and its result comes back to onActivityResult under
                    // REQUEST_CODE_SELECT.
                    new AlertDialog.Builder(mContext).setTitle("选择获取图片方式")
                            .setSingleChoiceItems(choice, 0, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (choice[which].equals("相机")) {
                                        // The limit is set again before each launch because
                                        // ImagePicker is a shared singleton that other screens may
                                        // reconfigure.
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount);
                                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                                        intent.putExtra("TAKE", true); //是否是直接打开相机
                                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    } else {
                                        ImagePicker.getInstance().setSelectLimit(maxImgCount);
                                        Intent intent = new Intent(mContext, ImageGridActivity.class);
                                        startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    }
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    //没有权限，去申请权限，会弹出对话框
                    EasyPermissions.requestPermissions(this, "需要文件读写权限", WRITE_AND_READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with the "extra_result_items" list is handled; any other result
        // leaves the current slot as it was.
        if (resultCode == 1004) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            switch (selectImageView) {
                case 0:
                    // The preview and the stored path are updated together, so what submit later
                    // uploads matches what the user sees.
                    GlideUtils.loadRoundImageView(this, images.get(0).path, spoilageImage, 10);
                    ImagePathMap.put("spoilage", images.get(0).path);
                    break;
                case 1:
                    GlideUtils.loadRoundImageView(this, images.get(0).path, BarImage, 10);
                    ImagePathMap.put("Bar", images.get(0).path);
                    break;
                case 2:
                    GlideUtils.loadRoundImageView(this, images.get(0).path, spoilageBarImage, 10);
                    ImagePathMap.put("spoilageBar", images.get(0).path);
                    break;
            }
        }
    }

    //上传图片
    private void doUploadBatch(final String imgPath) {
        // Each call sends one multipart file under the field name "uploadFile"; the response body
        // is expected to be JSON carrying a "url".
        HttpInfo.Builder builder = HttpInfo.Builder().setUrl(Declare.SERVER_URL + "/plugins/ueditor/jsp/uploader.jsp?action=uploaduser&dirName=headimg&needCompress=true");
        builder.addUploadFile("uploadFile", imgPath);
        HttpInfo info = builder.build();
        OkHttpUtil.getDefault(this).doUploadFileAsync(info, new ProgressCallback() {
            @Override
            public void onProgressMain(int percent, long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onResponseMain(String filePath, HttpInfo info) {
                try {
                    JSONObject jsonObject = new JSONObject(info.getRetDetail());
                    // getString throws JSONException when the reply has no "url" key, which sends
                    // control to the catch block that hides the loader and shows the error toast.
                    jsonObject.getString("url");
                    if (info.isSuccessful()) {
                        commitNum++;
                        ImageHttpUrl.add(JsonTool.getStringJson(info.getRetDetail(), "url"));
                        // The three-slot invariant for this screen: submit() only proceeds with
                        // exactly three images, so each successful upload bumps commitNum and the
                        // request is sent once the third arrives. Each "完成" tap resets commitNum
                        // and ImageHttpUrl, so a later round sends again.
                        if (commitNum == 3) {
                            // Only the third successful upload triggers the post, so a round with
                            // any failed upload never reaches Jsoncommit.
                            Jsoncommit();
                        }
                    } else {
                        // A failed upload hides the loader; the other uploads keep running, and
                        // the next round starts its count again.
                        dismissDialog();
                        ToastFactory.showShort(getApplicationContext(), "上传出错");
                    }
                } catch (JSONException e) {
                    dismissDialog();
                    ToastFactory.showShort(getApplicationContext(), "上传出错");
                    e.printStackTrace();
                }
            }
        });

    }

    private void Jsoncommit() {
        // The loader started by the "完成" button is closed here, before the final post is made, not
        // when the server replies.
        dismissDialog();
        ToastFactory.showShort(getApplicationContext(), "图片上传成功");
        JsonTool.jsonPutBuild jsonPutBuild = new JsonTool.jsonPutBuild();
        // skuIds holds just this item's SKU id, matching the single entry in idPic.
        jsonPutBuild.arrayAdd(bean.getSkuId());
        JSONArray idPic = new JSONArray();
        JsonTool.jsonPutBuild idPicBuild = new JsonTool.jsonPutBuild();
        // Example body: subsId "S1", skuIds [7], idPic [{"id":7,"pic":"u1,u2,u3","sum":"2"}]; pic
        // joins the three URLs in the order their uploads finished.
        idPicBuild.put("id", bean.getSkuId().longValue())
                .put("pic", ImageHttpUrl.get(0) + "," + ImageHttpUrl.get(1) + "," + ImageHttpUrl.get(2))
                .put("sum", exchangeGoodsCount.getText().toString());
        idPic.put(idPicBuild.getJson());
        jsonPutBuild.put("subsId", subsId).put("skuIds", jsonPutBuild.getJsonArray())
                .put("idPic", idPic);
        // Flag 18 ties this post to the matching case in onSuccess; the subsId is sent both in the
        // path and in the body.
        manager.doPostAsync(this, Declare.SERVER_URL + "/app/cxxrider/subs/exchange/" + subsId + "/2", jsonPutBuild.getReqBodyJson(), 18);
    }

    private void showLoading() {
        // One LoadingDialog is created lazily and reused for every later round.
        if (mloadingDialog == null) {
            mloadingDialog = new LoadingDialog(this);
        }
        mloadingDialog.setMessage("上传中...");
        mloadingDialog.showDialog();
    }

    /**
     * The null check covers a failed upload or callback that arrives before showLoading has ever
     * created the dialog.
     */
    private void dismissDialog() {
        if (mloadingDialog != null) {
            mloadingDialog.dissmissDialog();
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same discard confirmation as the title bar's left button and is
        // not passed on to super.onKeyDown; only "是" finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final CustomDialog dialog = new CustomDialog(ReturnExchangeActivity.this, R.style.customDialog, R.layout.dialog_custom);
            dialog.show();
            TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
            TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
            TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
            tvContent.setText("是否放弃本次编辑？");
            tvOk.setText("是");
            tvOk.setTextColor(ContextCompat.getColor(ReturnExchangeActivity.this, R.color.color_333333));
            tvCancel.setText("否");
            tvCancel.setTextColor(ContextCompat.getColor(ReturnExchangeActivity.this, R.color.color_999999));
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    dialog.dismiss();
                }
            });
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        final String[] choice = new String[]{"相机"};
        new AlertDialog.Builder(mContext).setTitle("选择获取图片方式")
                .setSingleChoiceItems(choice, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (choice[which].equals("相机")) {
                        }
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, "当前APP需要申请权限,需要打开设置页面么?")
                    .setTitle("权限申请")
                    .setPositiveButton("确认")
                    .setNegativeButton("取消", null /* click listener */)
                    .setRequestCode(requestCode)
                    .build()
                    .show();
        }
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        // Only flag 18, the return post, is handled; in the reply, resultCode 0 inside respHeader
        // means the request was accepted.
        switch (flag) {
            case 18:
                String respHeader = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
                int resultCode = JsonTool.getIntegerJson(respHeader, "resultCode");
                if (resultCode == 0) {
                    ToastFactory.showShort(this, "提交成功，请等待审核");
                    finish();
                } else {
                    // Any other result code shows the server's message from respHeader, and the
                    // screen stays open.
                    ToastFactory.showShort(this, JsonTool.getStringJson(respHeader, "message"));
                }
                break;
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Every failed request, whatever its flag, gets the same generic toast; the loading dialog
        // was already closed in Jsoncommit.
        ToastFactory.showShort(this, "访问异常，请稍后再试!");
    }
}
