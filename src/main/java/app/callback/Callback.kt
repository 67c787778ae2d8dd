/*
 * Declares an empty generic interface with one type parameter, Q.
 */
package app.callback

interface Callback<Q>
