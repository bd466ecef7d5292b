/*
 * Holds an image reference as an optional path, Uri and id, and lets it travel as a Parcelable.
 * writeToParcel writes the path, the Uri and the id in that order. The Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.syvarex.android.model.social

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.syvarex.android.model.Image

open class AndroidImage : Image {
    private var path: String? = null
    private val imageUri: Uri?
    var id: String? = null

    override fun getPathUrl(): String? = path

    override fun getUri(): Uri? = imageUri

    constructor(path: String? = null,
                uri: Uri? = null,
                id: String? = null) {

        this.path = path
        this.imageUri = uri
        this.id = id
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pathUrl)
        parcel.writeParcelable(uri, flags)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AndroidImage> {
        override fun createFromParcel(parcel: Parcel): AndroidImage {
            return AndroidImage(parcel)
        }

        override fun newArray(size: Int): Array<AndroidImage?> {
            return arrayOfNulls(size)
        }
    }


}
