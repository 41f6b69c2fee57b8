/*
 * Subclass that wires NavigationBar's views at run time. The constructor registers the instance
 * with its own OnViewChangedNotifier, and onFinishInflate inflates navigation_bar into the
 * instance once and fires that notifier. onViewChanged then looks up each child by id, fills the
 * parent's fields, hooks the left slot's click to leftPress and finally calls init.
 */
package com.sec.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.shop.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationBar_
    extends NavigationBar
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so that a second onFinishInflate, for example after build already called
     * it, does not add the layout again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavigationBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavigationBar build(Context context, AttributeSet attrs) {
        NavigationBar_ instance = new NavigationBar_(context, attrs);
        // Instances created in code are not inflated from XML, so onFinishInflate is called here
        // to inflate and bind them before returning.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.navigation_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void init_() {
        // The static registration goes to whichever notifier is current, so this instance's
        // notifier is swapped in for the call and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        nav_left_view = ((View) hasViews.internalFindViewById(R.id.nav_left_view));
        nav_title_view = ((View) hasViews.internalFindViewById(R.id.nav_title_view));
        nav_right_view = ((View) hasViews.internalFindViewById(R.id.nav_right_view));
        nav_left_text = ((TextView) hasViews.internalFindViewById(R.id.nav_left_text));
        nav_right_text = ((TextView) hasViews.internalFindViewById(R.id.nav_right_text));
        nav_title_text = ((TextView) hasViews.internalFindViewById(R.id.nav_title_text));
        nav_left_icon = ((ImageView) hasViews.internalFindViewById(R.id.nav_left_icon));
        nav_title_icon = ((ImageView) hasViews.internalFindViewById(R.id.nav_title_icon));
        nav_right_icon = ((ImageView) hasViews.internalFindViewById(R.id.nav_right_icon));
        search_ll = ((LinearLayout) hasViews.internalFindViewById(R.id.search_ll));
        nav_ll = ((LinearLayout) hasViews.internalFindViewById(R.id.nav_ll));
        // The click handler is only attached if the layout contains nav_left_view.
        if (nav_left_view!= null) {
            nav_left_view.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    NavigationBar_.this.leftPress();
                }
            });
        }
        // init runs last, since it reads every field bound above.
        init();
    }

}
