package com.lanviza.gl;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Forwards every GL10 call to the wrapped GL, so subclasses override only what they observe.
 */
public class DelegatingGL10 implements GL10 {
    private final GL10 gl;

    protected DelegatingGL10(GL10 gl) {
        this.gl = gl;
    }

    public void glActiveTexture(int p0) {
        gl.glActiveTexture(p0);
    }

    public void glAlphaFunc(int p0, float p1) {
        gl.glAlphaFunc(p0, p1);
    }

    public void glAlphaFuncx(int p0, int p1) {
        gl.glAlphaFuncx(p0, p1);
    }

    public void glBindTexture(int p0, int p1) {
        gl.glBindTexture(p0, p1);
    }

    public void glBlendFunc(int p0, int p1) {
        gl.glBlendFunc(p0, p1);
    }

    public void glClear(int p0) {
        gl.glClear(p0);
    }

    public void glClearColor(float p0, float p1, float p2, float p3) {
        gl.glClearColor(p0, p1, p2, p3);
    }

    public void glClearColorx(int p0, int p1, int p2, int p3) {
        gl.glClearColorx(p0, p1, p2, p3);
    }

    public void glClearDepthf(float p0) {
        gl.glClearDepthf(p0);
    }

    public void glClearDepthx(int p0) {
        gl.glClearDepthx(p0);
    }

    public void glClearStencil(int p0) {
        gl.glClearStencil(p0);
    }

    public void glClientActiveTexture(int p0) {
        gl.glClientActiveTexture(p0);
    }

    public void glColor4f(float p0, float p1, float p2, float p3) {
        gl.glColor4f(p0, p1, p2, p3);
    }

    public void glColor4x(int p0, int p1, int p2, int p3) {
        gl.glColor4x(p0, p1, p2, p3);
    }

    public void glColorMask(boolean p0, boolean p1, boolean p2, boolean p3) {
        gl.glColorMask(p0, p1, p2, p3);
    }

    public void glColorPointer(int p0, int p1, int p2, Buffer p3) {
        gl.glColorPointer(p0, p1, p2, p3);
    }

    public void glCompressedTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, Buffer p7) {
        gl.glCompressedTexImage2D(p0, p1, p2, p3, p4, p5, p6, p7);
    }

    public void glCompressedTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {
        gl.glCompressedTexSubImage2D(p0, p1, p2, p3, p4, p5, p6, p7, p8);
    }

    public void glCopyTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
        gl.glCopyTexImage2D(p0, p1, p2, p3, p4, p5, p6, p7);
    }

    public void glCopyTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
        gl.glCopyTexSubImage2D(p0, p1, p2, p3, p4, p5, p6, p7);
    }

    public void glCullFace(int p0) {
        gl.glCullFace(p0);
    }

    public void glDeleteTextures(int p0, int[] p1, int p2) {
        gl.glDeleteTextures(p0, p1, p2);
    }

    public void glDeleteTextures(int p0, IntBuffer p1) {
        gl.glDeleteTextures(p0, p1);
    }

    public void glDepthFunc(int p0) {
        gl.glDepthFunc(p0);
    }

    public void glDepthMask(boolean p0) {
        gl.glDepthMask(p0);
    }

    public void glDepthRangef(float p0, float p1) {
        gl.glDepthRangef(p0, p1);
    }

    public void glDepthRangex(int p0, int p1) {
        gl.glDepthRangex(p0, p1);
    }

    public void glDisable(int p0) {
        gl.glDisable(p0);
    }

    public void glDisableClientState(int p0) {
        gl.glDisableClientState(p0);
    }

    public void glDrawArrays(int p0, int p1, int p2) {
        gl.glDrawArrays(p0, p1, p2);
    }

    public void glDrawElements(int p0, int p1, int p2, Buffer p3) {
        gl.glDrawElements(p0, p1, p2, p3);
    }

    public void glEnable(int p0) {
        gl.glEnable(p0);
    }

    public void glEnableClientState(int p0) {
        gl.glEnableClientState(p0);
    }

    public void glFinish() {
        gl.glFinish();
    }

    public void glFlush() {
        gl.glFlush();
    }

    public void glFogf(int p0, float p1) {
        gl.glFogf(p0, p1);
    }

    public void glFogfv(int p0, float[] p1, int p2) {
        gl.glFogfv(p0, p1, p2);
    }

    public void glFogfv(int p0, FloatBuffer p1) {
        gl.glFogfv(p0, p1);
    }

    public void glFogx(int p0, int p1) {
        gl.glFogx(p0, p1);
    }

    public void glFogxv(int p0, int[] p1, int p2) {
        gl.glFogxv(p0, p1, p2);
    }

    public void glFogxv(int p0, IntBuffer p1) {
        gl.glFogxv(p0, p1);
    }

    public void glFrontFace(int p0) {
        gl.glFrontFace(p0);
    }

    public void glFrustumf(float p0, float p1, float p2, float p3, float p4, float p5) {
        gl.glFrustumf(p0, p1, p2, p3, p4, p5);
    }

    public void glFrustumx(int p0, int p1, int p2, int p3, int p4, int p5) {
        gl.glFrustumx(p0, p1, p2, p3, p4, p5);
    }

    public void glGenTextures(int p0, int[] p1, int p2) {
        gl.glGenTextures(p0, p1, p2);
    }

    public void glGenTextures(int p0, IntBuffer p1) {
        gl.glGenTextures(p0, p1);
    }

    public int glGetError() {
        return gl.glGetError();
    }

    public void glGetIntegerv(int p0, int[] p1, int p2) {
        gl.glGetIntegerv(p0, p1, p2);
    }

    public void glGetIntegerv(int p0, IntBuffer p1) {
        gl.glGetIntegerv(p0, p1);
    }

    public String glGetString(int p0) {
        return gl.glGetString(p0);
    }

    public void glHint(int p0, int p1) {
        gl.glHint(p0, p1);
    }

    public void glLightModelf(int p0, float p1) {
        gl.glLightModelf(p0, p1);
    }

    public void glLightModelfv(int p0, float[] p1, int p2) {
        gl.glLightModelfv(p0, p1, p2);
    }

    public void glLightModelfv(int p0, FloatBuffer p1) {
        gl.glLightModelfv(p0, p1);
    }

    public void glLightModelx(int p0, int p1) {
        gl.glLightModelx(p0, p1);
    }

    public void glLightModelxv(int p0, int[] p1, int p2) {
        gl.glLightModelxv(p0, p1, p2);
    }

    public void glLightModelxv(int p0, IntBuffer p1) {
        gl.glLightModelxv(p0, p1);
    }

    public void glLightf(int p0, int p1, float p2) {
        gl.glLightf(p0, p1, p2);
    }

    public void glLightfv(int p0, int p1, float[] p2, int p3) {
        gl.glLightfv(p0, p1, p2, p3);
    }

    public void glLightfv(int p0, int p1, FloatBuffer p2) {
        gl.glLightfv(p0, p1, p2);
    }

    public void glLightx(int p0, int p1, int p2) {
        gl.glLightx(p0, p1, p2);
    }

    public void glLightxv(int p0, int p1, int[] p2, int p3) {
        gl.glLightxv(p0, p1, p2, p3);
    }

    public void glLightxv(int p0, int p1, IntBuffer p2) {
        gl.glLightxv(p0, p1, p2);
    }

    public void glLineWidth(float p0) {
        gl.glLineWidth(p0);
    }

    public void glLineWidthx(int p0) {
        gl.glLineWidthx(p0);
    }

    public void glLoadIdentity() {
        gl.glLoadIdentity();
    }

    public void glLoadMatrixf(float[] p0, int p1) {
        gl.glLoadMatrixf(p0, p1);
    }

    public void glLoadMatrixf(FloatBuffer p0) {
        gl.glLoadMatrixf(p0);
    }

    public void glLoadMatrixx(int[] p0, int p1) {
        gl.glLoadMatrixx(p0, p1);
    }

    public void glLoadMatrixx(IntBuffer p0) {
        gl.glLoadMatrixx(p0);
    }

    public void glLogicOp(int p0) {
        gl.glLogicOp(p0);
    }

    public void glMaterialf(int p0, int p1, float p2) {
        gl.glMaterialf(p0, p1, p2);
    }

    public void glMaterialfv(int p0, int p1, float[] p2, int p3) {
        gl.glMaterialfv(p0, p1, p2, p3);
    }

    public void glMaterialfv(int p0, int p1, FloatBuffer p2) {
        gl.glMaterialfv(p0, p1, p2);
    }

    public void glMaterialx(int p0, int p1, int p2) {
        gl.glMaterialx(p0, p1, p2);
    }

    public void glMaterialxv(int p0, int p1, int[] p2, int p3) {
        gl.glMaterialxv(p0, p1, p2, p3);
    }

    public void glMaterialxv(int p0, int p1, IntBuffer p2) {
        gl.glMaterialxv(p0, p1, p2);
    }

    public void glMatrixMode(int p0) {
        gl.glMatrixMode(p0);
    }

    public void glMultMatrixf(float[] p0, int p1) {
        gl.glMultMatrixf(p0, p1);
    }

    public void glMultMatrixf(FloatBuffer p0) {
        gl.glMultMatrixf(p0);
    }

    public void glMultMatrixx(int[] p0, int p1) {
        gl.glMultMatrixx(p0, p1);
    }

    public void glMultMatrixx(IntBuffer p0) {
        gl.glMultMatrixx(p0);
    }

    public void glMultiTexCoord4f(int p0, float p1, float p2, float p3, float p4) {
        gl.glMultiTexCoord4f(p0, p1, p2, p3, p4);
    }

    public void glMultiTexCoord4x(int p0, int p1, int p2, int p3, int p4) {
        gl.glMultiTexCoord4x(p0, p1, p2, p3, p4);
    }

    public void glNormal3f(float p0, float p1, float p2) {
        gl.glNormal3f(p0, p1, p2);
    }

    public void glNormal3x(int p0, int p1, int p2) {
        gl.glNormal3x(p0, p1, p2);
    }

    public void glNormalPointer(int p0, int p1, Buffer p2) {
        gl.glNormalPointer(p0, p1, p2);
    }

    public void glOrthof(float p0, float p1, float p2, float p3, float p4, float p5) {
        gl.glOrthof(p0, p1, p2, p3, p4, p5);
    }

    public void glOrthox(int p0, int p1, int p2, int p3, int p4, int p5) {
        gl.glOrthox(p0, p1, p2, p3, p4, p5);
    }

    public void glPixelStorei(int p0, int p1) {
        gl.glPixelStorei(p0, p1);
    }

    public void glPointSize(float p0) {
        gl.glPointSize(p0);
    }

    public void glPointSizex(int p0) {
        gl.glPointSizex(p0);
    }

    public void glPolygonOffset(float p0, float p1) {
        gl.glPolygonOffset(p0, p1);
    }

    public void glPolygonOffsetx(int p0, int p1) {
        gl.glPolygonOffsetx(p0, p1);
    }

    public void glPopMatrix() {
        gl.glPopMatrix();
    }

    public void glPushMatrix() {
        gl.glPushMatrix();
    }

    public void glReadPixels(int p0, int p1, int p2, int p3, int p4, int p5, Buffer p6) {
        gl.glReadPixels(p0, p1, p2, p3, p4, p5, p6);
    }

    public void glRotatef(float p0, float p1, float p2, float p3) {
        gl.glRotatef(p0, p1, p2, p3);
    }

    public void glRotatex(int p0, int p1, int p2, int p3) {
        gl.glRotatex(p0, p1, p2, p3);
    }

    public void glSampleCoverage(float p0, boolean p1) {
        gl.glSampleCoverage(p0, p1);
    }

    public void glSampleCoveragex(int p0, boolean p1) {
        gl.glSampleCoveragex(p0, p1);
    }

    public void glScalef(float p0, float p1, float p2) {
        gl.glScalef(p0, p1, p2);
    }

    public void glScalex(int p0, int p1, int p2) {
        gl.glScalex(p0, p1, p2);
    }

    public void glScissor(int p0, int p1, int p2, int p3) {
        gl.glScissor(p0, p1, p2, p3);
    }

    public void glShadeModel(int p0) {
        gl.glShadeModel(p0);
    }

    public void glStencilFunc(int p0, int p1, int p2) {
        gl.glStencilFunc(p0, p1, p2);
    }

    public void glStencilMask(int p0) {
        gl.glStencilMask(p0);
    }

    public void glStencilOp(int p0, int p1, int p2) {
        gl.glStencilOp(p0, p1, p2);
    }

    public void glTexCoordPointer(int p0, int p1, int p2, Buffer p3) {
        gl.glTexCoordPointer(p0, p1, p2, p3);
    }

    public void glTexEnvf(int p0, int p1, float p2) {
        gl.glTexEnvf(p0, p1, p2);
    }

    public void glTexEnvfv(int p0, int p1, float[] p2, int p3) {
        gl.glTexEnvfv(p0, p1, p2, p3);
    }

    public void glTexEnvfv(int p0, int p1, FloatBuffer p2) {
        gl.glTexEnvfv(p0, p1, p2);
    }

    public void glTexEnvx(int p0, int p1, int p2) {
        gl.glTexEnvx(p0, p1, p2);
    }

    public void glTexEnvxv(int p0, int p1, int[] p2, int p3) {
        gl.glTexEnvxv(p0, p1, p2, p3);
    }

    public void glTexEnvxv(int p0, int p1, IntBuffer p2) {
        gl.glTexEnvxv(p0, p1, p2);
    }

    public void glTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {
        gl.glTexImage2D(p0, p1, p2, p3, p4, p5, p6, p7, p8);
    }

    public void glTexParameterf(int p0, int p1, float p2) {
        gl.glTexParameterf(p0, p1, p2);
    }

    public void glTexParameterx(int p0, int p1, int p2) {
        gl.glTexParameterx(p0, p1, p2);
    }

    public void glTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {
        gl.glTexSubImage2D(p0, p1, p2, p3, p4, p5, p6, p7, p8);
    }

    public void glTranslatef(float p0, float p1, float p2) {
        gl.glTranslatef(p0, p1, p2);
    }

    public void glTranslatex(int p0, int p1, int p2) {
        gl.glTranslatex(p0, p1, p2);
    }

    public void glVertexPointer(int p0, int p1, int p2, Buffer p3) {
        gl.glVertexPointer(p0, p1, p2, p3);
    }

    public void glViewport(int p0, int p1, int p2, int p3) {
        gl.glViewport(p0, p1, p2, p3);
    }
}
