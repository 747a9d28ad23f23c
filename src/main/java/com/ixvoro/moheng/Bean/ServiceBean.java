/*
 * Pairs a string with a selection flag, both set once by the constructor.
 */
package com.ixvoro.moheng.Bean;

public class ServiceBean {
    public String string;
    public boolean isSelect;

    public ServiceBean(String string,boolean isSelect) {
        this.string = string;
        this.isSelect=isSelect;
    }
}
