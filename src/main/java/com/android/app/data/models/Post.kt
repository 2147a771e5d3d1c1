/*
 * Post model read from short JSON keys, with helpers that map its type and lang codes to display
 * labels.
 */
package com.android.app.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Post(
    @JvmField
    @Json(name = "a") val id: Int,
    @JvmField
    @Json(name = "b") val title: String,
    @JvmField
    @Json(name = "c") val poster: String?,
    @JvmField
    @Json(name = "d") val type: Int,
    @Json(name = "e") val lang: Int?
) {
    fun getLangLabel(): String? {
        return when (lang) {
            1 -> "مترجم"
            2 -> "مدبلج"
            else -> null
        }
    }

    /**
     * listOfNotNull keeps the empty type text, so trim removes the stray separator. Type 3 with
     * lang 1 gives just the language label, and type 3 with no lang gives an empty string.
     */
    fun getDescription(): String {
        return listOfNotNull(
            when (type) {
                1 -> "فيلم"
                2 -> "مسلسل"
                else -> ""
            },
            getLangLabel()
        ).joinToString(" ").trim()
    }
}
