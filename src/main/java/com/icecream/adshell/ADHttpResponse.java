package com.icecream.adshell;

import com.icecream.adshell.http.AdBean;

/** The place a report's request was answered with. */
public class ADHttpResponse {
    private AdBean.AdPlace adPlace;

    public void setAdPlace(AdBean.AdPlace adPlace) {
        this.adPlace = adPlace;
    }
}
