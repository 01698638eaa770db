/*
 * Declares four GET endpoints of the server for Retrofit: the category list, the wallpapers of one
 * category, and the popular and newest app lists for a package. Each answer arrives wrapped in
 * ResponseData's data field.
 */
package com.Belnomex.wallpaper.service;

import com.Belnomex.wallpaper.model.AppCenter;
import com.Belnomex.wallpaper.model.Category;
import com.Belnomex.wallpaper.model.WallPaperClass;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WallPaperService {
    @GET("categories")
    Call<ResponseData<List<Category>>> getCategoryList();

    @GET("wallpapers")
    Call<ResponseData<List<WallPaperClass>>> getWallPaperList(@Query("category") String category);

    @GET("apps/popular")
    Call<ResponseData<ArrayList<AppCenter>>> getPopularAppsList(@Query("package") String packageName);

    @GET("apps/newest")
    Call<ResponseData<ArrayList<AppCenter>>> getNewestAppsList(@Query("package") String packageName);
}
