/*
 * Reads and writes ConfigResponse as a JSON object with keys "a" (messages) and "b" (rating). Both
 * properties have defaults, so fromJson records in mask0 which ones appeared. It uses the plain
 * constructor only when both did; otherwise a cached reflective constructor fills the missing ones
 * with their defaults.
 */
package com.android.app.data.networking.responses

import com.android.app.data.models.Message
import com.android.app.data.models.Rating
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("a", "b")

  private val messagesAdapter: JsonAdapter<List<Message>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java), emptySet(),
      "messages")

  private val ratingAdapter: JsonAdapter<Rating> = moshi.adapter(Rating::class.java, emptySet(),
      "rating")

  @Volatile
  private var constructorRef: Constructor<ConfigResponse>? = null

  override fun fromJson(reader: JsonReader): ConfigResponse {
    var messages: List<Message>? = null
    var rating: Rating? = null
    // Bit 0 stands for messages and bit 1 for rating; a set bit means the default is used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          messages = messagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages",
              "a", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null is accepted here and still counts as supplied.
          rating = ratingAdapter.fromJson(reader)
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
    // 0xfffffffc has both low bits cleared. For example, {"a":[]} leaves mask0 at 0xfffffffe, so
    // the reflective branch supplies the null default for rating.
    if (mask0 == 0xfffffffc.toInt()) {
      return ConfigResponse(
          messages = messages!!,
          rating = rating
      )
    } else {
      // The trailing Int and marker parameters select the synthetic default-filling constructor,
      // and null is passed for the marker.
      val localConstructor: Constructor<ConfigResponse> = this.constructorRef ?:
          ConfigResponse::class.java.getDeclaredConstructor(List::class.java, Rating::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          messages,
          rating,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ConfigResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    messagesAdapter.toJson(writer, value_.messages)
    writer.name("b")
    ratingAdapter.toJson(writer, value_.rating)
    writer.endObject()
  }

  /**
   * 36 is the length of "GeneratedJsonAdapter(ConfigResponse)".
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConfigResponse").append(')') }
}
