/*
 * Shows one order's details: on each resume it reads the order id from the launching intent,
 * requests that order from the server, and fills a product list framed by a header (status,
 * address) and a footer (count, amounts, times, order number). initView inflates the header and
 * footer, attaches them to a new adapter and caches their child views in fields. onSuccess parses
 * the reply into bean and, when the result code is 0, setInformaction copies bean into those
 * cached views. The request is sent before those fields are assigned, so setInformaction depends
 * on initView having finished first. A nonzero code or a network error only shows a toast.
 */
package com.sec.shop.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.OrderparticularsBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.adapter.OrderParticularsAdapater;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.ToastFactory;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

@ModelPanel(needLogin = false)
public class OrderDetailsActivity extends BaseActivity implements OKhttpManager.HttpCallback {
 @BindView(R.id.order_particularshead_rv)
 RecyclerView orderParticularsheadRv;
 /**
  * Header and footer are inflated without a parent and handed to the adapter, which places them
  * above and below the product rows.
  */
 private View  headView, bottomView;
 private TextView Tv_orderstation;
 private TextView Tv_orderaddress;
 private TextView Tv_order_No;
 private TextView Tv_order_Create_Time, Tv_order_Pay_Time;
 private TextView Tv_order_Receive_Time, Tv_order_rider_name;

 private SuperTextView St_order_sum, St_order_discount;
 private TextView Tv_order_rider_phone, Tv_order_sum_money;
 private LayoutInflater headinflater;
 private LayoutInflater bottominflater;
 /**
  * Order id from the "SubsId" extra, placed verbatim into the request path.
  */
 private String subsid = "";
 /**
  * Built at construction with this activity as the callback, so replies arrive in onSuccess or
  * onError.
  */
 private OKhttpManager manager = new OKhttpManager(this);
 /**
  * Null until the first reply is parsed; setInformaction reads it and is only called after that.
  */
 private OrderparticularsBean bean = null;
 private OrderParticularsAdapater adapater = null;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_details);
  ButterKnife.bind(this);
  // The title is built once here, while the order views are rebuilt on every resume.
  inittitle();
 }

 @Override
 protected void onResume() {
  super.onResume();
  // Runs on every resume, so returning to this screen fetches the order again and replaces the
  // adapter, header and footer.
  initView();
 }

 private void initView() {
  headinflater = LayoutInflater.from(this);
  bottominflater = LayoutInflater.from(this);
  headView = headinflater.inflate(R.layout.activity_orderparticularshead, null);
  bottomView = bottominflater.inflate(R.layout.activity_orderparticularsbottom, null);
  subsid = getIntent().getStringExtra("SubsId");
  // Flag 1 is the only case onSuccess handles.
  manager.doGetAsync(this, Declare.SERVER_URL + "/app/busi/subs/" + subsid,1);
  orderParticularsheadRv.setLayoutManager(new LinearLayoutManager(this));
  adapater = new OrderParticularsAdapater(this);
  adapater.addHeaderView(headView);
  adapater.addFooterView(bottomView);
  Tv_orderstation = (TextView) headView.findViewById(R.id.order_station_tv);
  Tv_orderaddress = (TextView) headView.findViewById(R.id.order_address_tv);
  St_order_sum = (SuperTextView) bottomView.findViewById(R.id.order_sum_st);
  St_order_discount = (SuperTextView) bottomView.findViewById(R.id.order_discount_st);
  Tv_order_No = (TextView) bottomView.findViewById(R.id.order_No_tv);
  Tv_order_Create_Time = (TextView) bottomView.findViewById(R.id.order_Creat_time_tv);
  Tv_order_Pay_Time = (TextView) bottomView.findViewById(R.id.order_Pay_time_tv);
  Tv_order_Receive_Time = (TextView) bottomView.findViewById(R.id.order_Receive_time_tv);
  Tv_order_rider_name = (TextView) bottomView.findViewById(R.id.order_rider_name_tv);
  Tv_order_rider_phone = (TextView) bottomView.findViewById(R.id.order_rider_phone_tv);
  Tv_order_sum_money = (TextView) bottomView.findViewById(R.id.order_sum_money_tv);
  // Set last, after the header and footer are attached, so the list shows both from the start.
  orderParticularsheadRv.setAdapter(adapater);

 }

 /**
  * Every value comes from bean.getRespBody().getSubs(); the header gets status and address, the
  * footer the rest.
  */
 private void setInformaction() {
  adapater.setNewData(bean.getRespBody().getSubs().getProdList());//设置每个商品信息
  Tv_orderstation.setText(bean.getRespBody().getSubs().getStatusDesc());
  // Times are epoch milliseconds, formatted in the device's default time zone.
  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  Date Createdate = new Date(bean.getRespBody().getSubs().getCreateTime());

  // A pay time of 0 or less means unpaid, and a fixed placeholder is shown instead of a date; the
  // done time below follows the same rule but is formatted by OtherUtils.
  if (bean.getRespBody().getSubs().getPayTime() > 0) {
   Date paydate = new Date(bean.getRespBody().getSubs().getPayTime());
   Tv_order_Pay_Time.setText(sdf.format(paydate));
  } else {
   Tv_order_Pay_Time.setText("未支付");
  }
  if (bean.getRespBody().getSubs().getDoneTime() > 0) {
   Tv_order_Receive_Time.setText(OtherUtils.getDateString(bean.getRespBody().getSubs().getDoneTime()));
  } else {
   Tv_order_Receive_Time.setText("未收货");
  }
  Tv_order_Create_Time.setText(sdf.format(Createdate));
  Tv_order_rider_name.setText("");
  Tv_order_rider_phone.setText("");
  // Counts units, not product lines: two products with skuNum 2 and 3 give "X5".
  int sum = 0;

  for (int i = 0; i < bean.getRespBody().getSubs().getProdList().size(); i++) {
   sum += bean.getRespBody().getSubs().getProdList().get(i).getSkuNum();
  }
  St_order_sum.setRightString("X" + sum);


  // The discount is total minus actual price, rounded half-up to two places; doubleValue drops
  // trailing zeros, so 30.0 minus 25.5 shows as "¥4.5", not "¥4.50".
  double discount = bean.getRespBody().getSubs().getTotalPrice() - bean.getRespBody().getSubs().getActualPrice();
  BigDecimal discountDecimal = BigDecimal.valueOf(discount);
  St_order_discount.setRightString("¥" + discountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
  BigDecimal actualDecimal = BigDecimal.valueOf(bean.getRespBody().getSubs().getActualPrice());
  Tv_order_sum_money.setText("¥" + actualDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
  // Province, city, county and street are read by key from the consignee address and joined with
  // no separator; the phone and consignee follow on a second line.
  Tv_orderaddress.setText(JsonTool.getStringJson(bean.getRespBody().getSubs().getConsignAddr(), "prov") +
   JsonTool.getStringJson(bean.getRespBody().getSubs().getConsignAddr(), "city") +
   JsonTool.getStringJson(bean.getRespBody().getSubs().getConsignAddr(), "county") +
   JsonTool.getStringJson(bean.getRespBody().getSubs().getConsignAddr(), "addr") +
   "\n" + bean.getRespBody().getSubs().getConsignPhone() + "  " + bean.getRespBody().getSubs().getConsignee());

  Tv_order_No.setText(bean.getRespBody().getSubs().getSubsno());
 }


 private void inittitle() {
  // The left button is the only click handled, and it closes the screen.
  new TitleBuilder(this, TitleBuilder.Transparence)
    .setLeftImageRes(R.drawable.fanhui)
    .setMiddleTitleText("订单详情")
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

 @Override
 public void onSuccess(HttpInfo Info, int flag) {
   switch (flag){
     case 1: {
       bean = GsonUtil.GsonToBean(Info.getRetDetail(), OrderparticularsBean.class);
       // Any code other than 0 shows the server's message and leaves the views unfilled.
       if (bean.getRespHeader().getResultCode()==0) {
         setInformaction();
       }else{
         ToastFactory.showShort(getApplicationContext(), bean.getRespHeader().getMessage());
       }
         break;
     }
   }

 }

 @Override
 public void onError(HttpInfo Info, int flag) {
  // Only a generic toast; the order is not requested again until the next resume.
  ToastFactory.showShort(getApplicationContext(), "访问异常，请稍后再试!");

 }


}
