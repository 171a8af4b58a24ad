/*
 * Holds one event as an int id and plain strings, each set on its own through a setter; nothing
 * here checks the values or ties them together.
 */
package com.galvenia.takbeer.model;

/**
 * An Islamic event from json/event.json, on a Hijri day and month.
 */
public class Events {
    private int eventId;
    /**
     * Day and month are both text, so sorting them as strings puts "10" before "9"; parse them
     * before comparing.
     */
    private String eventDay;
    private String eventMonth;
    /**
     * Kept apart from eventMonth; neither setter fills in or checks the other.
     */
    private String monthName;
    private String english;
    private String arabic;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getEventDay() {
        return eventDay;
    }

    public void setEventDay(String eventDay) {
        this.eventDay = eventDay;
    }

    public String getEventMonth() {
        return eventMonth;
    }

    public void setEventMonth(String eventMonth) {
        this.eventMonth = eventMonth;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getArabic() {
        return arabic;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }
}
