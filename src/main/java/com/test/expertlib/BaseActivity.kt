package com.test.expertlib

import android.support.v7.app.AppCompatActivity

/**
 * Base of the expert library's screens; they use only what AppCompatActivity offers.
 */
open class BaseActivity : AppCompatActivity()
