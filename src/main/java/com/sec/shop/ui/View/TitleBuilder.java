/*
 * Wraps a title bar found under R.id.title_bar, either in an activity or in a given view, and
 * offers chained setters for its middle, left and right text and icon parts. The activity
 * constructor first applies a status bar style through StatusBarUtil. Each setter also sets
 * visibility, hiding a part when given empty text or a value of zero or less, and returns this so
 * calls chain, ending with build(). Listener setters attach only to parts that are already
 * visible, so they must come after the text or image setters.
 */
package com.sec.shop.ui.View;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.sec.shop.R;

/**
 * BaseActivity自定义导航栏
 */
public class TitleBuilder {
    /**
     * 中间的标题
     */
    private TextView middle_textview;
    /**
     * 左边的文字
     */
    private TextView left_textview;
    /**
     * 右边的文字
     */
    private TextView right_textview;
    /**
     * 左边的图标
     */
    private ImageView left_imageview;
    private ImageView right_imageview;
    //是否透明沉浸状态栏
    public static int Transparence = 0;
    public static int NotTransparence = 1;
    /**
     * 导航栏
     */
    private View titleView;
    /**
     * Clickable containers for the left and right parts; the left and right listeners go on these,
     * not on the image or text views.
     */
    private RelativeLayout rl_left;
    private RelativeLayout rl_right;

    //设置沉浸状态栏，0为透明，1为半透明
    public TitleBuilder(Activity context, int BarStyle) {
        selectBar(context, BarStyle);
        titleView = context.findViewById(R.id.title_bar);
        rl_left = titleView.findViewById(R.id.rl_left);
        rl_right = titleView.findViewById(R.id.rl_right);
        left_textview = (TextView) titleView.findViewById(R.id.title_left_textview);
        left_imageview = (ImageView) titleView.findViewById(R.id.title_left_imageview);
        middle_textview = (TextView) titleView.findViewById(R.id.title_middle_textview);
        right_textview = (TextView) titleView.findViewById(R.id.title_right_textview);
        right_imageview = (ImageView) titleView.findViewById(R.id.title_right_imageview);
    }

    //设置titlebur的透明度，适配状态栏
    private void selectBar(Activity context, int style) {
        // Style 0 makes the status bar fully transparent and style 1 makes it translucent at alpha
        // 50; any other value leaves it unchanged.
        switch (style) {
            case 0:
                StatusBarUtil.setTransparentForImageViewInFragment(context, null);
                break;
            case 1:
                StatusBarUtil.setTranslucentForImageViewInFragment(context, 50, null);
                break;

        }
    }

    /**
     * Looks up the same parts as the activity constructor but leaves the status bar alone, for a
     * bar inside a given layout.
     */
    public TitleBuilder(View view) {
        titleView = view.findViewById(R.id.title_bar);
        rl_left = titleView.findViewById(R.id.rl_left);
        rl_right = titleView.findViewById(R.id.rl_right);
        left_textview = (TextView) titleView.findViewById(R.id.title_left_textview);
        left_imageview = (ImageView) titleView.findViewById(R.id.title_left_imageview);
        middle_textview = (TextView) titleView.findViewById(R.id.title_middle_textview);
        right_textview = (TextView) titleView.findViewById(R.id.title_right_textview);
        right_imageview = (ImageView) titleView.findViewById(R.id.title_right_imageview);
    }


    /**
     * 设置中间标题的背景
     */
    public TitleBuilder setMiddleTitleBgRes(int resid) {
        middle_textview.setBackgroundResource(resid);
        return this;
    }

    /**
     * 设置中间标题的字体的颜色
     */
    public TitleBuilder setMiddleTitleColor(int resid) {
        // Visibility is tested on the raw resource id, not on the resolved color, so any id above
        // zero shows the title.
        middle_textview.setVisibility(resid > 0 ? View.VISIBLE : View.GONE);
        middle_textview.setTextColor(ContextCompat.getColor(titleView.getContext(), resid));
        return this;
    }

    /**
     * 设置中间标题的文本大小
     */
    public TitleBuilder setMiddleTitleSize(float resid) {
        // A size of zero or less hides the title; otherwise the value goes to setTextSize, which
        // reads it in sp.
        middle_textview.setVisibility(resid > 0 ? View.VISIBLE : View.GONE);
        middle_textview.setTextSize(resid);
        return this;
    }

    /**
     * 设置中间标题的文本
     */
    public TitleBuilder setMiddleTitleText(String text) {
        // Null and empty text are treated alike by TextUtils.isEmpty, and both hide the title.
        middle_textview.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        middle_textview.setText(text);
        return this;
    }

    /**
     * 设置中间标题的监听
     */
    public TitleBuilder setMiddleTextListener(View.OnClickListener listener) {
        // If the title is hidden, for example because setMiddleTitleText has not run yet, the
        // listener is dropped without notice.
        if (middle_textview.getVisibility() == View.VISIBLE)
            middle_textview.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置左边的图片icon的Resource
     */
    public TitleBuilder setLeftImageRes(int resId) {
        // An id of zero or less hides the icon.
        left_imageview.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        left_imageview.setImageResource(resId);
        return this;
    }

    /**
     * 设置左边的文字内容
     */
    public TitleBuilder setLeftText(String text) {
        left_textview.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        left_textview.setText(text);
        return this;
    }

    /**
     * 左边图片或文字的监听
     */
    public TitleBuilder setLeftTextOrImageListener(View.OnClickListener listener) {
        // Both branches attach to rl_left, so the whole left area becomes clickable if either the
        // icon or the text is visible; if both are hidden, nothing is attached.
        if (left_imageview.getVisibility() == View.VISIBLE)
            rl_left.setOnClickListener(listener);
        else if (left_textview.getVisibility() == View.VISIBLE)
            rl_left.setOnClickListener(listener);
        return this;
    }

    /**
     * 右边图标的Resource
     */
    public TitleBuilder setRightImageRes(int resId) {
        right_imageview.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        right_imageview.setImageResource(resId);
        return this;
    }

    /**
     * 设置右边的文字内容
     */
    public TitleBuilder setRightText(String text) {
        right_textview.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        right_textview.setText(text);
        return this;
    }

    /**
     * 设置右边的文本大小
     */
    public TitleBuilder setRightTitleSize(float resid) {
        // A size of zero or less hides the right text, the same rule as setMiddleTitleSize.
        right_textview.setVisibility(resid > 0 ? View.VISIBLE : View.GONE);
        right_textview.setTextSize(resid);
        return this;
    }

    /**
     * 设置右边的字体的颜色
     */
    public TitleBuilder setRightTextColor(int resid) {
        right_textview.setVisibility(resid > 0 ? View.VISIBLE : View.GONE);
        right_textview.setTextColor(ContextCompat.getColor(titleView.getContext(), resid));
        return this;
    }
    /**
     * 设置titlebar的背景图片
     */
    public TitleBuilder setTitleBackground(int resId){
        // An id of zero or less hides titleView itself, and with it every part of the bar.
        titleView.setVisibility(resId>0?View.VISIBLE:View.GONE);
        titleView.setBackgroundResource(resId);
        return this;
    }
    /**
     * 设置右边的图片或文字监听
     */
    public TitleBuilder setRightTextOrImageListener(View.OnClickListener listener) {
        // Works like the left listener: rl_right gets the listener if either the icon or the text
        // is visible, and otherwise nothing is attached.
        if (right_imageview.getVisibility() == View.VISIBLE)
            rl_right.setOnClickListener(listener);
        else if (right_textview.getVisibility() == View.VISIBLE)
            rl_right.setOnClickListener(listener);
        return this;
    }


    /**
     * The setters have already changed the bar in place, so build only returns the view found by
     * the constructor.
     */
    public View build() {
        return titleView;
    }

}
