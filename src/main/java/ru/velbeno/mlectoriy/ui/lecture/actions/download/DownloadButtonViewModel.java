/*
 * Maps each download status onto the download button's icon, flag and label through a visitor. The
 * constructor applies the empty-state values, so the button offers a download before any status
 * arrives. A failed status reuses the empty rendering, so the user can start the download again.
 * Running and finished both show the cancel icon; the boolean argument is true only while running,
 * and the label tells cancel apart from delete.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.download;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.data.download.DownloadStatus;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;

public class DownloadButtonViewModel extends InfoButtonViewModel {
    private DownloadStatus downloadStatus;

    private DownloadStatus.DownloadStatusVisitor<Void> renderVisitor = new DownloadStatus.DownloadStatusVisitor<Void>() {
        @Override
        public Void onFailed(int reason) {
            onEmpty();
            return null;
        }

        @Override
        public Void onEmpty() {
            initValues();
            return null;
        }

        @Override
        public Void onRunning(long bytesLoaded, long bytesTotal) {
            setValues(R.drawable.ic_cancel, true, R.string.download_cancel);
            return null;
        }

        @Override
        public Void onSuccess(String path, String uri, long bytes) {
            setValues(R.drawable.ic_cancel, false, R.string.download_delete);
            return null;
        }
    };

    public DownloadButtonViewModel() {
        initValues();
    }

    private void initValues() {
        setValues(R.drawable.ic_download, false, R.string.download_load);
    }

    public void renderDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
        downloadStatus.accept(renderVisitor);
    }
}
