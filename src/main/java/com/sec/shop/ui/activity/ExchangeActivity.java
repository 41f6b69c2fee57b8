/*
 * Shows one product from an order for a return or exchange request and lets the user choose how
 * many units to apply for. onCreate reads the order number, date, product bean and
 * already-returned count from the launching intent, fills the views and computes maxCount. The add
 * and remove buttons then move goodsCount between 1 and maxCount, and show a toast instead of
 * moving past either end.
 */
package com.sec.shop.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sec.shop.Bean.OrderListBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.utils.GlideUtils;
import com.sec.shop.utils.ToastFactory;

/**
 * 退换货申请：订单号、下单时间、商品，以及申请数量（1 到可退数量之间）
 */
@ModelPanel(needLogin = true)
public class ExchangeActivity extends BaseActivity {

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
    @BindView(R.id.exchange_goods_add)
    ImageView exchangeGoodsAdd;
    @BindView(R.id.exchange_goods_count)
    TextView exchangeGoodsCount;
    @BindView(R.id.exchange_goods_remove)
    ImageView exchangeGoodsRemove;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.return_Tv)
    RadioButton returnTv;
    @BindView(R.id.exchange_Tv)
    RadioButton exchangeTv;
    @BindView(R.id.prompting_Tv)
    TextView promptingTv;
    /**
     * The quantity being requested; it starts at 1 and only changes through onViewClicked.
     */
    private int goodsCount = 1;
    /*还可以申请的数量*/
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);
        new TitleBuilder(this, TitleBuilder.Transparence)
                .setLeftImageRes(R.drawable.fanhui)
                .setMiddleTitleText("申请退换货")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.drawable.icon_homepage_head)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Defaults to 0 when the caller passes no count, which also hides the prompt below.
        int alreadyReturn = getIntent().getIntExtra("AlreadyReturn", 0);
        OrderListBean.RespBodyBean.SubsListBean.ProdListBean bean =
                (OrderListBean.RespBodyBean.SubsListBean.ProdListBean) getIntent().getSerializableExtra("goods");
        exchangeOrderNum.setText("订单号：" + getIntent().getStringExtra("orderNum"));
        exchangeOrderDate.setText(getIntent().getStringExtra("orderDate"));
        // album 可能是逗号分隔的多张图，只显示第一张
        GlideUtils.loadRoundImageView(this, Declare.IMAGE_URL + bean.getAlbum().split(",")[0], exchangeGoodsImage, 10);
        exchangeGoodsName.setText(bean.getSkuName());
        exchangeGoodsNum.setText(bean.getSkuNum() + "");
        exchangeGoodsCount.setText(goodsCount + "");
        // Example: skuNum 5 with 2 already returned gives maxCount 3, so add stops at 3.
        maxCount = bean.getSkuNum() - alreadyReturn;
        promptingTv.setText("已成功申请" + alreadyReturn + "份，现还剩" + maxCount + "份");
        // The prompt appears only once some units have already been applied for.
        promptingTv.setVisibility(alreadyReturn > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.exchange_goods_add, R.id.exchange_goods_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exchange_goods_remove:
                // Lower bound: the count never goes below 1.
                if (goodsCount <= 1) {
                    ToastFactory.showShort(getApplicationContext(), "真的不能再少了");
                    return;
                }
                goodsCount--;
                break;
            case R.id.exchange_goods_add:
                // Upper bound: at a count of 3 with maxCount 3, add is refused and the text stays
                // at 3.
                if (goodsCount >= maxCount) {
                    ToastFactory.showShort(getApplicationContext(), "已到最大数量");
                    return;
                }
                goodsCount++;
                break;
        }
        // Reached only when the count changed, because both refusals return early and skip this
        // refresh.
        exchangeGoodsCount.setText(goodsCount + "");
    }
}
