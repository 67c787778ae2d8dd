/*
 * Holds a tutorial page's image resource, title and body. The Parcelable wrapper rebuilds it
 * through the three-argument constructor.
 */
package kudo.mobile.sdk.grovo.entity

import org.parceler.Parcel

@Parcel
class TutorialItem {
    var title    = ""
    var body     = ""
    var imageRes = 0

    constructor() {}

    constructor(imageRes: Int, title: String, body: String) {
        this.imageRes = imageRes
        this.title = title
        this.body = body
    }
}
