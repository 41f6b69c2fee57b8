/*
 * Takes a keyword and shows results for it in search_container, under a title bar whose left image
 * closes the screen. Each press of search_btn builds a fresh SearchForGoodsFragment that carries
 * the keyword.
 */
package com.sec.shop.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sec.shop.R;
import com.sec.shop.annotation.ModelPanel;
import com.sec.shop.base.BaseActivity;
import com.sec.shop.ui.View.TitleBuilder;
import com.sec.shop.ui.activity.search_fragment.SearchForGoodsFragment;

/**
 * 商品搜索页面：输入关键字后，在下方显示搜索结果
 */
@ModelPanel(needLogin = false)
public class SearchActivity extends BaseActivity {

    @BindView(R.id.search_et)
    EditText searchEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must come after setContentView, because binding looks up searchEt and search_btn in the
        // inflated layout.
        ButterKnife.bind(this);
        new TitleBuilder(this, TitleBuilder.NotTransparence)
                .setLeftImageRes(R.drawable.banhui)
                .setMiddleTitleText("搜索")
                .setMiddleTitleSize(18)
                .setTitleBackground(R.color.white)
                .setMiddleTitleColor(R.color.color_333333)
                .setLeftTextOrImageListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @OnClick(R.id.search_btn)
    public void onViewClicked(View view) {
        // 每次搜索都换一个新的结果页，关键字通过参数传入
        SearchForGoodsFragment fragment = new SearchForGoodsFragment();
        Bundle bundle = new Bundle();
        // The keyword is trimmed, so "  phone " becomes "phone". An entry of only spaces is still
        // sent, with nothing left after trimming.
        bundle.putString("search_keyword", searchEt.getText().toString().trim());
        fragment.setArguments(bundle);
        // replace removes the previous result fragment, so only the latest search stays on screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.search_container, fragment)
                .commit();
    }
}
