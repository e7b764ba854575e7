package com.cyvanix.wx.model;

/**
 * One row of a course catalogue: a chapter header (type 0) or a lesson (type 1). ltype is the
 * lesson type of LessonsBean (1 document, 2 video, 3 audio). lessonTimed is the studied time in
 * seconds. completeFinish is the finish state the server has confirmed; the local study state
 * lives in progressSaveStatus.
 */
public class CatelogBean {

    private final String id;
    private final String name;
    private final String lessonUrl;
    private final int type;
    private final int ltype;
    private long lessonTimed;
    private boolean completeFinish;
    private final String metPath;
    private final ProgressSaveStatus progressSaveStatus = new ProgressSaveStatus();

    public CatelogBean(String id, String name, String lessonUrl, int type, int ltype, long lessonTimed,
                       boolean completeFinish, String metPath) {
        this.id = id;
        this.name = name;
        this.lessonUrl = lessonUrl;
        this.type = type;
        this.ltype = ltype;
        this.lessonTimed = lessonTimed;
        this.completeFinish = completeFinish;
        this.metPath = metPath;
        progressSaveStatus.setProgress((int) lessonTimed);
        progressSaveStatus.setCurrentPlayProgress((int) lessonTimed);
        progressSaveStatus.setFinish(completeFinish);
        progressSaveStatus.setSaveSuccess(true);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLessonUrl() {
        return lessonUrl;
    }

    public boolean isLesson() {
        return type == 1;
    }

    public int getLtype() {
        return ltype;
    }

    public boolean isVideo() {
        return ltype == LessonsBean.Type_VIDEO;
    }

    public boolean isAudio() {
        return ltype == LessonsBean.Type_Audio;
    }

    public long getLessonTimed() {
        return lessonTimed;
    }

    public void setLessonTimed(long lessonTimed) {
        this.lessonTimed = lessonTimed;
    }

    public boolean isCompleteFinish() {
        return completeFinish;
    }

    public void setCompleteFinish(boolean completeFinish) {
        this.completeFinish = completeFinish;
    }

    public boolean isStudyFinish() {
        return completeFinish || progressSaveStatus.isFinish();
    }

    public String getMetPath() {
        return metPath;
    }

    public ProgressSaveStatus getProgressSaveStatus() {
        return progressSaveStatus;
    }
}
