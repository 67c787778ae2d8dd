/*
 * Empty abstract generic base class whose type parameter F is taken up by subclasses such as
 * FragmentFactory.
 */
package kudo.mobile.fragment;

public abstract class FragmentBase<F> {

        }
