/*
 * Declares switching among four numbered display states, 0 to 3, with an optional payload object
 * for each switch and a LayoutInfoParse registered for each state.
 */
package com.cyvanix.wx.loadhelper.protocol;

public interface ILoadSwitchShow {

    int HAVE_DATA = 0;
    int NET_ERR_NODATA = 1;
    int NO_DATA_PERSION = 2;
    int NO_DATA_LOADING = 3;

    void setCurrentStatus(int status) ;

    void setCurrentStatus(int status,Object object) ;

    int getCurrentStatus() ;

    <T> void setLayoutInfoParseByStatus(int status , LayoutInfoParse<T> layoutInfoParse) ;

}
