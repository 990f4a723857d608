/*
 * Binds video items into a single-layout list row. Each row shows the title, author name, a count
 * that is blank when zero, and an author avatar loaded through GlideUtils. It also shows a cover
 * that is fetched as a bitmap by the networking client and set as the row's background.
 */
package com.melnovio.marktab.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.RelativeLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.BitmapRequestListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melnovio.marktab.R;
import com.melnovio.marktab.mock.VideoCommonBean;
import com.melnovio.marktab.util.glide.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeCommonQuickListAdapter extends BaseQuickAdapter<VideoCommonBean, BaseViewHolder> {

    public HomeCommonQuickListAdapter() {
        // Every row uses item_fragment_video; this adapter has no per-item type.
        super(R.layout.item_fragment_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommonBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_wm_author_name, item.getWm_author_name());
        //Strategy为0时不显示
        helper.setText(R.id.tv_commonts, 0 == item.getStrategy() ? "":String.valueOf(item.getStrategy()));

        //加载视频封面作为RelativeLayout的背景
        final RelativeLayout rl_thumbnails_url = helper.getView(R.id.rl_thumbnails_url);
        // Every bind starts a network request, tagged with the row. Binding the row again cancels
        // its earlier request, so a late cover never lands on a reused row. The bitmap is capped
        // at 1125x630 in ARGB_8888 (4 bytes per pixel). Example: 1125 × 630 × 4 = 2,835,000
        // bytes, about 2.7 MB per cover.
        AndroidNetworking.forceCancel(rl_thumbnails_url);
        AndroidNetworking.get(item.getThumbnails_url())
                .setTag(rl_thumbnails_url)
                .setPriority(Priority.MEDIUM)
                .setBitmapMaxHeight(630)
                .setBitmapMaxWidth(1125)
                .setBitmapConfig(Bitmap.Config.ARGB_8888)
                .build()
                .getAsBitmap(new BitmapRequestListener() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        BitmapDrawable drawable = new BitmapDrawable(bitmap);

                        // setBackground exists only from API 16 (JELLY_BEAN), so on older devices
                        // the cover is not shown.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rl_thumbnails_url.setBackground(drawable);
                        }
                    }

                    // Failures are ignored, and the background stays as it was.
                    @Override
                    public void onError(ANError anError) {
                    }
                });

        //作者头像
        CircleImageView cv_wm_author_author_icon = helper.getView(R.id.cv_wm_author_author_icon);
        // The avatar loads through GlideUtils rather than through the bitmap request used for the
        // cover.
        GlideUtils.loadSmall(item.getWm_author_author_icon(), cv_wm_author_author_icon);

    }
}
