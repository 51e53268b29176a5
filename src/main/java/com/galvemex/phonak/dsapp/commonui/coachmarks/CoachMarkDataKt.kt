@file:JvmName("CoachMarkDataKt")

package com.galvemex.phonak.dsapp.commonui.coachmarks

import android.content.Context
import androidx.annotation.ArrayRes

/**
 * Creates a list of CoachMarkData from a set of resource ids.
 * @param titlesArrayResourceId the resource id for a String array for the coach marks titles.
 * @param textsArrayResourceId the resource id for a String array for the coach marks texts.
 * @param imagesArrayResourceId the resource id for an array for the coach marks images.
 */
@Throws(IllegalArgumentException::class)
fun coachMarkDataFromArrayResource(
    context: Context?,
    @ArrayRes titlesArrayResourceId: Int,
    @ArrayRes textsArrayResourceId: Int,
    @ArrayRes imagesArrayResourceId: Int
): List<CoachMarkData> {

    val result = arrayListOf<CoachMarkData>()
    // A null context yields an empty list instead of throwing.
    if (context == null) {
        return result
    }

    val titles = context.resources.obtainTypedArray(titlesArrayResourceId)
    val texts = context.resources.obtainTypedArray(textsArrayResourceId)
    val images = context.resources.obtainTypedArray(imagesArrayResourceId)

    // Entries are paired by index, so differing lengths throw; resource names and sizes are listed
    // to locate the mismatch.
    if (titles.length() != texts.length() || titles.length() != images.length()) {
        val message = "All the typed arrays(" +
                    "${getResName(context, titlesArrayResourceId)}(${titles.length()}), " +
                    "${getResName(context, textsArrayResourceId)}(${texts.length()}), " +
                    "${getResName(context, imagesArrayResourceId)}(${images.length()})" +
                    ") need to have the same size."
        titles.recycle()
        texts.recycle()
        images.recycle()
        throw IllegalArgumentException(message)
    }

    // getResourceId returns 0 for an item that is not a resource reference.
    for (i in 0 until titles.length()) {
        result.add(
            CoachMarkData(
                titles.getResourceId(i, 0),
                texts.getResourceId(i, 0),
                images.getResourceId(i, 0)
            )
        )
    }

    // TypedArrays are pooled and must be recycled after use and not read afterwards.
    titles.recycle()
    texts.recycle()
    images.recycle()

    return result
}

private fun getResName(context: Context, id: Int): String {
    return context.resources.getResourceName(id)
}
