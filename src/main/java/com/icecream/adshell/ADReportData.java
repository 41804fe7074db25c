/*
 * Holds one report of an ad place's load. Every field here is write-only and is filled through its
 * setter.
 */
package com.icecream.adshell;

import java.util.Date;
import java.util.List;

/** The report of one place's load: its requests, result and times. */
public class ADReportData {
    private String requestId;
    private String placeId;
    /**
     * The place the server answered with, wrapped in ADHttpResponse.
     */
    private ADHttpResponse httpResponse;
    private boolean result;
    /**
     * One entry per unit request made for the place.
     */
    private List<ADRequestData> adRequest;
    /**
     * Start and end of the load are kept as Date values, so the duration is their difference.
     */
    private Date startTime;
    private Date endTime;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setHttpResponse(ADHttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setAdRequest(List<ADRequestData> adRequest) {
        this.adRequest = adRequest;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }
}
