/*
 * Converts ScriptData to and from a JSON object through Moshi, using one delegate adapter per
 * value type built from the given Moshi. fromJson gathers keys in any order into locals, then
 * assigns them onto a new ScriptData, so absent keys keep that object's defaults. behaviorIds is
 * assigned before behaviors because the behaviors setter overwrites behaviorIds. As a result, a
 * non-null JSON behaviors list decides the stored ids.
 */
package com.prisavia.lib_data.local.database.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Adapter for [ScriptData].
 */
class ScriptDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ScriptData>() {
  /**
   * Positions here are the indices the when branches in fromJson match; -1 means an unlisted name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("behaviorIds", "behaviors",
      "cover", "have", "name", "petName", "pid", "scriptId", "status")

  /**
   * Used only for behaviorIds, which must be a non-null string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "behaviorIds")

  /**
   * Each list element is read and written by whatever adapter Moshi returns for BehaviorData.
   */
  private val nullableListOfBehaviorDataAdapter: JsonAdapter<List<BehaviorData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BehaviorData::class.java),
      emptySet(), "behaviors")

  /**
   * Shared by cover, name and petName.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cover")

  /**
   * Shared by have, scriptId and status, each of which rejects a JSON null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "have")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "pid")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ScriptData").append(')') }

  override fun fromJson(reader: JsonReader): ScriptData {
    reader.beginObject()
    // Unlike cover, name, petName and pid, behaviors gets no Set flag, so an explicit null and a
    // missing key end alike.
    var behaviorIds: String? = null
    var behaviors: List<BehaviorData>? = null
    var cover: String? = null
    var coverSet = false
    var have: Long? = null
    var name: String? = null
    var nameSet = false
    var petName: String? = null
    var petNameSet = false
    var pid: Long? = null
    var pidSet = false
    var scriptId: Long? = null
    var status: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"behaviorIds":null} throws JsonDataException, while a missing key keeps the
        // constructor's value.
        0 -> behaviorIds = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("behaviorIds",
            "behaviorIds", reader)
        1 -> behaviors = nullableListOfBehaviorDataAdapter.fromJson(reader)
        2 -> {
            cover = nullableStringAdapter.fromJson(reader)
            coverSet = true
        }
        3 -> have = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("have", "have",
            reader)
        4 -> {
            name = nullableStringAdapter.fromJson(reader)
            nameSet = true
        }
        5 -> {
            petName = nullableStringAdapter.fromJson(reader)
            petNameSet = true
        }
        6 -> {
            pid = nullableLongAdapter.fromJson(reader)
            pidSet = true
        }
        7 -> scriptId = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("scriptId", "scriptId", reader)
        8 -> status = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, hence skipName before skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = ScriptData()
    // Example: with "behaviorIds":"1,2" and a behaviors list holding one item whose behaviorId is
    // 5, this line stores "1,2" and the next replaces it with "5".
    result.behaviorIds = behaviorIds ?: result.behaviorIds
    // Assigning behaviors runs its setter, which rewrites behaviorIds from the list ("" for null),
    // so it runs only for a list read from the JSON; an absent or null list keeps behaviorIds.
    if (behaviors != null) result.behaviors = behaviors
    result.cover = if (!coverSet) result.cover else cover
    result.have = have ?: result.have
    result.name = if (!nameSet) result.name else name
    result.petName = if (!petNameSet) result.petName else petName
    result.pid = if (!pidSet) result.pid else pid
    // An absent scriptId keeps the constructor's 0.
    result.scriptId = scriptId ?: result.scriptId
    result.status = status ?: result.status
    return result
  }

  override fun toJson(writer: JsonWriter, value: ScriptData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("behaviorIds")
    stringAdapter.toJson(writer, value.behaviorIds)
    writer.name("behaviors")
    // Room does not fill @Ignore fields, so for a ScriptData loaded from the table this writes
    // null unless code has set behaviors since.
    nullableListOfBehaviorDataAdapter.toJson(writer, value.behaviors)
    writer.name("cover")
    nullableStringAdapter.toJson(writer, value.cover)
    writer.name("have")
    longAdapter.toJson(writer, value.have)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("petName")
    nullableStringAdapter.toJson(writer, value.petName)
    writer.name("pid")
    nullableLongAdapter.toJson(writer, value.pid)
    writer.name("scriptId")
    longAdapter.toJson(writer, value.scriptId)
    writer.name("status")
    longAdapter.toJson(writer, value.status)
    writer.endObject()
  }
}
