/*
 * Holds one train row for a pair of stations. The constructor stores fourteen strings and the
 * getters return them unchanged. compareTo is a plain method rather than a Comparable
 * implementation.
 */
package com.selrivo.trainlivestatus.Activity;

public class TBS {
    private String Arr;
    private String Dep;
    private String Des;

    public String getArr() {
        return Arr;
    }

    public String getDep() {
        return Dep;
    }

    public String getDes() {
        return Des;
    }

    public String getRunon() {
        return runon;
    }

    public String getSource() {
        return source;
    }

    public String getStCodeF() {
        return stCodeF;
    }

    public String getStCodeT() {
        return stCodeT;
    }

    public String getStNameF() {
        return stNameF;
    }

    public String getStNameT() {
        return stNameT;
    }

    public String getTrClass() {
        return trClass;
    }

    public String getTrName() {
        return trName;
    }

    public String getTrNo() {
        return trNo;
    }

    public String getTrType() {
        return trType;
    }

    public String getTravalTime() {
        return travalTime;
    }

    private String runon;
    private String source;
    private String stCodeF;
    private String stCodeT;
    private String stNameF;

    /**
     * The parameter order differs from the field order. arr, dep and des go to the capitalised
     * fields Arr, Dep and Des, and no argument is checked for null.
     */
    public TBS(String trNo, String trName, String trType, String runon, String stNameF, String stCodeF, String arr, String stNameT, String stCodeT, String dep, String travalTime, String source, String des, String trClass) {
        this.trNo = trNo;
        this.trName = trName;
        this.trType = trType;
        this.runon = runon;
        this.stNameF = stNameF;
        this.stCodeF = stCodeF;
        Arr = arr;
        this.stNameT = stNameT;
        this.stCodeT = stCodeT;
        Dep = dep;
        this.travalTime = travalTime;
        this.source = source;
        Des = des;
        this.trClass = trClass;
    }

    /**
     * Compares the other row's Arr against this one, which gives descending string order. For this
     * "10:05" and another "09:15" it returns a negative value, so "10:05" sorts first. A null Arr
     * on either side throws NullPointerException.
     */
    public int compareTo(TBS another) {
        return another.getArr().compareTo(this.Arr);
    }

    private String stNameT;
    private String trClass;
    private String trName;
    private String trNo;
    private String trType;
    private String travalTime;
}
