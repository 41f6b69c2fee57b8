/*
 * Builds a row of tab-like RadioButtons, one for each string, inside a RadioGroup that sits in a
 * HorizontalScrollView, and reports selections to an ItemClickLestener. setRadioGroup,
 * setHorizontalScrollView and setListener must come before setList, because setList checks the
 * first tab, and that calls the listener and scrolls. strlist holds the labels and radiolist the
 * buttons, both in the same order as the group's children. The checked button's text turns white,
 * the others turn black, and the scroll view moves so the checked tab sits toward the middle.
 */
package com.sec.shop.ui.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sec.shop.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTableView {
    RadioGroup radioGroup = null;
    Activity context = null;
    HorizontalScrollView horizontalScrollView = null;
    private ItemClickLestener listener = null;
    /**
     * Left edge, in pixels, of the last checked button within the group.
     */
    private int mCurrentCheckedRadioLeft = 0;
    private List<RadioButton> radiolist = new ArrayList<RadioButton>();
    private List<String> strlist = new ArrayList<String>();

    public SelectTableView(Activity context) {
        this.context = context;
    }

    public void setRadioGroup(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    public void setHorizontalScrollView(HorizontalScrollView horizontalScrollView) {
        this.horizontalScrollView = horizontalScrollView;
    }


    public void setList(List<String> list) {
        // A longer list on top of existing buttons goes to refresh, which keeps matching buttons
        // and replaces or appends the rest. A list of equal or shorter length, or the first call,
        // rebuilds the whole group: 3 buttons followed by 5 labels refreshes, while 5 followed by
        // 3 rebuilds.
        if (list.size() > radiolist.size() && radiolist.size() > 0) {
            refresh(list);
        } else {
            radioGroup.removeAllViews();
            radiolist.clear();
            // strlist refers to the caller's own list object, so later changes to it affect
            // setCheked and the selection callback.
            strlist = list;
            for (int i = 0; i < list.size(); i++
                    ) {
                String channel = list.get(i);
                RadioButton radio = new RadioButton(context);
                radio.setButtonDrawable(android.R.color.transparent);
                radio.setBackgroundResource(R.drawable.select_group_button);
                // Only the first button starts white, matching the check of child 0 below.
                if (i == 0) {
                    ColorStateList csl = context.getResources().getColorStateList(R.color.white);
                    radio.setTextColor(csl);
                } else {
                    ColorStateList csl = context.getResources().getColorStateList(R.color.black);
                    radio.setTextColor(csl);
                }
                // 80 dp wide and full height; the third argument is a layout weight of 17.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) dp2px(context, 80), ViewGroup.LayoutParams.MATCH_PARENT, 17);
                radio.setLayoutParams(params);

                radio.setTextSize(15);
                radio.setGravity(Gravity.CENTER);
                radio.setText(channel);
                radio.setTag(channel);

                radioGroup.addView(radio);
                radiolist.add(radio);
            }
            radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
            // Checking child 0 fires onCheckedChangeListener, so each rebuild with a non-empty
            // list reports position 0 to the listener.
            if (!list.isEmpty())
                radioGroup.check(radioGroup.getChildAt(0).getId());
        }
    }

    /**
     * At each index where the button text differs from the new label, or where no button exists
     * yet, a new button goes in at that position. Matching buttons stay, with their check state.
     * The listener is not registered again, and no tab is checked here.
     */
    private void refresh(List<String> list) {
        //如果刷新的list的size>原来radiolist的size
        strlist = list;
        for (int i = 0; i < list.size(); i++
                ) {
            //如果原来radiogroup 下表为 i 的Radio 不存在或不等于list的第i和位置
            if (i >= radiolist.size() || !radiolist.get(i).getText().toString().equals(list.get(i))) {
                String channel = list.get(i);
                RadioButton radio = new RadioButton(context);
                radio.setButtonDrawable(android.R.color.transparent);
                radio.setBackgroundResource(R.drawable.select_group_button);
                if (i == 0) {
                    ColorStateList csl = context.getResources().getColorStateList(R.color.white);
                    radio.setTextColor(csl);
                } else {
                    ColorStateList csl = context.getResources().getColorStateList(R.color.black);
                    radio.setTextColor(csl);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) dp2px(context, 80), ViewGroup.LayoutParams.MATCH_PARENT, 17);
                radio.setLayoutParams(params);//设置属性

                radio.setTextSize(15);
                radio.setGravity(Gravity.CENTER);
                radio.setText(channel);
                radio.setTag(channel);

                //替换原来位置上的Radio
                if (i < radiolist.size()) {
                    // remove(i) returns the old button, so it leaves the list and the group in one
                    // step, which keeps both in the same order for the insert at i.
                    radioGroup.removeView(radiolist.remove(i));
                }
                radioGroup.addView(radio, i);
                radiolist.add(i, radio);
            }
        }
    }

    public int getSize() {
        return radiolist.size();
    }

    public void setListener(ItemClickLestener listener) {
        this.listener = listener;
    }

    /**
     * Checks the child at each index whose label equals Tag. With duplicate labels, each match is
     * checked in turn and the last one stays checked; with no match, the selection is unchanged.
     */
    public void setCheked(String Tag) {
        for (int d = 0; d < strlist.size(); d++
                ) {
            if (strlist.get(d).equals(Tag))
                radioGroup.check(radioGroup.getChildAt(d).getId());
        }
    }

    public RadioGroup getRadioGroup() {
        return radioGroup;
    }

    /**
     * RadioButton 被点击时候的响应事件。
     * 当onCheckedChanged调用时,点击 某个 radioButton
     * 当前radioButton 会被选中。
     * 系统默认选中head 是放在某个Java.util.list 中的。
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            if (context != null) {
                //返回被选中的RadioButton的id
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                if (rb != null) {
                    //Tag标记查询主表的关键字
                    String channel = (String) rb.getTag();
                    // hint turns every button black first, and then the checked one is set white.
                    hint();
                    //左边距
                    mCurrentCheckedRadioLeft = rb.getLeft();
                    ColorStateList csl = context.getResources().getColorStateList(R.color.white);
                    rb.setTextColor(csl);
                    int width = (int) dp2px(context, 140);
                    //实现选中View水平居中效果
                    horizontalScrollView.smoothScrollTo(mCurrentCheckedRadioLeft - width, 0);
                    // The position is found by matching the button text against strlist, so
                    // duplicate labels call onResult once for each match.
                    for (int i = 0; i < strlist.size(); i++) {
                        if (rb.getText().toString().equals(strlist.get(i)))
                            listener.onResult(channel, i);
                    }
                }
            }

        }
    };

    //没选择的时候显示黑色
    private void hint() {
        for (int j = 0; j < radiolist.size(); j++
                ) {
            ColorStateList csl = context.getResources().getColorStateList(R.color.black);
            radiolist.get(j).setTextColor(csl);
        }
    }

    /**
     * Converts dp to pixels using the screen density: 80 dp at density 3 gives 240 px.
     */
    private float dp2px(Context context, float val) {
        float density = context.getResources().getDisplayMetrics().density;
        return val * density;
    }

    public interface ItemClickLestener {
        void onResult(String Type, int position);
    }
}
