/*
 * Single callback carrying a named edit event and an untyped payload.
 */
package com.cylafen.smartymenphotoeditor.listener;

public interface EditorListener {
    void onEditEvent(String event, Object payload);
}
