/*
 * Holds the parsed video-channel answer: a status code and a data object that wraps the channel
 * list, each channel being an id with its display name. Unlike the news and joke answers, the top
 * level has status rather than error_code and has no result wrapper.
 */
package com.melnovio.marktab.mock;

import java.util.List;

/**
 * Video channels answer, filled by Gson: field names are the JSON keys.
 */
public class VideoChannelsBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ChannelBean> channel;

        public List<ChannelBean> getChannel() {
            return channel;
        }

        public static class ChannelBean {
            private long id;
            private String name;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
