/*
 * Fetches the list of shops linked to the given BUSINESS_ID, passing the four identity values to
 * the API service unchanged and returning the Observable after the shared io_main transformer.
 */
package com.beltevia.foodq.app.my.model;

import com.beltevia.foodq.app.my.bean.UnionBusinessBean;
import com.beltevia.foodq.app.my.contract.MultipleShopManageContract;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.Observable;

public class MultipleShopManageModel implements MultipleShopManageContract.Model {
    @Override
    public Observable<UnionBusinessBean> requestUnionBusinessList(String TOKEN, String STOKEN, String USERID, String BUSINESS_ID) {
        return Api.getApiService().requestUnionBusinessList(TOKEN, STOKEN, USERID, BUSINESS_ID).compose(SchedulersTransformer.io_main());
    }
}
