/*
 * Binds joke items into a one-layout list, putting each item's content in the title view and its
 * update time in the time view.
 */
package com.melnovio.marktab.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnovio.marktab.R;
import com.melnovio.marktab.mock.JokeBean;

public class JokeQuickListAdapter extends BaseQuickAdapter<JokeBean.ResultBean.DataBean, BaseViewHolder> {

    public JokeQuickListAdapter() {
        super(R.layout.item_recyclerview_commit);
    }

    @Override
    protected void convert(BaseViewHolder helper, JokeBean.ResultBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getContent());
        helper.setText(R.id.tv_time, item.getUpdatetime());
    }
}
