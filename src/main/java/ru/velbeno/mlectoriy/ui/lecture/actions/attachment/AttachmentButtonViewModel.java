/*
 * Holds the display state of the lecture's attachment button. setMaterial decides whether the
 * button is enabled, based on whether a material with a file is present. renderDownloadStatus
 * drives only the progress flag, by passing the status to a visitor. The two inputs are
 * independent: a download status never changes enablement, and a material change never touches the
 * progress flag.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.attachment;

import android.support.annotation.Nullable;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.data.download.DownloadStatus;
import ru.velbeno.mlectoriy.domain.Material;
import ru.velbeno.mlectoriy.ui.lecture.actions.InfoButtonViewModel;

public class AttachmentButtonViewModel extends InfoButtonViewModel {
  private Material material;
  private DownloadStatus downloadStatus;
  /**
   * Failed and empty render the same way, so a failed download just clears the progress flag. Only
   * a running download sets it.
   */
  private DownloadStatus.DownloadStatusVisitor<Void> renderVisitor =
      new DownloadStatus.DownloadStatusVisitor<Void>() {
        @Override
        public Void onFailed(int reason) {
          onEmpty();
          return null;
        }

        @Override
        public Void onEmpty() {
          setIsInProgress(false);
          return null;
        }

        @Override
        public Void onRunning(long bytesLoaded, long bytesTotal) {
          setIsInProgress(true);
          return null;
        }

        @Override
        public Void onSuccess(String path, String uri, long bytes) {
          setIsInProgress(false);
          return null;
        }
      };

  /**
   * The label is set only here; the icon can later be replaced by renderMaterialType.
   */
  public AttachmentButtonViewModel() {
    setText(R.string.synopsis);
    setImage(R.drawable.ic_generic_syllabus);
  }

  public void setMaterial(@Nullable Material material) {
    this.material = material;
    renderMaterial();
  }

  private void renderMaterial() {
    if (checkMaterialIsPresent()) {
      renderPresentMaterials();
    } else {
      renderAbsentMaterials();
    }
  }

  public void renderDownloadStatus(DownloadStatus downloadStatus) {
    this.downloadStatus = downloadStatus;
    downloadStatus.accept(renderVisitor);
  }

  private boolean checkMaterialIsPresent() {
    // A material counts as present only when it is non-null and its file is present. For example,
    // a material with an absent file leaves the button disabled.
    return material != null && material.file.isPresent();
  }

  private void renderPresentMaterials() {
    setMaterialsVisibile(true);
  }

  private void renderAbsentMaterials() {
    setMaterialsVisibile(false);
  }

  @Deprecated
  private void renderMaterialType() {
    if (checkMaterialIsPresent()) {
      // The icon follows the material's format: PDF and HTML get their own icons, and an unknown
      // format disables the button.
      material.format.accept(new Material.MaterialFormat.Visitor<Void>() {
        @Override public Void onPdf() {
          setImage(R.drawable.ic_pdf);
          return null;
        }

        @Override public Void onHtml() {
          setImage(R.drawable.ic_html);
          return null;
        }

        @Override
        public Void onUnknown() {
          setMaterialsVisibile(false);
          return null;
        }
      });
    }
  }

  private void setMaterialsVisibile(boolean isVisible) {
    // Maps presence onto the inherited isEnabled flag, not onto view visibility.
    isEnabled.set(isVisible);
  }
}
