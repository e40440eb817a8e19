/*
 * Passes glDrawArrays and glDrawElements calls to the wrapped GL10 first, then counts them in the
 * DrawStats given at construction.
 */
package com.lanviza.gl;

import java.nio.Buffer;

import javax.microedition.khronos.opengles.GL10;

public final class DrawCountingGL extends DelegatingGL10 {
	private DrawStats stats = null;

	public DrawCountingGL(GL10 gl, DrawStats stats) {
		super(gl);
		this.stats = stats;
	}

	@Override public final void glDrawArrays(int mode, int first, int count) {
		super.glDrawArrays(mode, first, count);

		stats.drawCalls++;

		if (mode == GL10.GL_TRIANGLES) {
			// Integer division, so 7 vertices add 2 triangles; strip and fan modes raise only
			// drawCalls.
			stats.triangles += count / 3;
		}
	}

	@Override public final void glDrawElements(int mode, int count, int type, Buffer indices) {
		super.glDrawElements(mode, count, type, indices);

		stats.drawCalls++;

		if (mode == GL10.GL_TRIANGLES) {
			stats.triangles += count / 3;
		}
	}

	public final static class DrawStats {
		public int drawCalls = 0;
		public int triangles = 0;

		public final void reset() {
			drawCalls = 0;
			triangles = 0;
		}
	}
}
