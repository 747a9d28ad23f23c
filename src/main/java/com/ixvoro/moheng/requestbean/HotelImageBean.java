/*
 * Response envelope carrying a list of photo entries, each holding only its image URL.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

/**
 * Response envelope for a hotel's photos of one type.
 */
public class HotelImageBean extends BaseBean {

    private List<ResultContentBean> resultContent;

    public List<ResultContentBean> getResultContent() {
        return resultContent;
    }

    public static class ResultContentBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
