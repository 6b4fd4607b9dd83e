/*
 * Carries one order: its identifiers, code, price, a type number, two text values and a list of
 * DiscountNew entries. The fields are public and also have getters and setters that read and write
 * them directly, so direct access and the accessors share the same state.
 */
package com.ralrinex.classpack;

import java.util.List;

public class OrderBean {
    /**
     * Holds the caller's list object as given, so changes made through either reference appear in
     * both.
     */
    public List<DiscountNew> dilist;
    public int type;
    public String orderid;
    public String factoryid;
    public String ordercode;
    public String orderprice;
    /**
     * data and fwdata are free text; nothing here checks their format.
     */
    public String data;
    public String fwdata;
    
    public String getOrderid() {
        return orderid;
    }
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
    public String getOrdercode() {
        return ordercode;
    }
    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }
    public String getOrderprice() {
        return orderprice;
    }
    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public String getFactoryid() {
        return factoryid;
    }
    public void setFactoryid(String factoryid) {
        this.factoryid = factoryid;
    }
    public List<DiscountNew> getDilist() {
        return dilist;
    }
    public void setDilist(List<DiscountNew> dilist) {
        this.dilist = dilist;
    }
    public String getData() {
        return data;
    }
    public void setData(String data) {
        this.data = data;
    }
    public String getFwdata() {
        return fwdata;
    }
    public void setFwdata(String fwdata) {
        this.fwdata = fwdata;
    }
    
}
