package com.ads.core.channel;

/** Kind of news channel list. */
public enum ChannelType {
    NEWS, VIDEO
}
