package com.dradatec.haoshua.search;

/**
 * This interface declares no members, so implementing it adds no obligations.
 */
public interface ISearchModule {
}
