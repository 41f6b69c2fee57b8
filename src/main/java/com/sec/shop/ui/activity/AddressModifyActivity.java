/*
 * Form that creates a new delivery address or edits one passed in by AddressListActivity; the
 * "style" extra picks the mode. In edit mode setText fills the fields from the intent extras and
 * sets oper_type to 1. Region ids and names are read in onResume from the static
 * Declare.Select_Addrss_Json whenever it is non-empty, then cleared. Saving posts the whole form
 * as one JSON request (flag 11) and closes the screen on success. In edit mode, checking the
 * default box posts a separate set-default request (flag 10).
 */
package com.sec.shop.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.NotBodyBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.html.DroidHtmlActivity;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.MySharedPreferences;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

import org.json.JSONObject;

/**
 * 添加地址
 */
@ModelPanel(needLogin = true)
public class AddressModifyActivity extends BaseActivity implements OKhttpManager.HttpCallback {


    @BindView(R.id.add_address_activity_Name_Edit)
    EditText addAddressActivityNameEdit;
    @BindView(R.id.add_address_activity_Phone_Edit)
    EditText addAddressActivityPhoneEdit;
    @BindView(R.id.add_address_activity_Default_Rb)
    AppCompatCheckBox addAddressActivityDefaultRb;
    @BindView(R.id.add_address_activity_City_Address_Text)
    TextView addAddressActivityCityAddressText;
    @BindView(R.id.add_address_activity_Address_Edit)
    EditText addAddressActivityAddressEdit;
    @BindView(R.id.add_address_activity_Add_Address_Button)
    TextView addAddressActivityAddAddressButton;
    @BindView(R.id.add_address_activity_Address_ll)
    LinearLayout addAddressActivityAddressLl;
    @BindView(R.id.add_address_activity_City_Address_Image)
    ImageView addAddressActivityCityAddressImage;
    /**
     * Title bar text, chosen in onCreate before initTitleBar reads it.
     */
    private String TitleName = "";
    /**
     * Address id sent with saves and set-default calls; stays the empty string in add mode.
     */
    private String id = "";
    /**
     * Region ids sent as consignProvince, consignCity and consignCounty; taken from the intent in
     * edit mode and replaced by each region selection.
     */
    private String consignProvince = "";
    private String consignCity = "";
    private String consignCounty = "";
    /**
     * Region names, used only to build the display text in onResume.
     */
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    /**
     * Text shown in the region field. It is space-separated in edit mode, as sent by the list
     * screen, and hyphen-separated after a selection, e.g. "P-C-D".
     */
    private String homwtownStr = "";
    /**
     * 0 adds a new address and 1 edits one; only setText sets 1, and the value is sent as
     * oper_type.
     */
    private int oper_type = 0;
    /**
     * Mirrors the default checkbox and is sent as isdefault.
     */
    private boolean isdefault = false;
    private OKhttpManager oKhttpManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        // The style extra must be present or equals is called on null and throws; any value other
        // than "add" opens edit mode.
        if (getIntent().getStringExtra("style").equals("add")) {
            TitleName = "添加地址";
        } else {
            TitleName = "修改地址";
            setText();
        }
        oKhttpManager = new OKhttpManager(this);
        // Must follow the mode choice above, since it reads TitleName.
        initTitleBar();
        init();
    }

    private void init() {
        /*
        选择默认地址
         */
        addAddressActivityDefaultRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on user taps and on setChecked calls made after it is attached, such as the
                // reset in onSuccess. A CheckBox toggles before its click listener runs, so the
                // @OnClick handler already sees the new value.
                isdefault = isChecked;
            }
        });
    }

    private void setText() {
        addAddressActivityNameEdit.setText(getIntent().getStringExtra("ConsignName"));
        addAddressActivityPhoneEdit.setText(getIntent().getStringExtra("ConsignTel"));
        homwtownStr = getIntent().getStringExtra("Prov");
        addAddressActivityCityAddressText.setText(homwtownStr);
        addAddressActivityAddressEdit.setText(getIntent().getStringExtra("address"));
        boolean isDefaultAddress = getIntent().getBooleanExtra("IsDefault", false);
        // Set directly because the change listener is attached only later, in init.
        isdefault = isDefaultAddress;
        addAddressActivityDefaultRb.setChecked(isDefaultAddress);
        consignProvince = getIntent().getStringExtra("consignProvince");
        consignCity = getIntent().getStringExtra("consignCity");
        consignCounty = getIntent().getStringExtra("consignCounty");
        id = getIntent().getStringExtra("AddressId");
        oper_type = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty string means a region was chosen since the last resume; clearing it after
        // reading keeps the same choice from being applied twice. The string must not be null
        // here.
        if (Declare.Select_Addrss_Json.length() > 0) {
            // The ids replace any values that came from the intent, so a save sends the new
            // region.
            consignProvince = JsonTool.getStringJson(this, Declare.Select_Addrss_Json, "provId");
            consignCity = JsonTool.getStringJson(this, Declare.Select_Addrss_Json, "cityId");
            consignCounty = JsonTool.getStringJson(this, Declare.Select_Addrss_Json, "countryId");
            provinceName = JsonTool.getStringJson(this, Declare.Select_Addrss_Json, "provName");
            cityName = JsonTool.getStringJson(this, Declare.Select_Addrss_Json, "cityName");
            districtName = JsonTool.getStringJson(this, Declare.Select_Addrss_Json, "countryName");
            homwtownStr = provinceName + "-" + cityName + "-" + districtName;
            addAddressActivityCityAddressText.setText(homwtownStr);
            Declare.Select_Addrss_Json = "";
        }
    }

    private void initTitleBar() {
        new TitleBuilder(this, TitleBuilder.Transparence)
                .setLeftImageRes(R.drawable.fanhui)
                .setMiddleTitleText(TitleName)
                .setMiddleTitleSize(18)
                .setTitleBackground(R.drawable.icon_homepage_head)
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

    @OnClick({R.id.add_address_activity_Address_ll, R.id.add_address_activity_Default_Rb, R.id.add_address_activity_Add_Address_Button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_address_activity_Address_ll:

                // Opens the region picker page; the chosen region comes back through onResume, not
                // through an activity result.
                Intent intent = new Intent(this, DroidHtmlActivity.class);
                String url = Declare.SERVER_URL + "/pages/select-addr.html?isApp=1";
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("countrol", "true");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.add_address_activity_Default_Rb:
                // Only an existing address can be made default right away, and only when the box
                // is checked. In add mode the choice is sent with the save request instead.
                if (oper_type != 0 && isdefault) {
                    oKhttpManager.doPostAsync(this, Declare.SERVER_URL + "/app/user/deli/def/" + id, new JSONObject(), 10);
                }
                break;
            case R.id.add_address_activity_Add_Address_Button:
                // Fields are checked in the order name, phone, region, address; the first empty
                // one is reported and nothing is sent. In edit mode the region text is already
                // filled, so keeping the old region passes.
                if (TextUtils.isEmpty(addAddressActivityNameEdit.getText().toString())) {
                    ToastFactory.showShort(getApplicationContext(), "姓名不能为空");
                } else if (TextUtils.isEmpty(addAddressActivityPhoneEdit.getText().toString())) {
                    ToastFactory.showShort(getApplicationContext(), "电话不能为空");
                } else if (TextUtils.isEmpty(addAddressActivityCityAddressText.getText().toString())) {
                    ToastFactory.showShort(getApplicationContext(), "城市不能为空");
                } else if (TextUtils.isEmpty(addAddressActivityAddressEdit.getText().toString())) {
                    ToastFactory.showShort(getApplicationContext(), "地址不能为空");
                } else {
                    JsonTool.jsonPutBuild requestJson = new JsonTool.jsonPutBuild();
                    JsonTool.jsonPutBuild deliveryJson = new JsonTool.jsonPutBuild();

                    // The request holds isdefault and oper_type at the top level, with the address
                    // fields nested under delivery.
                    requestJson.put("isdefault", isdefault);
                    requestJson.put("oper_type", oper_type);
                    // Name, phone and address line are sent as Base64 of the string's bytes in the
                    // platform default charset. Base64.DEFAULT wraps long output and ends it with
                    // a newline, e.g. "ab" becomes "YWI=" followed by a newline.
                    deliveryJson.put("consignName", Base64.encodeToString(addAddressActivityNameEdit.getText().toString().getBytes(), Base64.DEFAULT));
                    deliveryJson.put("consignIdno", "");
                    deliveryJson.put("consignTel", Base64.encodeToString(addAddressActivityPhoneEdit.getText().toString().getBytes(), Base64.DEFAULT));
                    deliveryJson.put("consignProvince", consignProvince);
                    deliveryJson.put("consignCity", consignCity);
                    deliveryJson.put("consignCounty", consignCounty);
                    deliveryJson.put("consignAddr", Base64.encodeToString(addAddressActivityAddressEdit.getText().toString().getBytes(), Base64.DEFAULT));
                    // Empty in add mode, the edited address id otherwise.
                    deliveryJson.put("id", id);
                    requestJson.put("delivery", deliveryJson.getJson());
                    // The reply arrives as flag 11.
                    oKhttpManager.doPostAsync(this, Declare.SERVER_URL + "/app/user/deli", requestJson.getReqBodyJson(), 11);
                }
                break;
        }
    }

    @Override
    public void onSuccess(HttpInfo info, int flag) {
        switch (flag) {
            case 10:
                if (info.getRetDetail() != null) {
                    NotBodyBean notBodyBean = GsonUtil.GsonToBean(info.getRetDetail(), NotBodyBean.class);
                    if (notBodyBean.getRespHeader().getResultCode() == 0) {
                        // The toast appears only when the box is still checked.
                        if (isdefault) {
                            ToastFactory.showShort(getApplicationContext(), "已设为默认地址");
                        }
                    } else {
                        // Unchecking through setChecked also clears isdefault through the change
                        // listener, so a later save does not send the refused default.
                        addAddressActivityDefaultRb.setChecked(false);
                        ToastFactory.showShort(getApplicationContext(), "设置默认地址失败");
                    }
                } else {
                    ToastFactory.showShort(getApplicationContext(), "请求地址丢失");
                }
                break;
            case 11:
                if (info.getRetDetail() != null) {
                    NotBodyBean notBodyBean = GsonUtil.GsonToBean(info.getRetDetail(), NotBodyBean.class);
                    if (notBodyBean.getRespHeader().getResultCode() == 0) {
                        if (oper_type == 0) {
                            ToastFactory.showShort(getApplicationContext(), "添加成功");
                        } else {
                            ToastFactory.showShort(getApplicationContext(), "修改成功");
                        }
                        if (isdefault) {
                            // When the saved address is the default, its name, its region text
                            // joined to the address line by a space, and its id are stored in the
                            // Declare.AddressIsDefault preferences; in add mode the stored id is
                            // the empty string.
                            MySharedPreferences sharedPreferences = new MySharedPreferences(this, Declare.AddressIsDefault, Context.MODE_PRIVATE);
                            sharedPreferences.GetEdit().putString("ConsignName", addAddressActivityNameEdit.getText().toString());
                            sharedPreferences.GetEdit().putString("Prov", addAddressActivityCityAddressText.getText().toString() + " " + addAddressActivityAddressEdit.getText().toString());
                            sharedPreferences.GetEdit().putString("id", id);
                            sharedPreferences.GetEdit().commit();
                        }
                        // Closing returns to the list screen, which reloads on resume.
                        finish();
                    } else {
                        if (oper_type == 0) {
                            ToastFactory.showShort(getApplicationContext(), "添加失败");
                        } else {
                            ToastFactory.showShort(getApplicationContext(), "修改失败");
                        }
                    }
                } else {
                    ToastFactory.showShort(getApplicationContext(), "请求地址丢失");
                }
                break;
        }
    }

    @Override
    public void onError(HttpInfo info, int flag) {
        ToastFactory.showShort(getApplicationContext(), "网络请求异常，请检测网络是否可用");
    }
}
