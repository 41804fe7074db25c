/*
 * Describes the ad configuration as a tree of Serializable beans. AdConfig entries pair each SDK
 * type with an app id. Each AdPlace names a place and its type, holds its list of AdSource units,
 * and may carry news channels. AdSource is Comparable on its order field, so sorting a place's
 * list puts its units in the order they are tried. Channel is the only class with a constructor;
 * the others are read through getters, and only AdPlace lets its id and source list be replaced.
 */
package com.icecream.adshell.http;

import java.io.Serializable;
import java.util.List;

/** The server's ad configuration: the SDK app ids and the ad places with their waterfalls. */
public class AdBean implements Serializable {
    /**
     * Both lists stay null unless they are filled; CollectionHelper.isEmpty treats null and empty
     * alike.
     */
    private List<AdPlace> adPlaces;
    private List<AdConfig> adConfigs;

    public List<AdPlace> getAdPlaces() {
        return adPlaces;
    }

    public List<AdConfig> getAdConfigs() {
        return adConfigs;
    }

    /** One ad place: its type ("splash", "interstitial", "template", ...) and its sources. */
    public static class AdPlace implements Serializable {
        private String placeId;
        private String type;
        private String newsType;
        /**
         * newsType and newsConfigs describe a news feed for the place, and newsConfigs holds its
         * channel list.
         */
        private NewsConfigs newsConfigs;
        private List<AdSource> adList;

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getType() {
            return type;
        }

        public String getNewsType() {
            return newsType;
        }

        public NewsConfigs getNewsConfigs() {
            return newsConfigs;
        }

        public List<AdSource> getAdList() {
            return adList;
        }

        /**
         * Replaces the whole source list. The list is stored as given, not copied.
         */
        public void setAdList(List<AdSource> adList) {
            this.adList = adList;
        }
    }

    /** One source of a place: a platform's unit, tried in the server's order. */
    public static class AdSource implements Serializable, Comparable<AdSource> {
        private String adSource;
        private String sdkPlaceId;
        /**
         * Sort key: a lower order is tried first.
         */
        private int order;
        private int width;
        private int height;
        /**
         * Platform place ids for csj and gdt, kept beside sdkPlaceId.
         */
        private SdkDefaultPlaceId sdkDefaultPlaceId;
        private List<OperationData> operationData;

        public String getAdSource() {
            return adSource;
        }

        public String getSdkPlaceId() {
            return sdkPlaceId;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public SdkDefaultPlaceId getSdkDefaultPlaceId() {
            return sdkDefaultPlaceId;
        }

        public List<OperationData> getOperationData() {
            return operationData;
        }

        @Override
        public int compareTo(AdSource other) {
            // Integer.compare avoids the overflow that order - other.order could hit at extreme
            // values. For example, orders 3 and 1 give 1, so the unit with order 1 sorts first.
            // Equal orders give 0, which a stable sort such as Collections.sort leaves in list
            // order.
            return Integer.compare(order, other.order);
        }
    }

    public static class SdkDefaultPlaceId implements Serializable {
        private String csjPlaceId;
        private String gdtPlaceId;

        public String getCsjPlaceId() {
            return csjPlaceId;
        }

        public String getGdtPlaceId() {
            return gdtPlaceId;
        }
    }

    /** The app id of one SDK ("baidu", "gdt", "csj", "gromore", "ks", "operation"). */
    public static class AdConfig implements Serializable {
        /**
         * appType names the SDK and appId is the id paired with it.
         */
        private String appType;
        private String appId;

        public String getAppType() {
            return appType;
        }

        public String getAppId() {
            return appId;
        }
    }

    public static class NewsConfigs implements Serializable {
        private List<Channel> channelList;

        public List<Channel> getChannelList() {
            return channelList;
        }
    }

    public static class Channel implements Serializable {
        private String name;
        private String id;

        /**
         * The one bean built in code. Its name and id can't change after construction, since there
         * are no setters.
         */
        public Channel(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /** An operation slot: what a tap opens (h5, interact_h5, deeplink, download). */
    public static class OperationData implements Serializable {
        private String type;
        private String url;
        private String title;
        private String adUseType;
        private String intersTitial;
        private String interactId;
        private String rewardVideo;
        /**
         * Deeplink and url are separate fields, so one slot can carry both.
         */
        private String deeplink;
        private String imgUrl;
        private String buttonTxt;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getAdUseType() {
            return adUseType;
        }

        public String getIntersTitial() {
            return intersTitial;
        }

        public String getInteractId() {
            return interactId;
        }

        public String getRewardVideo() {
            return rewardVideo;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getButtonTxt() {
            return buttonTxt;
        }
    }
}
