/*
 * Fills two LiveData fields with fixed values on request and logs the string field when cleared.
 */
package com.test.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData

class TestViewModel : MBaseViewModel() {
    val listData = MutableLiveData<List<String>>()
    val listDataStr = MutableLiveData<String>()

    fun getListData() {
        listData.postValue(listOf("fdfd","fdfd"))
    }

    fun getListDataStr() {
        listDataStr.postValue("getDataSuccess")
    }

    override fun onCleared() {
        super.onCleared()
        // Reads null unless a posted string has already reached the main thread.
        Log.i("life"  ,"onCleared"+ listDataStr.value)
    }

}
