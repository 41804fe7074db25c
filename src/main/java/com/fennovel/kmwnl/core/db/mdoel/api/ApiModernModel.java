package com.fennovel.kmwnl.core.db.mdoel.api;

import java.util.List;

/**
 * A day's almanac in modern words, one entry list a section. The server gives every section but yi
 * and ji, which the page fills from the almanac database.
 */
public class ApiModernModel {
    public List<ModernEntry> yi;
    public List<ModernEntry> ji;
    public List<ModernEntry> chongSha;
    public List<ModernEntry> zhiShen;
    public List<ModernEntry> wuXing;
    public List<ModernEntry> jiShen;
    public List<ModernEntry> xiongShen;
    public List<ModernEntry> taiShen;
    public List<ModernEntry> pengZu;
    public List<ModernEntry> jianChu;
    public List<ModernEntry> xingXiu;

    public List<ModernEntry> getYi() {
        return yi;
    }

    public List<ModernEntry> getJi() {
        return ji;
    }

    public List<ModernEntry> getChongSha() {
        return chongSha;
    }

    public List<ModernEntry> getZhiShen() {
        return zhiShen;
    }

    public List<ModernEntry> getWuXing() {
        return wuXing;
    }

    public List<ModernEntry> getJiShen() {
        return jiShen;
    }

    public List<ModernEntry> getXiongShen() {
        return xiongShen;
    }

    public List<ModernEntry> getTaiShen() {
        return taiShen;
    }

    public List<ModernEntry> getPengZu() {
        return pengZu;
    }

    public List<ModernEntry> getJianChu() {
        return jianChu;
    }

    public List<ModernEntry> getXingXiu() {
        return xingXiu;
    }

    /** One line of a section: a name and its meaning. */
    public static class ModernEntry {
        public String label;
        public String desc;

        public String getLabel() {
            return label;
        }

        public String getDesc() {
            return desc;
        }
    }
}
