/*
 * Carries one repair shop's entry for a problem: string identifiers and contact details plus a
 * list of ProblemAnswerBean items, all read and written through getters and setters.
 */
package com.ralrinex.bean;

import java.util.List;

public class ProblemAnswerDrawer {

     /**
      * All identifiers are strings, so numeric ids compare as text; for example, "10" sorts before
      * "9".
      */
     private String ctid;
     private String problemid;
     private String factoryid;
     private String factoryname;
     private String factorytele;
     /**
      * Held as a String rather than a boolean, so callers test it by comparing text.
      */
     private String ismy;
     private String usercode;
    /**
     * Starts null, not empty, and setPablist keeps the caller's list itself rather than a copy.
     * Later changes to that list show through getPablist, and callers should check for null before
     * iterating.
     */
    private List<ProblemAnswerBean> pablist;

    public String getCtid() {
        return ctid;
    }

    public void setCtid(String ctid) {
        this.ctid = ctid;
    }

    public String getProblemid() {
        return problemid;
    }

    public void setProblemid(String problemid) {
        this.problemid = problemid;
    }

    public String getFactoryid() {
        return factoryid;
    }

    public void setFactoryid(String factoryid) {
        this.factoryid = factoryid;
    }

    public String getFactoryname() {
        return factoryname;
    }

    public void setFactoryname(String factoryname) {
        this.factoryname = factoryname;
    }

    public String getFactorytele() {
        return factorytele;
    }

    public void setFactorytele(String factorytele) {
        this.factorytele = factorytele;
    }

    public String getIsmy() {
        return ismy;
    }

    public void setIsmy(String ismy) {
        this.ismy = ismy;
    }

    public List<ProblemAnswerBean> getPablist() {
        return pablist;
    }

    public void setPablist(List<ProblemAnswerBean> pablist) {
        this.pablist = pablist;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }
}
