/*
 * Retrofit call that posts the given string as the form field "package" to api.php and returns a
 * ResponseApp.
 */
package com.cyrara.audiovideoplayer.musicss;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

//Api interface
public interface ApiInterfaMusUmn {

    @FormUrlEncoded
    @POST("api.php")
    Call<ResponseApp> getAll(@Field("package") String s);
}
