/*
 * Declares one multipart upload endpoint, a POST whose reply is returned as the raw response body.
 */
package com.telterel.config;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UploadApi {
    /**
     * Each partMap entry becomes a named part, and file is sent alongside them.
     */
    @Multipart
    @POST("file/upload.do")
    Observable<ResponseBody> uploadFileWithPartMap(
            @PartMap Map<String, RequestBody> partMap,
            @Part MultipartBody.Part file);
}
