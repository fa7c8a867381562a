package com.alverix.home.model.vo.item;

/**
 * 轮播图; the link ends with the id of the topic it opens.
 */
public class BannersBean {
    private String image;
    /**
     * Opening a banner needs the topic id to stay at the end of this link.
     */
    private String link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }
}
