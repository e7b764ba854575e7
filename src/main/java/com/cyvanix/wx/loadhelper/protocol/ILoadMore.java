/*
 * Load-more abstraction that parallels IPullRefresh. The caller binds a view, pushes
 * LoadMoreStatusBean states, and receives ILoadMoreListener callbacks when the next page is
 * requested.
 */
package com.cyvanix.wx.loadhelper.protocol;

public interface ILoadMore {

    void setLoadMoreView( Object view) ;

    void setLoadMoreStatus(LoadMoreStatusBean status) ;

    void setLoadMoreListener(ILoadMoreListener listener) ;

    interface ILoadMoreListener {

        void onLoadMore(LoadMoreBean bean) ;
    }

    /**
     * Empty marker passed to onLoadMore; it carries no data.
     */
    class LoadMoreBean {

    }

    /**
     * Each state is a distinct power-of-two flag, so each one sits in its own bit: status_stop 1,
     * status_start 2, STATUS_END_YET 4, STATUS_END_NOT 8, STATUS_FAIL 16, STATUS_CLOSE 32.
     */
    class LoadMoreStatusBean {

        private static final int origin = 1;
        /**
         * 有数据
         */
        public static final int status_stop = origin << 0;

        /**
         * 开启刷新
         */
        public static final int status_start =  origin << 1;

        /**
         * 全部加载完毕，并且显示“全部加载完毕”提示
         */
        public static final int STATUS_END_YET =  origin << 2;

        /**
         * 下一页数据为空，并且不显示“全部加载完毕”提示
         */
        public static final int STATUS_END_NOT =  origin << 3;

        /**
         * 加载失败
         */
        public static final int STATUS_FAIL =  origin << 4;

        /**
         * 加载关闭
         */
        public static final int STATUS_CLOSE =  origin << 5;

        /**
         * Each factory returns a fresh bean holding exactly one flag, so callers never share a
         * mutable instance.
         */
        public static LoadMoreStatusBean stop() {
            LoadMoreStatusBean bean = new LoadMoreStatusBean();
            bean.status = status_stop;
            return bean;
        }


        public static LoadMoreStatusBean close() {
            LoadMoreStatusBean bean = new LoadMoreStatusBean();
            bean.status = STATUS_CLOSE;
            return bean;
        }

        public static LoadMoreStatusBean fail() {
            LoadMoreStatusBean bean = new LoadMoreStatusBean();
            bean.status = STATUS_FAIL;
            return bean;
        }

        public static LoadMoreStatusBean start() {
            LoadMoreStatusBean bean = new LoadMoreStatusBean();
            bean.status = status_start;
            return bean;
        }

        public static LoadMoreStatusBean completeYet() {
            LoadMoreStatusBean bean = new LoadMoreStatusBean();
            bean.status = STATUS_END_YET;
            return bean;
        }

        public static LoadMoreStatusBean completeNot() {
            LoadMoreStatusBean bean = new LoadMoreStatusBean();
            bean.status = STATUS_END_NOT;
            return bean;
        }

        /**
         * This field is public and mutable. A bean made with new holds 0, which matches none of
         * the flags.
         */
        public int status ;
    }
}
