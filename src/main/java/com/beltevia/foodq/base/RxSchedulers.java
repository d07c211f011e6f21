package com.beltevia.foodq.base;

import com.beltevia.foodq.config.SchedulersTransformer;

import io.reactivex.ObservableTransformer;

/**
 * Runs the upstream on the io scheduler and delivers on the main thread, as the models'
 * SchedulersTransformer does.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> io_main() {
        return SchedulersTransformer.io_main();
    }
}
