package com.galvenia.takbeer.model;

import java.util.ArrayList;

/**
 * The duas of one Ramadan day for one prayer.
 */
public class Goals {
    private int id;
    private ArrayList<Duas> duasList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<Duas> getDuasList() {
        return duasList;
    }

    public void setDuasList(ArrayList<Duas> duasList) {
        this.duasList = duasList;
    }
}
