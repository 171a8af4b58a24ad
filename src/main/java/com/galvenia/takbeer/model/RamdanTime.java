/*
 * Holds the text of one row, exactly as it is given to the setters: the day, the Gregorian date,
 * the Sehri and Iftar times and a ramdanTime value.
 */
package com.galvenia.takbeer.model;

/**
 * One day row of the Ramadan Sehri and Iftar table.
 */
public class RamdanTime {
    private String ramdanTime;
    private String day;
    private String gregorianDate;
    /**
     * Sehri and iftari stay strings, so any time arithmetic on them needs the caller to parse them
     * first.
     */
    private String sehri;
    private String iftari;

    public String getRamdanTime() {
        return ramdanTime;
    }

    public void setRamdanTime(String ramdanTime) {
        this.ramdanTime = ramdanTime;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getGregorianDate() {
        return gregorianDate;
    }

    public void setGregorianDate(String gregorianDate) {
        this.gregorianDate = gregorianDate;
    }

    public String getSehri() {
        return sehri;
    }

    public void setSehri(String sehri) {
        this.sehri = sehri;
    }

    public String getIftari() {
        return iftari;
    }

    public void setIftari(String iftari) {
        this.iftari = iftari;
    }
}
