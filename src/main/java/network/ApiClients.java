/*
 * Each getter builds its client on its first call, under the class lock, and returns that same
 * instance afterwards, so each client is built at most once per process. build gathers the
 * settings in an ApiClientBuilder and then copies its base URL, OkHttp client, call adapter
 * factories, converter factories and callback executor into a Retrofit.Builder. All five clients
 * get the same interceptors and converters. Only the upload client has a different base URL.
 */
package network;

import android.text.TextUtils;

import app.account.AccountTokenUtil;
import app.network.ApiClientBuilder;
import appbase.AppContext;

import com.alvivel.android.student.model.AwjLesson;
import com.alvivel.android.student.model.Badge;
import com.alvivel.android.student.model.Category;
import com.alvivel.android.student.model.ChargeCard;
import com.alvivel.android.student.model.Clazz;
import com.alvivel.android.student.model.ClazzActivityMessage;
import com.alvivel.android.student.model.Comment;
import com.alvivel.android.student.model.ContentVisa;
import com.alvivel.android.student.model.CourseBook;
import com.alvivel.android.student.model.CourseErrorBank;
import com.alvivel.android.student.model.EarExerciseAlbum;
import com.alvivel.android.student.model.ExamUnitResult;
import com.alvivel.android.student.model.Exercise;
import com.alvivel.android.student.model.ExerciseResult;
import com.alvivel.android.student.model.Homework;
import com.alvivel.android.student.model.HomeworkPackageResult;
import com.alvivel.android.student.model.HomeworkResult;
import com.alvivel.android.student.model.HomeworkUnitResult;
import com.alvivel.android.student.model.LegacyTeacher;
import com.alvivel.android.student.model.OperationMessage;
import com.alvivel.android.student.model.OtherUser;
import com.alvivel.android.student.model.Package;
import com.alvivel.android.student.model.PendingTask;
import com.alvivel.android.student.model.Track;
import com.alvivel.android.student.model.Unit;
import com.alvivel.android.student.model.UnitErrorBank;
import com.alvivel.android.student.model.UnitGroup;
import com.alvivel.android.student.model.User;

import java.util.Arrays;
import java.util.List;

import jsonapi.JsonApiConverterFactory;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit clients of the student API (main, upload, QR code, AI and AIGC services), each
 * built once through ApiClientBuilder, whose base URL follows the local backend setting. Every
 * request carries "Authorization: Bearer" with the access token the account service issued.
 */
public final class ApiClients {

    /** The JSON:API resources the student API answers with. */
    private static final List<Class<?>> MODELS = Arrays.<Class<?>>asList(User.class, Clazz.class,
            ContentVisa.class, Homework.class, HomeworkResult.class, HomeworkPackageResult.class,
            HomeworkUnitResult.class, Package.class, Unit.class, UnitGroup.class, Exercise.class,
            ExerciseResult.class, ExamUnitResult.class, UnitErrorBank.class, CourseErrorBank.class,
            CourseBook.class, Category.class, Badge.class, OperationMessage.class,
            ClazzActivityMessage.class, Comment.class, PendingTask.class, OtherUser.class,
            LegacyTeacher.class, ChargeCard.class, EarExerciseAlbum.class, Track.class,
            AwjLesson.class);

    /**
     * Each field stays null until its getter is first called, and it is read and written only
     * inside the synchronized getters.
     */
    private static Retrofit asRetrofit;
    private static Retrofit uploadRetrofit;
    private static Retrofit qrcodeRetrofit;
    private static Retrofit aiRetrofit;
    private static Retrofit aigcRetrofit;

    private ApiClients() {
    }

    public static synchronized Retrofit getAsRetrofit() {
        if (asRetrofit == null) {
            asRetrofit = build(ApiConfig.BASE_URL);
        }
        return asRetrofit;
    }

    /** The upload service's paths ("upload/icon") sit under the API's v2 root. */
    public static synchronized Retrofit getUploadRetrofit() {
        if (uploadRetrofit == null) {
            // Appending "v2/" makes the base end in a slash, as Retrofit requires, so a relative
            // path such as "upload/icon" resolves under v2.
            uploadRetrofit = build(ApiConfig.BASE_URL + "v2/");
        }
        return uploadRetrofit;
    }

    /** The QR code service takes full URLs; the base only completes relative ones. */
    public static synchronized Retrofit getQrcodeRetrofit() {
        if (qrcodeRetrofit == null) {
            // This client is built separately from the main client even though its base is the
            // same.
            qrcodeRetrofit = build(ApiConfig.BASE_URL);
        }
        return qrcodeRetrofit;
    }

    public static synchronized Retrofit getAiRetrofit() {
        if (aiRetrofit == null) {
            aiRetrofit = build(ApiConfig.BASE_URL);
        }
        return aiRetrofit;
    }

    public static synchronized Retrofit getAigcRetrofit() {
        if (aigcRetrofit == null) {
            aigcRetrofit = build(ApiConfig.BASE_URL);
        }
        return aigcRetrofit;
    }

    private static Interceptor authorizationInterceptor() {
        return chain -> {
            Request request = chain.request();
            String token = AccountTokenUtil.loadAccessToken();
            // The token is read on every request, so a new token takes effect without rebuilding
            // the clients. A request that sets its own Authorization header keeps it, and a null
            // or empty token adds none.
            if (!TextUtils.isEmpty(token) && request.header("Authorization") == null) {
                request = request.newBuilder().header("Authorization", "Bearer " + token).build();
            }
            return chain.proceed(request);
        };
    }

    private static Retrofit build(String baseUrl) {
        // The JSON:API converter is given the same shared Gson as the plain Gson converter.
        ApiClientBuilder builder = new ApiClientBuilder()
                .setBaseUrl(baseUrl)
                .setDefaultConnectTimeout()
                .setDefaultReadTimeout()
                .setDefaultWriteTimeout()
                .addInterceptor(authorizationInterceptor())
                .addInterceptor(NetworkBase.requestLogInterceptor())
                .enableLogging(HttpLoggingInterceptor.Level.BODY)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(JsonApiConverterFactory.create(MODELS).setGson(AppContext.getGson()))
                .addConverterFactory(GsonConverterFactory.create(AppContext.getGson()));
        // The OkHttp client is built here from the builder's client builder, so each call to build
        // makes a new OkHttpClient.
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(builder.getBaseUrl())
                .client(builder.getClientBuilder().build());
        // The builder's lists are untyped, so each entry is cast, and an entry of another type
        // would throw ClassCastException here.
        for (Object factory : builder.getCallAdapterFactories()) {
            retrofit.addCallAdapterFactory((CallAdapter.Factory) factory);
        }
        // Retrofit asks converter factories in the order they were added, so this loop's order
        // decides which of the two converters gets first claim on a type. Gson's factory accepts
        // any type, so any factory after it is never reached.
        for (Object factory : builder.getConverterFactories()) {
            retrofit.addConverterFactory((Converter.Factory) factory);
        }
        // Without an executor, Retrofit uses its platform default, which on Android delivers
        // callbacks on the main thread.
        if (builder.getCallbackExecutor() != null) {
            retrofit.callbackExecutor(builder.getCallbackExecutor());
        }
        return retrofit.build();
    }
}
