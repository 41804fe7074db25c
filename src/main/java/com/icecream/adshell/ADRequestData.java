/*
 * Holds one unit request within an ad report. Only the source and the error text can be read back;
 * the other fields are set-only.
 */
package com.icecream.adshell;

/** One unit's request inside an ad report: platform, place, size, outcome. */
public class ADRequestData {
    private String adSource;
    private String placeId;
    private int type;
    /**
     * width/height and viewWidth/viewHeight are separate pairs with their own setters, so either
     * pair can be filled without the other.
     */
    private int width;
    private int height;
    private int viewWidth;
    private int viewHeight;
    /**
     * Stays null until setErrorInfo is called.
     */
    private String errorInfo;

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
