/*
 * Models a list of hotel evaluations. Each evaluation has text content, a level, the member's
 * nickname and head image, up to three image URLs in separate fields and a creation time held as a
 * long. All fields are private and reached through getters and setters.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class HotelEvaluateBean extends BaseBean {

    /**
     * Null until setResultContent is called or the response fills it; the getter returns this same
     * list, not a copy.
     */
    private List<ResultContentBean> resultContent;

    /**
     * Callers that change the returned list change this bean's contents.
     */
    public List<ResultContentBean> getResultContent() {
        return resultContent;
    }

    public void setResultContent(List<ResultContentBean> resultContent) {
        this.resultContent = resultContent;
    }

    /**
     * One evaluation entry; omitted string fields stay null and numbers stay 0.
     */
    public static class ResultContentBean {
        /**
         * content : 非常好
         * level : 2
         * createDate : 1580125932000
         */

        private String content;
        /**
         * image1 to image3 are separate fields, not a list, and any of them is null when the
         * response leaves it out.
         */
        private String image2;
        private String image1;
        /**
         * An int level, 2 in the sample; it reads 0 when absent.
         */
        private int level;
        /**
         * The member's display name as sent, which can be null.
         */
        private String memberNickName;
        private String memberHeadImg;
        /**
         * Held as a long, as in the sample value 1580125932000.
         */
        private long createDate;
        private String image3;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage2() {
            return image2;
        }

        public void setImage2(String image2) {
            this.image2 = image2;
        }

        public String getImage1() {
            return image1;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getMemberNickName() {
            return memberNickName;
        }

        public void setMemberNickName(String memberNickName) {
            this.memberNickName = memberNickName;
        }

        public String getMemberHeadImg() {
            return memberHeadImg;
        }

        public void setMemberHeadImg(String memberHeadImg) {
            this.memberHeadImg = memberHeadImg;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getImage3() {
            return image3;
        }

        public void setImage3(String image3) {
            this.image3 = image3;
        }
    }
}
