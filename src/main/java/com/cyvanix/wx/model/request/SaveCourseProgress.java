/*
 * Progress report for one lesson of a course, holding the playback position, the total and an
 * isOver flag where 2 marks finished and 1 unfinished. The two static factories build each case,
 * and isFinish reads the flag back. The source field is fixed to android and has no accessor.
 */
package com.cyvanix.wx.model.request;

public class SaveCourseProgress extends BaseRequest{
    private int lessonId ;
    private int courseId ;
    private Integer process ;
    private Integer total;
    /**
     * The concatenation yields plain android.
     */
    private String source = "" +
            "android";

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * True only when isOver is exactly 2; null or any other value, including the default 1, reads
     * as unfinished.
     */
    public boolean isFinish(){
        return isOver != null && isOver == 2;
    }

    /**
     * Builds a finished report with isOver 2. For example, createFinish(5, 12, 300, 300) gives
     * courseId 5, lessonId 12, process 300, total 300, isOver 2.
     */
    public static SaveCourseProgress createFinish(int courseId ,
                                                  int lessonId ,
                                                  int cPosition,
                                                  int total){
        SaveCourseProgress progress = new SaveCourseProgress();
        progress.setCourseId(courseId);
        progress.setLessonId(lessonId);
        progress.setIsOver(2);// 结束 课程
        progress.setProcess(cPosition);
        progress.setTotal(total);
        return progress;
    }


    /**
     * 返回记录进度 的 Body 创建
     * @param cid 课程id
     * @param lessonId 课时id
     * @param cPosition 当前 播放位置
     * @param total 总的
     */
    public static SaveCourseProgress createUnFinish(int cid ,int lessonId ,int cPosition , int total ){
        // Same fields as createFinish except that isOver is 1, so isFinish returns false for the
        // result.
        SaveCourseProgress progress = new SaveCourseProgress();
        progress.setCourseId(cid);
        progress.setLessonId(lessonId);
        progress.setProcess(cPosition);
        progress.setTotal(total);
        progress.setIsOver(1);
        return progress;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public Integer getProcess() {
        return process;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }

    public Integer getIsOver() {
        return isOver;
    }

    public void setIsOver(Integer isOver) {
        this.isOver = isOver;
    }

    /**
     * Declared after its accessors but initialized at construction, so every new instance starts
     * unfinished with isOver 1 until a setter or factory changes it.
     */
    private Integer isOver = 1;

    @Override
    public String toString() {
        // Leaves out total and source.
        return "SaveCourseProgress{" +
                "lessonId=" + lessonId +
                ", courseId=" + courseId +
                ", process=" + process +
                ", isOver=" + isOver +
                '}';
    }
}
