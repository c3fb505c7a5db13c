package com.telnobex.sq.sh.model;

/**
 * Result handed to an inspection screen's showResultModel; the screens read nothing from it.
 */
public class ResultModel {
}
