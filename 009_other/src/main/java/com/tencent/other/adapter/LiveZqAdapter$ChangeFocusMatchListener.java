package com.tencent.other.adapter;

/**
 * Receives the play_id of a match whose focus state has just changed in the local store.
 */
public interface LiveZqAdapter$ChangeFocusMatchListener {
    void onChangeFocusMatch(String str);
}
