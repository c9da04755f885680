package com.caltetor.core.utils.permissions

/** Whether every permission that was asked for was granted. */
fun resultProcessor(result: Map<String, Boolean>): Boolean = result.isNotEmpty() && result.values.all { it }

/** Whether the given permission was granted. */
fun resultProcessor(result: Map<String, Boolean>, permission: String): Boolean = result[permission] == true
