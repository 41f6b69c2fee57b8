/*
 * Fragment that inflates the shared fragment_order layout. It binds orderList with ButterKnife and
 * gives the list a vertical LinearLayoutManager during view creation.
 */
package com.sec.shop.ui.activity.Return_Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sec.shop.R;

import java.util.ArrayList;
import java.util.List;

public class Fragment2 extends Fragment {

    @BindView(R.id.order_list)
    RecyclerView orderList;
    Unbinder unbinder;
    View view = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order,null);
        // The binding must come before initDate, which dereferences orderList.
        unbinder = ButterKnife.bind(this, view);

        initDate();

        return view;
    }

    private void initDate(){

        orderList.setLayoutManager(new LinearLayoutManager(getActivity()));

        List<String> stlist=new ArrayList<>();
        for (int i=0;i<6;i++){
            stlist.add("i"+i);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view reference once the view is gone; calling it a second time on the
        // same binding throws.
        unbinder.unbind();
    }
}
