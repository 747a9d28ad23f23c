package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

/**
 * Response envelope for the star levels: a label and the value the room search filters on.
 */
public class StarBean extends BaseBean {

    /**
     * Left null unless the parser fills it; the getter hands out this field itself, so edits reach
     * the bean.
     */
    private List<ResultContentBean> resultContent;

    public List<ResultContentBean> getResultContent() {
        return resultContent;
    }

    public static class ResultContentBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
