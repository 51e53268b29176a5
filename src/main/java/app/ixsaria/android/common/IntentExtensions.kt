/*
 * Reads typed Serializable and Parcelable values from an Intent's extras or from a Bundle. On T
 * and above it uses the getters that take a class, and before that the deprecated untyped ones.
 * The reified T supplies the class on both paths.
 */
package app.ixsaria.android.common

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Intent.getSerializable(key: String): T? {
    // A null extras bundle or a missing key gives null on both paths.
    return if (BuildVersionProvider.isTOrAbove()) {
        extras?.getSerializable(key, T::class.java)
    } else {
        // The safe cast returns null instead of throwing when the stored value has another type.
        extras?.getSerializable(key) as? T
    }
}

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.getParcelable(key: String): T? {
    return if (BuildVersionProvider.isTOrAbove()) {
        extras?.getParcelable(key, T::class.java)
    } else {
        extras?.getParcelable<T>(key)
    }
}

@Suppress("DEPRECATION")
inline fun <reified T : Serializable> Bundle.getSerializableExtra(key: String): T? {
    return if (BuildVersionProvider.isTOrAbove()) {
        getSerializable(key, T::class.java)
    } else {
        getSerializable(key) as? T
    }
}

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Bundle.getParcelableExtra(key: String): T? {
    return if (BuildVersionProvider.isTOrAbove()) {
        getParcelable(key, T::class.java)
    } else {
        getParcelable<T>(key)
    }
}
