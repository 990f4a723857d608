/*
 * Shows the headline list for one category in a RecyclerView. On first display it creates the
 * adapter, sets up the list, reads the category and title from its arguments, and requests
 * headlines for that category, which Gson parses into HomeCommonBean. A successful response stores
 * the items in data and pushes them through initAdapter into the same adapter, which is created
 * only once.
 */
package com.melnovio.marktab.ui.fragment.home_common;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.reflect.TypeToken;
import com.melnovio.marktab.R;
import com.melnovio.marktab.adapter.HomeCommonMultiListAdapter;
import com.melnovio.marktab.base.BaseFragment;
import com.melnovio.marktab.mock.HomeCommonBean;
import com.melnovio.marktab.ui.widget.DividerItemDecoration;
import com.melnovio.marktab.util.LogUtil;

import java.util.List;

/**
 * 头条列表
 */
public class HomeCommonFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The category is sent as the type query parameter. It comes from the home_common_key_flag
     * argument.
     */
    private String type;
    private String title;

    private HomeCommonMultiListAdapter adapter;
    /**
     * Null until the first successful response, so the adapter is first built around a null list.
     */
    private List<HomeCommonBean.ResultBean.DataBean> data;

    public static HomeCommonFragment newInstance(Bundle bundle) {
        HomeCommonFragment fragment = new HomeCommonFragment();
        // A null bundle is replaced by an empty one. getArguments is then non-null, and a missing
        // key only makes getString return null.
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_common;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // initAdapter has to run before initRecyclerView, which attaches the adapter; in the other
        // order the list would get a null adapter.
        initAdapter();
        initRecyclerView();

        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("home_common_key_flag");
            title = arguments.getString("home_common_value_flag");
            LogUtil.e("type=" + type + ",title=" + title);
            // Sends the key and the category as query parameters.
            AndroidNetworking.get("http://v.juhe.cn/toutiao/index")
                    .addQueryParameter("key", "YOUR_JUHE_APP_KEY")
                    .addQueryParameter("type", type)
                    .build()
                    .getAsParsed(new TypeToken<HomeCommonBean>() {
                    }, new ParsedRequestListener<HomeCommonBean>() {
                        @Override
                        public void onResponse(HomeCommonBean bean) {
                            // Only error_code 0 updates the list. Other codes and request errors
                            // leave it as it was. Request errors are logged.
                            if (bean.getError_code() == 0) {
                                HomeCommonBean.ResultBean result = bean.getResult();
                                data = result.getData();
                                LogUtil.e("homeCommonn data", data);
                                // The adapter already exists by now, so this only calls setNewData
                                // with the new list.
                                initAdapter();
                            }
                        }

                        @Override
                        public void onError(ANError anError) {
                            LogUtil.e("homeCommon error", anError.getErrorDetail());
                        }
                    });
        }
    }

    private void initAdapter() {
        // The adapter is built once, around whatever data holds, which is null on the first call.
        // Later calls only swap the data.
        if (adapter == null) {
            adapter = new HomeCommonMultiListAdapter(data);
        }
        adapter.setNewData(data);
    }

    private void initRecyclerView() {
        // A vertical list with a divider between rows and nested scrolling turned off.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
