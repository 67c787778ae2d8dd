/*
 * The three states a Resource can be in: finished, failed or still loading.
 */
package kudo.mobile.sdk.grovo.repository;

public enum Status {
  SUCCESS,
  ERROR,
  LOADING
}
