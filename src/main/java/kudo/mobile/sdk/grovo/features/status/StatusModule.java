/*
 * Module class with no members, held by the item binder factory.
 */
package kudo.mobile.sdk.grovo.features.status;

public final class StatusModule {

}
