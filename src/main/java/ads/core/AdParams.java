package ads.core;

/**
 * 初始化用到的广告参数
 */
public class AdParams {

    public String adType;

    public String iconUrl;

    public boolean enabled;

    public String adName;

    public String buttonText;

    public String reportTag;

    public String landingUrl;

    public AdParams() {
    }

    public String getAdType() {
        return adType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAdName() {
        return adName;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getReportTag() {
        return reportTag;
    }

    public String getLandingUrl() {
        return landingUrl;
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

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setReportTag(String reportTag) {
        this.reportTag = reportTag;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    /**
     * 必要参数通过Build方式赋值
     */
    public static class Builder {
        public String adType;

        public String iconUrl;

        public boolean enabled;

        public String adName;

        public String buttonText;

        public String reportTag;

        public String extra;

        public String landingUrl;

        public int slot;

        public Builder() {
        }

        public Builder withAdType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder withIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withAdName(String adName) {
            this.adName = adName;
            return this;
        }

        public Builder withButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder withReportTag(String reportTag) {
            this.reportTag = reportTag;
            return this;
        }

        public Builder withLandingUrl(String landingUrl) {
            this.landingUrl = landingUrl;
            return this;
        }

        public AdParams build() {
            AdParams mAdParams = new AdParams();
            mAdParams.setEnabled(enabled);
            mAdParams.setExtra(extra);
            mAdParams.setSlot(slot);

            mAdParams.setReportTag(reportTag);
            mAdParams.setAdName(adName);
            mAdParams.setIconUrl(iconUrl);
            mAdParams.setLandingUrl(landingUrl);
            mAdParams.setButtonText(buttonText);
            mAdParams.setAdType(adType);
            return mAdParams;
        }
    }
}
