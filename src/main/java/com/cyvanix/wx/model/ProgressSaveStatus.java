/*
 * Tracks playback and study progress for one item. It keeps the live play position apart from the
 * last progress confirmed by a save, and uses the saveSuccess flag to tell whether that position
 * still needs saving. upCurrentPlayProgress feeds playback positions in and clears saveSuccess
 * whenever the position differs from the saved progress. upDataSaveSuccessAndProgress records the
 * save outcome. Once isFinish is set, later position updates are ignored.
 */
package com.cyvanix.wx.model;

import java.util.Objects;

public class ProgressSaveStatus {
    public boolean isPlaying;//是否正在播放
    public int duration;//播放时长
    public int currentPlayProgress ;//当前播放的进度
    /**
     * Starts at -1, which no real position matches, so the first position update always clears
     * saveSuccess.
     */
    public int progress=-1;//服务器同步的进度
    public boolean saveSuccess;
    public boolean isFinish;

    public boolean weatherStudy;//是否学习计分

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCurrentPlayProgress() {
        return currentPlayProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setCurrentPlayProgress(int currentPlayProgress) {

        this.currentPlayProgress = currentPlayProgress;
    }

    public void setSaveSuccess(boolean saveSuccess) {
        this.saveSuccess = saveSuccess;

    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isSaveSuccess() {
        return saveSuccess;
    }
    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
    public boolean isWeatherStudy() {
        return weatherStudy;
    }

    public void setWeatherStudy(boolean weatherStudy) {
        this.weatherStudy = weatherStudy;
    }

    /**
     * Equality and the hash use only the synced progress. Two statuses with the same progress are
     * equal even if their playing, duration or finish state differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProgressSaveStatus)) return false;
        ProgressSaveStatus that = (ProgressSaveStatus) o;
        return  progress == that.progress;
    }

    @Override
    public int hashCode() {

        return Objects.hash( progress);
    }

    /**
     * 直接将文档的进度和当前播放进度置为100% 并标记为已完成
     */
    public void finishDocumentStudy(){
        // Setting both progress values to 100 along with the flags, and clearing saveSuccess,
        // marks the result as finished and still unsaved.
        progress = 100;
        currentPlayProgress = 100;
        weatherStudy = true;
        isFinish = true;
        saveSuccess = false;

    }
    /**
     * Unlike the document version, leaves progress and currentPlayProgress untouched and only sets
     * the flags, so the result still needs saving.
     */
    public void finishVideoStudy(){
        weatherStudy = true;
        isFinish = true;
        saveSuccess = false;

    }

    public void upCurrentPlayProgress(int currentPlayProgress) {
        if(isFinish){//过滤掉 播放器停止后 ，解绑播放器 进度不应该 变化
            return;
        }
        // Compares against the last saved progress rather than the previous position, so returning
        // to the saved value does not set saveSuccess back to true.
        if(this.progress != currentPlayProgress){
            saveSuccess = false;
        }
        this.currentPlayProgress = currentPlayProgress;
        // With duration 300, a position of 296 leaves 4 (< 5) and marks the item finished. A
        // position of 295 leaves exactly 5 and does not. A duration of 0 skips the check.
        if(duration>0 && (duration - currentPlayProgress) < 5 ){//播放进度快进  可能跳过了判定是否完成的点
            isFinish = true;
            saveSuccess = false;
        }

    }

    public void upDataSaveSuccessAndProgress(boolean success,int progress){

        // On failure the old synced progress is kept and saveSuccess becomes false. On success
        // both are updated.
        if(success){
            this.progress=progress;
        }
        this.saveSuccess = success;

    }



}
