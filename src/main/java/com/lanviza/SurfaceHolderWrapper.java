package com.lanviza;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * SurfaceHolder wrapper will wrap other surface holders and provides access to a bitmap buffer,
 * so it can be saved and re-drawn when necessary.
 *
 */
public final class SurfaceHolderWrapper implements SurfaceHolder {
	private static int instanceCount = 0;

	private SurfaceHolder delegate;

	// canvas used by the player
	private Canvas sourceCanvas = null;
	// temporary bitmap where we can draw on
	private Bitmap buffer = null;
	// canvas used by the players drawing buffer
	private Canvas bufferCanvas = null;

	public SurfaceHolderWrapper(SurfaceHolder delegate) {
		this.delegate = delegate;
	}

	// from now on everything is just a pass through
	@Override
	public final void addCallback(Callback callback) {
		delegate.addCallback(callback);
	}

	@Override
	public final void removeCallback(Callback callback) {
		delegate.removeCallback(callback);
	}

	@Override
	public final boolean isCreating() {
		return delegate.isCreating();
	}

	@SuppressWarnings("deprecation")
	@Override
	public final void setType(int type) {
		delegate.setType(type);
	}

	@Override
	public final void setFixedSize(int width, int height) {
		delegate.setFixedSize(width, height);
	}

	@Override
	public final void setSizeFromLayout() {
		delegate.setSizeFromLayout();
	}

	@Override
	public final void setFormat(int format) {
		delegate.setFormat(format);
	}

	@Override
	public final void setKeepScreenOn(boolean screenOn) {
		delegate.setKeepScreenOn(screenOn);
	}

	@SuppressLint("NewApi")
	@Override
	public final Canvas lockCanvas() {
		// Drawing goes to an offscreen ARGB_8888 bitmap the size of the surface canvas, so the
		// last frame stays available to drawBuffer after it is posted.
		sourceCanvas = delegate.lockCanvas();

		// When the delegate hands out no canvas, null is passed on and no buffer is made.
		if (sourceCanvas == null) {
			return null;
		}

		try {
            buffer = Bitmap.createBitmap(sourceCanvas.getWidth(), sourceCanvas.getHeight(), Bitmap.Config.ARGB_8888);
			bufferCanvas = new Canvas(buffer);
			return bufferCanvas;
		} catch (Exception e) {
			// probably out of memory
		} catch (OutOfMemoryError e) {
			// out of memory
		}

		// If the bitmap cannot be made, the caller draws straight onto the surface canvas, and
		// unlockCanvasAndPost then posts it directly.
		return sourceCanvas;
	}

	@SuppressLint("NewApi")
	@Override
	public final Canvas lockCanvas(Rect dirty) {
		sourceCanvas = delegate.lockCanvas(dirty);

		try {
			// The buffer spans the whole canvas, not just the requested rectangle.
			buffer = Bitmap.createBitmap(sourceCanvas.getWidth(), sourceCanvas.getHeight(), Bitmap.Config.ARGB_8888);
			bufferCanvas = new Canvas(buffer);
			return bufferCanvas;
		} catch (Exception e) {
			// probably out of memory
		} catch (OutOfMemoryError e) {
			// out of memory
		}

		return sourceCanvas;
	}

	@Override
	public final void unlockCanvasAndPost(Canvas canvas) {
		// Identity comparison picks the path. The buffer canvas is copied onto the locked surface
		// canvas before posting, and any other canvas posts unchanged. It must pair with the most
		// recent lock.
		if (canvas == bufferCanvas) {
			sourceCanvas.drawBitmap(buffer, new Matrix(), new Paint());
			delegate.unlockCanvasAndPost(sourceCanvas);
		} else {
			delegate.unlockCanvasAndPost(canvas);
		}
	}

	@Override
	public final Rect getSurfaceFrame() {
		return delegate.getSurfaceFrame();
	}

	@Override
	public final Surface getSurface() {
		return delegate.getSurface();
	}

	/**
	 * Redraws the last buffered frame at the origin, unscaled. It does nothing until a lock has
	 * created a buffer.
	 */
	public final void drawBuffer(Canvas canvas) {
		if (buffer != null) {
			canvas.drawBitmap(buffer, new Matrix(), new Paint());
		}
	}
}
