/*
 * Shows news items in a RecyclerView and chooses a three-image or single-image row layout from
 * each item's type. Both layouts bind title, source and date; they differ only in how many
 * thumbnails are loaded through GlideUtils. A tap opens WebActivity with the item's url and
 * uniquekey.
 */
package com.melnovio.marktab.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnovio.marktab.R;
import com.melnovio.marktab.mock.HomeCommonBean;
import com.melnovio.marktab.ui.activity.WebActivity;
import com.melnovio.marktab.util.glide.GlideUtils;

import java.util.List;

/**
 * 多类型适配器，继承BaseMultiItemQuickAdapter,并在构造里添加布局
 */

public class HomeCommonMultiListAdapter extends BaseMultiItemQuickAdapter<HomeCommonBean.ResultBean.DataBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    public HomeCommonMultiListAdapter(List<HomeCommonBean.ResultBean.DataBean> data) {
        super(data);
        // Type 1 uses the three-image layout and type 2 the single-image one. The type comes from
        // each item, and convert switches on the same two numbers.
        addItemType(1, R.layout.item_recyclerview_homecommon);
        addItemType(2, R.layout.item_recyclerview_homecommon_single_img);
        // The adapter registers itself as the listener, so every tap reaches onItemClick below.
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HomeCommonBean.ResultBean.DataBean bean = getItem(position);
        WebActivity.goWebActivity(view.getContext(), bean.getUrl(), true, bean.getUniquekey());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCommonBean.ResultBean.DataBean item) {
        // Any type other than 1 or 2 binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_source, item.getAuthor_name());
                helper.setText(R.id.tv_time, item.getDate());

                ImageView iv1 = helper.getView(R.id.iv1);
                ImageView iv2 = helper.getView(R.id.iv2);
                ImageView iv3 = helper.getView(R.id.iv3);

                // Each image view gets its own thumbnail field; type 2 rows use only the first
                // field.
                GlideUtils.loadSmall(item.getThumbnail_pic_s(), iv1);
                GlideUtils.loadSmall(item.getThumbnail_pic_s02(), iv2);
                GlideUtils.loadSmall(item.getThumbnail_pic_s03(), iv3);
                break;

            case 2:
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_source, item.getAuthor_name());
                helper.setText(R.id.tv_time, item.getDate());

                ImageView iv = helper.getView(R.id.iv1);
                GlideUtils.loadSmall(item.getThumbnail_pic_s(), iv);
                break;

        }
    }
}
