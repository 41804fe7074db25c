/*
 * Ad networks a result can come from, with NULL for failures that no unit produced.
 */
package ads.core.slot;

/**
 * 广告平台
 */
public enum  AdPlatform {
    NULL,
    BAIDU,
    TT,
    GDT,
    gromore,
    KS,
    official
}
