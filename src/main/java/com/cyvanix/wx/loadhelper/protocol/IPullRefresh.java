/*
 * Pull-to-refresh abstraction. Callers push a StatusBean to change the refresh state and register
 * a RefreshListener that is called on each refresh; setRefreshView rebinds the implementation to a
 * concrete view object.
 */
package com.cyvanix.wx.loadhelper.protocol;

public interface IPullRefresh {

    void setRefreshView( Object view) ;

    void setRefreshStatus(StatusBean status) ;

    void setRefreshListener(RefreshListener listener) ;


    interface RefreshListener {
        void onRefresh(RefreshBean bean) ;
    }

    /**
     * Empty marker passed to onRefresh; it carries no data.
     */
    class RefreshBean {

    }

    /**
     * Refresh codes are plain sequential ints from 0 to 3 and are compared by equality, unlike the
     * bit flags in LoadMoreStatusBean.
     */
    class StatusBean {
        public static final int status_stop = 0x000000;
        public static final int status_start = 0x000001;
        public static final int status_enable = 0x000002;
        public static final int status_unable = 0x000003;

        public static StatusBean stop() {
            StatusBean bean = new StatusBean();
            bean.status = status_stop;
            return bean;
        }

        public static StatusBean start() {
            StatusBean bean = new StatusBean();
            bean.status = status_start;
            return bean;
        }

        public static StatusBean enable() {
            StatusBean bean = new StatusBean();
            bean.status = status_enable;
            return bean;
        }

        public static StatusBean unable() {
            StatusBean bean = new StatusBean();
            bean.status = status_unable;
            return bean;
        }

        /**
         * This field is public and mutable. A bean made with new keeps 0, which equals
         * status_stop.
         */
        public int status;
    }
}
