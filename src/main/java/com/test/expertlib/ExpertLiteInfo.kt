/*
 * Carries only an expert's id and real name, both read-only strings.
 */
package com.test.expertlib

class ExpertLiteInfo(
    val id: String,
    val realName: String
)
