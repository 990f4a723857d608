/*
 * Holds the parsed joke-list answer: an error code and reason at the top, and a result that wraps
 * a list of text jokes. MainJokeFragment checks getError_code for 0 before it hands
 * getResult().getData() to its adapter.
 */
package com.melnovio.marktab.mock;

import java.util.List;

/**
 * Joke list answer, filled by Gson: field names are the JSON keys.
 */
public class JokeBean {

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

        public static class DataBean {
            private String content;
            private String hashId;
            private long unixtime;
            private String updatetime;

            public String getContent() {
                return content;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }
    }
}
