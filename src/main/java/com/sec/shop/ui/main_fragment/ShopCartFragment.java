/*
 * Shows the user's shopping cart, lets each row's quantity be raised, lowered, typed in or deleted
 * through server requests, keeps a running total price and unit count, and starts checkout. Every
 * request carries a hex flag, and every reply lands in onSuccess, whose switch on that flag
 * updates shopCartListBean, the adapter, the total label, groidsum and the shared
 * LastLoginInfo.shopCartCount. Row actions go through forRow, which looks up the row's current
 * index from its cart id before passing the reply on. List, threshold, checkout and count requests
 * use the fragment's own OKhttpManager instead. The row handlers index into shopCartListBean, so
 * they rely on a 0x2111 list reply, sent from onResume and onHiddenChanged, having filled it
 * first. Checkout checks the minimum unit and price thresholds from the 0x2666 reply, then asks
 * the server which rows are still valid (0x2555), and either offers to delete the rest or opens
 * the order screen.
 */
package com.sec.shop.ui.main_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.ShopCartListBean;
import com.sec.shop.Bean.ShopCartMinBean;
import com.sec.shop.Bean.ShopCartYesBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.LoginActivity;
import com.sec.shop.ui.MainActivity;
import com.sec.shop.ui.View.CustomDialog;
import com.sec.shop.ui.activity.OrderSubmitActivity;
import com.sec.shop.ui.adapter.ShopCartAdapter;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.JsonTool;
import com.sec.shop.utils.MyDividerItemDecoration;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.OtherUtils;
import com.sec.shop.utils.SpanUtils;
import com.sec.shop.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HttpCallback so that the OKhttpManager built in onCreateView, and each forRow
 * wrapper, can route both success and failure replies back into this fragment's onSuccess and
 * onError.
 */
public class ShopCartFragment extends Fragment implements OKhttpManager.HttpCallback {


    /**
     * Shows the global cart unit count in parentheses, refreshed only through setShopCartCount.
     */
    @BindView(R.id.shop_cart_count)
    TextView shopCartCount;
    @BindView(R.id.shop_cart_recyclerView)
    RecyclerView shopCartRecyclerView;
    @BindView(R.id.shop_cart_springview)
    SpringView shopCartSpringview;

    @BindView(R.id.tv_goPay)
    TextView tvGoPay;

    /**
     * Holds the formatted total, such as "¥ 15.5". It is both the display and the source of the
     * order total: onViewClicked parses this text back into a number for the threshold check, so
     * any change to the format here must match that parsing.
     */
    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;
    /**
     * Released in onDestroyView. onSuccess drops the replies that arrive after that point, as the
     * bound views are gone.
     */
    Unbinder unbinder;

    /**
     * Created with this fragment as its callback, so its replies reach onSuccess without the
     * mPosition lookup that forRow adds. The checkout dialog's bulk delete is sent through it as
     * well, and that is why the 0x2444 branch relies on strname rather than on mPosition for that
     * case.
     */
    private OKhttpManager oKhttpManager;
    private ShopCartAdapter shopCartAdapter;
    /**
     * Null until the first successful 0x2111 reply. The +1, -1, typed-sum and delete branches then
     * change its rows in place rather than reloading the list.
     */
    private ShopCartListBean shopCartListBean = null;
    /**
     * Holds the names of the rejected rows, one a line, written by the 0x2555 loop. If it is longer
     * than one character when a delete succeeds, the 0x2444 branch reloads the whole list instead
     * of removing the item at mPosition.
     */
    String strname = "";
    /**
     * Records the row of the last child click. A reply to a request for one row sets it back to
     * that row (see forRow), so a second click on another row before the reply returns does not
     * shift which row gets updated.
     */
    private int mPosition;
    /**
     * Built fresh each time the list turns out empty, either in the 0x2111 branch or after the
     * last single-row delete.
     */
    private View notDataView;

    /**
     * Minimum unit count from the 0x2666 reply. While it stays -1, groidsum (a sum of row counts,
     * 0 for an empty cart) is never below it, so the threshold dialog in onViewClicked cannot
     * appear before the thresholds have loaded.
     */
    private int amountMin = -1;
    /**
     * Total units across all rows. The list, +1, -1, delete and typed-sum branches each recompute
     * it from scratch, and onViewClicked compares it with amountMin.
     */
    private int groidsum = 0;
    /**
     * Minimum order amount from the 0x2666 reply. It stays at -1 until that reply succeeds.
     */
    private double priceMin = -1;
    /**
     * A second list holding the same row objects as shopCartListBean. It is refilled only by the
     * 0x2111 branch. The 0x2555 branch removes the valid rows from it so that only the rejected
     * ones remain, and a single-row delete removes the deleted row from it too.
     */
    private List<ShopCartListBean.RespBodyBean.CartsBean> cartsBeen = new ArrayList<>();

    private MainActivity mainActivity;
    private View view;
    /**
     * The number last accepted in the quantity dialog. The 0x2999 branch writes it into the row
     * when the server confirms, so the reply applies whatever value this field holds at that
     * moment.
     */
    private int ModfiySum = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the layout's root parameters are not applied from the
        // container.
        view = inflater.inflate(R.layout.fragment_shopcart, null);
        // Binding must come before initAdapter and setShopCartCount, because both use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        mainActivity = (MainActivity) getActivity();
        // The fragment's own manager, so replies for list, thresholds, checkout and count come
        // back to this class.
        oKhttpManager = new OKhttpManager(this);
        setShopCartCount();
        initAdapter();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again through a show/hide transaction, where onResume
        // does not fire. Only the list and the count label are refreshed here; the thresholds are
        // not.
        if (!hidden) {
            getShopCartGoodsRequest();
            setShopCartCount();
        }
    }

    /**
     * Requests page 1 with a page size of 1000, so in practice the whole cart arrives in one
     * 0x2111 reply.
     */
    private void getShopCartGoodsRequest() {
        JsonTool.jsonPutBuild jsonPutBuild = new JsonTool.jsonPutBuild();
        jsonPutBuild.put("page", 1).put("pageSize", 1000);
        // Sends the JSON body as a URL-encoded reqBody query parameter, because this is a GET
        // request.
        oKhttpManager.doGetAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cart?reqBody=" + OtherUtils.toURLEncoded(jsonPutBuild.getJson().toString()), 0x2111);
    }

    /**
     * Formats the global count as "(n)", so 3 becomes "(3)". The null check covers calls before
     * binding and after unbind, when ButterKnife has set the field to null.
     */
    private void setShopCartCount() {
        if (shopCartCount != null) {
            String strCount = String.format("(%d)", LastLoginInfo.shopCartCount);
            shopCartCount.setText(strCount);
        }
        // A count of 0 makes the activity call setViewGone. Nothing in this class reverses that
        // call when the count rises again.
        if (mainActivity != null && LastLoginInfo.shopCartCount == 0) {
            mainActivity.setViewGone();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The threshold POST sends an empty body. Its 0x2666 reply and the list reply are both
        // asynchronous, so either one may arrive first.
        JsonTool.jsonPutBuild jsonPutBuild = new JsonTool.jsonPutBuild();
        oKhttpManager.doPostAsync(getActivity(), Declare.SERVER_URL + "/app/cxxbusi/amountMin", jsonPutBuild.getReqBodyJson(), 0x2666);
        getShopCartGoodsRequest();
        setShopCartCount();
    }

    private void initAdapter() {
        // Sets the list's layout manager and a divider between rows.
        shopCartRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        shopCartRecyclerView.addItemDecoration(new MyDividerItemDecoration(getActivity(), 0, 1, getResources().getColor(R.color.color_f5f5f5)));
        // Lines up to setItemAnimator create the adapter, its load animation and the item
        // animator, and attach the adapter to the list.
        shopCartAdapter = new ShopCartAdapter(getActivity());
        shopCartAdapter.openLoadAnimation();
        shopCartAdapter.setNotDoAnimationCount(5);
        shopCartRecyclerView.setAdapter(shopCartAdapter);
        shopCartRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each child view of a row sends its own request. The position is captured for the
        // request, and forRow finds it again from the cart id when the reply returns.
        shopCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The adapter reports -1 when the row is no longer attached, and in that case
                // there is nothing to change.
                if (position == -1) return;
                mPosition = position;
                // The displayed count is read only by the -1 case, which checks the on-screen
                // number rather than the bean's sum before it allows a decrement.
                final TextView shopCart_tv_count = (TextView) shopCartAdapter.getViewByPosition(shopCartRecyclerView, position, R.id.shopCart_tv_count);

                switch (view.getId()) {
                    case R.id.shopCart_iv_delete:
                        // Ignores clicks that come within 200 ms of the previous one, so rapid
                        // taps do not send duplicate deletes.
                        if (OtherUtils.isFastDoubleClick(200)) {
                            ToastFactory.showShort(getActivity().getApplicationContext(), "点的太快了，休息一下");
                            return;
                        }
                        JsonTool.jsonPutBuild jsonPutBuild = new JsonTool.jsonPutBuild();
                        // Guards against a position past the end of the current list, for example
                        // after a reload shortened it.
                        int size = shopCartListBean.getRespBody().getCarts().size();
                        if (position < size && position != -1) {
                            // Adds the single cart id to the builder's array, then stores that
                            // array under "cartIds". This is the same body shape the checkout
                            // dialog uses for a bulk delete.
                            jsonPutBuild.arrayAdd(shopCartListBean.getRespBody().getCarts().get(position).getCartId() + "").put("cartIds", jsonPutBuild.getJsonArray());
                            forRow(position).doDeleteAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cart", jsonPutBuild.getReqBodyJson(), 0x2444);
                        }
                        break;
                    case R.id.shop_cart_remove://-1
                        if (OtherUtils.isFastDoubleClick(300)) {
                            ToastFactory.showShort(getActivity().getApplicationContext(), "点的太快了，休息一下");
                            return;
                        }
                        // Refuses to go below 1, because a row with one unit must be deleted
                        // instead. A displayed "1" stops the request here.
                        if (Integer.valueOf(shopCart_tv_count.getText().toString()) <= 1) {
                            ToastFactory.showShort(getActivity().getApplicationContext(), "真的不能再少了...");
                            return;
                        }
                        JsonTool.jsonPutBuild jsonPutBuild2 = new JsonTool.jsonPutBuild();
                        // Sends the new absolute sum, not a delta. For a row with sum 3 it sends
                        // 2, and the 0x2333 reply then lowers the local sum by one to match.
                        jsonPutBuild2.put("cartId", shopCartListBean.getRespBody().getCarts().get(position).getCartId() + "").put("sum", shopCartListBean.getRespBody().getCarts().get(position).getSum() - 1);
                        forRow(position).doPutAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cartnum", jsonPutBuild2.getReqBodyJson(), 0x2333);
                        break;

                    case R.id.shopCart_tv_count:
                        // Opens a dialog in which the user types an exact quantity. Its OK handler
                        // checks the value before anything is sent.
                        final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog_number);
                        dialog.show();
                        final EditText NumberETV = (EditText) dialog.findViewById(R.id.dilaog_number_etv);
                        final TextView TvOk = (TextView) dialog.findViewById(R.id.tv_ok);
                        final TextView TvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                        TvOk.setText("确定");
                        TvCancel.setText("取消");
                        TvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        TvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String StrNumber = NumberETV.getText().toString();
                                // An empty field shows a toast and keeps the dialog open, so the
                                // user can try again.
                                if (StrNumber.length() < 1) {
                                    ToastFactory.showShort(getActivity().getApplicationContext(), "请输入购买份数");
                                } else {
                                    try {
                                        ModfiySum = Integer.parseInt(StrNumber);
                                    } catch (NumberFormatException e) {
                                        // Text that does not parse as an integer, such as one too
                                        // large for an int, clears the field and keeps the dialog
                                        // open.
                                        ToastFactory.showShort(getActivity().getApplicationContext(), "数据输入有误");
                                        NumberETV.setText("");
                                        return;
                                    }
                                    // Accepts only values from 1 up to the row's store count. For
                                    // example, with store 5, typing 6 is refused and typing 5 is
                                    // sent.
                                    if (ModfiySum < 1) {
                                        ToastFactory.showShort(getActivity().getApplicationContext(), "真的不能再少了");
                                    } else if (shopCartListBean.getRespBody().getCarts().get(position).getStore() < ModfiySum) {
                                        ToastFactory.showShort(getActivity().getApplicationContext(), "库存不足");
                                    } else {
                                        JsonTool.jsonPutBuild jsonPutBuild = new JsonTool.jsonPutBuild();
                                        jsonPutBuild.put("cartId", shopCartListBean.getRespBody().getCarts().get(position).getCartId() + "").put("sum", ModfiySum);
                                        // Flag 0x2999 tells onSuccess to set the row to ModfiySum
                                        // and to recompute the global count from every row, not
                                        // just add or subtract one.
                                        forRow(position).doPutAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cartnum", jsonPutBuild.getReqBodyJson(), 0x2999);
                                        dialog.dismiss();
                                    }
                                }

                            }
                        });
                        break;
                    case R.id.shop_cart_add://+1
                        if (OtherUtils.isFastDoubleClick(300)) {
                            ToastFactory.showShort(getActivity().getApplicationContext(), "点的太快了，休息一下");
                            return;
                        }
                        // Refuses a step past the row's store count. With store 5 and sum 5, the
                        // check 5 < 6 holds and the request is not sent.
                        if (shopCartListBean.getRespBody().getCarts().get(position).getStore() < shopCartListBean.getRespBody().getCarts().get(position).getSum() + 1) {
                            ToastFactory.showShort(getActivity().getApplicationContext(), "库存不足");
                            return;
                        }
                        JsonTool.jsonPutBuild jsonPutBuild1 = new JsonTool.jsonPutBuild();
                        jsonPutBuild1.put("cartId", shopCartListBean.getRespBody().getCarts().get(position).getCartId() + "").put("sum", shopCartListBean.getRespBody().getCarts().get(position).getSum() + 1);
                        forRow(position).doPutAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cartnum", jsonPutBuild1.getReqBodyJson(), 0x2222);
                        break;
                }
            }
        });
    }

    /**
     * Sends a request for the row at position. Its reply sets mPosition to where that row is by then,
     * before onSuccess applies it.
     */
    private OKhttpManager forRow(int position) {
        // Captures the cart id at send time, because the index may point to a different row once
        // the reply arrives.
        final int cartId = shopCartListBean.getRespBody().getCarts().get(position).getCartId();
        return new OKhttpManager(new OKhttpManager.HttpCallback() {
            @Override
            public void onSuccess(HttpInfo info, int flag) {
                // Scans the list as it is when the reply arrives. If no row has the id, mPosition
                // keeps whatever value it had.
                for (int i = 0; i < shopCartListBean.getRespBody().getCarts().size(); i++) {
                    if (shopCartListBean.getRespBody().getCarts().get(i).getCartId() == cartId) {
                        mPosition = i;
                    }
                }
                // Hands off to the shared switch, so row replies and fragment replies are handled
                // by the same code once mPosition is set.
                ShopCartFragment.this.onSuccess(info, flag);
            }

            @Override
            public void onError(HttpInfo info, int flag) {
                // Failures pass straight through with no lookup, because onError uses no row
                // index.
                ShopCartFragment.this.onError(info, flag);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. Replies that arrive later are then stopped by the
        // getView check in onSuccess.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_goPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_goPay://去支付

                // Ignores a second tap within 800 ms, so two checkout requests are not sent.
                if (OtherUtils.isFastDoubleClick(800)) {
                    return;
                }
                // Does nothing until a list reply has arrived. An empty list shows a toast and
                // stops here.
                if (shopCartListBean == null) return;
                if (shopCartListBean.getRespBody().getCarts().size() < 1) {
                    ToastFactory.showShort(getActivity().getApplicationContext(), "购物车中还没有商品哦！");
                    return;
                }

                // Turns the label back into a number by removing spaces and then the currency
                // sign: "¥ 12.50" becomes "¥12.50", then "12.50", then 12.5.
                String totalText = tvTotleMoney.getText().toString();
                totalText = totalText.replace(" ", "");
                double Allprice = Double.valueOf(totalText.replace("¥", ""));
                // Blocks checkout only when both minimums are missed, so meeting either the unit
                // count or the amount is enough. With amountMin 10, priceMin 100, 4 units and
                // 30.0, the dialog reads "还差6件商品 或 70.0元发货".
                if (groidsum < amountMin && Allprice < priceMin) {
                    final CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog_custom);
                    dialog.show();
                    final TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                    final TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
                    final TextView content = (TextView) dialog.findViewById(R.id.tv_content);
                    String tv_String = "";
                    if (groidsum < amountMin && Allprice < priceMin) {
                        tv_String = "还差" + (amountMin - groidsum) + "件商品" + " 或 " + (priceMin - Allprice) + "元发货";
                    }
                    content.setText(tv_String);
                    tvOk.setText("确定");
                    tvCancel.setText("取消");
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Returns so that no checkout request is sent while under both thresholds. The
                    // dialog's buttons only close it.
                    return;
                }

                // Sends every row's cart id and current sum, so the server checks stock against
                // the quantities shown. A row whose JSONObject.put throws is logged and left out
                // of the array.
                int count = shopCartListBean.getRespBody().getCarts().size();
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("cartId", shopCartListBean.getRespBody().getCarts().get(i).getCartId()).put("sum", shopCartListBean.getRespBody().getCarts().get(i).getSum());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                JsonTool.jsonPutBuild booksumPutBuild = new JsonTool.jsonPutBuild();
                booksumPutBuild.put("upcart", jsonArray);
                // Goes through the fragment's manager rather than forRow, because the reply
                // concerns the whole cart and must not move mPosition.
                oKhttpManager.doPutAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cart", booksumPutBuild.getReqBodyJson(), 0x2555);
                break;
        }
    }

    @Override
    public void onSuccess(HttpInfo Info, int flag) {
        if (getView() == null) {
            return;
        }
        // Any reply whose raw body contains "isNeedLogin" opens the login screen, whatever its
        // flag, and none of the branches below run.
        if (Info.getRetDetail().contains("isNeedLogin")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            this.startActivity(intent);
        } else {
            switch (flag) {
                case 0x2111://获取购物车列表
                    // Replaces the whole cached list. Row edits made before this reply are
                    // overwritten by what the server now reports.
                    shopCartListBean = GsonUtil.GsonToBean(Info.getRetDetail(), ShopCartListBean.class);
                    if (shopCartListBean.getRespHeader().getResultCode() == 0) {

                        List<ShopCartListBean.RespBodyBean.CartsBean> cartList = new ArrayList<>();
                        // The adapter gets its own list, cartList, while the bean keeps another.
                        // Both hold the same row objects, so setSum on the bean's row shows in the
                        // adapter after notifyItemChanged, but a removal must be done on each list
                        // separately.
                        cartsBeen.clear();
                        cartsBeen.addAll(shopCartListBean.getRespBody().getCarts());
                        cartList.addAll(shopCartListBean.getRespBody().getCarts());
                        if (cartList.size() == 0) {
                            // Inflates the empty view against the list's parent without attaching
                            // it, so the adapter can show it itself. Its button sends the user to
                            // the home page.
                            notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) shopCartRecyclerView.getParent(), false);
                            ImageView imageView = (ImageView) notDataView.findViewById(R.id.no_goods_image);
                            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.cart_not_top));
                            TextView textView = (TextView) notDataView.findViewById(R.id.go_home_page);
                            shopCartAdapter.setNewData(cartList);
                            shopCartAdapter.setEmptyView(notDataView);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mainActivity.goHomePage();
                                }
                            });
                        } else {
                            shopCartAdapter.setNewData(cartList);
                        }
                        //商品总价
                        double Allprice = 0.00;
                        groidsum = 0;
                        // Price is the sum of price times quantity, and groidsum the sum of
                        // quantities. For rows (2.5 × 2) and (10 × 1), that gives 15.0 and 3.
                        for (int i = 0; i < cartList.size(); i++) {
                            Allprice = Allprice + (cartList.get(i).getPrice() * cartList.get(i).getSum());
                            groidsum = groidsum + cartList.get(i).getSum();
                        }
                        String price = String.valueOf(OtherUtils.getDouble(Allprice));
                        String[] priceGroup = new String[2];
                        // Splits on a literal dot, which split needs escaped because it takes a
                        // regex. "15.5" becomes "15" and "5" and shows as "¥ 15.5". A string
                        // without a dot gets "00", so "15" shows as "¥ 15.00".
                        if (price.contains(".")) {
                            priceGroup = price.split("\\.");
                        } else {
                            priceGroup[0] = price;
                            priceGroup[1] = "00";
                        }

                        CharSequence spannableString = new SpanUtils()
                                .append("¥ ").append(priceGroup[0] + ".").append(priceGroup[1])
                                .setFontProportion(0.8f)
                                .create();
                        tvTotleMoney.setText(spannableString);
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), shopCartListBean.getRespHeader().getMessage());
                    }
                    break;
                case 0x2222://+1
                    String strAdd = JsonTool.getStringJson(getActivity(), Info.getRetDetail(), "respHeader");
                    int intAdd = JsonTool.getIntegerJson(strAdd, "resultCode");
                    if (intAdd == 0) {
                        // The +1 reply adds one to the global count instead of summing every row.
                        // This relies on the request having asked for exactly one more unit.
                        LastLoginInfo.shopCartCount = LastLoginInfo.shopCartCount + 1;
                        setShopCartCount();
                        // Uses mPosition as forRow set it for this reply, then raises the local
                        // sum by one to match the sum + 1 that was sent.
                        int AddSum = shopCartListBean.getRespBody().getCarts().get(mPosition).getSum() + 1;
                        shopCartListBean.getRespBody().getCarts().get(mPosition).setSum(AddSum);
                        shopCartAdapter.notifyItemChanged(mPosition);

                        // Recomputes the total and groidsum from every row, not just the changed
                        // one, so the label and the threshold check stay in step.
                        List<ShopCartListBean.RespBodyBean.CartsBean> cartList = new ArrayList<>();
                        double Allprice = 0.00;
                        groidsum = 0;
                        cartList.addAll(shopCartListBean.getRespBody().getCarts());

                        for (int i = 0; i < cartList.size(); i++) {
                            Allprice = Allprice + (cartList.get(i).getPrice() * cartList.get(i).getSum());
                            groidsum = groidsum + cartList.get(i).getSum();
                        }
                        String price = String.valueOf(OtherUtils.getDouble(Allprice));
                        String[] priceGroup = new String[2];
                        if (price.contains(".")) {
                            priceGroup = price.split("\\.");
                        } else {
                            priceGroup[0] = price;
                            priceGroup[1] = "00";
                        }

                        CharSequence spannableString = new SpanUtils().append("¥ ").append(priceGroup[0] + ".").append(priceGroup[1]).setFontProportion(0.8f).create();
                        tvTotleMoney.setText(spannableString);
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), JsonTool.getStringJson(getActivity(), strAdd, "message"));
                    }
                    break;
                case 0x2333://-1
                    String strSub = JsonTool.getStringJson(getActivity(), Info.getRetDetail(), "respHeader");
                    int intSub = JsonTool.getIntegerJson(strSub, "resultCode");
                    if (intSub == 0) {
                        // Mirror of the +1 branch: one unit fewer in the global count and in the
                        // row at mPosition, then the total and groidsum are recomputed.
                        LastLoginInfo.shopCartCount = LastLoginInfo.shopCartCount - 1;
                        setShopCartCount();
                        int SubSum = shopCartListBean.getRespBody().getCarts().get(mPosition).getSum() - 1;
                        shopCartListBean.getRespBody().getCarts().get(mPosition).setSum(SubSum);
                        shopCartAdapter.notifyItemChanged(mPosition);
                        List<ShopCartListBean.RespBodyBean.CartsBean> cartList = new ArrayList<>();
                        double Allprice = 0.00;
                        groidsum = 0;
                        cartList.addAll(shopCartListBean.getRespBody().getCarts());

                        for (int i = 0; i < cartList.size(); i++) {
                            Allprice = Allprice + (cartList.get(i).getPrice() * cartList.get(i).getSum());
                            groidsum = groidsum + cartList.get(i).getSum();
                        }
                        String price = String.valueOf(OtherUtils.getDouble(Allprice));
                        String[] priceGroup = new String[2];
                        if (price.contains(".")) {
                            priceGroup = price.split("\\.");
                        } else {
                            priceGroup[0] = price;
                            priceGroup[1] = "00";
                        }

                        CharSequence spannableString = new SpanUtils().append("¥ ").append(priceGroup[0] + ".").append(priceGroup[1]).setFontProportion(0.8f).create();
                        tvTotleMoney.setText(spannableString);
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), JsonTool.getStringJson(getActivity(), strSub, "message"));
                    }
                    break;
                case 0x2666://获取最小购买件数和最小发货金额
                    JsonTool.getStringJson(getActivity(), Info.getRetDetail(), "respHeader");
                    ShopCartMinBean shopCartMinBean = GsonUtil.GsonToBean(Info.getRetDetail(), ShopCartMinBean.class);
                    // Only a successful reply replaces the -1 defaults. On failure the thresholds
                    // keep their previous values and a toast shows the server message.
                    if (shopCartMinBean.getRespHeader().getResultCode() == 0) {
                        amountMin = shopCartMinBean.getRespBody().getAmountMin();
                        priceMin = shopCartMinBean.getRespBody().getPriceMin();
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), shopCartMinBean.getRespHeader().getMessage());
                    }
                    break;
                case 0x2444://删除购物车某项商品
                    String mRespHeader = JsonTool.getStringJson(getActivity(), Info.getRetDetail(), "respHeader");
                    int resCodeD = JsonTool.getIntegerJson(mRespHeader, "resultCode");
                    if (resCodeD == 0) {
                        JsonTool.jsonPutBuild jsonPutBuild = new JsonTool.jsonPutBuild();
                        jsonPutBuild.put("page", 1).put("pageSize", 1000);
                        // Every successful delete asks the server for the new unit count (0x2888),
                        // because a deleted row may have held any number of units.
                        oKhttpManager.doGetAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cartItemNum?reqBody=" + OtherUtils.toURLEncoded(jsonPutBuild.getJson().toString()), 0x2888);
                        // Tells a bulk delete apart from a single-row delete: only the 0x2555
                        // branch fills strname, and one rejected name "A" already gives "A\n",
                        // length 2. A bulk delete can remove any rows, so the whole list is
                        // reloaded instead of one row being removed.
                        if (strname.length() > 1) {
                            strname = "";
                            getShopCartGoodsRequest();
                            return;
                        }
                        // Removes the row from the adapter's own list first. The bean's list is a
                        // separate list and is trimmed further down.
                        shopCartAdapter.remove(mPosition);
                        if (shopCartAdapter.getItemCount() == 0) {
                            notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) shopCartRecyclerView.getParent(), false);
                            ImageView imageView = (ImageView) notDataView.findViewById(R.id.no_goods_image);
                            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.cart_not_top));
                            TextView textView = (TextView) notDataView.findViewById(R.id.go_home_page);
                            shopCartAdapter.notifyDataSetChanged();
                            shopCartAdapter.setEmptyView(notDataView);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mainActivity.goHomePage();
                                }
                            });
                        }
                        List<ShopCartListBean.RespBodyBean.CartsBean> cartList = new ArrayList<>();
                        double Allprice = 0.00;
                        groidsum = 0;
                        // Must run before the bean's row is removed on the next line, since it
                        // reads that row. List.remove(Object) drops the first equal element, and
                        // cartsBeen holds the same objects as the bean.
                        cartsBeen.remove(shopCartListBean.getRespBody().getCarts().get(mPosition));
                        shopCartListBean.getRespBody().getCarts().remove(mPosition);
                        cartList.addAll(shopCartListBean.getRespBody().getCarts());
                        if (cartList.size() > 0) {
                            for (int i = 0; i < cartList.size(); i++) {
                                Allprice = Allprice + (cartList.get(i).getPrice() * cartList.get(i).getSum());
                                groidsum = groidsum + cartList.get(i).getSum();
                            }
                            String price = String.valueOf(OtherUtils.getDouble(Allprice));

                            String[] priceGroup = new String[2];
                            if (price.contains(".")) {
                                priceGroup = price.split("\\.");
                            } else {
                                priceGroup[0] = price;
                                priceGroup[1] = "00";
                            }
                            CharSequence spannableString = new SpanUtils()
                                    .append("¥ ").append(priceGroup[0] + ".").append(priceGroup[1])
                                    .setFontProportion(0.8f)
                                    .create();
                            tvTotleMoney.setText(spannableString);
                        } else {
                            // With no rows left, the activity is told to hide its view and the
                            // label shows "¥ 0.0", built from "¥ 0." and "0".
                            mainActivity.setViewGone();
                            String price = Integer.toString(0);
                            CharSequence spannableString = new SpanUtils()
                                    .append("¥ 0.").append(price)
                                    .setFontProportion(0.8f)
                                    .create();
                            tvTotleMoney.setText(spannableString);
                        }
                    } else {
                        ToastFactory.showShort(getContext(), JsonTool.getStringJson(getActivity(), mRespHeader, "message"));
                        // A failed delete reloads the list, so the screen shows what the server
                        // still holds.
                        getShopCartGoodsRequest();
                    }
                    break;
                case 0x2555://得到有效的购物车列表校验购物车商品库存 （生成订单）
                    ShopCartYesBean shopCartYesBean = GsonUtil.GsonToBean(Info.getRetDetail(), ShopCartYesBean.class);
                    if (shopCartYesBean.getRespHeader().getResultCode() == 0) {
                        List<String> list = new ArrayList<>();
                        int d;
                        // Copies the server's valid cart ids, which are strings, into a list. That
                        // list becomes the checkout extra when nothing is rejected.
                        for (d = 0; d < shopCartYesBean.getRespBody().getValidcarts().size(); d++) {
                            list.add(shopCartYesBean.getRespBody().getValidcarts().get(d));
                        }
                        // Compares counts only: any shortfall means some rows were rejected.
                        if (list.size() < shopCartListBean.getRespBody().getCarts().size()){
                            for (d = 0; d < list.size(); d++) {
                                // Strips every valid row from cartsBeen, so the rows left are the
                                // rejected ones. Setting j to the bean's size ends the inner loop
                                // after a match, because cartsBeen is never longer than the bean's
                                // list. For ids 1, 2, 3 with valid "1" and "3", only row 2
                                // remains.
                                for (int j = 0; j < cartsBeen.size(); j++) {
                                    if (list.get(d).equals(cartsBeen.get(j).getCartId() + "")) {
                                        cartsBeen.remove(j);
                                        j = shopCartListBean.getRespBody().getCarts().size();
                                    }
                                }
                            }

                            final JsonTool.jsonPutBuild jsonPutBuild = new JsonTool.jsonPutBuild();
                            // Collects the ids of the rejected rows for one delete request, and
                            // their names for the dialog.
                            strname = "";
                            for (d = 0; d < cartsBeen.size(); d++) {
                                strname += cartsBeen.get(d).getProdName() + "\n";
                                jsonPutBuild.arrayAdd(cartsBeen.get(d).getCartId() + "");
                            }
                            jsonPutBuild.put("cartIds", jsonPutBuild.getJsonArray());

                            // Lists the rejected names and offers to delete them. Cancelling only
                            // closes the dialog, and cartsBeen keeps the trimmed list until the
                            // next 0x2111 reply refills it.
                            CustomDialog dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog_custom2);
                            dialog.show();
                            final TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                            final TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);

                            final TextView firstLine = (TextView) dialog.findViewById(R.id.tv_firstLine);
                            final TextView secondLine = (TextView) dialog.findViewById(R.id.tv_secondLine);

                            firstLine.setText("下列商品库存不足，是否删除？");
                            secondLine.setText(strname);
                            tvCancel.setText("取消");
                            tvOk.setText("删除");
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses the fragment's manager, so mPosition is left as it is.
                                    // The non-empty strname makes the 0x2444 branch reload the
                                    // list.
                                    oKhttpManager.doDeleteAsync(getActivity(), Declare.SERVER_URL + "/app/busi/cart", jsonPutBuild.getReqBodyJson(), 0x2444);
                                    dialog.dismiss();
                                }
                            });

                        } else {
                            // Every row was valid, so the valid ids go to the order screen. The
                            // cast holds because list was created as an ArrayList.
                            Intent intent = new Intent(getActivity(), OrderSubmitActivity.class);
                            intent.putStringArrayListExtra("cartsId", (ArrayList<String>) list);
                            startActivity(intent);
                        }
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), shopCartYesBean.getRespHeader().getMessage());
                        return;
                    }
                    break;
                case 0x2999://直接输入sum
                    String ModeyrespHeader = JsonTool.getStringJson(getActivity(), Info.getRetDetail(), "respHeader");
                    int Modevalue = JsonTool.getIntegerJson(ModeyrespHeader, "resultCode");
                    if (Modevalue == 0) {
                        // Writes the typed quantity into the row at mPosition, which forRow has
                        // just set for this reply.
                        shopCartListBean.getRespBody().getCarts().get(mPosition).setSum(ModfiySum);

                        shopCartAdapter.notifyItemChanged(mPosition);
                        // Rebuilds the global count from every row's sum, because the typed value
                        // can differ from the old one by any amount. Rows with sums 2, 5 and 1
                        // give 8.
                        LastLoginInfo.shopCartCount = 0;
                        for (int i = 0; i < shopCartListBean.getRespBody().getCarts().size(); i++) {
                            LastLoginInfo.shopCartCount = LastLoginInfo.shopCartCount + shopCartListBean.getRespBody().getCarts().get(i).getSum();
                        }
                        setShopCartCount();

                        List<ShopCartListBean.RespBodyBean.CartsBean> cartList = new ArrayList<>();
                        //商品总价
                        double Allprice = 0.00;
                        groidsum = 0;
                        cartList.addAll(shopCartListBean.getRespBody().getCarts());
                        for (int i = 0; i < cartList.size(); i++) {
                            Allprice = Allprice + (cartList.get(i).getPrice() * cartList.get(i).getSum());
                            groidsum = groidsum + cartList.get(i).getSum();
                        }
                        String price = String.valueOf(OtherUtils.getDouble(Allprice));

                        String[] priceGroup = new String[2];
                        if (price.contains(".")) {
                            priceGroup = price.split("\\.");
                        } else {
                            priceGroup[0] = price;
                            priceGroup[1] = "00";
                        }
                        CharSequence spannableString = new SpanUtils().append("¥ ").append(priceGroup[0] + ".").append(priceGroup[1]).setFontProportion(0.8f).create();
                        tvTotleMoney.setText(spannableString);
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), JsonTool.getStringJson(getActivity(), ModeyrespHeader, "message"));
                    }

                    break;

                // Reply to the count request sent after a successful delete: it replaces the
                // global count with the server's "count" and refreshes the label.
                case 0x2888:
                    String getRespHeader = JsonTool.getStringJson(getActivity(), Info.getRetDetail(), "respHeader");
                    int getRespVlue = JsonTool.getIntegerJson(getRespHeader, "resultCode");
                    if (getRespVlue == 0) {
                        String getRespBody = JsonTool.getStringJson(Info.getRetDetail(), "respBody");
                        LastLoginInfo.shopCartCount = JsonTool.getIntegerJson(getRespBody, "count");
                        setShopCartCount();
                    } else {
                        ToastFactory.showShort(getActivity().getApplicationContext(), JsonTool.getStringJson(getActivity(), getRespHeader, "message"));
                    }
                    break;

            }
        }
    }

    @Override
    public void onError(HttpInfo Info, int flag) {
        // Failures from both the fragment's manager and the forRow wrappers end here. The call's
        // result is discarded, no state changes and nothing is shown, so the screen keeps its last
        // values.
        Info.getRetDetail();
    }
}
