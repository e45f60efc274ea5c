/*
 * Holds one station's details: code, name, arrival and departure strings, and Integer Day and Dis
 * values, all set once in the constructor and only read back through getters, since no setters
 * exist.
 */
package com.selrivo.trainlivestatus.been;

public class trainDetail {

    private String stCode;
    private String stName;

    private String Arr;
    private String Dep;
    private Integer Day;
    private Integer Dis;

    /**
     * Stores every argument as given without checks, so null is kept.
     */
    public trainDetail(String stCode, String stName, String arr, String dep, Integer day, Integer dis) {
        this.stCode = stCode;
        this.stName = stName;
        Arr = arr;
        Dep = dep;
        Day = day;
        Dis = dis;
    }

    public String getArr() {
        return Arr;
    }

    public Integer getDay() {
        return Day;
    }

    public String getDep() {
        return Dep;
    }

    public Integer getDis() {
        return Dis;
    }

    public String getStCode() {
        return stCode;
    }

    public String getStName() {
        return stName;
    }
}
