/*
 * Binds each address row: the consignee's name, phone, and one address line built from province,
 * city, county and street joined by single spaces. The modify, delete and default controls are
 * registered as child clicks, so the host's item-child listener handles them. The adapter records
 * each row's default checkbox in a list the host can read to uncheck the other rows. Each time a
 * default item is bound, its name, address and id are written to a private preferences file, so
 * the last default row bound is the one stored.
 */
package com.sec.shop.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sec.shop.Bean.AddressListBean;
import com.sec.shop.R;
import com.sec.shop.constant.Declare;
import com.sec.shop.utils.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class AddressItemAdapter extends BaseQuickAdapter<AddressListBean.RespBodyBean.ListBean, BaseViewHolder> {
    private Activity mContext;
    private List<CheckBox> checkboxlist = new ArrayList<>();//用来记录所有checkbox的集合  如果数据集中被自己点击以外的其他item被点击了就找出来让自己设为false

    public AddressItemAdapter(Activity context) {
        super(R.layout.item_address_list);
        mContext = context;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it changes what the
     * adapter records.
     */
    public List<CheckBox> getCheckboxList() {
        return checkboxlist;
    }

    public void checkboxlistClear(){
        checkboxlist.clear();
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean.RespBodyBean.ListBean item) {
        helper.setText(R.id.address_list_item_name_text, item.getConsignName());
        helper.setText(R.id.address_list_item_phone_text, item.getConsignTel());
        // For example, the parts "P", "C", "D" and "12 Road" show as "P C D 12 Road".
        helper.setText(R.id.address_list_item_addressName_text,
                item.getConsignAddr().getProv() + " " + item.getConsignAddr().getCity() + " "
                        + item.getConsignAddr().getCounty() + " " + item.getConsignAddr().getAddr());
        helper.addOnClickListener(R.id.address_list_item_modify_address_Image).
                addOnClickListener(R.id.delect_shipping_address).
                addOnClickListener(R.id.address_list_item_default_address);

        CheckBox checkBox = helper.getView(R.id.address_list_item_default_address);
        // Every bind shows the item's own default, so a recycled row never keeps another row's
        // state. Rows are recorded only until the list matches the data size. Call
        // checkboxlistClear before reloading data, or new rows are never recorded.
        checkBox.setChecked(item.isIsDefault());
        if (checkboxlist.size()<getData().size()) {//数据源比记录集大说明还没记录完
            checkboxlist.add(checkBox);
        }

        if (item.isIsDefault()) {//把默认的收货地址记录到本地
            // The preferences file is opened again on every bind of a default row. The "Prov" key
            // holds the whole joined address, not only the province, and commit writes it before
            // returning.
            MySharedPreferences mySharedPreferences = new MySharedPreferences(mContext,
                    Declare.AddressIsDefault, Context.MODE_PRIVATE);
            mySharedPreferences.GetEdit().putString("ConsignName", item.getConsignName());
            mySharedPreferences.GetEdit().putString("Prov", item.getConsignAddr().getProv()
                    + " " + item.getConsignAddr().getCity() + " " + item.getConsignAddr().getCounty()
                    + " " + item.getConsignAddr().getAddr());
            mySharedPreferences.GetEdit().putString("id", item.getId());
            mySharedPreferences.GetEdit().commit();
        }
    }
}
