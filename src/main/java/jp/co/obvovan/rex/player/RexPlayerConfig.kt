/*
 * Startup settings; JSON fields without a matching property are ignored when read.
 */
package jp.co.obvovan.rex.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class RexPlayerConfig(val loglevel: String = "", val fonts: FontConfig)
