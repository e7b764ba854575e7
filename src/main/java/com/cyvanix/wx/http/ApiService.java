/*
 * Declares the Retrofit HTTP endpoints the app calls. Each method maps one request shape (verb,
 * path, headers, and query, form or JSON body) to a decoded response wrapped in an RxJava
 * Flowable, except one download that returns a Call. Retrofit builds the implementation at runtime
 * from the annotations. A Flowable sends its request only when subscribed, and each new
 * subscription sends it again. Most JSON endpoints decode into MsgBaseModel, a few early ones into
 * BaseModel, and a handful into raw bodies or unwrapped beans. Paths that start with a slash
 * resolve from the host root; the others resolve against the base URL's own path.
 */
package com.cyvanix.wx.http;

import com.cyvanix.wx.company.bean.CompanyInfoBody;
import com.cyvanix.wx.company.bean.CompanyInfoData;
import com.cyvanix.wx.company.bean.PingJiaInfoBody;
import com.cyvanix.wx.exam.model.ActivityScoreRankBody;
import com.cyvanix.wx.exam.model.CheckTelData;
import com.cyvanix.wx.exam.model.CompetitionInfoData;
import com.cyvanix.wx.exam.model.CompetitionResultData;
import com.cyvanix.wx.exam.model.DepartmentData;
import com.cyvanix.wx.exam.model.ExamQuestionsBody;
import com.cyvanix.wx.exam.model.ExamQuestionsData;
import com.cyvanix.wx.exam.model.ExamQuestionsResultData;
import com.cyvanix.wx.exam.model.MockExamInfoBody;
import com.cyvanix.wx.exam.model.MockExamInfoData;
import com.cyvanix.wx.exam.model.MockPracticeQuestionsBody;
import com.cyvanix.wx.exam.model.MockPracticeQuestionsData;
import com.cyvanix.wx.exam.model.PracticeDetailBody;
import com.cyvanix.wx.exam.model.PracticeDetailData;
import com.cyvanix.wx.exam.model.PracticeQuestionBody;
import com.cyvanix.wx.exam.model.PracticeQuestionData;
import com.cyvanix.wx.exam.model.QuestionAnalysisBody;
import com.cyvanix.wx.exam.model.QuestionDetailData;
import com.cyvanix.wx.exam.model.QuestionsDetailBody;
import com.cyvanix.wx.exam.model.SaveExamResultBody;
import com.cyvanix.wx.exam.model.SaveExamResultData;
import com.cyvanix.wx.exam.model.SavePracticeBody;
import com.cyvanix.wx.exam.model.SaveWrongQuestionBody;
import com.cyvanix.wx.exam.model.SelfRankData;
import com.cyvanix.wx.exam.model.TeamRankData;
import com.cyvanix.wx.exam.model.WrongPracticeQuestionBody;
import com.cyvanix.wx.exam.model.WrongPracticeQuestionData;
import com.cyvanix.wx.exam.model.WrongQuestionIdsBody;
import com.cyvanix.wx.exam.model.WrongQuestionIdsData;
import com.cyvanix.wx.model.BannerBean;
import com.cyvanix.wx.model.BannerData;
import com.cyvanix.wx.model.BaseModel;
import com.cyvanix.wx.model.CategoryBody;
import com.cyvanix.wx.model.CertificateBean;
import com.cyvanix.wx.model.CertificateData;
import com.cyvanix.wx.model.CheckTelBody;
import com.cyvanix.wx.model.CourseAndCategoryResponse;
import com.cyvanix.wx.model.CourseCatelogueModel;
import com.cyvanix.wx.model.CourseDetailModel;
import com.cyvanix.wx.model.CourseLatestData;
import com.cyvanix.wx.model.CourseLikeRequest;
import com.cyvanix.wx.model.CourseRecommendData;
import com.cyvanix.wx.model.CourseTableData;
import com.cyvanix.wx.model.CourseTableListData;
import com.cyvanix.wx.model.CourseTableMsgBody;
import com.cyvanix.wx.model.CourseTagsBody;
import com.cyvanix.wx.model.CourseTaskModel;
import com.cyvanix.wx.model.DelCollectData;
import com.cyvanix.wx.model.EbookResponse;
import com.cyvanix.wx.model.FeedArticleListData;
import com.cyvanix.wx.model.ForgetPasswordBody;
import com.cyvanix.wx.model.IntoExamBody;
import com.cyvanix.wx.model.IntoExamData;
import com.cyvanix.wx.model.IntoExamSimulateBody;
import com.cyvanix.wx.model.JifenInfoBody;
import com.cyvanix.wx.model.JobMapBean;
import com.cyvanix.wx.model.JobMapDetailBean;
import com.cyvanix.wx.model.JobMapTaskInfoData;
import com.cyvanix.wx.model.KnowledgeHierarchyData;
import com.cyvanix.wx.model.LiveModel;
import com.cyvanix.wx.model.LiveModelDetail;
import com.cyvanix.wx.model.LoginData;
import com.cyvanix.wx.model.LoginMsgBody;
import com.cyvanix.wx.model.MineWebData;
import com.cyvanix.wx.model.MsgBaseModel;
import com.cyvanix.wx.model.MsgBody;
import com.cyvanix.wx.model.MyCollectData;
import com.cyvanix.wx.model.NavigationListData;
import com.cyvanix.wx.model.NewMessageList;
import com.cyvanix.wx.model.OpinionBody;
import com.cyvanix.wx.model.PracticeExamModel;
import com.cyvanix.wx.model.PracticeModel;
import com.cyvanix.wx.model.ProjectClassifyData;
import com.cyvanix.wx.model.ProjectListData;
import com.cyvanix.wx.model.PromoteCategoryData;
import com.cyvanix.wx.model.RankBody;
import com.cyvanix.wx.model.SaveProgressResponse;
import com.cyvanix.wx.model.ScoreInfoData;
import com.cyvanix.wx.model.ScoreRankBody;
import com.cyvanix.wx.model.ScoreRankData;
import com.cyvanix.wx.model.ScoreRanksData;
import com.cyvanix.wx.model.ServiceModel;
import com.cyvanix.wx.model.StudentInfoData;
import com.cyvanix.wx.model.StudyMapBody;
import com.cyvanix.wx.model.TaskCourseBody;
import com.cyvanix.wx.model.TaskCourseData;
import com.cyvanix.wx.model.TaskCourseV2Data;
import com.cyvanix.wx.model.TaskExamData;
import com.cyvanix.wx.model.TaskInfoBody;
import com.cyvanix.wx.model.TaskInfoData;
import com.cyvanix.wx.model.TaskInfoV2Data;
import com.cyvanix.wx.model.TaskSumBody;
import com.cyvanix.wx.model.TaskSumData;
import com.cyvanix.wx.model.TasksBean;
import com.cyvanix.wx.model.TelData;
import com.cyvanix.wx.model.TimSiginBean;
import com.cyvanix.wx.model.TokenBean;
import com.cyvanix.wx.model.TrainBody;
import com.cyvanix.wx.model.TrainRankBody;
import com.cyvanix.wx.model.TrainTableData;
import com.cyvanix.wx.model.UpGradleModel;
import com.cyvanix.wx.model.UpdateBean;
import com.cyvanix.wx.model.UserSigInfoData;
import com.cyvanix.wx.model.WeiboCourseEntity;
import com.cyvanix.wx.model.keyCategory;
import com.cyvanix.wx.model.request.CertificateListRequest;
import com.cyvanix.wx.model.request.CourseFeedbackRequest;
import com.cyvanix.wx.model.request.CourseIdRequest;
import com.cyvanix.wx.model.request.CoursePagerRequest;
import com.cyvanix.wx.model.request.GetJobmapDetailListRequest;
import com.cyvanix.wx.model.request.GetLiveListRequest;
import com.cyvanix.wx.model.request.GetLiveModelRequest;
import com.cyvanix.wx.model.request.GetServicePhoneRequest;
import com.cyvanix.wx.model.request.HomeCourseTableMsgBody;
import com.cyvanix.wx.model.request.ModifyPasswordRequest;
import com.cyvanix.wx.model.request.PagerRequest;
import com.cyvanix.wx.model.request.PracticeTypeRequest;
import com.cyvanix.wx.model.request.SaveCourseProgress;
import com.cyvanix.wx.model.request.UpdateUserHeader;
import com.cyvanix.wx.model.request.WithPhoneTypeRequest;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit reads these annotations to build every request, so renaming a method changes nothing on
 * the wire. Editing a path, header name or parameter annotation changes what the server receives.
 */
public interface ApiService {

    /**
     * Decodes into BaseModel rather than MsgBaseModel. Because the path has no leading slash, it
     * is appended to the base URL's path.
     */
    @GET("project/tree/json")
    Flowable<BaseModel<List<ProjectClassifyData>>> getProjectClassifyData();

    /**
     * Both arguments are primitive ints, so both are always sent. pageNum fills the {page} segment
     * and cateId becomes the cid query; for example, (2, 294) requests
     * project/list/2/json?cid=294.
     */
    @GET("project/list/{page}/json")
    Flowable<BaseModel<ProjectListData>> getProjectListData(@Path("page") int pageNum,
                                                            @Query("cid") int cateId);


    @Headers("Content-Type:application/json")
    @POST("task/taskCourseCategory/V2")
    Flowable<MsgBaseModel<List<TaskCourseV2Data>>> getTaskCourseCategory(@Header("Bearer") String accessToken,
                                                                         @Body TaskInfoBody taskInfoBody);


    /**
     * Same Bearer header and JSON body contract as the category call above, but it takes a
     * TaskCourseBody and decodes a list of TaskCourseData.
     */
    @Headers("Content-Type:application/json")
    @POST("task/taskCourse/V2")
    Flowable<MsgBaseModel<List<TaskCourseData>>> getTaskCourse(@Header("Bearer") String accessToken,
                                                                       @Body TaskCourseBody taskCourseBody);



    /**
     * Takes no arguments, so each subscription fetches the whole list again; this declaration adds
     * no caching.
     */
    @GET("tree/json")
    Flowable<BaseModel<List<KnowledgeHierarchyData>>> getKnowledge();


    /**
     * The page number goes into the path, not the query; for example, 0 requests
     * article/list/0/json.
     */
    @GET("article/list/{num}/json")
    Flowable<BaseModel<FeedArticleListData>> getFeedArticleList(@Path("num") int pageNum);

    /**
     * Reads banners from banner/json into BaseModel. getBannerList further down reads a different
     * path, banner/list, into MsgBaseModel and takes a Bearer header.
     */
    @GET("banner/json")
    Flowable<BaseModel<List<BannerData>>> getBannerData();

    /**
     * A GET with no parameters whose list arrives inside BaseModel.
     */
    @GET("navi/json")
    Flowable<BaseModel<List<NavigationListData>>> getNavigationListData();

    /**
     * Form-encoded POST that sends the three strings as url-encoded fields. A null argument is
     * left out of the form rather than sent empty. It returns BaseModel, whereas the login call
     * below returns MsgBaseModel.
     */
    @FormUrlEncoded
    @POST("user/register")
    Flowable<BaseModel<LoginData>> getRegisterData(@Field("username") String username,
                                                   @Field("password") String password,
                                                   @Field("repassword") String repassword);

    /**
     * Takes no Bearer header; the whole LoginMsgBody is serialized as the JSON request body.
     */
    @Headers("Content-Type:application/json")
    @POST("student/login")
    Flowable<MsgBaseModel<LoginData>> getLoginData(@Body LoginMsgBody loginMsgBody);

    /**
     * The result uses MsgBaseModel with no type argument, so no typed payload is declared;
     * subscribers only get the wrapper.
     */
    @Headers("Content-Type:application/json")
    @POST("common/sendTelCode")
    Flowable<MsgBaseModel> SendTelCode(@Body TelData telData);


    /**
     * JSON POST of a CheckTelBody. Unlike the two calls around it, this one declares a typed
     * CheckTelData payload.
     */
    @Headers("Content-Type:application/json")
    @POST("common/checkTelCode")
    Flowable<MsgBaseModel<CheckTelData>> CheckTelCode(@Body CheckTelBody checkTelBody);

    /**
     * Has no Bearer header parameter, so the request carries only the serialized
     * ForgetPasswordBody.
     */
    @Headers("Content-Type:application/json")
    @POST("common/forgetPassword")
    Flowable<MsgBaseModel> ForgetPassword(@Body ForgetPasswordBody forgetPasswordBody);


    /**
     * Query values are appended in parameter order; for example, ("java", 1, 20) requests
     * dynamic/course?key=java&pageNum=1&pageSize=20. A null key is omitted, while the int paging
     * values are always sent.
     */
    @GET("dynamic/course")
    Flowable<MsgBaseModel<ArrayList<WeiboCourseEntity>>> getWeiBoCourseList(@Query("key") String key,
                                                                            @Query("pageNum") int pageNum,
                                                                            @Query("pageSize") int pageSize);

    /**
     * Despite the get prefix, this posts the OpinionBody as JSON and returns an untyped
     * MsgBaseModel. The token travels in the Bearer header.
     */
    @Headers("Content-Type:application/json")
    @POST("student/feedback")
    Flowable<MsgBaseModel> getFeedBack(@Header("Bearer") String token,
                                       @Body OpinionBody opinionBody);



    /**
     * Serializes the TrainBody as JSON and decodes the response list into TrainTableData items.
     */
    @Headers("Content-Type:application/json")
    @POST("task/list")
    Flowable<MsgBaseModel<List<TrainTableData>>> getTaskList(@Header("Bearer") String token,
                                                             @Body TrainBody trainBody);

    /**
     * Takes the same TrainRankBody type as getTaskExam below, so one built body can be passed to
     * both calls.
     */
    @Headers("Content-Type:application/json")
    @POST("task/taskProgressRank")
    Flowable<MsgBaseModel<List<ScoreRankData>>> getScoreRankList(@Header("Bearer") String token,
                                                             @Body TrainRankBody trainBody);

    /**
     * Posts to the V2 path and decodes each item into TaskExamData.
     */
    @Headers("Content-Type:application/json")
    @POST("task/taskExam/V2")
    Flowable<MsgBaseModel<List<TaskExamData>>> getTaskExam(@Header("Bearer") String token,
                                                             @Body TrainRankBody trainBody);

    /**
     * V2 of task/taskTrainDetails. It takes the same TaskInfoBody as getTaskInfo below but decodes
     * into TaskInfoV2Data, so each response class must match its own server version.
     */
    @Headers("Content-Type:application/json")
    @POST("task/taskTrainDetails/V2")
    Flowable<MsgBaseModel<TaskInfoV2Data>> getTaskInfoV2(@Header("Bearer") String accessToken,
                                  @Body TaskInfoBody taskInfoBody);


    /**
     * Uses the relative path task/taskTrainDetails. getJobMapTaskInfo posts the same body type to
     * /task/taskTrainDetails without a Bearer header; the two reach the same endpoint only when
     * the base URL has no path segment.
     */
    @Headers("Content-Type:application/json")
    @POST("task/taskTrainDetails")
    Flowable<MsgBaseModel<TaskInfoData>> getTaskInfo(@Header("Bearer") String accessToken,
                                  @Body TaskInfoBody taskInfoBody);

    /**
     * Has no Bearer header parameter, unlike most task calls. getCertificate also posts the same
     * TaskSumBody type.
     */
    @Headers("Content-Type:application/json")
    @POST("task/taskSum")
    Flowable<MsgBaseModel<TaskSumData>> getTaskSum(@Body TaskSumBody taskSumBody);


    /**
     * 考试信息
     */
    @Headers("Content-Type:application/json")
    @POST("task/examInfo")
    Flowable<MsgBaseModel<IntoExamData>> getExamInfo(@Header("Bearer") String accessToken,
                                                     @Body IntoExamBody intoExamBody);


    /**
     * 模拟考试信息
     */
    @Headers("Content-Type:application/json")
    @POST("practice/mockExamInfo")
    Flowable<MsgBaseModel<IntoExamData>> getExamSimulateInfo(@Body IntoExamSimulateBody intoExamSimulateBody);

    /**
     * Posts an ExamQuestionsBody. GetexamResult posts the same body type to exam/examResult and
     * decodes a different result class.
     */
    @Headers("Content-Type:application/json")
    @POST("exam/examQuestions")
    Flowable<MsgBaseModel<ExamQuestionsData>> GetExamQuestionsData(@Body ExamQuestionsBody body);

    @GET("label/")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CourseTableData>>> getCourseTagList(@Header("Bearer") String accessToken,
                                                                             @Query("pageNum") Number pageNum,
                                                                              @Query("pageSize") Number pageSize);

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    @GET
    Flowable<ResponseBody> downloadFile1(@Url String fileUrl);

    /**
     * All three Number values may be null, and Retrofit then drops them from the query. For
     * example, a null labelId leaves labelId out of the URL entirely instead of sending an empty
     * value.
     */
    @GET("label/myLabelCourse")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CourseTableListData>>> getCourseTagMsgList(@Header("Bearer") String accessToken,
                                                                           @Query("labelId") Number labelId,
                                                                           @Query("pageNum") Number pageNum,
                                                                           @Query("pageSize") Number pageSize);

    /**
     * Posts the CourseTableMsgBody with a Bearer header. getCourseByCategories below posts the
     * same body type to another path without a header and decodes a different response shape.
     */
    @Headers("Content-Type:application/json")
    @POST("course/list")
    Flowable<MsgBaseModel<List<CourseTableListData>>> getCourseMsgList(@Header("Bearer") String accessToken,
                                                       @Body CourseTableMsgBody courseTableMsgBody);

    /**
     * The leading slash makes this resolve from the host root, ignoring any path in the base URL.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/categoryCourse")
    Flowable<MsgBaseModel<CourseAndCategoryResponse>> getCourseByCategories(@Body CourseTableMsgBody bodyBody);


    /**
     * The recommended and latest lists take the same CoursePagerRequest type and differ only in
     * path and item class.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/recommend")
    Flowable<MsgBaseModel<List<CourseRecommendData>>> getRecommendCourseMsgList(@Body CoursePagerRequest pagerRequest);

    /**
     * Counterpart of the call above; its items decode into CourseLatestData.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/latest")
    Flowable<MsgBaseModel<List<CourseLatestData>>> getLatestCourseMsgList(@Body CoursePagerRequest request);


    /**
     * Paged by MsgBody and sent with a Bearer header. getTeamScoreRank also posts a MsgBody.
     */
    @Headers("Content-Type:application/json")
    @POST("student/message")
    Flowable<MsgBaseModel<List<NewMessageList>>> getNewMsgList(@Header("Bearer") String accessToken,
                                                           @Body MsgBody msgBody);

    /**
     * The count arrives as a boxed Integer inside the wrapper, so callers must handle null before
     * unboxing it into an int.
     */
    @GET("/student/messageCount")
    Flowable<MsgBaseModel<Integer>> getUnReadMessageCount();


    /**
     * Same paging contract as getCourseTagList, but on label/myLabel; null Number arguments are
     * omitted from the query.
     */
    @GET("label/myLabel")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CourseTableData>>> getMyCourseTagList(@Header("Bearer") String accessToken,
                                                                                   @Query("pageNum") Number pageNum,
                                                                                   @Query("pageSize") Number pageSize);

    /**
     * Sends the CourseTagsBody; only an untyped MsgBaseModel comes back.
     */
    @Headers("Content-Type:application/json")
    @POST("label/selectedLabel")
    Flowable<MsgBaseModel> saveMyCourseTags(@Header("Bearer") String accessToken,
                                                @Body CourseTagsBody courseTagsBody);

    /**
     * Paged by RankBody. getStudyRecordList posts the same RankBody type and decodes into the same
     * MyCollectData item class.
     */
    @Headers("Content-Type:application/json")
    @POST("student/myCollect")
    Flowable<MsgBaseModel<List<MyCollectData>>> getCollectList(@Header("Bearer") String accessToken,
                                                               @Body RankBody rankBody);

    /**
     * Uses the relative student/deleteCollect path. deleteOneCollection further down posts a
     * CourseIdRequest to /student/deleteCollect from the host root. Java allows a method to share
     * its body type's name because methods and types live in separate namespaces.
     */
    @Headers("Content-Type:application/json")
    @POST("student/deleteCollect")
    Flowable<MsgBaseModel> DelCollectData(@Body DelCollectData collectData);


    /**
     * Same student/detail path as getStudentInfo below, but without a Bearer header parameter;
     * both decode into StudentInfoData.
     */
    @GET("student/detail")
    Flowable<MsgBaseModel<StudentInfoData>> getStudentInfo1();

    /**
     * parentId is a primitive int, so it is always sent; for example, 12 requests
     * /student/departmentDetailPrefix?parentId=12 from the host root.
     */
    @GET("/student/departmentDetailPrefix")
    Flowable<MsgBaseModel<List<CompanyInfoData>>> getDepartmentDetailPrefix(@Query("parentId") int parentId);

    /**
     * Decodes into the same CompanyInfoData list type as getDepartmentDetailPrefix, but sends no
     * query parameters.
     */
    @GET("/student/departmentPrefix")
    Flowable<MsgBaseModel<List<CompanyInfoData>>> getDepartmentPrefix();

    /**
     * The parameter named companyInfoData holds a CompanyInfoBody, which is serialized as JSON.
     * The result is an untyped MsgBaseModel.
     */
    @Headers("Content-Type:application/json")
    @POST("/student/updateDepartment")
    Flowable<MsgBaseModel> getUpdateDepartment(@Body CompanyInfoBody companyInfoData);

    /**
     * Header-carrying twin of getStudentInfo1. A null token drops the header, which makes the two
     * requests identical.
     */
    @GET("student/detail")
    Flowable<MsgBaseModel<StudentInfoData>> getStudentInfo(@Header("Bearer") String accessToken);

    /**
     * Study records decode into MyCollectData, the same item class the collection list uses.
     */
    @Headers("Content-Type:application/json")
    @POST("student/studentRecord")
    Flowable<MsgBaseModel<List<MyCollectData>>> getStudyRecordList(@Header("Bearer") String accessToken,
                                                                @Body RankBody rankBody);

    @Headers("Content-Type:application/json")
    @POST("student/myScore")
    Flowable<MsgBaseModel<ScoreInfoData>> GetMyScore(@Header("Bearer") String accessToken);

    /**
     * Paged by ScoreRankBody. getActivityScoreRank decodes into the same ScoreRanksData item
     * class.
     */
    @Headers("Content-Type:application/json")
    @POST("student/scoreRank")
    Flowable<MsgBaseModel<List<ScoreRanksData>>> GetScoreRank(@Header("Bearer") String accessToken,
                                                                  @Body ScoreRankBody bodyBody);


    /**
     * Resolves from the host root and takes no Bearer header parameter.
     */
    @Headers("Content-Type:application/json")
    @POST("/live/list")
    Flowable<MsgBaseModel<List<LiveModel>>> getLiveList(@Body GetLiveListRequest getLiveListRequest);

    /**
     * Decodes a single LiveModelDetail from the posted GetLiveModelRequest.
     */
    @Headers("Content-Type:application/json")
    @POST("/live/detail")
    Flowable<MsgBaseModel<LiveModelDetail>> getLiveDetail(@Body GetLiveModelRequest getLiveModelRequest);

    /**
     * A POST with no body parameter, so an empty body is sent under the JSON Content-Type; the
     * payload is one MineWebData object.
     */
    @Headers("Content-Type:application/json")
    @POST("/links/list")
    Flowable<MsgBaseModel<MineWebData>> getMineWebUrl();


    /**
     * Uses the relative path task/certificate and the same TaskSumBody type as getTaskSum. The
     * /certificate/list call below is a separate endpoint resolved from the host root.
     */
    @Headers("Content-Type:application/json")
    @POST("task/certificate")
    Flowable<MsgBaseModel<CertificateData>> getCertificate(@Body TaskSumBody sumBody);

    /**
     * Resolves from the host root and decodes a list of CertificateBean built from a
     * CertificateListRequest.
     */
    @Headers("Content-Type:application/json")
    @POST("/certificate/list")
    Flowable<MsgBaseModel<List<CertificateBean>>> getCertificateList(@Body CertificateListRequest request);

    /**
     * Paged by the shared PagerRequest type; its items decode into JobMapBean.
     */
    @Headers("Content-Type:application/json")
    @POST("/postMap/list")
    Flowable<MsgBaseModel<List<JobMapBean>>> getJobMapList(@Body PagerRequest pagerRequest);

    /**
     * Returns a list of JobMapDetailBean, not a single object.
     */
    @Headers("Content-Type:application/json")
    @POST("/postMap/detail")
    Flowable<MsgBaseModel<List<JobMapDetailBean>>> getJobMapDetailList(@Body GetJobmapDetailListRequest getJobmapDetailListRequest);

    /**
     * Same body type as getTaskInfo, but resolved from the host root, sent without a Bearer
     * header, and decoded into JobMapTaskInfoData.
     */
    @Headers("Content-Type:application/json")
    @POST("/task/taskTrainDetails")
    Flowable<MsgBaseModel<JobMapTaskInfoData>> getJobMapTaskInfo(@Body TaskInfoBody taskInfoBody);

    /**
     * Relative student/ path with a typed WrongPracticeQuestionData payload and no Bearer header
     * parameter.
     */
    @Headers("Content-Type:application/json")
    @POST("student/wrongPracticeQuestion")
    Flowable<MsgBaseModel<WrongPracticeQuestionData>> GetWrongPracticeQuestion(@Body WrongPracticeQuestionBody body);

    /**
     * Returns an untyped MsgBaseModel, so the subscriber only learns success or failure.
     */
    @Headers("Content-Type:application/json")
    @POST("student/saveWrongQuestion")
    Flowable<MsgBaseModel> SaveWrongQuestion(@Body SaveWrongQuestionBody body);

    /**
     * Posts a PracticeDetailBody to the relative course/ prefix and decodes into
     * PracticeDetailData.
     */
    @Headers("Content-Type:application/json")
    @POST("course/practiceDetail")
    Flowable<MsgBaseModel<PracticeDetailData>> GetPracticeDetail(@Body PracticeDetailBody body);

    /**
     * Decodes a single PracticeQuestionData object rather than a list.
     */
    @Headers("Content-Type:application/json")
    @POST("course/practiceQuestion")
    Flowable<MsgBaseModel<PracticeQuestionData>> GetPracticeQuestion(@Body PracticeQuestionBody body);

    /**
     * The payload is declared as a plain String, so the converter hands back text instead of a
     * structured object.
     */
    @Headers("Content-Type:application/json")
    @POST("course/questionAnalysis")
    Flowable<MsgBaseModel<String>> GetQuestionAnalysis(@Body QuestionAnalysisBody body);


    /**
     * Uses the practice/ prefix relative to the base path, like practice/mockExamInfo further
     * down.
     */
    @Headers("Content-Type:application/json")
    @POST("practice/mockPracticeQuestions")
    Flowable<MsgBaseModel<MockPracticeQuestionsData>> GetMockPracticeQuestions(@Body MockPracticeQuestionsBody bodyBody);

    /**
     * Returns a list of WrongQuestionIdsData, one item per element in the response array.
     */
    @Headers("Content-Type:application/json")
    @POST("student/wrongQuestionIds")
    Flowable<MsgBaseModel<List<WrongQuestionIdsData>>> GetWrongQuestionIds(@Body WrongQuestionIdsBody body);

    /**
     * Posts a QuestionsDetailBody to exam/questionDetail and decodes into QuestionDetailData.
     */
    @Headers("Content-Type:application/json")
    @POST("exam/questionDetail")
    Flowable<MsgBaseModel<QuestionDetailData>> GetQuestionDetail(@Body QuestionsDetailBody bodyBody);

    /**
     * Returns an untyped MsgBaseModel.
     */
    @Headers("Content-Type:application/json")
    @POST("course/savePractice")
    Flowable<MsgBaseModel> SavePractice(@Body SavePracticeBody bodyBody);

    /**
     * Uses the same practice/mockExamInfo path as getExamSimulateInfo, which takes
     * IntoExamSimulateBody and decodes IntoExamData instead. Both classes must therefore match the
     * same server response.
     */
    @Headers("Content-Type:application/json")
    @POST("practice/mockExamInfo")
    Flowable<MsgBaseModel<MockExamInfoData>> GetMockExamInfo(@Body MockExamInfoBody bodyBody);

    /**
     * Returns a typed SaveExamResultData, unlike the other save calls, which return an untyped
     * wrapper.
     */
    @Headers("Content-Type:application/json")
    @POST("exam/saveExamResult")
    Flowable<MsgBaseModel<SaveExamResultData>> SaveExamResult(@Body SaveExamResultBody bodyBody);

    /**
     * Posts the same ExamQuestionsBody type as GetExamQuestionsData but decodes into
     * ExamQuestionsResultData.
     */
    @Headers("Content-Type:application/json")
    @POST("exam/examResult")
    Flowable<MsgBaseModel<ExamQuestionsResultData>> GetexamResult(@Body ExamQuestionsBody bodyBody);

    /**
     * The String id becomes the id query parameter and is omitted if null.
     */
    @GET("/competition/info")
    Flowable<MsgBaseModel<CompetitionInfoData>> getCompetitionInfo(@Query("id") String competitionId);

    /**
     * resultId is sent as a query parameter from the host root and is omitted if null.
     */
    @GET("/competition/result")
    Flowable<MsgBaseModel<CompetitionResultData>> getCompetitionResult(@Query("resultId") String  resultId);


    /**
     * Shares the id query name with getCompetitionInfo and decodes into SelfRankData.
     */
    @GET("/competition/myActivityScore")
    Flowable<MsgBaseModel<SelfRankData>> getCompetitionSelfRank(@Query("id") String id);

    /**
     * Takes no arguments and decodes a single TeamRankData.
     */
    @GET("/competition/myTeamScore")
    Flowable<MsgBaseModel<TeamRankData>> getMyTeamRank();

    /**
     * Decodes into ScoreRanksData, the same item class GetScoreRank uses.
     */
    @Headers("Content-Type:application/json")
    @POST("/competition/activityScoreRank")
    Flowable<MsgBaseModel<List<ScoreRanksData>>> getActivityScoreRank(@Body ActivityScoreRankBody body);

    /**
     * Takes the same MsgBody type as getNewMsgList and decodes a list of TeamRankData.
     */
    @Headers("Content-Type:application/json")
    @POST("/competition/teamScoreRank")
    Flowable<MsgBaseModel<List<TeamRankData>>> getTeamScoreRank(@Body MsgBody msgBody);
    /**
     * 首页任务
     */
    @Headers("Content-Type:application/json")
    @POST("task/homeTask")
    Flowable<MsgBaseModel<List<TasksBean>>> getHomeTaskData();


    /**
     * 获取轮播图列表
     */
    @GET("banner/list")
    Flowable<MsgBaseModel<List<BannerData>>> getBannerList(@Header("Bearer") String accessToken);

    /**
     * 获取用户签名
     */
    @GET("student/userSig")
    Flowable<MsgBaseModel<UserSigInfoData>> getUserSig();

    /**
     * 请求Token
     */
    @FormUrlEncoded
    @POST("get-access-token")
    Flowable<TokenBean> getToken(@Field("mobileType") String mobileType, @Field("mobileId") String mobileId);

    /**
     * Form POST to api. The int-free long timestamp is always sent, while null strings are dropped
     * from the form. It returns the raw ResponseBody, so callers must parse it themselves.
     */
    @FormUrlEncoded
    @POST("api")
    Flowable<ResponseBody> queryData(@Field("accessToken") String accessToken,
                                     @Field("actionName") String actionName,
                                     @Field("payload") String payload,
                                     @Field("timestamp") long timestamp,
                                     @Field("sign") String sign,
                                     @Field("from") String from);

    /**
     * Posts the same six form fields to the same api path as queryData, but lets the converter
     * decode the response straight into BannerBean instead of returning raw bytes.
     */
    @FormUrlEncoded
    @POST("api")
    Flowable<BannerBean> queryHomeData(@Field("accessToken") String accessToken,
                                       @Field("actionName") String actionName,
                                       @Field("payload") String payload,
                                       @Field("timestamp") long timestamp,
                                       @Field("sign") String sign,
                                       @Field("from") String from);

    /**
     * 获取升级信息
     */
    @GET("mobile/android/last-version")
    Flowable<UpdateBean> getUpdate(@Query("packageName") String packageName);

    /**
     * 获取签名后台数据
     */
    @GET("http://live.example/ticlive/getSig")
    Flowable<TimSiginBean> getTimUserSig(@Query("userId") String userId);
    

    /**
     * 发布动态
     */
    @Multipart
    @POST("dynamic/addDynamic")
    Flowable<MsgBaseModel<String>> addDynamic(@PartMap IdentityHashMap<String, RequestBody> params);

    /**
     * 提交积分
     */
    @Headers("Content-Type:application/json")
    @POST("/points/order/")
    Flowable<MsgBaseModel> toUploadJifen(@Body JifenInfoBody jifenInfoBody);

    /**
     * 上传文件
     */
    @POST("http://admin.example/f/app/uploadfile")
    Flowable<MsgBaseModel<String>> upLoadFile(@Body RequestBody params);

    /**
     * 上传用户头像
     */
    @Headers("Content-Type:application/json")
    @POST("/student/updateImage")
    Flowable<MsgBaseModel> upLoadHeaderImage(@Body UpdateUserHeader headerRequest);


    /**
     * 上传用户评价
     */
    @Headers("Content-Type:application/json")
    @POST("/course/evaluate/evaluate")
    Flowable<MsgBaseModel> toPingJiaCourse(@Body PingJiaInfoBody pingJiaInfoBody);

    /**
     * Resolves from the host root and decodes an UpGradleModel from a WithPhoneTypeRequest body.
     */
    @Headers("Content-Type:application/json")
    @POST("/common/appVersion")
    Flowable<MsgBaseModel<UpGradleModel>> checkoutUpgrade(@Body WithPhoneTypeRequest pagerRequest);

    /**
     * roomId is a primitive int and is always sent; a null username is omitted from the query.
     */
    @GET("/common/liveSum")
    Flowable<MsgBaseModel> liveSum(@Query("roomId") int roomId, @Query("username") String username);

    /**
     * Posts a ModifyPasswordRequest and returns an untyped MsgBaseModel.
     */
    @Headers("Content-Type:application/json")
    @POST("/student/updatePassword")
    Flowable<MsgBaseModel> modifyPassword(@Body ModifyPasswordRequest modifyPasswordRequest);

    /**
     * A POST with no body parameter, so an empty body is sent; the payload is a String.
     */
    @Headers("Content-Type:application/json")
    @POST("/student/tokenRefresh")
    Flowable<MsgBaseModel<String>> refreshToken();

    /**
     * The practice exam list and the practice category list below take the same
     * PracticeTypeRequest type.
     */
    @Headers("Content-Type:application/json")
    @POST("/practice/mockExam")
    Flowable<MsgBaseModel<List<PracticeExamModel>>> getPracticeExamList( @Body PracticeTypeRequest practiceTypeRequest);

    /**
     * Shares PracticeTypeRequest with the call above but decodes a list of PracticeModel.
     */
    @Headers("Content-Type:application/json")
    @POST("/practice/category")
    Flowable<MsgBaseModel<List<PracticeModel>>> getPracticeModelList(@Body PracticeTypeRequest practiceTypeRequest);

    /**
     * Sends an empty-bodied POST and returns an untyped MsgBaseModel.
     */
    @Headers("Content-Type:application/json")
    @POST("/student/emptyStudentRecord")
    Flowable<MsgBaseModel> clearStudyRecord();

    /**
     * Identifies its target through a CourseIdRequest, the same body type used by
     * deleteOneCollection and getCourseTask.
     */
    @Headers("Content-Type:application/json")
    @POST("/student/deleteStudentRecord")
    Flowable<MsgBaseModel> deleteOneStudyRecord(@Body CourseIdRequest courseIdRequest);


    /**
     * Course like and course collection take the same CourseLikeRequest type and differ only in
     * path.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/like")
    Flowable<MsgBaseModel> courseLike(@Body CourseLikeRequest courseLikeRequest);


    /**
     * Same body type as courseLike; returns an untyped MsgBaseModel.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/collect")
    Flowable<MsgBaseModel>courseCollection(@Body CourseLikeRequest courseLikeRequest);

    /**
     * Sends an empty-bodied POST with no parameters.
     */
    @Headers("Content-Type:application/json")
    @POST("/student/emptyCollect")
    Flowable<MsgBaseModel> clearCollect();

    /**
     * Resolves from the host root; the relative student/deleteCollect used by DelCollectData
     * matches it only when the base URL has no path.
     */
    @Headers("Content-Type:application/json")
    @POST("/student/deleteCollect")
    Flowable<MsgBaseModel> deleteOneCollection(@Body CourseIdRequest courseIdRequest);

    /**
     * Posts a CourseFeedbackRequest and returns an untyped MsgBaseModel.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/feedback")
    Flowable<MsgBaseModel> courseFeedback(@Body CourseFeedbackRequest courseFeedbackRequest);

    /**
     * Posts a CourseIdRequest and decodes a single CourseTaskModel.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/practice")
    Flowable<MsgBaseModel<CourseTaskModel>> getCourseTask(@Body CourseIdRequest courseIdRequest);

    /**
     * Returns a typed SaveProgressResponse built from the SaveCourseProgress body.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/saveCourseProcess")
    Flowable<MsgBaseModel<SaveProgressResponse>> saveCourseProcess(@Body SaveCourseProgress courseProgress);

    /**
     * Decodes into CourseTableListData, like the home and study map course lists that follow.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/promoteCategoryCourse")
    Flowable<MsgBaseModel<List<CourseTableListData>>> getPromoteCategoryCourse(@Body CategoryBody categoryBody);

    /**
     * Posts a HomeCourseTableMsgBody and decodes a list of CourseTableListData.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/homeCourse")
    Flowable<MsgBaseModel<List<CourseTableListData>>> getHomeCourseMsgList(@Body HomeCourseTableMsgBody homeCourseTableMsgBody);


    /**
     * Posts a StudyMapBody and decodes the same CourseTableListData items.
     */
    @Headers("Content-Type:application/json")
    @POST("/studyMap/course")
    Flowable<MsgBaseModel<List<CourseTableListData>>> getStudyMapCourse(@Body StudyMapBody studyMapBody);

    /**
     * A POST with no body parameter, so an empty JSON-typed body is sent.
     */
    @Headers("Content-Type:application/json")
    @POST("/course/keyCategory")
    Flowable<MsgBaseModel<List<keyCategory>>> getKeyCategory();

    /**
     * A GET with no parameters that decodes a single PromoteCategoryData.
     */
    @GET("/course/promoteCategory")
    Flowable<MsgBaseModel<PromoteCategoryData>> getPromoteCategory();
    /**
     * Takes no arguments and decodes a single DepartmentData.
     */
    @GET("/student/department")
    Flowable<MsgBaseModel<DepartmentData>> getDepartment();

    /**
     * Resolves from the host root and decodes a ServiceModel from a GetServicePhoneRequest body.
     */
    @Headers("Content-Type:application/json")
    @POST("/student/customService")
    Flowable<MsgBaseModel<ServiceModel>> getServicePhone(@Body GetServicePhoneRequest getServicePhoneRequest);


    /**
     * Uses the relative path course/category and sends a Bearer header; the JSON Content-Type is
     * sent as a plain header because a GET has no body.
     */
    @GET("course/category")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CourseTableData>>>getCourseTableList(@Header("Bearer") String accessToken);

    /**
     * The boxed Integer id is omitted when null, while pageNum and pageSize are ints and always
     * sent; for example, (null, 1, 10) requests /course/chapter?pageNum=1&pageSize=10.
     */
    @GET("/course/chapter")
    Flowable<MsgBaseModel<List<CourseCatelogueModel>>>getCourseCatelogueList(@Query("id") Integer id, @Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

    /**
     * The primitive id is always sent, for example /course/detail?id=7.
     */
    @GET("/course/detail")
    Flowable<MsgBaseModel<CourseDetailModel>>getCourseDetail(@Query("id") int id);



    /**
     * Sends its one argument as the pid query, which is omitted if null.
     */
    @GET("/book/category/")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<List<CourseTableData>>> getEbookTableList(@Query("pid") Number pageNum);

    /**
     * The first argument fills categoryId and the second fills detailId. For example, (3, 8, 1,
     * 20) requests /book/course/?categoryId=3&detailId=8&pageNum=1&pageSize=20.
     */
    @GET("/book/course/")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<EbookResponse>> getEbooksByCgyId(@Query("categoryId") Number topCategoryId, @Query("detailId") Number categoryId, @Query("pageNum") Number pageNum, @Query("pageSize") Number pageSize);

    /**
     * Same /book/course/ path as the call above, but it sends no detailId.
     */
    @GET("/book/course/")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<EbookResponse>> getEbooksByTopCgyId(@Query("categoryId") Number categoryId, @Query("pageNum") Number pageNum, @Query("pageSize") Number pageSize);

    /**
     * Same path again with only the paging values; null values are omitted from the query.
     */
    @GET("/book/course/")
    @Headers("Content-Type:application/json")
    Flowable<MsgBaseModel<EbookResponse>> getAllEbooks(@Query("pageNum") Number pageNum, @Query("pageSize") Number pageSize);

    /**
     * Same paging contract as getCourseCatelogueList, but on the /book/ prefix.
     */
    @GET("/book/course/chapter")
    Flowable<MsgBaseModel<List<CourseCatelogueModel>>>getEbookCatelogueList(@Query("id") Integer id, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The primitive id is always sent, and the result decodes into CourseDetailModel, the same
     * class getCourseDetail uses.
     */
    @GET("/book/course/detail")
    Flowable<MsgBaseModel<CourseDetailModel>>getEbooksDetail(@Query("id") int id);

}
