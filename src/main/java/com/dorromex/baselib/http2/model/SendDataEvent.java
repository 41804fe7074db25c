package com.dorromex.baselib.http2.model;

import java.util.Map;

/** One upload of statistics: a list of named data blocks. */
public class SendDataEvent {
    public SendDataSub[] list;

    public SendDataEvent(SendDataSub[] list) {
        this.list = list;
    }

    public static class SendDataSub {
        public String id;
        public Map<String, String> data;

        public SendDataSub(String id, Map<String, String> data) {
            this.id = id;
            this.data = data;
        }
    }
}
