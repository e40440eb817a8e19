/*
 * Opens lecture attachments from the current activity. PDFs go to an external app the user picks;
 * HTML pages are shown in a dialog with an embedded WebView. Both methods fetch the activity from
 * ActivityContextProvider at call time, so the provider must have an activity when they are
 * called.
 */
package ru.velbeno.mlectoriy.ui.lecture.actions.attachment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

import javax.inject.Inject;

import ru.velbeno.mlectoriy.R;
import ru.velbeno.mlectoriy.di.scope.ActivityScope;
import ru.velbeno.mlectoriy.ui.base.ActivityContextProvider;
import ru.velbeno.mlectoriy.utils.UiUtils;

/**
 * With ActivityScope, the component that owns that scope reuses a single viewer instance.
 */
@ActivityScope
public class AttachmentViewer {
  private ActivityContextProvider activityContextProvider;

  @Inject
  public AttachmentViewer(ActivityContextProvider activityContextProvider) {
    this.activityContextProvider = activityContextProvider;
  }

  public void openPdf(String filePath) {
    Intent target = new Intent(Intent.ACTION_VIEW);
    File pdfFile = new File(filePath);
    // The path becomes a file Uri tagged as application/pdf, so the chooser offers only apps that
    // accept that type. NO_HISTORY keeps the opened viewer out of the back stack once the user
    // leaves it.
    target.setDataAndType(Uri.fromFile(pdfFile), "application/pdf");
    target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

    Intent chooserIntent = Intent.createChooser(target, UiUtils.getStringById(R.string.open_pdf_action));
    try {
      activityContextProvider.getActivityContext().startActivity(chooserIntent);
    } catch (ActivityNotFoundException e) {
      UiUtils.toast(R.string.pdf_install_hint);
    }
  }

  public void openHtml(String url) {
    AlertDialog.Builder alert = new AlertDialog.Builder(activityContextProvider.getActivityContext());
    View view = activityContextProvider.getActivityContext().getLayoutInflater()
        .inflate(R.layout.web_view_layout, null, false);
    WebView wv = (WebView) view.findViewById(R.id.web_view);
    View loading = view.findViewById(R.id.web_view_loading_view);

    WebSettings webSettings = wv.getSettings();
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(true);
    wv.setVerticalScrollBarEnabled(true);

    wv.loadUrl(url);
    // Overriding shouldOverrideUrlLoading keeps followed links inside this dialog's WebView. The
    // page callbacks show the loading overlay when a page starts and hide it when the page
    // finishes.
    wv.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        loading.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        loading.setVisibility(View.INVISIBLE);
        super.onPageFinished(view, url);
      }
    });
    alert.setView(view);
    alert.show();
  }
}
