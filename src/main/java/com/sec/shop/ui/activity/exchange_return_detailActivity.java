/*
 * Shows the details of one return or exchange record passed in the intent. onCreate binds the
 * annotated views first. initTitle then sets up the title bar and chooses the section heading from
 * the intent's title. initDate finds the product row inside the shoplayout container, reads the
 * record from the "Subs" extra, and fills in the picture, name, date, audit status, refund amount,
 * quantity and SubsId. Nothing is fetched from the network, and all data comes from the intent.
 */
package com.sec.shop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sec.shop.Bean.ReturnOrderBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.utils.GlideUtils;
import com.sec.shop.utils.OtherUtils;

@ModelPanel(needLogin = true)
public class exchange_return_detailActivity extends BaseActivity {
    @BindView(R.id.Time_Tv)
    TextView TimeTv;
    @BindView(R.id.State_Tv)
    TextView StateTv;
    @BindView(R.id.return_Money_Tv)
    TextView returnMoneyTv;
    @BindView(R.id.return_Money_LL)
    LinearLayout returnMoneyLL;
    @BindView(R.id.styleName)
    TextView styleName;
    @BindView(R.id.SumNumberTv)
    TextView SumNumberTv;
    @BindView(R.id.SubsidNumber_Tv)
    TextView SubsidNumberTv;
    private ReturnOrderBean.RespBodyBean.SubsReturnListBean bean;
    private LinearLayout ShopLL = null;
    private ImageView Shop_image = null;
    private TextView Shop_Name = null;
    private TextView Shop_Num = null;
    private TextView Shop_Money = null;
    private TextView GoneTv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_return_detail);
        ButterKnife.bind(this);
        initTitle();
        initDate();
    }

    private void initDate() {
        // The product row is reached through its container, so the ids below are looked up only
        // inside that layout; its return-text view is hidden on this screen.
        ShopLL = (LinearLayout) findViewById(R.id.shoplayout);
        Shop_image = (ImageView) ShopLL.findViewById(R.id.item_order_item_image);
        Shop_Name = (TextView) ShopLL.findViewById(R.id.Order_item_name);
        Shop_Money = (TextView) ShopLL.findViewById(R.id.Order_item_Money);
        Shop_Num = (TextView) ShopLL.findViewById(R.id.Order_item_sum);
        GoneTv = (TextView) ShopLL.findViewById(R.id.order_item_return_text);
        GoneTv.setVisibility(View.GONE);
        bean = (ReturnOrderBean.RespBodyBean.SubsReturnListBean) getIntent()
                .getSerializableExtra("Subs");
        // 商品图片
        if (bean.getSkuPic() != null) {
            String imgurl = bean.getSkuPic();
            // Only the part of the picture address up to and including the first .jpg is loaded: a
            // value like a.jpg_200x200 becomes a.jpg, and a value without .jpg is used whole.
            int jpgIndex = imgurl.indexOf(".jpg");
            GlideUtils.loadRoundImageView(mContext, jpgIndex >= 0 ? imgurl.substring(0, jpgIndex + 4) : imgurl, Shop_image, 10);
        } else {
            Shop_image.setBackgroundResource(R.drawable.icon_my_bg);
        }

        Shop_Name.setText(bean.getSkuName());
        TimeTv.setText(OtherUtils.getDateString(bean.getCreateTime()));
        String type = "";
        // Audit statuses 1, 2, 3 and 5 each get a label, and any other value, such as 4, leaves
        // the status text empty.
        switch (bean.getAuditStatus()) {
            case 1:
                type = "未审核";
                break;
            case 2:
                type = "审核成功";
                break;
            case 3:
                type = "审核失败";
                break;
            case 5:
                type = "退款成功";
                break;
            default:
                break;
        }
        StateTv.setText(type);
        String RefoundPrice = "——";
        // The amount is shown only for a positive refund price on a status-5 record; a zero price
        // or any other status shows the dash, and the same text goes to both amount views.
        if (bean.getRefoundPrice() > 0 && bean.getAuditStatus() == 5) {
            RefoundPrice = "¥" + bean.getRefoundPrice();
        }
        returnMoneyTv.setText(RefoundPrice);
        Shop_Money.setText(RefoundPrice);
        // The quantity is shown with an X prefix in both the summary and the product row, so a
        // SkuNum of 2 becomes X2.
        SumNumberTv.setText("X" + bean.getSkuNum());
        Shop_Num.setText("X" + bean.getSkuNum());
        SubsidNumberTv.setText("" + bean.getSubsId());
    }

    private void initTitle() {
        String title = getIntent().getStringExtra("title");
        new TitleBuilder(this, TitleBuilder.NotTransparence)
                .setLeftImageRes(R.drawable.fanhui)
                .setMiddleTitleText(title)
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
        // When the intent's title is the exchange-detail title, the refund amount row is hidden
        // and the heading names exchange goods; any other title gets the return-goods heading.
        if (title.equals("换货订单明细")) {
            returnMoneyLL.setVisibility(View.GONE);
            styleName.setText("换货商品");
        } else {
            styleName.setText("退货商品");
        }
    }
}
