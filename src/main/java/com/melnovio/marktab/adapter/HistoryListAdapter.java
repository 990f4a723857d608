/*
 * Feeds a list of strings to a list view, one text row per string, and reuses row views through a
 * holder kept in each view's tag.
 */
package com.melnovio.marktab.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnovio.marktab.R;

import java.util.ArrayList;

public class HistoryListAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private ArrayList<String> strings;
    private Context context;


    public HistoryListAdapter(Context context, ArrayList<String> strings) {
        this.context = context;
        // The caller's list is held, not copied, so later changes to it show up after the adapter
        // is told the data changed.
        this.strings = strings;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Caches the row's TextView so a recycled row skips findViewById.
     */
    private static class ViewHolder {
        public TextView tvText;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int i) {
        return strings.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is also used as the id, so ids are not stable when items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and given a
        // holder as its tag. Otherwise the holder from that earlier pass is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_history, null);
            holder.tvText = convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvText.setText(strings.get(i));

        return convertView;
    }
}
