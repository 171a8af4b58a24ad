/*
 * One mutable type shared by several lists. The adapters read title for category names;
 * arabicName, engTranslation, count and ref for duas and tasbeeh; and detail for Ramadan goal
 * duas. Fields are set only through setters, so any field a loader skips reads as null or 0.
 */
package com.galvenia.takbeer.model;

/**
 * A dua or tasbeeh row of the Duas table, a dua category name, or a Ramadan goal dua.
 */
public class Duas {
    private int id;
    private String contentId;
    private String title;
    private String type;
    private String arabicName;
    private String engTranslation;
    /**
     * count is a String and goes straight to TextView.setText in the adapters; an int passed there
     * would be read as a resource id.
     */
    private String count;
    /**
     * countType and counted are ints kept beside the String count; nothing here keeps them in step
     * with it.
     */
    private int countType;
    private int counted;
    private String ref;
    /**
     * is_fav, is_deleted and order_By are Strings. The adapters test is_fav with "1".equals, so
     * null or any other value counts as not a favourite.
     */
    private String is_fav;
    private String is_deleted;
    private String order_By;
    private int status;
    private String detail;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArabicName() {
        return arabicName;
    }

    public void setArabicName(String arabicName) {
        this.arabicName = arabicName;
    }

    public String getEngTranslation() {
        return engTranslation;
    }

    public void setEngTranslation(String engTranslation) {
        this.engTranslation = engTranslation;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public int getCountType() {
        return countType;
    }

    public void setCountType(int countType) {
        this.countType = countType;
    }

    public int getCounted() {
        return counted;
    }

    public void setCounted(int counted) {
        this.counted = counted;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getOrder_By() {
        return order_By;
    }

    public void setOrder_By(String order_By) {
        this.order_By = order_By;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
