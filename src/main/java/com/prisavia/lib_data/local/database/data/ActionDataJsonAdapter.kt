/*
 * Reads and writes ActionData as a JSON object for Moshi. fromJson matches each key against the
 * options table by index, parses strings through a nullable String adapter and jump through an Int
 * adapter, and records which string keys appeared. It then starts from a fresh ActionData and
 * overwrites only those fields, so missing keys keep the class defaults. toJson writes the ten
 * fields in a fixed order.
 */
package com.prisavia.lib_data.local.database.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("ClassName", "UNCHECKED_CAST")
internal class ActionDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionData>() {
  /**
   * The order here fixes the indices that selectName returns: 0 is borderType, 5 is jump and 9 is
   * startPercent. Reordering this list breaks the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("borderType",
      "content", "contentType", "direction", "duration", "jump", "percent", "ref",
      "startBorderType", "startPercent")

  /**
   * One String adapter serves all nine string fields; the last argument only names the field for
   * Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "borderType")
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "jump")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ActionData").append(')') }

  override fun fromJson(reader: JsonReader): ActionData {
    var borderType: String? = null
    var borderTypeSet: Boolean = false
    var content: String? = null
    var contentSet: Boolean = false
    var contentType: String? = null
    var contentTypeSet: Boolean = false
    var direction: String? = null
    var directionSet: Boolean = false
    var duration: String? = null
    var durationSet: Boolean = false
    // jump has no Set flag, because a null from its adapter throws; a non-null jump therefore
    // already means the key was seen.
    var jump: Int? = null
    var percent: String? = null
    var percentSet: Boolean = false
    var ref: String? = null
    var refSet: Boolean = false
    var startBorderType: String? = null
    var startBorderTypeSet: Boolean = false
    var startPercent: String? = null
    var startPercentSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { borderType = nullableStringAdapter.fromJson(reader)
            borderTypeSet = true
             }
        1 -> { content = nullableStringAdapter.fromJson(reader)
            contentSet = true
             }
        2 -> { contentType = nullableStringAdapter.fromJson(reader)
            contentTypeSet = true
             }
        3 -> { direction = nullableStringAdapter.fromJson(reader)
            directionSet = true
             }
        4 -> { duration = nullableStringAdapter.fromJson(reader)
            durationSet = true
             }
        // A JSON null for jump throws instead of clearing the value, unlike the string fields.
        5 -> { jump = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jump", "jump",
            reader)
             }
        6 -> { percent = nullableStringAdapter.fromJson(reader)
            percentSet = true
             }
        7 -> { ref = nullableStringAdapter.fromJson(reader)
            refSet = true
             }
        8 -> { startBorderType = nullableStringAdapter.fromJson(reader)
            startBorderTypeSet = true
             }
        9 -> { startPercent = nullableStringAdapter.fromJson(reader)
            startPercentSet = true
             }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so skipName then skipValue drop the
          // unknown key and its value and keep the reader on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field present in the JSON overrides the default, even when its value is null
    return ActionData().apply {
        // For example, {"borderType":null} sets null here, while JSON without that key leaves "".
        this.borderType = if (borderTypeSet) borderType else this.borderType
        this.content = if (contentSet) content else this.content
        this.contentType = if (contentTypeSet) contentType else this.contentType
        this.direction = if (directionSet) direction else this.direction
        this.duration = if (durationSet) duration else this.duration
        // When the key was absent, jump keeps the constructor's 0.
        this.jump = jump ?: this.jump
        this.percent = if (percentSet) percent else this.percent
        this.ref = if (refSet) ref else this.ref
        this.startBorderType = if (startBorderTypeSet) startBorderType else this.startBorderType
        this.startPercent = if (startPercentSet) startPercent else this.startPercent
    }
  }

  override fun toJson(writer: JsonWriter, value: ActionData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table.
    writer.beginObject()
    writer.name("borderType")
    nullableStringAdapter.toJson(writer, value.borderType)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value.content)
    writer.name("contentType")
    nullableStringAdapter.toJson(writer, value.contentType)
    writer.name("direction")
    nullableStringAdapter.toJson(writer, value.direction)
    writer.name("duration")
    nullableStringAdapter.toJson(writer, value.duration)
    writer.name("jump")
    intAdapter.toJson(writer, value.jump)
    writer.name("percent")
    nullableStringAdapter.toJson(writer, value.percent)
    writer.name("ref")
    nullableStringAdapter.toJson(writer, value.ref)
    writer.name("startBorderType")
    nullableStringAdapter.toJson(writer, value.startBorderType)
    writer.name("startPercent")
    nullableStringAdapter.toJson(writer, value.startPercent)
    writer.endObject()
  }
}
