/*
 * Converts BehaviorData to and from a JSON object through Moshi. Each field is handed to a
 * delegate adapter that the constructor builds once from the given Moshi. fromJson reads the keys
 * in any order into local variables, then copies them onto a BehaviorData made with its
 * no-argument constructor. A key missing from the JSON therefore leaves that property at its
 * constructor value.
 */
package com.prisavia.lib_data.local.database.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Adapter for [BehaviorData].
 */
class BehaviorDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BehaviorData>() {
  /**
   * The position of each name is the index selectName returns and the when branches in fromJson
   * match, so adding or reordering a name means renumbering those branches; an unlisted name
   * yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actionRefs", "actionRefsStr",
      "behaviorId", "borderType", "endBorderType", "petName", "pid", "sid")

  private val nullableListOfActionDataAdapter: JsonAdapter<List<ActionData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActionData::class.java),
      emptySet(), "actionRefs")

  /**
   * Shared by actionRefsStr, borderType and endBorderType, not only the property named here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "actionRefsStr")

  /**
   * Reads behaviorId and pid, which may not be null; sid uses nullableLongAdapter instead.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "behaviorId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "petName")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "sid")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("BehaviorData").append(')') }

  override fun fromJson(reader: JsonReader): BehaviorData {
    reader.beginObject()
    // Nullable properties carry a Set flag because the local alone cannot tell a missing key from
    // an explicit JSON null; non-null properties need none.
    var actionRefs: List<ActionData>? = null
    var actionRefsSet = false
    var actionRefsStr: String? = null
    var actionRefsStrSet = false
    var behaviorId: Long? = null
    var borderType: String? = null
    var borderTypeSet = false
    var endBorderType: String? = null
    var endBorderTypeSet = false
    var petName: String? = null
    var pid: Long? = null
    var sid: Long? = null
    var sidSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            actionRefs = nullableListOfActionDataAdapter.fromJson(reader)
            actionRefsSet = true
        }
        1 -> {
            actionRefsStr = nullableStringAdapter.fromJson(reader)
            actionRefsStrSet = true
        }
        // A JSON null here stops parsing with the JsonDataException from Util.unexpectedNull
        // instead of falling back to a default.
        2 -> behaviorId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("behaviorId",
            "behaviorId", reader)
        3 -> {
            borderType = nullableStringAdapter.fromJson(reader)
            borderTypeSet = true
        }
        4 -> {
            endBorderType = nullableStringAdapter.fromJson(reader)
            endBorderTypeSet = true
        }
        5 -> petName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("petName",
            "petName", reader)
        6 -> pid = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pid", "pid", reader)
        7 -> {
            sid = nullableLongAdapter.fromJson(reader)
            sidSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unconsumed, so skipName drops it before skipValue
          // discards its value, whatever its type.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = BehaviorData()
    // Example: {"actionRefs":null} sets actionRefsSet, so actionRefs becomes null even if the
    // constructor gave a list; with no actionRefs key the constructor's value stays.
    result.actionRefs = if (!actionRefsSet) result.actionRefs else actionRefs
    result.actionRefsStr = if (!actionRefsStrSet) result.actionRefsStr else actionRefsStr
    result.behaviorId = behaviorId ?: result.behaviorId
    result.borderType = if (!borderTypeSet) result.borderType else borderType
    result.endBorderType = if (!endBorderTypeSet) result.endBorderType else endBorderType
    result.petName = petName ?: result.petName
    result.pid = pid ?: result.pid
    result.sid = if (!sidSet) result.sid else sid
    return result
  }

  override fun toJson(writer: JsonWriter, value: BehaviorData?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionRefs")
    nullableListOfActionDataAdapter.toJson(writer, value.actionRefs)
    writer.name("actionRefsStr")
    nullableStringAdapter.toJson(writer, value.actionRefsStr)
    writer.name("behaviorId")
    longAdapter.toJson(writer, value.behaviorId)
    writer.name("borderType")
    nullableStringAdapter.toJson(writer, value.borderType)
    writer.name("endBorderType")
    nullableStringAdapter.toJson(writer, value.endBorderType)
    writer.name("petName")
    stringAdapter.toJson(writer, value.petName)
    writer.name("pid")
    longAdapter.toJson(writer, value.pid)
    writer.name("sid")
    nullableLongAdapter.toJson(writer, value.sid)
    writer.endObject()
  }
}
