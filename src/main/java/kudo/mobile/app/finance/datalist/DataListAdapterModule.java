/*
 * An empty class with no members; ProvideAdapterFactory stores an instance but builds its adapter
 * without calling it.
 */
package kudo.mobile.app.finance.datalist;

public final class DataListAdapterModule {}
