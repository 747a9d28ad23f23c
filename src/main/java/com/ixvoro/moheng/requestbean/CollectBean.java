/*
 * Carries one collected-or-not flag inside a nested result object, reached through
 * getResultContent, which returns null until the object is set.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

public class CollectBean extends BaseBean {


    private ResultContentBean resultContent;

    public ResultContentBean getResultContent() {
        return resultContent;
    }

    public void setResultContent(ResultContentBean resultContent) {
        this.resultContent = resultContent;
    }

    public static class ResultContentBean {
        /**
         * iscollected : true
         */

        private boolean iscollected;

        /**
         * The doubled "Is" comes from the field name iscollected; the flag is false when never
         * set.
         */
        public boolean isIscollected() {
            return iscollected;
        }

        public void setIscollected(boolean iscollected) {
            this.iscollected = iscollected;
        }
    }
}
