/*
 * Serves the rows of several lists, so only some fields matter for a given row; int fields read 0
 * and String fields read null until their setters run.
 */
package com.galvenia.takbeer.model;

/**
 * A row of the surah, juz or bookmark lists. Juz and bookmark rows reuse the surah fields.
 */
public class Surah {
    /**
     * Row id, separate from surahId; the two are set independently.
     */
    private int id;
    private int surahId;
    private String surahNameArabic;
    private String surahNameEng;
    private String surahTransEng;
    private String revelationType;
    private int totalAyahs;
    /**
     * ayahNum and pageNum are independent of totalAyahs; nothing checks that ayahNum stays within
     * it.
     */
    private int ayahNum;
    private int pageNum;
    /**
     * Free text; nothing here limits its values.
     */
    private String type;
    private int x_axis;
    private int y_axis;
    /**
     * Stays 0 until setFavId is called, so a 0 cannot be told apart from a value that was never
     * set.
     */
    private int favId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSurahId() {
        return surahId;
    }

    public void setSurahId(int surahId) {
        this.surahId = surahId;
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

    public String getSurahTransEng() {
        return surahTransEng;
    }

    public void setSurahTransEng(String surahTransEng) {
        this.surahTransEng = surahTransEng;
    }

    public String getRevelationType() {
        return revelationType;
    }

    public void setRevelationType(String revelationType) {
        this.revelationType = revelationType;
    }

    /**
     * Returns an int, while the setter takes a String.
     */
    public int getTotalAyahs() {
        return totalAyahs;
    }

    // The JSON gives the count as text.
    public void setTotalAyahs(String totalAyahs) {
        // Integer.parseInt turns "286" into 286 but throws NumberFormatException for null, blank
        // or padded text such as " 7", and the field then keeps its previous value.
        this.totalAyahs = Integer.parseInt(totalAyahs);
    }

    public int getAyahNum() {
        return ayahNum;
    }

    public void setAyahNum(int ayahNum) {
        this.ayahNum = ayahNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getX_axis() {
        return x_axis;
    }

    public void setX_axis(int x_axis) {
        this.x_axis = x_axis;
    }

    public int getY_axis() {
        return y_axis;
    }

    public void setY_axis(int y_axis) {
        this.y_axis = y_axis;
    }

    public int getFavId() {
        return favId;
    }

    public void setFavId(int favId) {
        this.favId = favId;
    }
}
