package api;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdhttp.bean.other.DialPreviewData;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表盘接口
 */
public interface DialApi {
    /**
     * 表盘分类查询列表
     * /api/dial/auth/list
     * @param ids  筛选id
     */
    @GET("/api/dial/auth/list")
    Call<Response<List<DialPreviewData>>> getDialList(@Query(value="dialId", encoded = true)String ids);

    /**
     * 表盘搜索(分页)
     *  /api/dial/auth/page
     */
    @GET("/api/dial/auth/page")
    Call<Response<List<DialData>>> getDialPage(@QueryMap Map<String,String> params);


    /**
     * 获取最新表盘
     */
    @GET("/api/dial/auth/new")
    Call<Response<ArrayList<DialData>>> getNewDials(@QueryMap Map<String,String> params);
}
