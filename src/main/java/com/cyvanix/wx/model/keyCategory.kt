/*
 * Category record; categoryName and image throw if read before being set.
 */
package com.cyvanix.wx.model

class keyCategory{
    var id:Int =0
    lateinit var categoryName :String
    lateinit  var image:String
}
