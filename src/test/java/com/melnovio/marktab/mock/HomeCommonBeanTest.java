/*
 * Checks which list item type Gson-parsed result rows get from their thumbnail fields: type 1 only
 * when both the second and third thumbnail are present and non-empty, otherwise type 2.
 */
package com.melnovio.marktab.mock;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class HomeCommonBeanTest {

    @Test
    public void onlyRowsWithSecondAndThirdThumbnailsUseTheThreeImageType() {
        // Row one has all three thumbnails, row two has no third, and row three has an empty
        // second, so an empty string counts as absent and gives type 2 like a missing field.
        String json = "{\"error_code\":0,\"result\":{\"data\":["
                + "{\"thumbnail_pic_s\":\"a\",\"thumbnail_pic_s02\":\"b\",\"thumbnail_pic_s03\":\"c\"},"
                + "{\"thumbnail_pic_s\":\"a\",\"thumbnail_pic_s02\":\"b\"},"
                + "{\"thumbnail_pic_s\":\"a\",\"thumbnail_pic_s02\":\"\",\"thumbnail_pic_s03\":\"c\"}]}}";
        List<HomeCommonBean.ResultBean.DataBean> rows = new Gson().fromJson(json, HomeCommonBean.class).getResult().getData();
        assertEquals(1, rows.get(0).getItemType());
        assertEquals(2, rows.get(1).getItemType());
        assertEquals(2, rows.get(2).getItemType());
    }
}
