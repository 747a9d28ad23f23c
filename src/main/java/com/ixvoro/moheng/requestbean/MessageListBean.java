/*
 * Models a list of messages, each with an id, title, content, type, an orders value, and creation
 * and modification times held as longs.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class MessageListBean extends BaseBean {

    /**
     * resultContent : [{"content":"这是一段内容2","orders":null,"title":"题目2","type":"type","id":2,"createDate":1569313329000,"modifyDate":1569313329000},{"content":"这是一段内容1","orders":null,"title":"题目1","type":"type","id":1,"createDate":1569313329000,"modifyDate":1569313329000}]
     */

    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * content : 这是一段内容2
         * orders : null
         * title : 题目2
         * type : type
         * id : 2
         * createDate : 1569313329000
         * modifyDate : 1569313329000
         */

        public String content;
        /**
         * Typed as Object and null in the sample, so callers must check for null and the runtime
         * type before using it.
         */
        public Object orders;
        public String title;
        public String type;
        /**
         * An int id, 2 and 1 in the sample's two entries.
         */
        public int id;
        public long createDate;
        public long modifyDate;
    }
}
