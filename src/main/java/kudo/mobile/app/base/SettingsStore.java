package kudo.mobile.app.base;

import kudo.mobile.app.prefs.AppPrefs;

/**
 * Singleton class which able to load all settings
 */
public final class SettingsStore implements SettingsCallbacks {

    private static SettingsStore instance;

    private AppPrefs settingsApi;

    private SettingsStore(AppPrefs settingsApi) {
        this.settingsApi = settingsApi;
    }

    /**
     * Gets the singleton instance
     *
     * @param prefs app prefs
     * @return instance of settings api
     */
    public static synchronized SettingsStore getInstance(AppPrefs prefs) {
        // The first AppPrefs wins; later calls return the same instance and ignore their argument.
        if (instance == null) {
            instance = new SettingsStore(prefs);
        }
        return instance;
    }

    /**
     * Delivers the stored bank settings to the callback
     */
    public final void loadSettings(final SettingsLoadedCallback callback) {
        // Delivered before returning, in the order enabled, name, code, account number, owner,
        // matching SettingsLoadedCallback.
        callback.onSettingsLoaded(
                settingsApi.getBankAvailable().get(),
                settingsApi.getBankName().get(),
                settingsApi.getBankCode().get(),
                settingsApi.getBankAccountNumber().get(),
                settingsApi.getBankOwnerName().get());
    }

    /**
     * Stores the bank settings and notifies the callback
     */
    public final void saveSettings(boolean isBankAvailable, String bankName,
                             String bankCode, String bankAccountNumber, String bankOwnerName,
                             final SaveCallback callback) {

        // onSaved runs only after all five setter calls have returned.
        settingsApi.getBankAvailable().put(isBankAvailable);
        settingsApi.getBankName().put(bankName);
        settingsApi.getBankCode().put(bankCode);
        settingsApi.getBankOwnerName().put(bankOwnerName);
        settingsApi.getBankAccountNumber().put(bankAccountNumber);
        callback.onSaved();
    }

    /**
     * loadUserId and saveUserId read and write the getLastBankAccountUpdate preference.
     */
    public final void loadUserId(final Callback<Long> callback) {
        callback.onSuccess(settingsApi.getLastBankAccountUpdate().get());
    }

    public final void saveUserId(long userId) {
        settingsApi.getLastBankAccountUpdate().put(userId);
    }
}
