/*
 * A Moshi-serialized action entry of a behavior. Its string fields default to empty and jump
 * defaults to 0, so JSON keys that are absent keep those values.
 */
package com.prisavia.lib_data.local.database.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActionData {
    var borderType: String ?=""
    var content: String ?=""
    var contentType: String?=""
    var direction: String?=""
    var duration: String?=""
    var jump:Int = 0
    var percent: String ?=""
    var ref: String ?=""
    var startBorderType: String ?=""
    var startPercent: String ?=""
}
