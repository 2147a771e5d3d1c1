/*
 * Converts a ServersResponse to and from a JSON object in which key "a" holds the player config
 * and key "b" holds the server list. Each value is handed to the adapter Moshi supplies for its
 * type. Reading accepts the two keys in any order and skips unknown keys. It throws when either
 * value is null or absent, and writing always emits both keys.
 */
package com.android.app.data.networking.responses

import com.android.app.data.models.PlayerConfig
import com.android.app.data.models.Server
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ServersResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServersResponse>() {
  /**
   * selectName returns the index in this list (0 for "a", 1 for "b") or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("a", "b")

  private val playerConfigAdapter: JsonAdapter<PlayerConfig> =
      moshi.adapter(PlayerConfig::class.java, emptySet(), "playerConfig")

  private val serversAdapter: JsonAdapter<List<Server>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Server::class.java),
      emptySet(), "servers")

  override fun fromJson(reader: JsonReader): ServersResponse {
    var playerConfig: PlayerConfig? = null
    var servers: List<Server>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once, naming both the property and its JSON key; if a key repeats,
        // the last value wins.
        0 -> playerConfig = playerConfigAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("playerConfig", "a", reader)
        1 -> servers = serversAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("servers", "b", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys are required, and absence is only detected here, after the whole object has been
    // consumed.
    return ServersResponse(
        playerConfig = playerConfig ?: throw Util.missingProperty("playerConfig", "a", reader),
        servers = servers ?: throw Util.missingProperty("servers", "b", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ServersResponse?) {
    // A null value throws instead of writing JSON null; a nullSafe() wrapper is needed to accept
    // it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("a")
    playerConfigAdapter.toJson(writer, value.playerConfig)
    writer.name("b")
    serversAdapter.toJson(writer, value.servers)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ServersResponse").append(')')
  }
}
