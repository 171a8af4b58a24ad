/*
 * Carries one kalma's titles in three forms, its Arabic text, its English text and a count, each
 * set on its own with no checks, so a field that is never set stays null (or 0 for the id).
 */
package com.galvenia.takbeer.model;

/**
 * One kalma from json/dua_kalma.json.
 */
public class Kalma {
    private int id;
    private String titleArabic;
    /**
     * Independent of titleEnglishTrans; neither setter fills in the other.
     */
    private String titleEnglish;
    private String titleEnglishTrans;
    private String arabic;
    /**
     * Stored as text, so a count used in arithmetic must be parsed first; Integer.parseInt throws
     * on anything but digits.
     */
    private String count;
    private String english;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitleArabic() {
        return titleArabic;
    }

    public void setTitleArabic(String titleArabic) {
        this.titleArabic = titleArabic;
    }

    public String getTitleEnglish() {
        return titleEnglish;
    }

    public void setTitleEnglish(String titleEnglish) {
        this.titleEnglish = titleEnglish;
    }

    public String getTitleEnglishTrans() {
        return titleEnglishTrans;
    }

    public void setTitleEnglishTrans(String titleEnglishTrans) {
        this.titleEnglishTrans = titleEnglishTrans;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }
}
