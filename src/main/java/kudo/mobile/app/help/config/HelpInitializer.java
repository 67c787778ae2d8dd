package kudo.mobile.app.help.config;

import android.content.Context;

/**
 * Pairs a set-up call with a matching release call, both taking a Context.
 */
public interface HelpInitializer {

    void initialize(final Context context);

    void release(final Context context);
}
