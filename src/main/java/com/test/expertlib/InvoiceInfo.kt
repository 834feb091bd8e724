/*
 * Read-only invoice record; the history list shows its text fields and price, and checks
 * boolInvoiceCompleteEnum for the status icon.
 */
package com.test.expertlib

class InvoiceInfo(
        val invoiceTypeEnum: Int,
        val invoiceTypeEnumString: String,
        val orderTypeEnum: Int,
        val orderTypeEnumString: String,
        val boolInvoiceCompleteEnum: Int,
        val boolInvoiceCompleteEnumString: String,
        val invoicePrice: Float,
        val createDate: String
)
