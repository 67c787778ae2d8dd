package kudo.mobile.app.base;

/**
 * Holds the bank settings callback types. SettingsStore implements it only to reach these nested
 * interfaces.
 */
public interface SettingsCallbacks {

    interface SettingsLoadedCallback {

        /**
         * Method to be called when the settings loaded completely
         */
        void onSettingsLoaded(boolean enabled, String name, String code,
                              String accountNumber, String owner);

    }

    interface SaveCallback {

        /**
         * Method to be called when the settings successfully saved
         */
        void onSaved();

    }

}
