/*
 * Mutable holder for one video entry. Each getter and setter passes its value through unchanged
 * with no checks, so null strings are stored and returned as given. The int fields read as 0 until
 * set, so an unset value cannot be told apart from 0. Field names keep their underscores, and
 * their accessors follow the same spelling.
 */
package com.melnovio.marktab.mock;

public class VideoCommonBean {

    private String id;
    private String recoid;
    private String title;
    private String url;
    private String original_url;
    /**
     * Plain int with no range check; any value is accepted.
     */
    private int strategy;
    private int item_type;
    private String wm_author_name;
    private String wm_author_author_icon;
    // 缩略图
    private String thumbnails_url;

    public String getThumbnails_url() {
        return thumbnails_url;
    }

    public void setThumbnails_url(String thumbnails_url) {
        this.thumbnails_url = thumbnails_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecoid() {
        return recoid;
    }

    public void setRecoid(String recoid) {
        this.recoid = recoid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOriginal_url() {
        return original_url;
    }

    public void setOriginal_url(String original_url) {
        this.original_url = original_url;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getWm_author_name() {
        return wm_author_name;
    }

    public void setWm_author_name(String wm_author_name) {
        this.wm_author_name = wm_author_name;
    }

    public String getWm_author_author_icon() {
        return wm_author_author_icon;
    }

    public void setWm_author_author_icon(String wm_author_author_icon) {
        this.wm_author_author_icon = wm_author_author_icon;
    }
}
