/*
 * Plain data holder for one ayah, with its place by surah, juz, manzil and ruku plus the surah
 * names. It is filled through setters and has no logic or checks.
 */
package com.galvenia.takbeer.model;

/**
 * One ayah read from a surah or juz JSON asset.
 */
public class Ayahs {
    /**
     * Numeric fields start at 0 and strings at null until set, so an ayah left partly filled reads
     * as surah 0 or juz 0 and gives null names.
     */
    private int ayahNumber;
    private String ayahAr;
    private String ayahEnTrans;
    private int ayahNumInSurah;
    private int surahNum;
    private int juzNum;
    private int manzil;
    private int ruku;
    /**
     * sajda is a boolean here, while DBQuran stores sajda as an int, so copying between the two
     * needs a conversion.
     */
    private boolean sajda;
    /**
     * The three surah names repeat on every ayah of the same surah, so one Ayahs can be shown
     * without a separate surah lookup.
     */
    private String surahNameArabic;
    private String surahNameEng;
    private String surahNameTrans;

    public int getAyahNumber() {
        return ayahNumber;
    }

    public void setAyahNumber(int ayahNumber) {
        this.ayahNumber = ayahNumber;
    }

    public String getAyahAr() {
        return ayahAr;
    }

    public void setAyahAr(String ayahAr) {
        this.ayahAr = ayahAr;
    }

    public String getAyahEnTrans() {
        return ayahEnTrans;
    }

    public void setAyahEnTrans(String ayahEnTrans) {
        this.ayahEnTrans = ayahEnTrans;
    }

    public int getAyahNumInSurah() {
        return ayahNumInSurah;
    }

    public void setAyahNumInSurah(int ayahNumInSurah) {
        this.ayahNumInSurah = ayahNumInSurah;
    }

    public int getSurahNum() {
        return surahNum;
    }

    public void setSurahNum(int surahNum) {
        this.surahNum = surahNum;
    }

    public int getJuzNum() {
        return juzNum;
    }

    public void setJuzNum(int juzNum) {
        this.juzNum = juzNum;
    }

    public int getManzil() {
        return manzil;
    }

    public void setManzil(int manzil) {
        this.manzil = manzil;
    }

    public int getRuku() {
        return ruku;
    }

    public void setRuku(int ruku) {
        this.ruku = ruku;
    }

    public boolean getSajda() {
        return sajda;
    }

    public void setSajda(boolean sajda) {
        this.sajda = sajda;
    }

    public String getSurahNameArabic() {
        return surahNameArabic;
    }

    public void setSurahNameArabic(String surahNameArabic) {
        this.surahNameArabic = surahNameArabic;
    }

    public String getSurahNameEng() {
        return surahNameEng;
    }

    public void setSurahNameEng(String surahNameEng) {
        this.surahNameEng = surahNameEng;
    }

    public String getSurahNameTrans() {
        return surahNameTrans;
    }

    public void setSurahNameTrans(String surahNameTrans) {
        this.surahNameTrans = surahNameTrans;
    }
}
