package com.lanviza.gl;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import static org.junit.Assert.assertEquals;

public class DrawCountingGLTest {

    @Test
    public void drawsReachTheWrappedGlAndOnlyTriangleListsAddTriangles() {
        final List<String> reached = new ArrayList<>();
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> {
                    reached.add(method.getName());
                    return null;
                });
        DrawCountingGL.DrawStats stats = new DrawCountingGL.DrawStats();
        DrawCountingGL counting = new DrawCountingGL(gl, stats);
        counting.glDrawArrays(GL10.GL_TRIANGLES, 0, 7);
        counting.glDrawElements(GL10.GL_TRIANGLE_STRIP, 6, GL10.GL_UNSIGNED_SHORT, ShortBuffer.allocate(6));
        assertEquals(Arrays.asList("glDrawArrays", "glDrawElements"), reached);
        assertEquals(2, stats.drawCalls);
        assertEquals(2, stats.triangles);
    }
}
