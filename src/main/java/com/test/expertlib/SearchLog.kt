/*
 * Holds one search log entry: id, ranking and keyword.
 */
package com.test.expertlib

class SearchLog(val searchLogId: Long, val ranking: Int, val searchKeyword: String) {

}
