/*
 * Carries the per-network app ids plus a type string and an enabled flag. AdManager keeps these
 * values and passes them to AdService through setConfig. The nested Builder collects the same
 * values with chained with-methods, and build copies them into a new AdParams through its setters.
 * Fields that are never set stay null or false.
 */
package ads.core;

/**
 * 初始化用到的广告参数
 */
public class AdParams {

    public String adType;

    /**
     * Each network id stays null unless its setter or the matching Builder method assigns it.
     */
    public String baiduAppId;

    /**
     * Defaults to false, both here and in the Builder, unless set explicitly.
     */
    public boolean enabled;

    public String gdtAppId;

    public String ksAppId;

    public String csjAppId;

    public String gromoreAppId;

    public AdParams() {
    }

    public String getAdType() {
        return adType;
    }

    public String getBaiduAppId() {
        return baiduAppId;
    }

    public String getGdtAppId() {
        return gdtAppId;
    }

    public String getKsAppId() {
        return ksAppId;
    }

    public String getCsjAppId() {
        return csjAppId;
    }

    public String getGromoreAppId() {
        return gromoreAppId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setSlot(int slot) {

    }

    public void setExtra(String extra) {

    }

    public void setBaiduAppId(String baiduAppId) {
        this.baiduAppId = baiduAppId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGdtAppId(String gdtAppId) {
        this.gdtAppId = gdtAppId;
    }

    public void setKsAppId(String ksAppId) {
        this.ksAppId = ksAppId;
    }

    public void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
    }

    public void setGromoreAppId(String gromoreAppId) {
        this.gromoreAppId = gromoreAppId;
    }

    /**
     * 必要参数通过Build方式赋值
     */
    public static class Builder {
        public String adType;

        public String baiduAppId;

        public boolean enabled;

        public String gdtAppId;

        public String ksAppId;

        public String csjAppId;

        /**
         * extra and slot have no with-method, so they keep null and 0 unless these public fields
         * are assigned directly.
         */
        public String extra;

        public String gromoreAppId;

        public int slot;

        public Builder() {
        }

        /**
         * Each with-method assigns one field and returns the same Builder, so calls can be chained
         * in any order.
         */
        public Builder withAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder withBaiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withGdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            return this;
        }

        public Builder withKsAppId(String ksAppId) {
            this.ksAppId = ksAppId;
            return this;
        }

        public Builder withCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder withGromoreAppId(String gromoreAppId) {
            this.gromoreAppId = gromoreAppId;
            return this;
        }

        /**
         * Each call returns a new, independent AdParams, so one Builder can produce several
         * instances with the same values.
         */
        public AdParams build() {
            AdParams mAdParams = new AdParams();
            mAdParams.setEnabled(enabled);
            mAdParams.setExtra(extra);
            mAdParams.setSlot(slot);

            mAdParams.setCsjAppId(csjAppId);
            mAdParams.setGdtAppId(gdtAppId);
            mAdParams.setBaiduAppId(baiduAppId);
            mAdParams.setGromoreAppId(gromoreAppId);
            mAdParams.setKsAppId(ksAppId);
            mAdParams.setAdType(adType);
            return mAdParams;
        }
    }
}
