/*
 * Shows a list of text jokes. onLazyInitView sets up a vertical RecyclerView with dividers and an
 * empty adapter, then requests one page of jokes and, on a successful answer, swaps that data into
 * the adapter. Failures are only logged, so the list stays as it was.
 */
package com.melnovio.marktab.ui.fragment;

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
import com.melnovio.marktab.adapter.JokeQuickListAdapter;
import com.melnovio.marktab.base.BaseFragment;
import com.melnovio.marktab.mock.JokeBean;
import com.melnovio.marktab.ui.widget.DividerItemDecoration;
import com.melnovio.marktab.util.LogUtil;

/**
 * 首页-段子
 */
public class MainJokeFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private JokeQuickListAdapter adapter;

    public static MainJokeFragment newInstance() {
        return new MainJokeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_common;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The adapter is attached before the request, so the response callback always has a list
        // to fill.
        adapter = new JokeQuickListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);

        // Fixed query of page 1 with 20 items. This fragment never asks for a later page.
        AndroidNetworking.get("http://v.juhe.cn/joke/content/text.php")
                .addQueryParameter("key", "YOUR_JUHE_APP_KEY")
                .addQueryParameter("page", "1")
                .addQueryParameter("pagesize", "20")
                .build()
                .getAsParsed(new TypeToken<JokeBean>() {
                }, new ParsedRequestListener<JokeBean>() {
                    @Override
                    public void onResponse(JokeBean bean) {
                        // Only error_code 0 fills the list; other codes leave it as it was.
                        if (bean.getError_code() == 0) {
                            // setNewData replaces the whole list, so a repeat load would replace
                            // the rows rather than append to them.
                            adapter.setNewData(bean.getResult().getData());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Only the error detail is logged. Nothing is shown to the user.
                        LogUtil.e("joke error", anError.getErrorDetail());
                    }
                });
    }

    // The root is the list itself, so it must not consume its own touches.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
