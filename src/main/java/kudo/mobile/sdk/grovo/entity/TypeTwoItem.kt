/*
 * Subclass of RegionItem that keeps a private type value of 2.
 */
package kudo.mobile.sdk.grovo.entity

class TypeTwoItem : RegionItem() {

    private var type : Int = 2
}
