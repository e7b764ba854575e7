/*
 * Binds one live-stream item to a list row: title, start time, teacher name and avatar, a watcher
 * count, and a status badge. The status and watcher text come from liveType, which is fixed when
 * the holder is created rather than read from the item, so every row this holder binds shows the
 * same status.
 */
package com.cyvanix.wx.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.cyvanix.wx.R;
import com.cyvanix.wx.model.LiveModel;
import com.cyvanix.wx.model.request.GetLiveListRequest;
import com.cyvanix.wx.utils.ResourceHepler;

public class CourseLiveHolder extends MBaseViewHolder<LiveModel> {

    /**
     * List category passed in at construction and compared against the GetLiveListRequest type
     * constants.
     */
    private int liveType;

    public CourseLiveHolder(View itemView, int liveType) {
        super(itemView);
        this.liveType = liveType;
    }

    @Override
    public void bindData(int position, LiveModel item) {
        setText(R.id.tv_title, item.getLiveName());
        setText(R.id.tv_time, item.getStartTime());
        // A null teacher name is shown as an empty string.
        setText(R.id.tv_teacher, item.getTeacherName() == null ? "" : item.getTeacherName());
        setText(R.id.tv_watch_people, parseShowWatchPeople(liveType, item.getWatchPeople()));
        ILFactory.getLoader().loadNet(getView(R.id.img_header), item.getTeacherImg(), null);
        // Called only for its effect on the status view; the returned string is discarded.
        parseStatusShow(liveType);
    }

    /**
     * Only the live-now type produces text; for example, 12 watchers gives "12 人正在观看". The
     * upcoming, playback and any other type give an empty string.
     */
    public String parseShowWatchPeople(int type, int watchPeople) {
        switch (type) {
            case GetLiveListRequest.TYPE_LIVEING: //直播中
                return watchPeople + " 人正在观看";
            case GetLiveListRequest.TYPE_WILL_LIVE: //即将开始
                return "";
            case GetLiveListRequest.TYPE_PLAYBACK: //可回放
            default:
                return "";
        }
    }

    /**
     * Sets the text, color, background and optional left icon of tv_status for the type. An
     * unknown type leaves the view unchanged. The method always returns an empty string.
     */
    public String parseStatusShow(int type) {
        TextView textView = getView(R.id.tv_status);
        switch (type) {
            case GetLiveListRequest.TYPE_LIVEING: //直播中
                textView.setText("直播中");
                textView.setTextColor(ResourceHepler.getColor(R.color.live_living));
                textView.setBackgroundResource(R.drawable.shap_live);
                Drawable drawableLiving = ResourceHepler.getDrawable(R.mipmap.icon_living);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // intrinsic size first; otherwise the icon may not be drawn.
                drawableLiving.setBounds(0, 0, drawableLiving.getIntrinsicWidth(), drawableLiving.getIntrinsicHeight());
                textView.setCompoundDrawables(drawableLiving, null, null, null);
                break;
            case GetLiveListRequest.TYPE_WILL_LIVE: //即将开始
                textView.setText("即将开始");
                textView.setTextColor(ResourceHepler.getColor(R.color.live_prepare));
                textView.setBackgroundResource(R.drawable.shap_live_yellow);
                // Removes any left icon so the upcoming badge shows text only.
                textView.setCompoundDrawables(null, null, null, null);
                break;
            case GetLiveListRequest.TYPE_PLAYBACK: //可回放
                textView.setText("可回放");
                textView.setTextColor(ResourceHepler.getColor(R.color.live_play_back));
                textView.setBackgroundResource(R.drawable.shap_play_back);
                Drawable drawablePlay = ResourceHepler.getDrawable(R.mipmap.icon_live_play);
                drawablePlay.setBounds(0, 0, drawablePlay.getIntrinsicWidth(), drawablePlay.getIntrinsicHeight());
                textView.setCompoundDrawables(drawablePlay, null, null, null);
                break;
            default:
                break;
        }
        return "";
    }
}
