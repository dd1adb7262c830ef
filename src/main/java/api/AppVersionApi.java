package api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 版本相关接口
 */
public interface AppVersionApi {
    /**
     * 获取当前最新版本信息(拉取版本信息)
     *
     * @param appId       应用
     * @param type        类型
     * @param versionCode 当前版本号
     */

    @GET("/api/version/open/checkApp")
    Call<Response<AppVersionResBean>> checkApp(@Query("type") int type,@Query("version")String versionCode,@Query("app") String appId);
}
