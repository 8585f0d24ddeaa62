/*
 * Declares the HTTP endpoints the student app calls on its backend, as a Retrofit interface whose
 * implementation Retrofit generates from the annotations. Each method fixes a verb and a path
 * relative to the base URL, and its parameters become path segments, query values, form fields,
 * multipart parts or a serialized body. The return type decides how a caller runs the request:
 * Call for explicit execute or enqueue, RxJava Observable for a converted body, Completable when
 * only success or failure matters. Many reads share one pattern: an include[] list plus a free
 * query map. The interface holds no state, so any ordering between calls comes from the callers.
 */
package com.alvivel.android.student.backendservice;

import jsonapi.core.JsonApiDocument;

import com.alvivel.android.library.model.BaseJsonResponse;
import com.alvivel.android.library.model.Organization;
import com.alvivel.android.student.feedback.model.Scene;
import com.alvivel.android.student.feedback.model.bean.FeedbackImageUrl;
import com.alvivel.android.student.feedback.model.response.IssuesResponse;
import com.alvivel.android.student.feedback.model.response.SystemDetectedResponse;
import com.alvivel.android.student.mall.model.Accessory;
import com.alvivel.android.student.mall.model.ExchangeHistory;
import com.alvivel.android.student.mall.model.Goods;
import com.alvivel.android.student.model.AOFCLessonDetail;
import com.alvivel.android.student.model.AllUserClazz;
import com.alvivel.android.student.model.AppConfiguration;
import com.alvivel.android.student.model.BadgeType;
import com.alvivel.android.student.model.Category;
import com.alvivel.android.student.model.CheckInActivityDetail;
import com.alvivel.android.student.model.CheckInActivityItem;
import com.alvivel.android.student.model.CheckInRankInfo;
import com.alvivel.android.student.model.CheckInReplaceInfo;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.CourseErrorBank;
import com.alvivel.android.student.model.CustomTask;
import com.alvivel.android.student.model.CustomTaskCount;
import com.alvivel.android.student.model.DailyKnowledge;
import com.alvivel.android.student.model.EarExerciseAlbum;
import com.alvivel.android.student.model.EvaluationAbility;
import com.alvivel.android.student.model.Exam;
import com.alvivel.android.student.model.FindBoard;
import com.alvivel.android.student.model.FindChannel;
import com.alvivel.android.student.model.FindPracticeConfig;
import com.alvivel.android.student.model.FutureAOTLesson;
import com.alvivel.android.student.model.FutureLessonBriefInfo;
import com.alvivel.android.student.model.GoldRecord;
import com.alvivel.android.student.model.GoldShare;
import com.alvivel.android.student.model.HomeworkDetail;
import com.alvivel.android.student.model.HomeworkDetailRankUser;
import com.alvivel.android.student.model.LearningCourse;
import com.alvivel.android.student.model.Lesson;
import com.alvivel.android.student.model.LessonOverViewInfo;
import com.alvivel.android.student.model.LibraryBook;
import com.alvivel.android.student.model.LibraryBookUnit;
import com.alvivel.android.student.model.LiveCourse;
import com.alvivel.android.student.model.MediaAlbum;
import com.alvivel.android.student.model.MediaItem;
import com.alvivel.android.student.model.MiniAppQRCodeReq;
import com.alvivel.android.student.model.OcrTaskConfig;
import com.alvivel.android.student.model.OperationEvent;
import com.alvivel.android.student.model.OperationMessage;
import com.alvivel.android.student.model.OrganizationInfo;
import com.alvivel.android.student.model.Paging;
import com.alvivel.android.student.model.PictureBookProgram;
import com.alvivel.android.student.model.QrRouting;
import com.alvivel.android.student.model.RankInfoDTO;
import com.alvivel.android.student.model.RecommendExercise;
import com.alvivel.android.student.model.Report;
import com.alvivel.android.student.model.ReportType;
import com.alvivel.android.student.model.ShareRecordRequest;
import com.alvivel.android.student.model.StudentCheckInActivityInfo;
import com.alvivel.android.student.model.StudentTask;
import com.alvivel.android.student.model.StudentTaskType;
import com.alvivel.android.student.model.StudyReport;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.UnitAudioResource;
import com.alvivel.android.student.model.UploadResource;
import com.alvivel.android.student.model.User;
import com.alvivel.android.student.model.Visa;
import com.alvivel.android.student.model.ZoomSdkConfig;
import com.alvivel.android.student.studyplan.model.StudyPlan;
import com.alvivel.android.student.studyplan.model.StudyPlanTask;
import com.alvivel.android.student.studyplan.model.StudyPlanUnit;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface ASApiService {

    /**
     * Both maps and the include list are merged into one form body; a list such as ["a","b"]
     * becomes two include[] fields, and a key present in both maps is sent twice, since Retrofit
     * adds fields without deduplicating. A null key or value in either map makes Retrofit throw
     * when the request is built.
     */
    @FormUrlEncoded
    @POST("v2/auth/validate_mobile_phone")
    Call<User> validateMobile(
            @Field("include[]") List<String> includeParams,
            @FieldMap Map<String, String> queryMap,
            @FieldMap Map<String, String> filterParam,
            @Field("mobile_phone") String mobilePhone,
            @Field("verify_code") String verifyCode);

    /**
     * Same form layout as validateMobile, so callers can pass the same include list and maps; only
     * the last field differs, init_password instead of verify_code.
     */
    @FormUrlEncoded
    @POST("v2/auth/register")
    Call<User> register(
            @Field("include[]") List<String> includeParams,
            @FieldMap Map<String, String> queryMap,
            @FieldMap Map<String, String> filterParam,
            @Field("mobile_phone") String mobilePhone,
            @Field("init_password") String initPassword);

    /**
     * The body is converted into a plain Object, so callers can only react to success or failure,
     * not read typed fields.
     */
    @POST("v2/auth/logout")
    @FormUrlEncoded
    Observable<Object> logout(@Field("push_token") String s);

    /**
     * Query counterpart of the form pattern above: include ["a","b"] yields
     * ?include[]=a&include[]=b, followed by every entry of the map.
     */
    @GET("v2/infos")
    Observable<User> getUserInfo(
            @Query("include[]") List<String> includeParams,
            @QueryMap Map<String, String> queryMap);

    /**
     * Shares the PUT v2/infos endpoint with completeInfo; this variant sends only the map, with no
     * include[] fields.
     */
    @FormUrlEncoded
    @PUT("v2/infos")
    Observable<User> updateUserInfo(
            @FieldMap Map<String, String> queryMap);

    /**
     * Unlike updateUserInfo, this one also sends include[] fields, so the User returned can carry
     * the related data those entries name.
     */
    @PUT("v2/infos")
    @FormUrlEncoded
    Observable<User> completeInfo(
            @Field("include[]") List<String> includeParams,
            @FieldMap Map<String, String> queryMap);

    @FormUrlEncoded
    @POST("v2/infos/feedback")
    Observable<JsonApiDocument> sendFeedback(@Field("text") String text, @Field("submit_time") String submitTime, @Field("mobile_phone") String mobilePhone);

    @GET("v2/messages/getUnreadCount")
    Observable<JsonApiDocument> getUnreadCount();

    /**
     * The map is serialized as the request body by whatever converter the Retrofit instance was
     * built with, so its values must be types that converter can write.
     */
    @POST("v2/feedback")
    Observable<SystemDetectedResponse> postIssue(@Body Map<String, Object> options);

    @GET("v2/feedback/scenes")
    Observable<List<Scene>> getQuestionScenes();

    @GET("v2/feedback/frequently")
    Observable<List<IssuesResponse>> getFrequentlyQuestion();

    @GET("v2/configurations/student")
    Observable<List<AppConfiguration>> getConfigurations();

    /**
     * The result is read as a String, which needs a converter on the Retrofit instance that can
     * produce String; the caller parses it.
     */
    @GET("v2/configurations/getFeatureBlockConfigs")
    Observable<String> getBlockConfigs();

    /**
     * Call rather than Observable, so the caller decides when to run it and each Call instance can
     * be executed only once.
     */
    @GET("v2/tasks")
    Call<JsonApiDocument> getInitialTasks(
            @Query("include[]") List<String> includeParams,
            @QueryMap Map<String, String> queryMap);

    /**
     * Takes the same include list and map as getInitialTasks plus last_updated_time, so a caller
     * can reuse the parameters of the first request and add only the time value.
     */
    @GET("v2/tasks/updated_tasks")
    Call<JsonApiDocument> updateTasks(
            @Query("include[]") List<String> includeParams,
            @QueryMap Map<String, String> queryMap,
            @Query("last_updated_time") String lastUpdatedTime);

    @GET("v2/tips/today")
    Observable<DailyKnowledge> getTodayKnowledge();


    /**
     * The int page values are primitives and so are always sent, even when 0; page 2 of 10 gives
     * ?pageNo=2&pageSize=10.
     */
    @GET("v2/tips/history")
    Observable<List<DailyKnowledge>> getHistoryTips(@Query("pageNo") int page, @Query("pageSize") int perPage);

    /**
     * This uses the same endpoint as getClazzByCode, but returns a Call instead of an Observable.
     */
    @GET("v2/clazzs/clazz_info")
    Call<Clazz> getClazzInfo(
            @Query("include[]") List<String> includeParams,
            @QueryMap Map<String, String> queryMap,
            @Query("code") String code);

    /**
     * Reactive twin of getClazzInfo with the same parameters, for callers that chain RxJava
     * operators.
     */
    @GET("v2/clazzs/clazz_info")
    Observable<Clazz> getClazzByCode(
            @Query("include[]") List<String> includeParams,
            @QueryMap Map<String, String> queryMap,
            @Query("code") String code);

    @GET("v2/qrcodes")
    Observable<JsonApiDocument> getInfo(@Query("qrcode") String qrcode);

    /**
     * As a Completable it finishes on any 2xx status and discards the body; a non-2xx status
     * reaches the subscriber as an error.
     */
    @POST("v2/clazzs/{clazz_id}/join")
    Completable joinClazzObservable(@Path("clazz_id") String clazzId);

    @GET("v2/clazzs/{id}/info")
    Observable<Clazz> getClazzById(
            @Path("id") String clazzId,
            @Query("include[]") List<String> includeParams,
            @QueryMap Map<String, String> queryMap);

    /**
     * Unlike getClazzById, only include[] values are sent; there is no extra query map.
     */
    @GET("v2/clazzs")
    Observable<List<Clazz>> getClazzList(@Query("include[]") List<String> includeParams);

    @GET("v2/clazzs/list")
    Observable<AllUserClazz> getAllClazzes();

    /**
     * The model type is written fully qualified because the bare name Package would resolve to the
     * implicitly imported java.lang.Package.
     */
    @GET("v2/packages/{id}")
    Observable<com.alvivel.android.student.model.Package> getPackageById(
            @Path("id") String packageId,
            @Query("include[]") List<String> includeParams,
            @QueryMap Map<String, String> queryMap);

    @GET("v2/homeworks/{id}/packages")
    Observable<List<com.alvivel.android.student.model.Package>> getHomeworkPackages(
            @Path("id") String homeworkId,
            @Query("include[]") List<String> includeParams);

    /**
     * The {id} segment takes the argument as given; Retrofit URL-encodes path values, so a slash
     * inside the id is escaped rather than adding a segment.
     */
    @GET("v2/homeworks/{id}/task_url")
    Observable<JsonApiDocument> getHomeworkTaskUrl(
            @Path("id") String packageId);

    /**
     * Overload of the one-argument form on the same path; the boolean is always sent as "true" or
     * "false", while a null modeType drops mode_type from the URL.
     */
    @GET("v2/homeworks/{id}/task_url")
    Observable<JsonApiDocument> getHomeworkTaskUrl(
            @Path("id") String packageId, @Query("is_answer_sheet") boolean isAnswerSheet, @Query("mode_type") String modeType);

    @GET("v3/homeworks/{id}")
    Observable<HomeworkDetail> getHomeworkDetail(@Path("id") String homeworkId);

    /**
     * Hits the v3 homework path, while getHomework below uses v2 and returns a raw JsonApiDocument
     * instead of a typed model.
     */
    @GET("v3/homeworks/{homeworkId}/rankUsers")
    Observable<List<HomeworkDetailRankUser>> getHomeworkRankUsers(@Path("homeworkId") String homeworkId);

    @GET("v2/homeworks/{id}")
    Observable<JsonApiDocument> getHomework(
            @Path("id") String homeworkId,
            @Query("include[]") List<String> includeParams);

    /**
     * Shares v3/tasks/course with getAofcCourseDetail; this form sends no courseType, and any null
     * String argument is left out of the query.
     */
    @GET("v3/tasks/course")
    Observable<LearningCourse> getCourseDetail(
            @Query("clazzId") String clazzId,
            @Query("courseId") String courseId,
            @Query("sourceType") String sourceType,
            @Query("clazzType") String clazzType);

    /**
     * Same endpoint as getCourseDetail with courseType added, so the server can tell the two
     * requests apart by that parameter alone.
     */
    @GET("v3/tasks/course")
    Observable<LearningCourse> getAofcCourseDetail(
            @Query("clazzId") String clazzId,
            @Query("courseId") String courseId,
            @Query("sourceType") String sourceType,
            @Query("courseType") String courseType,
            @Query("clazzType") String clazzType);

    /**
     * Paged form of the same lessons endpoint as getLessonPaging, with courseType added; pageNo
     * and pageSize are primitives and always sent.
     */
    @GET("v3/tasks/lessons")
    Observable<Paging<Lesson>> getAofcLessonPaging(
            @Query("clazzId") String clazzId,
            @Query("courseId") String courseId,
            @Query("courseType") String courseType,
            @Query("sourceType") String sourceType,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    @GET("v3/tasks/lessons")
    Observable<Paging<Lesson>> getLessonPaging(
            @Query("clazzId") String clazzId,
            @Query("courseId") String courseId,
            @Query("sourceType") String sourceType,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    /**
     * A boxed Integer: passing null omits size completely, while a number such as 5 sends ?size=5.
     */
    @GET("v3/tasks/courses")
    Observable<List<LearningCourse>> getCourseList(@Query("size") Integer size);

    @GET("v3/tasks/wisdom_course/{wisdomCourseId}")
    Observable<AOFCLessonDetail> getAOFCLessonDetail(@Path("wisdomCourseId") String wisdomCourseId);

    @PUT("v2/tasks/wisdom_course/{id}/read")
    Observable<BaseJsonResponse> setKnowledgePointRead(@Path("id") String knowledgeId);

    /**
     * Path id and sourceType query together pick one lesson; a null sourceType leaves the query
     * empty.
     */
    @GET("v3/tasks/lessons/{lessonRecordId}")
    Observable<Lesson> getAOTLesson(@Path("lessonRecordId") String lessonRecordId, @Query("sourceType") String sourceType);

    @GET("v3/tasks/hasOcrTask")
    Observable<OcrTaskConfig> getOcrTaskConfig();

    /**
     * The lesson sits inside a BaseJsonResponse wrapper, so callers unwrap it before use.
     */
    @GET("v3/tasks/next_lesson_info")
    Observable<BaseJsonResponse<FutureAOTLesson>> getNextAOTLesson();

    @PUT("v2/tasks/awj_lessons/{id}/preview")
    Observable<BaseJsonResponse> putAwjLessonStateInfo(@Path("id") String id);

    @GET("v2/unit_audio/infos")
    Observable<List<UnitAudioResource>> getCourseUnitAudioResources(@Query("course_id") String courseId);

    /**
     * Same nullable-size rule as getCourseList, but the result is a Paging of Lesson rather than a
     * list.
     */
    @GET("v3/tasks/unfinished_tasks")
    Observable<Paging<Lesson>> getTodoTaskList(@Query("size") Integer size);

    @GET("v3/tasks/briefInfo")
    Observable<FutureLessonBriefInfo> getFutureLessonBriefInfo();

    /**
     * Both bounds are plain strings passed through unchanged, so the caller must format them the
     * way the server expects.
     */
    @GET("v3/tasks/overviewInfo")
    Observable<List<LessonOverViewInfo>> getLessonOverViewInfoList(@Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("v3/tasks/durationLessons")
    Observable<List<Lesson>> getLessonsByDay(@Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * Returns the raw ResponseBody without conversion; the caller must read and close it to free
     * the connection.
     */
    @POST("v2/weixin/getQRCode")
    Observable<ResponseBody> getQRCode(@Body MiniAppQRCodeReq req);

    @GET("v2/qrcodes/dispatch_routing")
    Observable<QrRouting> getQrRoutingInfo(@Query("payload") String payloadString);

    @GET("v3/tasks/student/type")
    Observable<BaseJsonResponse<List<StudentTaskType>>> getStudentTaskType();

    /**
     * A list query without [] repeats the plain name: types ["a","b"] with page 1 of 20 gives
     * businessTypes=a&businessTypes=b&pageNo=1&pageSize=20.
     */
    @GET("v3/tasks/student")
    Observable<BaseJsonResponse<Paging<StudentTask>>> getStudentTasks(
            @Query("status") String status,
            @Query("businessTypes") List<String> types,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    @GET("v2/infos/study_rank_infos")
    Observable<RankInfoDTO> getStudyRankInfos(@Query("clazz_id") String clazzId);

    /**
     * Completable variant on play_records; its sibling increasePlayFinishCount returns a body,
     * while this one only signals success or failure.
     */
    @PUT("v2/play_records/add_count")
    Completable increasePlayCount(@Body HashMap<String, String> body);

    @PUT("v2/play_records/finish")
    Observable<BaseJsonResponse> increasePlayFinishCount(@Body HashMap<String, String> body);

    /**
     * Takes no arguments; only the status code decides whether the Completable completes or
     * errors.
     */
    @PUT("v2/heartbeat")
    Completable putHeartBeat();

    /**
     * A synchronous-capable Call like the other auth calls that return User; a null verifyCode
     * drops that field.
     */
    @FormUrlEncoded
    @POST("v2/auth/mobile_phone/combine_account")
    Call<User> mergeAccount(
            @Field("mobile_phone") String mobilePhone,
            @Field("verify_code") String verifyCode);

    @GET("v2/upload/access_token")
    Observable<JsonApiDocument> getAccessToken();

    /**
     * First of three overloads on the same path; Java picks one from the static types, so a third
     * String argument selects the fileName form and a boolean selects enableCdn.
     */
    @GET("v2/upload/getUploadUrl")
    Observable<BaseJsonResponse> getUploadUrl(@Query("extension") String extension, @Query("type") String type);

    @GET("v2/upload/getUploadUrl")
    Observable<BaseJsonResponse> getUploadUrl(@Query("extension") String extension, @Query("type") String type, @Query("fileName") String fileName);

    /**
     * The boolean is always present in the query, so this overload cannot leave enableCdn out; use
     * the two-argument form for that.
     */
    @GET("v2/upload/getUploadUrl")
    Observable<BaseJsonResponse> getUploadUrl(@Query("extension") String extension, @Query("type") String type, @Query("enableCdn") boolean enableCdn);

    /**
     * Multipart body: the photo part carries its own headers and name, while makethumb is a named
     * part built from a RequestBody.
     */
    @Multipart
    @POST("v2/upload/icon")
    Observable<UploadResource> uploadIcon(
            @Part okhttp3.MultipartBody.Part photo,
            @Part("makethumb") RequestBody makethumb);

    /**
     * Path without a version prefix, resolved against the Retrofit instance's base URL; the int
     * project id is written into the segment as decimal text.
     */
    @Multipart
    @POST("projects/{id}/uploads")
    Observable<FeedbackImageUrl> uploadImage(
            @Path("id") int projectId,
            @Part MultipartBody.Part file);

    /**
     * Same unprefixed project path style as uploadImage; null state or labels are left out of the
     * query.
     */
    @GET("projects/{projectId}/issues")
    Observable<List<IssuesResponse>> getIssuesList(
            @Path("projectId") int projectId,
            @Query("state") String state,
            @Query("labels") String labels);

    /**
     * Same two fields as mergeAccount but a different path; the returned User comes back through a
     * Call.
     */
    @FormUrlEncoded
    @POST("v2/auth/mobile_phone/bind")
    Call<User> tryBindMobile(
            @Field("mobile_phone") String phnoeNumber,
            @Field("verify_code") String code);

    /**
     * No parameters and no body to read; success is just a 2xx status.
     */
    @POST("v2/permissions/gain_online_permission")
    Completable tryLoginAgain();

    @GET("v2/tasks/unfinished")
    Observable<JsonApiDocument> getPendingTasks(@Query("size") Integer size);

    @GET("v2/tasks/pic_books")
    Observable<PictureBookProgram> getPictureBookProgram();

    @PUT("v2/tasks/awj_lessons/{lessonId}/courseware/read")
    Completable putPreviewTamicState(@Path("lessonId") String lessonId);

    /**
     * Boxed page values here, so null pageNo or pageSize are omitted and the server's own defaults
     * apply.
     */
    @GET("v2/appcontent/audios/albums")
    Observable<BaseJsonResponse<List<MediaAlbum>>> getAudioAlbumList(@Query("tag") String tag, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * Six parameters: one path id and five queries, any of which may be null to drop it from the
     * URL.
     */
    @GET("v2/appcontent/audios/albums/{id}")
    Observable<MediaAlbum> getSingleAudioAlbum(@Path("id") String albumId, @Query("keyword") String keyword, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize, @Query("sourceId") String sourceId, @Query("sourceType") String sourceType);

    @GET("v2/appcontent/audios/albums/item")
    Observable<MediaAlbum> getSingleAudioAlbumItem(@Query("albumId") String albumId, @Query("itemId") String itemId, @Query("sourceId") String sourceId, @Query("sourceType") String sourceType);

    @GET("v2/appcontent/audios/item/{audioId}")
    Observable<BaseJsonResponse<MediaItem>> getAudioDetail(@Path("audioId") String audioId);


    @GET("v2/appcontent/videos/albums")
    Observable<BaseJsonResponse<List<MediaAlbum>>> getVideoAlbumList(@Query("tag") String tag, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    @GET("v2/appcontent/videos/albums/{id}")
    Observable<MediaAlbum> getSingleVideoAlbum(@Path("id") String albumId, @Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    /**
     * Unlike getSingleAudioAlbumItem on the audio side, the album comes wrapped in
     * BaseJsonResponse and must be unwrapped.
     */
    @GET("v2/appcontent/videos/albums/item")
    Observable<BaseJsonResponse<MediaAlbum>> getSingleVideo(@Query("albumId") String albumId, @Query("itemId") String itemId, @Query("sourceId") String sourceId,  @Query("sourceType") String sourceType);

    @GET("v2/appcontent/videos/item/{videoId}")
    Observable<BaseJsonResponse<MediaItem>> getVideoDetail(@Path("videoId") String videoId);

    /**
     * Category, unit and course lookups below share the include[] plus query map shape used by the
     * other reads.
     */
    @GET("v2/study/categories")
    Observable<List<Category>> getCategoryList(@Query("include[]") List<String> includeParams, @QueryMap Map<String, String> queryMap);

    @GET("v2/study/categories/{id}")
    Observable<Category> getCategoryById(@Path("id") String categoryId, @Query("include[]") List<String> includeParams, @QueryMap Map<String, String> queryMap);

    @GET("v2/study/units/{id}")
    Observable<Unit> getUnitById(@Path("id") String unitId, @Query("include[]") List<String> includeParams, @QueryMap Map<String, String> queryMap);

    /**
     * Returns the untyped JsonApiDocument, unlike the neighbouring typed lookups, so the caller
     * resolves the resources itself.
     */
    @GET("v2/study/courses/{id}")
    Observable<JsonApiDocument> getCourseById(@Path("id") String courseId, @Query("include[]") List<String> includeParams, @QueryMap Map<String, String> queryMap);

    @GET("v2/configs")
    Observable<JsonApiDocument> getConfigs();

    @GET("v2/configs/sync_time")
    Observable<BaseJsonResponse> syncTime();

    /**
     * Same three query names as getStudyPlanTask, except that this one keys on courseId instead of
     * planId.
     */
    @GET("v2/studyPlan/plans")
    Observable<BaseJsonResponse<List<StudyPlanUnit>>> getStudyPlan(@Query("courseId") String courseId,@Query("clazzType") String clazzType,@Query("clazzId") String clazzId);

    @GET("v2/studyPlan/courses")
    Observable<List<StudyPlan>> getStudyPlanCourses();

    @PUT("v2/studyPlan/{taskId}/finishTask")
    Observable<BaseJsonResponse> finishStudyPlanTask(@Path("taskId") String taskId);

    @GET("v2/studyPlan/tasks")
    Observable<BaseJsonResponse<List<StudyPlanTask>>> getStudyPlanTask(@Query("planId") String planId,@Query("clazzType") String clazzType,@Query("clazzId") String clazzId);

    @GET("v2/evaluation_infos/evaluation_url")
    Observable<JsonApiDocument> loadEvaluationUrl();

    @GET("v2/evaluation_infos/evaluation_result")
    Observable<BaseJsonResponse<EvaluationAbility>> getEvaluationResult();

    @GET("v2/error_banks/course_error_banks")
    Observable<List<CourseErrorBank>> getCourseErrorBankList(@Query("include[]") List<String> includeParams, @Query("type") String type);

    /**
     * Only include[] and type go in the query; the bank id is part of the path.
     */
    @GET("v2/error_banks/course_error_banks/{id}")
    Observable<CourseErrorBank> getCourseErrorBankById(@Path("id") String courseBankId, @Query("include[]") List<String> includeParams, @Query("type") String type);

    @GET("v2/exams")
    Observable<BaseJsonResponse<List<Exam>>> getExams(@Query("pageNo") int page, @Query("pageSize") int pageSize, @Query("examState") String examState);

    /**
     * Both ids are primitive longs, so each is always written as decimal text, in the path and in
     * the packageId query.
     */
    @GET("v2/exams/{id}/url")
    Observable<Exam> getExamUrl(@Path("id") long examId, @Query("packageId") long packageId);

    @GET("v2/error_banks/recommend_exercises")
    Observable<RecommendExercise> getRecommendExercises();

    @FormUrlEncoded
    @PUT("v2/tasks/read")
    Call<Object> updateTaskReadState(@Field("homework_id") String homeworkId, @Field("awj_lesson_id") String awjLessonId, @Field("read_at") String readAt);

    /**
     * Four form fields; any argument passed as null drops its field from the body.
     */
    @FormUrlEncoded
    @PUT("v2/infos/push_token")
    Completable updatePushToken(@Field("token") String pushToken, @Field("server_type") String serverType, @Field("client_version") String clientVersion, @Field("platform") String platform);

    @GET("v2/operation/activity_infos")
    Observable<List<OperationMessage>> getOperationMessages();

    @GET("v2/activity/list")
    Observable<List<OperationEvent>> getOperationActivityList();

    /**
     * Page order here is size then number, the reverse of several other paged calls, so check
     * argument order at call sites.
     */
    @GET("v2/check_in_activity")
    Observable<BaseJsonResponse<List<CheckInActivityItem>>> getCheckInActivityList(@Query("pageSize") int size, @Query("pageNo") int page);


    @GET("v2/check_in_activity/{activityUuid}")
    Observable<BaseJsonResponse<CheckInActivityDetail>>  getCheckInActivityDetail(@Path("activityUuid") String activityUuid);

    /**
     * DELETE with only a path id; the Completable reports just the status.
     */
    @DELETE("v2/clazzs/{id}/quit")
    Completable quitClazz(@Path("id") String id);

    @GET("v2/recharges/common/recharge_card_info")
    Observable<Visa> getVisaInfo(@Query("activateCode") String activateCode);

    /**
     * Both values travel as form fields, and a null offsetTime drops its field.
     */
    @FormUrlEncoded
    @POST("v2/recharges/common/activate")
    Completable rechargeActivate(@Field("activateCode") String activateCode, @Field("offsetActivateTime") String offsetTime);

    @GET("v2/visas/student_visas")
    Observable<List<Visa>> getVisaList();

    @POST("v2/extend_units/library_books/exercise_results")
    Observable<BaseJsonResponse> postLibraryBookExerciseResult(@Body Map<String,String> options);

    /**
     * The id goes in the path and the map is serialized as the body by the configured converter.
     */
    @POST("v2/extend_units/{id}/read")
    Completable doExtendUnit(@Path("id") String id, @Body Map<String,String> options);


    /**
     * The like flag goes into the URL as a query value, not into the POST body, and is always sent
     * as true or false.
     */
    @POST("v2/feedback/{issue_id}/vote")
    Observable<JsonObject> postAwardEMOJI(@Path("issue_id") String issue_id, @Query("like") boolean like);

    @FormUrlEncoded
    @POST("v2/auth/sms")
    Completable getSmsInfo(@Field("mobile_phone") String mobilePhone, @Field("sms_type") String smsType);

    @GET("v2/configurations/zoomSdkConfig")
    Observable<ZoomSdkConfig> getZoomSdkConfig();

    @FormUrlEncoded
    @POST("v2/tasks/start_awj_lesson")
    Completable signalStartAwjLesson(@Field("awj_lesson_id") String awjLessonUuid);

    @POST("v3/tasks/lesson/{lessonId}/leave")
    Completable postLessonAskForLeave(@Path("lessonId") String lessonId);

    @POST("v2/clazzs/{classId}/join/webinar")
    Observable<LiveCourse> joinLiveClazz(@Path("classId") String classId);

    @GET("v2/tasks/awj_lessons/zoom_credentials")
    Observable<BaseJsonResponse> getZoomCredential();

    @GET
    Observable<Response<Void>> startServiceDetect(@Url String constantUrl);

    /**
     * Paged message list using primitive ints plus include[] values, giving a raw JsonApiDocument.
     */
    @GET("v2/messages")
    Observable<JsonApiDocument> getClazzActivityMessage(@Query("include[]") List<String> params, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Here size comes before number again, matching getCheckInActivityList but not getReports.
     */
    @GET("v2/check_in_activity/rank/{activityUuid}")
    Observable<BaseJsonResponse<List<CheckInRankInfo>>> getCheckInActivityRank(@Path("activityUuid") String activityUuid, @Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @GET("v2/check_in_activity/share/{activityUuid}")
    Observable<StudentCheckInActivityInfo> getStudentCheckInActivityInfo(@Path("activityUuid") String activityUuid,@Query("passportId")String passportId );

    @GET("v2/check_in_activity/checkReplace/{activityUuid}")
    Observable<CheckInReplaceInfo> getCheckInReplaceInfo(@Path("activityUuid") String activityUuid);

    /**
     * Int message id in the path; the result is a raw JsonApiDocument.
     */
    @GET("v2/messages/{id}/read")
    Observable<JsonApiDocument> setMessageRead(@Path("id") int messageId);

    @GET("v2/infos/trial_times")
    Observable<JsonApiDocument> getTrialTimesInfo();

    /**
     * Declared as ArrayList rather than List, so the converter must build that concrete type.
     */
    @GET("v3/reports/types")
    Observable<ArrayList<ReportType>> fetchReportType();

    /**
     * Offset and size are primitives and always sent; endTime and reportType are dropped from the
     * query when null.
     */
    @GET("v3/reports")
    Observable<List<Report>> getReports(@Query("reportType") String reportType, @Query("endTime") String endTime, @Query("offset") int offset, @Query("size") int size);

    @GET("v2/infos/studyReport")
    Observable<StudyReport> getStudyReport();

    @GET("v3/organizations")
    Observable<Organization> getOrganization();

    @GET("v2/organizations/{organizationUuid}")
    Observable<OrganizationInfo> getOrganizationInfo(@Path("organizationUuid") String organizationUuid);

    /**
     * The Answer object is serialized as the request body; only the status reaches the
     * Completable.
     */
    @POST("v3/custom_homeworks/submit")
    Completable submitCustomTaskAnswer(@Body CustomTask.Answer answer);

    /**
     * Boxed page values, so null pageNo or pageSize are omitted from the query.
     */
    @GET("v3/custom_tasks")
    Observable<List<CustomTask>> getCustomTaskList(@Query("pageNo") Integer pageNo, @Query("pageSize") Integer pageSize);

    @GET("v3/custom_tasks/totalCount")
    Observable<CustomTaskCount> getCustomTaskCount();

    @GET("v3/custom_tasks/{taskId}")
    Observable<CustomTask> getCustomTaskById(@Path("taskId")String taskId);

    @GET("v2/appcontent/libraryBooks")
    Observable<List<LibraryBook>> getLibraryBooks();

    @GET("v2/appcontent/libraryBooks/{id}/url")
    Observable<BaseJsonResponse> getLibraryBooksUrl(@Path("id") String id);

    /**
     * The type path segment picks the album kind; limit and offset are primitives and always sent.
     */
    @GET("v2/ear_exercises/{type}/albums")
    Observable<List<com.alvivel.android.student.model.EarExerciseAlbum>> getAlbumList(@Path("type") String type, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * Boxed Integer limit and offset, unlike getAlbumList, so a caller can leave them out by
     * passing null.
     */
    @GET("v2/ear_exercises/{type}/albums/{albumId}")
    Observable<com.alvivel.android.student.model.EarExerciseAlbum> getAlbum(@Path("type") String type, @Path("albumId") String albumId, @Query("limit") Integer limit, @Query("offset") Integer offset);

    @GET("v2/ear_exercises/{type}/units/{unitId}")
    Observable<com.alvivel.android.student.model.EarExerciseAlbum> getSingleTrackAlbum(@Path("type") String type, @Path("unitId") String unitId);

    /**
     * The Java parameter is named cause but is sent as the type query value.
     */
    @GET("v2/gold/getUserGoldJours")
    Observable<List<GoldRecord>> getGoldRecords(@Query("type") String cause, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("v2/gold/share/{actionId}")
    Observable<GoldShare> getGoldShareResult(@Path("actionId") String actionId);

    @PUT("v2/gold/recordShare")
    Completable shareRecord(@Body ShareRecordRequest request);

    /**
     * Form POST; a null requiredGold drops the gold field from the body.
     */
    @POST("v2/gold/consume")
    @FormUrlEncoded
    Completable consumeGold(@Field("vendor_id") String vendorId, @Field("gold") Integer requiredGold);

    @GET("v2/appcontent/libraryBooks/{id}/units")
    Observable<BaseJsonResponse<List<LibraryBookUnit>>> getLibraryBookUnits(@Path("id") String libraryBookId);

    @PUT("v2/belongings/accessories/{id}/primary")
    Completable updateAccessories(@Path("id") String accessoryId);

    @GET("v2/board/app_config")
    Observable<List<FindBoard>> getAppConfigWithFindPage();

    @GET("v2/channel/app_config")
    Observable<List<FindChannel>>    getAppConfigWithFindChannel();

    @GET("v2/honors/operation_honors")
    Observable<List<BadgeType>> getBadgeList();

    /**
     * Each badge id becomes its own honor_ids[] field, so ["1","2"] sends
     * honor_ids[]=1&honor_ids[]=2.
     */
    @POST("v2/honors/read")
    @FormUrlEncoded
    Completable setBadgesRead(@Field("honor_ids[]")List<String> badgeList, @Field("honor_type") String badgeType);

    /**
     * goodsType is a path segment shared by the store calls below, and page values are primitives
     * that are always sent.
     */
    @GET("v2/store/{goodsType}/consumption_history")
    Observable<List<ExchangeHistory>> getExchangeHistory(@Path("goodsType")String goodsType, @Query("pageNo") int page, @Query("pageSize") int pageSize);

    @GET("v2/store/{goodsType}/goods")
    Observable<List<Goods>> getGoodsList(@Path("goodsType")String goodsType, @Query("pageNo") int page, @Query("pageSize") int pageSize);

    /**
     * Body is the serialized map, while buyVirtualGoods below sends one form field instead.
     */
    @POST("v2/store/actual/consumption")
    Observable<Accessory> buyActualGoods(@Body Map<String, Object> options);

    @FormUrlEncoded
    @POST("v2/store/virtual/consumption")
    Observable<Accessory> buyVirtualGoods(@Field("goods_info_id") int goodsId);

    @GET("v2/store/{goodsType}/goods_info")
    Observable<Goods> getGoodsInfo(@Path("goodsType") String goodsType, @Query("goods_id") String goodsId);

    /**
     * A GET whose result is only the status code: a 2xx completes and anything else errors.
     */
    @GET("v2/infos/check_info_integrity")
    Completable checkUserInfoIntegrity();

    @GET("v2/board/index_config")
    Observable<BaseJsonResponse<FindPracticeConfig>> getFindPageConfig();

    /**
     * The id goes in the path and type in the query; the result is a raw JsonApiDocument.
     */
    @GET("v2/shared_data/vendors/{id}")
    Observable<JsonApiDocument> getVendorInfo(@Path("id") String id,@Query("type") String type);
}
