package lib.common.base;

import lib.common.support.prefs.Prefs;

/** App-wide settings: whether the user agreement still has to be shown ("sp_key_agreement"). */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    public static AppConfig getInstance() {
        return instance;
    }

    /** True until the user agrees; the key stays true (or unset) while the agreement is needed. */
    public boolean needAgreement() {
        return Prefs.getBoolean("sp_key_agreement", true);
    }

    public void markAgreed() {
        Prefs.putBoolean("sp_key_agreement", false);
    }
}
