package com.beltevia.foodq.base;

/**
 * MVP 中的 Model 层基础接口
 */
public interface BaseModel {
}
