/*
 * Identifier that ScriptMmkvRepository hands to its MmkvBaseRepository constructor.
 */
package com.prisavia.lib_data.local.mmkv.provider

const val res_id: String = "script_mmkv_repository"
