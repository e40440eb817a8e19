package ru.velbeno.mlectoriy.ui.base;

import ru.velbeno.mlectoriy.data.download.DownloadStatus;

/**
 * View that uses download-status visitor
 */
public interface LectureDownloadView {

    /**
     * The visitor returns Void, so rendering happens by side effect.
     */
    DownloadStatus.DownloadStatusVisitor<Void> getDownloadStatusVisitorForRendering();
}
