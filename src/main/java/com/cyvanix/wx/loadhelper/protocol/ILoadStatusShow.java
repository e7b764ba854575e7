/*
 * Extends ILoadSwitchShow with one setter per state view (setNetErrorView, setNoDataLoadingView,
 * setPersionNoDataView, setNormalView) and a reload listener that receives an int status.
 */
package com.cyvanix.wx.loadhelper.protocol;

import android.view.View;

public interface ILoadStatusShow extends ILoadSwitchShow{

    void setReloadListener(OnReloadListener listener) ;

    void setNetErrorView(View netErrorView) ;

    void setNoDataLoadingView(View noDataLoadingView) ;

    void setPersionNoDataView(View persionNoDataView) ;

    void setNormalView(View normalView) ;


    interface OnReloadListener {
        void onReloadListener(int currentStatus) ;
    }

}
