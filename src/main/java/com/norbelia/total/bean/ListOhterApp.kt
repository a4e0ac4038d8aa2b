/*
 * Pairs an integer type with optional ad parameters for one entry.
 */
package com.norbelia.total.bean

data class ListOhterApp(var type : Int,var data : AnguoAdParams?)
