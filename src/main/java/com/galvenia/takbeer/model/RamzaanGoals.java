/*
 * Groups one prayer's id and type with its list of Goals entries, each of which holds a day's
 * Duas.
 */
package com.galvenia.takbeer.model;

import java.util.ArrayList;

/**
 * The Ramadan goals of one prayer, one Goals entry per day.
 */
public class RamzaanGoals {
    private int id;
    private String type;
    /**
     * Nothing here ties a Goals entry's place in the list to its id.
     */
    private ArrayList<Goals> goalsList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Goals> getGoalsList() {
        return goalsList;
    }

    public void setGoalsList(ArrayList<Goals> goalsList) {
        this.goalsList = goalsList;
    }
}
