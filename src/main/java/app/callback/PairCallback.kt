/*
 * Declares an empty generic interface with two type parameters, P and Q.
 */
package app.callback

interface PairCallback<P, Q>
