/*
 * Declares four callbacks: a start, a float level change, a finish that carries a non-null file
 * name, and a cancel.
 */
package com.quaderio.ui.chat;

import org.jetbrains.annotations.NotNull;

public interface RecordListener {

    void onRecordStart();

    void onLevelChanged(float level);

    void onRecordFinished(@NotNull final String fileName);

    void onRecordCancel();
}
