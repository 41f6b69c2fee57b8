/*
 * Shows the user's delivery addresses from /app/user/deli and lets the user set the default, edit,
 * delete or add one. When LastLoginInfo.isSelectAddress is set, the user can instead pick an
 * address and return it to the caller. Each resume requests the list again. Every reply comes back
 * through onSuccess or onError, routed by the numeric flag sent with the request. bean holds the
 * last good list reply, and row positions in the adapter index into its list. Adding and editing
 * happen in AddressModifyActivity, and the reload on resume shows their results.
 */
package com.sec.shop.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.okhttplib.HttpInfo;
import com.sec.shop.Bean.AddressListBean;
import com.sec.shop.Bean.NotBodyBean;
import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.constant.Declare;
import com.sec.shop.constant.LastLoginInfo;
import com.sec.shop.ui.View.CustomDialog;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.adapter.AddressItemAdapter;
import com.sec.shop.utils.GsonUtil;
import com.sec.shop.utils.LogUtils;
import com.sec.shop.utils.OKhttpManager;
import com.sec.shop.utils.ToastFactory;

import org.json.JSONObject;

@ModelPanel(needLogin = false)
public class AddressListActivity extends BaseActivity implements OKhttpManager.HttpCallback {

    @BindView(R.id.address_rv)
    RecyclerView addressRv;
    /**
     * Row adapter that also keeps a record of the row checkboxes; the record is cleared on each
     * reload and trimmed on each delete, so its indexes follow row positions.
     */
    private AddressItemAdapter adapater = null;
    /**
     * Last list reply whose result code was 0; null until the first one arrives, so every row
     * action depends on a loaded list.
     */
    private AddressListBean bean = null;
    /**
     * Placeholder the adapter shows when a load returns no addresses; a new one is inflated on
     * each empty reply.
     */
    private View notDataView;

    /**
     * Position saved at the last child click.
     */
    private int mPosition;
    /**
     * Position of the row whose delete was confirmed last; the delete response removes that row.
     */
    private int deletePosition;
    /**
     * Sends every request of this screen; replies come back to this activity's onSuccess and
     * onError.
     */
    private OKhttpManager oKhttpManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        initTitleBar();
        oKhttpManager = new OKhttpManager(this);
        init();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from AddressModifyActivity, so adds and edits
        // made there show up; the reply arrives as flag 28945.
        oKhttpManager.doGetAsync(this, Declare.SERVER_URL + "/app/user/deli", 28945);
    }

    /**
     * Wires the list: a child-click handler for the default checkbox, edit icon and delete button,
     * and, in pick mode only, a row-click handler that returns the choice. isSelectAddress is read
     * once here, so later changes to it do not alter this screen's handlers.
     */
    private void init() {
        addressRv.setLayoutManager(new LinearLayoutManager(this));
        adapater = new AddressItemAdapter(this);
        addressRv.setAdapter(adapater);
        adapater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The last tapped row; a confirmed delete keeps its own row in deletePosition,
                // since its callback arrives after this handler has returned.
                mPosition = position;
                // Looked up on every child click because the default case reads its checked state
                // and matches it by reference against the adapter's checkbox record.
                CheckBox cb = (CheckBox) adapater.getViewByPosition(addressRv, position, R.id.address_list_item_default_address);
                switch (view.getId()) {
                    case R.id.address_list_item_default_address:
                        // A CheckBox toggles before its click listener runs, so unchecked here
                        // means the row was already the default: the box is checked again and the
                        // user is told. Checked means a new default was chosen, e.g. tapping row 2
                        // while row 0 is the default.
                        if (!cb.isChecked()) {
                            cb.setChecked(true);
                            ToastFactory.showShort(getApplicationContext(), "已是默认地址");
                        } else {
                            // The address id is read from bean at the tapped position; the reply
                            // arrives as flag 29218.
                            oKhttpManager.doPostAsync(AddressListActivity.this,
                                    Declare.SERVER_URL + "/app/user/deli/def/" + bean.getRespBody().getList().get(position).getId(),
                                    new JSONObject(), 29218);
                            // The checkboxes and rows are updated right away, before the server
                            // confirms, so only the tapped row shows as default. On a failed
                            // response, onSuccess only calls notifyDataSetChanged.
                            for (AddressListBean.RespBodyBean.ListBean address : adapater.getData()) {
                                // Compared by identity, so exactly one entry, the tapped one, is
                                // marked default even if two entries hold equal values.
                                address.setIsDefault(address == adapater.getData().get(position));
                            }
                            // Only checkboxes in the adapter's record are touched; the tapped one
                            // is found by reference, not by index.
                            for (int i = 0; i < adapater.getCheckboxList().size(); i++) {
                                if (adapater.getCheckboxList().get(i) == cb) {
                                    adapater.getCheckboxList().get(i).setChecked(true);
                                } else {
                                    adapater.getCheckboxList().get(i).setChecked(false);
                                }
                            }
                        }
                        break;
                    case R.id.address_list_item_modify_address_Image:
                        // Opens the edit form filled from this row's entry in bean.
                        startActivity(1, position);
                        break;
                    case R.id.delect_shipping_address:
                        // Deletion asks for confirmation first; nothing is sent unless OK is
                        // tapped.
                        final CustomDialog dialog = new CustomDialog(AddressListActivity.this, R.style.customDialog, R.layout.dialog_custom);
                        dialog.show();
                        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
                        TextView tvOk = (TextView) dialog.findViewById(R.id.tv_ok);
                        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
                        tvContent.setText("是否删除当前地址？");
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
                                deletePosition = position;
                                // The id is read from bean now, while position still matches it;
                                // the reply arrives as flag 29491.
                                oKhttpManager.doDeleteAsync(AddressListActivity.this,
                                        Declare.SERVER_URL + "/app/user/deli/" + bean.getRespBody().getList().get(position).getId(),
                                        new JSONObject(), 29491);
                                dialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });
        // Row taps are handled only in pick mode; otherwise a tap outside a row's child views does
        // nothing here.
        if (LastLoginInfo.isSelectAddress) {
            adapater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AddressListBean.RespBodyBean.ListBean listBean =
                            bean.getRespBody().getList().get(position);
                    Intent intent = new Intent();
                    intent.putExtra("ConsignName", listBean.getConsignName());
                    // Prov joins province, city, county and address line with single spaces, e.g.
                    // "P C D Line", so the caller gets the full address in one string.
                    intent.putExtra("Prov", listBean.getConsignAddr().getProv() + " " + listBean.getConsignAddr().getCity() + " " + listBean.getConsignAddr().getCounty() + " " + listBean.getConsignAddr().getAddr());
                    intent.putExtra("AddressId", listBean.getId());
                    // The caller receives name, joined address and id in the result intent, and
                    // finishing ends the pick.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Builds the title bar: the left image closes the screen and the "+" on the right opens the
     * add form.
     */
    private void initTitleBar() {
        new TitleBuilder(this, TitleBuilder.Transparence)
                .setLeftImageRes(R.drawable.fanhui)
                .setMiddleTitleText("地址管理")
                .setMiddleTitleSize(18)
                .setRightText("+")
                .setRightTitleSize(24)
                .setTitleBackground(R.drawable.icon_homepage_head)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only a click from rl_left closes the screen; the listener ignores any
                        // other id.
                        switch (v.getId()) {
                            case R.id.rl_left:
                                finish();
                                break;
                        }
                    }
                })
                .setRightTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(0, -1);
                    }
                });
    }


    /**
     * Opens AddressModifyActivity. operType 0 sends style "add" and ignores position, which
     * callers pass as -1. Any other value sends style "modify" plus the fields of the address at
     * position in bean, which must be loaded. These keys are the ones
     * AddressModifyActivity.setText reads.
     */
    private void startActivity(int operType, int position) {
        Intent intent = new Intent(this, AddressModifyActivity.class);
        if (operType == 0) {
            intent.putExtra("style", "add");
        } else {
            AddressListBean.RespBodyBean.ListBean listBean =
                    bean.getRespBody().getList().get(position);
            intent.putExtra("style", "modify");
            intent.putExtra("ConsignName", listBean.getConsignName());
            intent.putExtra("ConsignTel", listBean.getConsignTel());
            // Here Prov holds only province, city and county joined by spaces; the address line
            // goes separately under "address".
            intent.putExtra("Prov", listBean.getConsignAddr().getProv() + " " + listBean.getConsignAddr().getCity()
                    + " " + listBean.getConsignAddr().getCounty());
            intent.putExtra("address", listBean.getConsignAddr().getAddr());
            intent.putExtra("consignProvince", listBean.getConsignProvince());
            intent.putExtra("consignCity", listBean.getConsignCity());
            intent.putExtra("IsDefault", listBean.isIsDefault());
            intent.putExtra("AddressId", listBean.getId());
            intent.putExtra("consignProvince", listBean.getConsignProvince());
            intent.putExtra("consignCity", listBean.getConsignCity());
            intent.putExtra("consignCounty", listBean.getConsignCounty());
        }
        startActivity(intent);
    }

    @Override
    public void onSuccess(HttpInfo info, int flag) {
        LogUtils.d(info.getRetDetail());
        switch (flag) {
            case 28945:
                AddressListBean listBean = GsonUtil.GsonToBean(info.getRetDetail(), AddressListBean.class);
                // A nonzero result code shows the server's message and leaves the current rows on
                // screen, and bean with them.
                if (listBean.getRespHeader().getResultCode() == 0) {
                    bean = listBean;
                    // For a non-empty list the checkbox record is cleared before the new rows are
                    // set, so entries for the old rows are not kept.
                    if (bean.getRespBody().getList().size() > 0) {
                        adapater.checkboxlistClear();
                        adapater.setNewData(bean.getRespBody().getList());
                    } else {
                        // An empty list shows a placeholder whose link opens the add screen; the
                        // old rows go first, so none stays tappable past bean's list.
                        adapater.checkboxlistClear();
                        adapater.setNewData(bean.getRespBody().getList());
                        // Inflated with the RecyclerView's parent for layout params but not
                        // attached; the adapter attaches it through setEmptyView.
                        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) addressRv.getParent(), false);
                        ImageView imageView = (ImageView) notDataView.findViewById(R.id.no_goods_image);
                        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.chart));
                        TextView textView = (TextView) notDataView.findViewById(R.id.go_home_page);
                        textView.setText("快去添加吧>");
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(0, -1);
                            }
                        });
                        adapater.setEmptyView(notDataView);
                    }
                } else {
                    ToastFactory.showShort(getApplicationContext(), listBean.getRespHeader().getMessage());
                }
                break;
            case 29218:
                // A null body means no response text came back; the user is told and the rows are
                // still rebound below.
                if (info.getRetDetail() != null) {
                    NotBodyBean notBodyBean = GsonUtil.GsonToBean(info.getRetDetail(), NotBodyBean.class);
                    if (notBodyBean.getRespHeader().getResultCode() == 0) {
                        ToastFactory.showShort(getApplicationContext(), "修改成功");
                    } else {
                        ToastFactory.showShort(getApplicationContext(), "修改失败");
                        adapater.notifyDataSetChanged();
                    }
                } else {
                    ToastFactory.showShort(getApplicationContext(), "请求地址丢失");
                }
                // Rebinds every row after any outcome of the set-default reply.
                adapater.notifyDataSetChanged();
                break;
            case 29491:
                // A null body is reported and nothing is removed, so the list keeps the row until
                // the next reload.
                if (info.getRetDetail() != null) {
                    NotBodyBean notBodyBean = GsonUtil.GsonToBean(info.getRetDetail(), NotBodyBean.class);
                    if (notBodyBean.getRespHeader().getResultCode() == 0) {
                        ToastFactory.showShort(getApplicationContext(), "删除成功");
                        // The row is removed locally instead of reloading the list. bean's list is
                        // the adapter's data, so it loses the row too; so does the checkbox record.
                        adapater.getCheckboxList().remove(deletePosition);
                        adapater.remove(deletePosition);
                    } else {
                        ToastFactory.showShort(getApplicationContext(), "修改失败");
                    }
                } else {
                    ToastFactory.showShort(getApplicationContext(), "请求地址丢失");
                }
                break;
        }
    }
    /**
     * Clears pick mode once the screen is hidden, including when it opens the edit form. Because
     * init read the flag only at creation, this screen keeps any row-click handler it already set;
     * the cleared flag only affects the next time the screen is created.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LastLoginInfo.isSelectAddress = false;
    }

    @Override
    public void onError(HttpInfo info, int flag) {
        // Errors are logged and told. Checkboxes changed optimistically keep their state.
        LogUtils.d(info.getRetDetail());
        ToastFactory.showShort(getApplicationContext(), "网络请求异常，请检测网络是否可用");
    }
}
