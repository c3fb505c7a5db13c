/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class SurveyList {
}
