/*
 * Converts Season to and from a JSON object with keys "a" (title) and "b" (episodes), handing each
 * value to a delegate adapter from Moshi. fromJson collects the fields, then picks between the
 * plain constructor and a cached reflective one that fills in defaults. toJson always writes both
 * keys.
 */
package com.android.app.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SeasonJsonAdapter(moshi: Moshi) : JsonAdapter<Season>() {
  private val options: JsonReader.Options = JsonReader.Options.of("a", "b")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val episodesAdapter: JsonAdapter<List<Episode>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Episode::class.java), emptySet(),
      "episodes")

  /**
   * Looked up on first need and reused by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<Season>? = null

  override fun fromJson(reader: JsonReader): Season {
    var title: String? = null
    var episodes: List<Episode>? = null
    // Bit 1 stays set while "b" is unread, which tells the default-filling constructor to use
    // emptyList for episodes.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "a", reader)
        }
        1 -> {
          episodes = episodesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("episodes", "b",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is equal only when "b" was read, so every argument is known. For example, {"a":"S1"}
    // leaves mask0 at -1 and takes the reflective branch instead.
    if (mask0 == 0xfffffffd.toInt()) {
      // episodes!! cannot fail here, because the mask proves "b" was read and a null value there
      // would already have thrown.
      return Season(
          title = title ?: throw Util.missingProperty("title", "a", reader),
          episodes = episodes!!
      )
    } else {
      val localConstructor: Constructor<Season> = this.constructorRef ?:
          Season::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          title ?: throw Util.missingProperty("title", "a", reader),
          episodes,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Season?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    titleAdapter.toJson(writer, value_.title)
    writer.name("b")
    episodesAdapter.toJson(writer, value_.episodes)
    writer.endObject()
  }

  /**
   * The capacity 28 is the exact length of "GeneratedJsonAdapter(Season)".
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Season").append(')') }
}
