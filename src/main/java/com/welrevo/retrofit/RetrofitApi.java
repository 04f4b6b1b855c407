/*
 * Declares HTTP requests for Retrofit to implement. Each method's annotations choose the verb,
 * path, query, headers, and form or multipart parts, and the return type chooses between a Call
 * and an RxJava Observable. Paths starting with a slash resolve from the host root. With a base
 * URL ending in /api/, "tasks" lands under /api/, while "/users/new" drops the /api/ segment.
 * Bodies and responses other than RequestBody and ResponseBody go through whatever converters the
 * Retrofit instance registers.
 */
package com.welrevo.retrofit;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @Path("userId") String userId userId 所在的 URL {} 保持一致
 * @Query("userId") String userId URL
 *FormUrlEncoded 是指请求数据是表单格式提交的 第一个参数是作为stringBody
 * @POST("users/new")
 * Call<User> createUser(@Body User user); 直接将用户User类作为string提交
 * @Streaming响应体作为流处理
 */
public interface RetrofitApi {

    /**
     * An Observable return type needs an RxJava call adapter registered on the Retrofit instance,
     * and the request runs when the Observable is subscribed.
     */
    @POST("/users/new")
    Observable<UserInfo> createRxUser(@Body UserInfo user);

    @FormUrlEncoded
    @POST("tasks")
    Call<ResponseBody> createTask(@Field("title") String title);

    /**
     * 同名 Field 以列表形式提交多个值
     */
    @FormUrlEncoded
    @POST("tasks")
    Call<List<ResponseBody>> createTasks(@Field("title") List<String> titles);

    /**
     * 使用完整 URL 时忽略 baseUrl
     */
    @POST("https://api.github.com/api/v3")
    Call<ResponseBody> createUrlTest(@Body UserInfo user);

    @POST("/some/endpoint/users/new")
    Call<UserInfo> createUser(@Body UserInfo user);

    /**
     * 每次请求都要单独写url路径 不如动态url简洁
     */
    @GET("/resource/example.zip")
    Call<ResponseBody> downloadFileWithFixedUrl();

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    @GET
    @Streaming  // 用于下载大文件
    Call<ResponseBody> downloadFileWithDynamicUrlAsync(@Url String fileUrl);

    /**
     * 自定义 HTTP 方法
     */
    @HTTP(method = "GET", path = "blog/{id}", hasBody = false)
    Call<ResponseBody> getFirstBlog(@Path("id") int id);

    @GET("some/endpoint")
    Call<List<ResponseBody>> getNews(@Query("page") int page, @Query("order") String order,
                                     @Query("author") String author, @Query("published_at") Date publishedAt);

    /**
     * 不确定查询参数个数时使用 QueryMap
     */
    @GET("news")
    Call<List<ResponseBody>> getNews(@QueryMap Map<String, String> options);

    /**
     * The username value is URL-encoded before it replaces {username}.
     */
    @GET("/users/{username}")
    Observable<UserInfo> getRxUser(@Path("username") String username);

    @POST("path")
    Call<ResponseBody> getStringRequestBody(@Body RequestBody body);

    @GET("some/endpoint")
    Call<ResponseBody> getTask(@Query("id") long id);

    /**
     * A List of ids repeats the parameter; for example, ids 1 and 2 give id=1&id=2.
     */
    @GET("some/endpoint")
    Call<ResponseBody> getTask(@Query("id") List<Long> ids);

    /**
     * 使用注解配置静态 Header
     */
    @GET("some/endpoint/users/{username}")
    @Headers({"Cache-Control: max-age=640000", "User-Agent: My-App-Name"})
    Call<UserInfo> getUser(@Path("username") String username);

    @GET("/group/{id}/users")
    Observable<List<UserInfo>> groupRxUserList(@Path("id") int id, @Query("sort") String sort);

    /**
     * 使用 @Header 参数动态配置 Header
     */
    @GET("some/endpoint/group/{id}/users")
    Call<List<UserInfo>> groupUserList(@Header("Content-Range")
                                               String contentRange, @Path("id") int id, @Query("sort") String sort);

    @GET
    Call<ResponseBody> profilePicture(@Url String url);

    /**
     * Five separate form fields; a null argument leaves its field out of the body.
     */
    @FormUrlEncoded
    @PUT("some/endpoint")
    Call<ResponseBody> update(@Field("username") String username, @Field("name") String name,
                              @Field("email") String email, @Field("homepage") String homepage,
                              @Field("location") String location);

    /**
     * Each map entry becomes one form field. Retrofit rejects a null map, a null key or a null
     * value.
     */
    @FormUrlEncoded
    @PUT("some/endpoint")
    Call<ResponseBody> update(@FieldMap Map<String, String> fields);

    /**
     * 上传单个文件
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadFile(@Part("description") RequestBody description,
                                  @Part MultipartBody.Part file);

    /**
     * 上传多个文件
     * 不确定表单的个数情况下就用 MAP
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadFileWithPartMap(
            @PartMap Map<String, RequestBody> fileUpload1,
            @Part MultipartBody.Part file);

    /**
     * MultipartBody.Part 用来实现多类型 多格式表单提交 键值对一一对应
     */
    @Multipart
    @POST("upload")
    Call<ResponseBody> uploadMultipleFiles(@Part("description") RequestBody description,
                                           @Part MultipartBody.Part file1,
                                           @Part MultipartBody.Part file2);

    class UserInfo {
        private int id;
        private String name;
        private String avatarUrl;

        public UserInfo(int id, String name, String avatarUrl) {
            this.id = id;
            this.name = name;
            this.avatarUrl = avatarUrl;
        }
    }

}
