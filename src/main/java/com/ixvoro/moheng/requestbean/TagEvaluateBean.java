package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

/**
 * Response envelope for a hotel's evaluation tags, each with how many evaluations carry it.
 */
public class TagEvaluateBean extends BaseBean {

    private List<ResultContentBean> resultContent;

    public List<ResultContentBean> getResultContent() {
        return resultContent;
    }

    public static class ResultContentBean {
        private String tag;
        /**
         * A primitive, so a count missing from the reply reads as 0 rather than null.
         */
        private int quantity;

        public String getTag() {
            return tag;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
