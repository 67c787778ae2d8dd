/*
 * Subclass of RegionItem that keeps a private type value of 1.
 */
package kudo.mobile.sdk.grovo.entity

class TypeOneItem : RegionItem() {

    private var type : Int = 1
}
