package com.baidu.mapapi.search.core;

/** Stand-in for the Baidu search SDK's answer base: whether a search found its result. */
public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }
}
