/*
 * The three states a Resource can report: finished with data, failed, or still loading.
 */
package kudo.mobile.app.rest.resource;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
