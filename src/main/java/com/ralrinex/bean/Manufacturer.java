/*
 * Holds one repair shop's name, branch name, code, address and phone as five strings behind plain
 * getters and setters.
 */
package com.ralrinex.bean;

/**
 * There is no constructor and no checks, so every field starts null and each setter stores
 * whatever it receives, including null or empty text; callers must check values they read back.
 */
public class Manufacturer {
    //创建厂商的基类
    private String manufacturer_name;//汽修厂的名字
    private String manufacturer_fen_name;//分汽修厂的名字
    /**
     * Held as text, so leading zeros or letters in a code are kept unchanged.
     */
    private String  manufacturer_code;//机构编码
    private String manufacturer_address;//厂商地址
    private String manufacturer_tele;//厂商电话
    public String getManufacturer_name() {
        return manufacturer_name;
    }

    public void setManufacturer_name(String manufacturer_name) {
        this.manufacturer_name = manufacturer_name;
    }

    public String getManufacturer_fen_name() {
        return manufacturer_fen_name;
    }

    public void setManufacturer_fen_name(String manufacturer_fen_name) {
        this.manufacturer_fen_name = manufacturer_fen_name;
    }
    public String getManufacturer_code() {
        return manufacturer_code;
    }

    public void setManufacturer_code(String manufacturer_code) {
        this.manufacturer_code = manufacturer_code;
    }

    public String getManufacturer_address() {
        return manufacturer_address;
    }

    public void setManufacturer_address(String manufacturer_address) {
        this.manufacturer_address = manufacturer_address;
    }

    public String getManufacturer_tele() {
        return manufacturer_tele;
    }

    public void setManufacturer_tele(String manufacturer_tele) {
        this.manufacturer_tele = manufacturer_tele;
    }
}
