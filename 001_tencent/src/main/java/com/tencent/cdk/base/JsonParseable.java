/*
 * Fixes Parseable's source type to String for JSON parsing.
 */
package com.tencent.cdk.base;

public interface JsonParseable<T> extends Parseable<T,String> {

}
