/*
 * Shows the video list for one channel, with pull-to-refresh and load-more. Before each call to
 * request, method and isLoadMore are set as a pair: "new" with false for the first load and for a
 * refresh, and "his" with true for load-more. request copies isLoadMore into its callback, so each
 * response either replaces the adapter's rows or appends to them, as its request asked. The JSON
 * is walked with org.json, and each entry in items is joined by id to its record under articles.
 * Requests are tagged with this fragment and cancelled when its view is destroyed.
 */
package com.melnovio.marktab.ui.fragment.home_common;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melnovio.marktab.R;
import com.melnovio.marktab.adapter.HomeCommonQuickListAdapter;
import com.melnovio.marktab.base.BaseFragment;
import com.melnovio.marktab.mock.VideoCommonBean;
import com.melnovio.marktab.ui.activity.WebActivity;
import com.melnovio.marktab.ui.widget.DividerItemDecoration;
import com.melnovio.marktab.util.DensityUtil;
import com.melnovio.marktab.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频列表
 */
public class VideoCommonFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The channel id from video_common_key_flag, placed in the request path.
     */
    private String channel;
    private String title;

    /**
     * Sent as the method query parameter: "new" for the first page or a refresh, "his" for the
     * next page.
     */
    private String method = "new";
    /**
     * Chooses whether a response replaces or appends to the list. It is set together with method
     * before every request, which keeps the value it was sent with.
     */
    private boolean isLoadMore = false;
    /**
     * An empty starting list handed to the adapter in initAdapter. Pages that arrive later go to
     * the adapter directly.
     */
    private List<VideoCommonBean> listData = new ArrayList<>();

    private HomeCommonQuickListAdapter adapter;

    public static VideoCommonFragment newInstance(Bundle bundle) {
        VideoCommonFragment fragment = new VideoCommonFragment();
        fragment.setArguments(bundle == null ? new Bundle() : bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_common;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // initAdapter has to come first: it creates the adapter that initRecyclerView attaches and
        // registers the refresh and load-more listeners.
        initAdapter();
        initRecyclerView();

        Bundle arguments = getArguments();
        if (arguments != null) {
            channel = arguments.getString("video_common_key_flag");
            title = arguments.getString("video_common_value_flag");
            LogUtil.e("channel=" + channel + ",title=" + title);
            // The first load takes the refresh path, so its response replaces the rows and turns
            // load-more back on.
            method = "new";
            isLoadMore = false;
            request();
        }
    }

    private void request() {
        // A late load-more answer must not be taken for the refresh that started after it.
        final boolean loadMore = isLoadMore;
        // setTag(this) groups the request so that forceCancel(this) in onDestroyView can cancel
        // it. ftime carries the current time in milliseconds.
        AndroidNetworking.get("http://iflow.uczzd.cn/iflow/api/v1/channel/" + channel
                + "?app=ucnewsvideo-iflow&uc_param_str=dnnivebichfrmintcpgieiwidsudsv&dn=34167755596-1b70d353&nn=KvkOGNUm9mI58N0%2FW7s9E5Zhgjngrv%2FfvKVnFwSKomYkHg%3D%3D&ve=1.1.2.112&bi=999&ch=&fr=android&nt=2&pc=KvmV1x3IdVeVUcW4KYHoQ%2F0%2BhYHypshsDcGEAXMfBKm9hypuK%2FXVkYKCIhnu4sD84Di1WH6njSj5%2FmnxOw%2BtPwif&gp=&wf=&ut=Kvm6nQcA5VMDGe7EjNaZhMQFK79Dprtf22l3n5ubZJMUPg%3D%3D&ai=KvmaNdTbCWipko%2Bo9ls6EJabdcVi4MyOglq7NiBySt4tHQ%3D%3D&sv=video2sv2&no_op=0&content_ratio=0&auto=0&user_tag=bTkwBB4sU66W%2BOAjl%2BU%3D&count=0&tab=video")
                .addQueryParameter("method", method)
                .addQueryParameter("puser", "1")
                .addQueryParameter("ftime", String.valueOf(System.currentTimeMillis()))
                .addQueryParameter("_tm", "")
                .addQueryParameter("mi", Build.MODEL)
                .addQueryParameter("ssign", "KvgHe6IEsh6hYJwVLzR4GJt4bzdibvphebCa%2BAfSDj%2BT6fwhw1F%2BBgkifllXSvJjd0g%3D")
                .setTag(this)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing key or wrong type in an item skips that item. Anywhere
                            // else in the response it drops the page, and the load fails.
                            String status = response.getString("status");
                            // Android's JSONObject.getString converts a number to text, so a
                            // numeric 0 in the JSON also matches "0".
                            if (TextUtils.equals(status, "0")) {
                                List<VideoCommonBean> list = new ArrayList<>();
                                JSONObject data = response.getJSONObject("data");
                                JSONArray items = data.getJSONArray("items");
                                JSONObject articles = data.getJSONObject("articles");
                                for (int i = 0; i < items.length(); i++) {
                                    try {
                                        JSONObject item = items.getJSONObject(i);
                                        String id = item.getString("id");
                                        // Only ids longer than 10 characters are kept, and shorter
                                        // ones are skipped before articles is read. For example, a
                                        // 16-character id is kept and a 6-character one is
                                        // dropped.
                                        if (id.length() > 10) {
                                            VideoCommonBean videoCommonBean = new VideoCommonBean();
                                            videoCommonBean.setId(id);
                                            // Every kept id needs an entry under "articles" with all
                                            // the fields read below, or the item is skipped.
                                            JSONObject articleJsonObject = articles.getJSONObject(id);
                                            String originalUrl = articleJsonObject.getString("original_url");
                                            String url = articleJsonObject.getString("url");
                                            videoCommonBean.setOriginal_url(originalUrl);
                                            videoCommonBean.setUrl(url);
                                            videoCommonBean.setTitle(articleJsonObject.getString("title"));
                                            videoCommonBean.setRecoid(articleJsonObject.getString("recoid"));
                                            videoCommonBean.setStrategy(articleJsonObject.getInt("strategy"));
                                            videoCommonBean.setItem_type(articleJsonObject.getInt("item_type"));
                                            JSONObject wmAuthor = articleJsonObject.getJSONObject("wm_author");
                                            videoCommonBean.setWm_author_name(wmAuthor.getString("name"));
                                            JSONObject authorIcon = wmAuthor.getJSONObject("author_icon");
                                            videoCommonBean.setWm_author_author_icon(authorIcon.getString("url"));

                                            JSONArray thumbnails = articleJsonObject.getJSONArray("thumbnails");
                                            // Only the first thumbnail is used. An empty array
                                            // leaves the thumbnail URL unset, but the item is
                                            // still kept.
                                            if (thumbnails.length() > 0) {
                                                JSONObject firstJsonObject = thumbnails.getJSONObject(0);
                                                videoCommonBean.setThumbnails_url(firstJsonObject.getString("url"));
                                            }
                                            list.add(videoCommonBean);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                LogUtil.e("videoCommon ListData", list);
                                LogUtil.e("videoCommon ListData.size =" + list.size());

                                // For load-more, a non-empty page is appended and marked complete,
                                // while an empty page calls loadMoreEnd, which marks the list as
                                // having no more to load. For example, 8 parsed items are
                                // appended, and 0 items end paging.
                                if (loadMore) {
                                    if (list.size() > 0) {
                                        adapter.addData(list);
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                } else {
                                    // A refresh replaces all rows, even with an empty list, and
                                    // turns back on the load-more that onRefresh switched off.
                                    adapter.setNewData(list);
                                    mSwipeRefreshLayout.setRefreshing(false);// 下拉完成
                                    adapter.setEnableLoadMore(true);
                                }
                            } else {
                                loadFailed(loadMore);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadFailed(loadMore);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        LogUtil.e("channel error", anError.getErrorDetail());
                        loadFailed(loadMore);
                    }
                });
    }

    /**
     * Ends a refresh or load-more that brought no page, so that it can be asked for again.
     */
    private void loadFailed(boolean loadMore) {
        // loadMoreFail lets the user ask for the same page again. For a refresh, the spinner stops
        // and the load-more that onRefresh switched off comes back on.
        if (loadMore) {
            adapter.loadMoreFail();
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(true);
        }
    }

    private void initAdapter() {
        // The adapter and its click listener are created once. The steps after this block run on
        // every call.
        if (adapter == null) {
            adapter = new HomeCommonQuickListAdapter();
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast holds because this adapter only ever receives lists of
                    // VideoCommonBean. The item's url and id are passed on to WebActivity.
                    VideoCommonBean bean = (VideoCommonBean) adapter.getData().get(position);
                    LogUtil.e("url=" + bean.getUrl());
                    WebActivity.goWebActivity(getActivity(), bean.getUrl(), true, bean.getId());
                }
            });
        }
        adapter.setNewData(listData);

        // Registers this fragment for load-more on the bound RecyclerView. Scrolling near the end
        // then calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Load-more stays off while the rows don't fill the screen. The refresh path turns it back
        // on with setEnableLoadMore(true).
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setPreLoadNumber(1);// 当加载更多时，剩余的item数（底部）目，当达到设置的值时就去加载更多。

        // This fragment is the refresh listener, so a pull calls onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                        DensityUtil.dp2px(1.0f), R.color.toolbar_bottom_divider_color));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView
                                                     recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 只有列表在最顶端时才允许下拉刷新
                int topRowVerticalPosition = recyclerView == null || recyclerView.getChildCount() == 0 ? 0 :
                        recyclerView.getChildAt(0).getTop();
                boolean isEnable = (topRowVerticalPosition >= 0);
                mSwipeRefreshLayout.setEnabled(isEnable);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        LogUtil.e("onLoadMoreRequested");
        // "his" asks for the next page, and isLoadMore set to true makes its response append.
        method = "his";
        isLoadMore = true;
        request();
    }

    @Override
    public void onRefresh() {
        LogUtil.e("onRefresh");
        method = "new";
        isLoadMore = false;
        // Load-more is off during a refresh so the two cannot run at once. The response or
        // loadFailed turns it back on.
        adapter.setEnableLoadMore(false);
        request();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels this fragment's pending requests. Other fragments' requests go on.
        AndroidNetworking.forceCancel(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
