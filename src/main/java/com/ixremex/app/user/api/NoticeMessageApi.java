/*
 * Retrofit GET endpoints covering list and detail reads for both notices and messages, plus a
 * parameterless call that updates message read state and returns an Integer.
 */
package com.ixremex.app.user.api;

import com.ixremex.app.user.model.bean.MessageCenterBean;
import com.ixremex.app.user.model.bean.NoticeCenterBean;
import com.ixremex.lib.network.BaseResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 通知和消息
 */

public interface NoticeMessageApi {
    @GET("user/notice/list")
    Observable<BaseResponse<NoticeCenterBean>> getNoticeList();
    @GET("user/notice/detail")
    Observable<BaseResponse<NoticeCenterBean.NoticeDetailBean>> getNoticeDetail(@Query("id") String id);
    /**
     * The page number, page size and record all travel as strings in the query, so callers must
     * format numbers themselves.
     */
    @GET("user/msg/list")
    Observable<BaseResponse<MessageCenterBean>> getMessageList(@Query("pageNo") String pageNo, @Query("pageSize") String pageSize, @Query("record") String record);
    @GET("user/msg/update")
    Observable<BaseResponse<Integer>> updateMessageRead();
    /**
     * The message id is sent under the query name headid, whereas notice detail uses id.
     */
    @GET("user/msg/detail")
    Observable<BaseResponse<MessageCenterBean.MessageDetailBean>> getMessageDetail(@Query("headid") String headId);
}
