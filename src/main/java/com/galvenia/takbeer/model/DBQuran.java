/*
 * Mutable row object for the Quraan table, with one field per column, set and read through plain
 * accessors that do no checks or conversion. Each row carries the ayah text together with its
 * surah and juz context, so a single row is enough to show an ayah with its headings.
 */
package com.galvenia.takbeer.model;

/**
 * One ayah row of the Quraan table.
 */
public class DBQuran {
    /**
     * id is kept apart from ayahNum and ayahNumInSurah; nothing here ties them together, so each
     * must be set from its own column.
     */
    private int id;
    private int juzNum;
    private int surahNum;
    private int ayahNumInSurah;
    /**
     * totalNumOfAyahInSurah repeats on every row of a surah; together with ayahNumInSurah it
     * places an ayah, so 5 and 7 mean the fifth of seven.
     */
    private int totalNumOfAyahInSurah;
    private int ayahNum;
    private int ruku;
    private int manzil;
    /**
     * Arabic and English names are stored for both the juz and the surah, plus a translated
     * English surah name.
     */
    private String juzNameAr;
    private String juzNameEn;
    private String surahNameAr;
    private String surahNameEn;
    private String surahNameEnTrans;
    private String ayahAr;
    private String ayahEnTrans;
    /**
     * reveType is free text; no set of allowed values is enforced here.
     */
    private String reveType;
    /**
     * sajda and isFav are ints, unlike the boolean sajda in Ayahs and the String is_fav in Duas,
     * so moving values between these types needs an explicit conversion.
     */
    private int sajda;
    private int isFav;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getJuzNum() {
        return juzNum;
    }

    public void setJuzNum(int juzNum) {
        this.juzNum = juzNum;
    }

    public int getSurahNum() {
        return surahNum;
    }

    public void setSurahNum(int surahNum) {
        this.surahNum = surahNum;
    }

    public int getAyahNumInSurah() {
        return ayahNumInSurah;
    }

    public void setAyahNumInSurah(int ayahNumInSurah) {
        this.ayahNumInSurah = ayahNumInSurah;
    }

    public int getTotalNumOfAyahInSurah() {
        return totalNumOfAyahInSurah;
    }

    public void setTotalNumOfAyahInSurah(int totalNumOfAyahInSurah) {
        this.totalNumOfAyahInSurah = totalNumOfAyahInSurah;
    }

    public int getAyahNum() {
        return ayahNum;
    }

    public void setAyahNum(int ayahNum) {
        this.ayahNum = ayahNum;
    }

    public int getRuku() {
        return ruku;
    }

    public void setRuku(int ruku) {
        this.ruku = ruku;
    }

    public int getManzil() {
        return manzil;
    }

    public void setManzil(int manzil) {
        this.manzil = manzil;
    }

    public String getJuzNameAr() {
        return juzNameAr;
    }

    public void setJuzNameAr(String juzNameAr) {
        this.juzNameAr = juzNameAr;
    }

    public String getJuzNameEn() {
        return juzNameEn;
    }

    public void setJuzNameEn(String juzNameEn) {
        this.juzNameEn = juzNameEn;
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

    public String getReveType() {
        return reveType;
    }

    public void setReveType(String reveType) {
        this.reveType = reveType;
    }

    public int getSajda() {
        return sajda;
    }

    public void setSajda(int sajda) {
        this.sajda = sajda;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }
}
