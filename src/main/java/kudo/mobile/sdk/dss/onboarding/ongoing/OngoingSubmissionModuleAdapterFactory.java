package kudo.mobile.sdk.dss.onboarding.ongoing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A Dagger Factory that supplies an OngoingSubmissionAdapter. Its get() builds a new adapter on
 * every call without using the module it holds, and checkNotNull enforces the non-null return.
 */
public final class OngoingSubmissionModuleAdapterFactory implements Factory {

    private final OngoingSubmissionModule module;

    private OngoingSubmissionModuleAdapterFactory(OngoingSubmissionModule module) {
        this.module = module;
    }

    public static OngoingSubmissionModuleAdapterFactory create(OngoingSubmissionModule module) {
        return new OngoingSubmissionModuleAdapterFactory(module);
    }

    @Override
    public Object get() {
        return Preconditions.checkNotNull(
                new OngoingSubmissionAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
