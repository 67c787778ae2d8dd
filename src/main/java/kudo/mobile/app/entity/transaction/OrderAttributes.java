/*
 * Marker interface with no members, so implementing it requires nothing.
 */
package kudo.mobile.app.entity.transaction;

public interface OrderAttributes {
}
