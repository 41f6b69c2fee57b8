/*
 * Shows either top-up records or consumption records in one shared row layout for a ListView. When
 * the top-up list is not null it drives the count, the items and every row, and the consumption
 * list is ignored; otherwise the consumption list is used. Before the adapter is shown, the host
 * sets one list, and may also set the amount sign and the icon; these default to "+" and resource
 * 0. Rows are reused through a holder kept in each view's tag.
 */
package com.sec.shop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.shop.Bean.Cnsumption_Record_Bean;
import com.sec.shop.Bean.Top_Up_record_Bean;
import com.sec.shop.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConsumptionAdapater extends BaseAdapter {
    private Context context = null;
    private LayoutInflater inflater = null;
    private List<Top_Up_record_Bean.RespBodyBean.RecordsBean> Top_Up_bean = null;
    private List<Cnsumption_Record_Bean.RespBodyBean.RecordsBean> cnsumption_record_bean = null;
    /**
     * The same icon resource is set on every row. The value 0 is kept until setImageId is called.
     */
    private int imageid = 0;
    /**
     * This text is put before every amount. For example, with fh set to "-" and an amount of 12.5,
     * the row shows "-12.5".
     */
    private String fh ="+";

    public ConsumptionAdapater(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListS(List<Top_Up_record_Bean.RespBodyBean.RecordsBean> bean) {
        this.Top_Up_bean = bean;
    }
    public void setListC(List<Cnsumption_Record_Bean.RespBodyBean.RecordsBean> bean) {
        this.cnsumption_record_bean = bean;
    }
    public void setfh(String s) {
        this.fh = s;
    }

    public void setImageId(int id) {
        this.imageid = id;
    }

    @Override
    public int getCount() {
        // At least one list must be set before the adapter is attached, because a null top-up list
        // falls through to the consumption list without a null check.
        return Top_Up_bean != null ? Top_Up_bean.size() : cnsumption_record_bean.size();
    }

    @Override
    public Object getItem(int position) {
        return Top_Up_bean != null ? Top_Up_bean.get(position) : cnsumption_record_bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Houlder houlder;
        // Only a new row inflates the layout and looks up its views; a recycled row takes its
        // cached holder back from the tag.
        if (convertView == null) {
            houlder = new Houlder();
            convertView = inflater.inflate(R.layout.record_item, null);
            houlder.imageView = (ImageView) convertView.findViewById(R.id.rerord_item_image);
            houlder.money = (TextView) convertView.findViewById(R.id.rerord_item_money);
            houlder.payNo = (TextView) convertView.findViewById(R.id.rerord_item_payno);
            houlder.Time = (TextView) convertView.findViewById(R.id.rerord_item_time);
            convertView.setTag(houlder);
        } else {
            houlder = (Houlder) convertView.getTag();
        }
        houlder.imageView.setImageResource(imageid);
        if (Top_Up_bean != null){
            houlder.money.setText(fh + Top_Up_bean.get(position).getAmount());
            // createTime is parsed as epoch milliseconds, and Long.valueOf throws
            // NumberFormatException on non-numeric text. The formatter is built for each row and
            // uses the device's default locale and time zone.
            long createTime = Long.valueOf(Top_Up_bean.get(position).getCreateTime());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(createTime);
            // Only the label differs between the two branches: the top-up label reads as a top-up
            // time, the other as a consumption time.
            houlder.Time.setText("充值时间： "+format.format(date));
        } else {
            houlder.money.setText(fh + cnsumption_record_bean.get(position).getAmount());
            long createTime = Long.valueOf(cnsumption_record_bean.get(position).getCreateTime());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(createTime);
            houlder.Time.setText("消费时间： "+format.format(date));
        }
        return convertView;
    }

    /**
     * Caches the row's image view and three text views, so a recycled row skips findViewById.
     */
    class Houlder {
        ImageView imageView = null;
        TextView money;
        TextView payNo;
        TextView Time;
    }
}
