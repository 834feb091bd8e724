/*
 * Wallet summary holding this month's income and the current balance, both as Double.
 */
package com.test.expertlib

class WalletInfo(
    // 本月收益
    val sameMonthIncome:Double,
    // 钱包余额
    val expertWalletBalance:Double,
)
