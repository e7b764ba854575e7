/*
 * Base ViewModel whose cleanup only defers to the framework's onCleared.
 */
package com.test.viewmodel

import androidx.lifecycle.ViewModel

open class MBaseViewModel : ViewModel() {
    override fun onCleared() {
        super.onCleared()
    }
}
