package com.sankuai.meituan.android.knb.bean;

/**
 * The pictures the comment album shows (sent to it as JSON in the extra "comment_bean").
 */
public class CommentItemBean {
    private String[] imageUrls;
    private String[] imageDescriptions;

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImageDescriptions(String[] imageDescriptions) {
        this.imageDescriptions = imageDescriptions;
    }

    public String[] getImageUrls() {
        return imageUrls == null ? new String[0] : imageUrls;
    }

    public String getImageDescription(int index) {
        return imageDescriptions != null && index < imageDescriptions.length ? imageDescriptions[index] : "";
    }
}
