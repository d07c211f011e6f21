/*
 * Fetches a paged comment list for the given ID through the shared API service; the first-page and
 * load-more methods build the same call and differ only in the PAGE_NUM the caller supplies.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.bean.CommentBean;
import com.beltevia.foodq.app.my.contract.CommentContract;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class CommentModel implements CommentContract.Model {
    @Override
    public Observable<CommentBean> requestCommentList(String TOKEN, String STOKEN, String USERID, String ID, String PAGE_NUM, String PAGE_SIZE) {
        // Arguments go through in the order received with no defaults, so a null PAGE_NUM or
        // PAGE_SIZE is handed to the service as null.
        return Api.getApiService().requestcommentList(   TOKEN,
                STOKEN,
                USERID,
                ID,
                PAGE_NUM,
                PAGE_SIZE).compose(SchedulersTransformer.io_main());
    }

    @Override
    public Observable<CommentBean> requestMoreCommentList(String TOKEN, String STOKEN, String USERID, String ID, String PAGE_NUM, String PAGE_SIZE) {
        return Api.getApiService().requestcommentList(   TOKEN,
                STOKEN,
                USERID,
                ID,
                PAGE_NUM,
                PAGE_SIZE).compose(SchedulersTransformer.io_main());
    }
}
