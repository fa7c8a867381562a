package com.alverix.home.model.vo.god;

import com.alverix.home.base.data.BaseRespose;

/**
 * 图片上传签名; the uploader hands the sign over with the file.
 */
public class ImageSignResultBean extends BaseRespose {
    /**
     * Has no setter, so only the reply fills it.
     */
    private String sign;

    public String getSign() {
        return sign;
    }
}
