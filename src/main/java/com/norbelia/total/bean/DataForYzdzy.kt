/*
 * Response carrying a list of ad parameters plus a message and status flag.
 */
package com.norbelia.total.bean

import java.util.ArrayList

data class DataForYzdzy(val data: ArrayList<AnguoAdParams>,
                        val msg: String, val status: Boolean)
