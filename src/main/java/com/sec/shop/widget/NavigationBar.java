/*
 * Custom title bar with left, title and right slots, each showing either an icon or a text, plus a
 * search area and a background color, all configured from XML attributes. The constructor only
 * captures the styled attributes; the child views are bound later by the generated subclass, which
 * then calls init to apply them and recycle the array. The setters keep one element per slot
 * visible and make the slot itself visible, while showView and hideView toggle whole slots. A
 * click on a visible left slot finishes the hosting Activity unless another listener replaces it.
 */
package com.sec.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.shop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.navigation_bar)
public class NavigationBar extends LinearLayout {
    /**
     * Held from the constructor until init recycles it; it must not be read after init.
     */
    TypedArray typedArray;
    @ViewById
    View nav_left_view;
    @ViewById
    View nav_title_view;
    @ViewById
    View nav_right_view;
    @ViewById
    TextView nav_left_text;
    @ViewById
    TextView nav_right_text;
    @ViewById
    TextView nav_title_text;
    @ViewById
    ImageView nav_left_icon;
    @ViewById
    ImageView nav_title_icon;
    @ViewById
    ImageView nav_right_icon;
    @ViewById
    LinearLayout search_ll;
    @ViewById
    LinearLayout nav_ll;



    /**
     * Slot selectors for showView and hideView; any other value is ignored by both.
     */
    public static final int LEFT_VIEW = 0X01;
    public static final int TITLE_VIEW = 0X02;
    public static final int RIGHT_VIEW = 0X03;

    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read here because the AttributeSet is only available in the constructor,
        // while the child views do not exist until the layout is inflated.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
    }

    @AfterViews
    void init() {
        /* 设置是否显示 */
        boolean leftShow = typedArray.getBoolean(R.styleable.NavigationBar_nav_d_left_show, true);
        // Defaults: left and title slots shown, right slot and search area hidden unless the XML
        // says otherwise.
        boolean rightShow = typedArray.getBoolean(R.styleable.NavigationBar_nav_f_right_show, false);
        boolean titleShow = typedArray.getBoolean(R.styleable.NavigationBar_nav_e_title_show, true);
        boolean searchShow = typedArray.getBoolean(R.styleable.NavigationBar_nav_c_search_show,false);

        /* 设置图标 */
        Drawable titleIcon = typedArray.getDrawable(R.styleable.NavigationBar_nav_b_title_icon);
        Drawable leftIcon = typedArray.getDrawable(R.styleable.NavigationBar_nav_h_left_icon);
        Drawable rightIcon = typedArray.getDrawable(R.styleable.NavigationBar_nav_i_right_icon);

        /* 设置文字 */
        String titleText = typedArray.getString(R.styleable.NavigationBar_nav_a_title_text);
        String leftText = typedArray.getString(R.styleable.NavigationBar_nav_g_left_text);
        String rightText = typedArray.getString(R.styleable.NavigationBar_nav_j_right_text);

        /* 设置背景色 */
        int NavigationColor = typedArray.getColor(R.styleable.NavigationBar_nav_k_background,0xFFFFFFFF);

        // The visibility flags are applied after the setters, because setting an icon or text
        // calls showView, which would turn the view visible again even when the flag is false.
        search_ll.setVisibility(searchShow ? View.VISIBLE : View.INVISIBLE);

        setTitleIcon(titleIcon);
        setTitleText(titleText);
        nav_title_view.setVisibility(titleShow ? View.VISIBLE : View.INVISIBLE);

        setLeftIcon(leftIcon);
        setLeftText(leftText);
        // Hidden slots use INVISIBLE, which keeps their space in the layout, unlike GONE.
        nav_left_view.setVisibility(leftShow ? View.VISIBLE : View.INVISIBLE);
        setRightIcon(rightIcon);
        setRightText(rightText);
        nav_right_view.setVisibility(rightShow ? View.VISIBLE : View.INVISIBLE);

        // Without an nav_k_background attribute the bar is opaque white (0xFFFFFFFF).
        nav_ll.setBackgroundColor(NavigationColor);

        // Recycling hands the array back for reuse, so init must run only once per instance.
        typedArray.recycle();
    }

    @Click(R.id.nav_left_view)
    void leftPress() {
        // A hidden left slot ignores clicks; getContext() must be an Activity, or the cast throws
        // ClassCastException.
        if (nav_left_view.getVisibility() == View.VISIBLE)
            ((Activity) getContext()).finish();
    }

    public void setLeftListener(OnClickListener listener){
        // A view keeps one OnClickListener, so this replaces the one the generated subclass
        // installs and the default finish on left click stops.
        nav_left_view.setOnClickListener(listener);
    }

    public void setRightListener(OnClickListener listener){
        nav_right_view.setOnClickListener(listener);
    }

    /**
     * 更改View显示
     */
    public void showView(int forView) {
        // Only makes the slot visible; which of its icon or text shows is left as the setters last
        // set it.
        if (forView == LEFT_VIEW) {
            nav_left_view.setVisibility(View.VISIBLE);
        } else if (forView == TITLE_VIEW) {
            nav_title_view.setVisibility(View.VISIBLE);
        } else if (forView == RIGHT_VIEW) {
            nav_right_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更改View隐藏
     */
    public void hideView(int forView) {
        if (forView == LEFT_VIEW) {
            nav_left_view.setVisibility(View.INVISIBLE);
        } else if (forView == TITLE_VIEW) {
            nav_title_view.setVisibility(View.INVISIBLE);
        } else if (forView == RIGHT_VIEW) {
            nav_right_view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * set title
     */
    public void setTitleText(int text) {
        // text is a string resource id; 0 is treated as no title and changes nothing.
        if (text == 0) return;
        showView(TITLE_VIEW);
        nav_title_text.setVisibility(View.VISIBLE);
        nav_title_icon.setVisibility(View.GONE);
        nav_title_text.setText(text);
    }

    public void setTitleText(String text) {
        // Null or empty text returns early, so the previous title stays; this method cannot clear
        // the title.
        if (TextUtils.isEmpty(text)) return;
        showView(TITLE_VIEW);
        nav_title_text.setVisibility(View.VISIBLE);
        nav_title_icon.setVisibility(View.GONE);
        nav_title_text.setText(text);

    }

    /**
     * Icon and text share a slot: showing the icon sets the text GONE, and a later setTitleText
     * does the reverse.
     */
    public void setTitleIcon(Drawable iconRes) {
        if (iconRes == null) return;
        showView(TITLE_VIEW);
        nav_title_text.setVisibility(View.GONE);
        nav_title_icon.setVisibility(View.VISIBLE);
        nav_title_icon.setImageDrawable(iconRes);

    }

    /**
     * A null drawable leaves the right slot as it was; otherwise the slot is made visible even if
     * it had been hidden.
     */
    public void setRightIcon(Drawable iconRes) {
        if (iconRes == null) return;
        showView(RIGHT_VIEW);
        nav_right_text.setVisibility(View.GONE);
        nav_right_icon.setVisibility(View.VISIBLE);
        nav_right_icon.setImageDrawable(iconRes);
    }

    public void setRightText(String text) {
        if (TextUtils.isEmpty(text)) return;
        showView(RIGHT_VIEW);
        nav_right_text.setVisibility(View.VISIBLE);
        nav_right_icon.setVisibility(View.GONE);
        nav_right_text.setText(text);
    }

    public void setLeftIcon(Drawable iconRes) {
        if (iconRes == null) return;
        showView(LEFT_VIEW);
        nav_left_text.setVisibility(View.GONE);
        nav_left_icon.setVisibility(View.VISIBLE);
        nav_left_icon.setImageDrawable(iconRes);
    }

    /**
     * Empty or null text is ignored; otherwise the left slot switches to text and becomes visible.
     */
    public void setLeftText(String text) {
        if (TextUtils.isEmpty(text)) return;
        showView(LEFT_VIEW);
        nav_left_text.setVisibility(View.VISIBLE);
        nav_left_icon.setVisibility(View.GONE);
        nav_left_text.setText(text);
    }

}
