/*
 * Holds one topic's id, title, Float price, order number and selected flag, all read-only and set
 * once through the constructor.
 */
package com.test.expertlib

class TopicInfo {
	val topicId: String
	val topicTitle: String
	val topicPrice: Float
	val topicOrderNumber: Int
	val selected: Boolean

	constructor(topicId: String, topicTitle: String, topicPrice: Float, topicOrderNumber: Int, selected: Boolean) {
		this.topicId = topicId
		this.topicTitle = topicTitle
		this.topicPrice = topicPrice
		this.topicOrderNumber = topicOrderNumber
		this.selected = selected
	}
}
