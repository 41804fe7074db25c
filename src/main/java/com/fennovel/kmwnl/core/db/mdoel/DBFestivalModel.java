/*
 * Holds one row of the festival table as plain fields with getters and setters; all rules about
 * calendars, year bounds and holidays come from how callers read these values.
 */
package com.fennovel.kmwnl.core.db.mdoel;

/**
 * A row of table festival: a solar (lunar = false) or lunar (lunar = true) festival on month/day.
 * startYear and endYear bound the years it is kept (0 = no bound); common names a public holiday, else null.
 */
public class DBFestivalModel {
    private int id;
    private int festivalId;
    /**
     * month and day are read in the calendar that lunar selects: month 8, day 15 means the
     * fifteenth of the eighth lunar month when lunar is true, and 15 August when it is false.
     */
    private int month;
    private int day;
    private int level;
    private String name;
    private String shortName;
    /**
     * Each bound works alone: startYear 1949 with endYear 0 limits only the first year.
     */
    private int startYear;
    private int endYear;
    private boolean lunar;
    private String description;
    private String fromWhere;
    /**
     * A name string rather than a flag, so test it for null, not for true, to tell whether the
     * festival is a public holiday.
     */
    private String common;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFestivalId() {
        return festivalId;
    }

    public void setFestivalId(int festivalId) {
        this.festivalId = festivalId;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public boolean isLunar() {
        return lunar;
    }

    public void setLunar(boolean lunar) {
        this.lunar = lunar;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }
}
