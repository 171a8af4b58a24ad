/*
 * Joins a surah's header (its number, three names, revelation type and ayah count) with the list
 * of its Ayahs entries; each value is set by its own setter and read back unchanged.
 */
package com.galvenia.takbeer.model;

import java.util.List;

/**
 * A surah (or juz) read from a JSON asset with its ayahs.
 */
public class Quran {
    /**
     * 0 until it is set, since int fields default to zero.
     */
    private int surahNum;
    private String surahNameAr;
    private String surahNameEn;
    private String surahNameEnTrans;
    private String revelationType;
    /**
     * Stored apart from ayahsList, so this class never keeps it equal to the size of that list.
     */
    private int totalNumAyahInSurah;
    private List<Ayahs> ayahsList;

    public int getSurahNum() {
        return surahNum;
    }

    public void setSurahNum(int surahNum) {
        this.surahNum = surahNum;
    }

    public String getSurahNameAr() {
        return surahNameAr;
    }

    public void setSurahNameAr(String surahNameAr) {
        this.surahNameAr = surahNameAr;
    }

    public String getSurahNameEn() {
        return surahNameEn;
    }

    public void setSurahNameEn(String surahNameEn) {
        this.surahNameEn = surahNameEn;
    }

    public String getSurahNameEnTrans() {
        return surahNameEnTrans;
    }

    public void setSurahNameEnTrans(String surahNameEnTrans) {
        this.surahNameEnTrans = surahNameEnTrans;
    }

    public String getRevelationType() {
        return revelationType;
    }

    public void setRevelationType(String revelationType) {
        this.revelationType = revelationType;
    }

    public int getTotalNumAyahInSurah() {
        return totalNumAyahInSurah;
    }

    public void setTotalNumAyahInSurah(int totalNumAyahInSurah) {
        this.totalNumAyahInSurah = totalNumAyahInSurah;
    }

    public List<Ayahs> getAyahsList() {
        return ayahsList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list also show through
     * getAyahsList.
     */
    public void setAyahsList(List<Ayahs> ayahsList) {
        this.ayahsList = ayahsList;
    }
}
