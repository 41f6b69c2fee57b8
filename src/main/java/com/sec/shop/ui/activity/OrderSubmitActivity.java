/*
 * Builds the order confirmation page from the cart ids passed in the intent and submits the order.
 * onCreate sends two requests at once. The order preview (flag 1) stores the bean and fills the
 * product list and the total. The address list (flag 2) picks the default address, or the first
 * one, unless the user has already chosen one. The address row opens AddressListActivity for a
 * result, the payment radio buttons set payType, and the submit button posts the cart ids, address
 * id and pay type (flag 3). When that succeeds, the page opens OrderPayActivity with the new order
 * id and the preview's totals, then finishes.
 */
package com.sec.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.AddressListBean;
import com.sec.shop.Bean.OrderSubmitBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.adapter.OrderSubmitAdapater;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 确认订单页面：购物车选中的商品（"cartsId"），收货地址，支付方式，提交后进入订单支付
 */
@ModelPanel(needLogin = true)
public class OrderSubmitActivity extends BaseActivity implements OKhttpManager.HttpCallback {

    /**
     * Request code that onActivityResult matches to recognise the reply from the address list.
     */
    private static final int SELECT_ADDRESS = 1;
    @BindView(R.id.order_submit_name)
    TextView orderSubmitName;
    @BindView(R.id.order_submit_address)
    TextView orderSubmitAddress;
    @BindView(R.id.order_submit_rv)
    RecyclerView orderSubmitRv;
    @BindView(R.id.order_submit_money)
    TextView orderSubmitMoney;
    private OKhttpManager manager = new OKhttpManager(this);
    private OrderSubmitAdapater adapater;
    /**
     * Cart ids from the launching intent; both the preview and the submit request send them as a
     * JSON array.
     */
    private ArrayList<String> cartsId;
    /**
     * Set only when the preview succeeds; submit does nothing while it is null, and its totals are
     * passed on to the payment screen.
     */
    private OrderSubmitBean bean;
    /**
     * Empty means no address has been chosen yet; both the submit button and the address-list
     * response test for this.
     */
    private String addressId = "";
    /**
     * Starts at 9, the same value the card-balance button sets; the alipay button sets 2 and the
     * wechat button sets 4.
     */
    private int payType = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_submit);
        ButterKnife.bind(this);
        new TitleBuilder(this, TitleBuilder.NotTransparence)
                .setLeftImageRes(R.drawable.banhui)
                .setMiddleTitleText("确认订单")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.color.white)
                .setMiddleTitleColor(R.color.color_333333)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        cartsId = getIntent().getStringArrayListExtra("cartsId");
        orderSubmitRv.setLayoutManager(new LinearLayoutManager(this));
        adapater = new OrderSubmitAdapater(this);
        orderSubmitRv.setAdapter(adapater);
        /*订单预览*/
        manager.doPostAsync(this, Declare.SERVER_URL + "/app/busi/subs/order/preview",
                new JsonTool.jsonPutBuild().put("cartIds", new JSONArray(cartsId)).getReqBodyJson(), 1);
        /*默认收货地址*/
        manager.doGetAsync(this, Declare.SERVER_URL + "/app/user/deli", 2);
    }

    @OnClick({R.id.order_submit_address_ll, R.id.order_submit_vip_rb, R.id.order_submit_ali_rb, R.id.order_submit_wx_rb, R.id.order_submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_submit_address_ll:/*选择收货地址*/
                // Set on the shared static before the list screen starts, rather than passed as an
                // intent extra.
                LastLoginInfo.isSelectAddress = true;
                startActivityForResult(new Intent(this, AddressListActivity.class), SELECT_ADDRESS);
                break;
            case R.id.order_submit_vip_rb:/*会员卡余额*/
                payType = 9;
                break;
            case R.id.order_submit_ali_rb:/*支付宝*/
                payType = 2;
                break;
            case R.id.order_submit_wx_rb:/*微信*/
                payType = 4;
                break;
            case R.id.order_submit_btn:/*提交订单*/
                // Checked first, so an empty address always gets a toast, even before the preview
                // has loaded.
                if (TextUtils.isEmpty(addressId)) {
                    ToastFactory.showShort(getApplicationContext(), "请选择收货地址");
                    return;
                }
                // Ignores the tap while the preview is missing or within 500 ms of the previous
                // tap (per OtherUtils.isFastDoubleClick), so two quick taps do not post twice.
                if (bean != null && !OtherUtils.isFastDoubleClick(500)) {
                    JsonTool.jsonPutBuild build = new JsonTool.jsonPutBuild();
                    build.put("cartIds", new JSONArray(cartsId)).put("addressId", addressId).put("payType", payType);
                    manager.doPostAsync(this, Declare.SERVER_URL + "/app/busi/subs", build.getReqBodyJson(), 3);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current name, address and id unchanged.
        if (requestCode == SELECT_ADDRESS && resultCode == RESULT_OK) {
            orderSubmitName.setText(data.getStringExtra("ConsignName"));
            // Only the province extra is shown here, while the automatic pick in onSuccess shows
            // province, city, county and street.
            orderSubmitAddress.setText(data.getStringExtra("Prov"));
            addressId = data.getStringExtra("AddressId");
        }
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        switch (flag) {
            case 1:/*订单预览*/
                OrderSubmitBean submitBean = GsonUtil.GsonToBean(Info.getRetDetail(), OrderSubmitBean.class);
                if (submitBean.getRespHeader().getResultCode() == 0) {
                    bean = submitBean;
                    List<OrderSubmitBean.RespBodyBean.ArrayBean.ProdsBean> prods = new ArrayList<>();
                    // The response groups products; flattening the groups gives the adapter one
                    // list. Example: groups of 2 and 3 products give 5 rows.
                    for (OrderSubmitBean.RespBodyBean.ArrayBean arrayBean : bean.getRespBody().getArray()) {
                        prods.addAll(arrayBean.getProds());
                    }
                    adapater.setNewData(prods);
                    orderSubmitMoney.setText("¥" + OtherUtils.getDouble(bean.getRespBody().getActualPrice()));
                } else {
                    ToastFactory.showShort(getApplicationContext(), submitBean.getRespHeader().getMessage());
                }
                break;
            case 2:/*收货地址：默认地址，没有默认就用第一个*/
                AddressListBean addressBean = GsonUtil.GsonToBean(Info.getRetDetail(), AddressListBean.class);
                // 已经选过地址就不再覆盖
                if (addressBean.getRespHeader().getResultCode() == 0 && addressId.length() == 0
                        && addressBean.getRespBody().getList().size() > 0) {
                    // Starts with the first entry, and the loop then replaces it with the first
                    // one marked as default, if there is one.
                    AddressListBean.RespBodyBean.ListBean address = addressBean.getRespBody().getList().get(0);
                    for (AddressListBean.RespBodyBean.ListBean listBean : addressBean.getRespBody().getList()) {
                        if (listBean.isIsDefault()) {
                            address = listBean;
                            break;
                        }
                    }
                    orderSubmitName.setText(address.getConsignName());
                    orderSubmitAddress.setText(address.getConsignAddr().getProv() + " " + address.getConsignAddr().getCity() + " "
                            + address.getConsignAddr().getCounty() + " " + address.getConsignAddr().getAddr());
                    // After this, submit's empty-address check passes, and a later manual pick
                    // overwrites this value.
                    addressId = address.getId();
                }
                break;
            case 3:/*提交订单*/
                // Read field by field instead of into a bean, and resultCode is compared as the
                // string "0".
                String respHeader = JsonTool.getStringJson(Info.getRetDetail(), "respHeader");
                if ("0".equals(JsonTool.getStringJson(respHeader, "resultCode"))) {
                    String respBody = JsonTool.getStringJson(Info.getRetDetail(), "respBody");
                    // Uses the bean from the preview, which the submit guard required to be set.
                    OrderSubmitBean.RespBodyBean body = bean.getRespBody();
                    Intent intent = new Intent(this, OrderPayActivity.class);
                    intent.putExtra("subsId", JsonTool.getStringJson(respBody, "subsId"));
                    intent.putExtra("payType", payType);
                    intent.putExtra("goodsCount", body.getGoodsCount() + "");
                    // The amounts are turned into strings by concatenation, so OrderPayActivity
                    // receives them as strings, while payType stays an int.
                    intent.putExtra("money", body.getActualPrice() + "");
                    intent.putExtra("discount", body.getDiscount() + "");
                    intent.putExtra("totalPrice", body.getTotalPrice() + "");
                    startActivity(intent);
                    // Finishing means that going back from the payment page does not return to
                    // this confirmation page.
                    finish();
                } else {
                    ToastFactory.showShort(getApplicationContext(), JsonTool.getStringJson(respHeader, "message"));
                }
                break;
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // The same toast serves all three flags; a failed submit leaves the page as it is, so the
        // user can tap again.
        ToastFactory.showShort(getApplicationContext(), "访问异常，请稍后再试!");
    }
}
