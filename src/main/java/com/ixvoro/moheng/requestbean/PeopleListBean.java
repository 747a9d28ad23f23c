package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

/**
 * Response model whose resultContent is a list of people, each read as public fields: phone, name
 * and identityNumber as strings and id as an int.
 */
public class PeopleListBean extends BaseBean{

    /**
     * resultContent : [{"phone":"xxxxx","name":"x","id":1,"identityNumber":"xxxxxxxxxxxxxx"}]
     */

    public List<ResultContentBean> resultContent;

    public static class ResultContentBean {
        /**
         * phone : xxxxx
         * name : x
         * id : 1
         * identityNumber : xxxxxxxxxxxxxx
         */

        public String phone;
        public String name;
        public int id;
        public String identityNumber;
    }
}
