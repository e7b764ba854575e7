/*
 * Maps load events to status codes for an ILoadSwitchShow. Starting a load sets 3. An error or a
 * response sets 0 whenever IHaveData reports data, and otherwise sets 1 for an error or 2 for a
 * response. The two onError forms differ only in passing the error object on.
 */
package com.cyvanix.wx.loadhelper;

import com.cyvanix.wx.loadhelper.protocol.IHaveData;
import com.cyvanix.wx.loadhelper.protocol.ILoadStatusShow;
import com.cyvanix.wx.loadhelper.protocol.ILoadSwitchShow;

/**
 * 状态：0 有数据，1 错误，2 无数据，3 加载中
 */
public class LayoutSwitch {

    private  ILoadSwitchShow iLoadStatusShow;

    private IHaveData iHaveData;

    public LayoutSwitch(ILoadSwitchShow iLoadStatusShow,IHaveData iHaveData) {
       this.iLoadStatusShow=iLoadStatusShow;
       this.iHaveData=iHaveData;
    }

    public  void startLoad(){
        iLoadStatusShow.setCurrentStatus(3);
    }
    public void onError(){
        // Data already on screen takes precedence: a failed load after earlier pages keeps the
        // list shown as status 0 instead of the error view.
        if(iHaveData.haveData()){
            iLoadStatusShow.setCurrentStatus(0);
        }else{
            iLoadStatusShow.setCurrentStatus(1);
        }
    }

    public void onError(Object errorInfo){
        if(iHaveData.haveData()){
            iLoadStatusShow.setCurrentStatus(0,errorInfo);
        }else{
            iLoadStatusShow.setCurrentStatus(1,errorInfo);
        }
    }

    public void onResponse(){
        if(iHaveData.haveData()){
            iLoadStatusShow.setCurrentStatus(0);
        }else{
            iLoadStatusShow.setCurrentStatus(2);
        }
    }

    public void setiLoadStatusShow(ILoadStatusShow iLoadStatusShow) {
        this.iLoadStatusShow = iLoadStatusShow;
    }

    public void setiHaveData(IHaveData iHaveData) {
        this.iHaveData = iHaveData;
    }
}
