/*
 * Shares one default Moshi; fromJson builds an adapter for the given Type on each call.
 */
package com.prisavia.lib_data.utils

import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object MoshiUtils {
    private val moshi: Moshi = Moshi.Builder().build()

    fun getMoshiBuild(): Moshi = moshi

    fun <T> fromJson(json: String, type: Type): T? = moshi.adapter<T>(type).fromJson(json)
}
