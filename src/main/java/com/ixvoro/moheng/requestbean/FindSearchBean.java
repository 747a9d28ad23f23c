/*
 * Holds a response whose result is a plain list of strings.
 */
package com.ixvoro.moheng.requestbean;

import com.ixvoro.moheng.Bean.BaseBean;

import java.util.List;

public class FindSearchBean extends BaseBean {


    public List<String> resultContent;
}
