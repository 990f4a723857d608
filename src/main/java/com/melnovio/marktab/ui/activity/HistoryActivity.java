/*
 * Lists saved history entries from SPTools and opens SearchDetailWebActivity with the tapped entry
 * as the "keyWord" extra, which that screen loads as a URL. The list is read once in
 * initViewAndData, so entries added while this screen stays open do not appear until it is created
 * again.
 */
package com.melnovio.marktab.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.melnovio.marktab.R;
import com.melnovio.marktab.adapter.HistoryListAdapter;
import com.melnovio.marktab.base.BaseActivity;
import com.melnovio.marktab.util.ActivityUtil;
import com.melnovio.marktab.util.SPTools;

import java.util.ArrayList;

public class HistoryActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    /**
     * Filled by ButterKnife in BaseActivity.onCreate before initViewAndData runs.
     */
    @BindView(R.id.listView)
    ListView listView;
    /**
     * The same list the adapter shows; the click handler indexes it by position, so both must stay
     * in step.
     */
    private ArrayList<String> historyList;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        setTitle("历史记录");
        historyList = SPTools.getHistoryList(this);
        HistoryListAdapter adapter = new HistoryListAdapter(this, historyList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ActivityUtil.getInstance().onNext(HistoryActivity.this, SearchDetailWebActivity.class, "keyWord", historyList.get(position));
            }
        });
    }
}
