/*
 * Holds the parsed news-list answer: an error code and reason at the top, and a result that wraps
 * the list of news items. Each DataBean is a MultiItemEntity, so a multi-type list adapter can
 * call getItemType to pick a row layout from the thumbnails an item carries.
 */
package com.melnovio.marktab.mock;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * News list answer, filled by Gson: field names are the JSON keys.
 */
public class HomeCommonBean {

    /**
     * Only this and result have getters, so reason is read by nothing here.
     */
    private int error_code;
    private String reason;
    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements MultiItemEntity {
            private String uniquekey;
            private String title;
            private String date;
            private String category;
            private String author_name;
            private String url;
            // 缩略图
            private String thumbnail_pic_s;
            private String thumbnail_pic_s02;
            private String thumbnail_pic_s03;

            /**
             * 1 with a second and third thumbnail (three-image row), else 2.
             */
            @Override
            public int getItemType() {
                // Example: s02 "a.jpg" with s03 "b.jpg" gives 1, but s03 null or "" gives 2 even
                // when s02 is set, because TextUtils.isEmpty treats null and empty alike.
                return !TextUtils.isEmpty(thumbnail_pic_s02) && !TextUtils.isEmpty(thumbnail_pic_s03) ? 1 : 2;
            }

            public String getUniquekey() {
                return uniquekey;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getUrl() {
                return url;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }

            public String getThumbnail_pic_s02() {
                return thumbnail_pic_s02;
            }

            public String getThumbnail_pic_s03() {
                return thumbnail_pic_s03;
            }
        }
    }
}
