/*
 * Holds one recommended search keyword together with its ranking.
 */
package com.test.expertlib

class SearchRecommand(val ranking: Int, val searchKeyword: String) {

}
