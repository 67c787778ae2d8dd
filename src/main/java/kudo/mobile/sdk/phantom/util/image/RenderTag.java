/*
 * Final class with no members; DisplayOptions stores an instance as its tag.
 */
package kudo.mobile.sdk.phantom.util.image;

public final class RenderTag {
}
