/*
 * Empty serializable base type that the app's data beans extend.
 */
package com.beltevia.foodq.base;

import java.io.Serializable;

public class BaseBean implements Serializable{
}
