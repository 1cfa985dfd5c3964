package com.sankuai.waimai.ceres.model.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A label picture shown beside a goods name, with its size in pixels.
 */
public class GoodsLabelUrl implements Serializable {
    @SerializedName("picture_url")
    private String pictureUrl;
    private int width;
    private int height;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
