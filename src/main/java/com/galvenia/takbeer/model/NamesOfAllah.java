/*
 * Describes one name with its Arabic form, English name and meaning, a description, its benefits
 * and a count, all as strings; any field that is never set stays null.
 */
package com.galvenia.takbeer.model;

/**
 * One of the names of Allah from json/names.json.
 */
public class NamesOfAllah {
    /**
     * Unlike the int ids of the other models, this id is text, so ordering by it as a string puts
     * "10" before "2".
     */
    private String id;
    private String arabicName;
    private String engName;
    private String engMeaning;
    private String desc;
    private String benefits;
    /**
     * Also text; parse it before counting with it.
     */
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArabicName() {
        return arabicName;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public String getEngName() {
        return engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getEngMeaning() {
        return engMeaning;
    }

    public void setEngMeaning(String engMeaning) {
        this.engMeaning = engMeaning;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBenefits() {
        return benefits;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
